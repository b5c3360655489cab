package com.zalletia.hobay.data.response.barter;

/**
 * One floor of a barter group's board: who posted it, its number and what was said.
 */
public class RspBarterCommunication {
    public long id;
    public String headPortrait;
    public String name;
    public int floorNum;
    public String say;
    public Long joinTime;

    public static class CategoryBean {
    }
}
