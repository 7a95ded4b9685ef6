/*
 * Holds a team name and a list of member names, and moves them through an Android Parcel or Java
 * serialization, writing and reading the name before the list.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TeamListModel implements Parcelable, Serializable {
    private String teamName;

    /**
     * Java serialization of this object succeeds only if the stored List implementation is itself
     * Serializable.
     */
    private List<String> teamMembers;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public List<String> getTeamMembers() {
        return teamMembers;
    }

    public void setTeamMembers(List<String> teamMembers) {
        this.teamMembers = teamMembers;
    }

    public TeamListModel() {
    }

    /**
     * createStringArrayList builds a new ArrayList, so the restored instance does not share the
     * list that was written. A null list that was written comes back as null.
     */
    protected TeamListModel(Parcel in) {
        teamName = in.readString();
        teamMembers = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teamName);
        dest.writeStringList(teamMembers);
    }

    public static final Parcelable.Creator<TeamListModel> CREATOR = new Parcelable.Creator<TeamListModel>() {
        @Override
        public TeamListModel createFromParcel(Parcel in) {
            return new TeamListModel(in);
        }

        @Override
        public TeamListModel[] newArray(int size) {
            return new TeamListModel[size];
        }
    };
}
