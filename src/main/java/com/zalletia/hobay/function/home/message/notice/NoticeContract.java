/*
 * Splits the notice list into a presenter that only loads and a view that gets the whole list of
 * messages to show.
 */
package com.zalletia.hobay.function.home.message.notice;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.source.MessageBean;

import java.util.List;

public interface NoticeContract {
    interface Presenter  {
        void loadData();
    }

    interface View2 extends BaseView {

        void showNotices(List<MessageBean> data);

    }
}
