/*
 * One welfare-share row for a staff list. getItemType takes its number from
 * StaffSalaryFragment.getTypeWelfare, so the adapter can pick this row's view type without a
 * constant kept here.
 */
package com.zalletia.hobay.data.response.staff;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salary.StaffSalaryFragment;

public class RspMySalary implements MultiItemEntity {
    public long _id;//备用ID
    public long id;

    public long shareUserId;
    public long userId;
    public long walletId;
    public int type;
    //CBP 比例
    public double ratio;
    public double shareLimit;
    public String companyName;
    public long createTime;

    @Override
    public int getItemType() {
        return StaffSalaryFragment.getTypeWelfare();
    }
}
