/*
 * A title plus a list of DescModel entries, with the list parceled as a typed list that relies on
 * DescModel.CREATOR to rebuild each element.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class FaqModel implements Parcelable, Serializable
{

    private String Title;

    private List<DescModel> Desc;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public List<DescModel> getDesc() {
        return Desc;
    }

    public void setDesc(List<DescModel> desc) {
        this.Desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        // writeTypedList writes the list length and then each DescModel's own fields, with no
        // class name per element, so reading needs DescModel.CREATOR. A null list is recorded as a
        // length of -1.
        dest.writeTypedList(this.Desc);
    }

    public FaqModel() {
    }

    protected FaqModel(Parcel in) {
        this.Title = in.readString();
        // createTypedArrayList returns null for the -1 marker and otherwise a new ArrayList, so a
        // null Desc stays null and an empty one stays empty.
        this.Desc = in.createTypedArrayList(DescModel.CREATOR);
    }

    public static final Parcelable.Creator<FaqModel> CREATOR = new Parcelable.Creator<FaqModel>() {
        @Override
        public FaqModel createFromParcel(Parcel source) {
            return new FaqModel(source);
        }

        @Override
        public FaqModel[] newArray(int size) {
            return new FaqModel[size];
        }
    };
}
