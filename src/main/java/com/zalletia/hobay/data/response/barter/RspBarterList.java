package com.zalletia.hobay.data.response.barter;

/**
 * A barter group of the list: its cover, heat, how well it matches the user, the days left and
 * the amounts at stake.
 */
public class RspBarterList {
    private long id;
    private String title;
    private String coverImage;
    private int heat;
    private int matchingDegree;
    private int remainingTime;//剩余天数
    private double totalAmoun;
    private double purchasingAbility;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getHeat() {
        return heat;
    }

    public int getMatchingDegree() {
        return matchingDegree;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public double getTotalAmoun() {
        return totalAmoun;
    }

    public double getPurchasingAbility() {
        return purchasingAbility;
    }
}
