/*
 * Holds a result envelope: an error flag, a numeric code and a message, plus a nested ResponseBean
 * with challenge id, level, score, timing and per-challenge status values. Every member is a plain
 * field with a getter and setter and no logic, so nothing is checked or derived here. Nothing ties
 * response to hasError, so a response can sit beside an error flag, or be null without one. Unlike
 * most neighbouring models it implements neither Parcelable nor Serializable, so it cannot go into
 * an Intent or Bundle as it stands.
 */
package com.talbevia.treasure.model.challenge;

public class StartChallengeModel {

    /**
     * The primitive fields default to false and 0 until set, and the String and ResponseBean
     * fields start as null, so getters return these defaults for anything never assigned.
     */
    private boolean hasError;
    private int errorCode;
    private String message;
    private ResponseBean response;

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Stores the given object itself, not a copy, so later changes made through the caller's
     * reference show up here too.
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Being a static nested class, it can be created without an outer instance and holds no
     * reference to one.
     */
    public static class ResponseBean {

        /**
         * This is the only int in the bean. Every other value, including scores, levels and
         * timestamps, is a String, so any arithmetic or ordering on them needs parsing first.
         * Compared as text, "10" sorts before "9".
         */
        private int challengeResumeStatus;
        private String challengeId;
        private String currentTimestamp;
        private String currentchallengeLevel;
        private String currentchallengeStatus;
        private String currentchallengeScore;
        private String currentchallengeStartTimeStamp;
        private String level;

        private String gameScore;
        private String gameDuration;
        private String gameStartTimestamp;

        private String gamecode;
        /**
         * Separate from currentTimestamp, gameStartTimestamp and currentchallengeStartTimeStamp;
         * each setter writes only its own field, and none of them is derived from another.
         */
        private String timestamp;

        /**
         * Each challenge number from one to seven has its own status field and accessor pair
         * instead of an array, so another challenge needs a new field and accessors. Challenge
         * three is declared last, but order has no effect in this class, which writes no Parcel.
         */
        private String challengeoneStatus;

        private String challengetwoStatus;


        private String challengefourStatus;

        private String challengefiveStatus;

        private String challengesixStatus;

        private String challengesevenStatus;

        private String challengethreeStatus;

        public String getChallengethreeStatus() {
            return challengethreeStatus;
        }

        public void setChallengethreeStatus(String challengethreeStatus) {
            this.challengethreeStatus = challengethreeStatus;
        }

        public String getChallengeoneStatus() {
            return challengeoneStatus;
        }

        public void setChallengeoneStatus(String challengeoneStatus) {
            this.challengeoneStatus = challengeoneStatus;
        }

        public String getChallengetwoStatus() {
            return challengetwoStatus;
        }

        public void setChallengetwoStatus(String challengetwoStatus) {
            this.challengetwoStatus = challengetwoStatus;
        }

        public String getChallengefourStatus() {
            return challengefourStatus;
        }

        public void setChallengefourStatus(String challengefourStatus) {
            this.challengefourStatus = challengefourStatus;
        }

        public String getChallengefiveStatus() {
            return challengefiveStatus;
        }

        public void setChallengefiveStatus(String challengefiveStatus) {
            this.challengefiveStatus = challengefiveStatus;
        }

        public String getChallengesixStatus() {
            return challengesixStatus;
        }

        public void setChallengesixStatus(String challengesixStatus) {
            this.challengesixStatus = challengesixStatus;
        }

        public String getChallengesevenStatus() {
            return challengesevenStatus;
        }

        public void setChallengesevenStatus(String challengesevenStatus) {
            this.challengesevenStatus = challengesevenStatus;
        }

        public String getCurrentchallengeStatus() {
            return currentchallengeStatus;
        }

        public void setCurrentchallengeStatus(String currentchallengeStatus) {
            this.currentchallengeStatus = currentchallengeStatus;
        }

        /**
         * Returns 0 when never set, which cannot be told apart from an explicit 0.
         */
        public int getChallengeResumeStatus() {
            return challengeResumeStatus;
        }

        public void setChallengeResumeStatus(int challengeResumeStatus) {
            this.challengeResumeStatus = challengeResumeStatus;
        }

        public String getCurrentchallengeLevel() {
            return currentchallengeLevel;
        }

        public void setCurrentchallengeLevel(String currentchallengeLevel) {
            this.currentchallengeLevel = currentchallengeLevel;
        }

        public String getCurrentchallengeScore() {
            return currentchallengeScore;
        }

        public void setCurrentchallengeScore(String currentchallengeScore) {
            this.currentchallengeScore = currentchallengeScore;
        }

        public String getGameDuration() {
            return gameDuration;
        }

        public void setGameDuration(String gameDuration) {
            this.gameDuration = gameDuration;
        }

        public String getGameStartTimestamp() {
            return gameStartTimestamp;
        }

        public void setGameStartTimestamp(String gameStartTimestamp) {
            this.gameStartTimestamp = gameStartTimestamp;
        }

        public String getGameScore() {
            return gameScore;
        }

        public void setGameScore(String gameScore) {
            this.gameScore = gameScore;
        }

        public String getCurrentchallengeStartTimeStamp() {
            return currentchallengeStartTimeStamp;
        }

        public void setCurrentchallengeStartTimeStamp(String currentchallengeStartTimeStamp) {
            this.currentchallengeStartTimeStamp = currentchallengeStartTimeStamp;
        }

        public String getChallengeId() {
            return challengeId;
        }

        public void setChallengeId(String challengeId) {
            this.challengeId = challengeId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getGamecode() {
            return gamecode;
        }

        public void setGamecode(String gamecode) {
            this.gamecode = gamecode;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getCurrentTimestamp() {
            return currentTimestamp;
        }

        public void setCurrentTimestamp(String currentTimestamp) {
            this.currentTimestamp = currentTimestamp;
        }
    }
}
