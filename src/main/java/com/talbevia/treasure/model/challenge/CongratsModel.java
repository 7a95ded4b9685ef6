/*
 * Holds four strings, Title, TeamScore, ShareScore and LookAround, and moves them through a Parcel
 * or Java serialization. Getters and setters are its only other behavior.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CongratsModel implements Parcelable, Serializable
{

    private String Title;
    private String TeamScore;
    private String ShareScore;
    private String LookAround;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getTeamScore() {
        return TeamScore;
    }

    public void setTeamScore(String teamScore) {
        this.TeamScore = teamScore;
    }

    public String getShareScore() {
        return ShareScore;
    }

    public void setShareScore(String shareScore) {
        this.ShareScore = shareScore;
    }

    public String getLookAround() {
        return LookAround;
    }

    public void setLookAround(String lookAround) {
        this.LookAround = lookAround;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four fields are strings, so the compiler cannot catch a reordering; the constructor
        // must read Title, TeamScore, ShareScore and LookAround in this exact order.
        dest.writeString(this.Title);
        dest.writeString(this.TeamScore);
        dest.writeString(this.ShareScore);
        dest.writeString(this.LookAround);
    }

    public CongratsModel() {
    }

    /**
     * A field that was null when written reads back as null here.
     */
    protected CongratsModel(Parcel in) {
        this.Title = in.readString();
        this.TeamScore = in.readString();
        this.ShareScore = in.readString();
        this.LookAround = in.readString();
    }

    /**
     * newArray returns an array of the requested size with every slot null, for callers to fill.
     */
    public static final Parcelable.Creator<CongratsModel> CREATOR = new Parcelable.Creator<CongratsModel>() {
        @Override
        public CongratsModel createFromParcel(Parcel source) {
            return new CongratsModel(source);
        }

        @Override
        public CongratsModel[] newArray(int size) {
            return new CongratsModel[size];
        }
    };
}
