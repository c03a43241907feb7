package com.bratatec.btmfootball.bethemanager2021;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Updates the cup's value, then rotates its view over duration milliseconds.
 */
class MatchCupRotateRunnable implements Runnable {
    final MatchCup cup;
    final int duration;
    final int count;

    MatchCupRotateRunnable(MatchCup cup, int duration, int count) {
        this.cup = cup;
        this.duration = duration;
        this.count = count;
    }

    @Override
    public void run() {
        // Applies the current value first, so the view shows it before the rotation starts.
        cup.applyValue(cup.matchData.getCurrentValue());
        // Rotate the view and hand over to the end action once the animation finishes
        cup.rotatingView.animate().rotation(10.0f).setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new MatchCupRotateEndAction(this));
    }
}
