/*
 * Holds an email, access token, user id and a list of free games, and makes the whole set
 * Parcelable. The nested list is written and rebuilt through FreeGameListModel's own parcel
 * methods.
 */
package com.talbevia.treasure.model.freegame;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResponseModel implements Parcelable {
    private String email;
    private String access_token;
    private String user_id;
    private List<FreeGameListModel> gameList;



    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getAccessToken() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<FreeGameListModel> getGameList() {
        return gameList;
    }

    public void setGameList(List<FreeGameListModel> gameList) {
        this.gameList = gameList;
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
        parcel.writeString(this.email);
        parcel.writeString(this.access_token);
        parcel.writeString(this.user_id);
        // writeTypedList records the list size and then each element's writeToParcel output; a
        // null list is written as a size of -1.
        parcel.writeTypedList(this.gameList);
    }


    public ResponseModel() {
    }

    protected ResponseModel(Parcel in) {
        this.email = in.readString();
        this.access_token = in.readString();
        this.user_id = in.readString();
        // Reads must follow the write order above: three strings, then the typed list.
        // createTypedArrayList returns null for a list written as null, so getGameList can be null
        // after unparcelling.
        this.gameList = in.createTypedArrayList(FreeGameListModel.CREATOR);
    }

    public static final Parcelable.Creator<ResponseModel> CREATOR = new Parcelable.Creator<ResponseModel>() {
        @Override
        public ResponseModel createFromParcel(Parcel source) {
            return new ResponseModel(source);
        }

        @Override
        public ResponseModel[] newArray(int size) {
            return new ResponseModel[size];
        }
    };
}
