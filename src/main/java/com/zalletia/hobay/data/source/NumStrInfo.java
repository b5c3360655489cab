package com.zalletia.hobay.data.source;

/**
 * A number with its unit, as a figure is shown: 12.8 and "万" give "12.80万".
 */
public class NumStrInfo {
    public double num;
    public String unit;

    public NumStrInfo() {
    }

    public NumStrInfo(double num, String unit) {
        this.num = num;
        this.unit = unit;
    }
}
