// Stand-in for Play Games' LeaderboardsClient: Play Games is not rebuilt here. Submitted scores
// go nowhere.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    LeaderboardsClient() {
    }

    /**
     * A plain Intent for the leaderboard screen.
     */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent());
    }

    public void submitScore(String leaderboardId, long score) {
    }
}
