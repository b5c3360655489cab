/*
 * Defines paged loading of a barter group's members: the presenter takes the group id, page number
 * and page size, and the view receives either a list of members or a failure notice.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.barter.RspGroupMember;

import java.util.List;

public interface GroupMemberContract {

    interface GroupMemberPresenterApi {

        /**
         * 加载第page页，每页限制size个
         *
         * @param barterId    群ID
         * @param page        当前页
         * @param size        每页个数
         */
        void loadMembers(long barterId, int page, int size, boolean isRefresh);
    }

    interface GroupMemberView extends BaseView {

        void showMembers(List<RspGroupMember> members);

        void showLoadFailure();
    }
}
