/*
 * Shows the final fill-in-the-blank challenge and reports whether the typed answer matches.
 * newInstance packs a FinalRevealModel, a hint image path and a list of token images into the
 * fragment arguments. onCreate reads them back, and onViewCreated builds the screen from them.
 * When the model's challenge type is 8, the token row is shown and Glide loads each token image
 * into the slot chosen by that token's own type; any other type shows one hint image instead. The
 * Go button checks the answer and reports the result to the host activity, which onAttach requires
 * to implement the listener interface.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.challenge.FinalRevealModel;
import com.talbevia.treasure.model.challenge.TokenImageModel;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.widget.CustomEditText;
import com.talbevia.treasure.widget.CustomTextView;
import com.talbevia.treasure.widget.JustifyTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;

public class ChallengeFillBlankFinalFragment extends BaseFragment {
    /**
     * Row of token image slots, made visible only for challenge type 8 and hidden for every other
     * type.
     */
    LinearLayout tokenHintContainer;
    /**
     * Looked up in onViewCreated only when a model is present, so these stay null if the model is
     * missing.
     */
    private ImageView tokenImage1, tokenImage2, tokenImage3, tokenImage4, tokenImage5, tokenImage6;

    /**
     * Argument key for the parcelable model; the hint image and token list use literal keys that
     * must match between newInstance and onCreate.
     */
    private static final String ARGS_CHALLENGE_FILL_BLANK_MODEL = "challengeFillBlankModel";
    private FinalRevealModel _model;
    /**
     * Token entries to display; they are read only in the type 8 branch, where each entry's own
     * challenge type picks its slot.
     */
    private ArrayList<TokenImageModel> tokenList;
    /**
     * Relative path that is appended to the content server's base address to load the single hint
     * image when the type is not 8.
     */
    private String hintImage;
    /**
     * Host activity, set in onAttach and cleared in onDetach; the Go button reports correct and
     * wrong answers through it.
     */
    private OnFillFinalChallengeInteractionListener mListener;

    /**
     * The framework needs this empty public constructor to re-create the fragment; all state comes
     * from the arguments bundle instead.
     */
    public ChallengeFillBlankFinalFragment() {    }

    /**
     * Stores every input in the arguments bundle so the values survive re-creation; the token list
     * is stored as a Serializable, so its elements must be serializable when the bundle is written
     * out.
     */
    public static ChallengeFillBlankFinalFragment newInstance(FinalRevealModel model, String hintImage, ArrayList<TokenImageModel> tokenList) {
        ChallengeFillBlankFinalFragment fragment = new ChallengeFillBlankFinalFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_CHALLENGE_FILL_BLANK_MODEL, model);
        args.putString("hintImage", hintImage);
        args.putSerializable("tokenList", tokenList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so _model stays null and onViewCreated
        // leaves the inflated views unfilled.
        if (getArguments() != null) {
            _model = getArguments().getParcelable(ARGS_CHALLENGE_FILL_BLANK_MODEL);
            hintImage = getArguments().getString("hintImage");
            // The cast is unchecked, but the key and type match what newInstance stored.
            tokenList = (ArrayList<TokenImageModel>) getArguments().getSerializable("tokenList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the plain fill-blank fragment; the token row and its six slots
        // come from that layout.
        return inflater.inflate(R.layout.fragment_challenge_fill_blank, container, false);
    }

    @Override
    public void onViewCreated(final View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        final CustomTextView textTitle = (CustomTextView) rootView.findViewById(R.id.textTitle);
        final ImageView imageChallengeImage = (ImageView) rootView.findViewById(R.id.imageChallengeImage);
        final JustifyTextView textQuestion = (JustifyTextView) rootView.findViewById(R.id.textQuestion);
        final CustomEditText editAnswer = (CustomEditText) rootView.findViewById(R.id.editAnswer);
        final ProgressBar progressBar1 = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        tokenHintContainer =(LinearLayout)rootView.findViewById(R.id.tokenHintContainer);

        // All view setup and the click handler depend on the model; with no model the layout is
        // shown as inflated and the Go button has no listener.
        if (_model != null) {
            textTitle.setText(_model.getChallengeHeading());
            tokenImage1 = (ImageView) rootView.findViewById(R.id.tokenImage1);
            tokenImage2 = (ImageView) rootView.findViewById(R.id.tokenImage2);
            tokenImage3 = (ImageView) rootView.findViewById(R.id.tokenImage3);
            tokenImage4 = (ImageView) rootView.findViewById(R.id.tokenImage4);
            tokenImage5 = (ImageView) rootView.findViewById(R.id.tokenImage5);
            tokenImage6 = (ImageView) rootView.findViewById(R.id.tokenImage6);
            // Type 8 selects the token grid instead of the hint image. For example, a type 8 model
            // with tokens of types 2 and 5 fills slots 1 and 4 and leaves the other four slots as
            // the layout defines them.
            if(_model.getChallengeType()==8){
                tokenHintContainer.setVisibility(View.VISIBLE);
                imageChallengeImage.setVisibility(View.GONE);
                // Token challenge types 2..7 fill token slots 1..6
                for(int i=0;i<tokenList.size();i++) {
                    if(tokenList.get(i).getChallengeType()==2) {
                        // All six branches share one progress bar: each load shows it, and
                        // whichever load finishes first hides it.
                        progressBar1.setVisibility(View.VISIBLE);
                        // placeholder(null) leaves the slot blank while loading; Glide.with(this)
                        // ties the request to this fragment's lifecycle.
                        Glide.with(this).load("https://www.cms-host.example/CMS/public/" + tokenList.get(i).getChallengeTokenImgURL()).asBitmap().placeholder(null).into(new BitmapImageViewTarget(tokenImage1) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                progressBar1.setVisibility(View.GONE);
                            }
                        });
                    }else if(tokenList.get(i).getChallengeType()==3) {
                        progressBar1.setVisibility(View.VISIBLE);
                        Glide.with(this).load("https://www.cms-host.example/CMS/public/" + tokenList.get(i).getChallengeTokenImgURL()).asBitmap().placeholder(null).into(new BitmapImageViewTarget(tokenImage2) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                progressBar1.setVisibility(View.GONE);
                            }
                        });
                    }else if(tokenList.get(i).getChallengeType()==4) {
                        progressBar1.setVisibility(View.VISIBLE);
                        Glide.with(this).load("https://www.cms-host.example/CMS/public/" + tokenList.get(i).getChallengeTokenImgURL()).asBitmap().placeholder(null).into(new BitmapImageViewTarget(tokenImage3) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                progressBar1.setVisibility(View.GONE);
                            }
                        });
                    }else if(tokenList.get(i).getChallengeType()==5) {
                        progressBar1.setVisibility(View.VISIBLE);
                        Glide.with(this).load("https://www.cms-host.example/CMS/public/" + tokenList.get(i).getChallengeTokenImgURL()).asBitmap().placeholder(null).into(new BitmapImageViewTarget(tokenImage4) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                progressBar1.setVisibility(View.GONE);
                            }
                        });
                    }else if(tokenList.get(i).getChallengeType()==6) {
                        progressBar1.setVisibility(View.VISIBLE);
                        Glide.with(this).load("https://www.cms-host.example/CMS/public/" + tokenList.get(i).getChallengeTokenImgURL()).asBitmap().placeholder(null).into(new BitmapImageViewTarget(tokenImage5) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                progressBar1.setVisibility(View.GONE);
                            }
                        });
                    }else if(tokenList.get(i).getChallengeType()==7) {
                        progressBar1.setVisibility(View.VISIBLE);
                        Glide.with(this).load("https://www.cms-host.example/CMS/public/" + tokenList.get(i).getChallengeTokenImgURL()).asBitmap().placeholder(null).into(new BitmapImageViewTarget(tokenImage6) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                progressBar1.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }else {
                // Any other type hides the token row and shows the single hint image named by the
                // hintImage argument.
                tokenHintContainer.setVisibility(View.GONE);
                imageChallengeImage.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.VISIBLE);
                // Unlike the token loads, this request shows a placeholder drawable while loading
                // and hides the progress bar on both success and failure.
                Glide.with(this)
                        .load("https://www.cms-host.example/CMS/public/" + hintImage)
                        .asBitmap()
                        .placeholder(R.drawable.ic_placeholder)
                        .into(new BitmapImageViewTarget(imageChallengeImage) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                progressBar1.setVisibility(View.GONE);
                            }
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                progressBar1.setVisibility(View.GONE);
                            }
                        });
            }
            // The question text is set after the image branch, so both layouts get it.
            textQuestion.setText(_model.getChallengeQuestion());

            rootView.findViewById(R.id.buttonGo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the typed text is trimmed, and both sides are lower-cased before
                    // comparing, so the input "  GOLD " matches a stored answer of "gold".
                    String answer = editAnswer.getText().toString().trim();
                    // Blank or whitespace-only input shows a toast and calls neither listener
                    // method.
                    if (TextUtils.isEmpty(answer)) {
                        Device.showToastMessage(getActivity(), "Empty");
                    } else {
                        if (answer.toLowerCase().equals(_model.getChallengeAnswer().toLowerCase())) {
                            mListener.onFillFinalCorrectAnswer();
                        } else {
                            mListener.onFillFinalWrongAnswer();
                        }
                    }
                }
            });
        }
    }
    /**
     * Fails at attach time with a RuntimeException when the host context does not implement the
     * listener, so every attached instance has a listener set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFillFinalChallengeInteractionListener) {
            mListener = (OnFillFinalChallengeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFillChallengeInteractionListener");
        }
    }
    /**
     * Drops the host reference so the fragment no longer holds the activity after it detaches.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    /**
     * Implemented by the host activity to learn the outcome of the final challenge; neither method
     * receives the answer text.
     */
    public interface OnFillFinalChallengeInteractionListener {
        void onFillFinalCorrectAnswer();
        void onFillFinalWrongAnswer();
    }
}
