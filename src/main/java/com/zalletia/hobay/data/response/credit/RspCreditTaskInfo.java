/*
 * Holds the credit tasks' completion flags, where 1 means done, and turns them into rows for a
 * list with several view types. allFinished requires every flag to be done, with the personal one
 * read through the nested user info. getList builds six task rows and one tip row, tagging each
 * row with one of the TYPE_ constants as its view type.
 */
package com.zalletia.hobay.data.response.credit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.data.source.CreditItemBean;
import com.zalletia.hobay.data.source.CreditItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's credit tasks: which certifications and steps are done (1 done, 0 not).
 */
public class RspCreditTaskInfo {
    /**
     * View types given to the rows: plain task, tip, and the two certifications shown side by
     * side.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_TIP = 1;
    private static final int TYPE_SPECIAL = 2;

    public int companyInfo;//商户信息
    public UserInfo userInfo;//个人认证
    public int otherInfo;//其他资质
    public int memberLevel;//会员等级
    public int uploadProduct;//上传商品
    public int needed;//我的需求

    public static class UserInfo {
        public int userCertify;
    }

    /**
     * A null userInfo counts as not done, so missing personal data never throws here.
     */
    private boolean personalDone() {
        return userInfo != null && userInfo.userCertify == 1;
    }

    public boolean allFinished() {
        return companyInfo == 1 && personalDone() && otherInfo == 1 && memberLevel == 1
                && uploadProduct == 1 && needed == 1;
    }

    /**
     * The rows of the tab: the two certifications side by side, a tip, then the other tasks.
     */
    public List<MultiItemEntity> getList() {
        List<MultiItemEntity> list = new ArrayList<>();
        list.add(new CreditItemBean(TYPE_SPECIAL, CreditItemType.COMPANY_INFO, "商户信息", "完善商户信息", 5, companyInfo == 1));
        list.add(new CreditItemBean(TYPE_SPECIAL, CreditItemType.PERSONAL_INFO, "个人信息", "完成个人认证", 5, personalDone()));
        // The tip row is a lambda MultiItemEntity that returns only its view type and carries no
        // data.
        list.add(() -> TYPE_TIP);
        list.add(new CreditItemBean(TYPE_NORMAL, CreditItemType.MEMBER_LEVEL, "成为会员", "开通会员提升信用", 4, memberLevel == 1));
        list.add(new CreditItemBean(TYPE_NORMAL, CreditItemType.UPLOAD_PRODUCT, "上传商品", "发布商品展示实力", 3, uploadProduct == 1));
        list.add(new CreditItemBean(TYPE_NORMAL, CreditItemType.OTHER_INFO, "其他资质", "上传其他资质证明", 3, otherInfo == 1));
        list.add(new CreditItemBean(TYPE_NORMAL, CreditItemType.NEEDED, "我的需求", "填写采购需求", 2, needed == 1));
        return list;
    }
}
