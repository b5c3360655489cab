/*
 * Starts the assets fragment inside CommonActivity, titled with the my_assets string.
 */
package com.zalletia.hobay.function.me.assets;

import android.content.Context;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;

/**
 * Opens the user's assets page.
 */
public class AssetsLauncher {
    public static void start(Context context) {
        CommonActivity.start(context, context.getString(R.string.my_assets), AssetsFragment.class);
    }
}
