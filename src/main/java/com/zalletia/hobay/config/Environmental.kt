/*
 * Holds the app's build-specific configuration as a singleton. `bean` is built once, on first
 * access: one of the two `apply` functions fills an `AppConfig`, which is then passed to
 * `DynamicEnvironmentalBean.init`. The getters read app name, launcher icon and third-party
 * account settings from that instance. The `reset` functions swap the default brand words in
 * display text for the configured ones. `getDrawResource` resolves drawables by name, preferring a
 * `_tph` variant. The private helpers build the tab icon and text-colour selectors.
 */
package com.zalletia.hobay.config

import android.graphics.drawable.StateListDrawable
import android.content.res.ColorStateList
import android.text.TextUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.DynamicEnvironmentalBean
import com.zalletia.hobay.module.config.IPAddress
import com.zalletia.hobay.module.config.IPAddressTPH

object Environmental {
    /**
     * This is the word that `resetAppName` searches for and replaces in text.
     */
    private var defaultAppName: String = "焕呗"

    val partnerName: String = "焕商"

    val bean: AppConfig by lazy {
        // `DynamicEnvironmentalBean.init` runs only after the branch has filled the config, so it
        // sees the finished values.
        AppConfig().apply {
            // build flavour
            when ("tph") {
                "tph" -> {
                    applyTphConfig(this)
                }
                else -> {
                    applyReleaseConfig(this)
                }
            }
            DynamicEnvironmentalBean.init(this)
        }
    }

    val appName: String?
        get() = bean.appName

    /**
     * The feature switches (supermarket ...) of the running build.
     */
    fun getBean2(): DynamicEnvironmentalBean = DynamicEnvironmentalBean.getInstance()

    val appIcon: Int
        get() = bean.index

    val account: ConfigHelper
        get() = bean.helper

    /**
     * Returns `text` unchanged when it is null or empty, when `appName` is null or empty, or when
     * `appName` equals the default. Otherwise every occurrence of the default is replaced: with
     * `appName` "A", "登录焕呗" becomes "登录A".
     */
    fun resetAppName(text: String?): String? {
        if (TextUtils.isEmpty(text)) return text
        val name = appName
        if (TextUtils.isEmpty(name)) return text
        if (TextUtils.equals(defaultAppName, name)) return text
        return text?.replace(defaultAppName, name ?: "")
    }

    /**
     * The replacement is taken from `bean.defaultValue`. The tph config sets it to "檀商", so "焕商会员"
     * becomes "檀商会员". The release config sets it to `partnerName`, so text is returned at the
     * equality check unchanged.
     */
    fun resetPartnerName(text: String?): String? {
        if (TextUtils.isEmpty(text)) return text
        val name = bean.defaultValue
        if (TextUtils.isEmpty(name)) return text
        if (TextUtils.equals(partnerName, name)) return text
        return text?.replace(partnerName, name ?: "")
    }

    /**
     * `getIdentifier` returns 0 when no resource matches. For "ic_x", "ic_x_tph" is tried first,
     * then "ic_x"; the result is 0 if neither exists or if `name` is null.
     */
    fun getDrawResource(name: String?): Int {
        if (name == null) return 0
        val resources = App.getsInstance().resources
        val packageName = App.getsInstance().packageName

        // prefer the "_tph" variant, fall back to the plain resource
        return resources.getIdentifier("${name}_tph", "drawable", packageName).let { tphRes ->
            if (tphRes != 0) {
                tphRes
            } else {
                resources.getIdentifier(name, "drawable", packageName)
            }
        }
    }

    private fun applyReleaseConfig(bean: AppConfig) {
        bean.index = R.mipmap.ic_launcher_hobay
        bean.ipAddress = IPAddress("release").getBean()
        bean.defaultValue = partnerName
        bean.isShowIcon = false
        bean.helper = ConfigHelper(
            "YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET",
            "YOUR_WEIBO_APP_KEY",
            "YOUR_WEIBO_APP_SECRET",
            "https://api.weibo.com/oauth2/default.html",
            "YOUR_QQ_APP_ID",
            "YOUR_QQ_APP_KEY",
            0,
            0
        )
    }
    
    /**
     * `titles`, `drawables` and `colorStates` each have five entries and are read by index. Entry
     * i of each array describes the same tab, so their order must stay aligned.
     */
    private fun applyTphConfig(bean: AppConfig) {
        bean.isEnabled = true
        bean.index = R.mipmap.ic_launcher_tph
        bean.ipAddress = IPAddressTPH("release").getBean()
        bean.isVisible = true
        bean.isSelected = true
        bean.isShowTitle = false
        bean.isShowIcon = false
        bean.defaultValue = "檀商"
        bean.helper = ConfigHelper(
            "YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET",
            "YOUR_WEIBO_APP_KEY",
            "YOUR_WEIBO_APP_SECRET",
            "https://api.weibo.com/oauth2/default.html",
            "YOUR_QQ_APP_ID",
            "YOUR_QQ_APP_KEY",
            0,
            0
        )

        bean.titles = arrayOf("首页", "信用", "消息", "发布", "我的")
        bean.drawables = arrayOf(
            makeStateDrawable(R.drawable.ic_home_select_tph, R.drawable.ic_home_tph),
            makeStateDrawable(R.drawable.ic_home_c_select_tph, R.drawable.ic_home_c_tph),
            makeStateDrawable(R.drawable.ic_home_m_select_tph, R.drawable.ic_home_m_tph),
            makeStateDrawable(R.drawable.ic_home_p_select_tph, R.drawable.ic_home_p_tph),
            makeStateDrawable(R.drawable.ic_home_me_select_tph, R.drawable.ic_home_me_tph)
        )

        bean.colorStates = arrayOf(
            makeColorStateList(R.color.hobay_red, R.color.color_333),
            makeColorStateList(R.color.hobay_red, R.color.color_333),
            makeColorStateList(R.color.hobay_red, R.color.color_333),
            makeColorStateList(R.color.hobay_red, R.color.color_333),
            makeColorStateList(R.color.hobay_red, R.color.color_333)
        )
    }

    /**
     * A StateListDrawable uses the first state set that matches. Pressed is therefore listed
     * before checked, and the empty set, which matches every state, must come last as the
     * unselected fallback. Both pressed and checked show the selected resource.
     */
    private fun makeStateDrawable(selectedResId: Int, unselectedResId: Int): StateListDrawable {
        val drawable = StateListDrawable()
        val selectedDrawable = AppCompatResources.getDrawable(App.getsInstance(), selectedResId)
        val pressedDrawable = AppCompatResources.getDrawable(App.getsInstance(), selectedResId)
        val unselectedDrawable = AppCompatResources.getDrawable(App.getsInstance(), unselectedResId)
        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        drawable.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
        drawable.addState(intArrayOf(), unselectedDrawable)
        return drawable
    }

    private fun makeColorStateList(selectedColorResId: Int, unselectedColorResId: Int): ColorStateList {
        // The three colours line up index by index with the three state sets below. For example, a
        // checked tab gets `hobay_red`, and a tab that is neither pressed nor checked falls
        // through to `color_333`.
        val colors = intArrayOf(
            ContextCompat.getColor(App.getsInstance(), selectedColorResId),
            ContextCompat.getColor(App.getsInstance(), selectedColorResId),
            ContextCompat.getColor(App.getsInstance(), unselectedColorResId)
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        return ColorStateList(states, colors)
    }
}
