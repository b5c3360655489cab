package com.zalletia.hobay.function.supermarket.search

import android.os.Parcel
import android.os.Parcelable

/**
 * What the supermarket search page searches: type 1 the goods of one supermarket (storageId), 2
 * the goods of every supermarket, 3 those of the user's own; keyword names its search history.
 */
class SearchBean(var type: Int = 2, var keyword: String? = null, var storageId: Long? = null) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readValue(Long::class.java.classLoader) as? Long)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(keyword)
        parcel.writeValue(storageId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchBean> {
        override fun createFromParcel(parcel: Parcel): SearchBean = SearchBean(parcel)
        override fun newArray(size: Int): Array<SearchBean?> = arrayOfNulls(size)
    }
}
