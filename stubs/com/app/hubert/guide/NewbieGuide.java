// Stand-in for NewbieGuide (com.app.hubert.guide): a guide of highlighted areas over a screen, shown once per label.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    /** The preferences that keep, per label, how many times its guide was shown. */
    public static final String PREFS = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    /** Forgets that the label's guide was shown, so it shows again. */
    public static void resetLabel(Context context, String label) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(label, 0).apply();
    }
}
