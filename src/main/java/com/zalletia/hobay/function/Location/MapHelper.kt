/*
 * Validates map POI search results by the region names they carry.
 */
package com.zalletia.hobay.function.Location

import android.text.TextUtils
import com.amap.api.services.core.PoiItem

class MapHelper {

    companion object {
        /**
         * 只要省市区三个中有一个有值，就要视为合法
         */
        @JvmStatic
        fun legalPoiItem(item: PoiItem?): Boolean {
            // A null item turns every safe call into null, which TextUtils.isEmpty counts as
            // empty, so null yields false.
            return (!TextUtils.isEmpty(item?.provinceName) ||
                    !TextUtils.isEmpty(item?.cityName)    ||
                    !TextUtils.isEmpty(item?.adName))
        }
    }
}
