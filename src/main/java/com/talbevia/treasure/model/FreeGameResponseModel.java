/*
 * Holds a free-game server reply: it inherits the shared reply fields from ResponseBaseModel and
 * adds one ResponseModel from the freegame package, which is a different class from the challenge
 * ResponseModel of the same simple name. Only that nested model travels through a Parcel, and the
 * CREATOR rebuilds instances through the protected constructor.
 */
package com.talbevia.treasure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talbevia.treasure.base.ResponseBaseModel;
import com.talbevia.treasure.model.freegame.ResponseModel;

public class FreeGameResponseModel extends ResponseBaseModel implements Parcelable {

    // ===========================================================
    // Fields
    // ===========================================================

    private ResponseModel response;

    // ===========================================================
    // getters and setters
    // ===========================================================

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    // ===========================================================
    // Implement Parcelable
    // ===========================================================
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the nested model's class name and then its contents, or a null marker when the
        // response is unset.
        dest.writeParcelable(response, flags);
    }

    // ===========================================================
    // Constructor
    // ===========================================================
    public FreeGameResponseModel() {
    }

    protected FreeGameResponseModel(Parcel in) {
        // Reads back the single entry writeToParcel wrote, using the freegame ResponseModel's
        // class loader to resolve the stored class name.
        response = in.readParcelable(ResponseModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<FreeGameResponseModel> CREATOR = new Parcelable.Creator<FreeGameResponseModel>() {
        @Override
        public FreeGameResponseModel createFromParcel(Parcel source) {
            return new FreeGameResponseModel(source);
        }

        @Override
        public FreeGameResponseModel[] newArray(int size) {
            return new FreeGameResponseModel[size];
        }
    };

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public int describeContents() {
        // Returns 0, so no file descriptors are flagged.
        return 0;
    }

}
