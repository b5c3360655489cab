/*
 * Shows a dialog at the bottom of the screen with a title, a close icon and a single-choice list
 * of text items. A caller builds it with start, which packs the title, items and first selection
 * into arguments, then registers a callback with setListener. onCreateView reads those arguments
 * and fills the list. On a tap it reports the position to the callback and dismisses. onStart then
 * stretches the window across the bottom edge.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment

class ChooseListFragDialog : DialogFragment() {
    lateinit var title: CharSequence
    var selectedPosition: Int = 0
    /**
     * Lazy, so the adapter takes the selectedPosition read from the arguments rather than the
     * default 0.
     */
    val adapter: ChooseListAdapter by lazy { ChooseListAdapter(selectedPosition) }

    /**
     * Returns a new instance that is not shown, instead of setting up this one. The caller must
     * show the returned object and call setListener on it.
     */
    fun start(
        baseFrag: BaseFragment,
        fragmentManager: FragmentManager?,
        title: CharSequence,
        mListData: ArrayList<CharSequence>,
        selectedPosition: Int = 0
    ): ChooseListFragDialog {
        val fragment = ChooseListFragDialog()

        val args = Bundle()
        args.putCharSequence("title", title)
        args.putCharSequenceArrayList("mListData", mListData)
        args.putInt("selectedPosition", selectedPosition) //默认选中的item pos
        fragment.arguments = args
        fragment.setTargetFragment(baseFrag, 10)
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        title = arguments?.getCharSequence("title", "") ?: ""
        selectedPosition = arguments?.getInt("selectedPosition", 0)?:0

        // Touching adapter here creates it with the selectedPosition just read. Creating it
        // earlier would leave the check mark on item 0.
        adapter //初始化adapter

        val v = View.inflate(activity, R.layout.dialog_card_type_picker, null)

        tvTitle = v.findViewById(cn.tanpinhui.R.id.tv_title)
        ivDelete = v.findViewById(cn.tanpinhui.R.id.iv_delete)
        rvDialog = v.findViewById(cn.tanpinhui.R.id.rv_dialog)

        //点击x号时 消失dialogfragment
        ivDelete.setOnClickListener { dialog?.dismiss() }

        tvTitle.text = title

        adapter.setNewData(arguments?.getCharSequenceArrayList("mListData"))
        // This goes through the adapter's override, so the check mark moves before this runs. With
        // no callback set, a tap only dismisses.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                selectedPosition = position
                callback?.invoke(position)
                dismiss()
            }
        })
        rvDialog.adapter = adapter
        rvDialog.layoutManager = LinearLayoutManager(context)

        //设置点击外部时可消失
        dialog?.setCanceledOnTouchOutside(true)
        return v
    }

    /**
     * These are set only in onCreateView, and reading them earlier throws.
     */
    lateinit var tvTitle: TextView
    lateinit var ivDelete: ImageView
    lateinit var rvDialog: RecyclerView

    private var callback: ((Int) -> Unit)? = null

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.bbbbbb)))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)

        val params = window.attributes
        // Anchors the dialog to the bottom edge at full screen width, with the height following
        // the content.
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = params
    }

    fun setListener(callback: ((Int) -> Unit)) {
        this.callback = callback
    }
}
