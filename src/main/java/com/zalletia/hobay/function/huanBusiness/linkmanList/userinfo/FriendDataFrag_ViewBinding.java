/*
 * Connects FriendDataFrag's view fields to views in its layout and sends five clickable views to
 * onViewClicked. The constructor looks up each id in source and casts it to the field's type. It
 * also keeps the clickable views so unbind can detach their listeners. unbind sets every field to
 * null and can run only once.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDataFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. Null marks the bindings as cleared.
   */
  private FriendDataFrag target;

  /**
   * This and the four view fields below keep the clickable views so unbind can remove their
   * listeners.
   */
  private View viewPhone;

  private View viewImgCode;

  private View viewInto;

  private View viewSendMessage;

  private View viewAddFriend;

  public FriendDataFrag_ViewBinding(final FriendDataFrag target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing from the layout or the view has
    // another type.
    target.mLlNeed = Utils.findRequiredViewAsType(source, R.id.ll_need, "field 'mLlNeed'", LinearLayout.class);
    target.mLlRroduct = Utils.findRequiredViewAsType(source, R.id.ll_rroduct, "field 'mLlRroduct'", LinearLayout.class);
    target.mIconEnterprise = Utils.findRequiredViewAsType(source, R.id.icon_enterprise, "field 'mIconEnterprise'", ImageView.class);
    target.mIconReputation = Utils.findRequiredViewAsType(source, R.id.icon_reputation, "field 'mIconReputation'", ImageView.class);
    target.mIconVip = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'mIconVip'", ImageView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", TextView.class);
    // Found and cast in two steps, because the plain view is also needed for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
    viewPhone = view;
    // DebouncingOnClickListener drops a click that comes right after another. All five clickable
    // views call the same handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, like every other field that has no click handler.
    target.mRcyProduct = Utils.findRequiredViewAsType(source, R.id.rcy_product, "field 'mRcyProduct'", RecyclerView.class);
    // name and address resolve against cn.tanpinhui.R, not com.zalletia.hobay.R.
    target.mName = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.name, "field 'mName'", TextView.class);
    target.mPost = Utils.findRequiredViewAsType(source, R.id.post, "field 'mPost'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_code, "field 'mImgCode' and method 'onViewClicked'");
    target.mImgCode = Utils.castView(view, R.id.img_code, "field 'mImgCode'", ImageView.class);
    viewImgCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
    target.mTvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'mTvLookAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.into, "field 'mInto' and method 'onViewClicked'");
    target.mInto = Utils.castView(view, R.id.into, "field 'mInto'", TextView.class);
    viewInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_message, "field 'mSendMessage' and method 'onViewClicked'");
    target.mSendMessage = Utils.castView(view, R.id.send_message, "field 'mSendMessage'", RTextView.class);
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-friend button uses the same find, cast, keep and listen steps as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'mAddFriend' and method 'onViewClicked'");
    target.mAddFriend = Utils.castView(view, R.id.add_friend, "field 'mAddFriend'", RTextView.class);
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three fields are plain lookups with no click handling.
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", MyTagFlowLayout.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", LinearLayout.class);
    target.mIconCompanyCertity = Utils.findRequiredViewAsType(source, R.id.icon_companyCertity, "field 'mIconCompanyCertity'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendDataFrag target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as finished from this point on.
    this.target = null;

    // Drops the fragment's references to the views bound above.
    target.mLlNeed = null;
    target.mLlRroduct = null;
    target.mIconEnterprise = null;
    target.mIconReputation = null;
    target.mIconVip = null;
    target.mCompany = null;
    target.mPhone = null;
    target.mRcyProduct = null;
    target.mName = null;
    target.mPost = null;
    target.mAddress = null;
    target.mImgCode = null;
    target.mImgIcon = null;
    target.mTvLookAll = null;
    target.mInto = null;
    target.mSendMessage = null;
    target.mAddFriend = null;
    target.mIdFlowlayout = null;
    target.mMore = null;
    target.mIconCompanyCertity = null;

    // Each stored view loses its listener, which referenced target, and is then released.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewImgCode.setOnClickListener(null);
    viewImgCode = null;
    viewInto.setOnClickListener(null);
    viewInto = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
  }
}
