/*
 * Holds a result envelope, an error flag, code and message, around a list of per-team ResponseBean
 * entries. Each entry carries a game code, team name, int token, score, start and current
 * timestamps, a game-over flag and time left. The outer class is only Serializable, while each
 * entry is both Parcelable and Serializable, so single entries can be handed across Android
 * components directly. Entries are parcelled field by field in one fixed order that their Parcel
 * constructor mirrors.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TeamScoreModel implements Serializable{

    private boolean hasError;
    private int errorCode;
    private String message;
    /**
     * Serializing the outer object also serializes this list, which works only if the List
     * implementation stored here is Serializable; the entries themselves already are.
     */
    private List<ResponseBean> response;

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

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Keeps the caller's list instance, so later additions or removals through that reference are
     * seen here.
     */
    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    public static class ResponseBean implements Parcelable, Serializable {

        private String gameCode;
        private String teamName;
        /**
         * token and timeLeft are ints, while the score and timestamps are Strings, so only the
         * first two can be compared or summed without parsing.
         */
        private int token;
        private String gameScore;
        private String startTimestamp;
        private String currentTimestamp;
        private boolean gameOverStatus;
        private int timeLeft;

        public boolean getGameOverStatus() {
            return gameOverStatus;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }

        public void setGameOverStatus(boolean gameOverStatus) {
            this.gameOverStatus = gameOverStatus;
        }

        public String getGameCode() {
            return gameCode;
        }

        public void setGameCode(String gameCode) {
            this.gameCode = gameCode;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getToken() {
            return token;
        }

        public void setToken(int token) {
            this.token = token;
        }

        public String getGameScore() {
            return gameScore;
        }

        public void setGameScore(String gameScore) {
            this.gameScore = gameScore;
        }

        public String getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(String startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public String getCurrentTimestamp() {
            return currentTimestamp;
        }

        public void setCurrentTimestamp(String currentTimestamp) {
            this.currentTimestamp = currentTimestamp;
        }

        public ResponseBean() {
        }

        /**
         * Used by the framework to rebuild entries and to size arrays of them when unparcelling.
         */
        public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
            @Override
            public ResponseBean createFromParcel(Parcel in) {
                return new ResponseBean(in);
            }

            @Override
            public ResponseBean[] newArray(int size) {
                return new ResponseBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes eight values: two strings, an int, three strings, a byte and an int. The
            // Parcel constructor must read the same types in the same order, because a mismatch
            // such as reading token with readString shifts every later field.
            dest.writeString(gameCode);
            dest.writeString(teamName);
            dest.writeInt(token);
            dest.writeString(gameScore);
            dest.writeString(startTimestamp);
            dest.writeString(currentTimestamp);
            // The boolean is written as one byte, 1 for true and 0 for false, and reading turns
            // any nonzero byte back into true.
            dest.writeByte((byte) (gameOverStatus ? 1 : 0));
            dest.writeInt(timeLeft);


        }

        /**
         * Mirrors writeToParcel step by step, so any new field must go in at the same position in
         * both methods.
         */
        protected ResponseBean(Parcel in) {
            gameCode = in.readString();
            teamName = in.readString();
            token = in.readInt();
            gameScore = in.readString();
            startTimestamp = in.readString();
            currentTimestamp = in.readString();
            gameOverStatus = in.readByte() != 0;
            timeLeft = in.readInt();
        }
    }
}
