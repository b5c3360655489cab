/*
 * Passes an employment relation between screens as a Parcelable. writeToParcel writes id, status,
 * position and entryTime, then a 0 or 1 marker for the company, and after a 1 only the company's
 * id and name. The Parcel constructor reads in that same order and builds a ReqCompanyInfo that
 * holds just those two fields.
 */
package com.zalletia.hobay.data.response.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;

/**
 * The user's relation to the company he belongs to: its state (-3 disabled, 1 waiting for review,
 * 2 refused, 4 in force), the company and since when.
 */
public class EmployeeRelationsBean implements Parcelable {
    public long id;
    public int status;
    public String position;
    public long entryTime;
    public ReqCompanyInfo employeecompany;

    public EmployeeRelationsBean() {
    }

    protected EmployeeRelationsBean(Parcel in) {
        id = in.readLong();
        status = in.readInt();
        position = in.readString();
        entryTime = in.readLong();
        // If the marker is 0, the company stays null and nothing more is read. If it is 1, any
        // other ReqCompanyInfo field keeps its default, since only id and name were written.
        if (in.readInt() == 1) {
            employeecompany = new ReqCompanyInfo();
            employeecompany.id = in.readLong();
            employeecompany.name = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeString(position);
        dest.writeLong(entryTime);
        // The marker must come before the company's fields, because the reader uses it to decide
        // whether they follow. A relation without a company ends after the 0.
        dest.writeInt(employeecompany == null ? 0 : 1);
        if (employeecompany != null) {
            dest.writeLong(employeecompany.id);
            dest.writeString(employeecompany.name);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmployeeRelationsBean> CREATOR = new Creator<EmployeeRelationsBean>() {
        @Override
        public EmployeeRelationsBean createFromParcel(Parcel in) {
            return new EmployeeRelationsBean(in);
        }

        @Override
        public EmployeeRelationsBean[] newArray(int size) {
            return new EmployeeRelationsBean[size];
        }
    };
}
