/*
 * Turns a message into a screen launch. routeMessage reads the message's numeric type and, in one
 * switch, does one of four things: builds an Intent for a dedicated activity, hosts a fragment
 * class in the shared CommonActivity through startCommonFragment, calls a screen's own static
 * start helper, or opens a Flutter route with a parameter map. Many branches pass msg.searchId as
 * the key id, and a few parse or forward msg.text and msg.title. Every Intent built here goes
 * through addNewTaskFlagIfNoActivities, which adds FLAG_ACTIVITY_NEW_TASK when the caller asks for
 * it or when the app's activity stack is empty. Types not listed fall back to HomeActivity, and
 * any exception during routing is caught and printed instead of reaching the caller.
 */
package com.zalletia.hobay.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.data.response.association.AssociationApplyStatus;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.flutter.FlutterLocationBridge;
import com.zalletia.hobay.function.application.act.info.ActInfoFragment;
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeAct;
import com.zalletia.hobay.function.application.debt.debtInfo.info.DebtInfoFragment;
import com.zalletia.hobay.function.application.auction.manage.AuctionManageFragKT;
import com.zalletia.hobay.function.application.familyBuy.familyDetail.FamilyDetailFragment;
import com.zalletia.hobay.function.application.gift.giftList.GiftListFragment;
import com.zalletia.hobay.function.credit2.quick.QuickCreditMainFrag;
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct;
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;
import com.zalletia.hobay.function.handelsdelegation.info.applylist.ApplyListFragment;
import com.zalletia.hobay.function.home.complaints.ComplaintsListFragment;
import com.zalletia.hobay.function.home.message.delivery.DeliveryFragment;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message.DynamicMessageFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.FriendsApplyFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.assets.AssetsLauncher;
import com.zalletia.hobay.function.me.assets.CBPSurplusFragment;
import com.zalletia.hobay.function.me.invite.record.InviteRecordActivity;
import com.zalletia.hobay.function.me.order2.OrderListAct;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity;
import com.zalletia.hobay.function.supermarket.apply.CheckBean;
import com.zalletia.hobay.function.supermarket.apply.CheckFragment;
import com.zalletia.hobay.function.supermarket.apply.info.ApplyInfoFrag;
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragKT;
import com.zalletia.hobay.function.supermarket.invite.InvitedMarketApplyFrag;
import com.zalletia.hobay.function.supermarket.member.MarketMemberInfoActKT;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.module.config.ChannelConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static helpers and no fields, so calls from any component share nothing except the
 * App singleton and its activity stack.
 */
public class NotificationRouter {

