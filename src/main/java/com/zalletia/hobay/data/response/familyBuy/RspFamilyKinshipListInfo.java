package com.zalletia.hobay.data.response.familyBuy;

import java.util.List;

/**
 * The user's family pay (亲情付) relations: those the user pays for and those who pay for the
 * user.
 */
public class RspFamilyKinshipListInfo {
    public List<Kinship> result;

    public static class Kinship {
        public long id;
        public String nickname;
        public String phone;
        public double quota;//额度
        public double usedAmount;//已用
        public String shareUserAppellation;//称呼
    }
}
