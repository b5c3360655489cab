/*
 * Pairs the user-search presenter, which takes a keyword, with a view that receives one
 * UserSerachResp result.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;

public interface UserSearchContract {

    interface Presenter {
        void searchUser(String keyword);
    }

    interface View2 extends BaseView {
        void showUser(UserSerachResp userSearchReq);
    }
}
