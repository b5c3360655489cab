/*
 * Defines the view and presenter pair for editing a family share. The presenter ends the share,
 * saves the appellation and limit together, or changes only the appellation. The view gets
 * messages, errors, a jump home or a result to return.
 */
package com.zalletia.hobay.function.application.familyBuy.familyManager;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;

/**
 * 家庭亲享关系，或家庭亲享总额度管理契约
 */
public interface FamilyBuyManagerContract {

    interface View2 extends BaseView {
        void showMessage(String msg);

        void showError(String error);

        /**
         * 回到家庭亲享
         */
        void openHome();

        /**
         * 将结果返回给上一个界面
         */
        void returnResult();
    }

    interface Presenter {
        /**
         * 退出亲享模式
         */
        void quitShare(long shareId);

        /**
         * 保存亲享信息（关系及额度）
         */
        void saveShareInfo(ReqFamilyBuyInfo info);

        /**
         * 修改与本人关系
         */
        void updateRelationship(long id, String application);
    }
}
