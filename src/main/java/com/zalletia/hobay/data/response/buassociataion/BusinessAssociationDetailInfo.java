/*
 * Holds one business association's detail as a response body. The association's name, logo, site,
 * location, office phone and introduction sit under result. The membership tiers it recruits for
 * sit under associationWithUser.
 */
package com.zalletia.hobay.data.response.buassociataion;

import java.util.List;

public class BusinessAssociationDetailInfo {
    public ResultBean result;

    public static class ResultBean {
        public String name;
        public String logo;
        public String shop;//官网
        public String province;
        public String city;
        public String area;
        public String address;
        public String officeTelephone;
        public String introduce;
        /**
         * Nested one level deeper than the association's own fields; a reader must go through
         * associationWithUser to reach recruitMember.
         */
        public AssociationWithUserBean associationWithUser;

        public static class AssociationWithUserBean {
            public List<RecruitMemberBean> recruitMember;

            /**
             * A membership tier the association recruits for.
             */
            public static class RecruitMemberBean {
                public long id;
                public String name;
                public String introduce;
                /**
                 * The tier's fee, kept as a double.
                 */
                public double price;
                public int limits;//剩余名额
            }
        }
    }
}
