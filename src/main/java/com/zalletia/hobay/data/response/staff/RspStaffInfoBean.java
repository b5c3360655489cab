package com.zalletia.hobay.data.response.staff;

import java.io.Serializable;

/**
 * One staff member as the company pays him (employeeRelations/queryEmployeeInfo): his share of the
 * company's wallet (walletId, the monthly quota shareLimit, the share of a payment it covers) and
 * what he has spent of it in the month asked for.
 */
public class RspStaffInfoBean implements Serializable {
    public long userId;
    public String nickname;
    public String phone;
    public String headPortrait;
    public long walletId;
    public double shareLimit;
    public Double ratio;
    public double consumed;
}
