/*
 * Connects FriendsSearchAct's annotated view fields and its onViewClicked handler to a layout's
 * views, and undoes that in unbind. The constructor looks each view up by id, casts it to the
 * field's type and assigns it. unbind clears the same fields and listeners, and may run only once.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class FriendsSearchAct_ViewBinding implements Unbinder {
    private FriendsSearchAct target;

    private View viewEtSearch;
    private View viewIvBack;

    @UiThread
    public FriendsSearchAct_ViewBinding(FriendsSearchAct target) {
        // With no root given, views are looked up under the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendsSearchAct_ViewBinding(final FriendsSearchAct target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the message names the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops rapid repeat taps, so one press gives one onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        viewEtSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRcyFriendSearch = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rcy_friend_search, "field 'mRcyFriendSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsSearchAct target = this.target;
        // Reading and clearing target first makes a second unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtSearch = null;
        target.mRcyFriendSearch = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewEtSearch.setOnClickListener(null);
        viewEtSearch = null;
    }
}
