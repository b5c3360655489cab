package com.zalletia.hobay.function.supermarket.apply

import android.os.Parcel
import android.os.Parcelable

/**
 * A supermarket application waiting for review (or refused, with the reason) as the check page
 * shows it. The callers set the market as id (home list, notices) or storageId (the form) and
 * the state as isNew (under review); the page reads storageId and inReview: one value each.
 */
class CheckBean() : Parcelable {
    @JvmField
    var id: Long = 0
    var storageId: Long
        get() = id
        set(value) {
            id = value
        }
    var isNew: Boolean = true
    var inReview: Boolean
        get() = isNew
        set(value) {
            isNew = value
        }
    var reason: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        isNew = parcel.readByte() != 0.toByte()
        reason = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckBean> {
        override fun createFromParcel(parcel: Parcel): CheckBean = CheckBean(parcel)
        override fun newArray(size: Int): Array<CheckBean?> = arrayOfNulls(size)
    }
}
