/*
 * Holds a server reply for a challenge: the shared reply fields come from ResponseBaseModel and
 * this type adds one nested ResponseModel from the challenge package. That nested model is what
 * crosses a Parcel. The CREATOR rebuilds an instance by handing the parcel to the protected
 * constructor, which reads the model back with the matching single call.
 */
package com.talbevia.treasure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talbevia.treasure.base.ResponseBaseModel;
import com.talbevia.treasure.model.challenge.ResponseModel;

import java.io.Serializable;

public class ChallengeResponseModel extends ResponseBaseModel implements Parcelable,Serializable {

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
        // Writes the nested model's class name followed by its contents; a null response is
        // written as a null marker and comes back as null.
        dest.writeParcelable(response, flags);
    }

    // ===========================================================
    // Constructor
    // ===========================================================
    public ChallengeResponseModel() {
    }

    protected ChallengeResponseModel(Parcel in) {
        // Must mirror writeToParcel; the class loader lets the parcel resolve the stored class
        // name when it rebuilds the nested object.
        response = in.readParcelable(ResponseModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChallengeResponseModel> CREATOR = new Parcelable.Creator<ChallengeResponseModel>() {
        @Override
        public ChallengeResponseModel createFromParcel(Parcel source) {
            return new ChallengeResponseModel(source);
        }

        @Override
        public ChallengeResponseModel[] newArray(int size) {
            return new ChallengeResponseModel[size];
        }
    };

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public int describeContents() {
        // Returns 0, so no special contents are reported.
        return 0;
    }

}
