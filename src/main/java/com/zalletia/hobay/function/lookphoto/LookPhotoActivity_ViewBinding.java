/*
 * Connects LookPhotoActivity's pager and indicator fields to views found by id, and clears them on
 * unbind. Looking up views when the binding is constructed means they must already be inflated;
 * unbinding twice throws.
 */
package com.zalletia.hobay.function.lookphoto;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class LookPhotoActivity_ViewBinding implements Unbinder {
    private LookPhotoActivity target;

    public LookPhotoActivity_ViewBinding(LookPhotoActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public LookPhotoActivity_ViewBinding(LookPhotoActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has the wrong type; the text names the field in
        // that error.
        target.mVpLookPhoto = Utils.findRequiredViewAsType(source, R.id.vp_look_photo, "field 'mVpLookPhoto'", ViewPager.class);
        target.mTvIndicator = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    }

    @Override public void unbind() {
        LookPhotoActivity target = this.target;
        // Throws on a second unbind, since the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are set to null, so this binding no longer holds
        // the activity.
        this.target = null;

        target.mVpLookPhoto = null;
        target.mTvIndicator = null;
    }
}
