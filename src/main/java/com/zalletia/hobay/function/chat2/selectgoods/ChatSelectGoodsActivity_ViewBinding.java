/*
 * Binds ChatSelectGoodsActivity's view fields and routes clicks on the back icon, the right title
 * text and the confirm button to its onViewClicked. The clickable views are also kept here so that
 * unbind can detach their listeners. The constructor binds and wires everything, and unbind must
 * come after it, once only.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Ids come from two R classes: most from cn.tanpinhui.R, and the selection label and confirm
 * button from com.zalletia.hobay.R.
 */
public class ChatSelectGoodsActivity_ViewBinding implements Unbinder {
  private ChatSelectGoodsActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View tvRightView;

  private View btConfirmView;

  private View backView;

  public ChatSelectGoodsActivity_ViewBinding(ChatSelectGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatSelectGoodsActivity_ViewBinding(ChatSelectGoodsActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    View view;
    // Looked up once for both the field and the click handler; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a rapid double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTVSelectItem = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_select_item, "field 'mTVSelectItem'", TextView.class);
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, com.zalletia.hobay.R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChatSelectGoodsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mTvCenter = null;
    target.mTvRight = null;
    target.mTVSelectItem = null;
    target.mBtConfirm = null;

    // Listeners are removed so the views no longer hold references to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
