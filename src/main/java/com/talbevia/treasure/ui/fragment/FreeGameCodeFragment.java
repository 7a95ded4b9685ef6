/*
 * Shows a free game's code in an editable field and, on login, passes the game's FreeGameListModel
 * to the host activity through OnFreeGameCodeInteractionListener. The model arrives as a
 * parcelable argument under Constant.ARGS_FREE_GAME_MODEL and pre-fills the field in
 * onViewCreated. That same model is what the listener receives; the field's text only decides
 * whether login goes ahead.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.freegame.FreeGameListModel;
import com.talbevia.treasure.utils.Constant;

public class FreeGameCodeFragment extends BaseFragment implements View.OnClickListener {
    private EditText _editCode;
    private RelativeLayout _containerCode;
    private FreeGameListModel _freeGameListModel;
    private OnFreeGameCodeInteractionListener mListener;
    /**
     * The tag is built per instance from the runtime class, so a subclass reports its own simple
     * name.
     */
    public String TAG = getClass().getSimpleName();

    public static FreeGameCodeFragment newInstance(FreeGameListModel freeGameListModel) {
        FreeGameCodeFragment fragment = new FreeGameCodeFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constant.ARGS_FREE_GAME_MODEL, freeGameListModel);
        fragment.setArguments(args);
        return fragment;
    }

    public FreeGameCodeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _freeGameListModel = getArguments().getParcelable(Constant.ARGS_FREE_GAME_MODEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_game_code, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _editCode = (EditText) view.findViewById(R.id.editCode);
        _containerCode = (RelativeLayout) view.findViewById(R.id.containerCode);
        if (_freeGameListModel != null) {
            // The field is pre-filled only when a model was supplied; otherwise it starts as the
            // layout defines it.
            _editCode.setText(_freeGameListModel.getGameCode());
        }
        // Login clicks go through onClick. The host layout is expected to contain buttonHome,
        // which the following statement makes visible.
        view.findViewById(R.id.buttonLogin).setOnClickListener(this);
        (getActivity().findViewById(R.id.buttonHome)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host that lacks the callback fail when the fragment attaches, not
        // on the first click.
        if (context instanceof OnFreeGameCodeInteractionListener) {
            mListener = (OnFreeGameCodeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The field being non-empty is the only check made. The model passed on is the one from the
     * arguments, so text typed into the field does not change what the listener receives. An empty
     * field shakes the code container. Clicks after detach are dropped because mListener is null.
     */
    public void onClickLogin(View v) {
        if (!TextUtils.isEmpty(_editCode.getText())) {
            if (mListener != null) {
                mListener.onFreeGameCodeLoginClick(_freeGameListModel);
            }
        } else {
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake);
            _containerCode.startAnimation(shake);
        }
    }

    @Override
    public void onClick(View view) {
        // Only buttonLogin is registered with this listener; other IDs do nothing.
        switch (view.getId()) {
            case R.id.buttonLogin:
                onClickLogin(view);
                break;
        }
    }

    /**
     * Receives the model from this fragment's arguments, which is null when none was supplied.
     */
    public interface OnFreeGameCodeInteractionListener {
        void onFreeGameCodeLoginClick(FreeGameListModel freeGameListModel);
    }
}
