/*
 * Holds a coordinate pair; the factory method converts raw values into the wide and narrow scales
 * of UnitConverter.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

/**
 * 针对一些规则的点坐标，做些方便自己的处理
 *
 */
public class Point {
    /**
     * Through of, (40, 7) becomes x = 230.2 and y = 22.
     */
    public static Point DEFAULT_POINT = Point.of(40, 7);

    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static Point of(double x, double y) {
        return new Point(UnitConverter.toWideScale(x), UnitConverter.toNarrowScale(y));
    }
}
