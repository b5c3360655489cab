/*
 * Binds the tv_information TextView into an InformationAdapter.MyHolder and clears it on unbind;
 * the lookup throws if the id is absent or the view is not a TextView.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class InformationAdapter$MyHolder_ViewBinding implements Unbinder {
    private InformationAdapter.MyHolder target;

    /**
     * There is only a two-argument form because the holder has no window, so the caller must pass
     * the item view to search.
     */
    public InformationAdapter$MyHolder_ViewBinding(InformationAdapter.MyHolder target, View source) {
        this.target = target;

        target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformation'", TextView.class);
    }

    @Override
    public void unbind() {
        InformationAdapter.MyHolder target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInformation = null;
    }
}
