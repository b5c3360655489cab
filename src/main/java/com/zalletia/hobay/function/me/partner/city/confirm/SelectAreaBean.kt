package com.zalletia.hobay.function.me.partner.city.confirm

import android.os.Parcel
import android.os.Parcelable

/**
 * The areas picked to represent: their names, the deposit for all of them and their ids joined by
 * commas.
 */
class SelectAreaBean(val areaName: String?, val money: Double, val aeraIds: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readDouble(), parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(areaName)
        parcel.writeDouble(money)
        parcel.writeString(aeraIds)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectAreaBean> {
        override fun createFromParcel(parcel: Parcel): SelectAreaBean = SelectAreaBean(parcel)

        override fun newArray(size: Int): Array<SelectAreaBean?> = arrayOfNulls(size)
    }
}
