package com.zalletia.hobay.data.response.barter;

/**
 * A filter chip of the display area: a category the members' goods fall in, or one they want.
 * selected is the chip's state on the screen.
 */
public class RspFilterRequire {
    private long categoryId;
    private String categoryName;
    private transient boolean selected;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
