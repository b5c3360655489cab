package com.zalletia.hobay.data.response.buassociataion;

public class BusinessAssociationDetailInfo {
    public ResultBean result;

    public static class ResultBean {

        public static class AssociationWithUserBean {

            /**
             * A membership tier the association recruits for.
             */
            public static class RecruitMemberBean {
                public String name;
                public String introduce;
                public double price;
                public int limits;//剩余名额
            }
        }
    }
}
