package com.zalletia.hobay.data.response.staff;

import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;

/**
 * The user's relation to the company he belongs to: its state (-3 disabled, 1 waiting for review,
 * 2 refused, 4 in force), the company and since when.
 */
public class EmployeeRelationsBean {
    public long id;
    public int status;
    public String position;
    public long entryTime;
    public ReqCompanyInfo employeecompany;
}
