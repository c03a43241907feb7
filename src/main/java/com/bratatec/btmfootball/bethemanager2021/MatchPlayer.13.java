package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;

/**
 * Tracks which side has the ball and its zone, and rolls the next zone; every result is between 1
 * and 25.
 */
@SuppressLint({"UseSparseArrays"})
public class MatchPlayer {
    private int current;
    private boolean changed;
    private boolean enabled;
    private int ballPossessionTick;
    private boolean homeHasBall;
    private int homeTeamTotal;
    private int awayTempo;

    public int getCurrent() {
        return current;
    }

    // Returns the next zone without changing ballPossessionTick or current. Home moves only go up
    // (6 to 25) and away moves only go down (1 to 20).
    public int rollNext() {
        // Math.random() is in [0, 1), so the bands below 0.33, below 0.67 and the rest give
        // chances of 0.33, 0.34 and 0.33.
        double x = Math.random();
        int next;
        //HOME
        if(homeHasBall) {
            //The next zone depends on the zone the ball is in (ballPossessionTick); where three zones are possible,
            //the random parameter (x) picks one of them: below 0.33, below 0.67 or the rest.
            if(ballPossessionTick==1) {
                next = 6;
            } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                if (x < 0.33) next = 6; else if (x < 0.67) next = 7; else next = 8;
            } else if(ballPossessionTick==5) {
                next = 10;
            } else if(ballPossessionTick==6) {
                next = 11;
            } else if(ballPossessionTick==7 || ballPossessionTick==8 || ballPossessionTick==9) {
                if (x < 0.33) next = 12; else if (x < 0.67) next = 13; else next = 14;
            } else if(ballPossessionTick==10) {
                next = 15;
            } else if(ballPossessionTick==11) {
                next = 16;
            } else if(ballPossessionTick==12 || ballPossessionTick==13 || ballPossessionTick==14) {
                if (x < 0.33) next = 17; else if (x < 0.67) next = 18; else next = 19;
            } else if(ballPossessionTick==15) {
                next = 20;
            } else if(ballPossessionTick==16) {
                next = 21;
            } else if(ballPossessionTick==17 || ballPossessionTick==18 || ballPossessionTick==19) {
                if (x < 0.33) next = 22; else if (x < 0.67) next = 23; else next = 24;
            } else if(ballPossessionTick==20) {
                next = 25;
            } else if(ballPossessionTick==21) {
                next = 21;
            } else if(ballPossessionTick==22 || ballPossessionTick==23 || ballPossessionTick==24) {
                if (x < 0.33) next = 22; else if (x < 0.67) next = 23; else next = 24;
            } else {
                next = 25;
            }
            //AWAY => from top to bottom the zones go in descending order
        } else {
            if(ballPossessionTick==25) {
                next = 20;
            } else if (ballPossessionTick==22 || ballPossessionTick==23 || ballPossessionTick==24) {
                if (x < 0.33) next = 16; else if(x < 0.67) next = 17; else next = 18;
            } else if (ballPossessionTick==21) {
                next = 16;
            } else if (ballPossessionTick==20) {
                next = 15;
            } else if (ballPossessionTick==17 || ballPossessionTick==18 || ballPossessionTick==19) {
                if (x < 0.33) next = 12; else if(x < 0.67) next = 13; else next = 14;
            } else if (ballPossessionTick==16) {
                next = 11;
            } else if (ballPossessionTick==15) {
                next = 10;
            } else if (ballPossessionTick==12 || ballPossessionTick==13 || ballPossessionTick==14) {
                if (x < 0.33) next = 7; else if(x < 0.67) next = 8; else next = 9;
            } else if (ballPossessionTick==11) {
                next = 6;
            } else if (ballPossessionTick==10) {
                next = 5;
            } else if (ballPossessionTick==7 || ballPossessionTick==8 || ballPossessionTick==9) {
                if (x < 0.33) next = 2; else if(x < 0.67) next = 3; else next = 4;
            } else if (ballPossessionTick==6) {
                next = 1;
            } else if (ballPossessionTick==5) {
                next = 5;
            } else if (ballPossessionTick==2 || ballPossessionTick==3 || ballPossessionTick==4) {
                if (x < 0.33) next = 2; else if(x < 0.67) next = 3; else next = 4;
            } else {
                next = 1;
            }
        }

        // This must run before awayTempo is overwritten. In the other order, homeTeamTotal would
        // also get next instead of the earlier value.
        homeTeamTotal = awayTempo;
        awayTempo = next;
        // Reset on every roll, whatever zone was picked.
        changed = false;
        return next;
    }
}
