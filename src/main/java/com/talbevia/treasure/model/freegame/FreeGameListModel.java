/*
 * Holds one free game's id, code and name and makes it Parcelable so it can pass between Android
 * components. writeToParcel and the Parcel constructor must agree on the order of fields.
 */
package com.talbevia.treasure.model.freegame;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeGameListModel implements Parcelable {


    private String game_id;
    private String game_code;
    private String game_name;

    public String getGameId() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGameName() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGameCode() {
        return game_code;
    }

    public void setGame_code(String game_code) {
        this.game_code = game_code;
    }


    /**
     * Parcelable Implements
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order written is id, name, code, which differs from the order the fields are
        // declared in. The Parcel constructor reads in this same order, so changing only one side
        // swaps name and code.
        parcel.writeString(this.game_id);
        parcel.writeString(this.game_name);
        parcel.writeString(this.game_code);

    }


    public FreeGameListModel() {
    }

    protected FreeGameListModel(Parcel in) {
        this.game_id = in.readString();
        this.game_name = in.readString();
        this.game_code = in.readString();
    }

    /**
     * Parcel readers, including createTypedArrayList in the free-game ResponseModel, use this to
     * rebuild single instances and arrays.
     */
    public static final Parcelable.Creator<FreeGameListModel> CREATOR = new Parcelable.Creator<FreeGameListModel>() {
        @Override
        public FreeGameListModel createFromParcel(Parcel source) {
            return new FreeGameListModel(source);
        }

        @Override
        public FreeGameListModel[] newArray(int size) {
            return new FreeGameListModel[size];
        }
    };
}
