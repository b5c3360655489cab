package com.zalletia.hobay.data.source;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the credit tab's to-do list: what to do, its score and whether it is done.
 */
public class CreditItemBean implements MultiItemEntity {
    public CreditItemType type;
    public String title;
    public String des;
    public int score;
    public boolean done;
    private final int itemType;

    public CreditItemBean(int itemType, CreditItemType type, String title, String des, int score, boolean done) {
        this.itemType = itemType;
        this.type = type;
        this.title = title;
        this.des = des;
        this.score = score;
        this.done = done;
    }

    public boolean finished() {
        return done;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
