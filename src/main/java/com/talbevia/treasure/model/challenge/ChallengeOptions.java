/*
 * Plain holder for one option of a challenge: an id, a value string and an int answer status, with
 * getters and setters only. It is Serializable but not Parcelable, so inside a parcel, as in
 * ChallengeRadioSpinnerModel, it travels as Java-serialized bytes.
 */
package com.talbevia.treasure.model.challenge;

import java.io.Serializable;

public class ChallengeOptions implements Serializable
{
    private String challengeOptionId;
    private String challengeOptionsValue;
    private int challengeAnswerStatus;

    public String getChallengeOptionId() {
        return challengeOptionId;
    }

    public void setChallengeOptionId(String challengeOptionId) {
        this.challengeOptionId = challengeOptionId;
    }

    public String getChallengeOptionsValue() {
        return challengeOptionsValue;
    }

    public void setChallengeOptionsValue(String challengeOptionsValue) {
        this.challengeOptionsValue = challengeOptionsValue;
    }

    public int getChallengeAnswerStatus() {
        return challengeAnswerStatus;
    }

    public void setChallengeAnswerStatus(int challengeAnswerStatus) {
        this.challengeAnswerStatus = challengeAnswerStatus;
    }



}
