package com.zalletia.hobay.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletia.hobay.App;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.home.message.DeliveryResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.module.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab's notices: read from the server (message/queryPageByUserId, newest first), and
 * the id of the newest one the user has seen kept in the app's preferences, so that the tab counts
 * only the notices that came after it as unread. Its reads block: callers run them off the main
 * thread.
 */
public class HuanBusinessRepository {
    private static final String PREFS = "huan_business";
    private static final String KEY_LATEST_ID = "last_read_notice";
    private static final int PAGE_SIZE = 20;

    private SharedPreferences prefs = App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);

    /**
     * The first page of the user's notices of every type; a refusal is thrown with its message.
     */
    public List<MessageBean> getMessages() throws Exception {
        BaseBean<PageResponse<RspSearchInfo<DeliveryResp>>> bean =
                ApiClient.api().queryMessagePageByUserId(1, PAGE_SIZE, 0).blockingFirst();
        if (!BasePresenter.STATE_SUCCESS.equals(bean.getState())) {
            throw new Exception(bean.getMessage());
        }
        List<MessageBean> messages = new ArrayList<>();
        PageResponse<RspSearchInfo<DeliveryResp>> results = bean.getResults();
        if (results != null && results.page != null && results.page.result != null) {
            messages.addAll(results.page.result);
        }
        return messages;
    }

    public void saveLatestId(long id) {
        prefs.edit().putLong(KEY_LATEST_ID, id).apply();
    }

    public long getLatestId() {
        return prefs.getLong(KEY_LATEST_ID, 0);
    }

    /**
     * Holds nothing open between calls: a read in progress ends with its subscription.
     */
    public void release() {
    }
}
