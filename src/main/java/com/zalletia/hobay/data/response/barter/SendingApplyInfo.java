package com.zalletia.hobay.data.response.barter;

/**
 * What a comment being written answers: sendType 1 a floor, 2 a comment on the board, 3 a comment
 * in the floor's replies; userId the one answered, floorId the floor's place, listPosition the row
 * it came from.
 */
public class SendingApplyInfo {
    public final int sendType;
    public final long userId;
    public final long floorId;
    public final int listPosition;

    public SendingApplyInfo(int sendType, long userId, long floorId, int listPosition) {
        this.sendType = sendType;
        this.userId = userId;
        this.floorId = floorId;
        this.listPosition = listPosition;
    }
}
