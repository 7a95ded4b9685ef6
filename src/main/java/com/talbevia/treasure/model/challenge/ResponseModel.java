/*
 * Aggregates a whole game response and sends it through a single Parcel. It includes scalar game
 * and challenge values, a CmsTextModel, the game overview, six challenge slots of three model
 * types, a final reveal, team and augmented-reality lists, and the members group. writeToParcel
 * and the Parcel constructor walk the same fixed sequence, which differs from declaration order,
 * so the two must be edited together. Single nested objects go through writeParcelable and
 * readParcelable, which store the class name and allow null. The two lists use typed-list calls
 * that rely on each element class's CREATOR.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ResponseModel implements Parcelable,Serializable {
    /**
     * Fields are declared in several places between the accessors. Only the parcel order matters
     * for serialisation, not this layout.
     */
    private boolean gameOverStatus;

    public boolean isGameOverStatus() {
        return gameOverStatus;
    }

    public void setGameOverStatus(boolean gameOverStatus) {
        this.gameOverStatus = gameOverStatus;
    }

    public int getCurrentChallengeDuration() {
        return currentChallengeDuration;
    }

    public void setCurrentChallengeDuration(int currentChallengeDuration) {
        this.currentChallengeDuration = currentChallengeDuration;
    }

    public String getCurrentChallengeScore() {
        return currentChallengeScore;
    }

    public void setCurrentChallengeScore(String currentChallengeScore) {
        this.currentChallengeScore = currentChallengeScore;
    }

    public String getCurrentChallengeTimestamp() {
        return currentChallengeTimestamp;
    }

    public void setCurrentChallengeTimestamp(String currentChallengeTimestamp) {
        this.currentChallengeTimestamp = currentChallengeTimestamp;
    }

    /**
     * The token is a String here, while MemberLeaderBoardModel keeps its token as an int.
     */
    private String token;
    private String gameScore;
    private String gameStartTimestamp;
    private boolean player;


    public String getGameScore() {
        return gameScore;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public String getGameStartTimestamp() {
        return gameStartTimestamp;
    }

    public void setGameStartTimestamp(String gameStartTimestamp) {
        this.gameStartTimestamp = gameStartTimestamp;
    }

    public MemberModel getMembers() {
        return members;
    }

    public void setMembers(MemberModel members) {
        this.members = members;
    }

    private MemberModel members;
    private CmsTextModel cmsText;
    private String gameID;
    private int gameDuration;
    /**
     * The duration is an int, but the score and timestamp beside it stay strings and must be
     * parsed before any arithmetic.
     */
    private int currentChallengeDuration;
    private String currentChallengeScore, currentChallengeTimestamp;
    private GameOverviewModel gameOverview;

    /**
     * Slots one and three share ChallengeRadioSpinnerModel, slots two, four and six share
     * ChallengeLockModel, and slot five uses ChallengeFillBlankModel. Each slot has its own getter
     * and setter.
     */
    private ChallengeRadioSpinnerModel challengeOne;
    private ChallengeLockModel challengeTwo;
    private ChallengeRadioSpinnerModel  challengeThree;
    private ChallengeLockModel challengeFour;
    private ChallengeFillBlankModel challengeFive;
    private ChallengeLockModel challengeSix;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isPlayer() {
        return player;
    }

    public void setPlayer(boolean player) {
        this.player = player;
    }

    public CmsTextModel getCmsText() {
        return cmsText;
    }

    public void setCmsText(CmsTextModel cmsText) {
        this.cmsText = cmsText;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public int getGameDuration() {
        return gameDuration;
    }

    public void setGameDuration(int gameDuration) {
        this.gameDuration = gameDuration;
    }

    public GameOverviewModel getGameOverview() {
        return gameOverview;
    }

    public void setGameOverview(GameOverviewModel gameOverview) {
        this.gameOverview = gameOverview;
    }

    public ChallengeRadioSpinnerModel getChallengeOne() {
        return challengeOne;
    }

    public void setChallengeOne(ChallengeRadioSpinnerModel challengeOne) {
        this.challengeOne = challengeOne;
    }

    public ChallengeLockModel getChallengeTwo() {
        return challengeTwo;
    }

    public void setChallengeTwo(ChallengeLockModel challengeTwo) {
        this.challengeTwo = challengeTwo;
    }

    public ChallengeRadioSpinnerModel getChallengeThree() {
        return challengeThree;
    }

    public void setChallengeThree(ChallengeRadioSpinnerModel challengeThree) {
        this.challengeThree = challengeThree;
    }

    public ChallengeLockModel getChallengeFour() {
        return challengeFour;
    }

    public void setChallengeFour(ChallengeLockModel challengeFour) {
        this.challengeFour = challengeFour;
    }

    public ChallengeFillBlankModel getChallengeFive() {
        return challengeFive;
    }

    public void setChallengeFive(ChallengeFillBlankModel challengeFive) {
        this.challengeFive = challengeFive;
    }

    public ChallengeLockModel getChallengeSix() {
        return challengeSix;
    }

    public void setChallengeSix(ChallengeLockModel challengeSix) {
        this.challengeSix = challengeSix;
    }

    public FinalRevealModel getFinalReveal() {
        return finalReveal;
    }

    public void setFinalReveal(FinalRevealModel finalReveal) {
        this.finalReveal = finalReveal;
    }

    public List<TeamListModel> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<TeamListModel> teamList) {
        this.teamList = teamList;
    }

    public List<AugmentedRealityModel> getAugmentedReality() {
        return augmentedReality;
    }

    public void setAugmentedReality(List<AugmentedRealityModel> augmentedReality) {
        this.augmentedReality = augmentedReality;
    }

    /**
     * Leaves every field at its default (null, false or 0) for the setters to fill.
     */
    public ResponseModel() {
    }

    private FinalRevealModel finalReveal;
    private List<TeamListModel> teamList;
    private List<AugmentedRealityModel> augmentedReality;

    /**
     * Android calls this to rebuild a response; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<ResponseModel> CREATOR = new Creator<ResponseModel>() {
        @Override
        public ResponseModel createFromParcel(Parcel in) {
            return new ResponseModel(in);
        }

        @Override
        public ResponseModel[] newArray(int size) {
            return new ResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.token);
        // Each boolean goes out as a byte, 1 for true and 0 for false. The constructor reads any
        // nonzero byte back as true.
        parcel.writeByte((byte) (this.player ? 1 : 0));
        parcel.writeByte((byte) (this.gameOverStatus ? 1 : 0));
        // writeParcelable writes the object's class name before its contents and records null so
        // readParcelable returns null. The flags are passed on to the nested writes.
        parcel.writeParcelable(this.cmsText, i);
        parcel.writeString(this.gameID);
        parcel.writeString(this.gameStartTimestamp);
        parcel.writeString(this.gameScore);
        parcel.writeString(this.currentChallengeScore);
        parcel.writeString(this.currentChallengeTimestamp);
        parcel.writeInt(this.gameDuration);
        parcel.writeInt(this.currentChallengeDuration);
        parcel.writeParcelable(this.gameOverview, i);
        parcel.writeParcelable(this.challengeOne, i);
        parcel.writeParcelable(this.challengeTwo, i);
        parcel.writeParcelable(this.challengeThree, i);
        parcel.writeParcelable(this.challengeFour, i);
        parcel.writeParcelable(this.challengeFive, i);
        parcel.writeParcelable(this.challengeSix, i);
        parcel.writeParcelable(this.finalReveal, i);
        // writeTypedList stores only each element's data, with no class names, so the reading side
        // must use the exact element type's CREATOR. A null list is read back as null.
        parcel.writeTypedList(this.teamList);
        parcel.writeTypedList(this.augmentedReality);
        // The members group is written last, after both lists, and the constructor also reads it
        // last.
        parcel.writeParcelable(this.members, i);
    }

    protected ResponseModel(Parcel in) {
        this.token = in.readString();
        // Reads must follow writeToParcel step for step: after the token string come the two flag
        // bytes, player first and then gameOverStatus.
        this.player = in.readByte() != 0;
        this.gameOverStatus = in.readByte() != 0;
        // The class loader given here is used to resolve the class name that writeParcelable
        // stored.
        this.cmsText = in.readParcelable(CmsTextModel.class.getClassLoader());
        this.gameID = in.readString();
        this.gameStartTimestamp = in.readString();
        this.gameScore = in.readString();
        this.currentChallengeScore = in.readString();
        this.currentChallengeTimestamp = in.readString();
        this.gameDuration = in.readInt();
        this.currentChallengeDuration = in.readInt();
        this.gameOverview = in.readParcelable(GameOverviewModel.class.getClassLoader());
        this.challengeOne = in.readParcelable(ChallengeRadioSpinnerModel.class.getClassLoader());
        this.challengeTwo = in.readParcelable(ChallengeLockModel.class.getClassLoader());
        this.challengeThree = in.readParcelable(ChallengeRadioSpinnerModel.class.getClassLoader());
        this.challengeFour = in.readParcelable(ChallengeLockModel.class.getClassLoader());
        this.challengeFive = in.readParcelable(ChallengeFillBlankModel.class.getClassLoader());
        this.challengeSix = in.readParcelable(ChallengeLockModel.class.getClassLoader());
        this.finalReveal = in.readParcelable(FinalRevealModel.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList through the element CREATOR, matching
        // writeTypedList, and returns null when null was written.
        this.teamList = in.createTypedArrayList(TeamListModel.CREATOR);
        this.augmentedReality = in.createTypedArrayList(AugmentedRealityModel.CREATOR);
        this.members=in.readParcelable(MemberModel.class.getClassLoader());
    }
}
