/*
 * Describes a lock-style challenge: heading, description, time limit, points to win and to deduct,
 * a question, hint and token image URLs, a photo alert text, a location with a radius, an expected
 * answer and a list of option strings. Points, coordinates and radius are strings, while duration
 * and type are ints. It crosses a Parcel through writeToParcel and the CREATOR. It can also be
 * Java-serialized as long as the options list it holds is itself serializable.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ChallengeLockModel implements Parcelable,Serializable {

    private String challengeID,challengeAnswer,
            challengeHeading, challengeDesc, challengePointsToWin, challengePointsToDeduct,
            challengeQuestion, challengeHintImgURL,photo_alert, challengeTokenImgURL,
            challengeLatitude, challengeLongitude,challengeRadius;
    private int challengeDuration;
    private int challengeType;
    /**
     * Options are kept by reference: the setter stores the caller's list and the getter returns
     * that same list, so changes on either side show through. After a Parcel round trip the list
     * is a new ArrayList.
     */
    private List<String> challengeOptions;

    /**
     * No setter exists in this class, so the radius is assigned only when the object is rebuilt
     * from a Parcel or a serialized stream.
     */
    public String getChallengeRadius() {
        return challengeRadius;
    }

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

    public String getChallengePointsToDeduct() {
        return challengePointsToDeduct;
    }

    public void setChallengePointsToDeduct(String challengePointsToDeduct) {
        this.challengePointsToDeduct = challengePointsToDeduct;
    }

    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    public void setChallengeQuestion(String challengeQuestion) {
        this.challengeQuestion = challengeQuestion;
    }

    public String getChallengeHintImgURL() {
        return challengeHintImgURL;
    }

    public void setChallengeHintImgURL(String challengeHintImgURL) {
        this.challengeHintImgURL = challengeHintImgURL;
    }

    public String getPhotoAlert() {
        return photo_alert;
    }

    /**
     * Uses the same photo_alert field as getPhotoAlert despite the different naming style.
     */
    public void setPhoto_alert(String photo_alert) { this.photo_alert = photo_alert;}

    public String getChallengeTokenImgURL() {
        return challengeTokenImgURL;
    }

    public void setChallengeTokenImgURL(String challengeTokenImgURL) {
        this.challengeTokenImgURL = challengeTokenImgURL;
    }

    public String getChallengeLatitude() {
        return challengeLatitude;
    }

    public void setChallengeLatitude(String challengeLatitude) {
        this.challengeLatitude = challengeLatitude;
    }

    public String getChallengeLongitude() {
        return challengeLongitude;
    }

    public void setChallengeLongitude(String challengeLongitude) {
        this.challengeLongitude = challengeLongitude;
    }

    public int getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }

    public String getChallengeAnswer() {
        return challengeAnswer;
    }

    public void setChallengeAnswer(String challengeAnswer) {
        this.challengeAnswer = challengeAnswer;
    }

    public List<String> getChallengeOptions() {
        return challengeOptions;
    }

    public void setChallengeOptions(List<String> challengeOptions) {
        this.challengeOptions = challengeOptions;
    }

    @Override
    public int describeContents() {
        // Returns 0, since nothing in the parcel needs special handling such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the ID, heading and description, the duration int, eight strings from
        // pointsToWin to longitude, the type int, and then the answer, the radius and the options
        // list. The answer sits near the end even though it is declared second.
        dest.writeString(this.challengeID);
        dest.writeString(this.challengeHeading);
        dest.writeString(this.challengeDesc);
        dest.writeInt(this.challengeDuration);
        dest.writeString(this.challengePointsToWin);
        dest.writeString(this.challengePointsToDeduct);
        dest.writeString(this.challengeQuestion);
        dest.writeString(this.challengeHintImgURL);
        dest.writeString(this.photo_alert);
        dest.writeString(this.challengeTokenImgURL);
        dest.writeString(this.challengeLatitude);
        dest.writeString(this.challengeLongitude);
        dest.writeInt(this.challengeType);
        dest.writeString(this.challengeAnswer);
        dest.writeString(this.challengeRadius);
        // The list is written as a count followed by each string, and a null list is written with
        // count -1; for example, three options give 3 followed by the three strings.
        dest.writeStringList(this.challengeOptions);
    }

    public ChallengeLockModel() {
    }

    protected ChallengeLockModel(Parcel in) {
        // Mirrors writeToParcel field for field; a swap on one side only would shift every later
        // value.
        this.challengeID = in.readString();
        this.challengeHeading = in.readString();
        this.challengeDesc = in.readString();
        this.challengeDuration = in.readInt();
        this.challengePointsToWin = in.readString();
        this.challengePointsToDeduct = in.readString();
        this.challengeQuestion = in.readString();
        this.challengeHintImgURL = in.readString();
        this.photo_alert = in.readString();
        this.challengeTokenImgURL = in.readString();
        this.challengeLatitude = in.readString();
        this.challengeLongitude = in.readString();
        this.challengeType = in.readInt();
        this.challengeAnswer = in.readString();
        this.challengeRadius = in.readString();
        // Rebuilds the options as a new ArrayList: a -1 count gives back null and a count of 0
        // gives an empty list, so null and empty stay distinct.
        this.challengeOptions = in.createStringArrayList();
    }

    /**
     * Parcelable requires this static CREATOR field; it routes through the protected constructor,
     * and newArray gives typed arrays.
     */
    public static final Creator<ChallengeLockModel> CREATOR = new Creator<ChallengeLockModel>() {
        @Override
        public ChallengeLockModel createFromParcel(Parcel source) {
            return new ChallengeLockModel(source);
        }

        @Override
        public ChallengeLockModel[] newArray(int size) {
            return new ChallengeLockModel[size];
        }
    };
}
