/*
 * Carries everything needed to build one dialog: title, message, hint and content text, labels and
 * on/off flags for up to two buttons, a cancelable flag, an edit-with-message flag, an id, a
 * challenge type and an arbitrary attached object. Callers fill it through the setters, and it
 * crosses a Parcel field by field. writeToParcel and the protected constructor must use the same
 * order, and that order differs from the order the fields are declared in.
 */
package com.talbevia.treasure.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogContentModel implements Parcelable {

    //===========Fields==========

    private String dialogTitle;
    private String dialogMessage;
    private String dialogOrderType;
    private String dialogButtonOneText;
    private String dialogButtonTwoText;
    /**
     * The button flags are independent of the label fields: a label may be set while its flag is
     * false, and the model itself does not tie them together.
     */
    private boolean dialogHasButtonOne;
    private boolean dialogHasButtonTwo;
    private String dialogContentText;
    private String dialogEditHint;
    /**
     * Arbitrary payload parcelled with writeValue, so it must be null or a type Parcel can write,
     * such as a String, boxed number, Bundle, Parcelable or Serializable; anything else makes
     * writing fail with a runtime exception.
     */
    private Object dialogObject;
    /**
     * Plain int with no range check; it is 0 when never set.
     */
    private int dialogID;
    private int challengeType;
    private boolean dialogCancelable;
    private boolean dialogEditWithMessage;

    //===========Getter And Setter=========


    public int getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }

    public String getDialogEditHint() {
        return dialogEditHint;
    }

    public void setDialogEditHint(String dialogEditHint) {
        this.dialogEditHint = dialogEditHint;
    }

    public boolean isDialogEditWithMessage() {
        return dialogEditWithMessage;
    }

    public void setDialogEditWithMessage(boolean dialogEditWithMessage) {
        this.dialogEditWithMessage = dialogEditWithMessage;
    }

    public int getDialogID() {
        return dialogID;
    }

    public void setDialogID(int dialogID) {
        this.dialogID = dialogID;
    }

    public boolean isDialogCancelable() {
        return dialogCancelable;
    }

    public void setDialogCancelable(boolean dialogCancelable) {
        this.dialogCancelable = dialogCancelable;
    }

    public DialogContentModel() {

    }

    public String getDialogContentText() {

        return dialogContentText;
    }

    public void setDialogContentText(String dialogContentText) {
        this.dialogContentText = dialogContentText;
    }

    public String getDialogTitle() {

        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    public String getDialogButtonOneText() {
        return dialogButtonOneText;
    }

    public void setDialogButtonOneText(String dialogButtonOneText) {
        this.dialogButtonOneText = dialogButtonOneText;
    }

    public String getDialogButtonTwoText() {
        return dialogButtonTwoText;
    }

    public void setDialogButtonTwoText(String dialogButtonTwoText) {
        this.dialogButtonTwoText = dialogButtonTwoText;
    }

    public boolean isDialogHasButtonOne() {
        return dialogHasButtonOne;
    }

    public void setDialogHasButtonOne(boolean dialogHasButtonOne) {
        this.dialogHasButtonOne = dialogHasButtonOne;
    }

    public boolean isDialogHasButtonTwo() {
        return dialogHasButtonTwo;
    }

    public void setDialogHasButtonTwo(boolean dialogHasButtonTwo) {
        this.dialogHasButtonTwo = dialogHasButtonTwo;
    }

    public String getDialogOrderType() {
        return dialogOrderType;
    }

    public void setDialogOrderType(String dialogOrderType) {
        this.dialogOrderType = dialogOrderType;
    }

    public Object getDialogObject() {
        return dialogObject;
    }

    public void setDialogObject(Object dialogObject) {
        this.dialogObject = dialogObject;
    }

    //===========Constructor======


    protected DialogContentModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes: seven strings, four flag bytes, the
        // payload, then the two ints; reordering one side alone shifts every later field.
        dialogTitle = in.readString();
        dialogMessage = in.readString();
        dialogEditHint = in.readString();
        dialogContentText = in.readString();
        dialogOrderType = in.readString();
        dialogButtonOneText = in.readString();
        dialogButtonTwoText = in.readString();
        // Any nonzero byte reads as true, so the 1 or 0 written for each flag round-trips.
        dialogHasButtonOne = in.readByte() != 0;
        dialogHasButtonTwo = in.readByte() != 0;
        dialogCancelable = in.readByte() != 0;
        dialogEditWithMessage = in.readByte() != 0;
        // Rebuilds the payload from the type tag that writeValue stored in front of it.
        dialogObject = in.readValue(Object.class.getClassLoader());
        dialogID = in.readInt();
        challengeType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialogTitle);
        dest.writeString(dialogMessage);
        dest.writeString(dialogEditHint);
        dest.writeString(dialogContentText);
        dest.writeString(dialogOrderType);
        dest.writeString(dialogButtonOneText);
        dest.writeString(dialogButtonTwoText);
        // Booleans go out as one byte each, 1 for true and 0 for false; for example, a cancelable
        // dialog writes 1 in the third flag slot.
        dest.writeByte((byte) (dialogHasButtonOne ? 1 : 0));
        dest.writeByte((byte) (dialogHasButtonTwo ? 1 : 0));
        dest.writeByte((byte) (dialogCancelable ? 1 : 0));
        dest.writeByte((byte) (dialogEditWithMessage ? 1 : 0));
        // Written after the flags and before the two ints; see the field note for which types it
        // accepts.
        dest.writeValue(dialogObject);
        dest.writeInt(dialogID);
        dest.writeInt(challengeType);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DialogContentModel> CREATOR = new Parcelable.Creator<DialogContentModel>() {
        @Override
        public DialogContentModel createFromParcel(Parcel in) {
            return new DialogContentModel(in);
        }

        @Override
        public DialogContentModel[] newArray(int size) {
            return new DialogContentModel[size];
        }
    };

    //============Methods=========

    @Override
    public int describeContents() {
        // Returns 0, reporting no special objects such as file descriptors in the flattened form.
        return 0;
    }


}
