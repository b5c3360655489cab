/*
 * Success page shown after the auction deposit is settled. openSuccessPage puts infoId in a bundle
 * and asks the host activity to show this fragment, titled with the system hint string. The
 * go-to-hall button posts that infoId on RxBus under code 17 when arguments exist, then closes the
 * page.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.event.RxBus;

public class AuctionPayBailSuccessFrag extends BaseFragment {


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_paybail_success;
    }

    public static void openSuccessPage(BaseActivity activity, long infoId) {
        Bundle bundle = new Bundle();
        bundle.putLong("infoId", infoId);
        activity.startFragment(activity.getString(R.string.system_hint)
                , AuctionPayBailSuccessFrag.class, bundle);
    }

    @OnClick(R.id.tvGotoHall)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvGotoHall) {
            // Arguments exist when the page was opened through openSuccessPage. Without them no
            // event is posted, but the page still closes.
            if (getArguments() != null) {
                long infoId = getArguments().getLong("infoId");
                RxBus.getInstance().post(17, infoId);
            }
            finishPage();
        }
    }

    @Override
    public void initView() {

    }
}
