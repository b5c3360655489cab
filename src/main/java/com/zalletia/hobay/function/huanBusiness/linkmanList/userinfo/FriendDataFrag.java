/*
 * Shows another user's profile: name, company, credit and certification badges, membership level,
 * phone, barter needs and products, and a QR code. start() puts the user id and a from-chat flag
 * into the arguments. initView reads them and derives encryptedUserId. loadData asks the presenter
 * for the profile and the QR bitmap. showFriendInfo fills the views and stores friendInfo and
 * relationState, which onViewClicked reads later. An RxBus event with code 25, which MoreFrag
 * posts after a delete, fetches the profile again. The title bar's right button is handed in
 * through initTvRight and opens MoreFrag.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.huanBusiness.widget.ImageMagnifyDialog;
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.zalletia.hobay.function.huanBusiness.widget.TagAdapter2;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.ViewUtilsKt;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友个人资料
 */
public class FriendDataFrag extends BaseFragment implements
        CommonActivity.OnMenuRightClickListener, FriendDataContract.FriendInfoView {


    /**
     * Returns without opening anything when userId is null or -1. Otherwise it opens this fragment
     * titled "个人资料", with the id under "args_user_id" and the chat flag under
     * "args_from_chat_act"; initView and onViewClicked read these keys back.
     */
    public static void start(Long userId, BaseActivity activity, boolean isChatAct) {
        if (userId == null || userId == -1) {
            return;
        } else {
            Bundle args = new Bundle();
            args.putBoolean("args_from_chat_act", isChatAct);
            args.putLong("args_user_id", userId);
            activity.openFragment("个人资料", FriendDataFrag.class, args);
        }
    }

    /**
     * Passes false as the from-chat flag, so the send-message button opens a chat instead of
     * closing this page.
     */
    public static void start(Long userId, BaseActivity activity) {
        start(userId, activity, false);
    }

    @BindView(R.id.ll_need)
    LinearLayout mLlNeed;
    @BindView(R.id.ll_rroduct)
    LinearLayout mLlRroduct;
    @BindView(R.id.icon_enterprise)
    ImageView mIconEnterprise;
    @BindView(R.id.icon_reputation)
    ImageView mIconReputation;
    @BindView(R.id.icon_vip)
    ImageView mIconVip;
    @BindView(R.id.company)
    TextView mCompany;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.rcy_product)
    RecyclerView mRcyProduct;
    @BindView(cn.tanpinhui.R.id.name)
    TextView mName;
    @BindView(R.id.post)
    TextView mPost;
    @BindView(cn.tanpinhui.R.id.address)
    TextView mAddress;
    @BindView(R.id.img_code)
    ImageView mImgCode;
    @BindView(R.id.img_icon)
    CircleImageView mImgIcon;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;
    @BindView(R.id.into)
    TextView mInto;
    @BindView(R.id.send_message)
    RTextView mSendMessage;
    @BindView(R.id.add_friend)
    RTextView mAddFriend;
    @BindView(R.id.id_flowlayout)
    MyTagFlowLayout mIdFlowlayout;
    @BindView(R.id.more)
    LinearLayout mMore;
    @BindView(R.id.icon_companyCertity)
    ImageView mIconCompanyCertity;
    /**
     * Renders needList as one inflated tag view per entry.
     */
    private TagAdapter2<String> tagAdapter;
    private BarterProductAdapter productAdapter;
    /**
     * Backing list shared with tagAdapter. showFriendInfo refills it in place so the adapter sees
     * the new entries.
     */
    private List<String> needList;
    /**
     * Title bar button supplied by initTvRight. showFriendInfo dereferences it, so initTvRight
     * must run before profile data arrives.
     */
    TextView moreTextView;
    private FriendDataPresenter presenter;
    private long userId;
    /**
     * Copy of info.isRelation. The value 1 is the friend case: full phone, dialing allowed, and
     * the add button hidden.
     */
    int relationState;
    /**
     * Stays null until the first showFriendInfo. onViewClicked rejects every click while it is
     * null.
     */
    FriendsInfoResp friendInfo;
    /**
     * Last bitmap delivered by getQrCode, handed to the magnify dialog when the code is tapped.
     */
    private Bitmap qrBitmap;
    /**
     * Computed once in initView. loadData and the RxBus refresh both pass it to getFriendInfo, so
     * initView must run before them.
     */
    private String encryptedUserId;

    @Override
    public void initView() {
        // 先在arguments中获取传过来的userId
        final Bundle bundle = getArguments();
        // The fragment expects the arguments built by start().
        assert bundle != null;
        // Bundle.getLong returns 0 when the key is absent.
        userId = bundle.getLong("args_user_id");
        // Only getFriendInfo takes the encrypted id. getQrCode, ShopHomeAct and MoreFrag all
        // receive the raw userId.
        encryptedUserId = EncryptUtils.encrypt(String.valueOf(userId), "ENCRYPTION_KEY_PLACEHOLDER");

        productAdapter = new BarterProductAdapter();
        // Products are laid out in a three-column grid.
        mRcyProduct.setLayoutManager(new GridLayoutManager(getActivityContext(), 3));
        mRcyProduct.setAdapter(productAdapter);

        // Collapsed to one line at first. The mMore toggle switches between 1 and -1, where -1
        // shows all lines.
        mIdFlowlayout.setMaxLin(1);
        needList = new ArrayList<>();

        tagAdapter = new TagAdapter2<String>(needList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {

                // Inflated with no parent, so each need gets its own new tag view.
                View view = LayoutInflater.from(getActivityContext()).inflate(R.layout.item_head_purchase, null);
                RTextView tag = view.findViewById(R.id.tag);

                tag.setText(s);
                return view;
            }
        };

        mIdFlowlayout.setAdapter(tagAdapter);
        tagAdapter.setSelectedPositions(0);
        // Shows the expand row when the layout reports a count of at least 1 and hides it when the
        // count is 0.
        mIdFlowlayout.setOnFinishListener(count -> {
            if (count >= 1) {
                mMore.setVisibility(View.VISIBLE);
            } else {
                mMore.setVisibility(View.GONE);
            }
        });
        mMore.setOnClickListener(v -> {
            // Flips between the expanded and collapsed states and swaps the arrow to match: up
            // when expanded, down when collapsed.
            if (mIdFlowlayout.getMaxLin() == -1) {
                mIdFlowlayout.setMaxLin(1);
                mTvLookAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            } else {
                mIdFlowlayout.setMaxLin(-1);
                mTvLookAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            }
        });

        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter instanceof BarterProductAdapter) {
                // The clicked row is looked up by its position in the adapter's data, and its
                // productId opens the detail page.
                FriendsInfoResp.BarterProductsBean friendInfoResp = productAdapter.getData().get(position);
                ProductDetailAct.start(mActivity, friendInfoResp.productId);
            }
        });

    }


    @Override
    protected void registerEvents() {
        //好友关系变化后，刷新页面
        addDisposable(RxBus.newBuilderWithCode(25)
                .onNext(obj -> {
                    // Only Integer payloads trigger a refetch. MoreFrag posts the Integer 0 with
                    // code 25 after a delete.
                    if (obj instanceof Integer) {
                        presenter.getFriendInfo(encryptedUserId);
                    }
                })
                .create());
    }

    /**
     * 加载好友信息和二维码
     */
    @Override
    public void loadData() {
        // Two independent requests. The profile arrives through showFriendInfo, and the QR
        // callback both draws the bitmap and caches it in qrBitmap.
        presenter.getFriendInfo(encryptedUserId);
        presenter.getQrCode(bmp -> {
            mImgCode.setImageBitmap(bmp);
            qrBitmap = bmp;
        }, userId);
    }

    /**
     * 展示好友信息
     *
     * @param info
     */
    @Override
    public void showFriendInfo(FriendsInfoResp info) {
        // A null response is ignored, so the views keep whatever they showed before.
        if (info == null){
            return;
        } else {
            friendInfo = info;
            relationState = info.isRelation;

            mName.setText(info.nickname);


            // The company line is hidden when the name is empty or companyCertity is 2; otherwise
            // it is shown.
            if (TextUtils.isEmpty(info.companyName) || info.companyCertity == 2) {
                mCompany.setVisibility(View.GONE);

            } else {
                mCompany.setVisibility(View.VISIBLE);
                mCompany.setText(info.companyName);
            }

            mAddress.setText(info.location);
            //配置信用等级对应的图标
            int icon = R.drawable.ic_credit_cha;
            switch (info.creditLevel) {
                case 1:
                    icon = R.drawable.ic_credit_cha;
                    break;
                case 2:
                    icon = R.drawable.ic_credit_zhong_deng;
                    break;
                case 3:
                    icon = R.drawable.ic_credit_liang_hao;
                    break;
                case 4:
                    icon = R.drawable.ic_credit_you_xiu;
                    break;
                case 5:
                    icon = R.drawable.ic_credit_ji_hao;
                    break;
            }

            // 信用档案(企业和个人都认证才显示)
            if (info.companyCertity == 1 && info.personCertify == 1) {
                // The reputation icon appears only when both companyCertity and personCertify
                // equal 1. setGone(false, ...) shows the view.
                ViewUtilsKt.setGone(false, mIconReputation);
                mIconReputation.setImageResource(icon);
            } else {
                ViewUtilsKt.setGone(true, mIconReputation);
            }

            //企业认证（企业）
            if (info.companyCertity == 1) {
                ViewUtilsKt.setGone(false, mIconCompanyCertity);
                mIconCompanyCertity.setImageResource(R.drawable.ic_auth_icon_company);
            } else {
                ViewUtilsKt.setGone(true, mIconCompanyCertity);
            }

            //企业认证（个人）
            if (info.personCertify == 1) {

                ViewUtilsKt.setGone(false, mIconEnterprise);
                mIconEnterprise.setImageResource(R.drawable.ic_auth_icon_personal);

            } else {
                ViewUtilsKt.setGone(true, mIconEnterprise);
            }
            //会员(1:普通,2:白银,3:黄金,4:铂金,5:钻石)
            switch (info.gradeId) {
                // A gradeId outside 1 to 5 matches no case and leaves mIconVip's image unchanged.
                case 1:
                    mIconVip.setImageResource(R.drawable.ic_vip_level_normal);
                    break;
                case 2:
                    mIconVip.setImageResource(R.drawable.ic_vip_level_bai_yiing);

                    break;
                case 3:
                    mIconVip.setImageResource(R.drawable.ic_vip_level_huang_jin);

                    break;
                case 4:
                    mIconVip.setImageResource(R.drawable.ic_vip_level_bojin);

                    break;
                case 5:
                    mIconVip.setImageResource(R.drawable.ic_vip_level_zhuan_shi);

                    break;
            }


            //设置电话
            if (info.isRelation == 1) {
                // Friend case: the full number is shown and can be tapped, the add button is
                // hidden, and the title bar button reads "更多".
                mPhone.setText(info.phone);
                mPhone.setClickable(true);
                mAddFriend.setVisibility(View.GONE);
                moreTextView.setText("更多");
                moreTextView.setVisibility(View.VISIBLE);
            } else {
                StringBuilder sb = new StringBuilder();
                // Masks the middle: the first 3 characters, then "****", then everything from
                // index 7. For example, 13812345678 becomes 138****5678. The phone must be at
                // least 7 characters long.
                sb.append(info.phone.substring(0, 3)).append("****").append(info.phone.substring(7, info.phone.length()));
                mPhone.setText(sb.toString());
                mPhone.setClickable(false);
                moreTextView.setVisibility(View.GONE);
                moreTextView.setText("");
                mAddFriend.setVisibility(View.VISIBLE);
            }
            //设置职位
            if (!TextUtils.isEmpty(info.position)) {
                // The position is wrapped in parentheses. When it is empty, mPost keeps its
                // previous text.
                mPost.setText("(" + info.position + ")");

            }
            //设置头像
            ImageLoader.load(mImgIcon, info.headPortrait);
            //设置需求
            needList.clear();
            needList.addAll(info.barterNeeds);
            // needList is replaced on each call, so it holds only the received needs.
            if (info.barterNeeds.size() == 0) {
                // An empty needs list hides the section. The adapter is only refreshed when there
                // is something to show.
                mLlNeed.setVisibility(View.GONE);
            } else {
                mLlNeed.setVisibility(View.VISIBLE);
                tagAdapter.notifyDataChanged();
            }
            // The section is hidden only for a non-null empty list. A null list leaves it visible
            // and passes null to setNewData.
            if (info.barterProducts != null && info.barterProducts.size() == 0) {
                mLlRroduct.setVisibility(View.GONE);
            } else {
                mLlRroduct.setVisibility(View.VISIBLE);
                productAdapter.setNewData(info.barterProducts);
            }
        }

    }


    @OnClick({R.id.phone, R.id.img_code, R.id.into, R.id.send_message, R.id.add_friend})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any other check.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        } else{
            if (friendInfo==null){
                ToastUtils.show("获取数据失败， 请重试");
                return;
            }
            switch (view.getId()) {
                // 电话
                case R.id.phone:
                    //是好友且公开要求公开电话时打开拨号界面
                    if (relationState == 1 && friendInfo.isLookPhone == 1) {
                        // ACTION_DIAL opens the dialer without placing the call. In this branch
                        // the text is the unmasked phone, because relationState is 1.
                        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone.getText()));
                        startActivity(intent1);
                    }
                    break;
                case R.id.img_code:
                    //放大二维码
                    ImageMagnifyDialog imageMagnifyDialog = new ImageMagnifyDialog(mActivity, qrBitmap);
                    imageMagnifyDialog.show();
                    WindowManager.LayoutParams attributes = imageMagnifyDialog.getWindow().getAttributes();
                    // The dialog window is set to 700 by 700 pixels after show().
                    attributes.width = 700;
                    attributes.height = 700;
                    imageMagnifyDialog.getWindow().setAttributes(attributes);

                    break;
                // 他的企业
                case R.id.into:
                    // The shop page receives the raw, unencrypted userId.
                    ShopHomeAct.start(mActivity, userId);
                    break;
                // 发消息
                case R.id.send_message:
                    // A failed login check stops here, before either branch below.
                    if (!checkLogin()) {
                        return;
                    }
                    //如果字段不为空，并且是“聊天页面”中的“更多”上点过来的
                    Bundle arguments = getArguments();
                    // When this page came from the chat screen, it closes the hosting activity
                    // instead of opening another chat.
                    if (arguments != null && arguments.getBoolean("args_from_chat_act", false)) {
                        //直接关闭
                        finishActivity();
                    } else {
                        //需要跳转到聊天页面
                        ChatAct.start(mActivity, String.valueOf(friendInfo.userId));
                    }
                    break;
                // 添加好友
                case R.id.add_friend:
                    // Compares the logged-in user's id with the profile's id. A match shows a
                    // toast instead of opening AddFriendFrag.
                    if (UserManager.getInstance().getUserId() == friendInfo.userId) {
                        ToastUtils.show("不能加自己为好友!");
                    } else {
                        AddFriendFrag.start(mActivity, friendInfo.nickname,
                                friendInfo.position, friendInfo.companyName, friendInfo.headPortrait, friendInfo.userId);
                    }
                    break;
            }
        }

    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field so loadData and registerEvents can call it. attachView routes its
        // results to showFriendInfo.
        presenter = new FriendDataPresenter();
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void onMenuRightClick(View textView) {
        // Reuses the "args_user_id" key, which MoreFrag reads in its initView.
        Bundle args = new Bundle();
        args.putLong("args_user_id", userId);
        openFragment("更多", MoreFrag.class, args);
    }

    @Override
    public void initTvRight(TextView moreButton) {
        // Stored for showFriendInfo, which shows this button for friends and hides it otherwise.
        moreTextView = moreButton;
    }

    Unbinder viewUnbinder;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding fills every @BindView field and wires the @OnClick views. The returned
        // Unbinder is kept for onDestroyView.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners after the view is gone. The binding throws if
        // it is unbound a second time.
        viewUnbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_friend_info;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
