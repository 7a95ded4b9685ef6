/*
 * Shows the end-of-game scoreboard with refresh and share buttons. onCreate restores the title,
 * team scores, duration, code and time string from arguments. onViewCreated shows progress and
 * starts GetNetworkTime with this fragment as its AsyncTaskListener. onLoadNetworkTime then builds
 * FinalResultListAdapter from the scores and the fetched time and hides the progress; an error
 * shows a toast and hides it too. Refresh is delegated to the host activity, and the Facebook and
 * Twitter buttons share the score of the entry whose code matches this game.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.talbevia.treasure.utils.Utils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class FinalResultFragment extends BaseFragment implements AsyncTaskListener {
  private TextView title;
  private ProgressUtils progressUtils;
  private ImageButton imageBtnRefresh;
  private String titleText;
  private List<TeamScoreModel.ResponseBean> teamScoreList;
  private RecyclerView recyclerView;
  private LinearLayout shareButtonContainer;
  private FinalResultListAdapter mAdapter;
  private OnScoreReloadListener mListener;
  private int gameDuration;
  private String gameCode;
  private long starttime;
  private int type;
  /**
   * Score text of the team entry matching gameCode, picked in onViewCreated and used by both share
   * buttons. It stays null when no entry matches.
   */
  private String gameScore;
  private String gameTime;
  private ImageButton imageButtonFb;
  private ImageButton imageButtonTwitter;
  private LinearLayout shareContainer;
  /**
   * teamScoreList must really be an ArrayList, because the cast throws ClassCastException for any
   * other List implementation.
   */
  public static FinalResultFragment newInstance(String title, List<TeamScoreModel.ResponseBean> teamScoreList, int duration, String code,String gameTime,int type) {
    FinalResultFragment fragment = new FinalResultFragment();
    Bundle args = new Bundle();
    args.putString("titleText", title);
    args.putParcelableArrayList("teamScoreList",(ArrayList<? extends Parcelable>)teamScoreList);
    args.putInt("gameDuration",duration);
    args.putString("gameCode",code);
    args.putString("gameTime",gameTime);
    args.putInt("type",type);
    fragment.setArguments(args);
    return fragment;
  }

  public FinalResultFragment() {
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      titleText=getArguments().getString("titleText");
      gameCode=getArguments().getString("gameCode");
      gameTime=getArguments().getString("gameTime");
      teamScoreList=getArguments().getParcelableArrayList("teamScoreList");
      gameDuration=getArguments().getInt("gameDuration");
      type=getArguments().getInt("type");
    }
    progressUtils=new ProgressUtils(getActivity());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_final_result, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    title=(TextView)view.findViewById(R.id.title);
    imageBtnRefresh=(ImageButton)view.findViewById(R.id.imageBtnRefresh);
    imageButtonFb=(ImageButton)view.findViewById(R.id.imageButtonFb);
    imageButtonTwitter=(ImageButton)view.findViewById(R.id.imageButtonTwitter);
    title.setText(titleText);
    shareContainer=(LinearLayout)view.findViewById(R.id.shareContainer);
    recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
    // Fixed size tells RecyclerView that adapter changes do not resize the view itself, so it can
    // skip a full relayout.
    recyclerView.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(linearLayoutManager);
    progressUtils.showProgress();
    // Results arrive asynchronously through this fragment's AsyncTaskListener methods. The list
    // gets its adapter only after the network time is known, and the progress indicator stays up
    // until then.
    GetNetworkTime getNetworkTime =new GetNetworkTime(getActivity(),this,1,false,null);
    getNetworkTime.execute();
    imageBtnRefresh.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Reloading is left to the host activity; mListener is set for as long as the fragment is
        // attached.
        mListener.onScoreReloadClick();
      }
    });
   // A case-insensitive linear scan where a later match overwrites an earlier one. For example,
   // entries coded "abc" then "ABC" with gameCode "Abc" leave the second entry's score.
   for(int i=0;i<teamScoreList.size();i++){
     if(teamScoreList.get(i).getGameCode().equalsIgnoreCase(gameCode)){
       gameScore=teamScoreList.get(i).getGameScore();
     }
   }
    imageButtonFb.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        // When link content cannot be shown, the click does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
          ShareLinkContent linkContent = new ShareLinkContent.Builder()
            .setContentUrl(Uri.parse("https://www.hunt-games.example/iphone/512.png"))
            .setQuote("We found the National Treasure!\n Check out our score: "+gameScore)
            .build();
          shareDialog.show(linkContent);  // Show facebook ShareDialog
        }
      }
    });
    imageButtonTwitter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The Twitter package name is passed with the score, so Utils.share targets that app.
        Utils.share(getActivity(),gameScore,"com.twitter.android");
      }
    });
  }
  @Override
  public void onNetworkTimeError(int requestCode) {
    // The toast shows the request code and the progress is cleared. With no adapter set, the list
    // stays empty.
    Device.showToastMessage(getActivity(), "Time Error : " + requestCode);
    progressUtils.dismissProgress();
  }

  @Override
  public void onLoadNetworkTime(Long aDate, int requestCode) {
    // The fetched time goes into the adapter along with duration, code and game time. Each load
    // replaces any earlier adapter.
    mAdapter=new FinalResultListAdapter(getActivity(),teamScoreList,aDate,gameDuration,gameCode,gameTime);
    recyclerView.setAdapter(mAdapter);
    progressUtils.dismissProgress();
  }

  /**
   * This callback and onTaskCancelled do nothing in this fragment.
   */
  @Override
  public void onReloadNetworkTime(Long mCurrentNetworkTime, int requestCode, StartChallengeModel startChallengeModel) {
  }

  @Override
  public void onTaskCancelled(String taskCancelled) {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throwing here makes a host without OnScoreReloadListener fail when the fragment attaches,
    // instead of on the first refresh click.
    if (context instanceof OnScoreReloadListener) {
      mListener = (OnScoreReloadListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFreeGameListInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }
  public interface OnScoreReloadListener {
    void onScoreReloadClick();
  }
}
