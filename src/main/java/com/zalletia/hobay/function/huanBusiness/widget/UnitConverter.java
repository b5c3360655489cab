/*
 * Maps values between two linear scales and back, keeping zero as zero; e.g. toWideScale(40) = 194
 * + 10 × 3.62 = 230.2.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

/**
 * 单位转换工具类
 *
 */
public class UnitConverter {

    public static double toWideScale(double x) {
        // Zero is special-cased, so 30, which maps to 194, and 0 do not share a result.
        return x == 0 ? 0 : 194 + (x - 30) * 3.62;
    }

    public static double fromWideScale(double y) {
        return y == 0 ? 0 : 30 + (y - 194) / 3.62;
    }

    public static double toNarrowScale(double x) {
        return x == 0 ? 0 : 25 + (x - 8) * 3;
    }

    public static double fromNarrowScale(double y) {
        return y == 0 ? 0 : 8 + (y - 25) / 3;
    }

}
