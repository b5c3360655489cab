/*
 * Shows one client's details, loaded by the presenter for the id passed in the fragment arguments,
 * and offers editing, inviting and dialing. initViews reads the id, loadData asks the presenter,
 * and showClientInfo fills the views and stores the client. The edit buttons pass its fields to
 * EditClientFrag, and an OK result from that screen reloads the same id. A successful invite posts
 * an RxBus event and closes the screen.
 */
package com.zalletia.hobay.function.client.details;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

/**
 * Customer details
 * 客户详情
 */
public class ClientInfoFrag extends BaseFragment implements ClientDetailContract.ClientDetailsView {

    /**
     * View ids come from both com.zalletia.hobay.R and cn.tanpinhui.R; the binding class uses the
     * same split.
     */
    @BindView(com.zalletia.hobay.R.id.card)
    ImageView mCard;
    @BindView(com.zalletia.hobay.R.id.nickname)
    TextView mNickname;
    @BindView(com.zalletia.hobay.R.id.phone)
    TextView mPhone;
    @BindView(com.zalletia.hobay.R.id.company)
    TextView mCompany;
    @BindView(R.id.position)
    TextView mPosition;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(com.zalletia.hobay.R.id.editor)
    RTextView mEditor;
    @BindView(com.zalletia.hobay.R.id.create_time)
    TextView mCreateTime;
    @BindView(R.id.tv_cancel)
    RTextView mTvCancel;
    @BindView(com.zalletia.hobay.R.id.rl_editor)
    RelativeLayout mRlEditor;
    @BindView(com.zalletia.hobay.R.id.editor2)
    RTextView mEditor2;
    @BindView(com.zalletia.hobay.R.id.tips)
    TextView mTips;
    /**
     * Latest client from showClientInfo; the edit buttons read their bundle fields from it.
     */
    ClientInfoResp clientInfo;

    /**
     * Province, city and area without the street address, passed to the editor under the "area"
     * key.
     */
    String area;
    /**
     * Stays 0 when there are no arguments, and loadData still requests that id.
     */
    private long clientId;
    private ClientDetailPresenter presenter;
    /**
     * Ties EditClientFrag's result to the reload in onActivityResult.
     */
    private final static int REQUEST_EDIT = 101;

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_client_info;
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            ToastUtils.show("获取数据出错!");
        } else {
            clientId = bundle.getLong("id");
        }
    }

    @Override
    public void loadData() {
        presenter.loadClient(clientId);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ClientDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @OnClick({com.zalletia.hobay.R.id.editor, com.zalletia.hobay.R.id.editor2, R.id.tv_cancel, com.zalletia.hobay.R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.zalletia.hobay.R.id.editor:
            case com.zalletia.hobay.R.id.editor2:
                if (clientInfo == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // clientInfo is only set by showClientInfo, so the edit buttons do nothing until the
                // client has loaded.
                bundle.putLong("id", clientInfo.id);
                bundle.putString("name", clientInfo.name);
                bundle.putString("phone", clientInfo.phone);
                bundle.putString("company", clientInfo.company);
                // partnerStatus is a boxed value, so "status" is only put when it is non-null and
                // the editor then gets no such key.
                if (clientInfo.partnerStatus != null) {
                    bundle.putInt("status", clientInfo.partnerStatus);
                }
                bundle.putString("position", clientInfo.position);
                bundle.putString("address", clientInfo.detailedAddress);
                bundle.putString("imgurl", clientInfo.headImage);
                bundle.putString("area", area);
                startFragment("编辑", EditClientFrag.class, bundle, REQUEST_EDIT);
                break;
            // tv_cancel sends the invite request for clientId; success ends in showInviteSuccess.
            case R.id.tv_cancel:
                presenter.inviteClient(clientId);
                break;
            case com.zalletia.hobay.R.id.phone:
                // Dials whatever number showClientInfo put in the view; ACTION_DIAL only opens the
                // dialer, so no call is placed from here.
                String phone = mPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showClientInfo(ClientInfoResp clientInfo) {
        this.clientInfo = clientInfo;
        ImageLoader.display(mCard, clientInfo.headImage);
        // The lambda captures this load's client, so a later reload replaces the listener along
        // with the data.
        mCard.setOnClickListener(view -> onCardClicked(clientInfo, view));
        mNickname.setText(clientInfo.name);
        if (!TextUtils.isEmpty(clientInfo.phone)) {
            mPhone.setVisibility(View.VISIBLE);
            mPhone.setText(clientInfo.phone);
        } else {
            mPhone.setVisibility(View.GONE);
        }
        mCompany.setText(clientInfo.company);
        mPosition.setText(clientInfo.position);
        // Empty or null parts are set to "" on the client object itself so concatenation never
        // yields "null". For example, province "A", city null, area "B" and detailed address ""
        // give address "AB" and area "AB", and the editor later gets "" for address.
        if (TextUtils.isEmpty(clientInfo.province)) {
            clientInfo.province = "";
        }
        if (TextUtils.isEmpty(clientInfo.city)) {
            clientInfo.city = "";
        }
        if (TextUtils.isEmpty(clientInfo.area)) {
            clientInfo.area = "";
        }
        if (TextUtils.isEmpty(clientInfo.detailedAddress)) {
            clientInfo.detailedAddress = "";
        }
        String address = clientInfo.province + clientInfo.city + clientInfo.area + clientInfo.detailedAddress;
        this.area = clientInfo.province + clientInfo.city + clientInfo.area;
        mAddress.setText(address);
        mCreateTime.setText(DateUtils.format(clientInfo.createTime));
        // With partnerStatus null nothing changes. -1 with status 1 shows the tip text, and -2
        // shows the tip view with its current text. 1 hides the editor row and tip and shows
        // editor2, and any other value leaves visibility as it was.
        if (clientInfo.partnerStatus != null) {
            if (clientInfo.partnerStatus == -1 && clientInfo.status == 1) {
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(Environmental.INSTANCE.resetAppName("对不起！您来晚了，该客户已被其他用户邀请加入祥媗"));
            } else if (clientInfo.partnerStatus == -2) {
                mTips.setVisibility(View.VISIBLE);
            } else if (clientInfo.partnerStatus == 1) {
                mRlEditor.setVisibility(View.GONE);
                mTips.setVisibility(View.GONE);
                mEditor2.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onCardClicked(ClientInfoResp clientInfo, View view) {
        if (!TextUtils.isEmpty(clientInfo.headImage))
            LookPhotoActivity.start(context, new String[]{clientInfo.headImage});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen for this request code returns RESULT_OK.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            presenter.loadClient(clientId);
        }
    }

    @Override
    public void showInviteSuccess() {
        // Posts code 35 with payload 0 for RxBus subscribers of that code before closing.
        RxBus.getInstance().post(35, 0);
        finish();
    }
}
