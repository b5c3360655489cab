package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The place row of the goods filter: the city the phone is located in (a tag of its own) and the
 * city or province chosen from the tags under it.
 */
public class FilterProductAddressInfo implements MultiItemEntity {
    private final List<FilterProductCityContent> citys;
    private final List<FilterProductCityContent> provinces;
    /**
     * The tag chosen under the row, and whether it still is.
     */
    public String city;
    public boolean tagSelected;
    /**
     * 1 locating, 2 failed, 3 located (locationCity), and whether the located city is chosen.
     */
    public int locationStatus = 1;
    public String locationCity;
    public boolean locationSelected;

    public FilterProductAddressInfo(List<FilterProductCityContent> citys, List<FilterProductCityContent> provinces) {
        this.citys = citys;
        this.provinces = provinces;
    }

    public void setTagSelected(boolean selected) {
        tagSelected = selected;
        if (selected) {
            locationSelected = false;
        }
    }

    /**
     * The located city while it is chosen.
     */
    public String getLocationStrData() {
        return locationStatus == 3 && locationSelected ? locationCity : null;
    }

    public List<MultiItemEntity> createSubList() {
        List<MultiItemEntity> list = new ArrayList<>();
        list.add(this);
        if (citys != null) {
            list.addAll(citys);
        }
        if (provinces != null) {
            list.addAll(provinces);
        }
        return list;
    }

    @Override
    public int getItemType() {
        return 104;
    }
}
