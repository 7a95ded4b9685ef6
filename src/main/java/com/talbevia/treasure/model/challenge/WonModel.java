/*
 * Holds four strings for a win result: a title, tokens gained, challenge points gained and total
 * team points. It moves them through an Android Parcel or Java serialization. The token and point
 * values are kept as Strings, so nothing here adds them up or checks that the total matches the
 * gains.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WonModel implements Parcelable, Serializable {
    private String Title;
    private String TokenGained;
    private String ChallengePointsGained;
    private String TotalTeamPoints;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTokenGained() {
        return TokenGained;
    }

    public void setTokenGained(String tokenGained) {
        TokenGained = tokenGained;
    }

    public String getChallengePointsGained() {
        return ChallengePointsGained;
    }

    public void setChallengePointsGained(String challengePointsGained) {
        ChallengePointsGained = challengePointsGained;
    }

    public String getTotalTeamPoints() {
        return TotalTeamPoints;
    }

    public void setTotalTeamPoints(String totalTeamPoints) {
        TotalTeamPoints = totalTeamPoints;
    }


    public WonModel() {
    }

    /**
     * Reads the four strings in write order. Since all share the String type, a reordering on one
     * side would swap values such as tokens and points without any failure.
     */
    protected WonModel(Parcel in) {
        Title = in.readString();
        TokenGained = in.readString();
        ChallengePointsGained = in.readString();
        TotalTeamPoints = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(TokenGained);
        dest.writeString(ChallengePointsGained);
        dest.writeString(TotalTeamPoints);
    }

    /**
     * Found by the framework under the exact name CREATOR when unparcelling. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<WonModel> CREATOR = new Parcelable.Creator<WonModel>() {
        @Override
        public WonModel createFromParcel(Parcel in) {
            return new WonModel(in);
        }

        @Override
        public WonModel[] newArray(int size) {
            return new WonModel[size];
        }
    };
}
