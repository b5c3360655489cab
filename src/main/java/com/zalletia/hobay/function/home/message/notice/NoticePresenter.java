/*
 * Loads the notice list from HuanBusinessRepository inside an RxJava Flowable, records the latest
 * id and hands the list to the view through deliverMessages. The repository is released in
 * onDestroy, after the base teardown.
 */
package com.zalletia.hobay.function.home.message.notice;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.repository.HuanBusinessRepository;

import io.reactivex.Flowable;

import java.util.List;

public class NoticePresenter extends BasePresenter<NoticeContract.View2> implements NoticeContract.Presenter {

    private HuanBusinessRepository repository = new HuanBusinessRepository();

    public NoticePresenter() {
    }

    @Override
    public void loadData() {
        super.addSubscribe(Flowable.just(Integer.MIN_VALUE)
                .map(this::loadMessages), this::deliverMessages);
    }

    /**
     * Saves the id of the first message through saveLatestId, then runs a flag that can only turn
     * on. For states [0, 1, 0] it turns on at the second message, which gives [0, 1, 1]. A null
     * list is passed on as null, and an empty list is returned unchanged.
     */
    private List loadMessages(Integer lastId) throws Exception {
        List<MessageBean> messages = repository.getMessages();
        if(messages != null) {
            if(messages.size() > 0) {
                repository.saveLatestId(messages.get(0).id);
            }

            // 从第一条已读消息起，其后的消息都标记为已读
            boolean startRead = false;
            for (MessageBean msg : messages) {
                startRead = startRead || msg.state == 1;
                if(startRead) {
                    msg.state = 1;
                }
            }
        }
        return messages;
    }

    private void deliverMessages(List list) throws Exception {
        mView.showNotices(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        repository.release();
    }
}
