/*
 * Links the message-list screen to its presenter. The view asks for a page of messages and gets
 * back either the list or a load-error signal.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;

import java.util.List;

public interface DynamicMessageContract {

    interface DynamicMessageActions {
        void loadMessages(int page, boolean isRefreshing);
    }

    interface DynamicMessageView extends BaseView {

        void showMessages(List<DynamicMessageResp> messages);

        void showLoadError();
    }
}
