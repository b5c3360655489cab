package com.zalletia.hobay.data.source;

import java.util.List;

/**
 * One province with its cities, each city with its areas.
 */
public class AddressBean {
    public String province;
    public String provinceCode;
    public List<CitysBean> citys;

    public static class CitysBean {
        public String city;
        public String cityCode;
        public List<AreasBean> areas;
    }

    public static class AreasBean {
        public String area;
        public String areaCode;
    }
}
