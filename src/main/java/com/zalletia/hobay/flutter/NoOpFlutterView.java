/*
 * BaseView whose methods all do nothing; getBaseActivity returns null, so callers must cope with
 * having no activity.
 */
package com.zalletia.hobay.flutter;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseView;

public class NoOpFlutterView implements BaseView {
    @Override
    public void showLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String content) {
    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }
}
