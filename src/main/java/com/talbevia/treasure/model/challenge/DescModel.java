/*
 * One question-and-answer pair held as two strings; FaqModel uses it as the element type of its
 * list and rebuilds each entry through this class's CREATOR.
 */
package com.talbevia.treasure.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DescModel implements Parcelable, Serializable
{

    private String faq_question;
    private String faq_answer;

    /**
     * The two naming styles differ: getFaqQuestion pairs with setFaq_question, and getFaqAnswer
     * pairs with setFaq_answer.
     */
    public String getFaqQuestion() {
        return faq_question;
    }

    public void setFaq_question(String faq_question) {
        this.faq_question = faq_question;
    }

    public String getFaqAnswer() {
        return faq_answer;
    }

    public void setFaq_answer(String faq_answer) {
        this.faq_answer = faq_answer;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Question first, then answer; the constructor reads in the same order, and swapping
        // either side would exchange the two texts.
        dest.writeString(this.faq_question);
        dest.writeString(this.faq_answer);
    }

    public DescModel() {
    }

    protected DescModel(Parcel in) {
        this.faq_question = in.readString();
        this.faq_answer = in.readString();
    }

    /**
     * FaqModel passes this CREATOR to createTypedArrayList, so it builds every list element.
     */
    public static final Parcelable.Creator<DescModel> CREATOR = new Parcelable.Creator<DescModel>() {
        @Override
        public DescModel createFromParcel(Parcel source) {
            return new DescModel(source);
        }

        @Override
        public DescModel[] newArray(int size) {
            return new DescModel[size];
        }
    };
}
