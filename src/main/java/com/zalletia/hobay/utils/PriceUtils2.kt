package com.zalletia.hobay.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object PriceUtils2 {

    fun price(price: Double?, type: String?) {
        LogUtils.log(type)
    }

    private val tenThousand: Double = 1.0 * 10000
    private val hundredMillion: Double = tenThousand * tenThousand
    private val format: DecimalFormat = DecimalFormat("#,##0.00").apply {
        maximumFractionDigits = 2
        groupingSize = 3//每三位以逗号进行分隔
        // FLOOR truncates and never rounds up, e.g. 1234.567 shows as "1,234.56" and 0.999 as
        // "0.99".
        roundingMode = RoundingMode.FLOOR//设置舍入模式
    }
    private val oneDecimalFormat: DecimalFormat = DecimalFormat("#0.0").apply {
        maximumFractionDigits = 1
        roundingMode = RoundingMode.FLOOR//设置舍入模式
    }

    /**
     * 通用金额格式化方法
     * @param price 原始金额
     */
    fun amount(price: Double?): String {
        if (price == null) return ""
        return amountFormat.format(price)
    }

    private val amountFormat: DecimalFormat = DecimalFormat("#0.00").apply {
        // HALF_UP with no grouping, e.g. 0.125 gives "0.13" and 12345.6 gives "12345.60".
        roundingMode = RoundingMode.HALF_UP
    }
    /**
     * 将金额以每三位逗号分隔的方式进行格式化
     */
    fun formatPrice(price: Double?): String {
        if (price == null)
            return ""
        return format.format(price)
    }

    /**
     * Same as formatPrice, thousands grouped.
     */
    @JvmStatic
    fun formatGrouped(price: Double?): String = formatPrice(price)

    fun salesDisplay(num: Int): String {
        return if (num < 1000) {
            num.toString()
        } else "${num / 1000}k"
    }

    fun salesDisplay(num: String, overTitle: String = ""): String {
        return try {
            val n = num.toLong()
            // Negative counts and text that does not parse as a Long both show as "0".
            if (n < 0) {
                return "0"
            }
            if (n < 10000) {
                n.toString()
            } else overTitle + (n / 10000) + "w"

        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * @see formatPrice 超过一百万之后格式化成万亿
     */
    fun formatPriceMillion(price: Double?): String {
        if (price == null) {
            return ""
        }
        // Values below 1,000,000 keep full digits; larger values are shortened to 万 or 亿.
        return if (price < 100 * tenThousand) {
            formatPrice(price)
        } else {
            moreMillion(price)
        }
    }
    /**
     * @see PriceUtils.formatPrice 超过一百万之后格式化成万亿
     */
    fun formatPriceMillionNormal(price: Double?): String {
        if (price == null) {
            return ""
        }
        return if (price < 100 * tenThousand) {
            PriceUtils.formatPrice(price)
        } else {
            moreMillion(price)
        }
    }

    private fun moreMillion(price: Double?): String {
        if (price == null || price < 100 * tenThousand) {
            return ""
        }
        var unit = "万"
        var divider = tenThousand
        // The test is strictly greater, so exactly 100,000,000 shows as "10000.0万".
        if (price > hundredMillion) {
            divider = hundredMillion
            unit = "亿"
        }
        // For example, 2,345,678 / 10,000 = 234.5678, which shows as "234.5万" with one floored
        // decimal.
        val t = price / divider
        return oneDecimalFormat.format(t) + unit
    }

    /**
     * A count as shown on cards: below ten thousand as it is, above in 万 with one decimal
     * (12345 gives "1.2万").
     */
    @JvmStatic
    fun formatCount(count: Int): String = formatTenThousands(count.toLong(), "")

    /**
     * Like formatCount, with a prefix before counts of ten thousand and more: 15000 and "超"
     * give "超1.5万".
     */
    @JvmStatic
    fun formatTenThousands(count: Long, over: String): String {
        if (count < 10000) return count.toString()
        return over + DecimalFormat("0.#").apply { roundingMode = RoundingMode.FLOOR }.format(count / tenThousand) + "万"
    }

    /**
     * A price with at most two decimals and no trailing zeros: 12.50 gives "12.5", 12.00 gives
     * "12"; null gives null.
     */
    @JvmStatic
    fun formatPriceSmart(price: Double?): String? {
        price ?: return null
        return DecimalFormat("0.##").apply { roundingMode = RoundingMode.FLOOR }.format(price)
    }
}
