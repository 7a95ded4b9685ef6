/*
 * Bundles one nested model for each section (game, welcome, GPS, timer, start, menu, challenge,
 * timeout, rules, FAQ) plus the thankstext string. Parceling recurses: writeToParcel hands each
 * nested model to writeParcelable, which calls that model's own writeToParcel, and the Parcel
 * constructor reverses this through each model's CREATOR. ChallengeModel and FaqModel carry their
 * own nested models and lists, so one CmsTextModel parcel holds the whole tree. A section left
 * null is written and restored as null.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CmsTextModel implements Parcelable, Serializable
{

    /**
     * Each section may be null; the getters return exactly what was set or restored, with no
     * defaults.
     */
    private GameModel GAME;
    private WelcomeModel WELCOME;
    private GpsModel GPS;
    private TimerModel TIMER;
    private StartModel START;
    private MenuModel MENU;
    private ChallengeModel CHALLENGE;
    private TimeOutModel TIMEOUT;
    private String thankstext;
    private RulesModel RULES;
    private FaqModel FAQ;

    public GameModel getGAME() {
        return GAME;
    }

    public void setGAME(GameModel GAME) {
        this.GAME = GAME;
    }

    public WelcomeModel getWELCOME() {
        return WELCOME;
    }

    public void setWELCOME(WelcomeModel WELCOME) {
        this.WELCOME = WELCOME;
    }

    public GpsModel getGPS() {
        return GPS;
    }

    public void setGPS(GpsModel GPS) {
        this.GPS = GPS;
    }

    public TimerModel getTIMER() {
        return TIMER;
    }

    public void setTIMER(TimerModel TIMER) {
        this.TIMER = TIMER;
    }

    public StartModel getSTART() {
        return START;
    }

    public void setSTART(StartModel START) {
        this.START = START;
    }

    public MenuModel getMENU() {
        return MENU;
    }

    public void setMENU(MenuModel MENU) {
        this.MENU = MENU;
    }

    public ChallengeModel getCHALLENGE() {
        return CHALLENGE;
    }

    public void setCHALLENGE(ChallengeModel CHALLENGE) {
        this.CHALLENGE = CHALLENGE;
    }

    public TimeOutModel getTIMEOUT() {
        return TIMEOUT;
    }

    public void setTIMEOUT(TimeOutModel TIMEOUT) {
        this.TIMEOUT = TIMEOUT;
    }

    public String getThankstext() {
        return thankstext;
    }

    public void setThankstext(String thankstext) {
        this.thankstext = thankstext;
    }

    public RulesModel getRULES() {
        return RULES;
    }

    public void setRULES(RulesModel RULES) {
        this.RULES = RULES;
    }

    public FaqModel getFAQ() {
        return FAQ;
    }

    public void setFAQ(FaqModel FAQ) {
        this.FAQ = FAQ;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, not even by the nested models passed
        // to writeParcelable.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: eleven entries, ten nested models with thankstext
        // as the ninth, between TIMEOUT and RULES. Moving one line here without moving its read in
        // the constructor misaligns every later read.
        dest.writeParcelable(this.GAME, flags);
        dest.writeParcelable(this.WELCOME, flags);
        dest.writeParcelable(this.GPS, flags);
        dest.writeParcelable(this.TIMER, flags);
        dest.writeParcelable(this.START, flags);
        dest.writeParcelable(this.MENU, flags);
        dest.writeParcelable(this.CHALLENGE, flags);
        dest.writeParcelable(this.TIMEOUT, flags);
        dest.writeString(this.thankstext);
        dest.writeParcelable(this.RULES, flags);
        dest.writeParcelable(this.FAQ, flags);
    }

    public CmsTextModel() {
    }

    protected CmsTextModel(Parcel in) {
        // Each readParcelable gets the matching model's class loader so the class named in the
        // parcel can be loaded and its CREATOR found.
        this.GAME = in.readParcelable(GameModel.class.getClassLoader());
        this.WELCOME = in.readParcelable(WelcomeModel.class.getClassLoader());
        this.GPS = in.readParcelable(GpsModel.class.getClassLoader());
        this.TIMER = in.readParcelable(TimerModel.class.getClassLoader());
        this.START = in.readParcelable(StartModel.class.getClassLoader());
        this.MENU = in.readParcelable(MenuModel.class.getClassLoader());
        this.CHALLENGE = in.readParcelable(ChallengeModel.class.getClassLoader());
        this.TIMEOUT = in.readParcelable(TimeOutModel.class.getClassLoader());
        // The string sits between two parcelable reads, so it must be read here, after TIMEOUT and
        // before RULES, matching writeToParcel.
        this.thankstext = in.readString();
        this.RULES = in.readParcelable(RulesModel.class.getClassLoader());
        this.FAQ = in.readParcelable(FaqModel.class.getClassLoader());
    }

    /**
     * Android looks up this field by name when rebuilding a CmsTextModel; it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<CmsTextModel> CREATOR = new Parcelable.Creator<CmsTextModel>() {
        @Override
        public CmsTextModel createFromParcel(Parcel source) {
            return new CmsTextModel(source);
        }

        @Override
        public CmsTextModel[] newArray(int size) {
            return new CmsTextModel[size];
        }
    };
}
