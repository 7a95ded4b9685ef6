/*
 * Shows a game's welcome screen. onViewCreated reads the stored ChallengeResponseModel from the
 * game data file and fills the title, logo and description from its WELCOME text. The next button
 * forwards clicks to the host. The host is captured in onAttach and cleared in onDetach, and
 * onAttach throws unless the host implements OnWelcomeInteractionListener.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.challenge.WelcomeModel;
import com.talbevia.treasure.utils.Constant;
import com.talbevia.treasure.utils.Utils;
import com.talbevia.treasure.widget.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class WelcomeFragment extends Fragment {
    private OnWelcomeInteractionListener mListener;
    private CustomTextView _textTitle, _textContent;
    private ImageView _buttonNext;
    private SimpleDraweeView _imgLogo;
    private LinearLayout containerCode;

    public WelcomeFragment() {
    }

    /**
     * No values are put into the arguments, so every welcome screen gets its content from the
     * stored file rather than from its caller.
     */
    public static WelcomeFragment newInstance() {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerCode=view.findViewById(R.id.containerCode);
        _textTitle = view.findViewById(R.id.textTitle);
        _imgLogo = view.findViewById(R.id.imgLogo);
        _textContent = view.findViewById(R.id.textContent);
        _buttonNext = view.findViewById(R.id.buttonNext);
        // Reads the same file that AsyncReadData loads in the background, but here the read runs
        // synchronously while the view is being set up.
        ChallengeResponseModel responseModel = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
        // If nothing is read or the WELCOME section is absent, the texts and logo keep the
        // layout's defaults and only the next button is wired.
        if (responseModel != null) {
            if (responseModel.getResponse().getCmsText() != null && responseModel.getResponse().getCmsText().getWELCOME() != null) {
                WelcomeModel welcomeModel = responseModel.getResponse().getCmsText().getWELCOME();
                _textTitle.setText(welcomeModel.getTitle());
                // The logo address is a fixed base path plus the relative logo name, and
                // SimpleDraweeView fetches the image from it.
                _imgLogo.setImageURI(Uri.parse("https://images.example/CMS/public/" + welcomeModel.getWelcomeLogo()));
                _textContent.setText(welcomeModel.getDesc());
            }
        }
        _buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener is null once the fragment is detached, so a click arriving after
                // detachment does nothing.
                if (mListener != null) {
                    mListener.onWelcomeNextClick();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity usually satisfies this check by implementing IFragmentChallenges,
        // which extends OnWelcomeInteractionListener.
        if (context instanceof OnWelcomeInteractionListener) {
            mListener = (OnWelcomeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding on to an activity it is no longer
        // attached to.
        mListener = null;
    }

    public interface OnWelcomeInteractionListener {
        void onWelcomeNextClick();
    }
}
