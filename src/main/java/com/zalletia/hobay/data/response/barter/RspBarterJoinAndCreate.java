package com.zalletia.hobay.data.response.barter;

/**
 * A barter group the user created or joined. status: 1 passed, -1 in review, -2 refused, -3 and
 * others as statusStr says.
 */
public class RspBarterJoinAndCreate {
    public long id;
    public String title;
    public String coverImage;
    public Long createTime;
    public Long startTime;
    public Long endTime;
    public Long passTime;//加入时间
    public int remainingTime;//剩余天数
    public int status;
    public String statusStr;

    /**
     * The group has started (its start time has passed).
     */
    public boolean start() {
        return startTime != null && System.currentTimeMillis() >= startTime;
    }

    public boolean ended() {
        return endTime != null && System.currentTimeMillis() > endTime;
    }
}
