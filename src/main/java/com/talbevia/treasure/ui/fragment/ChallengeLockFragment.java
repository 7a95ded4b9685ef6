/*
 * Shows a word-lock challenge: a heading, question text, a hint image loaded with Glide, up to six
 * letter slots and ten lettered check boxes. The factory packs the challenge type, the lock model
 * and the SOS flag into arguments, onCreate unpacks them into fields, and onViewCreated builds the
 * screen from them. Checking a box copies its letter into the first free slot and tags the box
 * with that slot, so unchecking it empties the same slot. Go joins the slots and reports a correct
 * or wrong answer to the host activity, which onAttach requires to implement the nested listener
 * interface.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.challenge.ChallengeLockModel;
import com.talbevia.treasure.widget.CustomCheckBox;
import com.talbevia.treasure.widget.CustomTextView;
import com.talbevia.treasure.widget.JustifyTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * The fragment is the check-change listener for all ten letter boxes, so one method handles slot
 * filling and clearing for every box.
 */
public class ChallengeLockFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    private static final String ARGS_CHALLENGE_LOCK_MODEL = "challengeLockModel";
    private static final String ARGS_CHALLENGE_TYPE = "challengeType";
    private static final String ARGS_CHALLENGE_SOS = "tryAgain";
    /**
     * Filled only from the arguments in onCreate; while it is null, onViewCreated leaves the
     * texts, image, slots, box letters and Go button unset.
     */
    private ChallengeLockModel _challengeLockModel;
    private int _challengeType;
    /**
     * Host activity, set in onAttach and cleared in onDetach; the click handlers call it without a
     * null check, so they rely on the fragment being attached when a click arrives.
     */
    private OnLockChallengeInteractionListener mListener;
    /**
     * Decides whether the SOS button is visible; read from the arguments in onCreate.
     */
    private boolean tryAgain;

    public ChallengeLockFragment() {
    }

    /**
     * Values go into the argument Bundle rather than into fields directly, so they are read back
     * in onCreate whenever the system recreates the fragment; the model must be Parcelable for
     * putParcelable.
     */
    public static ChallengeLockFragment newInstance(int challengeType, final ChallengeLockModel challengeLockModel, boolean tryAgain) {
        ChallengeLockFragment challengeLockFragment = new ChallengeLockFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_CHALLENGE_TYPE, challengeType);
        args.putParcelable(ARGS_CHALLENGE_LOCK_MODEL, challengeLockModel);
        args.putBoolean(ARGS_CHALLENGE_SOS, tryAgain);
        challengeLockFragment.setArguments(args);
        return challengeLockFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: a null model, type 0 and tryAgain
        // false, which hides the SOS button.
        if (getArguments() != null) {
            _challengeLockModel = getArguments().getParcelable(ARGS_CHALLENGE_LOCK_MODEL);
            _challengeType = getArguments().getInt(ARGS_CHALLENGE_TYPE);
            tryAgain = getArguments().getBoolean(ARGS_CHALLENGE_SOS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_lock_key, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The casts to the custom widget classes require the layout to declare those classes for
        // these ids; any other view type throws ClassCastException here.
        TextView textTitle = (CustomTextView) view.findViewById(R.id.textTitle);
        final ImageView imageChallenge = (ImageView) view.findViewById(R.id.imageChallengeLock);
        JustifyTextView textQuestion = (JustifyTextView) view.findViewById(R.id.textQuestion);
        final CheckBox checkOne = (CustomCheckBox) view.findViewById(R.id.checkOne);
        final CheckBox checkTwo = (CustomCheckBox) view.findViewById(R.id.checkTwo);
        final CheckBox checkThree = (CustomCheckBox) view.findViewById(R.id.checkThree);
        final CheckBox checkFour = (CustomCheckBox) view.findViewById(R.id.checkFour);
        final CheckBox checkFive = (CustomCheckBox) view.findViewById(R.id.checkFive);
        final CheckBox checkSix = (CustomCheckBox) view.findViewById(R.id.checkSix);
        final CheckBox checkSeven = (CustomCheckBox) view.findViewById(R.id.checkSeven);
        final CheckBox checkEight = (CustomCheckBox) view.findViewById(R.id.checkEight);
        final CheckBox checkNine = (CustomCheckBox) view.findViewById(R.id.checkNine);
        final CheckBox checkTen = (CustomCheckBox) view.findViewById(R.id.checkTen);
        ImageButton buttonSos = (ImageButton) view.findViewById(R.id.buttonSos);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        if (tryAgain) {
            buttonSos.setVisibility(View.VISIBLE);
        } else {
            buttonSos.setVisibility(View.GONE);
        }

        // Clear empties the slots before unchecking the boxes; each uncheck fires
        // onCheckedChanged, which then only empties the already empty slot that the box is tagged
        // with.
        view.findViewById(R.id.buttonClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear all the edit texts
                getEditOne().setText("");
                getEditTwo().setText("");
                getEditThree().setText("");
                getEditFour().setText("");
                getEditFive().setText("");
                getEditSix().setText("");

                // Uncheck all the letter boxes
                checkOne.setChecked(false);
                checkTwo.setChecked(false);
                checkThree.setChecked(false);
                checkFour.setChecked(false);
                checkFive.setChecked(false);
                checkSix.setChecked(false);
                checkSeven.setChecked(false);
                checkEight.setChecked(false);
                checkNine.setChecked(false);
                checkTen.setChecked(false);


            }
        });
        // The answer length decides how many slots show: length n makes the first n slots visible
        // and the rest GONE, so "cat" shows slots one to three. A length of 0 or above 6 matches
        // no branch and keeps the visibility the layout declares.
        if (_challengeLockModel != null) {
            if (_challengeLockModel.getChallengeAnswer().length() == 1) {
                getEditOne().setVisibility(View.VISIBLE);
                getEditTwo().setVisibility(View.GONE);
                getEditThree().setVisibility(View.GONE);
                getEditFour().setVisibility(View.GONE);
                getEditFive().setVisibility(View.GONE);
                getEditSix().setVisibility(View.GONE);

            } else if (_challengeLockModel.getChallengeAnswer().length() == 2) {
                getEditOne().setVisibility(View.VISIBLE);
                getEditTwo().setVisibility(View.VISIBLE);
                getEditThree().setVisibility(View.GONE);
                getEditFour().setVisibility(View.GONE);
                getEditFive().setVisibility(View.GONE);
                getEditSix().setVisibility(View.GONE);

            } else if (_challengeLockModel.getChallengeAnswer().length() == 3) {
                getEditOne().setVisibility(View.VISIBLE);
                getEditTwo().setVisibility(View.VISIBLE);
                getEditThree().setVisibility(View.VISIBLE);
                getEditFour().setVisibility(View.GONE);
                getEditFive().setVisibility(View.GONE);
                getEditSix().setVisibility(View.GONE);

            } else if (_challengeLockModel.getChallengeAnswer().length() == 4) {
                getEditOne().setVisibility(View.VISIBLE);
                getEditTwo().setVisibility(View.VISIBLE);
                getEditThree().setVisibility(View.VISIBLE);
                getEditFour().setVisibility(View.VISIBLE);
                getEditFive().setVisibility(View.GONE);
                getEditSix().setVisibility(View.GONE);

            } else if (_challengeLockModel.getChallengeAnswer().length() == 5) {
                getEditOne().setVisibility(View.VISIBLE);
                getEditTwo().setVisibility(View.VISIBLE);
                getEditThree().setVisibility(View.VISIBLE);
                getEditFour().setVisibility(View.VISIBLE);
                getEditFive().setVisibility(View.VISIBLE);
                getEditSix().setVisibility(View.GONE);

            } else if (_challengeLockModel.getChallengeAnswer().length() == 6) {
                getEditOne().setVisibility(View.VISIBLE);
                getEditTwo().setVisibility(View.VISIBLE);
                getEditThree().setVisibility(View.VISIBLE);
                getEditFour().setVisibility(View.VISIBLE);
                getEditFive().setVisibility(View.VISIBLE);
                getEditSix().setVisibility(View.VISIBLE);

            }
            textTitle.setText(_challengeLockModel.getChallengeHeading());
            textQuestion.setText(_challengeLockModel.getChallengeQuestion());
            // The spinner stays visible until Glide either delivers the bitmap or fails; both
            // callbacks call the superclass first so the image view still gets the bitmap or error
            // drawable, then hide the spinner.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load("https://www.hunt-media.example/CMS/public/" + _challengeLockModel.getChallengeHintImgURL())
                    .asBitmap()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(new BitmapImageViewTarget(imageChallenge) {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            progressBar.setVisibility(View.GONE);
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
            // Requires at least ten options; a shorter list makes get throw
            // IndexOutOfBoundsException. Letters are shown upper-cased, which the case-insensitive
            // comparison on Go allows.
            checkOne.setText(_challengeLockModel.getChallengeOptions().get(0).toUpperCase());
            checkTwo.setText(_challengeLockModel.getChallengeOptions().get(1).toUpperCase());
            checkThree.setText(_challengeLockModel.getChallengeOptions().get(2).toUpperCase());
            checkFour.setText(_challengeLockModel.getChallengeOptions().get(3).toUpperCase());
            checkFive.setText(_challengeLockModel.getChallengeOptions().get(4).toUpperCase());
            checkSix.setText(_challengeLockModel.getChallengeOptions().get(5).toUpperCase());
            checkSeven.setText(_challengeLockModel.getChallengeOptions().get(6).toUpperCase());
            checkEight.setText(_challengeLockModel.getChallengeOptions().get(7).toUpperCase());
            checkNine.setText(_challengeLockModel.getChallengeOptions().get(8).toUpperCase());
            checkTen.setText(_challengeLockModel.getChallengeOptions().get(9).toUpperCase());

            checkOne.setOnCheckedChangeListener(this);
            checkTwo.setOnCheckedChangeListener(this);
            checkThree.setOnCheckedChangeListener(this);
            checkFour.setOnCheckedChangeListener(this);
            checkFive.setOnCheckedChangeListener(this);
            checkSix.setOnCheckedChangeListener(this);
            checkSeven.setOnCheckedChangeListener(this);
            checkEight.setOnCheckedChangeListener(this);
            checkNine.setOnCheckedChangeListener(this);
            checkTen.setOnCheckedChangeListener(this);

            // Go is wired only when a model exists, since the comparison reads the stored answer
            // from it.
            view.findViewById(R.id.buttonGo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Slots beyond the answer length are never filled by onCheckedChanged, so
                    // joining all six gives just the chosen letters in slot order, e.g. boxes C,
                    // A, T checked in that order give "CAT".
                    String answer = getEditOne().getText().toString()
                            + getEditTwo().getText().toString()
                            + getEditThree().getText().toString()
                            + getEditFour().getText().toString()
                            + getEditFive().getText().toString()
                            + getEditSix().getText().toString();

                    // The typed answer is trimmed and lower-cased and the stored answer
                    // lower-cased, so "CAT" becomes "cat" and matches a stored "Cat". Either
                    // outcome is passed to the host together with the challenge type.
                    if (answer.toLowerCase().trim().equals(_challengeLockModel.getChallengeAnswer().toLowerCase()))
                        mListener.onLockCorrectAnswer(_challengeType);
                    else
                        mListener.onLockWrongAnswer(_challengeType);

                }
            });

        }

        // Registered whether or not a model exists; the button can only be pressed when tryAgain
        // made it visible.
        buttonSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mListener.onSOSClick(_challengeType);

            }
        });
    }

    /**
     * Each getter looks the slot up again in the fragment's root view instead of caching it;
     * getView() is null outside the view's lifetime, so these getters must only run while the view
     * exists.
     */
    private EditText getEditOne() {
        return (EditText) getView().findViewById(R.id.editOne);
    }

    private EditText getEditTwo() {
        return (EditText) getView().findViewById(R.id.editTwo);
    }


    private EditText getEditThree() {
        return (EditText) getView().findViewById(R.id.editThree);
    }

    private EditText getEditFour() {
        return (EditText) getView().findViewById(R.id.editFour);
    }

    private EditText getEditFive() {
        return (EditText) getView().findViewById(R.id.editFive);
    }

    private EditText getEditSix() {
        return (EditText) getView().findViewById(R.id.editSix);
    }


    /**
     * On check, the box fills the first slot that is both empty and within the answer length, and
     * is tagged with that slot. Example: answer "cat" with slots one and two filled puts the
     * letter in slot three; a fourth check finds no slot and is undone. Text the user types into a
     * slot counts as filling it.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (getEditOne().getText().length() == 0 && _challengeLockModel.getChallengeAnswer().length() > 0) {
                compoundButton.setTag(getEditOne());
                getEditOne().setText(compoundButton.getText());
            } else if (getEditTwo().getText().length() == 0 && _challengeLockModel.getChallengeAnswer().length() > 1) {
                compoundButton.setTag(getEditTwo());
                getEditTwo().setText(compoundButton.getText());
            } else if (getEditThree().getText().length() == 0 && _challengeLockModel.getChallengeAnswer().length() > 2) {
                compoundButton.setTag(getEditThree());
                getEditThree().setText(compoundButton.getText());
            } else if (getEditFour().getText().length() == 0 && _challengeLockModel.getChallengeAnswer().length() > 3) {
                compoundButton.setTag(getEditFour());
                getEditFour().setText(compoundButton.getText());
            } else if (getEditFive().getText().length() == 0 && _challengeLockModel.getChallengeAnswer().length() > 4) {
                compoundButton.setTag(getEditFive());
                getEditFive().setText(compoundButton.getText());
            } else if (getEditSix().getText().length() == 0 && _challengeLockModel.getChallengeAnswer().length() > 5) {
                compoundButton.setTag(getEditSix());
                getEditSix().setText(compoundButton.getText());
            } else {
                // No free slot: unlink the box so unchecking it clears nothing
                compoundButton.setTag(null);
                // Unchecking here re-enters this method with b false; because the tag was nulled
                // first, that nested call skips the clearing branch and no slot is emptied.
                compoundButton.setChecked(false);
            }

        } else if (compoundButton.getTag() != null) {
            // The tag holds the slot this box filled. findViewById returns the same view instance
            // on each call, so equals matches exactly that slot and only it is emptied; an
            // untagged box changes nothing.
            if (compoundButton.getTag().equals(getEditOne())) {
                getEditOne().setText("");
            } else if (compoundButton.getTag().equals(getEditTwo())) {
                getEditTwo().setText("");
            } else if (compoundButton.getTag().equals(getEditThree())) {
                getEditThree().setText("");
            } else if (compoundButton.getTag().equals(getEditFour())) {
                getEditFour().setText("");
            } else if (compoundButton.getTag().equals(getEditFive())) {
                getEditFive().setText("");
            } else if (compoundButton.getTag().equals(getEditSix())) {
                getEditSix().setText("");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws RuntimeException unless the host context implements the listener
        // interface, so a wrong host fails at attach time, before any click.
        if (context instanceof OnLockChallengeInteractionListener) {
            mListener = (OnLockChallengeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        mListener = null;
    }


    /**
     * Callbacks the host implements; each receives the challenge type taken from the arguments.
     */
    public interface OnLockChallengeInteractionListener {
        void onLockCorrectAnswer(int challengeType);

        void onLockWrongAnswer(int challengeType);

        void onSOSClick(int challengeType);
    }
}
