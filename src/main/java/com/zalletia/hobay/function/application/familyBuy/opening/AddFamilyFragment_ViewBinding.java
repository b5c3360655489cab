/*
 * Connects AddFamilyFragment's layout to the fragment. It looks up the three fields the fragment
 * declares and attaches a debounced click listener to each of the thirteen clickable views, all
 * routed to onViewClicked. Each clickable view is also kept in its own field so unbind can detach
 * its listener. unbind works once: it nulls the fragment fields and clears every listener, and a
 * second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class AddFamilyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the guard against unbinding twice.
   */
  private AddFamilyFragment target;

  /**
   * Held only so unbind can remove the click listener. The same holds for each view field below.
   */
  private View viewBigBrother;

  private View viewOther;

  private View viewBigSister;

  private View viewLetterBrother;

  private View viewLetterSister;

  private View viewFather;

  private View viewMother;

  private View viewGrandfather;

  private View viewGrandmother;

  private View viewUncle;

  private View viewAunt;

  private View viewNext;

  private View viewContact;

  /**
   * source is the root of the fragment's layout. findRequiredView fails with an exception when an
   * id is missing, and the quoted text names the field or method for that error message.
   */
  public AddFamilyFragment_ViewBinding(final AddFamilyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_big_brother, "field 'mTvBigBrother' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored in the fragment field.
    target.mTvBigBrother = Utils.castView(view, R.id.tv_big_brother, "field 'mTvBigBrother'", TextView.class);
    viewBigBrother = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap on
    // next or contact doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone field gets no click handler, so it is only looked up and assigned.
    target.mEtInput = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.et_input, "field 'mEtInput'", CustomEditText.class);
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_other, "field 'mTvOther' and method 'onViewClicked'");
    // tv_other is cast to EditText to match the fragment's field type, and its clicks also go to
    // onViewClicked.
    target.mTvOther = Utils.castView(view, cn.tanpinhui.R.id.tv_other, "field 'mTvOther'", EditText.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining presets, next and contact have no fragment fields; they are found only to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.tv_big_sister, "method 'onViewClicked'");
    viewBigSister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter_brother, "method 'onViewClicked'");
    viewLetterBrother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter_sister, "method 'onViewClicked'");
    viewLetterSister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_father, "method 'onViewClicked'");
    viewFather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mother, "method 'onViewClicked'");
    viewMother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandfather, "method 'onViewClicked'");
    viewGrandfather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandmother, "method 'onViewClicked'");
    viewGrandmother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uncle, "method 'onViewClicked'");
    viewUncle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aunt, "method 'onViewClicked'");
    viewAunt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onViewClicked'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFamilyFragment target = this.target;
    // Reading target into a local first lets the guard and the cleanup use the same reference
    // after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer references these views.
    target.mTvBigBrother = null;
    target.mEtInput = null;
    target.mTvOther = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the fragment.
    viewBigBrother.setOnClickListener(null);
    viewBigBrother = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewBigSister.setOnClickListener(null);
    viewBigSister = null;
    viewLetterBrother.setOnClickListener(null);
    viewLetterBrother = null;
    viewLetterSister.setOnClickListener(null);
    viewLetterSister = null;
    viewFather.setOnClickListener(null);
    viewFather = null;
    viewMother.setOnClickListener(null);
    viewMother = null;
    viewGrandfather.setOnClickListener(null);
    viewGrandfather = null;
    viewGrandmother.setOnClickListener(null);
    viewGrandmother = null;
    viewUncle.setOnClickListener(null);
    viewUncle = null;
    viewAunt.setOnClickListener(null);
    viewAunt = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
