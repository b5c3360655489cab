package com.zalletia.hobay.data.response.association;

/**
 * One association the user joined: the association (its user's company), the tier and the review
 * state (1 to review, 2 passed, -1 refused).
 */
public class MyAddAssociationDetails {
    public Result result;

    public static class Result {
        public int status;
        public Long createTime;
        public Long updateTime;
        public RecruitMember recruitMember;
        public UserWithCompany userWithCompany;
    }

    public static class RecruitMember {
        public String name;
        public Double price;
    }

    public static class UserWithCompany {
        public UserCompany userCompany;
    }

    public static class UserCompany {
        public String name;
    }
}
