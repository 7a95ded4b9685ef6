/*
 * Holds a title, a description and a logo string, and moves them through an Android Parcel or Java
 * serialization. All three are written and read in one fixed order.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WelcomeModel implements Parcelable, Serializable {


    private String Title;
    private String Desc;
    private String welcome_logo;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    /**
     * The getter and setter spell the property differently, welcomeLogo against welcome_logo, so
     * anything that pairs accessors by name treats them as separate properties.
     */
    public String getWelcomeLogo() {
        return welcome_logo;
    }

    public void setWelcome_logo(String welcome_logo) {
        this.welcome_logo = welcome_logo;
    }

    public WelcomeModel() {
    }

    /**
     * Reads Title, Desc and welcome_logo in that order to match writeToParcel. A null logo written
     * on one side comes back as null.
     */
    protected WelcomeModel(Parcel in) {
        Title = in.readString();
        Desc = in.readString();
        welcome_logo = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Desc);
        dest.writeString(welcome_logo);
    }

    public static final Creator<WelcomeModel> CREATOR = new Creator<WelcomeModel>() {
        @Override
        public WelcomeModel createFromParcel(Parcel in) {
            return new WelcomeModel(in);
        }

        @Override
        public WelcomeModel[] newArray(int size) {
            return new WelcomeModel[size];
        }
    };
}
