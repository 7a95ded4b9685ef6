/*
 * Groups a title string with six nested models so the whole set can pass between Android
 * components as one Parcelable, or be stored through Java serialization. writeToParcel flattens
 * the fields in a fixed order, the Parcel constructor reads them back in that same order, and
 * CREATOR is how Android reaches that constructor. A nested model that is null is written as a
 * null marker and comes back as null.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or removing a field makes instances serialized earlier fail to deserialize.
 */
public class ChallengeModel implements Parcelable, Serializable
{

    private String ChallengeDetailsTitle;
    private RevealModel REVEAL;
    private TakePhotoModel TAKEPHOTO;
    private WonModel WON;
    private LoseModel LOSE;
    private CongratsModel CONGRATS;
    private SosModel SOS;

    public String getChallengeDetailsTitle() {
        return ChallengeDetailsTitle;
    }

    public void setChallengeDetailsTitle(String ChallengeDetailsTitle) {
        this.ChallengeDetailsTitle = ChallengeDetailsTitle;
    }

    public RevealModel getREVEAL() {
        return REVEAL;
    }

    public void setREVEAL(RevealModel REVEAL) {
        this.REVEAL = REVEAL;
    }

    public TakePhotoModel getTAKEPHOTO() {
        return TAKEPHOTO;
    }

    public void setTAKEPHOTO(TakePhotoModel TAKEPHOTO) {
        this.TAKEPHOTO = TAKEPHOTO;
    }

    public WonModel getWON() {
        return WON;
    }

    public void setWON(WonModel WON) {
        this.WON = WON;
    }

    public LoseModel getLOSE() {
        return LOSE;
    }

    public void setLOSE(LoseModel LOSE) {
        this.LOSE = LOSE;
    }

    public CongratsModel getCONGRATS() {
        return CONGRATS;
    }

    public void setCONGRATS(CongratsModel CONGRATS) {
        this.CONGRATS = CONGRATS;
    }

    public SosModel getSOS() {
        return SOS;
    }

    public void setSOS(SosModel SOS) {
        this.SOS = SOS;
    }


    @Override
    public int describeContents() {
        // Returns 0 because nothing written below is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: the constructor must read the title first and then the
        // six models in exactly this sequence, or each field would be filled from another field's
        // bytes.
        dest.writeString(this.ChallengeDetailsTitle);
        dest.writeParcelable(this.REVEAL, flags);
        dest.writeParcelable(this.TAKEPHOTO, flags);
        dest.writeParcelable(this.WON, flags);
        dest.writeParcelable(this.LOSE, flags);
        dest.writeParcelable(this.CONGRATS, flags);
        dest.writeParcelable(this.SOS, flags);

    }

    public ChallengeModel() {
    }

    protected ChallengeModel(Parcel in) {
        this.ChallengeDetailsTitle = in.readString();
        // Each read passes that model's own class loader so the class named in the parcel can be
        // loaded and its CREATOR found.
        this.REVEAL = in.readParcelable(RevealModel.class.getClassLoader());
        this.TAKEPHOTO = in.readParcelable(TakePhotoModel.class.getClassLoader());
        this.WON = in.readParcelable(WonModel.class.getClassLoader());
        this.LOSE = in.readParcelable(LoseModel.class.getClassLoader());
        this.CONGRATS = in.readParcelable(CongratsModel.class.getClassLoader());
        this.SOS = in.readParcelable(SosModel.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<ChallengeModel> CREATOR = new Parcelable.Creator<ChallengeModel>() {
        @Override
        public ChallengeModel createFromParcel(Parcel source) {
            return new ChallengeModel(source);
        }

        @Override
        public ChallengeModel[] newArray(int size) {
            return new ChallengeModel[size];
        }
    };
}
