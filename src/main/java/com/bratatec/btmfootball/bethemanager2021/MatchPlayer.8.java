package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Slot ratings are kept in HashMaps with Integer keys; the annotation silences the Android lint
 * advice to use SparseArray for such maps.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    /**
     * Each of these three is lowered by one for every excluded player with position index 1, 2 or
     * 3 respectively.
     */
    private int altBackSlotLimit;
    private int altMidSlotLimit;
    private int altAttackSlotLimit;
    private int awayTacticChoice;
    private int current;
    private int teamId;
    private ArrayList<Integer> excludedIdsAlt;
    private ArrayList<Integer> lineupIds;
    private ArrayList<Integer> benchIds;
    private int awayDefenceScore;
    private boolean active;
    private ArrayList<Integer> awayOutIds;
    private int awayAttackScore;
    private HashMap<Integer, Player2> awayPlayers2;
    private ArrayList<Integer> benchIdsA;
    private ArrayList<Integer> benchIdsB;
    /**
     * Per-slot totals keyed by slot number. The rating method only adds to entries already
     * present, so the keys must be filled in before it runs.
     */
    private HashMap<Integer, Double> slotGroupA;
    private HashMap<Integer, Double> slotGroupB;
    private HashMap<Integer, Double> slotGroupC;
    private HashMap<Integer, Double> slotGroupD;
    private double matchRating;
    private double altRating1;
    private double altRating2;
    private double altRating3;
    private double altRating4;
    private double altRating5;
    private double altRating6;
    private int rowIndex;

    /**
     * Adds one player's ratings to slotGroupA to slotGroupD for the given slot and its neighbours.
     * The ratings are first adjusted for the slot, the away tactic, the away scores and how far
     * the slot is from the player's natural position. The alt ratings also grow. Every call adds
     * again, so calling twice for the same player counts that player twice.
     */
    private void addPlayerContribution(int slotIndex, Player2 p2) {
        // Players listed in excludedIdsAlt add nothing
        boolean notBanned = true;
        // The loop does not stop at the first match, so a duplicate entry has the same effect as a
        // single one. A null list throws before anything is added.
        for (int i = 0; i < excludedIdsAlt.size(); i++) {
            if (excludedIdsAlt.get(i) == p2.getForm()) {
                notBanned = false;
            }
        }
        if (notBanned) {
            double passing = p2.getPassing2();
            double marking = p2.getMarking();
            // Only the local passing and marking copies change. passing feeds buildUp1 alone and
            // marking feeds defense1 alone. Example: marking 50 becomes 60 and passing 70 becomes
            // 60.
            if (current == p2.getForm()) {
                passing -= 10;
                marking = marking * 1.20;
            }
            // Base ratings of the player
            double defense1 = (p2.getMarkingValue() * 0.10 * marking) +
                    (p2.getSharpness() * 0.04 * p2.getDefending()) +
                    (p2.getPassingValue() * 0.02 * p2.getPassing()) +
                    (p2.getShootingValue() * 0.02 * p2.getShooting());
            // defense2 and defense2Near are the only ratings later scaled by the away attack
            // factor.
            double defense2 = (p2.getTacklingValue() * 0.10 * p2.getTackling()) +
                    (p2.getPassingValue() * 0.06 * p2.getPassing()) +
                    (p2.getShootingValue() * 0.02 * p2.getShooting());
            double buildUp1 = (p2.getEnergy2() * 0.12 * passing) +
                    (p2.getSharpness() * 0.04 * p2.getDefending()) +
                    (p2.getPassingValue() * 0.02 * p2.getPassing()) +
                    (p2.getShootingValue() * 0.02 * p2.getShooting());
            // Fixed from buildUp1 before any slot or tactic factor. Later changes to buildUp1
            // reach attackHalfTotal only where a rule scales attackHalfTotal by name.
            double attackHalfTotal = 0.5 * buildUp1;
            double buildUp2 = (p2.getTacklingValue() * 0.12 * p2.getTackling()) +
                    (p2.getPassingValue() * 0.05 * p2.getPassing()) +
                    (p2.getShootingValue() * 0.03 * p2.getShooting());
            // Taken from the unscaled buildUp2, so the slot and tactic factors on buildUp2 below
            // do not flow into it. Only the two 0.90 factors for tactics 14 to 20 change it.
            double attackHalfPassing = 0.5 * buildUp2;
            int position = p2.getPositionIndex();
            int preference = p2.getRole();
            // Ratings for the player's own slot and for the slots next to it
            double defense1Own;
            double defense1Near;
            double defense2Near;
            // Only slots 12, 13 and 14 boost the base ratings. For every other slot the own and
            // neighbour values start equal to the base.
            if (slotIndex != 12 && slotIndex != 13 && slotIndex != 14) {
                defense1Own = defense1;
                defense1Near = defense1Own;
                defense2Near = defense2;
            } else {
                defense1Own = 1.48 * defense1;
                defense2Near = defense2 * 1.20;
                // defense2Near was taken from defense2 before this line scales it. The neighbours
                // therefore get 1.20 times the base and the own slot 1.48 times. Swapping the two
                // lines would give the neighbours 1.20 × 1.48.
                defense2 = 1.48 * defense2;
                defense1Near = defense1 * 1.20;
            }
            // Position-specific adjustments
            if (slotIndex == 18) {
                defense1Own = defense1Own * 1.00;
                defense1Near = defense1Near * 1.00;
                buildUp1 = buildUp1 * 1.00;
            }
            // Slot factors multiply onto the 12 to 14 boost already applied. Slots 11 and 15 get
            // the largest changes: defense1Own and defense2 double and buildUp2 rises 1.75 times.
            if (slotIndex == 20 || slotIndex == 16) {
                defense1Own = defense1Own * 1.05;
                defense2 = defense2 * 0.90;
                defense1Near = defense1Near * 1.05;
                defense2Near = defense2Near * 0.85;
            }
            if (slotIndex == 17 || slotIndex == 19) {
                defense1Own = defense1Own * 1.50;
                defense1Near = defense1Near * 1.50;
                buildUp1 = buildUp1 * 1.50;
                attackHalfTotal = attackHalfTotal * 1.50;
            }
            if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9) {
                defense2 = defense2 * 2.00;
                defense2Near = defense2Near * 2.00;
                buildUp2 = buildUp2 * 1.50;
            }
            if (slotIndex == 11 || slotIndex == 15) {
                defense1Own = defense1Own * 2.00;
                defense2 = defense2 * 2.00;
                defense1Near = defense1Near * 1.50;
                defense2Near = defense2Near * 1.75;
                buildUp1 = buildUp1 * 1.35;
                attackHalfTotal = attackHalfTotal * 1.20;
                buildUp2 = buildUp2 * 1.75;
            }
            // Away team tactics
            if (awayTacticChoice == 12) {
                defense2 = defense2 * 0.70;
                buildUp1 = buildUp1 * 0.80;
                buildUp2 = buildUp2 * 1.20;
            }
            if (awayTacticChoice == 13) {
                defense2 = defense2 * 0.70;
                buildUp1 = buildUp1 * 0.80;
                buildUp2 = buildUp2 * 1.20;
            }
            // A band factor stacks with the single-value checks inside it. Tactic 4 scales
            // buildUp2 by 1.10 and then 1.20, 1.32 in all. Values outside every band, such as 8 to
            // 11, negatives or above 49, leave the ratings as the slot rules set them.
            if (awayTacticChoice >= 0 && awayTacticChoice <= 7) {
                buildUp1 = buildUp1 * 1.17;
                attackHalfTotal = attackHalfTotal * 1.10;
                buildUp2 = buildUp2 * 1.10;
                if (awayTacticChoice == 4) {
                    buildUp2 = buildUp2 * 1.20;
                }
            }
            // Example for tactic 15: buildUp1 ends at 1.05 × 1.10 = 1.155 times its value here,
            // and buildUp2 at 0.90 × 1.10 = 0.99 times.
            if (awayTacticChoice >= 14 && awayTacticChoice <= 20) {
                buildUp2 = buildUp2 * 0.90;
                attackHalfPassing = attackHalfPassing * 0.90;
                buildUp1 = buildUp1 * 1.05;
                attackHalfTotal = attackHalfTotal * 1.08;
                if (awayTacticChoice == 15) {
                    buildUp1 = buildUp1 * 1.10;
                    buildUp2 = buildUp2 * 1.10;
                }
                if (awayTacticChoice == 16) {
                    buildUp1 = buildUp1 * 1.20;
                    buildUp2 = buildUp2 * 0.95;
                }
                if (awayTacticChoice == 18) {
                    buildUp1 = buildUp1 * 1.20;
                }
                if (awayTacticChoice == 20) {
                    buildUp2 = buildUp2 * 0.80;
                    buildUp1 = buildUp1 * 0.95;
                }
            }
            if (awayTacticChoice >= 21 && awayTacticChoice <= 27) {
                buildUp1 = buildUp1 * 1.10;
                buildUp2 = buildUp2 * 1.05;
                if (awayTacticChoice == 22) {
                    buildUp1 = buildUp1 * 1.2;
                }
                if (awayTacticChoice == 23) {
                    buildUp1 = buildUp1 * 1.2;
                }
                if (awayTacticChoice == 25) {
                    buildUp2 = buildUp2 * 1.2;
                }
                if (awayTacticChoice == 27) {
                    buildUp1 = buildUp1 * 1.2;
                }
            }
            if (awayTacticChoice >= 28 && awayTacticChoice <= 34) {
                buildUp1 = buildUp1 * 1.22;
                if (awayTacticChoice == 29) {
                    buildUp1 = buildUp1 * 1.10;
                    buildUp2 = buildUp2 * 1.07;
                }
                if (awayTacticChoice == 33) {
                    buildUp1 = buildUp1 * 0.90;
                }
                if (awayTacticChoice == 34) {
                    buildUp1 = buildUp1 * 0.90;
                }
            }
            if (awayTacticChoice >= 35 && awayTacticChoice <= 41) {
                if (awayTacticChoice == 36) {
                    buildUp1 = buildUp1 * 1.15;
                    buildUp2 = buildUp2 * 1.15;
                }
                if (awayTacticChoice == 37) {
                    buildUp1 = buildUp1 * 1.15;
                }
                if (awayTacticChoice == 38) {
                    buildUp2 = buildUp2 * 0.90;
                    buildUp1 = buildUp1 * 0.85;
                }
                if (awayTacticChoice == 40) {
                    buildUp2 = buildUp2 * 0.80;
                    buildUp1 = buildUp1 * 0.90;
                }
                if (awayTacticChoice == 41) {
                    // Tactics 41 and 43 are the only tactics that lower defense1Own, each by 20%.
                    buildUp1 = buildUp1 * 0.60;
                    defense1Own = defense1Own * 0.80;
                    defense2 = defense2 * 0.80;
                }
            }
            if (awayTacticChoice >= 42 && awayTacticChoice <= 48) {
                buildUp2 = buildUp2 * 1.10;
                buildUp1 = buildUp1 * 0.85;
                attackHalfTotal = attackHalfTotal * 0.80;
                if (awayTacticChoice == 43) {
                    buildUp2 = buildUp2 * 0.60;
                    defense1Own = defense1Own * 0.80;
                    defense2 = defense2 * 0.80;
                }
                if (awayTacticChoice == 44) {
                    buildUp1 = buildUp1 * 0.90;
                }
                if (awayTacticChoice == 45) {
                    buildUp1 = buildUp1 * 1.05;
                    buildUp2 = buildUp2 * 1.05;
                }
                if (awayTacticChoice == 46) {
                    buildUp1 = buildUp1 * 1.10;
                    buildUp2 = buildUp2 * 1.17;
                }
                if (awayTacticChoice == 47) {
                    buildUp2 = buildUp2 * 0.84;
                }
                if (awayTacticChoice == 48) {
                    buildUp1 = buildUp1 * 0.93;
                }
            }
            // Tactic 49 is the only tactic that changes the neighbour ratings defense1Near and
            // defense2Near.
            if (awayTacticChoice == 49) {
                defense2 = defense2 * 1.10;
                defense1Near = defense1Near * 1.05;
                defense2Near = defense2Near * 1.10;
                buildUp2 = buildUp2 * 1.12;
                attackHalfTotal = attackHalfTotal * 0.85;
                buildUp1 = buildUp1 * 0.85;
            }
            // Bring the away scores into the range 50..120
            double awayDefAdj = awayDefenceScore;
            double awayAtkAdj = awayAttackScore;
            // Each pass lowers every score at 20 or above by 10. The loop always ends, because a
            // sum above 120 means at least one score is 60 or more. Example: 90 and 70 become 80
            // and 60, then 70 and 50, and stop at 120, which is not above the limit. Only these
            // local copies change; the fields keep their values.
            while ((awayDefAdj + awayAtkAdj) > 120.0) {
                if (awayDefAdj >= 20.0) awayDefAdj -= 10.0;
                if (awayAtkAdj >= 20.0) awayAtkAdj -= 10.0;
            }
            // Mirrors the first loop: each score at 80 or below rises by 10 per pass. Example: 10
            // and 15 become 20 and 25, then 30 and 35, sum 65. A run of the first loop leaves the
            // sum above 100, so for any input at most one of the two loops does work.
            while ((awayDefAdj + awayAtkAdj) < 50.0) {
                if (awayDefAdj <= 80.0) awayDefAdj += 10.0;
                if (awayAtkAdj <= 80.0) awayAtkAdj += 10.0;
            }
            // Math.pow returns NaN for a negative base with a fractional exponent, so this factor
            // must stay at zero or above. An awayAtkAdj above 100 turns defense2Final,
            // defense2NearFinal and every slot they feed into NaN.
            double influenceFactor = 100.0 - awayAtkAdj;
            double defense2Final = defense2 * (Math.pow(influenceFactor, 1.025) / 350.0 + 0.65);
            double defense2NearFinal = defense2Near * (Math.pow(influenceFactor, 1.15) / 350.0 + 0.565);
            // Penalty for playing away from the player's natural position
            double roleMultiplier = 1.0;
            // A position of 0 or below keeps 1.0 for every slot. The multiplier reaches only
            // defense1Own and the player's own build-up entry. The spreads, defense2Final and the
            // alt ratings are never scaled by it.
            if (position > 0) {
                if (position == 1 && preference == 0) {
                    if (slotIndex == 2 || slotIndex == 3 || slotIndex == 4) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 1 || slotIndex == 5) {
                        roleMultiplier = 0.90;
                    } else if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9) {
                        roleMultiplier = 0.85;
                    } else if (slotIndex == 12 || slotIndex == 13 || slotIndex == 14) {
                        roleMultiplier = 0.83;
                    } else if (slotIndex == 17 || slotIndex == 18 || slotIndex == 19) {
                        roleMultiplier = 0.81;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else if (position == 1 && preference == 1) {
                    if (slotIndex == 1 || slotIndex == 5) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 6 || slotIndex == 10) {
                        roleMultiplier = 0.95;
                    } else if (slotIndex == 2 || slotIndex == 3 || slotIndex == 4 || slotIndex == 11 || slotIndex == 16 || slotIndex == 15 || slotIndex == 20) {
                        roleMultiplier = 0.90;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else if (position == 2 && preference == 0) {
                    if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9 || slotIndex == 12 || slotIndex == 13 || slotIndex == 14
                            || slotIndex == 17 || slotIndex == 18 || slotIndex == 19) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 2 || slotIndex == 3 || slotIndex == 4 || slotIndex == 22 || slotIndex == 23 || slotIndex == 24) {
                        roleMultiplier = 0.83;
                    } else if (slotIndex == 6 || slotIndex == 11 || slotIndex == 16 || slotIndex == 20 || slotIndex == 15 || slotIndex == 10) {
                        roleMultiplier = 0.90;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else if (position == 2 && preference == 1) {
                    if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9 || slotIndex == 12 || slotIndex == 13 || slotIndex == 14
                            || slotIndex == 17 || slotIndex == 18 || slotIndex == 19) {
                        roleMultiplier = 0.90;
                    } else if (slotIndex == 21 || slotIndex == 25 || slotIndex == 1 || slotIndex == 5) {
                        roleMultiplier = 0.83;
                    } else if (slotIndex == 6 || slotIndex == 11 || slotIndex == 16 || slotIndex == 20 || slotIndex == 15 || slotIndex == 10) {
                        roleMultiplier = 1.0;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else if (position == 3 && preference == 0) {
                    if (slotIndex == 22 || slotIndex == 23 || slotIndex == 24) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 21 || slotIndex == 25) {
                        roleMultiplier = 0.90;
                    } else if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9) {
                        roleMultiplier = 0.81;
                    } else if (slotIndex == 12 || slotIndex == 13 || slotIndex == 14) {
                        roleMultiplier = 0.83;
                    } else if (slotIndex == 17 || slotIndex == 18 || slotIndex == 19) {
                        roleMultiplier = 0.85;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else {
                    if (slotIndex == 21 || slotIndex == 25) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 22 || slotIndex == 23 || slotIndex == 24) {
                        roleMultiplier = 0.90;
                    } else if (slotIndex == 6 || slotIndex == 10) {
                        roleMultiplier = 0.81;
                    } else if (slotIndex == 11 || slotIndex == 15) {
                        roleMultiplier = 0.85;
                    } else if (slotIndex == 16 || slotIndex == 20) {
                        roleMultiplier = 0.95;
                    } else {
                        roleMultiplier = 0.70;
                    }
                }
            }
            // Share of the ratings given to the neighbouring slots
            double defense1Spread;
            // Reach 1 passes on half, reach 2 passes 70%, and any other value, 0 and negatives
            // included, passes 90%. The far share is 0.7 of that. With defense1Near 100 and reach
            // 2, neighbours get 70 and far slots 49.
            if (p2.getMarkingReach() == 1) {
                defense1Spread = defense1Near * 0.5;
            } else if (p2.getMarkingReach() == 2) {
                defense1Spread = defense1Near * 0.7;
            } else {
                defense1Spread = defense1Near * 0.9;
            }
            double defense1SpreadFar = 0.7 * defense1Spread;
            // defense1 spreads come from defense1Near, which never sees the away attack factor.
            // defense2 spreads come from defense2NearFinal, which does.
            double defense2Spread;
            if (p2.getTacklingReach() == 1) {
                defense2Spread = defense2NearFinal * 0.5;
            } else if (p2.getTacklingReach() == 2) {
                defense2Spread = defense2NearFinal * 0.7;
            } else {
                defense2Spread = defense2NearFinal * 0.9;
            }
            double defense2SpreadFar = 0.7 * defense2Spread;
            // Add the ratings to the player's slot and its neighbours
            if (slotIndex == 1) {
                // Every get here unboxes the stored value, so each map must already hold a key for
                // every slot touched, or this throws NullPointerException. slotGroupA and
                // slotGroupB need keys 1 to 25, slotGroupC needs 17, 18, 19, 22, 23 and 24, and
                // slotGroupD needs 2, 3, 4, 7, 8 and 9.
                slotGroupA.put(1, slotGroupA.get(1) + defense1Own * roleMultiplier);
                slotGroupA.put(2, slotGroupA.get(2) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1Spread);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(11, slotGroupA.get(11) + defense1SpreadFar);
                slotGroupA.put(16, slotGroupA.get(16) + defense1SpreadFar);
                slotGroupB.put(1, slotGroupB.get(1) + defense2Final);
                slotGroupB.put(2, slotGroupB.get(2) + defense2Spread);
                slotGroupB.put(6, slotGroupB.get(6) + defense2Spread);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(11, slotGroupB.get(11) + defense2SpreadFar);
                slotGroupB.put(16, slotGroupB.get(16) + defense2SpreadFar);
                // Divided by 3 so that the three receiving slots together get one full
                // roleMultiplier × buildUp2.
                double buildUpShare = buildUp2 / 3.0 * roleMultiplier;
                slotGroupD.put(7, slotGroupD.get(7) + buildUpShare);
                slotGroupD.put(3, slotGroupD.get(3) + buildUpShare);
                slotGroupD.put(2, slotGroupD.get(2) + buildUpShare);
                // Not split like buildUpShare: each of the three slots gets the full 1.66 times
                // attackHalfPassing.
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(7, slotGroupD.get(7) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                slotGroupD.put(2, slotGroupD.get(2) + passingShare);
                // The alt ratings take the raw buildUp2 and buildUp1, without roleMultiplier, and
                // only ever grow. Nothing in this method resets them. Slots 1 to 5 feed altRating1
                // and altRating4, slots 6 to 20 feed altRating2 and altRating5, and the rest feed
                // altRating3 and altRating6.
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 2) {
                slotGroupA.put(2, slotGroupA.get(2) + defense1Own * roleMultiplier);
                slotGroupA.put(1, slotGroupA.get(1) + defense1Spread);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(3, slotGroupA.get(3) + defense1Spread);
                slotGroupA.put(4, slotGroupA.get(4) + defense1SpreadFar);
                slotGroupA.put(8, slotGroupA.get(8) + defense1SpreadFar);
                slotGroupB.put(2, slotGroupB.get(2) + defense2Final);
                slotGroupB.put(1, slotGroupB.get(1) + defense2Spread);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(3, slotGroupB.get(3) + defense2Spread);
                slotGroupB.put(4, slotGroupB.get(4) + defense2SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2SpreadFar);
                slotGroupD.put(2, slotGroupD.get(2) + roleMultiplier * buildUp2);
                // Slots 1 to 10 pass about five times attackHalfPassing into slotGroupD in total,
                // here 1 + 1 + 1 + 2. With the 1.66 share over three slots it is 4.98. Slots 11 to
                // 15 pass 2.5 times.
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing);
                slotGroupD.put(4, slotGroupD.get(4) + attackHalfPassing);
                slotGroupD.put(7, slotGroupD.get(7) + attackHalfPassing);
                slotGroupD.put(3, slotGroupD.get(3) + attackHalfPassing * 2.0);
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 3) {
                slotGroupA.put(3, slotGroupA.get(3) + defense1Own * roleMultiplier);
                slotGroupA.put(2, slotGroupA.get(2) + defense1Spread);
                slotGroupA.put(4, slotGroupA.get(4) + defense1Spread);
                slotGroupA.put(8, slotGroupA.get(8) + defense1Spread);
                slotGroupA.put(1, slotGroupA.get(1) + defense1SpreadFar);
                slotGroupA.put(5, slotGroupA.get(5) + defense1SpreadFar);
                slotGroupB.put(3, slotGroupB.get(3) + defense2Final);
                slotGroupB.put(2, slotGroupB.get(2) + defense2Spread);
                slotGroupB.put(4, slotGroupB.get(4) + defense2Spread);
                slotGroupB.put(8, slotGroupB.get(8) + defense2Spread);
                slotGroupB.put(1, slotGroupB.get(1) + defense2SpreadFar);
                slotGroupB.put(5, slotGroupB.get(5) + defense2SpreadFar);
                slotGroupD.put(3, slotGroupD.get(3) + roleMultiplier * buildUp2);
                double passingShare = attackHalfPassing * 2.0;
                slotGroupD.put(2, slotGroupD.get(2) + passingShare);
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing);
                slotGroupD.put(4, slotGroupD.get(4) + passingShare);
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 4) {
                slotGroupA.put(4, slotGroupA.get(4) + defense1Own * roleMultiplier);
                slotGroupA.put(5, slotGroupA.get(5) + defense1Spread);
                slotGroupA.put(9, slotGroupA.get(9) + defense1Spread);
                slotGroupA.put(3, slotGroupA.get(3) + defense1Spread);
                slotGroupA.put(2, slotGroupA.get(2) + defense1SpreadFar);
                slotGroupA.put(8, slotGroupA.get(8) + defense1SpreadFar);
                slotGroupB.put(4, slotGroupB.get(4) + defense2Final);
                slotGroupB.put(5, slotGroupB.get(5) + defense2Spread);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(3, slotGroupB.get(3) + defense2Spread);
                slotGroupB.put(2, slotGroupB.get(2) + defense2SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2SpreadFar);
                slotGroupD.put(4, slotGroupD.get(4) + roleMultiplier * buildUp2);
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing);
                slotGroupD.put(2, slotGroupD.get(2) + attackHalfPassing);
                slotGroupD.put(9, slotGroupD.get(9) + attackHalfPassing);
                slotGroupD.put(3, slotGroupD.get(3) + attackHalfPassing * 2.0);
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 5) {
                slotGroupA.put(5, slotGroupA.get(5) + defense1Own * roleMultiplier);
                slotGroupA.put(4, slotGroupA.get(4) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1Spread);
                slotGroupA.put(10, slotGroupA.get(10) + defense1Spread);
                slotGroupA.put(15, slotGroupA.get(15) + defense1SpreadFar);
                slotGroupA.put(20, slotGroupA.get(20) + defense1SpreadFar);
                slotGroupB.put(5, slotGroupB.get(5) + defense2Final);
                slotGroupB.put(4, slotGroupB.get(4) + defense2Spread);
                slotGroupB.put(10, slotGroupB.get(10) + defense2Spread);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(15, slotGroupB.get(15) + defense2SpreadFar);
                slotGroupB.put(20, slotGroupB.get(20) + defense2SpreadFar);
                double buildUpShare = buildUp2 / 3.0 * roleMultiplier;
                slotGroupD.put(9, slotGroupD.get(9) + buildUpShare);
                slotGroupD.put(3, slotGroupD.get(3) + buildUpShare);
                slotGroupD.put(4, slotGroupD.get(4) + buildUpShare);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(9, slotGroupD.get(9) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                slotGroupD.put(4, slotGroupD.get(4) + passingShare);
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 6) {
                slotGroupA.put(6, slotGroupA.get(6) + defense1Own * roleMultiplier);
                slotGroupA.put(1, slotGroupA.get(1) + defense1Spread);
                slotGroupA.put(11, slotGroupA.get(11) + defense1Spread);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(16, slotGroupA.get(16) + defense1SpreadFar);
                slotGroupA.put(21, slotGroupA.get(21) + defense1SpreadFar);
                slotGroupB.put(6, slotGroupB.get(6) + defense2Final);
                slotGroupB.put(1, slotGroupB.get(1) + defense2Spread);
                slotGroupB.put(11, slotGroupB.get(11) + defense2Spread);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(16, slotGroupB.get(16) + defense2SpreadFar);
                slotGroupB.put(21, slotGroupB.get(21) + defense2SpreadFar);
                double buildUpShare = buildUp2 / 3.0 * roleMultiplier;
                slotGroupD.put(7, slotGroupD.get(7) + buildUpShare);
                slotGroupD.put(2, slotGroupD.get(2) + buildUpShare);
                slotGroupD.put(3, slotGroupD.get(3) + buildUpShare);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(7, slotGroupD.get(7) + passingShare);
                slotGroupD.put(2, slotGroupD.get(2) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 7) {
                slotGroupA.put(7, slotGroupA.get(7) + defense1Own * roleMultiplier);
                slotGroupA.put(2, slotGroupA.get(2) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1Spread);
                slotGroupA.put(8, slotGroupA.get(8) + defense1Spread);
                slotGroupA.put(12, slotGroupA.get(12) + defense1SpreadFar);
                slotGroupA.put(13, slotGroupA.get(13) + defense1SpreadFar);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Final);
                slotGroupB.put(2, slotGroupB.get(2) + defense2Spread);
                slotGroupB.put(6, slotGroupB.get(6) + defense2Spread);
                slotGroupB.put(8, slotGroupB.get(8) + defense2Spread);
                slotGroupB.put(12, slotGroupB.get(12) + defense2SpreadFar);
                slotGroupB.put(13, slotGroupB.get(13) + defense2SpreadFar);
                slotGroupD.put(7, slotGroupD.get(7) + roleMultiplier * buildUp2);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(8, slotGroupD.get(8) + passingShare);
                slotGroupD.put(2, slotGroupD.get(2) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 8) {
                slotGroupA.put(8, slotGroupA.get(8) + defense1Own * roleMultiplier);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(9, slotGroupA.get(9) + defense1Spread);
                slotGroupA.put(13, slotGroupA.get(13) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupA.put(3, slotGroupA.get(3) + defense1SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2Final);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(13, slotGroupB.get(13) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupB.put(3, slotGroupB.get(3) + defense2SpreadFar);
                slotGroupD.put(8, slotGroupD.get(8) + roleMultiplier * buildUp2);
                slotGroupD.put(7, slotGroupD.get(7) + attackHalfPassing);
                slotGroupD.put(9, slotGroupD.get(9) + attackHalfPassing);
                slotGroupD.put(4, slotGroupD.get(4) + attackHalfPassing);
                slotGroupD.put(2, slotGroupD.get(2) + attackHalfPassing);
                slotGroupD.put(3, slotGroupD.get(3) + attackHalfPassing);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 9) {
                slotGroupA.put(9, slotGroupA.get(9) + defense1Own * roleMultiplier);
                slotGroupA.put(4, slotGroupA.get(4) + defense1Spread);
                slotGroupA.put(10, slotGroupA.get(10) + defense1Spread);
                slotGroupA.put(8, slotGroupA.get(8) + defense1Spread);
                slotGroupA.put(14, slotGroupA.get(14) + defense1SpreadFar);
                slotGroupA.put(13, slotGroupA.get(13) + defense1SpreadFar);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Final);
                slotGroupB.put(4, slotGroupB.get(4) + defense2Spread);
                slotGroupB.put(10, slotGroupB.get(10) + defense2Spread);
                slotGroupB.put(8, slotGroupB.get(8) + defense2Spread);
                slotGroupB.put(14, slotGroupB.get(14) + defense2SpreadFar);
                slotGroupB.put(13, slotGroupB.get(13) + defense2SpreadFar);
                slotGroupD.put(9, slotGroupD.get(9) + roleMultiplier * buildUp2);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(8, slotGroupD.get(8) + passingShare);
                slotGroupD.put(4, slotGroupD.get(4) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 10) {
                slotGroupA.put(10, slotGroupA.get(10) + defense1Own * roleMultiplier);
                slotGroupA.put(9, slotGroupA.get(9) + defense1Spread);
                slotGroupA.put(5, slotGroupA.get(5) + defense1Spread);
                slotGroupA.put(15, slotGroupA.get(15) + defense1Spread);
                slotGroupA.put(20, slotGroupA.get(20) + defense1SpreadFar);
                slotGroupA.put(25, slotGroupA.get(25) + defense1SpreadFar);
                slotGroupB.put(10, slotGroupB.get(10) + defense2Final);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(5, slotGroupB.get(5) + defense2Spread);
                slotGroupB.put(15, slotGroupB.get(15) + defense2Spread);
                slotGroupB.put(20, slotGroupB.get(20) + defense2SpreadFar);
                slotGroupB.put(25, slotGroupB.get(25) + defense2SpreadFar);
                double buildUpShare = buildUp2 / 3.0 * roleMultiplier;
                slotGroupD.put(9, slotGroupD.get(9) + buildUpShare);
                slotGroupD.put(4, slotGroupD.get(4) + buildUpShare);
                slotGroupD.put(3, slotGroupD.get(3) + buildUpShare);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(9, slotGroupD.get(9) + passingShare);
                slotGroupD.put(4, slotGroupD.get(4) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 11) {
                slotGroupA.put(11, slotGroupA.get(11) + defense1Own * roleMultiplier);
                slotGroupA.put(12, slotGroupA.get(12) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1Spread);
                slotGroupA.put(16, slotGroupA.get(16) + defense1Spread);
                slotGroupA.put(21, slotGroupA.get(21) + defense1SpreadFar);
                slotGroupA.put(1, slotGroupA.get(1) + defense1SpreadFar);
                slotGroupB.put(11, slotGroupB.get(11) + defense2Final);
                slotGroupB.put(12, slotGroupB.get(12) + defense2Spread);
                slotGroupB.put(6, slotGroupB.get(6) + defense2Spread);
                slotGroupB.put(16, slotGroupB.get(16) + defense2Spread);
                slotGroupB.put(21, slotGroupB.get(21) + defense2SpreadFar);
                slotGroupB.put(1, slotGroupB.get(1) + defense2SpreadFar);
                // From slot 11 upward the player's own buildUp1 goes to slotGroupC. Slots 16, 20
                // and 21 to 25 add nothing to slotGroupD.
                slotGroupC.put(17, slotGroupC.get(17) + buildUp1 * roleMultiplier);
                slotGroupC.put(22, slotGroupC.get(22) + attackHalfTotal * 2.5);
                slotGroupD.put(7, slotGroupD.get(7) + roleMultiplier * buildUp2);
                slotGroupD.put(2, slotGroupD.get(2) + attackHalfPassing * 2.5);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 12) {
                slotGroupA.put(12, slotGroupA.get(12) + defense1Own * roleMultiplier);
                slotGroupA.put(17, slotGroupA.get(17) + defense1Spread);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(13, slotGroupA.get(13) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupA.put(8, slotGroupA.get(8) + defense1SpreadFar);
                slotGroupB.put(12, slotGroupB.get(12) + defense2Final);
                slotGroupB.put(17, slotGroupB.get(17) + defense2Spread);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(13, slotGroupB.get(13) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2SpreadFar);
                slotGroupC.put(17, slotGroupC.get(17) + buildUp1 * roleMultiplier);
                slotGroupC.put(18, slotGroupC.get(18) + attackHalfTotal * 2.5);
                slotGroupD.put(7, slotGroupD.get(7) + roleMultiplier * buildUp2);
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing * 2.5);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 13) {
                slotGroupA.put(13, slotGroupA.get(13) + defense1Own * roleMultiplier);
                slotGroupA.put(18, slotGroupA.get(18) + defense1Spread);
                slotGroupA.put(12, slotGroupA.get(12) + defense1Spread);
                slotGroupA.put(14, slotGroupA.get(14) + defense1Spread);
                slotGroupA.put(8, slotGroupA.get(8) * 2.0 + defense1SpreadFar * 2.0);
                slotGroupB.put(13, slotGroupB.get(13) + defense2Final);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Spread);
                slotGroupB.put(12, slotGroupB.get(12) + defense2Spread);
                slotGroupB.put(14, slotGroupB.get(14) + defense2Spread);
                slotGroupB.put(8, slotGroupB.get(8) * 2.0 + defense2SpreadFar * 2.0);
                slotGroupC.put(18, slotGroupC.get(18) + buildUp1 * roleMultiplier);
                double attackShare = attackHalfTotal * 1.25;
                slotGroupC.put(19, slotGroupC.get(19) + attackShare);
                slotGroupC.put(17, slotGroupC.get(17) + attackShare);
                slotGroupD.put(8, slotGroupD.get(8) + roleMultiplier * buildUp2);
                double passingShare = attackHalfPassing * 1.25;
                slotGroupD.put(9, slotGroupD.get(9) + passingShare);
                slotGroupD.put(7, slotGroupD.get(7) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 14) {
                slotGroupA.put(14, slotGroupA.get(14) + defense1Own * roleMultiplier);
                slotGroupA.put(19, slotGroupA.get(19) + defense1Spread);
                slotGroupA.put(9, slotGroupA.get(9) + defense1Spread);
                slotGroupA.put(13, slotGroupA.get(13) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupA.put(8, slotGroupA.get(8) + defense1SpreadFar);
                slotGroupB.put(14, slotGroupB.get(14) + defense2Final);
                slotGroupB.put(19, slotGroupB.get(19) + defense2Spread);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(13, slotGroupB.get(13) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2SpreadFar);
                slotGroupC.put(19, slotGroupC.get(19) + buildUp1 * roleMultiplier);
                slotGroupC.put(18, slotGroupC.get(18) + attackHalfTotal * 2.5);
                slotGroupD.put(9, slotGroupD.get(9) + roleMultiplier * buildUp2);
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing * 2.5);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 15) {
                slotGroupA.put(15, slotGroupA.get(15) + defense1Own * roleMultiplier);
                slotGroupA.put(10, slotGroupA.get(10) + defense1Spread);
                slotGroupA.put(20, slotGroupA.get(20) + defense1Spread);
                slotGroupA.put(14, slotGroupA.get(14) + defense1Spread);
                slotGroupA.put(25, slotGroupA.get(25) + defense1SpreadFar);
                slotGroupA.put(5, slotGroupA.get(5) + defense1SpreadFar);
                slotGroupB.put(15, slotGroupB.get(15) + defense2Final);
                slotGroupB.put(10, slotGroupB.get(10) + defense2Spread);
                slotGroupB.put(20, slotGroupB.get(20) + defense2Spread);
                slotGroupB.put(14, slotGroupB.get(14) + defense2Spread);
                slotGroupB.put(25, slotGroupB.get(25) + defense2SpreadFar);
                slotGroupB.put(5, slotGroupB.get(5) + defense2SpreadFar);
                slotGroupC.put(19, slotGroupC.get(19) + buildUp1 * roleMultiplier);
                slotGroupC.put(24, slotGroupC.get(24) + attackHalfTotal * 2.5);
                slotGroupD.put(9, slotGroupD.get(9) + roleMultiplier * buildUp2);
                slotGroupD.put(4, slotGroupD.get(4) + attackHalfPassing * 2.5);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 16) {
                slotGroupA.put(16, slotGroupA.get(16) + defense1Own * roleMultiplier);
                slotGroupA.put(21, slotGroupA.get(21) + defense1Spread);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(11, slotGroupA.get(11) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1SpreadFar);
                slotGroupA.put(17, slotGroupA.get(17) + defense1SpreadFar);
                slotGroupB.put(16, slotGroupB.get(16) + defense2Final);
                slotGroupB.put(21, slotGroupB.get(21) + defense2Spread);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(11, slotGroupB.get(11) + defense2Spread);
                slotGroupB.put(6, slotGroupB.get(6) + defense2SpreadFar);
                slotGroupB.put(17, slotGroupB.get(17) + defense2SpreadFar);
                slotGroupC.put(17, slotGroupC.get(17) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 2.5;
                slotGroupC.put(22, slotGroupC.get(22) + attackShare);
                slotGroupC.put(23, slotGroupC.get(23) + attackShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 17) {
                slotGroupA.put(17, slotGroupA.get(17) + defense1Own * roleMultiplier);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1Spread);
                slotGroupA.put(12, slotGroupA.get(12) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1SpreadFar);
                slotGroupA.put(13, slotGroupA.get(13) + defense1SpreadFar);
                slotGroupB.put(17, slotGroupB.get(17) + defense2Final);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Spread);
                slotGroupB.put(12, slotGroupB.get(12) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2SpreadFar);
                slotGroupB.put(13, slotGroupB.get(13) + defense2SpreadFar);
                slotGroupC.put(17, slotGroupC.get(17) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 1.25;
                slotGroupC.put(24, slotGroupC.get(24) + attackShare);
                slotGroupC.put(22, slotGroupC.get(22) + attackShare);
                slotGroupC.put(23, slotGroupC.get(23) + attackShare);
                slotGroupC.put(18, slotGroupC.get(18) + attackShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 18) {
                slotGroupA.put(18, slotGroupA.get(18) + defense1Own * roleMultiplier);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(17, slotGroupA.get(17) + defense1Spread);
                slotGroupA.put(19, slotGroupA.get(19) + defense1Spread);
                slotGroupA.put(12, slotGroupA.get(12) + defense1SpreadFar);
                slotGroupA.put(14, slotGroupA.get(14) + defense1SpreadFar);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Final);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(17, slotGroupB.get(17) + defense2Spread);
                slotGroupB.put(19, slotGroupB.get(19) + defense2Spread);
                slotGroupB.put(12, slotGroupB.get(12) + defense2SpreadFar);
                slotGroupB.put(14, slotGroupB.get(14) + defense2SpreadFar);
                slotGroupC.put(18, slotGroupC.get(18) + roleMultiplier * buildUp1);
                // Slots 16 to 25 pass five times attackHalfTotal into slotGroupC in total. Here it
                // is five slots at 1×; slot 17 uses four at 1.25× and slot 21 uses 3 + 2. Slots 11
                // to 15 pass 2.5 times.
                slotGroupC.put(17, slotGroupC.get(17) + attackHalfTotal);
                slotGroupC.put(24, slotGroupC.get(24) + attackHalfTotal);
                slotGroupC.put(22, slotGroupC.get(22) + attackHalfTotal);
                slotGroupC.put(23, slotGroupC.get(23) + attackHalfTotal);
                slotGroupC.put(19, slotGroupC.get(19) + attackHalfTotal);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 19) {
                slotGroupA.put(19, slotGroupA.get(19) + defense1Own * roleMultiplier);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1Spread);
                slotGroupA.put(14, slotGroupA.get(14) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1SpreadFar);
                slotGroupA.put(13, slotGroupA.get(13) + defense1SpreadFar);
                slotGroupB.put(19, slotGroupB.get(19) + defense2Final);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Spread);
                slotGroupB.put(14, slotGroupB.get(14) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2SpreadFar);
                slotGroupB.put(13, slotGroupB.get(13) + defense2SpreadFar);
                slotGroupC.put(19, slotGroupC.get(19) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 1.25;
                slotGroupC.put(24, slotGroupC.get(24) + attackShare);
                slotGroupC.put(22, slotGroupC.get(22) + attackShare);
                slotGroupC.put(23, slotGroupC.get(23) + attackShare);
                slotGroupC.put(18, slotGroupC.get(18) + attackShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 20) {
                slotGroupA.put(20, slotGroupA.get(20) + defense1Own * roleMultiplier);
                slotGroupA.put(25, slotGroupA.get(25) + defense1Spread);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(15, slotGroupA.get(15) + defense1Spread);
                slotGroupA.put(19, slotGroupA.get(19) + defense1SpreadFar);
                slotGroupA.put(10, slotGroupA.get(10) + defense1SpreadFar);
                slotGroupB.put(20, slotGroupB.get(20) + defense2Final);
                slotGroupB.put(25, slotGroupB.get(25) + defense2Spread);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(15, slotGroupB.get(15) + defense2Spread);
                slotGroupB.put(19, slotGroupB.get(19) + defense2SpreadFar);
                slotGroupB.put(10, slotGroupB.get(10) + defense2SpreadFar);
                slotGroupC.put(19, slotGroupC.get(19) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 2.5;
                slotGroupC.put(24, slotGroupC.get(24) + attackShare);
                slotGroupC.put(23, slotGroupC.get(23) + attackShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 21) {
                slotGroupA.put(21, slotGroupA.get(21) + defense1Own * roleMultiplier);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(16, slotGroupA.get(16) + defense1Spread);
                slotGroupA.put(11, slotGroupA.get(11) + defense1SpreadFar);
                slotGroupA.put(17, slotGroupA.get(17) + defense1SpreadFar);
                slotGroupB.put(21, slotGroupB.get(21) + defense2Final);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(16, slotGroupB.get(16) + defense2Spread);
                slotGroupB.put(11, slotGroupB.get(11) + defense2SpreadFar);
                slotGroupB.put(17, slotGroupB.get(17) + defense2SpreadFar);
                slotGroupC.put(22, slotGroupC.get(22) + roleMultiplier * buildUp1);
                slotGroupC.put(23, slotGroupC.get(23) + 3.0 * attackHalfTotal);
                slotGroupC.put(24, slotGroupC.get(24) + attackHalfTotal * 2.0);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            } else if (slotIndex == 22) {
                slotGroupA.put(22, slotGroupA.get(22) + defense1Own * roleMultiplier);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(21, slotGroupA.get(21) + defense1Spread);
                slotGroupA.put(17, slotGroupA.get(17) + defense1SpreadFar);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Final);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(21, slotGroupB.get(21) + defense2Spread);
                slotGroupB.put(17, slotGroupB.get(17) + defense2SpreadFar);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupC.put(22, slotGroupC.get(22) + roleMultiplier * buildUp1);
                slotGroupC.put(18, slotGroupC.get(18) + attackHalfTotal);
                slotGroupC.put(24, slotGroupC.get(24) + attackHalfTotal);
                slotGroupC.put(17, slotGroupC.get(17) + attackHalfTotal);
                slotGroupC.put(23, slotGroupC.get(23) + attackHalfTotal * 2.0);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            } else if (slotIndex == 23) {
                slotGroupA.put(23, slotGroupA.get(23) + defense1Own * roleMultiplier);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1Spread);
                slotGroupA.put(21, slotGroupA.get(21) + defense1SpreadFar);
                slotGroupA.put(25, slotGroupA.get(25) + defense1SpreadFar);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Final);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Spread);
                slotGroupB.put(21, slotGroupB.get(21) + defense2SpreadFar);
                slotGroupB.put(25, slotGroupB.get(25) + defense2SpreadFar);
                slotGroupC.put(23, slotGroupC.get(23) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 2.5;
                slotGroupC.put(22, slotGroupC.get(22) + attackShare);
                slotGroupC.put(24, slotGroupC.get(24) + attackShare);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            } else if (slotIndex == 24) {
                slotGroupA.put(24, slotGroupA.get(24) + defense1Own * roleMultiplier);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(25, slotGroupA.get(25) + defense1Spread);
                slotGroupA.put(19, slotGroupA.get(19) + defense1SpreadFar);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Final);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(25, slotGroupB.get(25) + defense2Spread);
                slotGroupB.put(19, slotGroupB.get(19) + defense2SpreadFar);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupC.put(24, slotGroupC.get(24) + roleMultiplier * buildUp1);
                slotGroupC.put(23, slotGroupC.get(23) + 2.0 * attackHalfTotal);
                slotGroupC.put(22, slotGroupC.get(22) + attackHalfTotal);
                slotGroupC.put(18, slotGroupC.get(18) + attackHalfTotal);
                slotGroupC.put(19, slotGroupC.get(19) + attackHalfTotal);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            } else {
                slotGroupA.put(25, slotGroupA.get(25) + defense1Own * roleMultiplier);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(20, slotGroupA.get(20) + defense1Spread);
                slotGroupA.put(15, slotGroupA.get(15) + defense1SpreadFar);
                slotGroupA.put(19, slotGroupA.get(19) + defense1SpreadFar);
                slotGroupB.put(25, slotGroupB.get(25) + defense2Final);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(20, slotGroupB.get(20) + defense2Spread);
                slotGroupB.put(15, slotGroupB.get(15) + defense2SpreadFar);
                slotGroupB.put(19, slotGroupB.get(19) + defense2SpreadFar);
                slotGroupC.put(24, slotGroupC.get(24) + roleMultiplier * buildUp1);
                slotGroupC.put(23, slotGroupC.get(23) + 3.0 * attackHalfTotal);
                slotGroupC.put(22, slotGroupC.get(22) + attackHalfTotal * 2.0);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            }
        } else if (p2.getPositionIndex() == 1) {
            altBackSlotLimit--;
        } else if (p2.getPositionIndex() == 2) {
            altMidSlotLimit--;
        } else if (p2.getPositionIndex() == 3) {
            altAttackSlotLimit--;
        }
    }
}
