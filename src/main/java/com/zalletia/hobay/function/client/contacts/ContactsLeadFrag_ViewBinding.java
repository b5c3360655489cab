/*
 * Finds each annotated ContactsLeadFrag view in the inflated layout, failing if one is missing or
 * of the wrong type, and assigns it to the fragment field. Clicks on the lead view go through a
 * debouncing listener to onViewClicked. unbind clears the target first, so a second call throws,
 * then nulls the fields and detaches the listener.
 */
package com.zalletia.hobay.function.client.contacts;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.ruffian.library.widget.RTextView;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactsLeadFrag_ViewBinding implements Unbinder {
  private ContactsLeadFrag target;

  private View leadView;

  public ContactsLeadFrag_ViewBinding(final ContactsLeadFrag target, View source) {
    this.target = target;

    View view;
    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
    target.mCkSelectAll = Utils.findRequiredViewAsType(source, R.id.ck_select_all, "field 'mCkSelectAll'", CheckBox.class);
    // A single lookup serves both the field and the click handler; leadView is kept so unbind can
    // remove the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.lead, "field 'mLead' and method 'onViewClicked'");
    target.mLead = Utils.castView(view, R.id.lead, "field 'mLead'", RTextView.class);
    leadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsLeadFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexableLayout = null;
    target.mCkSelectAll = null;
    target.mLead = null;

    leadView.setOnClickListener(null);
    leadView = null;
  }
}
