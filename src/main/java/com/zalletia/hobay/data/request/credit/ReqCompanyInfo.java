package com.zalletia.hobay.data.request.credit;

/**
 * A company as the company search lists it: id, name, logo and where it is.
 */
public class ReqCompanyInfo {
    public long id;
    public String name;
    public String logo;
    public String province;
    public String city;
    public String area;
    public String address;
    public String mainbusiness;
    public String introduction;
    /** Its contacts; type 1 is the one in charge. */
    public java.util.List<ReqCompanyContactInfo> companyContacts;
}
