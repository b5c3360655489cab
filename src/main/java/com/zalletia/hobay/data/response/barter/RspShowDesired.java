package com.zalletia.hobay.data.response.barter;

import java.util.List;

/**
 * A member of a barter group and the categories he wants, as the display area's wanted tab shows
 * them. vip: the looker is a member; boss: the looker leads the group; gameover: the group is over.
 */
public class RspShowDesired {
    private long userId;
    private String headPortrait;
    private String nickname;
    private String companyName;
    private boolean vip;
    private boolean boss;
    private boolean gameover;
    private List<ListBean> list;

    public long getUserId() {
        return userId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isBoss() {
        return boss;
    }

    public boolean isGameover() {
        return gameover;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public long categoryId;
        public String categoryName;
    }
}
