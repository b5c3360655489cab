/*
 * Connects FamilyBuyManagerFragment to its inflated layout with Butter Knife. The constructor
 * looks up each required view in the given root, stores the ones the fragment keeps as fields, and
 * routes clicks on thirteen of them to onViewClicked through debouncing listeners. unbind reverses
 * this: it clears the fragment's view fields and removes every click listener, so neither side
 * keeps the other reachable. unbind works once per binding.
 */
package com.zalletia.hobay.function.application.familyBuy.familyManager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class FamilyBuyManagerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private FamilyBuyManagerFragment target;

  /**
   * Each of these holds a clicked view only so that unbind can detach its listener, including the
   * two clickable views the fragment keeps no field for.
   */
  private View viewBigBrother;

  private View viewBigSister;

  private View viewLetterBrother;

  private View viewLetterSister;

  private View viewFather;

  private View viewMother;

  private View viewGrandfather;

  private View viewGrandmother;

  private View viewUncle;

  private View viewAunt;

  private View viewOther;

  private View viewFreeRelationship;

  private View viewNext;

  /**
   * A missing id makes Butter Knife's lookup throw IllegalStateException, with the quoted
   * description naming the field or method in the message, so the layout must contain every id
   * used here.
   */
  public FamilyBuyManagerFragment_ViewBinding(final FamilyBuyManagerFragment target, View source) {
    this.target = target;

    // Bound as a field only; it gets no click listener.
    target.mTvCreditor = Utils.findRequiredViewAsType(source, R.id.tv_creditor, "field 'mTvCreditor'", TextView.class);
    View view;
    // Looks the view up once, casts it to the field type, keeps it for unbind and attaches the
    // listener. Each preset label block below repeats this with its own id.
    view = Utils.findRequiredView(source, R.id.tv_big_brother, "field 'mTvBigBrother' and method 'onViewClicked'");
    target.mTvBigBrother = Utils.castView(view, R.id.tv_big_brother, "field 'mTvBigBrother'", TextView.class);
    viewBigBrother = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, then
    // forwards to the fragment's single click handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_big_sister, "field 'mTvBigSister' and method 'onViewClicked'");
    target.mTvBigSister = Utils.castView(view, R.id.tv_big_sister, "field 'mTvBigSister'", TextView.class);
    viewBigSister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter_brother, "field 'mTvLetterBrother' and method 'onViewClicked'");
    target.mTvLetterBrother = Utils.castView(view, R.id.tv_letter_brother, "field 'mTvLetterBrother'", TextView.class);
    viewLetterBrother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter_sister, "field 'mTvLetterSister' and method 'onViewClicked'");
    target.mTvLetterSister = Utils.castView(view, R.id.tv_letter_sister, "field 'mTvLetterSister'", TextView.class);
    viewLetterSister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_father, "field 'mTvFather' and method 'onViewClicked'");
    target.mTvFather = Utils.castView(view, R.id.tv_father, "field 'mTvFather'", TextView.class);
    viewFather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mother, "field 'mTvMother' and method 'onViewClicked'");
    target.mTvMother = Utils.castView(view, R.id.tv_mother, "field 'mTvMother'", TextView.class);
    viewMother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandfather, "field 'mTvGrandfather' and method 'onViewClicked'");
    target.mTvGrandfather = Utils.castView(view, R.id.tv_grandfather, "field 'mTvGrandfather'", TextView.class);
    viewGrandfather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandmother, "field 'mTvGrandmother' and method 'onViewClicked'");
    target.mTvGrandmother = Utils.castView(view, R.id.tv_grandmother, "field 'mTvGrandmother'", TextView.class);
    viewGrandmother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uncle, "field 'mTvUncle' and method 'onViewClicked'");
    target.mTvUncle = Utils.castView(view, R.id.tv_uncle, "field 'mTvUncle'", TextView.class);
    viewUncle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aunt, "field 'mTvAunt' and method 'onViewClicked'");
    target.mTvAunt = Utils.castView(view, R.id.tv_aunt, "field 'mTvAunt'", TextView.class);
    viewAunt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The custom appellation field is an EditText, so the cast here targets EditText rather than
    // TextView; it still goes to the same click handler.
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_other, "field 'mTvOther' and method 'onViewClicked'");
    target.mTvOther = Utils.castView(view, cn.tanpinhui.R.id.tv_other, "field 'mTvOther'", EditText.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field without a click handler; the fragment reads the typed limit from it.
    target.mEtInput = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.et_input, "field 'mEtInput'", CustomEditText.class);
    // This view and the next button are clickable only: each gets a listener but no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.tv_free_relationshap, "method 'onViewClicked'");
    viewFreeRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call finds the target already null and throws, so this runs at most once per binding.
   */
  @Override
  public void unbind() {
    FamilyBuyManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the binding counts as cleared even if a later step
    // fails.
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its layout is gone; any
    // fragment code running afterwards finds these fields null.
    target.mTvCreditor = null;
    target.mTvBigBrother = null;
    target.mTvBigSister = null;
    target.mTvLetterBrother = null;
    target.mTvLetterSister = null;
    target.mTvFather = null;
    target.mTvMother = null;
    target.mTvGrandfather = null;
    target.mTvGrandmother = null;
    target.mTvUncle = null;
    target.mTvAunt = null;
    target.mTvOther = null;
    target.mEtInput = null;

    // Removing each listener breaks the link from the view back to the fragment, and the view is
    // then dropped from this binding as well.
    viewBigBrother.setOnClickListener(null);
    viewBigBrother = null;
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
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewFreeRelationship.setOnClickListener(null);
    viewFreeRelationship = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
