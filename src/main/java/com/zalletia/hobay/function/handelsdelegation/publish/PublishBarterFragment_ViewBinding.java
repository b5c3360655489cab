/*
 * Connects a PublishBarterFragment's layout to its fields and click handler. The constructor looks
 * up each required view in the given root and stores it on the fragment. It routes clicks on seven
 * views to the fragment's single onViewClicked(View), which must tell them apart by the view
 * passed in. The clicked views are also kept in this object's own fields so that unbind can detach
 * their listeners. Construct once per inflated layout and call unbind once when that layout is
 * torn down, because a second call throws.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class PublishBarterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already released.
   */
  private PublishBarterFragment target;

  /**
   * Holds the place chooser so unbind can remove its click listener; the other view fields below
   * follow the same pattern.
   */
  private View viewChoosePlace;

  private View viewChooseOwned;

  private View viewChooseWant;

  private View viewStartTime;

  private View viewEndTime;

  private View viewImgBg;

  private View viewSubmit;

  public PublishBarterFragment_ViewBinding(final PublishBarterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view has another type, so a layout mismatch shows up at bind time.
    target.mEtBarterName = Utils.findRequiredViewAsType(source, R.id.et_barter_name, "field 'mEtBarterName'", CustomEditText.class);
    target.mEtBarterIntro = Utils.findRequiredViewAsType(source, R.id.et_barter_intro, "field 'mEtBarterIntro'", CustomEditText.class);
    target.mTvWantPlace = Utils.findRequiredViewAsType(source, R.id.tv_want_place, "field 'mTvWantPlace'", TextView.class);
    // A view that is both a field and a click target is fetched once and then cast, so the stored
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.et_choose_place, "field 'mEtChoosePlace' and method 'onViewClicked'");
    target.mEtChoosePlace = Utils.castView(view, R.id.et_choose_place, "field 'mEtChoosePlace'", TextView.class);
    viewChoosePlace = view;
    // The debouncing listener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_choose_owned, "field 'mEtChooseOwned' and method 'onViewClicked'");
    target.mEtChooseOwned = Utils.castView(view, R.id.et_choose_owned, "field 'mEtChooseOwned'", CustomEditText.class);
    viewChooseOwned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_choose_want, "field 'mEtChooseWant' and method 'onViewClicked'");
    target.mEtChooseWant = Utils.castView(view, R.id.et_choose_want, "field 'mEtChooseWant'", CustomEditText.class);
    viewChooseWant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'mEtStartTime' and method 'onViewClicked'");
    target.mEtStartTime = Utils.castView(view, R.id.et_start_time, "field 'mEtStartTime'", CustomEditText.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'mEtEndTime' and method 'onViewClicked'");
    target.mEtEndTime = Utils.castView(view, R.id.et_end_time, "field 'mEtEndTime'", CustomEditText.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_bg, "field 'mIvImgBg' and method 'onViewClicked'");
    target.mIvImgBg = Utils.castView(view, R.id.iv_img_bg, "field 'mIvImgBg'", ImageView.class);
    viewImgBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddImage = Utils.findRequiredViewAsType(source, R.id.tv_add_image, "field 'mTvAddImage'", TextView.class);
    // The submit button is only a click target, so nothing is stored on the fragment, and its id
    // comes from cn.tanpinhui.R rather than the imported R.
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishBarterFragment target = this.target;
    // Checking the cleared target makes a repeated unbind throw instead of touching the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBarterName = null;
    target.mEtBarterIntro = null;
    target.mTvWantPlace = null;
    target.mEtChoosePlace = null;
    target.mEtChooseOwned = null;
    target.mEtChooseWant = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mIvImgBg = null;
    target.mTvAddImage = null;

    // Detaching each listener drops the anonymous callback, which holds the fragment through the
    // captured target.
    viewChoosePlace.setOnClickListener(null);
    viewChoosePlace = null;
    viewChooseOwned.setOnClickListener(null);
    viewChooseOwned = null;
    viewChooseWant.setOnClickListener(null);
    viewChooseWant = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewImgBg.setOnClickListener(null);
    viewImgBg = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
