/*
 * Connects EditClientFrag's annotated fields to views in the inflated layout, sends clicks to its
 * onViewClicked, and undoes both on unbind. The constructor finds each required view by id and
 * casts it to the field's type. For the nine clickable ids it also keeps the view and attaches a
 * debouncing listener that forwards to target.onViewClicked. unbind nulls the target's twelve view
 * fields and removes those nine listeners. It can run only once, because it clears target first
 * and a second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.client.details;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.ruffian.library.widget.RTextView;

public class EditClientFrag_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private EditClientFrag target;

    /**
     * Views that carry a click listener, kept only so unbind can detach it.
     */
    private View addImageView;
    private View editNameView;
    private View editPhoneView;
    private View editCompanyView;
    private View positionView;
    private View selectAddressView;
    private View editAddressView;
    private View saveView;
    private View imgCardView;

    /**
     * source is the inflated root view. Every lookup is required, so a missing id or a wrong view
     * type fails here rather than later when the field is used.
     */
    public EditClientFrag_ViewBinding(EditClientFrag target, View source) {
        this.target = target;

        View view;
        // The description text names the field and the method, and appears in the exception if the
        // id is missing from source.
        view = Utils.findRequiredView(source, R.id.add_image, "field 'mAddImage' and method 'onViewClicked'");
        target.mAddImage = Utils.castView(view, R.id.add_image, "field 'mAddImage'", TextView.class);
        addImageView = view;
        // The debouncing listener drops a tap that arrives right after another, then passes the
        // view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Label views are bound for their text only and get no click listener, matching their
        // absence from onViewClicked's id list.
        target.mTvName = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_name, "field 'mEditName' and method 'onViewClicked'");
        target.mEditName = Utils.castView(view, R.id.edit_name, "field 'mEditName'", EditText.class);
        editNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPhone = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone' and method 'onViewClicked'");
        target.mEditPhone = Utils.castView(view, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
        editPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCompany = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_company, "field 'mTvCompany'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_company, "field 'mEditCompany' and method 'onViewClicked'");
        target.mEditCompany = Utils.castView(view, R.id.edit_company, "field 'mEditCompany'", EditText.class);
        editCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up with an id from a different R class than most ids here. It is the same class
        // used for the labels and in onViewClicked's list, so the layout must contain that id.
        view = Utils.findRequiredView(source, cn.tanpinhui.R.id.position, "field 'mPosition' and method 'onViewClicked'");
        target.mPosition = Utils.castView(view, cn.tanpinhui.R.id.position, "field 'mPosition'", EditText.class);
        positionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_address, "field 'mSelectAddress' and method 'onViewClicked'");
        target.mSelectAddress = Utils.castView(view, R.id.select_address, "field 'mSelectAddress'", TextView.class);
        selectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_address, "field 'mEditAddress' and method 'onViewClicked'");
        target.mEditAddress = Utils.castView(view, R.id.edit_address, "field 'mEditAddress'", EditText.class);
        editAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save button is bound as an RTextView, so castView requires that type in the layout.
        view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", RTextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_card, "field 'mImgCard' and method 'onViewClicked'");
        target.mImgCard = Utils.castView(view, R.id.img_card, "field 'mImgCard'", ImageView.class);
        imgCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditClientFrag target = this.target;
        // On a second call target is already null, so this throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding the old views after its view is
        // destroyed.
        target.mAddImage = null;
        target.mTvName = null;
        target.mEditName = null;
        target.mTvPhone = null;
        target.mEditPhone = null;
        target.mTvCompany = null;
        target.mEditCompany = null;
        target.mPosition = null;
        target.mSelectAddress = null;
        target.mEditAddress = null;
        target.mSave = null;
        target.mImgCard = null;

        // Each listener references the target, so it is removed before the view reference is
        // dropped.
        addImageView.setOnClickListener(null);
        addImageView = null;
        editNameView.setOnClickListener(null);
        editNameView = null;
        editPhoneView.setOnClickListener(null);
        editPhoneView = null;
        editCompanyView.setOnClickListener(null);
        editCompanyView = null;
        positionView.setOnClickListener(null);
        positionView = null;
        selectAddressView.setOnClickListener(null);
        selectAddressView = null;
        editAddressView.setOnClickListener(null);
        editAddressView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        imgCardView.setOnClickListener(null);
        imgCardView = null;
    }
}
