/*
 * Holds one company published as dishonest and makes it Parcelable, so it can be passed between
 * Android components. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances from that stream.
 */
package com.zalletia.hobay.data.response.home.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A company published as dishonest (失信公示): its legal person, the reason and the state of the
 * lawyer's letter (status 1 being delivered).
 */
public class DishonestyResp implements Parcelable {
    public long id;
    public String name;
    public String legalPerson;
    public String identificationCard;
    public String note;
    public long createTime;
    public int status;
    public String businesslicenseImage;

    public DishonestyResp() {
    }

    /**
     * Reads must match writeToParcel field by field and type by type, since adding, removing or
     * reordering a field on one side only shifts every later value.
     */
    protected DishonestyResp(Parcel in) {
        id = in.readLong();
        name = in.readString();
        legalPerson = in.readString();
        identificationCard = in.readString();
        note = in.readString();
        createTime = in.readLong();
        status = in.readInt();
        businesslicenseImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(legalPerson);
        dest.writeString(identificationCard);
        dest.writeString(note);
        dest.writeLong(createTime);
        dest.writeInt(status);
        dest.writeString(businesslicenseImage);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<DishonestyResp> CREATOR = new Creator<DishonestyResp>() {
        @Override
        public DishonestyResp createFromParcel(Parcel in) {
            return new DishonestyResp(in);
        }

        @Override
        public DishonestyResp[] newArray(int size) {
            return new DishonestyResp[size];
        }
    };
}
