/*
 * Binds team score rows into a recycler list, filling each row's name, score, token count and a
 * time column. The time column is chosen per row: the team whose game code matches the one passed
 * in shows the supplied game time text, a finished game shows its stored time left, and any other
 * row shows the time remaining. That remaining time comes from the network time, the row's start
 * timestamp and the game duration.
 */
package com.talbevia.treasure.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.challenge.TeamScoreModel;
import com.talbevia.treasure.widget.CustomTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FinalResultListAdapter extends RecyclerView.Adapter<FinalResultListAdapter.ViewHolder> {

    private List<TeamScoreModel.ResponseBean> teamScoreList;

    private Context context;
    /**
     * Milliseconds for the row being bound; it is overwritten at the start of every bind, so it
     * carries nothing from one row to the next.
     */
    private long startTime;
    private Long currentTime;
    private long gameFullTime;
    private Long remainingTime;
    /**
     * Current time in milliseconds, fixed when the adapter is built; it is unboxed in every bind,
     * so it must not be null, and computed times stay frozen until a new adapter replaces this
     * one.
     */
    private Long networkTime;
    /**
     * Game length in seconds, converted to milliseconds before elapsed time is taken from it.
     */
    private int gameDuration;
    private String gameCode;
    private String gameTime;

    public FinalResultListAdapter(Context context, List<TeamScoreModel.ResponseBean> teamScoreList, Long networkTime, int gameDuration, String gameCode, String gameTime) {
        this.context = context;
        this.teamScoreList = teamScoreList;
        this.networkTime = networkTime;
        this.gameDuration = gameDuration;
        this.gameCode = gameCode;
        this.gameTime = gameTime;
    }

    @NonNull
    @Override
    public FinalResultListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.final_result_list_adapter, parent, false);
        return new FinalResultListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FinalResultListAdapter.ViewHolder holders, int position) {

        holders.teamName.setText(teamScoreList.get(position).getTeamName());
        holders.scoretext.setText(teamScoreList.get(position).getGameScore());
        holders.tokenText.setText(String.valueOf(teamScoreList.get(position).getToken()));
        // The start timestamp is a string of seconds; a null or non-numeric value makes parseLong
        // throw.
        startTime = TimeUnit.SECONDS.toMillis(Long.parseLong(teamScoreList.get(position).getStartTimestamp()));
        {
            long timeInMilliseconds = networkTime - startTime;
            // Remaining time is duration minus elapsed: with a duration of 3600 s, a start of
            // 1,000 s and a network time of 1,600,000 ms, elapsed is 600,000 ms and 3,000,000 ms
            // are left, shown as 00:50:00.
            long milliseconds = TimeUnit.SECONDS.toMillis(gameDuration) - timeInMilliseconds;

            int seconds = (int) (milliseconds / 1000) % 60;
            long minutes = ((milliseconds / (1000 * 60)) % 60);
            long hours = ((milliseconds / (1000 * 60 * 60)) % 24);
            // Hours are not wrapped at 24; minutes and seconds are what remains after whole hours
            // and whole minutes are removed, so 5,025,000 ms prints as 01:23:45.
            String etFinalTime = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
            );
            Log.e("", "");
            // Codes are matched without regard to case; the row's game code must not be null.
            if (teamScoreList.get(position).getGameCode().equalsIgnoreCase(gameCode))
                holders.timeText.setText(gameTime);
            else {
                if (teamScoreList.get(position).getGameOverStatus()) {
                    // Time left is stored in seconds and is formatted the same way as the computed
                    // remaining time.
                    long milliSeconds = TimeUnit.SECONDS.toMillis(teamScoreList.get(position).getTimeLeft());
                    String time = String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(milliSeconds),
                            TimeUnit.MILLISECONDS.toMinutes(milliSeconds) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds))
                    );
                    holders.timeText.setText(time);
                } else
                    holders.timeText.setText(etFinalTime);
            }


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
