/*
 * Base page for refund details. It reads the refund application and the viewer type from the
 * fragment arguments and binds the shared fields: party name, refund type, amount, note, proof
 * images, refund number and apply time. Subclasses supply the tips, buttons, reason rows and extra
 * content through hook methods. initView fixes the call order: argument check, then setTipTexts
 * and updateButtons when shouldShowActions allows, then setCountDownView, fillContent and finally
 * bindDetail. Shop-link clicks open a chat with the other party, and button clicks go to
 * onActionClick. Proof images are grouped by type in a map, so tapping one previews every image of
 * that type.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.App;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ProductUtils;
import com.zalletia.hobay.utils.SpanUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款详情基类
 */

public abstract class BaseRefundDetailFragment<T extends BasePresenter> extends BaseFragment implements CountDownHandler.CountDownListener {
    /**
     * Viewer type codes read from ARG_USER_TYPE; SELLER_TYPE shows the shop name, and any other
     * value shows the buyer nickname.
     */
    public static final int SELLER_TYPE = 101;
    public static final int BUYER_TYPE = 102;
    public static final String ARG_USER_TYPE = "args_user_type";


    @BindView(com.zalletia.hobay.R.id.tv_top_tips)
    TextView mTvTopTips;
    @BindView(com.zalletia.hobay.R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(com.zalletia.hobay.R.id.tv_tip_1)
    TextView mTvTip1;
    @BindView(com.zalletia.hobay.R.id.tv_tip_2)
    TextView mTvTip2;
    @BindView(com.zalletia.hobay.R.id.tv_tip_3)
    TextView mTvTip3;
    @BindView(com.zalletia.hobay.R.id.v_reason)
    View mVReason;
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(com.zalletia.hobay.R.id.cl_container)
    ConstraintLayout mClContainer;

    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(com.zalletia.hobay.R.id.tv_refund_type)
    TextView mTvRefundType;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(com.zalletia.hobay.R.id.tv_refund_reason)
    TextView mTvRefundReason;

    @BindView(com.zalletia.hobay.R.id.tv_refund_intro)
    TextView mTvRefundIntro;
    @BindView(com.zalletia.hobay.R.id.tv_refund_intro_left)
    TextView mTvRefundIntroLeft;


    @BindView(com.zalletia.hobay.R.id.ll_proof)
    LinearLayout mLlProof;
    @BindView(com.zalletia.hobay.R.id.ll_shop_about)
    LinearLayout mLlShopAbout;
    @BindView(R.id.v_bottom)
    View mVBottom;


    @BindView(com.zalletia.hobay.R.id.tv_refund_number)
    TextView mTvRefundNumber;
    @BindView(com.zalletia.hobay.R.id.tv_refund_apply_time)
    TextView mTvRefundApplyTime;
    @BindView(com.zalletia.hobay.R.id.tv_refund_result_time)
    TextView mTvRefundResultTime;


    /**
     * createPresenter returns null and only setPresenter assigns this field, so callers must
     * supply it before a subclass action uses it.
     */
    protected T presenter;
    /**
     * Read from the "args_refund_info" parcelable in initView; every hook that runs after the
     * argument check can rely on it being non-null.
     */
    protected RspRefundDetailInfo.RefundApplyDetail refundDetail;
    /**
     * Created and started by subclasses; onDestroy removes its callbacks and sets it back to null.
     */
    protected CountDownHandler countDownHandler;
    /**
     * 内容行布局参数
     */
    protected LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (DensityUtils.dp2px(40) + 0.5));

