/*
 * Holds a friend's profile in public fields: identity, phone, position, company and location, int
 * codes for relation, phone visibility, certification, credit and grade, barter needs as strings,
 * and barter products with id, name and image.
 */
package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.List;

public class FriendsInfoResp {
    public long userId;
    public String nickname;
    public String headPortrait;
    public String phone;
    public String position;
    public String companyName;
    public String location;
    public int isRelation;
    public int isLookPhone;
    public int companyCertity;
    public int personCertify;
    public int creditLevel;
    public int gradeId;
    public List<String> barterNeeds;
    public List<BarterProductsBean> barterProducts;

    public static class BarterProductsBean {
        public long productId;
        public String productName;
        public String imageUrl;
    }
}
