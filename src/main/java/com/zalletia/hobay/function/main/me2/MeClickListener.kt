/*
 * Declares what the profile tab's click handlers need from their host: activity, presenter, the
 * person dialog and screen navigation.
 */
package com.zalletia.hobay.function.main.me2

import android.content.Intent
import android.os.Bundle
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment

interface MeClickListener {

    fun getBaseActivity(): BaseActivity

    fun getPresenter(): Me2Presenter

    fun showPersonDialog()

    fun startCommon(title: String, cls: Class<out BaseFragment>, bundle: Bundle? = null, requestCode: Int = 0)

    fun startAct(intent: Intent, bundle: Bundle? = null, requestCode: Int = 0)

    /**
     * Opens the fragment through startCommon with no bundle and request code 0.
     */
    fun startAct(title: String, cls: Class<out BaseFragment>) = startCommon(title, cls)

}
