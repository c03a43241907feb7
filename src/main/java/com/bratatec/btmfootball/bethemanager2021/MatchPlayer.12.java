package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lint would suggest a sparse array for the Integer-keyed maps. The selection loops rely on
 * HashMap entry iteration, so the warning is silenced instead.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    /**
     * Holds the key of the last pick and is overwritten on every call. The next call skips this
     * key.
     */
    private int focusPlayerId;
    /**
     * Compared against getForm() of home entries. A match with a key from 6 to 20 gets weight 1.5
     * whatever the tick.
     */
    private int goalsConceded;
    /**
     * Compared against getForm() of away entries, in the same way goalsConceded is for home
     * entries.
     */
    private int corners;
    /**
     * getForm() values barred from home picks. Must not be null. It may be empty, and repeated
     * values are harmless.
     */
    private ArrayList<Integer> excludedIds;
    /**
     * getForm() values barred from away picks, under the same rules as excludedIds.
     */
    private ArrayList<Integer> excludedIdsAlt;
    /**
     * Selects the weight table. Only 1 through 25 have tables on either side. Any other value
     * leaves the form match as the only way to be picked, so the result is usually -1.
     */
    private int ballPossessionTick;
    private boolean stateFlag;
    /**
     * Home candidates keyed by index. Only keys from 1 up can be picked.
     */
    private HashMap<Integer, Player2> homePlayers;
    private int stateCounter;
    /**
     * Away candidates keyed by index, under the same key rule as homePlayers.
     */
    private HashMap<Integer, Player2> awayPlayers2;
    private ArrayList<Integer> idList;
    /**
     * Decides which map and which exclusion list are used. A call never mixes the two sides.
     */
    private boolean homeHasBall;
    private ArrayList<String> messageList;

    // Picks the next index at random, weighting indices near the current ball area higher.
    public void chooseNextIndex() {
        // Each candidate gets a score of Math.random() times its weight, and the highest score
        // wins, so the weights tilt the odds without fixing the result. With two candidates at
        // weights 1.5 and 1.0, the 1.5 one wins 2/3 of the time. At 1.4 against 1.0 it wins about
        // 64%, at 1.15 about 56%, and at 0.5 against 1.0 only 25%. poss starts at 0.0 and the
        // comparisons are strict, so a candidate must score above zero to win. pick stays -1 until
        // one does.
        double poss = 0.0; int pick = -1;

        // Each side scans only its own map, and a candidate's weight depends only on its key and
        // the tick.
        if (homeHasBall) {
            // HashMap iteration order is unspecified. Since every draw is independent, the order
            // only matters on an exact tie, where the entry visited first keeps the pick.
            for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
                int index = entry.getKey();
                boolean can = true;

                // The loop has no break, so a match anywhere in the list excludes the entry, and
                // duplicates change nothing. An empty list excludes nothing. A null list throws
                // here.
                for (int l=0; l<excludedIds.size(); l++) {
                    if (excludedIds.get(l) == entry.getValue().getForm())
                        can = false;
                }

                // Skips the current focus, so one entry is never picked twice in a row. Also skips
                // keys at or below zero and any excluded entry. A skipped entry cannot win even
                // when it is the only one left.
                if (focusPlayerId == index || index <= 0 || !can) continue;

                double dist;
                // The form match is tested before any tick table, so it overrides them, but only
                // for keys 6 through 20. An entry outside that range that matches on form still
                // gets its tick-table weight.
                if (entry.getValue().getForm() == goalsConceded && (index > 5 && index < 21)) {
                    // The form-match weight is 1.5, the same as the top tier of every tick table.
                    dist = Math.random() * 1.5;
                    if (dist > poss) {
                        poss = dist;
                        pick = index;
                    }
                } else if (ballPossessionTick == 1) {
                    if (index == 1) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 7 || index == 2) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 3 || index == 12 || index == 8) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 25 || index == 24 || index == 20) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 5) {
                    if (index == 5) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 9 || index == 10 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 14 || index == 3 || index == 15 || index == 8) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 22 || index == 16) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 6) {
                    if (index == 6 || index == 11) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 16 || index == 12 || index == 7) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 17 || index == 2) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 11) {
                    if (index == 6 || index == 11) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 16 || index == 12 || index == 7) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 17 || index == 2) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 10) {
                    if (index == 15 || index == 10) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 20 || index == 14 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 19 || index == 4) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 15) {
                    if (index == 15 || index == 10) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 20 || index == 14 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 19 || index == 4) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 16) {
                    if (index == 16 || index == 21) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 22 || index == 17 || index == 11 || index == 12) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 4 || index == 10) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 20) {
                    if (index == 25 || index == 20) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 24 || index == 19 || index == 15 || index == 14) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 10 || index == 5) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1 || index == 2) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 21) {
                    if (index == 16 || index == 21) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 22 || index == 17 || index == 11 || index == 12) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 4 || index == 10) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 25) {
                    if (index == 25 || index == 20) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 24 || index == 19 || index == 15 || index == 14) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 10 || index == 5) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1 || index == 2) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 22) {
                    if (index == 22 || index == 23 || index == 24) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 17 || index == 18 || index == 19) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20) {
                        dist = Math.random()*1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 23) {
                    if (index == 22 || index == 23 || index == 24) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 17 || index == 18 || index == 19) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20) {
                        dist = Math.random()*1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 24) {
                    if (index == 22 || index == 23 || index == 24) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 17 || index == 18 || index == 19) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20) {
                        dist = Math.random()*1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 2) {
                    if (index == 2 || index == 3 || index == 4) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 7 || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random()*1.3;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 3) {
                    if (index == 2 || index == 3 || index == 4) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 7 || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random()*1.3;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 4) {
                    if (index == 2 || index == 3 || index == 4) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 7 || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random()*1.3;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 7) {
                    if (index == 7 || index == 8 || index == 9) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10 || index == 12 || index == 13 || index == 14 || index == 2
                            || index == 3 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 8) {
                    if (index == 7 || index == 8 || index == 9) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10 || index == 12 || index == 13 || index == 14 || index == 2
                            || index == 3 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 9) {
                    if (index == 7 || index == 8 || index == 9) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10 || index == 12 || index == 13 || index == 14 || index == 2
                            || index == 3 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 12) {
                    if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 15 || index == 17 || index == 18 || index == 19 || index == 7
                            || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 13) {
                    if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 15 || index == 17 || index == 18 || index == 19 || index == 7
                            || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 14) {
                    if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 15 || index == 17 || index == 18 || index == 19 || index == 7
                            || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 17) {
                    if (index == 17 || index == 18 || index == 19) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 12 || index == 13 || index == 14 || index == 22
                            || index == 23 || index == 24) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 18) {
                    if (index == 17 || index == 18 || index == 19) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 12 || index == 13 || index == 14 || index == 22
                            || index == 23 || index == 24) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 19) {
                    if (index == 17 || index == 18 || index == 19) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 12 || index == 13 || index == 14 || index == 22
                            || index == 23 || index == 24) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                }
            }
        } else {
            for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet()) {
                int index = entry.getKey();
                boolean can = true;

                // Away picks are filtered by excludedIdsAlt only. excludedIds plays no part on
                // this side.
                for (int l=0; l<excludedIdsAlt.size(); l++) {
                    if (excludedIdsAlt.get(l) == entry.getValue().getForm())
                        can = false;
                }

                if (focusPlayerId == index || index <= 0 || !can) continue;

                double dist;
                // Away counterpart of the form match, compared against corners instead of
                // goalsConceded. It is likewise limited to keys 6 through 20.
                if (entry.getValue().getForm() == corners && (index > 5 && index < 21)) {
                    dist = Math.random() * 1.5;
                    if (dist > poss) {
                        poss = dist;
                        pick = index;
                    }
                } else if (ballPossessionTick == 25) {
                    if (index == 1) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 7 || index == 2) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 3 || index == 12 || index == 8) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 25 || index == 24 || index == 20) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 21) {
                    if (index == 5) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 9 || index == 10 || index == 4) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 14 || index == 3 || index == 15 || index == 8) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 22 || index == 16) {
                        dist = Math.random() * 0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 20 || ballPossessionTick == 15) {
                    if (index == 6 || index == 11) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 16 || index == 12 || index == 7) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 17 || index == 2) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 11 || ballPossessionTick == 16) {
                    if (index == 15 || index == 10) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 20 || index == 14 || index == 9) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 19 || index == 4) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 10 || ballPossessionTick == 5) {
                    if (index == 16 || index == 21) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 22 || index == 17 || index == 11 || index == 12) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 4 || index == 10) {
                        dist = Math.random() * 0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 6 || ballPossessionTick == 1) {
                    if (index == 20 || index == 25) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 24 || index == 19 || index == 15 || index == 14) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 10 || index == 5) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1 || index == 2) {
                        dist = Math.random() * 0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                    if (index == 2 || index == 3 || index == 4) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 7 || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random()*1.3;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                    if (index == 7 || index == 8 || index == 9) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10 || index == 12 || index == 13 || index == 14 || index == 2
                            || index == 3 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                    if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 15 || index == 17 || index == 18 || index == 19 || index == 7
                            || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 7 || ballPossessionTick == 8 || ballPossessionTick == 9) {
                    if (index == 17 || index == 18 || index == 19) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 12 || index == 13 || index == 14 || index == 22
                            || index == 23 || index == 24) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                    if (index == 22 || index == 23 || index == 24) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 17 || index == 18 || index == 19) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20) {
                        dist = Math.random()*1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                }
            }
        }

        // pick can only be -1 or a key above zero, so this fires exactly when nothing won. That
        // happens when the map is empty, when every entry is the focus, excluded or keyed 0 or
        // below, or when the tick is outside 1..25 and no entry matches on form. It also happens
        // if every draw is exactly 0.0. The line only prints; it does not keep -1 from being
        // stored.
        if (pick < 1) {
            System.out.println(homeHasBall+": "+ballPossessionTick+": "+pick+": "+poss);
        }

        // This can store -1. Callers must treat -1 as "no pick". On the next call -1 skips
        // nothing, because keys at or below zero are rejected anyway.
        focusPlayerId = pick;
    }
}
