/*
 * Holds one staff member of the user's company: the relation's id and status, when they joined and
 * left, and their own account in UserBean.
 */
package com.zalletia.hobay.data.response.me.staffManage;

public class StaffManageResp {
    public long id;
    public long userId;
    public int status;//1在职 -1离职
    public Long agreeTime;//入职时间
    public Long leaveTime;//离职时间
    public UserBean user;

    /**
     * The staff member's own account.
     */
    public static class UserBean {
        public String nickname;
        public String headPortrait;
        public String phone;
        public String username;
        public String sex;
    }
}
