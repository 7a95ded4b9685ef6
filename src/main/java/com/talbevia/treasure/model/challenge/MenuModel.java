/*
 * Holds three strings, Title, TokensGalleryTitle and NoTokensGained, behind getters and setters,
 * and copies them through a Parcel in that order.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MenuModel implements Parcelable,Serializable {
    /**
     * The setters assign these directly because the capitalised field names differ from the
     * lowercase parameter names.
     */
    private String Title,TokensGalleryTitle,NoTokensGained;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTokensGalleryTitle() {
        return TokensGalleryTitle;
    }

    public void setTokensGalleryTitle(String tokensGalleryTitle) {
        TokensGalleryTitle = tokensGalleryTitle;
    }

    public String getNoTokensGained() {
        return NoTokensGained;
    }

    public void setNoTokensGained(String noTokensGained) {
        NoTokensGained = noTokensGained;
    }

    /**
     * Android calls this to rebuild instances; createFromParcel uses the protected Parcel
     * constructor.
     */
    public static final Creator<MenuModel> CREATOR = new Creator<MenuModel>() {
        @Override
        public MenuModel createFromParcel(Parcel in) {
            return new MenuModel(in);
        }

        @Override
        public MenuModel[] newArray(int size) {
            return new MenuModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.TokensGalleryTitle);
        // Any of the three strings may be null, since writeString and readString carry null
        // through. The constructor must read them back in this same order.
        dest.writeString(this.NoTokensGained);
    }

    public MenuModel() {
    }

    protected MenuModel(Parcel in) {
        this.Title = in.readString();
        this.TokensGalleryTitle = in.readString();
        this.NoTokensGained = in.readString();
    }
}
