/*
 * Collects a game code and an email, checks both, and hands the two strings to the host activity
 * through OnCustomGameListInteractionListener. onAttach requires the host to implement that
 * interface. The login button routes through onClick to onClickLogin. A failed check only shakes
 * the offending input's container; nothing else is shown.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.talbevia.treasure.R;
import com.talbevia.treasure.utils.ValidationUtil;
import com.talbevia.treasure.widget.CustomEditText;

public class CustomGameFragment extends Fragment implements View.OnClickListener {

  private OnCustomGameListInteractionListener mListener;
  private CustomEditText _editCode;
  private CustomEditText _editEmail;
  private RelativeLayout _containerCode;
  private RelativeLayout _containerEmail;

  public static CustomGameFragment newInstance() {
    CustomGameFragment fragment = new CustomGameFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  public CustomGameFragment() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_custom_game, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    _containerCode = (RelativeLayout)view.findViewById(R.id.containerCode);
    _editCode = (CustomEditText) view.findViewById(R.id.editCode);
    _containerEmail = (RelativeLayout)view.findViewById(R.id.containerEmail);
    _editEmail = (CustomEditText) view.findViewById(R.id.editAnswer);
    view.findViewById(R.id.buttonLogin).setOnClickListener(this);
    // Reaches into the host activity's layout. The activity is expected to contain a view with id
    // buttonHome, since findViewById returns null otherwise.
    getActivity().findViewById(R.id.buttonHome).setVisibility(View.VISIBLE);
  }

  /**
   * The code is checked first: an empty code shakes the code container and the email is not
   * examined. A non-empty code with an email ValidationUtil rejects shakes only the email
   * container. Only when both pass and a listener is attached are the values sent as strings. For
   * example, code "ABC" with email "x" shakes the email row and sends nothing.
   */
  public void onClickLogin(View v) {
    if (!TextUtils.isEmpty(_editCode.getText())) {
      if (!ValidationUtil.isValidEmail(_editEmail.getText())) {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake);
        _containerEmail.startAnimation(shake);
      } else {
        // validation Successful, pass the control to Activity.
        if (mListener != null) {
          mListener.onCustomGameLoginClick(_editCode.getText().toString(), _editEmail.getText().toString());
        }
      }
    } else {
      Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake);
      _containerCode.startAnimation(shake);
    }
  }

  @Override
  public void onClick(View v) {
    // Only buttonLogin is registered with this listener; any other ID falls through and does
    // nothing.
    switch (v.getId()) {
      case R.id.buttonLogin:
        onClickLogin(v);
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throwing here makes a host without the callback fail when the fragment attaches, rather than
    // on the first login click.
    if (context instanceof OnCustomGameListInteractionListener) {
      mListener = (OnCustomGameListInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFreeGameListInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Clearing the reference on detach drops the old activity. The null check in onClickLogin then
    // ignores any later click.
    mListener = null;
  }

  public interface OnCustomGameListInteractionListener {
    void onCustomGameLoginClick(String code, String email);
  }
}
