// Stand-in for Play Games' Achievement: an achievement's id and state.
package com.google.android.gms.games.achievement;

public interface Achievement {
    int STATE_UNLOCKED = 0;
    int STATE_REVEALED = 1;
    int STATE_HIDDEN = 2;

    String getAchievementId();

    int getState();
}
