/*
 * Describes one augmented-reality item of a challenge: an id, an image reference, and the
 * challenge's latitude and longitude, all kept as strings. It can cross a Parcel through
 * writeToParcel and the CREATOR. Because every field is a String, it can also go through Java
 * serialization.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AugmentedRealityModel implements Parcelable,Serializable {
    /**
     * The coordinates stay as text, so any parsing to numbers is left to the code that reads them;
     * each field may be null, which writeString and readString carry through.
     */
    private String arID,arImage,challengeLatitude,challengeLongitude;

    public String getArID() {
        return arID;
    }

    public void setArID(String arID) {
        this.arID = arID;
    }

    public String getArImage() {
        return arImage;
    }

    public void setArImage(String arImage) {
        this.arImage = arImage;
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

    @Override
    public int describeContents() {
        // Returns 0, so no file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings go out in declaration order; the parcel constructor reads them back in
        // the same order.
        dest.writeString(this.arID);
        dest.writeString(this.arImage);
        dest.writeString(this.challengeLatitude);
        dest.writeString(this.challengeLongitude);
    }

    public AugmentedRealityModel() {
    }

    protected AugmentedRealityModel(Parcel in) {
        this.arID = in.readString();
        this.arImage = in.readString();
        this.challengeLatitude = in.readString();
        this.challengeLongitude = in.readString();
    }

    public static final Creator<AugmentedRealityModel> CREATOR = new Creator<AugmentedRealityModel>() {
        @Override
        public AugmentedRealityModel createFromParcel(Parcel source) {
            return new AugmentedRealityModel(source);
        }

        @Override
        public AugmentedRealityModel[] newArray(int size) {
            return new AugmentedRealityModel[size];
        }
    };
}
