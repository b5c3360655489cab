/*
 * Parcelable record of a download's url, save name and state text, so it can be passed in intents
 * or bundles.
 */
package com.zalletia.hobay.function.install;

import android.os.Parcel;
import android.os.Parcelable;

import zlc.season.rxdownload3.core.RealMission;
import zlc.season.rxdownload3.core.Status;

public class InstallBean implements Parcelable {

    public String url;
    public String saveName;
    public String state;

    public InstallBean(RealMission mission, Status state) {
        // Reads url and save name from the mission's actual download; the state is stored as its
        // string form.
        this.url = mission.getActual().getUrl();
        this.saveName = mission.getActual().getSaveName();
        this.state = state.toString();
    }

    public InstallBean() {
    }

    @Override public String toString() {
        return "url: " + url + "  saveName: " + saveName + "  state: " + state;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Write order url, saveName, state must match the read order in the Parcel constructor; a
        // new field needs both.
        dest.writeString(this.url);
        dest.writeString(this.saveName);
        dest.writeString(this.state);
    }

    protected InstallBean(Parcel in) {
        this.url = in.readString();
        this.saveName = in.readString();
        this.state = in.readString();
    }

    /**
     * Used by Android to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<InstallBean> CREATOR = new Creator<InstallBean>() {
        @Override public InstallBean createFromParcel(Parcel source) {
            return new InstallBean(source);
        }

        @Override public InstallBean[] newArray(int size) {
            return new InstallBean[size];
        }
    };
}
