package com.zalletia.hobay.data.source;

/**
 * A place as the region picker gives it.
 */
public class SimpleAddressBean {
    public String provinceName;
    public String cityName;
    public String areaName;

    /**
     * The names joined, a city named like its province (直辖市) said once: "北京市北京市朝阳区" gives
     * "北京市朝阳区".
     */
    public static String generateAddress(String province, String city, String area) {
        return generateAddress(province, city, area, "");
    }

    public static String generateAddress(String province, String city, String area, String detail) {
        StringBuilder builder = new StringBuilder();
        if (province != null) builder.append(province);
        if (city != null && !city.equals(province)) builder.append(city);
        if (area != null) builder.append(area);
        if (detail != null) builder.append(detail);
        return builder.toString();
    }
}
