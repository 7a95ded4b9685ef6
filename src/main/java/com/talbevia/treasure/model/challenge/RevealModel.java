/*
 * Carries a single TokenGained string and passes it through a Parcel as one string, with CREATOR
 * used by Android to rebuild it.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RevealModel implements Parcelable,Serializable {

    private String TokenGained;

    public String getTokenGained() {
        return TokenGained;
    }

    public void setTokenGained(String tokenGained) {
        TokenGained = tokenGained;
    }

    public static final Creator<RevealModel> CREATOR = new Creator< RevealModel>() {
        @Override
        public  RevealModel createFromParcel(Parcel in) {
            return new  RevealModel(in);
        }

        @Override
        public RevealModel[] newArray(int size) {
            return new  RevealModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This one string is the whole parcel content; a null value is written and read back as
        // null.
        parcel.writeString(this.TokenGained);
    }

    /**
     * Declared beside the Parcel constructor so an empty instance can be made and then filled
     * through the setter.
     */
    public RevealModel() {
    }

    protected RevealModel(Parcel in) {
        this.TokenGained = in.readString();
    }
}
