/*
 * Holds a title and a two-part message as three strings and copies them through a Parcel in the
 * order title, part one, part two. The reading constructor must keep that order because values are
 * stored by position, and CREATOR is what Android calls to rebuild an instance.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LoseModel implements Parcelable,Serializable {

    private String Title,YouLosePart1,YouLosePart2;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getYouLosePart1() {
        return YouLosePart1;
    }

    public void setYouLosePart1(String youLosePart1) {
        YouLosePart1 = youLosePart1;
    }

    public String getYouLosePart2() {
        return YouLosePart2;
    }

    public void setYouLosePart2(String youLosePart2) {
        YouLosePart2 = youLosePart2;
    }

    public static final Creator<LoseModel> CREATOR = new Creator<LoseModel>() {
        @Override
        public LoseModel createFromParcel(Parcel in) {
            return new LoseModel(in);
        }

        @Override
        public LoseModel[] newArray(int size) {
            return new LoseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.YouLosePart1);
        // Null strings are allowed here. writeString records null and readString returns it, so a
        // part that was never set survives the round trip as null.
        dest.writeString(this.YouLosePart2);
    }

    public LoseModel() {
    }

    protected LoseModel(Parcel in) {
        this.Title = in.readString();
        this.YouLosePart1 = in.readString();
        this.YouLosePart2 = in.readString();
    }
}
