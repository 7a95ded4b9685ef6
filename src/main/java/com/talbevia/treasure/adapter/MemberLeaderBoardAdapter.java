/*
 * Binds member leaderboard rows into a recycler list using the same row layout as the final result
 * list, filling in name, score, token count and a remaining time. For every row, the remaining
 * time is the game duration minus the time between that row's start timestamp and a network time
 * captured when the adapter is built, printed as hours, minutes and seconds.
 */
package com.talbevia.treasure.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.challenge.MemberLeaderBoardModel;
import com.talbevia.treasure.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MemberLeaderBoardAdapter extends RecyclerView.Adapter<MemberLeaderBoardAdapter.ViewHolder> {

    private List<MemberLeaderBoardModel> teamScoreList = new ArrayList<>();

    private Context context;
    private long startTime;
    private Long currentTime;
    private long gameFullTime;
    private Long remainingTime;
    /**
     * Milliseconds; it is unboxed on each bind, so it must not be null, and because nothing here
     * updates it, the shown times stay fixed until a new adapter is made.
     */
    private Long networkTime;
    private int gameDuration;

    public MemberLeaderBoardAdapter(Context context, List<MemberLeaderBoardModel> teamScoreList, Long networkTime, int gameDuration) {
        this.context = context;
        this.teamScoreList = teamScoreList;
        this.networkTime = networkTime;
        this.gameDuration = gameDuration;
    }

    @NonNull
    @Override
    public MemberLeaderBoardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.final_result_list_adapter, parent, false);
        return new MemberLeaderBoardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberLeaderBoardAdapter.ViewHolder holders, int position) {

        holders.teamName.setText(teamScoreList.get(position).getTeamName());
        holders.scoretext.setText(teamScoreList.get(position).getGameScore());
        holders.tokenText.setText(String.valueOf(teamScoreList.get(position).getToken()));
        // The start timestamp is seconds held as a string; it is converted to milliseconds so it
        // can be subtracted from the network time.
        startTime = TimeUnit.SECONDS.toMillis(Long.parseLong(teamScoreList.get(position).getStartTimestamp()));
        {
            long timeInMilliseconds = networkTime - startTime;
            // With a duration of 1800 s, a start of 500 s and a network time of 800,000 ms,
            // elapsed is 300,000 ms and 1,500,000 ms are left, shown as 00:25:00.
            long milliseconds = TimeUnit.SECONDS.toMillis(gameDuration) - timeInMilliseconds ;

            int seconds = (int) (milliseconds / 1000) % 60;
            long minutes = ((milliseconds / (1000 * 60)) % 60);
            long hours = ((milliseconds / (1000 * 60 * 60)) % 24);
            // Hours come from the whole millisecond count and are not capped at 24; minutes and
            // seconds are what remains after whole hours and whole minutes are removed.
            String etFinalTime = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
            );

            holders.timeText.setText(etFinalTime);
        }
    }

    @Override
    public int getItemCount() {
        return teamScoreList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView teamName, timeText, scoretext, tokenText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            teamName = itemView.findViewById(R.id.teamName);
            timeText = itemView.findViewById(R.id.timeText);
            scoretext = itemView.findViewById(R.id.scoretext);
            tokenText = itemView.findViewById(R.id.tokenText);
        }
    }
}