    /**
     * Opens the screen that matches msg.type and passes newTask on so the launch can start its own
     * task. A null msg returns without doing anything. The method returns nothing and lets no
     * exception escape, so the caller cannot tell whether a screen opened.
     */
    public static void routeMessage(Context context, MessageBean msg, boolean newTask) {
        Intent intent;
        Bundle bundle;
        try {

            // The application context is not an activity, so a launch from it needs
            // FLAG_ACTIVITY_NEW_TASK; that is why newTask is forced to true along with the
            // substitution.
            if (context == null) {
                context = App.getInstance();//如果为空，取全局的
                newTask = true;
            }

            // Checks context again because the fallback above may also yield null.
            if (msg == null || context == null) {
                return;
            }
            // Each case builds its own arguments and starts at most one screen before breaking.
            // Where several labels are stacked, those types share one body.
            switch (msg.type) {
                case 6://代付货款
                    bundle = new Bundle();
                    // For this type searchId goes under the "notification" key, and the hosted
                    // fragment receives it inside the bundle that startCommonFragment attaches.
                    bundle.putLong("notification", msg.searchId);
                    startCommonFragment(
                            context,
                            context.getString(R.string.pay_affection),
                            FamilyDetailFragment.class,
                            bundle, newTask);
                    break;
                case 61:
                    // the message text carries the info id; fall back to 0 when it is not a number
                    long applyInfoId = 0L;
                    try {
                        // Long.valueOf throws on null or non-numeric text. With text "abc" the id
                        // stays 0, and with "42" it becomes 42.
                        applyInfoId = Long.valueOf(msg.text);
                    } catch (Exception ignored) {
                    }
                    bundle = new Bundle();
                    bundle.putLong("infoId", applyInfoId);
                    // For this type the id comes from the text, and searchId is stored as
                    // infoType.
                    bundle.putLong("infoType", msg.searchId);
                    startCommonFragment(
                            context,
                            "",
                            ApplyInfoFrag.class,
                            bundle, newTask);
                    break;
                case 60:
                    // the message text carries the info id; fall back to 0 when it is not a number
                    long memberInfoId = 0L;
                    try {
                        memberInfoId = Long.valueOf(msg.text);
                    } catch (Exception ignored) {
                    }
                    // Uses the same text-to-id parse as type 61, but opens a dedicated activity
                    // instead of a hosted fragment.
                    intent = new Intent(context, MarketMemberInfoActKT.class);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    intent.putExtra("infoId", memberInfoId);
                    intent.putExtra("infoType", msg.searchId);
                    context.startActivity(intent);
                    break;
                case 2://还款通知
                    bundle = new Bundle();
                    bundle.putLong("notification", msg.searchId);
                    startCommonFragment(
                            context,
                            "",
                            DebtInfoFragment.class,
                            bundle, newTask);
                    break;
                case 3:
                    // Uses the activity's own start helper and passes newTask through. The second
                    // argument is 1 here, while type 39 passes 0 to the same helper.
                    AssociationMeAct.start(context, 1, newTask);
                    break;
                case 4://礼包资金额度账单通知
                    // With a null bundle, startCommonFragment attaches no arguments extra at all.
                    startCommonFragment(
                            context,
                            context.getString(R.string.gift_list),
                            GiftListFragment.class,
                            null, newTask);
                    break;
                case 5://薪酬偏移通知
                    // Types 5 and 7 open the identical screen with the same title, in two separate
                    // case bodies.
                    startCommonFragment(
                            context,
                            context.getString(R.string.pay_wages),
                            com.zalletia.hobay.function.application.salaryoffset.personal.SalaryOffsetPersonalFragment.class,
                            null, newTask);
                    break;
                case 7://财务部审核员/财务老板
                    startCommonFragment(
                            context,
                            context.getString(R.string.pay_wages),
                            com.zalletia.hobay.function.application.salaryoffset.personal.SalaryOffsetPersonalFragment.class,
                            null, newTask);
                    break;
                case 8:
                    bundle = new Bundle();
                    // Here the "notification" key holds a boolean true instead of an id.
                    bundle.putBoolean("notification", true);
                    startCommonFragment(
                            context,
                            context.getString(R.string.belong_company),
                            com.zalletia.hobay.function.me.accountsetting.belongCompany.BelongCompanyFragment.class,
                            bundle, newTask);
                    break;
                case 9:
                    startCommonFragment(
                            context,
                            context.getString(R.string.message_delivery),
                            DeliveryFragment.class,
                            null, newTask);
                    break;
                case 10:
                    intent = new Intent(context, OrderListAct.class);
                    // Sends args_order_type 2, the same value type 14 sends to the virtual order
                    // detail; type 15 sends 1.
                    intent.putExtra("args_order_type", 2);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    context.startActivity(intent);
                    break;
                case 11:
                    intent = new Intent(context, HomeActivity.class);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    // enter_type 101 is also sent by type 38, so both types open HomeActivity with
                    // the same extra.
                    intent.putExtra("enter_type", 101);
                    context.startActivity(intent);
                    break;
                case 12:
                    startCommonFragment(
                            context,
                            context.getString(R.string.complaints_management),
                            ComplaintsListFragment.class,
                            null, newTask);
                    break;
                case 14://卖家订单详情
                    // firstCategory 1 picks the entity order detail. Any other value, 0 included,
                    // opens the virtual detail with order type 2.
                    if (msg.firstCategory == 1) {
                        intent = new Intent(context, SalesEntityOrderDetailActivity.class);
                        addNewTaskFlagIfNoActivities(newTask, intent);
                        intent.putExtra("order_id", msg.searchId);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, VirtualOrderDetailAct.class);
                        addNewTaskFlagIfNoActivities(newTask, intent);
                        intent.putExtra("order_id", msg.searchId);
                        intent.putExtra("args_order_type", 2);
                        context.startActivity(intent);
                    }
                    break;
                case 15://买家订单详情
                    // Follows the same split as type 14: category 1 goes to the entity screen, and
                    // any other value goes to the virtual detail with order type 1.
                    if (msg.firstCategory == 1) {
                        intent = new Intent(context, BuyEntityOrderDetailActivity.class);
                        addNewTaskFlagIfNoActivities(newTask, intent);
                        intent.putExtra("order_id", msg.searchId);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, VirtualOrderDetailAct.class);
                        addNewTaskFlagIfNoActivities(newTask, intent);
                        intent.putExtra("order_id", msg.searchId);
                        intent.putExtra("args_order_type", 1);
                        context.startActivity(intent);
                    }
                    break;
                case 16://买家退款申请
                    intent = new Intent(context, BuyRefundDetailActivity.class);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    intent.putExtra("order_id", msg.searchId);
                    context.startActivity(intent);
                    break;
                case 17://卖家退款详情
                    intent = new Intent(context, SaleRefundDetailActivity.class);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    intent.putExtra("order_id", msg.searchId);
                    context.startActivity(intent);
                    break;
                case 18:
                    bundle = new Bundle();
                    // The message text becomes the page link and the message title becomes the
                    // host title; a null title is passed on unchanged.
                    bundle.putString("link", msg.text);
                    startCommonFragment(
                            context,
                            msg.title,
                            WebViewFragment.class,
                            bundle, newTask);
                    break;
                case 19://活动详情
                    bundle = new Bundle();
                    bundle.putLong("infoId", msg.searchId);
                    startCommonFragment(
                            context,
                            context.getString(R.string.deal_detail_title),
                            ActInfoFragment.class,
                            bundle
                            , newTask);
                    break;
                case 20:
                case 21:
                case 22:
                case 23:// 交换类型
                    // Four types share this body and open the same detail, with searchId as the
                    // barter id.
                    intent = new Intent(context, DealDetailActivity.class);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    intent.putExtra("args_barter_id", msg.searchId);
                    context.startActivity(intent);
                    break;
                case 24:// 报名列表
                    bundle = new Bundle();
                    bundle.putLong("args_barter_id", msg.searchId);
                    startCommonFragment(
                            context,
                            context.getString(R.string.apply_join_barter),
                            ApplyListFragment.class,
                            bundle, newTask);
                    break;
                case 26://砍价类型-买家
                    // Opens its activity directly with searchId as order_id, the same way types 16
                    // and 17 do.
                    intent = new Intent(context, HaggleBuyEntityOrderDetailActivity.class);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    intent.putExtra("order_id", msg.searchId);
                    context.startActivity(intent);
                    break;
                case 27://拍卖管理列表
                    bundle = new Bundle();
                    // searchId goes under "infoId", the key type 19 also uses for its hosted
                    // fragment.
                    bundle.putLong("infoId", msg.searchId);
                    startCommonFragment(
                            context,
                            context.getString(R.string.auction_manage),
                            AuctionManageFragKT.class,
                            bundle
                            , newTask);
                    break;
                case 28:
                    // Type 28 is matched but opens nothing. Without this case it would reach the
                    // default branch and open HomeActivity.
                    break;
                case 29:
                    // An empty bundle is attached here, not null, so the arguments extra exists
                    // but holds no keys.
                    bundle = new Bundle();
                    startCommonFragment(
                            context,
                            context.getString(R.string.company_invite_record),
                            InviteRecordActivity.class,
                            bundle
                            , newTask);
                    break;
                case 30:
                case 31:
                    // Types 30 and 31 open the same screen with no extras.
                    intent = new Intent(context, AuthPersonAct.class);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    context.startActivity(intent);
                    break;
                case 32:
                case 33:
                    intent = new Intent(context, AuthCompanyAct.class);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    context.startActivity(intent);
                    break;
                case 34:
                    bundle = new Bundle();
                    // searchId is sent as "otherUserId", while types 35 and 37 send it to their
                    // fragment as "args_user_id".
                    bundle.putLong("otherUserId", msg.searchId);
                    startCommonFragment(context,
                            "",
                            FriendsApplyFrag.class,
                            bundle, newTask);
                    break;
                case 35://添加好友成功
                case 37://验证好友成功
                    bundle = new Bundle();
                    bundle.putLong("args_user_id", msg.searchId);
                    startCommonFragment(
                            context,
                            "",
                            FriendDataFrag.class,
                            bundle, newTask);
                    break;
                case 36:
                    bundle = new Bundle();
                    startCommonFragment(
                            context,
                            "",
                            DynamicMessageFrag.class,
                            bundle, newTask);
                    break;
                case 38:
                    intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("enter_type", 101);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    context.startActivity(intent);
                    break;
                case 39:
                    AssociationMeAct.start(context, 0, newTask);
                    break;
                case 40:
                    // The status object is built here, not loaded. It carries status 2 and the
                    // message text as its note, and is sent as a parcelable under "data".
                    AssociationApplyStatus status = new AssociationApplyStatus();
                    status.status = 2;
                    status.note = msg.text;
                    bundle = new Bundle();
                    bundle.putParcelable("data", status);
                    startCommonFragment(context,
                            "",
                            com.zalletia.hobay.function.application.associationManager.me.status.AssociationStatusFrag.class,
                            bundle, newTask);
                    break;
                case 41:
                    // This helper and the ones for types 50, 51, 57, 64 to 82, 84 and 85 get no
                    // newTask value, so the flag choice for those screens is left to each helper.
                    AssetsLauncher.start(
                            context);
                    break;
                case 50:
                case 51:
                    // Appends searchId to a relative path before ChannelConfig builds the full
                    // URL. For example, searchId 1234 gives
                    // "orders/toBillDetail?isShare=2&orderId=1234".
                    WebViewActKT.start(context,
                            ChannelConfig.UrlBuilder.buildUrl("orders/toBillDetail?isShare=2&orderId=" + msg.searchId),
                            "");
                    break;
                case 87:
                case 88:
                case 89:
                case 55://邀请入驻通知
                    // Types 87, 88 and 89 share the body of type 55; the order of labels within a
                    // group has no effect.
                    SupermarketInfoFragKT.start(context,
                            msg.searchId, newTask);
                    break;
                case 56:
                    // Type 56 opens nothing, which keeps it out of the default branch.
                    break;
                case 57://商品详情
                    ProductDetailAct.start(context, msg.searchId);
                    break;
                case 58:
                    startCommonFragment(context,
                            context.getString(R.string.cbp),
                            CBPSurplusFragment.class,
                            null, newTask);
                    break;
                case 59:
                    startCommonFragment(context,
                            "",
                            QuickCreditMainFrag.class,
                            null, newTask);
                    break;
                case 62:
                    CheckBean checkBean = new CheckBean();
                    // searchId becomes the CheckBean id, and the bean is stored under "infoType",
                    // the key types 60 and 61 use for a long.
                    checkBean.id = msg.searchId;
                    Bundle csheckBundle = new Bundle();
                    csheckBundle.putParcelable("infoType", checkBean);
                    startCommonFragment(context,
                            context.getString(R.string.system_hint),
                            CheckFragment.class,
                            csheckBundle, newTask);
                    break;
                case 64:
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // The Flutter tab route gets its index as a string. It is "3" here, "2" for
                    // types 65, 66, 80 and 81, and "1" with wishIndex "1" for types 78 and 79.
                    hashMap.put("index", "3");
                    FlutterBoostActKT.start(context, FlutterLocationBridge.Companion.getTabRoute(), hashMap);
                    break;
                case 65:
                case 66:
                case 80:
                case 81:
                    HashMap<String, Object> p = new HashMap<>();
                    p.put("index", "2");
                    FlutterBoostActKT.start(context, FlutterLocationBridge.Companion.getTabRoute(), p);
                    break;
                case 67:
                case 74:
                case 75:
                case 77:
                    // module stays empty for types 67 and 77 and becomes "Link" for types 74 and
                    // 75; searchId is turned into a string before it goes into the map.
                    String module = "";
                    if (msg.type == 74 || msg.type == 75) {
                        module = "Link";
                    }
                    HashMap<String, Object> p1 = new HashMap<>();
                    p1.put("type", module);
                    p1.put("", String.valueOf(msg.searchId));
                    FlutterBoostActKT.start(context, FlutterLocationBridge.Companion.getDetailRoute(), p1);
                    break;
                case 68://实物订单
                    // Types 68 and 71 open the same buyer detail through its static helper, keyed
                    // by searchId.
                    BuyEntityOrderDetailActivity.start(context, msg.searchId);
                    break;
                case 71://零元购实物
                    BuyEntityOrderDetailActivity.start(context, msg.searchId);
                    break;
                case 69://实物订单支付成功
                    // Unlike type 14, this opens the seller detail without checking firstCategory.
                    SalesEntityOrderDetailActivity.start(context, msg.searchId);
                    break;
                case 70://兑换零元购链接
                case 72://积分兑换，发货通知
                    // Builds the URL the same way as types 50 and 51, but with the swap bill path.
                    WebViewActKT.start(context,
                            ChannelConfig.UrlBuilder.buildUrl("orders/toSwapBillDetail?isShare=2&orderId=" + msg.searchId),
                            "");
                    break;
                case 73:
                    HashMap<String, Object> p2 = new HashMap<>();
                    p2.put("index", "1");
                    // Same map shape as the tab branches, but sent to the list route supplied by
                    // FlutterLocationBridge.
                    FlutterBoostActKT.start(context, FlutterLocationBridge.Companion.getListRoute(), p2);
                    break;
                case 79:
                case 78:
                    HashMap<String, Object> p3 = new HashMap<>();
                    p3.put("index", "1");
                    p3.put("wishIndex", "1");
                    FlutterBoostActKT.start(context, FlutterLocationBridge.Companion.getTabRoute(), p3);
                    break;
                case 76:
                    HashMap<String, Object> p4 = new HashMap<>();
                    p4.put("", String.valueOf(msg.searchId));
                    // Unlike the other Flutter branches, this one uses a literal route string
                    // instead of one supplied by FlutterLocationBridge.
                    FlutterBoostActKT.start(context, "/quote_detail", p4);
                    break;
                case 82://超市邀请入驻
                    // searchId is handed straight to the helper, with no newTask value.
                    InvitedMarketApplyFrag.start(context, msg.searchId);
                    break;
                case 84:
                case 85:
                    // Types 84 and 85 open the same screen, and the message data is not used.
                    ProductManageFragKT.start(context);
                    break;
                case 83:
                case 86:
                    // Types 83 and 86 return at once, which, like the empty cases, keeps them from
                    // reaching the default home screen.
                    return;
                default:
                    // Any type not listed, including negative values, opens HomeActivity with no
                    // extras.
                    intent = new Intent(context, HomeActivity.class);
                    addNewTaskFlagIfNoActivities(newTask, intent);
                    context.startActivity(intent);
                    break;

            }
        } catch (Exception e) {
            // A failure while building or starting a screen, such as ActivityNotFoundException or
            // a bad argument, is only printed, so the caller's flow continues.
            e.printStackTrace();
        }
    }


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when newTask is true or when the app's tracked activity stack is
     * empty, for example when a notification is tapped while no activity is alive. Otherwise the
     * launch joins the current task. It has to run before startActivity to take effect.
     */
    private static void addNewTaskFlagIfNoActivities(boolean newTask, Intent intent) {
        if (newTask || App.getInstance().getActivityStack().isEmpty()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Opens CommonActivity as a host for fragmentClass. The fragment travels only by its class
     * name, and CommonActivity creates the instance. The title is always set, even when it is
     * empty.
     */
    private static void startCommonFragment(Context context, String title, Class fragmentClass,
                                            Bundle bundle, boolean newTask) {
        Intent intent;
        intent = new Intent(context, CommonActivity.class);
        addNewTaskFlagIfNoActivities(newTask, intent);
        // A null bundle leaves the arguments extra absent instead of storing a null value.
        if (bundle != null)
            intent.putExtra("commonFragmetnArguments", bundle);
        // getName() gives the fully qualified name, package prefix included, so the host can find
        // the class by that string.
        intent.putExtra("fragmentClassName", fragmentClass.getName());
        intent.putExtra("commonTitle", title);
        context.startActivity(intent);
    }


}
