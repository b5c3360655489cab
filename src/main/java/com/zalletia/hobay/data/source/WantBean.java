package com.zalletia.hobay.data.source;

/**
 * A category of goods the user wants (我的需求).
 */
public class WantBean {
    public long categoryId;
    public String categoryName;
    public int firstCategoryId;//所属的一级大类
}
