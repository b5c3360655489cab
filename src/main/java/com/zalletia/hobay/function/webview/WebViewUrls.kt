package com.zalletia.hobay.function.webview

import com.zalletia.hobay.module.config.UrlBuilder

/**
 * The web pages the app opens in WebViewActKT, on the web host of the kept server.
 */
object WebViewUrls {
    @JvmField
    val HELP_CENTER = UrlBuilder.buildUrl("help/center")

    @JvmField
    val SCHOOL = UrlBuilder.buildUrl("help/school")

    @JvmField
    val PC_INTRO = UrlBuilder.buildUrl("pc/intro")

    @JvmField
    val PC_SHOP_INTRO = UrlBuilder.buildUrl("pc/shop-intro")

    @JvmField
    val INVITATION = UrlBuilder.buildUrl("invitation")

    @JvmField
    val COMPANY_INVITE = UrlBuilder.buildUrl("invitation/company")

    @JvmField
    val CREDIT_DETAIL = UrlBuilder.buildUrl("credit/detail")

    /**
     * The shared page of a bargain (0元购) product, id appended.
     */
    @JvmField
    val ZERO_SHARE_URL = UrlBuilder.buildUrl("zero/detail?id=")

    @JvmField
    val SUPERMARKET_INTRO = UrlBuilder.buildUrl("super/intro")

    @JvmField
    val ASSETS_QUESTION = UrlBuilder.buildUrl("help/assets")

    /**
     * What the employee's wage offsets are (SalaryOffsetPersonalFragment's help).
     */
    @JvmField
    val SALARY_PERSONAL_HELPER = UrlBuilder.buildUrl("help/salary")
}
