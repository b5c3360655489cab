/*
 * Looks up each view that the home screen's bound fields need and stores it in the activity, then
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup fails when its id is missing or has the wrong type, and the error message
 * names the field.
 */
package com.zalletia.hobay.function.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the root of the whole window, so every id in the layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mRgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'mRgHome'", RadioGroup.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    target.mRbCredit = Utils.findRequiredViewAsType(source, R.id.rb_credit_good, "field 'mRbCredit'", RadioButton.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvMessageTph = Utils.findRequiredViewAsType(source, R.id.tv_message_tph, "field 'mTvMessageTph'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", ConstraintLayout.class);
    target.mRbBusiness = Utils.findRequiredViewAsType(source, R.id.rb_business, "field 'mRbBusiness'", RadioButton.class);
    target.mRbHelppingMe = Utils.findRequiredViewAsType(source, R.id.rb_helpping_me, "field 'mRbHelppingMe'", RadioButton.class);
    target.mRbMe = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'mRbMe'", RadioButton.class);
    // mIvBusiness is typed only as View, so this lookup checks no type.
    target.mIvBusiness = Utils.findRequiredView(source, R.id.iv_business, "field 'mIvBusiness'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because target is already null. target is dropped before the fields
    // are cleared, so the binding keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgHome = null;
    target.mRbHome = null;
    target.mRbCredit = null;
    target.mTvMessage = null;
    target.mTvMessageTph = null;
    target.rlContainer = null;
    target.mRbBusiness = null;
    target.mRbHelppingMe = null;
    target.mRbMe = null;
    target.mIvBusiness = null;
  }
}