    private List<ReqRefundInfo.RefundImageBean> imageList = new ArrayList<>();
    private List<ReqRefundInfo.RefundImageBean> imageListCopy = new ArrayList<>();
    /**
     * Kept so bindDetail can remove the earlier proof row before adding a new one.
     */
    private LinearLayout proofLayout;//退款凭证
    /**
     * -1 marks a missing argument, and initView closes the page in that case.
     */
    private Integer userType = -1;//用户类型
    /**
     * Maps an image type, the flag given to addRefundImages, to the images shown for it in display
     * order; openImagePreview reads it back.
     */
    private Map<Integer, List<ReqRefundInfo.RefundImageBean>> map = new HashMap<>();

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_refund_un_handle;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            refundDetail = args.getParcelable("args_refund_info");
            userType = args.getInt(ARG_USER_TYPE, -1);
        }

        // The page closes before any hook runs, so hooks never see a null refundDetail or an
        // unknown user type.
        if (refundDetail == null || userType == -1) {
            ToastUtils.show("");
            closePage();
            return;
        }

        // When actions are hidden, the whole tip-and-button container is gone and setTipTexts and
        // updateButtons are skipped.
        if (shouldShowActions()) {
            mClContainer.setVisibility(View.VISIBLE);
            // Hooks receive the top tip and the three numbered tips in that order, so subclass
            // parameter names are shifted by one.
            setTipTexts(mTvTopTips, mTvTip1, mTvTip2, mTvTip3);
            updateButtons(mBtnLeft, mBtnRight);
        } else {
            mClContainer.setVisibility(View.GONE);
        }

        // The countdown and extra content are set up after the tips, and bindDetail runs last with
        // refundDetail already validated.
        setCountDownView(mTvCountDown);
        fillContent(mLlShopAbout);
        bindDetail();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (countDownHandler != null) {
            // A null token removes every callback and message, including a delayed reload posted
            // by a subclass.
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_shop, R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        /************************防抖******************************/
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        if (refundDetail == null) {
            ToastUtils.show(com.zalletia.hobay.R.string.data_error);
            return;
        }
        if (view.getId() == R.id.tv_shop) {//跳至聊天界面
            // If the logged-in user is the application's userId, the chat goes to the seller;
            // otherwise it goes to that user.
            if (UserManager.getInstance().getUserId() == refundDetail.userId) {
                ChatAct.start(mActivity, String.valueOf(refundDetail.sellerUserId));
            } else {
                ChatAct.start(mActivity, String.valueOf(refundDetail.userId));
            }
            return;
        }
        // Only btn_left and btn_right get this far, because the shop link returns above.
        onActionClick(view);
    }

    protected abstract void onActionClick(View v);

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    /**
     * 设置退款详情
     */
    private void bindDetail() {
        /**设置店铺名字 买家昵称*/
        if (userType == SELLER_TYPE) { //卖家
            mTvShop.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.saler_shop_name, refundDetail.getShopName())));
        } else {
            mTvShop.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.buyer_nick_name, refundDetail.getBuyerName())));
        }
        /**退款类型*/
        String type = getString(refundDetail.type == 2 ? com.zalletia.hobay.R.string.refund_both : com.zalletia.hobay.R.string.just_refund);
        // append keeps the label text already in the view and adds the coloured value after it.
        mTvRefundType.append(colorText(type));
        /**退款金额*/
        mTvMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Clears any drawables and builds the price from the amount and the price type that
        // ProductUtils derives from sepcial.
        mTvMoney.setText(new PriceTextBuilder(refundDetail.amount, ProductUtils.Companion.getPriceType(refundDetail.sepcial)).build());
        /**退款原因*/
        setReasonViews(mTvRefundReason, mVReason);
        setReasonLabel(mTvRefundIntroLeft);
        /**退款说明*/
        String strRefundInfo = TextUtils.isEmpty(refundDetail.note) ? "-" : refundDetail.note;
        mTvRefundIntro.setText(strRefundInfo);
        /**退款凭证*/
        if (proofLayout != null) mLlProof.removeView(proofLayout);
        proofLayout = new LinearLayout(mActivity);
        int margin = (int) (DensityUtils.dp2px(5) + 0.5);
        proofLayout.setPadding(0, margin, 0, margin);
        proofLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Flag 1 shows only images whose type is 1.
        addRefundImages(proofLayout, refundDetail.refundApplyImages, 1);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLlProof.addView(proofLayout, ll);
        /**其他*/
        mTvRefundNumber.append(colorText(refundDetail.applyNum));
        mTvRefundApplyTime.append(colorText(DateUtils.formatDate(refundDetail.createTime)));
        //隐藏视图
        hideViews(mTvRefundResultTime, mVBottom);
    }


    protected void setReasonViews(TextView title, View vLine) {
        // With no reason code, nothing is appended.
        if (refundDetail.reason != null) {
            title.append(colorText(getRefundReason(refundDetail.reason)));
        }
    }


    /**
     * 添加退款凭证
     */
    protected void addRefundImages(LinearLayout llContent, List<ReqRefundInfo.RefundImageBean> list, int flag) {
        // A null or empty list shows a placeholder text. A non-empty list with no image of the
        // matching type adds nothing.
        if (list != null && list.size() > 0) {
            // Each thumbnail is 30dp wide, fills the row height and has a 5dp right margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (DensityUtils.dp2px(30) + 0.5), LinearLayout.LayoutParams.MATCH_PARENT);
            lp.rightMargin = (int) (DensityUtils.dp2px(5) + 0.5);
            ImageView ivImage;
            // index counts only matched images, so each ImageView id is the image's position among
            // them. For example, with types [1, 2, 1] and flag 1, the ids are 0 and 1.
            int index = -1;
            // The map's list for this flag is created on first use, and every matched image is
            // appended to it.
            List<ReqRefundInfo.RefundImageBean> temp = map.get(flag);
            if (temp == null) {
                temp = new ArrayList<>();
                map.put(flag, temp);
            }
            for (ReqRefundInfo.RefundImageBean bean : list) {
                if (bean.type == flag) {
                    temp.add(bean);
                    ivImage = new ImageView(mActivity);
                    ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    index = index + 1;
                    ivImage.setId(index);
                    ImageLoader.loadImage(ivImage, bean.imageUrl);
                    llContent.addView(ivImage, lp);
                    ivImage.setOnClickListener(v -> onImageClick(bean, v));
                }
            }
        } else {
            TextView tv = new TextView(mActivity);
            styleTextView(tv);
            tv.setText("");
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(ContextCompat.getColor(mActivity, com.zalletia.hobay.R.color.register_et_textcolror));
            llContent.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void onImageClick(ReqRefundInfo.RefundImageBean bean, View v) {
        openImagePreview(v, bean);
    }

    protected void openImagePreview(View v, ReqRefundInfo.RefundImageBean bean) {
        // bean.type equals the flag it was stored under, because only beans matching the flag are
        // added.
        List<ReqRefundInfo.RefundImageBean> temp = map.get(bean.type);
        String[] arr = new String[temp.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = temp.get(i).imageUrl;
        }
        // The tapped view's id, which is its index among matched images, is passed along with all
        // URLs of that type.
        LookPhotoActivity.start(mActivity, v.getId(), arr);
    }

    private String getRefundReason(int index) {
        String[] arr;
        // Type 2 uses the reason list for refunds with goods, and any other type uses the plain
        // refund list.
        if (refundDetail.type == 2) {
            arr = getResources().getStringArray(com.zalletia.hobay.R.array.refund_reason_goods);
        } else {
            arr = getResources().getStringArray(com.zalletia.hobay.R.array.refund_reason);
        }
        // Codes are 1-based. A code below 1 maps to the last entry and a code above the length is
        // clamped to it, so with 5 entries 0 gives arr[4], 3 gives arr[2] and 9 gives arr[4].
        if (index < 1) index = arr.length;
        index = index > arr.length ? arr.length : index;
        return arr[index - 1];
    }


    /**
     * 隐藏掉处理后的视图
     */
    protected void hideViews(TextView tvTime, View vLine) {
        tvTime.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
    }

    protected abstract void fillContent(LinearLayout llShopAbout);

    protected abstract void setTipTexts(TextView tvTipsTop, TextView tvTip1, TextView tvTip2, TextView tvTip3);

    protected abstract void updateButtons(Button btnLeft, Button btnRight);

    protected void setReasonLabel(TextView tvReasonLabel) {
    }

    /**
     * 是否显示按钮
     */
    protected boolean shouldShowActions() {
        // By default tips and buttons are shown.
        return true;
    }

    /**
     * 设置倒计时视图，默认隐藏
     */
    protected void setCountDownView(TextView tvCountDown) {
        // By default the countdown is hidden, and only subclasses that override this show it.
        tvCountDown.setVisibility(View.GONE);
    }

    protected int getDefaultStatus() {
        return 0;
    }

    protected int getCountDownType() {
        return 0;
    }

    /**
     * Default no-op for subclasses without a countdown.
     */
    @Override
    public void onCountDown(boolean f, String d, String h, String m) {
    }

    /**
     * Only the text part is coloured, from hint.length() to the end. For example, the 8-character
     * hint "Reason: " followed by "Damaged" colours characters 8 to 15.
     */
    protected CharSequence colorText(String hint, String text) {
        SpannableString spannableString = new SpannableString(hint + text);
        int color = ContextCompat.getColor(App.getContext(), com.zalletia.hobay.R.color.register_et_textcolror);
        SpanUtils.setColor(spannableString, color, hint.length(), spannableString.length());
        return spannableString;
    }


    /**
     * Colours the whole text, from 0 to its length.
     */
    protected CharSequence highlightText(int color, String text) {
        SpannableString spannable = new SpannableString(text);
        SpanUtils.setColor(spannable, color, 0, text.length());
        return spannable;
    }

    protected CharSequence colorText(String format) {
        return highlightText(ContextCompat.getColor(mActivity, com.zalletia.hobay.R.color.register_et_textcolror), format);
    }

    /**
     * Makes the view single-line, ellipsized at the end, centred vertically, gray and 14sp;
     * callers may change these values afterwards.
     */
    protected void styleTextView(TextView tv) {
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setMaxLines(1);
        tv.setTextColor(ContextCompat.getColor(mActivity, com.zalletia.hobay.R.color.login_gray));
        tv.setTextSize(14);
    }

    /**
     * Full-width divider, 1 pixel high.
     */
    protected View createDivider() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        View view = new View(mActivity);
        view.setBackgroundColor(ContextCompat.getColor(mActivity, com.zalletia.hobay.R.color.bg_divider_line));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 是否是终态
     */
    private boolean isFinalStatus(int status) {
        // True only for status codes 1, 2 and 7.
        return status == 1 || status == 2 || status == 7;
    }
}
