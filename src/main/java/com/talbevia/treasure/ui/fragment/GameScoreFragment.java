/*
 * Shows the team score list for a game, but only after the current network time is fetched.
 * newInstance packs the title, score list, duration, game code, game time and type into the
 * arguments, and onCreate unpacks them. onViewCreated shows a progress dialog and starts
 * GetNetworkTime, and onLoadNetworkTime builds the adapter with that time, so the list stays empty
 * until the time arrives. The refresh button passes the stored type to the host through
 * OnScoreReloadListener, and the back button triggers the activity's back navigation.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.adapter.FinalResultListAdapter;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.challenge.StartChallengeModel;
import com.talbevia.treasure.model.challenge.TeamScoreModel;
import com.talbevia.treasure.utils.AsyncTaskListener;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.utils.GetNetworkTime;
import com.talbevia.treasure.utils.ProgressUtils;

import java.util.ArrayList;
import java.util.List;

public class GameScoreFragment extends BaseFragment implements AsyncTaskListener {
    private static final String ARGS_TITLE_TEXT = "titleText";
    private static final String ARGS_TEAM_SCORE_LIST = "teamScoreList";
    private static final String ARGS_GAME_DURATION = "gameDuration";
    private static final String ARGS_GAME_CODE = "gameCode";
    private static final String ARGS_GAME_TIME = "gameTime";
    private static final String ARGS_TYPE = "type";

    private OnScoreReloadListener mListener;

    private ImageButton imageBtnRefresh;
    private TextView title;
    private RecyclerView recyclerView;

    private FinalResultListAdapter mAdapter;
    private ProgressUtils progressUtils;

    private String titleText;
    private List<TeamScoreModel.ResponseBean> teamScoreList;
    private int gameDuration;
    private String gameTime;
    private String gameCode;
    private String gameScore;
    private int type;

    public static GameScoreFragment newInstance(String titleText, List<TeamScoreModel.ResponseBean> teamScoreList, int duration, String gameCode, String gameTime, int type) {
        GameScoreFragment fragment = new GameScoreFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE_TEXT, titleText);
        // The cast requires the caller's list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        args.putParcelableArrayList(ARGS_TEAM_SCORE_LIST, (ArrayList<? extends Parcelable>) teamScoreList);
        args.putInt(ARGS_GAME_DURATION, duration);
        args.putString(ARGS_GAME_CODE, gameCode);
        args.putString(ARGS_GAME_TIME, gameTime);
        args.putInt(ARGS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleText = getArguments().getString(ARGS_TITLE_TEXT);
            gameCode = getArguments().getString(ARGS_GAME_CODE);
            gameTime = getArguments().getString(ARGS_GAME_TIME);
            teamScoreList = getArguments().getParcelableArrayList(ARGS_TEAM_SCORE_LIST);
            // getInt returns 0 when a key is absent, so a missing duration or type becomes 0.
            gameDuration = getArguments().getInt(ARGS_GAME_DURATION);
            type = getArguments().getInt(ARGS_TYPE);
        }
        progressUtils = new ProgressUtils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_score_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageBtnRefresh = (ImageButton) view.findViewById(R.id.imageBtnRefresh);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The progress dialog shown here is dismissed in either onLoadNetworkTime or
        // onNetworkTimeError, whichever callback arrives.
        progressUtils.showProgress();
        GetNetworkTime getNetworkTime = new GetNetworkTime(getActivity(), this, 1, false, null);
        getNetworkTime.execute();

        imageBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type received at creation is handed back unchanged, so the host can rebuild
                // the same kind of score screen.
                mListener.onScoreReloadClick(type);
            }
        });

        view.findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        // Scans every entry and compares game codes without regard to case; with several matches,
        // the last one's score wins. For example, entries coded "ab12" then "AB12" leave gameScore
        // holding the second entry's score.
        for (int i = 0; i < teamScoreList.size(); i++) {
            if (teamScoreList.get(i).getGameCode().equalsIgnoreCase(gameCode)) {
                gameScore = teamScoreList.get(i).getGameScore();
            }
        }
    }

    @Override
    public void onLoadNetworkTime(Long currentTimeMillis, int requestId) {
        // The adapter gets the fetched time with the duration, code and game time, which it needs
        // to work out what each row shows.
        mAdapter = new FinalResultListAdapter(getActivity(), teamScoreList, currentTimeMillis, gameDuration, gameCode, gameTime);
        recyclerView.setAdapter(mAdapter);
        progressUtils.dismissProgress();
    }

    @Override
    public void onReloadNetworkTime(Long currentTimeMillis, int requestId, StartChallengeModel startChallengeModel) {

    }

    @Override
    public void onNetworkTimeError(int requestId) {
        // The toast includes the request id, so the user sees which time request failed.
        Device.showToastMessage(getActivity(), "Time Error : " + requestId);
        progressUtils.dismissProgress();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnScoreReloadListener) {
            mListener = (OnScoreReloadListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onTaskCancelled(final String requestId) {

    }

    public interface OnScoreReloadListener {
        void onScoreReloadClick(int rightWrongType);
    }
}
