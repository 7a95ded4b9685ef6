/*
 * Wraps a single int flag, exposes it as a boolean, and carries it through a Parcel as one int.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GpsModel implements Parcelable,Serializable {

    private int Skip;

    /**
     * Returns true only when the stored value is exactly 1, so 0, 2 or -1 all read as false. The
     * setter stores any int unchanged.
     */
    public boolean getSkip() {
        return Skip==1;
    }

    public void setSkip(int skip) {
        Skip = skip;
    }

    public static final Creator<GpsModel> CREATOR = new Creator<GpsModel>() {
        @Override
        public GpsModel createFromParcel(Parcel in) {
            return new GpsModel(in);
        }

        @Override
        public GpsModel[] newArray(int size) {
            return new GpsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Skip);
    }

    public GpsModel() {
    }

    protected GpsModel(Parcel in) {
        this.Skip = in.readInt();
    }
}
