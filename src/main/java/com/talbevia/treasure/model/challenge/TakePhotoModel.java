/*
 * Wraps a single title string so it can pass through an Android Parcel or Java serialization.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TakePhotoModel implements Parcelable, Serializable {
    public TakePhotoModel() {
    }

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Reads the one string that writeToParcel writes, and a null title stays null after the round
     * trip. The Parcel carries only this field, so any new field must be added to both this
     * constructor and writeToParcel.
     */
    protected TakePhotoModel(Parcel in) {
        Title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
    }

    public static final Parcelable.Creator<TakePhotoModel> CREATOR = new Parcelable.Creator<TakePhotoModel>() {
        @Override
        public TakePhotoModel createFromParcel(Parcel in) {
            return new TakePhotoModel(in);
        }

        @Override
        public TakePhotoModel[] newArray(int size) {
            return new TakePhotoModel[size];
        }
    };
}
