/*
 * Holds one token entry: an image string plus level and isWon ints, carried through a Parcel as
 * string, int, int in that order.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MemberTokenModel implements Parcelable,Serializable {

    private String image;
    /**
     * Both are plain ints, not booleans, so callers compare isWon's value themselves. Each
     * defaults to 0 when unset.
     */
    private int level,isWon;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsWon() {
        return isWon;
    }

    public void setIsWon(int isWon) {
        this.isWon = isWon;
    }

    public static final Creator<MemberTokenModel> CREATOR = new Creator<MemberTokenModel>() {
        @Override
        public MemberTokenModel createFromParcel(Parcel in) {
            return new MemberTokenModel(in);
        }

        @Override
        public MemberTokenModel[] newArray(int size) {
            return new MemberTokenModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeInt(this.level);
        dest.writeInt(this.isWon);
    }

    public MemberTokenModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one side alone would put the level
     * into isWon and shift the image read.
     */
    protected MemberTokenModel(Parcel in) {
        this.image = in.readString();
        this.level = in.readInt();
        this.isWon = in.readInt();
    }
}
