/*
 * Shows the refusal and opens the company search for a new application. A successful search result
 * closes this page.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import android.app.Activity;
import android.content.Intent;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.SearchCompanyActivity;

/**
 * The user's request to join a company was refused: he may apply again (SearchCompanyActivity).
 */
public class ApplyFailFragment extends BaseFragment {
    private static final int REQUEST_SEARCH_COMPANY = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.frag_apply_fail;
    }

    @Override
    public void configViews() {
        requireView().findViewById(R.id.btn_join).setOnClickListener(v -> SearchCompanyActivity.startForResult(this, REQUEST_SEARCH_COMPANY));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request closes the page; backing out of the search leaves it
        // open.
        if (requestCode == REQUEST_SEARCH_COMPANY && resultCode == Activity.RESULT_OK) {
            finishPage();
        }
    }
}
