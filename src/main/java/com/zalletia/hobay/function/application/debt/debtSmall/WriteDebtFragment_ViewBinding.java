package com.zalletia.hobay.function.application.debt.debtSmall;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the form's views and wires the submit button and the agreement link to onViewClicked.
 */
public class WriteDebtFragment_ViewBinding implements Unbinder {
    private WriteDebtFragment target;

    private View viewBtnSubmit;
    private View viewTvHobayProtocol;

    public WriteDebtFragment_ViewBinding(final WriteDebtFragment target, View source) {
        this.target = target;

        View view;
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
        target.mTvHowMuch = Utils.findRequiredViewAsType(source, R.id.tv_how_much, "field 'mTvHowMuch'", TextView.class);
        target.mEtHowMuch = Utils.findRequiredViewAsType(source, R.id.et_how_much, "field 'mEtHowMuch'", CustomEditText.class);
        target.mTvSayWhat = Utils.findRequiredViewAsType(source, R.id.tv_say_what, "field 'mTvSayWhat'", TextView.class);
        target.mEtSayWhat = Utils.findRequiredViewAsType(source, R.id.et_say_what, "field 'mEtSayWhat'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCbReadAndAccept = Utils.findRequiredViewAsType(source, R.id.cb_read_and_accept, "field 'mCbReadAndAccept'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_hobay_protocol, "field 'mTvHobayProtocol' and method 'onViewClicked'");
        target.mTvHobayProtocol = Utils.castView(view, R.id.tv_hobay_protocol, "field 'mTvHobayProtocol'", TextView.class);
        viewTvHobayProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
        target.view515 = Utils.findRequiredViewAsType(source, R.id.iv_515, "field 'view515'", ImageView.class);
    }

    @Override
    public void unbind() {
        WriteDebtFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvAvatar = null;
        target.mTvUsername = null;
        target.mTvPhoneNum = null;
        target.mTvHowMuch = null;
        target.mEtHowMuch = null;
        target.mTvSayWhat = null;
        target.mEtSayWhat = null;
        target.mBtnSubmit = null;
        target.mCbReadAndAccept = null;
        target.mTvHobayProtocol = null;
        target.mTvBottomTips = null;
        target.view515 = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTvHobayProtocol.setOnClickListener(null);
        viewTvHobayProtocol = null;
    }
}
