package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The maps keep Integer keys in a HashMap rather than a SparseArray because selection iterates
 * Map.entrySet(). The lint check that would suggest SparseArray is silenced here.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {

    /**
     * Compared with a home player's getForm() at ticks 17 to 19 to give that player the top weight
     * regardless of key.
     */
    private int attackCount;
    /**
     * Compared with an away player's getForm() at ticks 7 to 9, the mirrored range, for the same
     * top-weight case.
     */
    private int current;
    /**
     * Holds getForm() values of home players to skip. It is consulted only while the home side has
     * the ball.
     */
    private ArrayList<Integer> excludedIds;
    /**
     * Holds getForm() values of away players to skip. It is consulted only while the away side has
     * the ball.
     */
    private ArrayList<Integer> excludedIdsAlt;
    /**
     * Selection expects a value from 1 to 25. Any other value makes pickCandidate return -1.
     */
    private int ballPossessionTick;
    private Boolean simulateNow;
    private boolean active;
    /**
     * Keyed by position id. Keys of 0 or below are never returned by pickCandidate.
     */
    private HashMap<Integer, Player2> homePlayers;
    private HashMap<Integer, Player2> awayPlayers2;
    private ArrayList<Integer> firstMatchPlayers;
    private ArrayList<Integer> matchTitularPlayers;
    private boolean homeHasBall;
    private double altRating;
    private double awayRating;

    // Picks the position id of the player from the side in possession who is weighted highest:
    // each candidate gets a random roll times its marking value, boosted or reduced depending on
    // how close its position is to the current ball position. Returns -1 when nobody qualifies.
    private int pickCandidate(int excludeId) {
        int bestId = -1;
        // Every comparison below uses a strict greater-than, and best starts at 0.0. A roll of
        // exactly 0, or a marking of 0 or below, can therefore never win. If every candidate
        // scores 0 the method returns -1 even though players were available. On a tie the entry
        // visited first keeps the slot, so the HashMap's iteration order decides ties.
        double best = 0.0;
        // homeHasBall decides which map and which exclusion list are read. The other side's map
        // and list are not touched in this call. The side in possession needs a non-null map with
        // non-null values and a non-null list, or the loop throws NullPointerException.
        if (homeHasBall) {
            for (Map.Entry<Integer, Player2> p : homePlayers.entrySet()) {
                int id = p.getKey();
                boolean ok = true;
                // The loop does not stop early, but ok only ever goes from true to false.
                // Duplicates in the list therefore change nothing, and an empty list excludes
                // nobody.
                for (int z = 0; z < excludedIds.size(); z++) {
                    // Exclusion matches a player's getForm() value, not its map key, so excludeId
                    // and excludedIds filter on different things. A null element in excludedIds
                    // throws NullPointerException when it is unboxed for Integer.valueOf.
                    if (Integer.valueOf(excludedIds.get(z)) == p.getValue().getForm()) {
                        ok = false;
                    }
                }
                // Keys of 0 or below are never chosen. Neither is the key passed as excludeId, so
                // passing -1 (or any key not in the map) skips nobody by key.
                if (excludeId != id && id > 0 && ok) {
                    // This check comes before every tick branch. A home player whose getForm()
                    // equals attackCount gets weight 1.5 at ticks 17 to 19 whatever its key is.
                    // For that player the id tables of the 17-19 branch further down are never
                    // reached.
                    if (ballPossessionTick >= 17 && ballPossessionTick <= 19 && attackCount == p.getValue().getForm()) {
                        // Math.random() is in [0, 1), so each score is below weight times marking.
                        // With marking 80 and a roll of 0.5, the weights give 1.5 → 60, 1.4 → 56,
                        // 1.15 → 46, 1.0 → 40 and 0.5 → 20. A 0.5-weight player with marking 100
                        // can never reach 50. A 1.5-weight player with marking 40 therefore beats
                        // it whenever its own roll is above about 0.83 (50 / 60).
                        double cand = Math.random() * 1.5 * p.getValue().getMarking();
                        if (cand > best) {
                            best = cand;
                            bestId = id;
                        }
                    } else if (ballPossessionTick == 1) {
                        if (id == 1) {
                            double cand = Math.random() * 1.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 7 || id == 2) {
                            double cand = Math.random() * 1.4 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 11 || id == 3 || id == 12 || id == 8) {
                            double cand = Math.random() * 1.15 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 25 || id == 24 || id == 20) {
                            double cand = Math.random() * 0.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            // Any key not listed for this tick, including keys above 25, gets the
                            // plain weight of 1.0.
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 5) {
                        if (id == 5) {
                            double cand = Math.random() * 1.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 9 || id == 10 || id == 4) {
                            double cand = Math.random() * 1.4 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 14 || id == 3 || id == 15 || id == 8) {
                            double cand = Math.random() * 1.15 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 22 || id == 16) {
                            double cand = Math.random() * 0.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 6 || ballPossessionTick == 11) {
                        if (id == 6 || id == 11) {
                            double cand = Math.random() * 1.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 16 || id == 12 || id == 7) {
                            double cand = Math.random() * 1.4 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 17 || id == 2) {
                            double cand = Math.random() * 1.15 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 15 || ballPossessionTick == 10) {
                        if (id == 15 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 5 || id == 20 || id == 14 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 19 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 16 || ballPossessionTick == 21) {
                        if (id == 16 || id == 21) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 22 || id == 17 || id == 11 || id == 12) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 1) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 5 || id == 4 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 20 || ballPossessionTick == 25) {
                        if (id == 20 || id == 25) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 24 || id == 19 || id == 15 || id == 14) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 10 || id == 5) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 1 || id == 2) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                        if (id == 2 || id == 3 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 5 || id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 12 || id == 13 || id == 14) {
                            // At ticks 2 to 4, ids 12, 13 and 14 get 1.3, which falls between the
                            // 1.4 and 1.15 groups even though it is listed last. The id groups in
                            // each branch do not overlap, so the order of the else-if tests does
                            // not change which weight a key gets.
                            double cand = Math.random() * p.getValue().getMarking() * 1.3;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 7 || ballPossessionTick == 8 || ballPossessionTick == 9) {
                        if (id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 10 || id == 12 || id == 13 || id == 14 || id == 2 || id == 3 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 5 || id == 11 || id == 15) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                        if (id == 12 || id == 13 || id == 14) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 11 || id == 15 || id == 17 || id == 18 || id == 19 || id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20 || id == 6 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                        if (id == 17 || id == 18 || id == 19) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20 || id == 12 || id == 13 || id == 14 || id == 22 || id == 23 || id == 24) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 25 || id == 11 || id == 15) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                        if (id == 22 || id == 23 || id == 24) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 25 || id == 17 || id == 18 || id == 19) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20) {
                            // Ids 16 and 20 get 1.5 here, the same as the first group, not a lower
                            // tier. Weights do not always fall from one else-if to the next.
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    }
                }
            }
        } else {
            // The away side uses the same id-to-weight tables as the home side, but the tick is
            // read mirrored as 26 minus the tick. For example, away at tick 21 uses the table home
            // uses at tick 5 (id 5 at 1.5, ids 9, 10 and 4 at 1.4), and away at tick 1 uses home's
            // tick-25 table. Change a home table and its mirrored away table together, or the two
            // sides stop behaving alike.
            for (Map.Entry<Integer, Player2> p : awayPlayers2.entrySet()) {
                int id = p.getKey();
                boolean ok = true;
                for (int z = 0; z < excludedIdsAlt.size(); z++) {
                    // The away side is filtered against excludedIdsAlt, never against excludedIds,
                    // again by getForm() value rather than key.
                    if (excludedIdsAlt.get(z) == p.getValue().getForm()) {
                        ok = false;
                    }
                }
                if (excludeId != id && id > 0 && ok) {
                    // This is the away counterpart of the attackCount case. Here the value
                    // compared is current, and the ticks are 7 to 9, which mirror home's 17 to 19.
                    // It also takes precedence over the 7-9 branch below.
                    if ((current == p.getValue().getForm() && ballPossessionTick >= 7 && ballPossessionTick <= 9)) {
                        double cand = Math.random() * 1.5 * p.getValue().getMarking();
                        if (cand > best) {
                            best = cand;
                            bestId = id;
                        }
                    } else if (ballPossessionTick == 25) {
                        if (id == 1) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 7 || id == 2) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 11 || id == 3 || id == 12 || id == 8) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 25 || id == 24 || id == 20) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 21) {
                        if (id == 5) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 9 || id == 10 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 14 || id == 3 || id == 15 || id == 8) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 22 || id == 16) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 20 || ballPossessionTick == 15) {
                        if (id == 6 || id == 11) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 16 || id == 12 || id == 7) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 17 || id == 2) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 11 || ballPossessionTick == 16) {
                        if (id == 15 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 5 || id == 20 || id == 14 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 19 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 10 || ballPossessionTick == 5) {
                        if (id == 16 || id == 21) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 22 || id == 17 || id == 11 || id == 12) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 1) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 5 || id == 4 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 6 || ballPossessionTick == 1) {
                        if (id == 20 || id == 25) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 24 || id == 19 || id == 15 || id == 14) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 10 || id == 5) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 1 || id == 2) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                        if (id == 2 || id == 3 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 5 || id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 12 || id == 13 || id == 14) {
                            // This mirrors home's ticks 2 to 4 and uses the same 1.3 weight for
                            // ids 12, 13 and 14.
                            double cand = Math.random() * p.getValue().getMarking() * 1.3;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                        if (id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 10 || id == 12 || id == 13 || id == 14 || id == 2 || id == 3 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 5 || id == 11 || id == 15) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                        if (id == 12 || id == 13 || id == 14) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 11 || id == 15 || id == 17 || id == 18 || id == 19 || id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20 || id == 6 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 7 || ballPossessionTick == 8 || ballPossessionTick == 9) {
                        if (id == 17 || id == 18 || id == 19) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20 || id == 12 || id == 13 || id == 14 || id == 22 || id == 23 || id == 24) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 25 || id == 11 || id == 15) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                        if (id == 22 || id == 23 || id == 24) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 25 || id == 17 || id == 18 || id == 19) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20) {
                            // This mirrors the home tick 22-24 table, including the 1.5 weight for
                            // ids 16 and 20.
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    }
                }
            }
        }
        // This is either a key of the possessing side's map that is above 0, differs from
        // excludeId and passed the exclusion list, or -1.
        return bestId;
    }

}
