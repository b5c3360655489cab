/*
 * Serves one city's area names to a wheel picker, which asks for a count, the name at an index and
 * the index of a name; every lookup is bounded by getItemsCount, so a null list acts as an empty
 * one.
 */
package com.zalletia.hobay.dialog.cityselect;

import com.contrarywind.adapter.WheelAdapter;
import com.zalletia.hobay.data.source.AddressBean;

import java.util.List;

/**
 * The area names of one city on a wheel; a null list shows nothing.
 */
public class AreaWheelAdapter implements WheelAdapter<String> {
    private final List<AddressBean.AreasBean> areas;

    public AreaWheelAdapter(List<AddressBean.AreasBean> areas) {
        this.areas = areas;
    }

    @Override
    public int getItemsCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override
    public String getItem(int index) {
        // An index outside the list, such as 3 on three areas, gives an empty string rather than
        // throwing.
        return index >= 0 && index < getItemsCount() ? areas.get(index).area : "";
    }

    @Override
    public int indexOf(String o) {
        for (int i = 0; i < getItemsCount(); i++) {
            // The first equal name wins, so duplicate names resolve to the lowest index.
            if (areas.get(i).area.equals(o)) return i;
        }
        return -1;
    }
}
