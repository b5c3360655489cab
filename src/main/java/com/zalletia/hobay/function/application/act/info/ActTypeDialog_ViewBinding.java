/*
 * Fills ActTypeDialog's list field from the dialog's views and routes the confirm button's
 * debounced clicks to onViewClicked(). unbind() clears both, and it can run only once.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ActTypeDialog_ViewBinding implements Unbinder {
    private ActTypeDialog target;

    private View viewBtnConfirm;

    public ActTypeDialog_ViewBinding(ActTypeDialog target) {
        // Searches the window's decor view, so it must run after the dialog's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ActTypeDialog_ViewBinding(final ActTypeDialog target, View source) {
        this.target = target;

        // Throws if rv_select_city is missing or is not a RecyclerView.
        target.mRvSelectCity = Utils.findRequiredViewAsType(source, R.id.rv_select_city, "field 'mRvSelectCity'", RecyclerView.class);
        // The confirm id is read from cn.tanpinhui.R, while the list id comes from
        // com.zalletia.hobay.R.
        View view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActTypeDialog target = this.target;
        // The first call nulls target, so calling unbind() again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSelectCity = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
