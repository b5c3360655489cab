/*
 * One share record between a sending and a receiving user, with amounts, status, note and times.
 * The two nested beans carry each side's profile. getItemType takes its view type from
 * StaffSalaryFragment.getTypeSalary, so a mixed list adapter can tell these rows apart by that
 * number. SendUserBean and ToUserBean declare the same fields but are separate types, so a change
 * to one does not reach the other.
 */
package com.zalletia.hobay.data.response.staff;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salary.StaffSalaryFragment;

public class RspMyWeal implements MultiItemEntity {
    public long id;
    public long _id;//备用ID
    public SendUserBean sendUser;
    public long sendUserId;
    public long toUserId;
    public long type;
    public ToUserBean toUser;
    public double consume;
    public double cbp;
    public long status;
    public String note;
    public double available;
    public long updateTime;//更新时间
    public long liked;//点赞数
    public long createTime;//分享时间
    public long limitDay;
    public long platformUserId;

    @Override
    public int getItemType() {
        return StaffSalaryFragment.getTypeSalary();
    }

    /**
     * Profile of the sending side, kept next to the flat sendUserId field.
     */
    public static class SendUserBean {
        public String clientId;
        public String headPortrait;//头像
        public long id;
        public long companyId;
        public String companyLogo;
        public String companyName;
        public String email;//邮箱
        public String englishName;

        public String name;//姓名
        public String sex;
        public String phone;//手机号
        public String username;//用户名

        public String nickname;
        public String surname;
        public String firstEnglishChar;

        public long clientType;
        public long createTime;
        public long status;
        public long type;
        public long valid;
        public long _id;
        public long gradeId;
    }

    /**
     * Profile of the receiving side, kept next to the flat toUserId field.
     */
    public static class ToUserBean {
        public String clientId;
        public String headPortrait;//头像
        public long id;
        public long companyId;
        public String companyLogo;
        public String companyName;
        public String email;//邮箱
        public String englishName;

        public String name;//姓名
        public String sex;
        public String phone;//手机号
        public String username;//用户名

        public String nickname;
        public String surname;
        public String firstEnglishChar;

        public long clientType;
        public long createTime;
        public long status;
        public long type;
        public long valid;
        public long _id;
        public long gradeId;
    }
}
