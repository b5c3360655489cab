/*
 * Hosts TaskCenterFragment in a framed page with a title and a back button;
 * TaskCenterLauncher.start opens this page from any Context.
 */
package com.zalletia.hobay.function.home.taskcenter.home

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.home.taskcenter.fragment.TaskCenterFragment

/**
 * The task centre as a page of its own.
 */
class TaskCenterActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.act_title_frame

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.taskcenter)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // Each run of configViews puts a new fragment into fl_container, replacing whatever was
        // there.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, TaskCenterFragment()).commit()
    }

    object TaskCenterLauncher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TaskCenterActivity::class.java))
        }
    }
}
