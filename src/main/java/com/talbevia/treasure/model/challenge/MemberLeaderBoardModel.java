/*
 * Represents one leaderboard row: a game code, a team name, an int token, and a score plus two
 * timestamps kept as strings, all moved through a Parcel. The score and timestamps stay unparsed
 * strings, so any numeric comparison or sorting has to parse them first. writeToParcel and the
 * Parcel constructor share one positional field order, and the two must stay aligned.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MemberLeaderBoardModel implements Parcelable,Serializable {

    private String gameCode, teamName
            , gameScore, startTimestamp, currentTimestamp;
    /**
     * This is the only numeric field, and it is 0 if never set.
     */
    private int token;

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public String getGameScore() {
        return gameScore;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    /**
     * Android reads this static field by name to rebuild rows from a Parcel; newArray returns an
     * array of nulls.
     */
    public static final Creator<MemberLeaderBoardModel> CREATOR = new Creator< MemberLeaderBoardModel>() {
        @Override
        public  MemberLeaderBoardModel createFromParcel(Parcel in) {
            return new  MemberLeaderBoardModel(in);
        }

        @Override
        public MemberLeaderBoardModel[] newArray(int size) {
            return new  MemberLeaderBoardModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gameCode);
        dest.writeString(this.teamName);
        // The int is written third, between the team name and the score, rather than after the
        // strings as declared. The constructor reads it at the same spot; moving it on only one
        // side would misread every value after it.
        dest.writeInt(this.token);
        dest.writeString(this.gameScore);
        dest.writeString(this.startTimestamp);
        dest.writeString(this.currentTimestamp);
    }

    public MemberLeaderBoardModel() {
    }

    protected MemberLeaderBoardModel(Parcel in) {
        this.gameCode = in.readString();
        this.teamName = in.readString();
        this.token = in.readInt();
        this.gameScore = in.readString();
        this.startTimestamp = in.readString();
        this.currentTimestamp = in.readString();
    }
}
