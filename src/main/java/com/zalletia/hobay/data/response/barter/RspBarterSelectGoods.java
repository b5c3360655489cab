package com.zalletia.hobay.data.response.barter;

/**
 * One of the user's goods offered to a barter group; checked marks it picked.
 */
public class RspBarterSelectGoods {
    public long id;
    public String title;
    public String productImg;
    public double price;
    public String productType;
    public long mainStorageId;
    public boolean checked;
}
