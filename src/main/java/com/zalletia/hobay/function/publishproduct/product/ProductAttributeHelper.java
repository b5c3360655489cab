package com.zalletia.hobay.function.publishproduct.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean;

/**
 * Reads and fills the other-parameters block of the goods form (brand, guarantee period) and keeps
 * the production date range picked.
 */
public class ProductAttributeHelper {
    private Long startDate;
    private Long endDate;

    public void setDateRange(Long start, Long end) {
        startDate = start;
        endDate = end;
    }

    /**
     * Null when nothing is filled in; a guarantee period that is not a number is left out.
     */
    public ProductOtherParametersBean collectParameters(View container) {
        String brand = ((EditText) container.findViewById(R.id.et_brand)).getText().toString().trim();
        String period = ((EditText) container.findViewById(R.id.et_quality_period)).getText().toString().trim();
        if (TextUtils.isEmpty(brand) && TextUtils.isEmpty(period) && startDate == null) {
            return null;
        }
        ProductOtherParametersBean bean = new ProductOtherParametersBean();
        bean.brand = brand;
        try {
            bean.qualityGuaranteePeriod = TextUtils.isEmpty(period) ? null : Integer.valueOf(period);
        } catch (NumberFormatException ignored) {
        }
        bean.productionStartDate = startDate;
        bean.productionEndDate = endDate;
        return bean;
    }

    public void showParameters(ProductOtherParametersBean bean, View container) {
        if (bean == null) {
            return;
        }
        ((EditText) container.findViewById(R.id.et_brand)).setText(bean.brand);
        if (bean.qualityGuaranteePeriod != null) {
            ((EditText) container.findViewById(R.id.et_quality_period)).setText(String.valueOf(bean.qualityGuaranteePeriod));
        }
        setDateRange(bean.productionStartDate, bean.productionEndDate);
    }
}
