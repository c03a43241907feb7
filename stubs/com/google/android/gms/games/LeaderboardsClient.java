// Stand-in for Play Games' LeaderboardsClient: Play Games is not rebuilt here. Every submitted
// score is kept in memory (process-wide) under its leaderboard id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
    /** Leaderboard id -> the scores submitted to it, in order. */
    static final Map<String, List<Long>> scores = new HashMap<>();

    LeaderboardsClient() {
    }

    /**
     * A plain Intent for the leaderboard screen.
     */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent());
    }

    public void submitScore(String leaderboardId, long score) {
        synchronized (scores) {
            scores.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(score);
        }
    }
}
