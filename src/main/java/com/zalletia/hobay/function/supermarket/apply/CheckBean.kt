package com.zalletia.hobay.function.supermarket.apply

import android.os.Parcel
import android.os.Parcelable

/**
 * A supermarket application waiting for review (or refused, with the reason) as the check page
 * shows it.
 */
class CheckBean() : Parcelable {
    var id: Long = 0
    var storageId: Long = 0
    var isNew: Boolean = false
    var inReview: Boolean = true
    var reason: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        storageId = parcel.readLong()
        isNew = parcel.readByte() != 0.toByte()
        inReview = parcel.readByte() != 0.toByte()
        reason = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(storageId)
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeByte(if (inReview) 1 else 0)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckBean> {
        override fun createFromParcel(parcel: Parcel): CheckBean = CheckBean(parcel)
        override fun newArray(size: Int): Array<CheckBean?> = arrayOfNulls(size)
    }
}
