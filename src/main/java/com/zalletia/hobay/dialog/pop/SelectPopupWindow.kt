/*
 * Shows a popup that is centred horizontally on an anchor view, with its bottom edge at the
 * anchor's top. showUp2 reads back the width and height given to the constructor to place it, and
 * a tap outside the popup dismisses it.
 */
package com.zalletia.hobay.dialog.pop

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.orhanobut.logger.Logger

class SelectPopupWindow(view: View, width: Int, height: Int) : PopupWindow(view, width, height) {

    init {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        isOutsideTouchable = true
        this.setBackgroundDrawable(BitmapDrawable())
    }

    fun showUp2(v: View) {
        val popupWidth = width
        val popupHeight = height

        //获取需要在其上方显示的控件的位置信息
        val location = IntArray(2)
        v.getLocationOnScreen(location)

        Logger.d("SelectPopupWindow  popupWidth:$popupWidth   popupHeight:$popupHeight   location:$location")

        //在控件上方显示
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.width / 2 - popupWidth / 2, location[1] - popupHeight)
    }
}
