/*
 * Holds two strings, one for starting the game and one prompt, and moves them through an Android
 * Parcel or Java serialization.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StartModel implements Parcelable, Serializable {

    private String StartGame;
    private String Prompt;

    public String getStartGame() {
        return StartGame;
    }

    public void setStartGame(String startGame) {
        StartGame = startGame;
    }

    public String getPrompt() {
        return Prompt;
    }

    public void setPrompt(String prompt) {
        Prompt = prompt;
    }

    public StartModel() {
    }

    /**
     * Reads StartGame and then Prompt, the same order writeToParcel uses. A swap on either side
     * would exchange the two texts silently.
     */
    protected StartModel(Parcel in) {
        StartGame = in.readString();
        Prompt = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR so the framework can rebuild instances from a
     * Parcel.
     */
    public static final Creator<StartModel> CREATOR = new Creator<StartModel>() {
        @Override
        public StartModel createFromParcel(Parcel in) {
            return new StartModel(in);
        }

        @Override
        public StartModel[] newArray(int size) {
            return new StartModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StartGame);
        dest.writeString(Prompt);
    }

}
