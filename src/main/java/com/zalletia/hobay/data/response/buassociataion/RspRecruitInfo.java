package com.zalletia.hobay.data.response.buassociataion;

import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;

/**
 * One member's request to join the user's association: the tier, who asks (with his company) and
 * the review state (1 to review, 2 passed, -1 refused).
 */
public class RspRecruitInfo {
    public long id;
    public int status;
    public long createTime;
    public Long updateTime;
    /** The certification state of the member's company; 2 passed (its details may be shown). */
    public int enterpriseStatus;
    public RecruitMemberBean recruitMember;
    public UserWithCompanyBean userWithCompany;

    public static class RecruitMemberBean {
        public String name;
        public double price;
    }

    public static class UserWithCompanyBean {
        public String nickname;
        public String phone;
        public ReqCompanyInfo companyWithContacts;
    }
}
