/*
 * Shows a member's game screen built from the challenge data saved in the GAME_DATA_FILE_NAME
 * file. Three checkboxes act as section toggles for team members, leaderboard and won tokens.
 * Checking one shows that section, hides the others and fills it from a fresh read of the file.
 * Unchecking one restores a shared default layout. The leaderboard list is built only after
 * GetNetworkTime reports back through the AsyncTaskListener callbacks, because its adapter needs
 * the network timestamp. The reload, take-photo and gallery buttons go to the host activity
 * through OnReloadChallengeInteractionListener, and the share buttons post the current game score.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talbevia.treasure.R;
import com.talbevia.treasure.adapter.MemberLeaderBoardAdapter;
import com.talbevia.treasure.adapter.TeamMemberAdapter;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.challenge.StartChallengeModel;
import com.talbevia.treasure.utils.AsyncTaskListener;
import com.talbevia.treasure.utils.Constant;
import com.talbevia.treasure.utils.GetNetworkTime;
import com.talbevia.treasure.utils.Utils;
import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class MemberLoginFragment extends BaseFragment implements View.OnClickListener, AsyncTaskListener
{
    /**
     * The host activity, set in onAttach and cleared in onDetach; onClick sends the reload and
     * photo actions through it.
     */
    private OnReloadChallengeInteractionListener mListener;
    /**
     * Read back from the fragment arguments in onCreate, so the value survives when the system
     * recreates the fragment.
     */
    private String gameCode;
    private LinearLayout containerTakePhoto;
    private LinearLayout teamMemberContainer;
    private RecyclerView recyclerViewTeamMember;
    private RecyclerView recyclerViewLeaderBoard;
    private LinearLayout leaderBoardContainer;
    private LinearLayout scoreTitle;
    private LinearLayout tokenContainer;
    private LinearLayout container;
    private LinearLayout firstRowImageContainer;
    private LinearLayout secondRowImageContainer;
    private LinearLayout thirdRowImageContainer;
    private LinearLayout shareContainer;

    private ImageView tokenImage1;
    private ImageView tokenImage2;
    private ImageView tokenImage3;
    private ImageView tokenImage4;
    private ImageView tokenImage5;
    private ImageView tokenImage6;

    /**
     * The last copy of the saved game data read from file. Most handlers read it again before use,
     * so each one works on what is currently stored rather than on the copy loaded when the view
     * was created.
     */
    private ChallengeResponseModel _model;
    /**
     * Section toggles: each one's listener switches the visibility of the containers below and
     * fills the chosen section.
     */
    private CheckBox chkBoxTeam;
    private CheckBox chkBoxLeader;
    private CheckBox chkBoxToken;

    /**
     * Puts the game code into the argument Bundle instead of a field, so it is still there after
     * the fragment is recreated from saved state.
     */
    public static MemberLoginFragment newInstance(String gameCode)
    {
        MemberLoginFragment fragment = new MemberLoginFragment();
        Bundle args = new Bundle();
        args.putString("gameCode", gameCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, and gameCode then stays null.
        if (getArguments() != null) {
            gameCode = getArguments().getString("gameCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_member_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        _model = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
        containerTakePhoto = (LinearLayout) view.findViewById(R.id.containerTakePhoto);
        teamMemberContainer = (LinearLayout) view.findViewById(R.id.teamMemberContainer);
        recyclerViewTeamMember = (RecyclerView) view.findViewById(R.id.recyclerViewTeamMember);
        leaderBoardContainer = (LinearLayout) view.findViewById(R.id.leaderBoardContainer);
        scoreTitle = (LinearLayout) view.findViewById(R.id.scoreTitle);
        tokenContainer = (LinearLayout) view.findViewById(R.id.tokenContainer);
        recyclerViewLeaderBoard = (RecyclerView) view.findViewById(R.id.recyclerViewLeaderBoard);
        container = (LinearLayout) view.findViewById(R.id.container);
        firstRowImageContainer = (LinearLayout) view.findViewById(R.id.firstRowImageContainer);
        tokenImage1 = (ImageView) view.findViewById(R.id.tokenImage1);
        tokenImage2 = (ImageView) view.findViewById(R.id.tokenImage2);
        secondRowImageContainer = (LinearLayout) view.findViewById(R.id.secondRowImageContainer);
        tokenImage3 = (ImageView) view.findViewById(R.id.tokenImage3);
        tokenImage4 = (ImageView) view.findViewById(R.id.tokenImage4);
        thirdRowImageContainer = (LinearLayout) view.findViewById(R.id.thirdRowImageContainer);
        tokenImage5 = (ImageView) view.findViewById(R.id.tokenImage5);
        tokenImage6 = (ImageView) view.findViewById(R.id.tokenImage6);
        shareContainer = (LinearLayout) view.findViewById(R.id.shareContainer);
        chkBoxTeam = (CheckBox) view.findViewById(R.id.chkBoxTeam);
        chkBoxLeader = (CheckBox) view.findViewById(R.id.chkBoxLeader);
        chkBoxToken = (CheckBox) view.findViewById(R.id.chkBoxToken);

        view.findViewById(R.id.imageButtonFb).setOnClickListener(this);
        view.findViewById(R.id.imageButtonTwitter).setOnClickListener(this);
        view.findViewById(R.id.reloadChallenge).setOnClickListener(this);
        view.findViewById(R.id.imgBtnTakePhoto).setOnClickListener(this);
        view.findViewById(R.id.imgBtnPhotoGallery).setOnClickListener(this);
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager already
        // attached to one RecyclerView cannot be attached to another.
        recyclerViewTeamMember.setHasFixedSize(true);
        recyclerViewLeaderBoard.setHasFixedSize(true);
        recyclerViewTeamMember.setNestedScrollingEnabled(true);
        recyclerViewLeaderBoard.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        recyclerViewTeamMember.setLayoutManager(linearLayoutManager);
        recyclerViewLeaderBoard.setLayoutManager(linearLayoutManager1);
        chkBoxTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Team section: hide the other three sections and bind a new TeamMemberAdapter to
                // the member list from a fresh file read.
                if (isChecked)
                {
                    _model = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
                    teamMemberContainer.setVisibility(View.VISIBLE);
                    recyclerViewTeamMember.setVisibility(View.VISIBLE);
                    leaderBoardContainer.setVisibility(View.GONE);
                    tokenContainer.setVisibility(View.GONE);
                    shareContainer.setVisibility(View.GONE);
                    TeamMemberAdapter teamMemberAdapter = new TeamMemberAdapter(getActivity(), _model.getResponse().getMembers().getTeamMembers());
                    recyclerViewTeamMember.setAdapter(teamMemberAdapter);
                }
                else
                {
                    // Default layout, shared by all three unchecked branches: the team header
                    // stays visible but its list is hidden, both lists are hidden, and the
                    // leaderboard, token and share containers are shown.
                    teamMemberContainer.setVisibility(View.VISIBLE);
                    recyclerViewTeamMember.setVisibility(View.GONE);
                    recyclerViewLeaderBoard.setVisibility(View.GONE);
                    leaderBoardContainer.setVisibility(View.VISIBLE);
                    tokenContainer.setVisibility(View.VISIBLE);
                    shareContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        chkBoxLeader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    // Leaderboard section: the list becomes visible here, but its adapter is only
                    // set later in onLoadNetworkTime or onReloadNetworkTime.
                    leaderBoardContainer.setVisibility(View.VISIBLE);
                    teamMemberContainer.setVisibility(View.GONE);
                    tokenContainer.setVisibility(View.GONE);
                    shareContainer.setVisibility(View.GONE);
                    recyclerViewLeaderBoard.setVisibility(View.VISIBLE);
                    // Passes this fragment as the listener with type 1, so the leaderboard is
                    // built in the callback that receives the timestamp.
                    GetNetworkTime getNetworkTime = new GetNetworkTime(getActivity(), MemberLoginFragment.this, 1, true, null);
                    getNetworkTime.execute();
                    // Refreshes _model, which the network-time callbacks read for the leaderboard
                    // entries and the game duration.
                    _model = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
                    scoreTitle.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Unchecking also hides the score header that only the leaderboard section
                    // shows.
                    scoreTitle.setVisibility(View.GONE);
                    teamMemberContainer.setVisibility(View.VISIBLE);
                    recyclerViewTeamMember.setVisibility(View.GONE);
                    recyclerViewLeaderBoard.setVisibility(View.GONE);
                    leaderBoardContainer.setVisibility(View.VISIBLE);
                    tokenContainer.setVisibility(View.VISIBLE);
                    shareContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        chkBoxToken.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    // Token section: shows the token grid and hides the other sections before
                    // loading the images of won tokens.
                    tokenContainer.setVisibility(View.VISIBLE);
                    container.setVisibility(View.VISIBLE);
                    leaderBoardContainer.setVisibility(View.GONE);
                    teamMemberContainer.setVisibility(View.GONE);
                    shareContainer.setVisibility(View.GONE);
                    _model = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
                    // Each won token is loaded into a fixed slot. Image views are never cleared
                    // here, so an image loaded on an earlier check stays in place even if the new
                    // data does not fill that slot.
                    for (int i = 0; i < _model.getResponse().getMembers().getTokenGained().size(); i++)
                    {
                        // Only entries with isWon equal to 1 and a level from 2 to 7 are drawn,
                        // into slot level minus 1. For example, a won level-4 token goes into
                        // tokenImage3. Other levels and tokens that are not won are skipped, and a
                        // later entry with the same level replaces the earlier image.
                        if (_model.getResponse().getMembers().getTokenGained().get(i).getLevel() == 2 && _model.getResponse().getMembers().getTokenGained().get(i).getIsWon() == 1)
                        {
                            Glide.with(getActivity()).load("https://cms.example/CMS/public/" + _model.getResponse().getMembers().getTokenGained().get(i).getImage()).into(tokenImage1);
                        }
                        else if (_model.getResponse().getMembers().getTokenGained().get(i).getLevel() == 3 && _model.getResponse().getMembers().getTokenGained().get(i).getIsWon() == 1)
                        {
                            Glide.with(getActivity()).load("https://cms.example/CMS/public/" + _model.getResponse().getMembers().getTokenGained().get(i).getImage()).into(tokenImage2);
                        }
                        else if (_model.getResponse().getMembers().getTokenGained().get(i).getLevel() == 4 && _model.getResponse().getMembers().getTokenGained().get(i).getIsWon() == 1)
                        {
                            Glide.with(getActivity()).load("https://cms.example/CMS/public/" + _model.getResponse().getMembers().getTokenGained().get(i).getImage()).into(tokenImage3);
                        }
                        else if (_model.getResponse().getMembers().getTokenGained().get(i).getLevel() == 5 && _model.getResponse().getMembers().getTokenGained().get(i).getIsWon() == 1)
                        {
                            Glide.with(getActivity()).load("https://cms.example/CMS/public/" + _model.getResponse().getMembers().getTokenGained().get(i).getImage()).into(tokenImage4);
                        }
                        else if (_model.getResponse().getMembers().getTokenGained().get(i).getLevel() == 6 && _model.getResponse().getMembers().getTokenGained().get(i).getIsWon() == 1)
                        {
                            Glide.with(getActivity()).load("https://cms.example/CMS/public/" + _model.getResponse().getMembers().getTokenGained().get(i).getImage()).into(tokenImage5);
                        }
                        else if (_model.getResponse().getMembers().getTokenGained().get(i).getLevel() == 7 && _model.getResponse().getMembers().getTokenGained().get(i).getIsWon() == 1)
                        {
                            Glide.with(getActivity()).load("https://cms.example/CMS/public/" + _model.getResponse().getMembers().getTokenGained().get(i).getImage()).into(tokenImage6);
                        }
                    }
                }
                else
                {
                    // Besides restoring the default layout, unchecking hides the inner token grid
                    // that only the checked branch shows.
                    container.setVisibility(View.GONE);
                    teamMemberContainer.setVisibility(View.VISIBLE);
                    recyclerViewTeamMember.setVisibility(View.GONE);
                    recyclerViewLeaderBoard.setVisibility(View.GONE);
                    leaderBoardContainer.setVisibility(View.VISIBLE);
                    tokenContainer.setVisibility(View.VISIBLE);
                    shareContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.reloadChallenge:
                // After the host reloads, each box is unchecked. setChecked(false) fires a box's
                // listener only if that box was checked, so this puts the screen back into the
                // default layout.
                mListener.onReloadChallenge();
                chkBoxTeam.setChecked(false);
                chkBoxLeader.setChecked(false);
                chkBoxToken.setChecked(false);
                break;
            case R.id.imgBtnTakePhoto:
                mListener.onMemberTakePhoto();
                break;
            case R.id.imgBtnPhotoGallery:
                mListener.onMemberLoadGallery();
                break;
            case R.id.imageButtonFb:
                ShareDialog shareDialog = new ShareDialog(getActivity());
                // If the Facebook share dialog cannot show link content, the click does nothing.
                if (ShareDialog.canShow(ShareLinkContent.class))
                {
                    // Reads the file again so the shared quote carries the score currently stored.
                    _model = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
                    ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://media.example/iphone/512.png")).setQuote("We found the National Treasure!\n Check out our score: " + _model.getResponse().getGameScore()).build();

                    shareDialog.show(content);
                }
                break;
            case R.id.imageButtonTwitter:
                // Sends the stored game score through Utils.share, together with the Twitter app
                // package name.
                _model = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
                Utils.share(getActivity(), _model.getResponse().getGameScore(), "com.twitter.android");
        }
    }


    /**
     * Called back by GetNetworkTime after a leaderboard check. It builds the adapter from the
     * leaderboard entries, the network timestamp and the game duration.
     */
    @Override
    public void onLoadNetworkTime(Long timeStamp, int type)
    {
        MemberLeaderBoardAdapter memberLeaderBoardAdapter = new MemberLeaderBoardAdapter(getActivity(), _model.getResponse().getMembers().getLeaderBoard(), timeStamp, _model.getResponse().getGameDuration());
        recyclerViewLeaderBoard.setAdapter(memberLeaderBoardAdapter);
    }

    /**
     * Does the same as onLoadNetworkTime: the passed StartChallengeModel is ignored, and the
     * leaderboard is built from _model.
     */
    @Override
    public void onReloadNetworkTime(Long timeStamp, int type, StartChallengeModel model)
    {
        MemberLeaderBoardAdapter memberLeaderBoardAdapter = new MemberLeaderBoardAdapter(getActivity(), _model.getResponse().getMembers().getLeaderBoard(), timeStamp, _model.getResponse().getGameDuration());
        recyclerViewLeaderBoard.setAdapter(memberLeaderBoardAdapter);
    }

    /**
     * On a time error nothing happens, so the leaderboard list keeps whatever adapter it had
     * before, if any.
     */
    @Override
    public void onNetworkTimeError(int type)
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once, instead of
        // failing later on the first click.
        if (context instanceof OnReloadChallengeInteractionListener)
        {
            mListener = (OnReloadChallengeInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropping the reference means the fragment does not keep the activity alive after it is
        // detached.
        mListener = null;
    }

    @Override
    public void onTaskCancelled(String result)
    {

    }

    /**
     * The host activity's side of the reload, take-photo and gallery buttons.
     */
    public interface OnReloadChallengeInteractionListener
    {
        void onReloadChallenge();

        void onMemberTakePhoto();

        void onMemberLoadGallery();
    }

}
