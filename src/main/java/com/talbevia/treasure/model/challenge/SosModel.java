/*
 * Holds four strings, a title, a subtitle and an alert title and message, and moves them through
 * an Android Parcel or through Java serialization. The Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must write and read the four strings in one fixed
 * order.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SosModel implements Parcelable, Serializable {
    public SosModel() {
    }

    private String Title;
    private String Subtitle;
    private String TitleAlert;
    private String MessageAlert;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }

    public String getTitleAlert() {
        return TitleAlert;
    }

    public void setTitleAlert(String titleAlert) {
        TitleAlert = titleAlert;
    }

    public String getMessageAlert() {
        return MessageAlert;
    }

    public void setMessageAlert(String messageAlert) {
        MessageAlert = messageAlert;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Because all four are
     * Strings, reordering either side would swap values without any error. A null written for a
     * field comes back as null.
     */
    protected SosModel(Parcel in) {
        Title = in.readString();
        Subtitle = in.readString();
        TitleAlert = in.readString();
        MessageAlert = in.readString();
    }

    /**
     * Zero means the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Subtitle);
        dest.writeString(TitleAlert);
        dest.writeString(MessageAlert);
    }

    /**
     * The framework finds CREATOR by reflection when unparcelling, which is why tooling sees it as
     * unused; it must stay public, static, final and named CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SosModel> CREATOR = new Parcelable.Creator<SosModel>() {
        @Override
        public SosModel createFromParcel(Parcel in) {
            return new SosModel(in);
        }

        @Override
        public SosModel[] newArray(int size) {
            return new SosModel[size];
        }
    };
}
