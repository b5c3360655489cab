/*
 * Shows a one-time guide overlay while the saved flag barter_first_enter is true or unset. It
 * inflates the ViewStub and positions a CustomOvalView background from the given offsets and the
 * anchor's measured text. It also places a dotted-line image relative to that background by
 * setting its layout margins. Pressing tv_confirm hides the overlay and stores false, so later
 * calls do nothing.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide;

import android.graphics.Rect;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.tanpinhui.R;

import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.CustomOvalView;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.SpHelper;

public class GuideTipHelper {
    private ViewStub viewStub;

    public GuideTipHelper(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    public void showGuide(TextView tvAnchor, int scrollMarginTop, int offset, int tipWidth) {
        // The default of true means the guide shows whenever no value has been stored yet.
        if (SpHelper.getInstance().getBoolean("barter_first_enter", true)) {
            final View root = viewStub.inflate();
            root.findViewById(R.id.tv_confirm).setOnClickListener((view) -> {
                GuideTipHelper.dismissGuide(root, view);
            });
            CustomOvalView bgView = root.findViewById(com.zalletia.hobay.R.id.ov_back);

            //圆弧起始点
            float margin = DensityUtils.dp2px(10.0F);
            // Example: with margin 10dp as 30px on a 3x screen, scrollMarginTop 200 and offset 50,
            // oval1StartX is 170 and oval1StartY is 50 + 60 + 170 = 280.
            float oval1StartX = scrollMarginTop - margin;
            float oval1StartY = offset + margin * 2.0F + oval1StartX;
            bgView.setTopBottom(oval1StartX, oval1StartY);

            // The anchor's text is set after the guide, so the count of an empty pick is measured.
            String anchorText = Html.fromHtml(tvAnchor.getContext().getString(com.zalletia.hobay.R.string.barter_select_category_already_selected, 0, 0, 0)).toString();
            float anchorWidth = measureTextWidth(tvAnchor, anchorText);
            float anchorHeight = measureTextHeight(tvAnchor, anchorText);
            // Centres two anchor text heights plus 2dp within tipWidth. With tipWidth 300, a
            // height of 40 and 2dp as 6px, oval2StartY is (300 - 86) / 2 = 107.
            float oval2StartY = (tipWidth - (anchorHeight * 2 + DensityUtils.dp2px(2.0F))) / 2f;
            bgView.setOffsetAndSize(tipWidth, oval2StartY, anchorHeight, anchorWidth);

            ImageView ivDottedLine = root.findViewById(com.zalletia.hobay.R.id.iv_dotted_line);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivDottedLine.getLayoutParams();
            // Adding .5 before the int cast rounds each float margin to the nearest pixel.
            layoutParams.bottomMargin = (int) (tipWidth - oval2StartY - anchorHeight / 2f + .5);
            // Places the line's start 24dp to the right of the value from getO2Left plus the
            // anchor text width.
            layoutParams.leftMargin = (int) (bgView.getO2Left() + anchorWidth + DensityUtils.dp2px(24.0F) + .5);
            layoutParams.topMargin = (int) (oval1StartY + .5);
        }
    }

    private static void dismissGuide(View root, View view) {
        root.setVisibility(View.GONE);
        // Storing false here is what stops showGuide from inflating the overlay on later entries.
        SpHelper.getInstance().putBoolean("barter_first_enter", false);
    }

    /**
     * getTextBounds returns the tight bounds of the string in the TextView's current paint, which
     * can differ from measureText's advance width.
     */
    private float measureTextWidth(TextView tv, String text) {
        Rect bounds = new Rect();
        tv.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private float measureTextHeight(TextView tv, String text) {
        Rect bounds = new Rect();
        tv.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
