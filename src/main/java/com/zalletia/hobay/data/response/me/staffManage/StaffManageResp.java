package com.zalletia.hobay.data.response.me.staffManage;

public class StaffManageResp {
    public long id;
    public long userId;
    public int status;//1在职 -1离职
    public UserBean user;

    /**
     * The staff member's own account.
     */
    public static class UserBean {
        public String nickname;
        public String headPortrait;
        public String phone;
    }
}
