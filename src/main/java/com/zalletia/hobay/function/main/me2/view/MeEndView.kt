/*
 * Builds the closing section of the "me" page. Its two entries either place a service call through
 * the listener's presenter or open the help center page in a web view.
 */
package com.zalletia.hobay.function.main.me2.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.callServicePhone
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.function.webview.WebViewUrls

class MeEndView(viewGroup: ViewGroup, private val click: MeClickListener) : BaseMeView() {

    private val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_me_end, viewGroup)

    init {
        // These two ids are exactly the cases that onClick handles.
        clicks(cn.tanpinhui.R.id.tv_call, R.id.tv_help)
    }

    fun getClick() = click

    override fun onClick(view: View?) {
        when (view?.id) {
            cn.tanpinhui.R.id.tv_call -> {
                click.getPresenter().callServicePhone()
            }
            R.id.tv_help -> {
                // The page opens at the help center URL, with the Chinese help center label as its
                // title.
                WebViewActKT.start(click.getBaseActivity(), WebViewUrls.HELP_CENTER, "帮助中心")
            }
        }
    }

    override fun getBaseView(): View {
        return view
    }
}
