/*
 * Holds a title and subtitle string pair and passes them between Android components as a Parcel or
 * through Java serialization. The two strings are written and read in the same order.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TimeOutModel implements Parcelable, Serializable {

    private String gameOverTitle;

    private String gameOverSubtitle;

    public String getGameOverTitle() {
        return gameOverTitle;
    }

    public void setGameOverTitle(String gameOverTitle) {
        this.gameOverTitle = gameOverTitle;
    }

    public String getGameOverSubtitle() {
        return gameOverSubtitle;
    }

    public void setGameOverSubtitle(String gameOverSubtitle) {
        this.gameOverSubtitle = gameOverSubtitle;
    }

    public TimeOutModel() {
    }

    /**
     * Reads the title before the subtitle, matching writeToParcel; swapping either side would
     * exchange the two texts without any error.
     */
    protected TimeOutModel(Parcel in) {
        gameOverTitle = in.readString();
        gameOverSubtitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameOverTitle);
        dest.writeString(gameOverSubtitle);
    }

    /**
     * Public, static, final and named CREATOR because the Android framework looks the field up by
     * that name when unparcelling. Each call to createFromParcel yields a new instance.
     */
    public static final Parcelable.Creator<TimeOutModel> CREATOR = new Parcelable.Creator<TimeOutModel>() {
        @Override
        public TimeOutModel createFromParcel(Parcel in) {
            return new TimeOutModel(in);
        }

        @Override
        public TimeOutModel[] newArray(int size) {
            return new TimeOutModel[size];
        }
    };
}
