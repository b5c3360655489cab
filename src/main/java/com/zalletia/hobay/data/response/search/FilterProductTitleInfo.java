package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The title of a group of filter tags. A group with tags (type 0) shows its first maxItem tags and
 * unfolds the rest (arrowType 1 folded, 2 unfolded, 0 nothing to unfold).
 */
public class FilterProductTitleInfo implements MultiItemEntity {
    public String title;
    public List<FilterProductCityContent> tagList;
    public int type;
    public int maxItem = 6;
    public int arrowType;

    public FilterProductTitleInfo(String title) {
        this.title = title;
        this.type = 1;
    }

    public FilterProductTitleInfo(String title, List<FilterProductCityContent> tagList) {
        this.title = title;
        this.tagList = tagList;
        this.arrowType = tagList.size() > maxItem ? 1 : 0;
    }

    /**
     * The title and the tags shown while folded.
     */
    public List<MultiItemEntity> createSubList() {
        List<MultiItemEntity> list = new ArrayList<>();
        list.add(this);
        list.addAll(tagList.subList(0, Math.min(maxItem, tagList.size())));
        return list;
    }

    @Override
    public int getItemType() {
        return 101;
    }
}
