/*
 * Shows a full-width, vertically centered dialog with a content text, an optional process line and
 * a share button, whose visibility and constraints depend on the type code. onCreate sizes the
 * window first, then inflates the layout, then rearranges views for the given type, and last sets
 * the content text and share click. Any type outside the four codes keeps the layout as inflated.
 * A null share makes the button do nothing.
 */
package com.zalletia.hobay.function.application.zero.detail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.dp
import kotlinx.android.synthetic.main.dialog_zero_detail.*

class ZeroDetailDialog(
        context: Context,
        val type: Int,
        val content: CharSequence,
        val process: CharSequence? = null,
        val share: ((dialog: Dialog) -> Unit)? = null)
    : Dialog(context, R.style.SelectStyle) {

    // Codes accepted by the type constructor argument and matched in onCreate.
    companion object Factory {
        @JvmStatic
        val TYPE_1 = 1
        val TYPE_12 = 2
        val TYPE_123 = 3
        val TYPE_FIRST_TIME = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero decor padding plus MATCH_PARENT width lets the dialog span the screen width, while
        // the height wraps the content.
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes.let { p ->
                p.width = WindowManager.LayoutParams.MATCH_PARENT
                p.height = WindowManager.LayoutParams.WRAP_CONTENT
                p.gravity = Gravity.CENTER
                // Assigning the attributes back is what applies the edited params to the window.
                it.attributes = p
            }
        }
        setContentView(R.layout.dialog_zero_detail)
        super.setCanceledOnTouchOutside(true)

        when (type) {
            TYPE_12 -> {
                // Type 2 keeps content and share but drops the process line.
                tv_process.visibility = View.GONE
            }
            TYPE_1 -> {
                tv_share.visibility = View.GONE
                tv_process.visibility = View.GONE

                //调整布局，不然垂直居中有问题
                val constraintSet = ConstraintSet()
                constraintSet.clone(cl)

                // Clearing every tv_share constraint removes it as an anchor, so it can no longer
                // pull tv_content off center.
                constraintSet.clear(R.id.tv_share)

                // Pinning both the top and the bottom to the parent centers tv_content vertically.
                constraintSet.connect(R.id.tv_content, TOP, R.id.cl, TOP, 0)
                constraintSet.connect(R.id.tv_content, BOTTOM, R.id.cl, BOTTOM, 0)
                constraintSet.applyTo(cl)
            }
            TYPE_123 -> {
                // Only this type fills the process line. A null process shows empty text.
                tv_process.text = process
            }
            TYPE_FIRST_TIME -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(cl)

                // tv_content and tv_process lose all their constraints, and tv_share loses only
                // its vertical ones.
                constraintSet.clear(R.id.tv_content)
                constraintSet.clear(R.id.tv_share, BOTTOM)
                constraintSet.clear(R.id.tv_share, TOP)
                constraintSet.clear(R.id.tv_process)

                // Anchors share 46 dp above the parent bottom. The left and right links below
                // center it horizontally.
                constraintSet.connect(R.id.tv_share, BOTTOM, R.id.cl, BOTTOM, 46.dp)

                constraintSet.connect(R.id.tv_share, LEFT, R.id.cl, LEFT, 0)
                constraintSet.connect(R.id.tv_share, RIGHT, R.id.cl, RIGHT, 0)
                constraintSet.applyTo(cl)
            }
        }

        tv_content.text = content
        // Taps inside the fast-click window are dropped. The callback receives this dialog.
        tv_share.setOnClickListener { if (!FastClickUtils.getInstance().isFastClick) share?.invoke(this) }
    }


}
