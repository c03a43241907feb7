// Stand-in for Play Games' AchievementsClient: Play Games is not rebuilt here. An achievement
// stays unlocked once unlocked (process-wide, in memory) and loads back as unlocked.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class AchievementsClient {
    /** Achievement id -> state, in the order the achievements were first met. */
    static final Map<String, Integer> states = new LinkedHashMap<>();

    AchievementsClient() {
    }

    public void unlock(String id) {
        synchronized (states) {
            states.put(id, Achievement.STATE_UNLOCKED);
        }
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        synchronized (states) {
            return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(states)));
        }
    }

    /**
     * A plain Intent for the achievements screen.
     */
    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent());
    }
}
