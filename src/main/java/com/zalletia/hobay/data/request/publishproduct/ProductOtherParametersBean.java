package com.zalletia.hobay.data.request.publishproduct;

import android.text.TextUtils;

import com.zalletia.hobay.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The other parameters of a goods: brand, guarantee period in days and the production date range.
 */
public class ProductOtherParametersBean {
    public Long productId;
    public String brand;
    public Integer qualityGuaranteePeriod;
    public Long productionStartDate;
    public Long productionEndDate;

    /**
     * No parameter is given.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(brand) && qualityGuaranteePeriod == null && productionStartDate == null
                && productionEndDate == null;
    }

    /**
     * The given parameters, one text each: brand, guarantee period, production dates.
     */
    public List<String> generateList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(brand)) {
            list.add("品牌: " + brand);
        }
        if (qualityGuaranteePeriod != null) {
            list.add("保质期: " + qualityGuaranteePeriod + "天");
        }
        if (productionStartDate != null && productionEndDate != null) {
            list.add("生产日期: " + DateUtils.formatDate(productionStartDate, "yyyy-MM-dd") + " 至 "
                    + DateUtils.formatDate(productionEndDate, "yyyy-MM-dd"));
        }
        return list;
    }
}
