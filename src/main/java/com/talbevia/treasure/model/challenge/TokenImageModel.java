/*
 * Pairs an image URL string with an int challenge type; it is only Serializable, not Parcelable.
 */
package com.talbevia.treasure.model.challenge;

import java.io.Serializable;

public class TokenImageModel implements Serializable {

    private String challengeTokenImgURL;
    private int challengeType;

    /**
     * The only constructor takes both values, so every instance built in code starts with them
     * set. Java deserialization still restores the fields without calling it.
     */
    public TokenImageModel(String challengeTokenImgURL, int challengeType) {
        this.challengeTokenImgURL = challengeTokenImgURL;
        this.challengeType = challengeType;
    }


    public String getChallengeTokenImgURL() {
        return challengeTokenImgURL;
    }

    public void setChallengeTokenImgURL(String challengeTokenImgURL) {
        this.challengeTokenImgURL = challengeTokenImgURL;
    }

    public int getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }
}
