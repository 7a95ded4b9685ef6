/*
 * Two strings, PoweredTitle and Logo, with getters, setters and a Parcelable implementation that
 * writes and reads them in that order.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GameModel implements Parcelable, Serializable
{

    private String PoweredTitle;
    private String Logo;

    public String getPoweredTitle() {
        return PoweredTitle;
    }

    public void setPoweredTitle(String PoweredTitle) {
        this.PoweredTitle = PoweredTitle;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor mirrors this order, PoweredTitle first and then Logo; a null in either
        // field reads back as null.
        dest.writeString(this.PoweredTitle);
        dest.writeString(this.Logo);
    }

    public GameModel() {
    }

    protected GameModel(Parcel in) {
        this.PoweredTitle = in.readString();
        this.Logo = in.readString();
    }

    /**
     * Android finds this by the name CREATOR when rebuilding a GameModel, including when
     * CmsTextModel reads its GAME section.
     */
    public static final Parcelable.Creator<GameModel> CREATOR = new Parcelable.Creator<GameModel>() {
        @Override
        public GameModel createFromParcel(Parcel source) {
            return new GameModel(source);
        }

        @Override
        public GameModel[] newArray(int size) {
            return new GameModel[size];
        }
    };
}
