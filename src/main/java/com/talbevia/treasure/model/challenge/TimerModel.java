/*
 * Holds four strings, a countdown value, a challenge score, a challenge timer and a game score,
 * and moves them through an Android Parcel or Java serialization. Every value, the scores
 * included, is stored as text, so callers must parse them before any arithmetic.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TimerModel implements Parcelable, Serializable {

    /**
     * All four fields are null until set. Since each is a String, a Parcel round trip keeps null
     * as null rather than turning it into an empty string.
     */
    private String CountDownTimer;
    private String ChallengeScore;
    private String ChallengeTimer;
    private String GameScore;

    public String getCountDownTimer() {
        return CountDownTimer;
    }

    public void setCountDownTimer(String countDownTimer) {
        CountDownTimer = countDownTimer;
    }

    public String getChallengeScore() {
        return ChallengeScore;
    }

    public void setChallengeScore(String challengeScore) {
        ChallengeScore = challengeScore;
    }

    public String getChallengeTimer() {
        return ChallengeTimer;
    }

    public void setChallengeTimer(String challengeTimer) {
        ChallengeTimer = challengeTimer;
    }

    public String getGameScore() {
        return GameScore;
    }

    public void setGameScore(String gameScore) {
        GameScore = gameScore;
    }

    public TimerModel() {
    }


    /**
     * Reads the four strings in the order writeToParcel writes them: countdown, challenge score,
     * challenge timer, game score. The two score strings sit at positions two and four, so a
     * reordering would mix them up without any type error.
     */
    protected TimerModel(Parcel in) {
        CountDownTimer = in.readString();
        ChallengeScore = in.readString();
        ChallengeTimer = in.readString();
        GameScore = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CountDownTimer);
        dest.writeString(ChallengeScore);
        dest.writeString(ChallengeTimer);
        dest.writeString(GameScore);
    }

    public static final Creator<TimerModel> CREATOR = new Creator<TimerModel>() {
        @Override
        public TimerModel createFromParcel(Parcel in) {
            return new TimerModel(in);
        }

        @Override
        public TimerModel[] newArray(int size) {
            return new TimerModel[size];
        }
    };
}
