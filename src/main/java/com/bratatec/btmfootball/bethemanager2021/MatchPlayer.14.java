package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The maps are keyed by Integer, which Android lint would flag in favour of SparseArray. The
 * suppression keeps HashMap, and the picker below relies on iterating Map.Entry pairs.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {

    private boolean active;
    /**
     * Selects which weighting table pickWeightedKey uses. Every value from 1 to 25 has a table on
     * both sides. Any other value matches no branch, so no entry is drawn and the picker returns
     * -1.
     */
    private int ballPossessionTick;
    private ArrayList<Integer> ageGroupIds;
    /**
     * Numbers compared against getForm() of home-side entries; a match removes that entry from the
     * draw.
     */
    private ArrayList<Integer> excludedIds;
    /**
     * Same role as excludedIds, but applied to away-side entries.
     */
    private ArrayList<Integer> excludedIdsAlt;
    private double ageFactor;
    private int tempoLevel;
    /**
     * Keys are the numbers the weighting tables test (1 to 25). Only keys greater than 0 can be
     * picked.
     */
    private HashMap<Integer, Player2> homePlayers;
    private HashMap<Integer, Player2> awayPlayers2;
    /**
     * Decides which map is drawn from. When true, candidates come from awayPlayers2; otherwise
     * they come from homePlayers.
     */
    private boolean homeHasBall;

    /**
     * Draws a weighted random value for every eligible entry (positive key, not excluded),
     * the weight depending on the entry's key and the current ball position, and returns
     * the key with the highest draw, or -1 if there is none.
     */
    public int pickWeightedKey() {

        // The running maximum starts at 0 and a draw must be strictly greater to win.
        // Math.random() can return 0.0, so a draw of exactly 0 never selects its key.
        double highestRand = 0;
        // Stays -1 when the chosen map is empty, when every entry is excluded or has a key of 0 or
        // below, or when ballPossessionTick is outside 1 to 25.
        int currentBestPlayerId = -1;
        // Reset to true for each entry inside the loops; this initial value is never read.
        boolean isSelected = true;

        // The side drawn from is the opposite of the side named by homeHasBall. Each side also has
        // its own exclusion list: excludedIdsAlt here, excludedIds in the else branch.
        if (homeHasBall) {

            // Ties need two exactly equal doubles. Because the comparison is strict, the entry met
            // first in HashMap iteration order keeps the lead.
            for (Map.Entry<Integer, Player2> playerKey: awayPlayers2.entrySet()) {

                double randF = 0;
                isSelected = true;

                // The value's getForm() is compared, not the map key. The loop does not stop at a
                // match, so a number listed twice has no extra effect.
                for (int i = 0; i < excludedIdsAlt.size();i++) {

                    if (excludedIdsAlt.get(i) == playerKey.getValue().getForm()) {
                        isSelected = false;
                    }
                }

                // A key of 0 or below is skipped even when it is not excluded.
                if (playerKey.getKey() > 0 && isSelected) {
                    // Each tick maps to a table of key groups and multipliers; a key draws
                    // uniformly in [0, multiplier). For two keys with multipliers a ≥ b, the a-key
                    // wins with probability 1 − b/(2a). Example: 1.5 against 1.0 gives 1 − 1/3 =
                    // 2/3. The away table for tick t lists the same key groups as the home table
                    // for tick 26 − t, so tick 1 here pairs with tick 25 there.
                    if (ballPossessionTick == 1) {
                        // Within a table the first matching branch decides, so a key listed in two
                        // groups would take the earlier group's multiplier.
                        if (playerKey.getKey() == 25) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 20 || playerKey.getKey() == 19 || playerKey.getKey() == 24) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 14 || playerKey.getKey() == 15 || playerKey.getKey() == 13 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerKey.getKey();
                                }
                            } else if (playerKey.getKey() == 1 || playerKey.getKey() == 2 || playerKey.getKey() == 6 || playerKey.getKey() == 7 ) {
                                // Multiplier 0.5 against a key at 1.0 wins with probability 0.5 /
                                // (2 × 1.0) = 1/4, below the 1/2 of two equal keys.
                                randF = 0.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerKey.getKey();
                                }
                            } else {
                                // Every positive key not listed in a group, including any key
                                // above 25, draws at multiplier 1.0. The same default closes every
                                // table.
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerKey.getKey();
                                }
                            }
                    } else if (ballPossessionTick == 5) {
                        if (playerKey.getKey() == 21) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 16 || playerKey.getKey() == 17 || playerKey.getKey() == 22) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 11 || playerKey.getKey() == 12 || playerKey.getKey() == 13 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 5 || playerKey.getKey() == 4 || playerKey.getKey() == 10 || playerKey.getKey() == 9 ) {
                            randF = 0.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 20 || ballPossessionTick == 25) {
                        if (playerKey.getKey() == 6 || playerKey.getKey() == 1 ) {
                            // 1.6 is the largest multiplier in any table; against a key at 0.75, a
                            // 1.6 key wins with probability 1 − 0.75/3.2 ≈ 0.77.
                            randF = 1.6 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 7 || playerKey.getKey() == 2 || playerKey.getKey() == 11  || playerKey.getKey() == 3 || playerKey.getKey() == 8 ) {
                            randF = 1.3 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 12 || playerKey.getKey() == 13 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 22 || playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 || playerKey.getKey() == 20 || playerKey.getKey() == 15 || playerKey.getKey() == 10  || playerKey.getKey() == 17 ) {
                            // 0.75 against a key at 1.0 wins with probability 0.75 / 2 = 0.375.
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 15 || ballPossessionTick == 10) {
                        if (playerKey.getKey() == 11 || playerKey.getKey() == 16 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 1 ) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 17 || playerKey.getKey() == 12  || playerKey.getKey() == 6 || playerKey.getKey() == 7 || playerKey.getKey() == 21 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 2 || playerKey.getKey() == 3 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 || playerKey.getKey() == 20 || playerKey.getKey() == 15 || playerKey.getKey() == 10 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 16 || ballPossessionTick == 21) {
                        if (playerKey.getKey() == 5 || playerKey.getKey() == 10 ) {
                            randF = 1.6 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 9 || playerKey.getKey() == 4  || playerKey.getKey() == 3 || playerKey.getKey() == 2 || playerKey.getKey() == 15 ) {
                            randF = 1.3 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 13 || playerKey.getKey() == 14 || playerKey.getKey() == 8 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 22 || playerKey.getKey() == 16 || playerKey.getKey() == 21 || playerKey.getKey() == 6 || playerKey.getKey() == 11   || playerKey.getKey() == 17 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 6 || ballPossessionTick == 11) {
                        if (playerKey.getKey() == 20 || playerKey.getKey() == 15 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 5 ) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 19 || playerKey.getKey() == 14  || playerKey.getKey() == 9 || playerKey.getKey() == 10 || playerKey.getKey() == 25 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 4 || playerKey.getKey() == 3 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 23 || playerKey.getKey() == 22 || playerKey.getKey() == 6 || playerKey.getKey() == 11 || playerKey.getKey() == 21 || playerKey.getKey() == 16 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                        if (playerKey.getKey() == 2 || playerKey.getKey() == 3 || playerKey.getKey() == 4 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 7 || playerKey.getKey() == 8 || playerKey.getKey() == 9 ) {
                            randF = 1.35 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 1 || playerKey.getKey() == 5 ) {
                            randF = 1.3 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 6 || playerKey.getKey() == 10 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 21 || playerKey.getKey() == 22 || playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 || playerKey.getKey() == 16 || playerKey.getKey() == 20 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 7 || ballPossessionTick == 8 || ballPossessionTick == 9) {
                        if (playerKey.getKey() == 24 || playerKey.getKey() == 23 || playerKey.getKey() == 22 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 19 || playerKey.getKey() == 18 || playerKey.getKey() == 17 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 25 || playerKey.getKey() == 20 || playerKey.getKey() == 21 || playerKey.getKey() == 16 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 12 || playerKey.getKey() == 13 || playerKey.getKey() == 14 ) {
                            randF = 1.35 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 1 || playerKey.getKey() == 10 || playerKey.getKey() == 6 || playerKey.getKey() == 5  ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                        if (playerKey.getKey() == 12 || playerKey.getKey() == 13 || playerKey.getKey() == 14 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 7 || playerKey.getKey() == 8 || playerKey.getKey() == 9 ) {
                            randF = 1.35 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 11 || playerKey.getKey() == 15  ) {
                            // This 1.25 group and the next one draw identically; splitting them
                            // changes only readability.
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 2 || playerKey.getKey() == 3 || playerKey.getKey() == 4 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 21 || playerKey.getKey() == 22 || playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                        if (playerKey.getKey() == 12 || playerKey.getKey() == 13 || playerKey.getKey() == 14 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 7 || playerKey.getKey() == 8 || playerKey.getKey() == 9 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 10 || playerKey.getKey() == 6  || playerKey.getKey() == 1 || playerKey.getKey() == 5 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 2 || playerKey.getKey() == 3 || playerKey.getKey() == 4 ) {
                            randF = 1.45 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 21 || playerKey.getKey() == 22 || playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 || playerKey.getKey() == 16 || playerKey.getKey() == 20 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                        if (playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 22 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 25 || playerKey.getKey() == 19 || playerKey.getKey() == 18 || playerKey.getKey() == 17 || playerKey.getKey() == 21 ) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 16 || playerKey.getKey() == 20  ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 12 || playerKey.getKey() == 13 || playerKey.getKey() == 14 ) {
                            randF = 1.3 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 11 || playerKey.getKey() == 6 || playerKey.getKey() == 15 || playerKey.getKey() == 10 || playerKey.getKey() == 1 || playerKey.getKey() == 5 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    }
                }
            }

        } else {
            for (Map.Entry<Integer, Player2> playerKey: homePlayers.entrySet()) {
                double randF = 0;
                // The key is read once into playerK. Otherwise this loop follows the same rules as
                // the away loop: an exclusion check, a positive-key check, then a tick-selected
                // table.
                int playerK = playerKey.getKey();
                isSelected = true;

                // Entries are compared by their value's getForm(), as on the away side, but
                // against excludedIds.
                for (int i = 0; i < excludedIds.size();i++) {

                    if (excludedIds.get(i) == playerKey.getValue().getForm()) {
                        isSelected = false;
                    }
                }

                // Entries with a key of 0 or below are skipped here as well.
                if (playerK > 0 && isSelected) {
                    // The home tables mirror the away tables: home tick t uses the groups of away
                    // tick 26 − t. This one matches away tick 1.
                    if (ballPossessionTick == 25) {
                        if (playerK == 25) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 20 || playerK == 19 || playerK == 24) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 14 || playerK == 15 || playerK == 13 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 1 || playerK == 2 || playerK == 6 || playerK == 7 ) {
                            randF = 0.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        }
                    } else if (ballPossessionTick == 21) {
                        if (playerK == 21) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 16 || playerK == 17 || playerK == 22) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 11 || playerK == 12 || playerK == 13 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 5 || playerK == 4 || playerK == 10 || playerK == 9 ) {
                            randF = 0.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        }
                    } else {
                        // The remaining ticks are handled inside this else. A tick outside 1 to 25
                        // falls through every test below, so no entry is drawn and -1 is returned.
                        if (ballPossessionTick == 20 || ballPossessionTick == 15) {
                            if (playerK == 20 || playerK == 15 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 5 ) {
                                // This carries the same 1.5 weight as the branch above, so key 5
                                // draws exactly like keys 20 and 15 at these ticks.
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 19 || playerK == 14  || playerK == 9 || playerK == 10 || playerK == 25 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 4 || playerK == 3 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 23 || playerK == 22 || playerK == 21 || playerK == 16 || playerK == 11 || playerK == 6 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 11 || ballPossessionTick == 16) {
                            if (playerK == 11 || playerK == 16 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 1 ) {
                                randF = 1.4 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 17 || playerK == 12  || playerK == 6 || playerK == 7 || playerK == 21 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 2 || playerK == 3 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 23 || playerK == 24 || playerK == 25 || playerK == 20 || playerK == 15 || playerK == 10 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 10 || ballPossessionTick == 5) {
                            if (playerK == 10 || playerK == 5 ) {
                                randF = 1.6 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 9 || playerK == 4  || playerK == 15 || playerK == 3 || playerK == 2 ) {
                                randF = 1.3 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 14 || playerK == 13  || playerK == 8 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 23 || playerK == 22 || playerK == 24 || playerK == 21 || playerK == 16 || playerK == 11 || playerK == 6 || playerK == 17 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 6 || ballPossessionTick == 1) {
                            if (playerK == 6 || playerK == 1 ) {
                                randF = 1.6 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 7 || playerK == 2  || playerK == 11 || playerK == 3 || playerK == 8 ) {
                                randF = 1.3 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 12 || playerK == 13 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 22 || playerK == 23 || playerK == 24 || playerK == 25 || playerK == 20 || playerK == 15 || playerK == 10  || playerK == 17 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                            if (playerK == 22 || playerK == 23 || playerK == 24 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 25 || playerK == 19 || playerK == 18 || playerK == 17 || playerK == 21 ) {
                                randF = 1.4 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 16 || playerK == 20  ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 12 || playerK == 13 || playerK == 14 ) {
                                randF = 1.3 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 11 || playerK == 6 || playerK == 15 || playerK == 10 || playerK == 1 || playerK == 5 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                            if (playerK == 12 || playerK == 13 || playerK == 14 ) {
                                randF = 1.35 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 17 || playerK == 18 || playerK == 19 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 20 || playerK == 16  || playerK == 21 || playerK == 25 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 22 || playerK == 23 || playerK == 24 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 1 || playerK == 10 || playerK == 6 || playerK == 5 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                            if (playerK == 12 || playerK == 13 || playerK == 14 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 7 || playerK == 8 || playerK == 9 ) {
                                randF = 1.35 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 11 || playerK == 15  ) {
                                // Identical weight to the {2, 3, 4} group below, so the split has
                                // no effect on the draw.
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 2 || playerK == 3 || playerK == 4 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 25 || playerK == 24 || playerK == 23 || playerK == 22 || playerK == 21 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 9 || ballPossessionTick == 8 || ballPossessionTick == 7) {
                            if (playerK == 8 || playerK == 9 || playerK == 7 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 2 || playerK == 3 || playerK == 4 ) {
                                randF = 1.45 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 10 || playerK == 6  || playerK == 1 || playerK == 5 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 12 || playerK == 13 || playerK == 14 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 21 || playerK == 22 || playerK == 23 || playerK == 24 || playerK == 25 || playerK == 16 || playerK == 20 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 3 || ballPossessionTick == 4 || ballPossessionTick == 2) {
                            if (playerK == 3 || playerK == 4 || playerK == 2 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 7 || playerK == 8 || playerK == 9 ) {
                                randF = 1.35 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 1 || playerK == 5 ) {
                                randF = 1.3 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 6 || playerK == 10 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 21 || playerK == 22 || playerK == 23 || playerK == 24 || playerK == 25 || playerK == 16 || playerK == 20 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is a map key, not a Player2. Callers must handle -1 before looking it up.
        return currentBestPlayerId;
    }

}
