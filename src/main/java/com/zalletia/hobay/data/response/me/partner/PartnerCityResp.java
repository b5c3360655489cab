package com.zalletia.hobay.data.response.me.partner;

import java.util.List;

/**
 * An area a partner can represent: a province, a city (with its areas in children) or an area of a
 * city; signed is -1 while it is free, 1 signed, 2 booked, 3 being paid.
 */
public class PartnerCityResp {
    public long id;
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String areaCode;
    public String areaName;
    public double deposit;
    public int signed;
    public String note;
    public List<PartnerCityResp> children;
}
