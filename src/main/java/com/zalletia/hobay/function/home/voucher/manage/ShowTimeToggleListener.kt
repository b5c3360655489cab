/*
 * Each click flips the layout between visible and gone and swaps the icon's background to match.
 */
package com.zalletia.hobay.function.home.voucher.manage

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zalletia.hobay.R

class ShowTimeToggleListener(private val layout: LinearLayout,private val icon: ImageView) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 is View.VISIBLE and 8 is View.GONE, so an INVISIBLE layout matches neither branch and
        // stays unchanged.
        when(layout.visibility){
            0 -> {
                layout.visibility = View.GONE
                icon.setBackgroundResource(R.drawable.ic_voucher_manage_show)
            }
            8 -> {
                layout.visibility = View.VISIBLE
                icon.setBackgroundResource(R.drawable.ic_voucher_manage_hide)
            }
        }
    }
}
