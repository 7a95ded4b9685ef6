/*
 * Holds a title and a list of description strings and passes both through a Parcel, title first
 * and list second.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class RulesModel implements Parcelable,Serializable {
    private String Title;
    private List<String> Desc;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<String> getDesc() {
        return Desc;
    }

    public void setDesc(List<String> desc) {
        Desc = desc;
    }

    public static final Creator<RulesModel> CREATOR = new Creator<RulesModel>() {
        @Override
        public RulesModel createFromParcel(Parcel in) {
            return new RulesModel(in);
        }

        @Override
        public RulesModel[] newArray(int size) {
            return new RulesModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        // writeStringList writes the count and then each string. A null list is recorded, so
        // createStringArrayList returns null for it.
        dest.writeStringList(this.Desc);
    }

    public RulesModel() {
    }

    protected RulesModel(Parcel in) {
        this.Title = in.readString();
        // createStringArrayList always yields a new ArrayList, whatever List type was set before
        // parcelling.
        this.Desc = in.createStringArrayList();
    }
}
