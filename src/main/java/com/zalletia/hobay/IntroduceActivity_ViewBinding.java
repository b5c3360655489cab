/*
 * Finds the intro screen's pager, button and dot container in a root view and stores them in
 * IntroduceActivity's fields. It also routes the button's clicks to onViewClicked. unbind() undoes
 * both and may run only once per binding.
 */
package com.zalletia.hobay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  private View btnExperienceNowView;

  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.mVpIntro = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'mVpIntro'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_experience_now, "field 'mBtnExperienceNow' and method 'onViewClicked'");
    target.mBtnExperienceNow = Utils.castView(view, R.id.btn_experience_now, "field 'mBtnExperienceNow'", Button.class);
    // The raw view is kept so that unbind can detach the listener after the target's field has
    // been cleared.
    btnExperienceNowView = view;
    // DebouncingOnClickListener drops extra clicks that arrive during the same debounce window
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binding as spent, so a second unbind call hits the check above.
    this.target = null;

    target.mVpIntro = null;
    target.mBtnExperienceNow = null;
    target.mLlPoint = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    btnExperienceNowView.setOnClickListener(null);
    btnExperienceNowView = null;
  }
}
