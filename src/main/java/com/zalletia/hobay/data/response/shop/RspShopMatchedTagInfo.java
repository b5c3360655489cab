package com.zalletia.hobay.data.response.shop;

import java.util.ArrayList;

/**
 * How the viewer's demand tags match a shop: the tags the shop's goods match, and all the viewer's
 * tags.
 */
public class RspShopMatchedTagInfo {
    public ArrayList<CategoryTagInfo> matchTags;
    public ArrayList<CategoryTagInfo> allTags;

    public static class CategoryTagInfo {
        public long id;
        public String name;

        @Override
        public boolean equals(Object o) {
            return o instanceof CategoryTagInfo && ((CategoryTagInfo) o).id == id;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(id);
        }
    }
}
