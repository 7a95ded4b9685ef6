/*
 * Holds a challenge's eight string fields and one int behind plain getters and setters, and copies
 * them into and out of an Android Parcel so the object can be passed between components. A Parcel
 * stores values by position with no field names, so writeToParcel and the Parcel constructor must
 * touch the same fields in the same order and with the same types. CREATOR is the entry point
 * Android uses to rebuild instances from a Parcel.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GameOverviewModel implements Parcelable,Serializable {
    /**
     * The question is kept both whole and split into a first and a second part. Nothing here ties
     * these together, so setting one leaves the others unchanged.
     */
    private String challengeID, challengeHeading,
            challengeDesc, challengeQuestion
            , challengeAnswer, challengeHintImgURL,
            challengeQuestionFirstPart,challengeQuestionSecondPart;

    /**
     * Stored, written and read as a plain int; this class never checks its value.
     */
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

    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    public void setChallengeQuestion(String challengeQuestion) {
        this.challengeQuestion = challengeQuestion;
    }

    public String getChallengeQuestionFirstPart() {
        return challengeQuestionFirstPart;
    }

    public void setChallengeQuestionFirstPart(String challengeQuestionFirstPart) {
        this.challengeQuestionFirstPart = challengeQuestionFirstPart;
    }

    public String getChallengeQuestionSecondPart() {
        return challengeQuestionSecondPart;
    }

    public void setChallengeQuestionSecondPart(String challengeQuestionSecondPart) {
        this.challengeQuestionSecondPart = challengeQuestionSecondPart;
    }

    public String getChallengeAnswer() {
        return challengeAnswer;
    }

    public void setChallengeAnswer(String challengeAnswer) {
        this.challengeAnswer = challengeAnswer;
    }

    public String getChallengeHintImgURL() {
        return challengeHintImgURL;
    }

    public void setChallengeHintImgURL(String challengeHintImgURL) {
        this.challengeHintImgURL = challengeHintImgURL;
    }

    public int getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }
    /**
     * Android looks up this static field by name when unparcelling. createFromParcel delegates to
     * the protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<GameOverviewModel> CREATOR = new Creator<GameOverviewModel>() {
        @Override
        public GameOverviewModel createFromParcel(Parcel in) {
            return new GameOverviewModel(in);
        }

        @Override
        public GameOverviewModel[] newArray(int size) {
            return new GameOverviewModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(challengeID);
        dest.writeString(challengeHeading);
        dest.writeString(challengeDesc);
        dest.writeString(challengeQuestion);
        // The two question parts are written before the answer, not in declaration order. The
        // reading constructor follows the same order, so move lines in both places together, or
        // every later string lands in the wrong field.
        dest.writeString(challengeQuestionFirstPart);
        dest.writeString(challengeQuestionSecondPart);
        dest.writeString(challengeAnswer);
        dest.writeString(challengeHintImgURL);
        dest.writeInt(challengeType);
    }

    /**
     * The Parcel constructor suppresses Java's implicit default constructor, so this one is
     * declared to let callers build an empty instance and fill it through the setters.
     */
    public GameOverviewModel() {
    }

    protected GameOverviewModel(Parcel in) {
        this.challengeID = in.readString();
        this.challengeHeading = in.readString();
        this.challengeDesc = in.readString();
        this.challengeQuestion = in.readString();
        this.challengeQuestionFirstPart = in.readString();
        this.challengeQuestionSecondPart = in.readString();
        this.challengeAnswer = in.readString();
        this.challengeHintImgURL = in.readString();
        this.challengeType=in.readInt();
    }
}
