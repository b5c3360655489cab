/*
 * Requests one page of ten interaction messages and forwards the list to showMessages, or calls
 * showLoadError on failure. isRefreshing is passed through to request unchanged.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;

import java.util.List;

public class DynamicMessagePresenter extends BasePresenter<DynamicMessageContract.DynamicMessageView>
        implements DynamicMessageContract.DynamicMessageActions {
    @Override
    public void loadMessages(int page, boolean isRefreshing) {
        request(getHobayApi().getDynamicMessages(page, 10),
                this::onMessagesLoaded,
                this::onLoadError, isRefreshing);
    }

    private void onMessagesLoaded(List<DynamicMessageResp> dynamicMessageResps) {
        view.showMessages(dynamicMessageResps);
    }

    /**
     * msg is not used, so the view only learns that the load failed.
     */
    private void onLoadError(String msg) {
        view.showLoadError();
    }
}
