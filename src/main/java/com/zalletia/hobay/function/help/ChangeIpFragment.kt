/*
 * Lets the user point the app at another server and then restarts the app. Each preset label, or
 * the typed text, goes to ChannelConfig.UrlBuilder.setServer. After that, restartApplication
 * clears the image cache and relaunches the app in a fresh process.
 */
package com.zalletia.hobay.function.help

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.module.config.ChannelConfig
import com.zalletia.hobay.utils.image.ImageLoader

class ChangeIpFragment : BaseFragment() {

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.tv_88).setOnClickListener {
            ChannelConfig.UrlBuilder.setServer("88")
            restartApplication()
        }


        requireView().findViewById<TextView>(R.id.tv_83).setOnClickListener {
            ChannelConfig.UrlBuilder.setServer("83")
            restartApplication()
        }

        requireView().findViewById<TextView>(R.id.tv_line_test).setOnClickListener {
            ChannelConfig.UrlBuilder.setServer(ChannelConfig.UrlBuilder.getTestServer())
            restartApplication()
        }

        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            val editText = requireView().findViewById<EditText>(R.id.et)
            // The typed text is used as-is, with no trimming or checking.
            ChannelConfig.UrlBuilder.setServer(editText.text.toString())
            restartApplication()
        }
    }

    private fun restartApplication() {
        ImageLoader.clear()

        // The relaunch waits 400 ms on this view's handler; the view only supplies the message
        // queue.
        requireView().findViewById<TextView>(R.id.tv_83).postDelayed({
            val intent = mActivity.packageManager.getLaunchIntentForPackage(mActivity.packageName)
            intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mActivity.startActivity(intent)
            // Exiting the process after starting the launch activity makes the app start again in
            // a new process.
            System.exit(0)
        }, 400)

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun initData() {


    }

    override fun getLayoutResId() = R.layout.frag_change_ip
}
