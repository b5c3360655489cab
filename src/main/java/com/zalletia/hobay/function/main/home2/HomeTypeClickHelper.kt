/*
 * Turns a numeric type code on a home-screen entry into navigation from the given BaseActivity.
 * Depending on the code it opens an activity, a fragment inside a parent activity, a web page or a
 * Flutter page. onClick handles ServiceResponse entries and commonClick handles CustomizeResp
 * entries, and the two use separate numbering, so one number can lead to different screens: 5
 * opens the discount page in onClick but the deal list in commonClick. Codes a method does not
 * list show a toast. The helper keeps no state, so calls can come in any order.
 */
package com.zalletia.hobay.function.main.home2

import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.main.home.CustomizeResp
import com.zalletia.hobay.data.response.main.home.ServiceResponse
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterLocationBridge
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.application.act.list.ActListFragment
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.list.AuctionListFrag
import com.zalletia.hobay.function.application.buassociataion.BusinessAssociationActivity
import com.zalletia.hobay.function.application.debt.DebtHomeActivity
import com.zalletia.hobay.function.application.familyBuy.FamilyBuyHomeActivity
import com.zalletia.hobay.function.application.gift.GiftHomeActivity
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct
import com.zalletia.hobay.function.application.zero.haggleHome.HaggleHomeFragment
import com.zalletia.hobay.function.handelsdelegation.deallist.DealMainActivity
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity
import com.zalletia.hobay.function.home.discount.DiscountFragment
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.producttype.ProductCategoryFragment
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity
import com.zalletia.hobay.function.home.taskcenter.home.TaskCenterActivity
import com.zalletia.hobay.function.home.vouchercenter.list.VoucherCenterListFrag
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragKT
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.ToastUtils

class HomeTypeClickHelper {

    /**
     * The branches are checked top to bottom and exactly one runs. Type 2, anything below 1 and
     * anything above 18 match no branch and reach the toast.
     */
    fun onClick(it: ServiceResponse, act: BaseActivity) {
        when {
            it.type == 1 -> //找货源
                act.startActivity(Intent(act, GoodListActivity::class.java).apply {
                    // The extra keys are plain string literals, so renaming one here alone changes
                    // what the receiving screen finds.
                    putExtra("args_tag_id", it.id)
                    putExtra("title", it.name)
                    putExtra("good_list_enter_type", 103)//首页服务
                })

            it.type == 3 -> //交易委托
                DealMainActivity.start(act)

            it.type == 4 ->
                ActListFragment.start(act)
            it.type == 5 ->
                act.startParentActivity(act.getString(R.string.discount), DiscountFragment::class.java)
            it.type == 6 ->
                AuctionListFrag.start(act)

            it.type == 7 ->
                TaskCenterActivity.TaskCenterLauncher.start(act)

            it.type == 8 -> //找名录
                act.startParentActivity(act.getString(R.string.find_classification), ProductCategoryFragment::class.java)
            // For types 9, 10, 13 and 14 the screen opens only when act.isLoggedIn() returns true;
            // otherwise this method does nothing further.
            it.type == 9 -> {
                if (act.isLoggedIn()) {
                    act.startActivity(Intent(act, FamilyBuyHomeActivity::class.java))
                }
            }
            it.type == 10 -> {//工资冲抵货款
                if (act.isLoggedIn()) {
                    SalaryOffsetCompanyAct.start(act)
                }
            }
            it.type == 11 -> {//服务链接
                // The URL comes from the entry's own linkUrl, with its name as the second
                // argument.
                WebViewActKT.start(act, it.linkUrl, it.name)
            }
            it.type == 12 -> {
                act.startActivity(Intent(act, BusinessAssociationActivity::class.java))
            }
            it.type == 13 -> {//收礼

                if (act.isLoggedIn()) {
                    act.startActivity(Intent(act, GiftHomeActivity::class.java))
                }
            }
            it.type == 14 -> {//欠货

                if (act.isLoggedIn()) {
                    act.startActivity(Intent(act, DebtHomeActivity::class.java))
                }
            }
            it.type == 15 -> //进货领券中心
                act.startParentActivity(act.getString(R.string.vouchercenter), VoucherCenterListFrag::class.java)
            it.type == 16 -> {
                HaggleHomeFragment.start(act)
            }
            it.type == 17 -> {
                SupermarketHomeActKT.start(act)
            }
            it.type == 18 -> {
                // This is the same Flutter page that commonClick opens for type 16.
                FlutterBoostActKT.start(act, FlutterLocationBridge.pageUrl())
            }
            else -> {
                ToastUtils.showToast("未知错误， 请升级新版本查看")
            }

        }
    }

    /**
     * A null response, a null type or type 0 returns silently without a toast. Any other value not
     * listed below, such as 3, 4 or 18, shows the upgrade toast.
     */
    fun commonClick(resp: CustomizeResp?, act: BaseActivity) {
        val type = resp?.type
        if (resp == null || type == null || type == 0) return
        if (type == 1) {
            // Detail screens (types 1, 2, 6, 8, 10 and 15) receive resp.sourceId, while the list
            // screens are started with no id.
            ProductDetailAct.start(act, resp.sourceId)
        } else if (type == 2) {
            ShopHomeAct.start(act, resp.sourceId)
        } else if (type == 5) {
            DealMainActivity.start(act)
        } else if (type == 6) {
            DealDetailActivity.start(act, resp.sourceId)
        } else if (type == 7) {
            AuctionListFrag.start(act)
        } else if (type == 8) {
            AuctionDetailFrag.start(act, resp.sourceId)
        } else if (type == 9) {
            ActListFragment.start(act)
        } else if (type == 10) {
            ActInfoFragment.start(act, resp.sourceId)
        } else if (type == 11) {
            // Unlike onClick's type 11, this uses resp.link and passes an empty string instead of
            // a name.
            WebViewActKT.start(act, resp.link, "")
        } else if (type == 12) {
            act.startParentActivity(act.getString(R.string.discount), DiscountFragment::class.java)
        }else if(type==13){
            HaggleHomeFragment.start(act)
        }else if(type==14){
            SupermarketHomeActKT.start(act)
        }else if(type==15){
            SupermarketInfoFragKT.start(act,resp.sourceId)
        }else if(type==16){
            FlutterBoostActKT.start(act, FlutterLocationBridge.pageUrl())
        }else if(type == 17){
            // Type 17 passes swapProductId ahead of sourceId, whereas type 1 passes sourceId
            // alone.
            ProductDetailAct.start(act, resp.swapProductId,resp.sourceId)
        }else {
            ToastUtils.showToast("暂不支持,请升级最新版本")
        }
    }

}
