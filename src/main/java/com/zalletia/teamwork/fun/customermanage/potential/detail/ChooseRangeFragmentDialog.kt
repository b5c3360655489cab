/*
 * Shows a two-choice dialog without a title bar, and a tap on either option runs that option's
 * listener, if one is set, with the tapped TextView and then dismisses. start shows a new instance
 * and returns it, so callers set the listeners on the returned dialog after show has been called.
 * A lazy view cache is cleared in onDestroyView.
 */
package com.zalletia.teamwork.`fun`.customermanage.potential.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.tanpinhui.R

class ChooseRangeFragmentDialog : DialogFragment() {

    private var allClickListener: ((View) -> Unit)? = null

    private var pointClickListener: ((View) -> Unit)? = null

    fun setAllClickListener(mALLClick: (View) -> Unit) {
        this.allClickListener = mALLClick

    }

    fun setPointClickListener(mPointClick: (View) -> Unit) {
        this.pointClickListener = mPointClick
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val retView = inflater.inflate(R.layout.dialog_voucherpublish_type, null, false)
        // The dialog already exists when onCreateView runs, so the title feature can be dropped
        // here before the content view is attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)

        val tvAll = retView.findViewById<TextView>(R.id.tvALL)
        val tvPoint = retView.findViewById<TextView>(R.id.tvPoint)

        tvAll.setOnClickListener {
            allClickListener?.invoke(tvAll)
            // Dismissal happens even when no listener was set for this option.
            dismiss()
        }

        tvPoint.setOnClickListener {
            pointClickListener?.invoke(tvPoint)
            dismiss()
        }

        return retView
    }






    companion object Factory {

        @JvmStatic
        fun start(fragmentManager: FragmentManager): ChooseRangeFragmentDialog {
            val dialog = ChooseRangeFragmentDialog()
            dialog.show(fragmentManager, "")
            return dialog
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(resId: Int): View? {
        val hashMap = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }
        return hashMap[resId] ?: (view?.findViewById<View>(resId).also {
            hashMap[resId] = it
        })
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops views of the destroyed hierarchy, so a recreated view is searched afresh.
        clearViewCache()
    }
}
