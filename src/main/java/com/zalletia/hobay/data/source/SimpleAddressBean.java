package com.zalletia.hobay.data.source;

/**
 * A place as the region picker gives it.
 */
public class SimpleAddressBean {
    public String provinceName;
    public String cityName;
    public String areaName;
    /** The same names as the address form reads them. */
    public String provence;
    public String city;
    public String area;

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

    /**
     * The province, city and area of an address made by generateAddress, "广东省深圳市南山区";
     * the city of a municipality, left out there, is the province again.
     */
    public static SimpleAddressBean parseAddress(String address) {
        SimpleAddressBean bean = new SimpleAddressBean();
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("^(.+?(?:省|自治区|特别行政区|市))(.+?(?:市|自治州|州|盟|地区))?(.*)$")
                .matcher(address == null ? "" : address);
        if (m.matches()) {
            bean.provinceName = m.group(1);
            bean.cityName = m.group(2) == null ? m.group(1) : m.group(2);
            bean.areaName = m.group(3);
        } else {
            bean.areaName = address;
        }
        bean.provence = bean.provinceName;
        bean.city = bean.cityName;
        bean.area = bean.areaName;
        return bean;
    }
}
