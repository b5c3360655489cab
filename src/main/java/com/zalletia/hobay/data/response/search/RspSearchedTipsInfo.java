package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A line of text in the goods results: the title over the recommendations (type 0, with side
 * lines) or the end of the list (type 1).
 */
public class RspSearchedTipsInfo implements MultiItemEntity {
    public String tips;
    public int type;

    public RspSearchedTipsInfo(String tips, int type) {
        this.tips = tips;
        this.type = type;
    }

    public static RspSearchedTipsInfo recommend(String tips) {
        return new RspSearchedTipsInfo(tips, 0);
    }

    public static RspSearchedTipsInfo bottom(String tips) {
        return new RspSearchedTipsInfo(tips, 1);
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
