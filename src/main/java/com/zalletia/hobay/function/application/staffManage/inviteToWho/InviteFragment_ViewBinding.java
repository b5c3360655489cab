/*
 * Connects the phone-entry fragment's fields and its two clickable views to the layout, and
 * disconnects them on unbind. Each required view is looked up by id and cast to the field's type.
 * The contact icon and the next button also get debouncing listeners, and both call onViewClicked
 * with the tapped view, which the fragment switches on by id. unbind sets every field and listener
 * to null and throws if it is called a second time.
 */
package com.zalletia.hobay.function.application.staffManage.inviteToWho;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class InviteFragment_ViewBinding implements Unbinder {
    private InviteFragment fragment;

    /**
     * Kept apart from the fragment's fields so unbind can still remove the listeners after it has
     * nulled those fields.
     */
    private View contactButton;
    private View nextButton;

    public InviteFragment_ViewBinding(final InviteFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mTvCreditor = Utils.findRequiredViewAsType(source, R.id.tv_creditor, "field 'mTvCreditor'", TextView.class);
        fragment.mEtCreditor = Utils.findRequiredViewAsType(source, R.id.et_creditor, "field 'mEtCreditor'", CustomEditText.class);
        // Found once as a plain view and then cast, so the same instance serves as both the field
        // and the click target.
        View contactIcon = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'onViewClicked'");
        fragment.mIvContact = Utils.castView(contactIcon, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
        contactButton = contactIcon;
        contactIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });

        View nextView = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        fragment.mBtnNext = Utils.castView(nextView, R.id.btn_next, "field 'mBtnNext'", Button.class);
        nextButton = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        InviteFragment fragment = this.fragment;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;
        fragment.mTvCreditor = null;
        fragment.mEtCreditor = null;
        fragment.mIvContact = null;
        fragment.mBtnNext = null;

        contactButton.setOnClickListener(null);
        contactButton = null;

        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
