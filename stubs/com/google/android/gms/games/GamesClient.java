// Stand-in for Play Games' GamesClient: Play Games is not rebuilt here and shows no popups, so
// the popup view and gravity are accepted and left unused.
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient {
    GamesClient() {
    }

    public Task<Void> setViewForPopups(View popupView) {
        return Tasks.forResult(null);
    }

    public Task<Void> setGravityForPopups(int gravity) {
        return Tasks.forResult(null);
    }
}
