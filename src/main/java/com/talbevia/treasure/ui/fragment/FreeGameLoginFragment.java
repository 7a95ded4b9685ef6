/*
 * Collects an email address and passes it to the hosting activity when the login button is pressed
 * and the address is valid; otherwise it shakes the email container. onViewCreated makes this
 * fragment the button's click listener, onClick routes by view id to onClickLogin, and the
 * listener comes from the activity in onAttach.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.utils.ValidationUtil;

public class FreeGameLoginFragment extends BaseFragment implements View.OnClickListener {
    public String TAG = getClass().getSimpleName();

    private OnFreeGameLoginInteractionListener mListener;

    private EditText _editEmail;
    private RelativeLayout _containerEmail;

    public FreeGameLoginFragment() {
        // Required empty public constructor
    }

    public static FreeGameLoginFragment newInstance() {
        return new FreeGameLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_game_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The email field is looked up under the editAnswer id in this layout.
        _editEmail = (EditText) view.findViewById(R.id.editAnswer);
        _containerEmail = (RelativeLayout) view.findViewById(R.id.containerEmail);
        // The fragment itself handles the click; onClick checks the id before acting.
        view.findViewById(R.id.buttonLogin).setOnClickListener(this);
        getActivity().findViewById(R.id.buttonHome).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFreeGameLoginInteractionListener) {
            mListener = (OnFreeGameLoginInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the null check in onClickLogin drops a valid submission instead of calling
        // a stale activity.
        mListener = null;
    }

    public void onClickLogin(View view) {
        // Validation takes the raw editable text, but only a valid address is converted to a
        // String and sent on.
        if (ValidationUtil.isValidEmail(_editEmail.getText())) {
            if (mListener != null) {
                mListener.onFreeGameLoginClick(_editEmail.getText().toString());
            }
        } else {
            // The shake animation is loaded again on each failed attempt and played on the whole
            // container, not just the text field.
            Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake);
            _containerEmail.startAnimation(shakeAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonLogin) {
            onClickLogin(v);
        }
    }

    public interface OnFreeGameLoginInteractionListener {
        void onFreeGameLoginClick(String email);
    }
}
