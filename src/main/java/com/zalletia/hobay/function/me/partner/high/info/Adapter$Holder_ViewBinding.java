/*
 * Looks up the five row views of a partner ranking holder by resource id and stores them in the
 * holder's fields when constructed. unbind clears those fields again and may run only once per
 * binding.
 */
package com.zalletia.hobay.function.me.partner.high.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Adapter$Holder_ViewBinding implements Unbinder {
    private Adapter.Holder target;

    public Adapter$Holder_ViewBinding(Adapter.Holder target, View source) {
        this.target = target;

        // Each lookup is required, so a row layout missing any of these ids fails here at
        // construction rather than later, when bindItem writes to a null field.
        target.mIvRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'mIvRanking'",
                ImageView.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.iv_header, "field 'mIvHeader'",
                CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_name, "field 'mTvName'",
                TextView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_company_name,
                "field 'mTvCompanyName'", TextView.class);
        target.mTvCash = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_cash, "field 'mTvCash'",
                TextView.class);
    }

    @Override
    public void unbind() {
        Adapter.Holder target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means any later unbind fails the check above.
        this.target = null;

        target.mIvRanking = null;
        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvCompanyName = null;
        target.mTvCash = null;
    }
}
