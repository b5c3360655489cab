/*
 * Shows a centred, full-width dialog listing the rules for publishing a bargain product. The right
 * button runs the click callback and then dismisses the dialog, and the left button only dismisses
 * it. A touch outside the dialog also closes it, without running the callback.
 */
package com.zalletia.hobay.function.application.zero.meZero

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.zalletia.hobay.R

class PublishTipsDialog(context: Context, val click: () -> Unit) : Dialog(context, R.style.ShareStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is called below.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            val dlgwin = window
            // Removing the decor padding and using MATCH_PARENT width lets the dialog span the
            // whole screen width, while its height follows the content.
            dlgwin.decorView.setPadding(0, 0, 0, 0)
            val lp = dlgwin.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dlgwin.attributes = lp
        }
        super.setCanceledOnTouchOutside(true)
        super.setContentView(R.layout.dialog_publish_tip)
        val submit = findViewById<TextView>(R.id.btn_right)
        submit.setOnClickListener {
            // The callback runs before dismiss, so it runs while the dialog is still showing.
            click.invoke()
            super.dismiss()
        }

        val view = findViewById<TextView>(R.id.tv_subtitle)
        view.text = """1、参与砍价0元焕的商家需要具备一定的资质认证条件，并且可用易贝必须大于2万，方可申请参与活动。
2、砍价商品在活动时间内不可下架、编辑，如需调整库存，请联系客服人员。
3、所有商品必须无条件包邮。
4、砍价成功的商品，如在7天内不发货导致订单关闭，将从您的账户扣除商品价值30%的易贝赔付给买家。"""
        val bLeft = findViewById<TextView>(R.id.btn_left)
        bLeft.setOnClickListener {
            super.dismiss()
        }
    }
}
