/*
 * Carries one challenge's data (text, points, image URLs, location strings, an int duration and an
 * int type) plus a list of ChallengeOptions, and moves it through a Parcel or Java serialization.
 * writeToParcel writes the fields one by one and the protected constructor reads them back in the
 * identical order, ending with the option list. CREATOR connects that constructor to Android's
 * unparceling. The list is the only field rebuilt into a fresh collection, so after a parcel round
 * trip it is never null.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChallengeRadioSpinnerModel implements Parcelable, Serializable
{
    private String challengeID;
    private String challengeHeading;
    private String challengeDesc;
    /**
     * challengeDuration and challengeType are the only int fields; points, latitude, longitude and
     * radius are kept as text, so any arithmetic on them needs parsing by the caller.
     */
    private int challengeDuration;
    private String challengePointsToWin;
    private String challengePointsToDeduct;
    private String challengeQuestion;
    private String challengeHintImgURL;
    private String photo_alert;
    private String challengeTokenImgURL;
    private String challengeLatitude;
    private String challengeLongitude;
    private String challengeRadius;
    private int challengeType;

    /**
     * Elements are ChallengeOptions, which is Serializable only, so writeList stores each element
     * through Java serialization rather than a Parcelable path.
     */
    private List<ChallengeOptions> challengeOptions;



    public String getChallengeRadius() {
        return challengeRadius;
    }

    public void setChallengeRadius(String challengeRadius) {
        this.challengeRadius = challengeRadius;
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
    /**
     * The getter is named getPhotoAlert while the setter keeps setPhoto_alert; both use the
     * photo_alert field.
     */
    public String  getPhotoAlert() {
        return photo_alert;
    }

    public void setPhoto_alert(String photo_alert) {
        this.photo_alert = photo_alert;
    }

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

    public List<ChallengeOptions> getChallengeOptions() {
        return challengeOptions;
    }

    public void setChallengeOptions(List<ChallengeOptions> challengeOptions) {
        this.challengeOptions = challengeOptions;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: twelve strings and two ints, then the list. Swapping
        // two writeString calls still compiles and runs but exchanges their values; for example,
        // latitude and longitude would come back swapped.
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
        dest.writeString(this.challengeRadius);
        dest.writeInt(this.challengeType);
        // writeList stores the element count and then each element as a generic value; a null list
        // is recorded as a count of -1.
        dest.writeList(this.challengeOptions);
    }

    public ChallengeRadioSpinnerModel() {
    }

    protected ChallengeRadioSpinnerModel(Parcel in) {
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
        this.challengeRadius = in.readString();
        this.challengeType = in.readInt();
        // The constructor creates a new ArrayList first because readList appends into an existing
        // list. A count of -1 adds nothing, so a null list written above comes back as an empty
        // list.
        this.challengeOptions = new ArrayList<ChallengeOptions>();
        // The ChallengeOptions class loader is passed so the serialized elements can be resolved
        // to that class when read.
        in.readList(this.challengeOptions, ChallengeOptions.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR; newArray returns an array of the requested
     * size with every slot null.
     */
    public static final Parcelable.Creator<ChallengeRadioSpinnerModel> CREATOR = new Parcelable.Creator<ChallengeRadioSpinnerModel>() {
        @Override
        public ChallengeRadioSpinnerModel createFromParcel(Parcel source) {
            return new ChallengeRadioSpinnerModel(source);
        }

        @Override
        public ChallengeRadioSpinnerModel[] newArray(int size) {
            return new ChallengeRadioSpinnerModel[size];
        }
    };
}
