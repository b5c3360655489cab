/*
 * Serves one province's city names to a wheel picker, which asks for a count, the name at an index
 * and the index of a name; every lookup is bounded by getItemsCount, so a null list acts as an
 * empty one.
 */
package com.zalletia.hobay.dialog.cityselect;

import com.contrarywind.adapter.WheelAdapter;
import com.zalletia.hobay.data.source.AddressBean;

import java.util.List;

/**
 * The city names of one province on a wheel; a null list shows nothing.
 */
public class CityWheelAdapter implements WheelAdapter<String> {
    private final List<AddressBean.CitysBean> citys;

    public CityWheelAdapter(List<AddressBean.CitysBean> citys) {
        this.citys = citys;
    }

    @Override
    public int getItemsCount() {
        return citys == null ? 0 : citys.size();
    }

    @Override
    public String getItem(int index) {
        // An index outside the list, such as 5 on five cities, gives an empty string rather than
        // throwing.
        return index >= 0 && index < getItemsCount() ? citys.get(index).city : "";
    }

    @Override
    public int indexOf(String o) {
        for (int i = 0; i < getItemsCount(); i++) {
            // The first equal name wins, so duplicate names resolve to the lowest index.
            if (citys.get(i).city.equals(o)) return i;
        }
        return -1;
    }
}
