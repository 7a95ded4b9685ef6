/*
 * Groups a team's member names, the tokens it has gained and its leaderboard rows, and passes all
 * three through a Parcel. The string list uses the dedicated string-list calls. The two object
 * lists use writeList and readList, which store each element together with its class, so the
 * reading side must supply the matching class loader.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberModel implements Parcelable,Serializable {

    private ArrayList<String> teamMembers;
    private List<MemberTokenModel> tokenGained;
    private List<MemberLeaderBoardModel> leaderBoard;

    public ArrayList<String> getTeamMembers() {
        return teamMembers;
    }

    public void setTeamMembers(ArrayList<String> teamMembers) {
        this.teamMembers = teamMembers;
    }

    public List<MemberTokenModel> getTokenGained() {
        return tokenGained;
    }

    public void setTokenGained(List<MemberTokenModel> tokenGained) {
        this.tokenGained = tokenGained;
    }

    public List<MemberLeaderBoardModel> getLeaderBoard() {
        return leaderBoard;
    }

    public void setLeaderBoard(List<MemberLeaderBoardModel> leaderBoard) {
        this.leaderBoard = leaderBoard;
    }

    public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
        @Override
        public MemberModel createFromParcel(Parcel in) {
            return new MemberModel(in);
        }

        @Override
        public MemberModel[] newArray(int size) {
            return new MemberModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.teamMembers);
        // writeList records each element's type next to its data, so every element must be
        // Parcelable or another type that Parcel can write.
        dest.writeList(this.tokenGained);
        dest.writeList(this.leaderBoard);
    }

    public MemberModel() {
    }

    protected MemberModel(Parcel in) {
        this.teamMembers = in.createStringArrayList();
        // readList appends into an existing list, so a fresh ArrayList is created first. The class
        // loader lets Parcel find the element's CREATOR.
        this.tokenGained=new ArrayList<>();
        in.readList(this.tokenGained,MemberTokenModel.class.getClassLoader());
        this.leaderBoard = new ArrayList<>();
        in.readList(this.leaderBoard,MemberLeaderBoardModel.class.getClassLoader());
    }
}
