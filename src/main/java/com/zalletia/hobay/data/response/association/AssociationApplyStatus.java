/*
 * Wraps the application status code and its note as an Android Parcelable, so the object can be
 * passed in a Parcel between components.
 */
package com.zalletia.hobay.data.response.association;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's application to run an association: status 1 under review, 2 passed, 3 refused (with
 * the note why).
 */
public class AssociationApplyStatus implements Parcelable {
    public int status;
    public String note;

    public AssociationApplyStatus() {
    }

    /**
     * Reads status and then note, the order writeToParcel writes them in; if the two orders
     * differ, values land in the wrong fields.
     */
    protected AssociationApplyStatus(Parcel in) {
        status = in.readInt();
        note = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR must be a public static final field with exactly this name, because Parcelable looks
     * it up to rebuild instances.
     */
    public static final Creator<AssociationApplyStatus> CREATOR = new Creator<AssociationApplyStatus>() {
        @Override
        public AssociationApplyStatus createFromParcel(Parcel in) {
            return new AssociationApplyStatus(in);
        }

        @Override
        public AssociationApplyStatus[] newArray(int size) {
            return new AssociationApplyStatus[size];
        }
    };
}
