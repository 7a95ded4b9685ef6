/*
 * Holds one challenge's ID, heading, description, question, answer and point strings, plus an int
 * duration and an int type, and moves them through a Parcel or Java serialization. Unlike
 * ChallengeRadioSpinnerModel, it carries an answer string and has no options, image or location
 * fields. writeToParcel and the Parcel constructor list the same nine fields in the same order,
 * and any change must be made to both.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FinalRevealModel implements Parcelable,Serializable
{
    private String challengeID;
    private String challengeHeading;
    private String challengeDesc;
    /**
     * Duration and type are ints, while points to win and points to deduct are strings, so
     * arithmetic on points needs parsing by the caller.
     */
    private int challengeDuration;
    private String challengePointsToWin;
    private String challengeQuestion;
    private String challengeAnswer;
    private String challengePointsToDeduct;
    private int challengeType;

    public String getChallengeID() {
        return challengeID;
    }

    public void setChallengeID(String challengeID) {
        this.challengeID = challengeID;
    }

    public String getChallengeHeading() {
        return challengeHeading;
    }

    public void setChallengeHeading(String challengeHeading) {
        this.challengeHeading = challengeHeading;
    }

    public String getChallengeDesc() {
        return challengeDesc;
    }

    public void setChallengeDesc(String challengeDesc) {
        this.challengeDesc = challengeDesc;
    }

    public int getChallengeDuration() {
        return challengeDuration;
    }

    public void setChallengeDuration(int challengeDuration) {
        this.challengeDuration = challengeDuration;
    }

    public String getChallengePointsToWin() {
        return challengePointsToWin;
    }

    public void setChallengePointsToWin(String challengePointsToWin) {
        this.challengePointsToWin = challengePointsToWin;
    }

    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    public void setChallengeQuestion(String challengeQuestion) {
        this.challengeQuestion = challengeQuestion;
    }

    public String getChallengeAnswer() {
        return challengeAnswer;
    }

    public void setChallengeAnswer(String challengeAnswer) {
        this.challengeAnswer = challengeAnswer;
    }

    public String getChallengePointsToDeduct() {
        return challengePointsToDeduct;
    }

    public void setChallengePointsToDeduct(String challengePointsToDeduct) {
        this.challengePointsToDeduct = challengePointsToDeduct;
    }

    public int getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: three strings, the duration int, four strings (points to win, question, answer,
        // points to deduct), then the type int. Points to deduct comes after the answer here, a
        // different position from ChallengeRadioSpinnerModel, so the two parcel layouts are not
        // interchangeable.
        dest.writeString(this.challengeID);
        dest.writeString(this.challengeHeading);
        dest.writeString(this.challengeDesc);
        dest.writeInt(this.challengeDuration);
        dest.writeString(this.challengePointsToWin);
        dest.writeString(this.challengeQuestion);
        dest.writeString(this.challengeAnswer);
        dest.writeString(this.challengePointsToDeduct);
        dest.writeInt(this.challengeType);
    }

    public FinalRevealModel() {
    }

    protected FinalRevealModel(Parcel in) {
        this.challengeID = in.readString();
        this.challengeHeading = in.readString();
        this.challengeDesc = in.readString();
        // The int is read fourth, matching its write position; reading it anywhere else would take
        // string bytes as the int and shift every field after it.
        this.challengeDuration = in.readInt();
        this.challengePointsToWin = in.readString();
        this.challengeQuestion = in.readString();
        this.challengeAnswer = in.readString();
        this.challengePointsToDeduct = in.readString();
        this.challengeType = in.readInt();
    }

    /**
     * Android uses this field, found by its name, to rebuild a FinalRevealModel; newArray returns
     * an array whose slots are all null.
     */
    public static final Parcelable.Creator<FinalRevealModel> CREATOR = new Parcelable.Creator<FinalRevealModel>() {
        @Override
        public FinalRevealModel createFromParcel(Parcel source) {
            return new FinalRevealModel(source);
        }

        @Override
        public FinalRevealModel[] newArray(int size) {
            return new FinalRevealModel[size];
        }
    };
}
