/*
 * Attaches AccountSettingFragment to its inflated layout. The three profile views are looked up
 * with the imported R, and the eight menu entries with com.zalletia.hobay.R. Each entry gets a
 * debounced listener that forwards to onViewClicked. Each clickable view is kept in a field only
 * so unbind can detach its listener. unbind runs once; a second call throws.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountSettingFragment_ViewBinding implements Unbinder {
  private AccountSettingFragment target;

  private View view2131296579;

  private View view2131298553;

  private View view2131297876;

  private View view2131298547;

  private View view2131297875;

  private View view2131298163;

  private View view2131296450;

  private View view2131298240;

  public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the
    // stated type, and the quoted text names the field or method in that error.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.cl_p, "method 'onViewClicked'");
    view2131296579 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely before calling
    // doClick, and the fragment adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_shop_manage, "method 'onViewClicked'");
    view2131298553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_account_safety, "method 'onViewClicked'");
    view2131297876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_shipping_address, "method 'onViewClicked'");
    view2131298547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_about_we, "method 'onViewClicked'");
    view2131297875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_feedback, "method 'onViewClicked'");
    view2131298163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.btn_exit, "method 'onViewClicked'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Adding a menu entry means adding its lookup here, a matching field, its release in unbind,
    // and a case in onViewClicked.
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_invoice_info, "method 'onViewClicked'");
    view2131298240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingFragment target = this.target;
    // Failing on a cleared target stops a double unbind, which would otherwise call
    // setOnClickListener on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvName = null;
    target.mTvCompany = null;

    // Listeners are detached before the fields are dropped so the views stop calling into the
    // released fragment.
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131298553.setOnClickListener(null);
    view2131298553 = null;
    view2131297876.setOnClickListener(null);
    view2131297876 = null;
    view2131298547.setOnClickListener(null);
    view2131298547 = null;
    view2131297875.setOnClickListener(null);
    view2131297875 = null;
    view2131298163.setOnClickListener(null);
    view2131298163 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131298240.setOnClickListener(null);
    view2131298240 = null;
  }
}
