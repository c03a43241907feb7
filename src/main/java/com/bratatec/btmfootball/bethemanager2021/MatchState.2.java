package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the match lineup state for both sides: slot-keyed maps, where slot 0 is the goalkeeper and
 * 1 to 25 are outfield, plus the bench lists. The lint suppression covers the Integer-keyed
 * HashMaps, which Android lint would otherwise flag in favour of SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class MatchState {

    private int backSlotLimit;
    private int awayPlayers;
    private int attackSlotLimit;
    private int altBackSlotLimit;
    private int altMidSlotLimit;
    private int altAttackSlotLimit;
    private int bestAttackerId;
    private int bookingCount;
    private boolean cardShown;
    private Boolean attackFlag0;
    private Boolean attackFlag1;
    private Boolean attackFlag2;
    private Boolean attackFlag5;
    private Boolean attackFlag6;
    private Boolean attackFlag7;
    private Boolean attackFlag10;
    private Boolean attackFlag11;
    private Boolean attackFlag12;
    private Boolean attackFlag15;
    private Boolean attackFlag16;
    private Boolean attackFlag17;
    private Boolean attackFlag20;
    private Boolean attackFlag21;
    private Boolean attackFlag22;
    private int awayCounterLevel;
    private int fatigueLevel;
    private HashMap<Integer, Player> homePlayers;
    private ArrayList<Player> activePlayers;
    private int benchSize;
    private ArrayList<Integer> benchIdsA;
    private ArrayList<Integer> benchIdsB;
    private ArrayList<Integer> benchIdsC;
    private ArrayList<Integer> benchIdsE;
    private Boolean altPairSlots1And5;
    private Boolean altPairSlots2And4;
    private Boolean altCentreSlot3;
    private Boolean altPairSlots6And10;
    private Boolean altPairSlots7And9;
    private Boolean altCentreSlot8;
    private Boolean altPairSlots11And15;
    private Boolean altPairSlots12And14;
    private Boolean altCentreSlot13;
    private Boolean altPairSlots16And20;
    private Boolean altPairSlots17And19;
    private Boolean altCentreSlot18;
    private Boolean altPairSlots21And25;
    private Boolean altPairSlots22And24;
    private Boolean altCentreSlot23;
    private HashMap<Integer, Player> awayPlayers2;
    private ArrayList<Player> altBench;
    private int altBenchSize;
    private ArrayList<Integer> ageGroupIds;
    private ArrayList<Integer> altOutgoingIds;
    private ArrayList<Integer> altChangedSlots;
    private HashMap<Integer, Double> homeBaseRates;
    private HashMap<Integer, Double> awayBaseRates;
    private HashMap<Integer, Double> altSlotScoresA;
    private HashMap<Integer, Double> altSlotScoresB;
    private HashMap<Integer, Double> awayBestA;
    private HashMap<Integer, Double> awayBestB;
    private HashMap<Integer, Double> altSlotScoresC;
    private HashMap<Integer, Double> altSlotScoresD;
    private int eventCount;
    private double awayAttackFactor;
    private double awayDefRating;
    private double awayAttRating;
    private double defenderAttackSum;
    private double homeDefRating;
    private double ageFactor;
    private double altRatingSum1;
    private double altRatingSum2;
    private double altRatingSum3;
    private double altRatingSum4;
    private double altRatingSum5;
    private double altRatingSum6;
    private ArrayList<String> altIncomingNames;
    private ArrayList<String> altOutgoingNames;
    private ArrayList<String> clubNames;
    private ArrayList<String> awayEventLog;

    /**
     * Replaces the player in slotIdx of the home side (isHome) or the away side with one bench
     * player chosen by substituteWeight. It records both players' forms and names. When a swap
     * happens, it rebuilds that side's whole lineup from the slot flags. The side's map must hold
     * a player at slotIdx, or getForm on the missing entry throws NullPointerException.
     */
    private void substituteInSlot(boolean isHome, int slotIdx, int substituteWeight, int playerIdx, Context context) {
        if (isHome) {
            int bestSlot = -1;
            int backLimit = backSlotLimit;
            // Despite its name, awayPlayers holds the home side's count of slots 6 to 20 filled by
            // the last rebuild.
            int midLimit = awayPlayers;
            int attackLimit = attackSlotLimit;
            int backCount = 0;
            int midCount = 0;
            int attackCount = 0;


            // Counts the players on the pitch per position index. Slot 0 and any other index
            // outside 1 to 3 are not counted.
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                if (entry.getValue().getPositionIndex() == 1) {
                    backCount++;
                }
                if (entry.getValue().getPositionIndex() == 2) {
                    midCount++;
                }
                if (entry.getValue().getPositionIndex() == 3) {
                    attackCount++;
                }
            }

            // Selection rule: a substituteWeight from -2 to 0 picks the highest
            // dribbling-to-base-rating ratio. A weight of 1 or 2 picks the highest
            // dribbling-to-overall-rating ratio. Anything -3 or below, or 3 or above, picks the
            // lowest dribbling-to-energy ratio.
            if (substituteWeight > -3 && substituteWeight < 3) {
                if (substituteWeight <= 0) {
                    double ratio;
                    double bestRatio = 0;


                    for (int a = 0; a < activePlayers.size(); a++) {

                        // Only position indexes 1, 2 and 3 can be chosen, so index 0 never comes
                        // on in this step.
                        if (activePlayers.get(a).getPositionIndex() > 0) {

                            if (activePlayers.get(a).getPositionIndex() == 1) {

                                // This passes while backCount <= backLimit. With backLimit 4, four
                                // defenders on the pitch still let a defender in (4 < 5), but five
                                // block it. The count still includes the player at slotIdx who is
                                // about to go off.
                                if (backCount < backLimit + 1) {
                                    ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getBaseRating();

                                    // With a strict > and a start value of 0, a ratio of 0 or
                                    // below is never chosen. On a tie, the earlier bench index
                                    // wins.
                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }

                            if (activePlayers.get(a).getPositionIndex() == 2) {
                                if (midCount < midLimit + 1) {

                                    ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getBaseRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }

                            if (activePlayers.get(a).getPositionIndex() == 3) {
                                if (attackCount < attackLimit + 1) {

                                    ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getBaseRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    double ratio;
                    double bestRatio = 0;

                    for (int a = 0; a < activePlayers.size(); a++) {

                        if (activePlayers.get(a).getPositionIndex() > 0) {

                            if (activePlayers.get(a).getPositionIndex() == 1) {

                                if (backCount < backLimit + 1) {
                                    ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getOverallRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }

                            if (activePlayers.get(a).getPositionIndex() == 2) {
                                if (midCount < midLimit + 1) {
                                    ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getOverallRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }

                            if (activePlayers.get(a).getPositionIndex() == 3) {
                                if (attackCount < attackLimit + 1) {
                                    ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getOverallRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                double ratio;
                // With a start value of 1000 and a strict <, a candidate is picked only when its
                // ratio is below 1000. On a tie, the earlier index wins.
                double bestRatio = 1000;


                for (int a = 0; a < activePlayers.size(); a++) {

                    if (activePlayers.get(a).getPositionIndex() > 0) {

                        if (activePlayers.get(a).getPositionIndex() == 1) {

                            if (backCount < backLimit + 1) {
                                ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getEnergy();

                                if (ratio < bestRatio) {
                                    bestRatio = ratio;
                                    bestSlot = a;
                                }
                            }
                        }

                        if (activePlayers.get(a).getPositionIndex() == 2) {
                            if (midCount < midLimit + 1) {
                                ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getEnergy();

                                if (ratio < bestRatio) {
                                    bestRatio = ratio;
                                    bestSlot = a;
                                }
                            }
                        }

                        if (activePlayers.get(a).getPositionIndex() == 3) {
                            if (attackCount < attackLimit + 1) {
                                ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getEnergy();

                                if (ratio < bestRatio) {
                                    bestRatio = ratio;
                                    bestSlot = a;
                                }
                            }
                        }
                    }
                }
            }

            // bestSlot is an index into activePlayers, or -1 when no bench player fits. At -1
            // nothing is swapped, cardShown becomes false and the lineup is not rebuilt.
            if (bestSlot != -1) {
                cardShown = true;
                // The forms of the incoming and outgoing players go to benchIdsA and benchIdsB,
                // and their names to clubNames and awayEventLog. All four are appended together
                // here, and benchIdsC gets playerIdx.
                benchIdsA.add(activePlayers.get(bestSlot).getForm());
                benchIdsB.add(homePlayers.get(slotIdx).getForm());
                clubNames.add(activePlayers.get(bestSlot).getName());
                awayEventLog.add(homePlayers.get(slotIdx).getName());
                homePlayers.remove(slotIdx);
                // This put reads activePlayers.get(bestSlot) before the removal two lines below.
                // Swapping those steps would place whichever player shifted into that index.
                // remove takes an int here, so it removes by position, and bestSlot must stay an
                // index into activePlayers.
                homePlayers.put(slotIdx, activePlayers.get(bestSlot));

                // The list shrinks by one here, and benchSize is decremented by hand next to it.
                activePlayers.remove(bestSlot);
                benchSize--;
                benchIdsC.add(playerIdx);
                // Runs only after both the map and the bench have been updated.
                resetPairings();
            } else {
                cardShown = false;
            }
        } else {

            int bestSlot = -1;
            int backLimit = altBackSlotLimit;
            int midLimit = altMidSlotLimit;
            int attackLimit = altAttackSlotLimit;
            int backCount = 0;
            int midCount = 0;
            int attackCount = 0;

            // Counts the away players on the pitch per position index, the same way as the home
            // count.
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                if (entry.getValue().getPositionIndex() == 1) {
                    backCount++;
                }
                if (entry.getValue().getPositionIndex() == 2) {
                    midCount++;
                }
                if (entry.getValue().getPositionIndex() == 3) {
                    attackCount++;
                }
            }

            // The away side uses the same three selection rules as the home side, drawing on
            // altBench.
            if (substituteWeight > -3 && substituteWeight < 3) {

                if (substituteWeight <= 0) {
                    double ratio;
                    double bestRatio = 0;

                    for (int a = 0; a < altBench.size(); a++) {

                        if (altBench.get(a).getPositionIndex() > 0) {

                            if (altBench.get(a).getPositionIndex() == 1) {
                                if (backCount < backLimit + 1) {
                                    ratio = altBench.get(a).getDribblingValue() / altBench.get(a).getBaseRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }

                            if (altBench.get(a).getPositionIndex() == 2) {
                                if (midCount < midLimit + 1) {

                                    ratio = altBench.get(a).getDribblingValue() / altBench.get(a).getBaseRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }

                            if (altBench.get(a).getPositionIndex() == 3) {

                                if (attackCount < attackLimit + 1) {

                                    ratio = altBench.get(a).getDribblingValue() / altBench.get(a).getBaseRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }

                        }
                    }
                } else {

                    double ratio;
                    double bestRatio = 0;

                    for (int a = 0; a < altBench.size(); a++) {

                        if (altBench.get(a).getPositionIndex() > 0) {

                            if (altBench.get(a).getPositionIndex() == 1) {


                                if (backCount < backLimit + 1) {
                                    ratio = altBench.get(a).getDribblingValue() / altBench.get(a).getOverallRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }

                            if (altBench.get(a).getPositionIndex() == 2) {
                                if (midCount < midLimit + 1) {

                                    ratio = altBench.get(a).getDribblingValue() / altBench.get(a).getOverallRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }

                            if (altBench.get(a).getPositionIndex() == 3) {
                                if (attackCount < attackLimit + 1) {
                                    ratio = altBench.get(a).getDribblingValue() / altBench.get(a).getOverallRating();

                                    if (ratio > bestRatio) {
                                        bestRatio = ratio;
                                        bestSlot = a;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {

                double ratio;
                // Same start value and strict < as the home side, so only ratios below 1000
                // qualify.
                double bestRatio = 1000;

                for (int a = 0; a < altBench.size(); a++) {

                    if (altBench.get(a).getPositionIndex() > 0) {

                        if (altBench.get(a).getPositionIndex() == 1) {

                            if (backCount < backLimit + 1) {
                                ratio = altBench.get(a).getDribblingValue() / altBench.get(a).getEnergy();

                                if (ratio < bestRatio) {
                                    bestRatio = ratio;
                                    bestSlot = a;
                                }
                            }
                        }

                        if (altBench.get(a).getPositionIndex() == 2) {
                            if (midCount < midLimit + 1) {
                                ratio = altBench.get(a).getDribblingValue() / altBench.get(a).getEnergy();

                                if (ratio < bestRatio) {
                                    bestRatio = ratio;
                                    bestSlot = a;
                                }
                            }
                        }

                        if (altBench.get(a).getPositionIndex() == 3) {
                            if (attackCount < attackLimit + 1) {
                                ratio = altBench.get(a).getDribblingValue() / altBench.get(a).getEnergy();

                                if (ratio < bestRatio) {
                                    bestRatio = ratio;
                                    bestSlot = a;
                                }
                            }
                        }
                    }
                }
            }


            if (bestSlot != -1) {
                cardShown = true;
                ageGroupIds.add(altBench.get(bestSlot).getForm());
                altOutgoingIds.add(awayPlayers2.get(slotIdx).getForm());
                altIncomingNames.add(altBench.get(bestSlot).getName());
                altOutgoingNames.add(awayPlayers2.get(slotIdx).getName());
                awayPlayers2.remove(slotIdx);
                // This reads altBench.get(bestSlot) before altBench.remove(bestSlot) on the next
                // line. That removal is by index, so the two steps must stay in this order.
                awayPlayers2.put(slotIdx, altBench.get(bestSlot));
                // This removal is by index, and altBenchSize is decremented by hand alongside it.
                altBench.remove(bestSlot);
                altBenchSize--;
                altChangedSlots.add(playerIdx);
                resetPairings();
            } else {
                cardShown = false;
            }
        }

        // After a swap, every player on the pitch, including the newcomer, is pooled and
        // reassigned. So the incoming player does not necessarily stay in slotIdx.
        if (cardShown) {
            // Each comparator sorts in descending order of one rating, because right is compared
            // to left. After a sort, index 0 is the best in that rating.
            Comparator<Player> comparator1 = (left, right) -> Double.compare(right.getGoalkeepingRating(), left.getGoalkeepingRating());
            Comparator<Player> comparator2 = (left, right) -> Double.compare(right.getReflexesRating(), left.getReflexesRating());
            Comparator<Player> comparator3 = (left, right) -> Double.compare(right.getInterceptionRating(), left.getInterceptionRating());
            Comparator<Player> comparator4 = (left, right) -> Double.compare(right.getMarkingRating(), left.getMarkingRating());
            Comparator<Player> comparator5 = (left, right) -> Double.compare(right.getAerialRating(), left.getAerialRating());
            Comparator<Player> comparator6 = (left, right) -> Double.compare(right.getPaceRating(), left.getPaceRating());
            Comparator<Player> comparator7 = (left, right) -> Double.compare(right.getPassingRating(), left.getPassingRating());
            Comparator<Player> comparator8 = (left, right) -> Double.compare(right.getCrossingRating(), left.getCrossingRating());
            Comparator<Player> comparator9 = (left, right) -> Double.compare(right.getFinishingRating(), left.getFinishingRating());
            Comparator<Player> comparator10 = (left, right) -> Double.compare(right.getLongShotRating(), left.getLongShotRating());
            Comparator<Player> comparator11 = (left, right) -> Double.compare(right.getFreeKickRating(), left.getFreeKickRating());
            Comparator<Player> comparator12 = (left, right) -> Double.compare(right.getOverallRating(), left.getOverallRating());

            if (isHome) {
                ArrayList<Player> players = new ArrayList<>();
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    players.add(entry.getValue());
                }

                // The map is cleared after copying, so slots whose flags are off end up with no
                // player.
                homePlayers.clear();


                // These counters are rebuilt from the flags below and become the per-position
                // limits for the next substitution. backSlotLimit covers slots 1 to 5, awayPlayers
                // covers 6 to 20 and attackSlotLimit covers 21 to 25. For example, turning on only
                // the flags for 1,5 and 3 gives backSlotLimit 3.
                backSlotLimit = 0;
                awayPlayers = 0;
                attackSlotLimit = 0;

                // Every slot from 1 to 25 is reset to 30000.0 in all four maps before
                // contributions are added again, so no entry from the previous lineup survives.
                for (int a = 1; a <= 25; a++) {
                    homeBaseRates.put(a, 30000.0);
                    awayBaseRates.put(a, 30000.0);
                    awayBestA.put(a, 30000.0);
                    awayBestB.put(a, 30000.0);
                }

                awayAttackFactor = 0;
                awayDefRating = 0;
                awayAttRating = 0;
                defenderAttackSum = 0;
                homeDefRating = 0;
                ageFactor = 0;


                // The player with the highest goalkeeping rating takes slot 0, whatever that
                // player's position index. That player is removed before the outfield slots are
                // filled.
                Collections.sort(players, comparator1);

                /** goal keeper*/
                //0
                homePlayers.put(0, players.get(0));
                players.remove(0);

                /** back slots 1 to 5*/
                //1,5
                if (attackFlag0) {
                    Collections.sort(players, comparator3);
                    homePlayers.put(1, players.get(0));
                    homePlayers.put(5, players.get(1));

                    addPlayerContribution2(1, players.get(0));
                    addPlayerContribution2(5, players.get(1));
                    // Removing index 0 twice drops both chosen players, because after the first
                    // removal the second one moves to index 0.
                    players.remove(0);
                    players.remove(0);
                    // Each filled slot adds one to the limit for its band, so a pair adds 2 and a
                    // centre slot adds 1.
                    backSlotLimit++;
                    backSlotLimit++;
                }

                //2,4
                if (attackFlag1) {
                    Collections.sort(players, comparator2);
                    homePlayers.put(2, players.get(0));
                    homePlayers.put(4, players.get(1));

                    addPlayerContribution2(2, players.get(0));
                    addPlayerContribution2(4, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    backSlotLimit++;
                    backSlotLimit++;
                }

                //3 alone
                if (attackFlag2) {
                    Collections.sort(players, comparator2);
                    homePlayers.put(3, players.get(0));

                    addPlayerContribution2(3, players.get(0));
                    players.remove(0);
                    backSlotLimit++;
                }

                /** middle slots 6 to 10*/
                //6,10
                if (attackFlag5) {
                    Collections.sort(players, comparator9);
                    homePlayers.put(6, players.get(0));
                    homePlayers.put(10, players.get(1));

                    addPlayerContribution2(6, players.get(0));
                    addPlayerContribution2(10, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    awayPlayers++;
                    awayPlayers++;
                }

                //7,9
                if (attackFlag6) {
                    Collections.sort(players, comparator6);
                    homePlayers.put(7, players.get(0));
                    homePlayers.put(9, players.get(1));

                    addPlayerContribution2(7, players.get(0));
                    addPlayerContribution2(9, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    awayPlayers++;
                    awayPlayers++;
                }

                //8 alone
                if (attackFlag7) {
                    Collections.sort(players, comparator6);
                    homePlayers.put(8, players.get(0));

                    addPlayerContribution2(8, players.get(0));
                    players.remove(0);
                    awayPlayers++;
                }

                /** middle slots 11 to 15*/
                //11,15
                if (attackFlag10) {
                    Collections.sort(players, comparator8);
                    homePlayers.put(11, players.get(0));
                    homePlayers.put(15, players.get(1));

                    addPlayerContribution2(11, players.get(0));
                    addPlayerContribution2(15, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    awayPlayers++;
                    awayPlayers++;
                }

                //12,14
                if (attackFlag11) {
                    Collections.sort(players, comparator5);
                    homePlayers.put(12, players.get(0));
                    homePlayers.put(14, players.get(1));

                    addPlayerContribution2(12, players.get(0));
                    addPlayerContribution2(14, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    awayPlayers++;
                    awayPlayers++;
                }

                //13 alone
                if (attackFlag12) {
                    Collections.sort(players, comparator5);
                    homePlayers.put(13, players.get(0));

                    addPlayerContribution2(13, players.get(0));
                    players.remove(0);
                    awayPlayers++;
                }


                /** middle slots 16 to 20*/
                //16,20
                if (attackFlag15) {
                    Collections.sort(players, comparator7);
                    homePlayers.put(16, players.get(0));
                    homePlayers.put(20, players.get(1));

                    addPlayerContribution2(16, players.get(0));
                    addPlayerContribution2(20, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    awayPlayers++;
                    awayPlayers++;
                }

                //17,19
                if (attackFlag16) {
                    Collections.sort(players, comparator4);
                    homePlayers.put(17, players.get(0));
                    homePlayers.put(19, players.get(1));

                    addPlayerContribution2(17, players.get(0));
                    addPlayerContribution2(19, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    awayPlayers++;
                    awayPlayers++;
                }

                //18 alone
                if (attackFlag17) {
                    Collections.sort(players, comparator4);
                    homePlayers.put(18, players.get(0));

                    addPlayerContribution2(18, players.get(0));
                    players.remove(0);
                    awayPlayers++;
                }

                /** attack slots 21 to 25*/
                //21,25
                if (attackFlag20) {
                    Collections.sort(players, comparator11);
                    homePlayers.put(21, players.get(0));
                    homePlayers.put(25, players.get(1));

                    addPlayerContribution2(21, players.get(0));
                    addPlayerContribution2(25, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    attackSlotLimit++;
                    attackSlotLimit++;
                }

                //22,24
                if (attackFlag21) {
                    Collections.sort(players, comparator10);
                    homePlayers.put(22, players.get(0));
                    homePlayers.put(24, players.get(1));

                    addPlayerContribution2(22, players.get(0));
                    addPlayerContribution2(24, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    attackSlotLimit++;
                    attackSlotLimit++;
                }

                //23 alone
                if (attackFlag22) {
                    Collections.sort(players, comparator10);
                    homePlayers.put(23, players.get(0));

                    addPlayerContribution2(23, players.get(0));
                    players.remove(0);
                    attackSlotLimit++;
                }
                // The leftovers are the players the flags left without a slot. They are sorted by
                // overall rating, best first, so the caps below keep the strongest. They are
                // appended to activePlayers, which is not cleared.
                Collections.sort(players, comparator12);

                int benchGoalkeeperA = 0;

                for (int b = 0; b < players.size(); b++) {
                    if (players.get(b).getPositionIndex() == 0) {
                        // The order of these two checks matters. If the zero check came first, the
                        // first goalkeeper would be counted to 1 and then added a second time in
                        // the same pass whenever fewer than 7 leftovers remain. As written, the
                        // first goalkeeper is always taken, and any further one only while the
                        // leftover list itself holds fewer than 7 players.
                        if (benchGoalkeeperA >= 1 && players.size() < 7) {
                            activePlayers.add(players.get(b));
                            benchGoalkeeperA++;
                        }
                        if (benchGoalkeeperA == 0) {
                            activePlayers.add(players.get(b));
                            benchGoalkeeperA++;
                        }
                    } else {
                        // Outfield leftovers join only while the bench holds fewer than 7,
                        // counting players who were already on it. Goalkeepers above skip this
                        // cap, so the bench can end up holding more than 7.
                        if (activePlayers.size() < 7) {
                            activePlayers.add(players.get(b));
                        }
                    }
                }
                Comparator<Player> playerComparator = new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        Player p1 = (Player) o1;
                        Player p2 = (Player) o2;
                        return p1.getPositionIndex() - p2.getPositionIndex();
                    }
                };
                // The bench ends up sorted by position index in ascending order, with goalkeepers
                // first. Collections.sort is stable, so players with equal indexes keep their
                // overall-rating order.
                Collections.sort(activePlayers, playerComparator);
            } else {



                ArrayList<Player> players = new ArrayList<>();
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    players.add(entry.getValue());
                }

                awayPlayers2.clear();

                // The away limits are rebuilt from the away flags. altMidSlotLimit covers slots 6
                // to 20.
                altBackSlotLimit = 0;
                altMidSlotLimit = 0;
                altAttackSlotLimit = 0;

                // All four away slot maps are reset to 30000.0 for slots 1 to 25 before
                // addPlayerContribution runs again.
                for (int a = 1; a <= 25; a++) {
                    altSlotScoresA.put(a, 30000.0);
                    altSlotScoresB.put(a, 30000.0);
                    altSlotScoresC.put(a, 30000.0);
                    altSlotScoresD.put(a, 30000.0);
                }

                altRatingSum1 = 0;
                altRatingSum2 = 0;
                altRatingSum3 = 0;
                altRatingSum4 = 0;
                altRatingSum5 = 0;
                altRatingSum6 = 0;


                // The best away goalkeeping rating takes slot 0, whatever that player's position
                // index.
                Collections.sort(players, comparator1);

                /** goal keeper*/
                //0
                awayPlayers2.put(0, players.get(0));
                players.remove(0);

                /** back slots 1 to 5*/
                //1,5
                if (altPairSlots1And5) {
                    Collections.sort(players, comparator3);
                    awayPlayers2.put(1, players.get(0));
                    awayPlayers2.put(5, players.get(1));

                    addPlayerContribution(1, players.get(0));
                    addPlayerContribution(5, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altBackSlotLimit++;
                    altBackSlotLimit++;
                }

                //2,4
                if (altPairSlots2And4) {
                    Collections.sort(players, comparator2);
                    awayPlayers2.put(2, players.get(0));
                    awayPlayers2.put(4, players.get(1));

                    addPlayerContribution(2, players.get(0));
                    addPlayerContribution(4, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altBackSlotLimit++;
                    altBackSlotLimit++;
                }

                //3 alone
                if (altCentreSlot3) {
                    Collections.sort(players, comparator2);
                    awayPlayers2.put(3, players.get(0));

                    addPlayerContribution(3, players.get(0));
                    players.remove(0);
                    altBackSlotLimit++;
                }

                /** middle slots 6 to 10*/
                //6,10
                if (altPairSlots6And10) {
                    Collections.sort(players, comparator9);
                    awayPlayers2.put(6, players.get(0));
                    awayPlayers2.put(10, players.get(1));

                    addPlayerContribution(6, players.get(0));
                    addPlayerContribution(10, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altMidSlotLimit++;
                    altMidSlotLimit++;
                }

                //7,9
                if (altPairSlots7And9) {
                    Collections.sort(players, comparator6);
                    awayPlayers2.put(7, players.get(0));
                    awayPlayers2.put(9, players.get(1));

                    addPlayerContribution(7, players.get(0));
                    addPlayerContribution(9, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altMidSlotLimit++;
                    altMidSlotLimit++;
                }

                //8 alone
                if (altCentreSlot8) {
                    Collections.sort(players, comparator6);
                    awayPlayers2.put(8, players.get(0));

                    addPlayerContribution(8, players.get(0));
                    players.remove(0);
                    altMidSlotLimit++;
                }

                /** middle slots 11 to 15*/
                //11,15
                if (altPairSlots11And15) {
                    Collections.sort(players, comparator8);
                    awayPlayers2.put(11, players.get(0));
                    awayPlayers2.put(15, players.get(1));

                    addPlayerContribution(11, players.get(0));
                    addPlayerContribution(15, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altMidSlotLimit++;
                    altMidSlotLimit++;
                }

                //12,14
                if (altPairSlots12And14) {
                    Collections.sort(players, comparator5);
                    awayPlayers2.put(12, players.get(0));
                    awayPlayers2.put(14, players.get(1));

                    addPlayerContribution(12, players.get(0));
                    addPlayerContribution(14, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altMidSlotLimit++;
                    altMidSlotLimit++;
                }

                //13 alone
                if (altCentreSlot13) {
                    Collections.sort(players, comparator5);
                    awayPlayers2.put(13, players.get(0));

                    addPlayerContribution(13, players.get(0));
                    players.remove(0);
                    altMidSlotLimit++;
                }


                /** middle slots 16 to 20*/
                //16,20
                if (altPairSlots16And20) {
                    Collections.sort(players, comparator7);
                    awayPlayers2.put(16, players.get(0));
                    awayPlayers2.put(20, players.get(1));

                    addPlayerContribution(16, players.get(0));
                    addPlayerContribution(20, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altMidSlotLimit++;
                    altMidSlotLimit++;
                }

                //17,19
                if (altPairSlots17And19) {
                    Collections.sort(players, comparator4);
                    awayPlayers2.put(17, players.get(0));
                    awayPlayers2.put(19, players.get(1));

                    addPlayerContribution(17, players.get(0));
                    addPlayerContribution(19, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altMidSlotLimit++;
                    altMidSlotLimit++;
                }

                //18 alone
                if (altCentreSlot18) {
                    Collections.sort(players, comparator4);
                    awayPlayers2.put(18, players.get(0));

                    addPlayerContribution(18, players.get(0));
                    players.remove(0);
                    altMidSlotLimit++;
                }

                /** attack slots 21 to 25*/
                //21,25
                if (altPairSlots21And25) {
                    Collections.sort(players, comparator11);
                    awayPlayers2.put(21, players.get(0));
                    awayPlayers2.put(25, players.get(1));

                    addPlayerContribution(21, players.get(0));
                    addPlayerContribution(25, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altAttackSlotLimit++;
                    altAttackSlotLimit++;
                }

                //22,24
                if (altPairSlots22And24) {
                    Collections.sort(players, comparator10);
                    awayPlayers2.put(22, players.get(0));
                    awayPlayers2.put(24, players.get(1));

                    addPlayerContribution(22, players.get(0));
                    addPlayerContribution(24, players.get(1));
                    players.remove(0);
                    players.remove(0);
                    altAttackSlotLimit++;
                    altAttackSlotLimit++;
                }

                //23 alone
                if (altCentreSlot23) {
                    Collections.sort(players, comparator10);
                    awayPlayers2.put(23, players.get(0));

                    addPlayerContribution(23, players.get(0));
                    players.remove(0);
                    altAttackSlotLimit++;
                }
                // Away leftovers are sorted best overall first and appended to altBench, which is
                // not cleared.
                Collections.sort(players, comparator12);

                int benchGoalkeeperB = 0;

                for (int b = 0; b < players.size(); b++) {
                    if (players.get(b).getPositionIndex() == 0) {
                        // Same check order as the home side: the first away goalkeeper is always
                        // added once, and later ones only while the leftover list holds fewer than
                        // 7 players.
                        if (benchGoalkeeperB >= 1 && players.size() < 7) {
                            altBench.add(players.get(b));
                            benchGoalkeeperB++;
                        }
                        if (benchGoalkeeperB == 0) {
                            altBench.add(players.get(b));
                            benchGoalkeeperB++;
                        }
                    } else {
                        // The away bench cap works the same way: outfield players stop at 7
                        // entries on altBench, and goalkeepers are added regardless.
                        if (altBench.size() < 7) {
                            altBench.add(players.get(b));
                        }
                    }
                }
                Comparator<Player> playerComparator = new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        Player p1 = (Player) o1;
                        Player p2 = (Player) o2;
                        return p1.getPositionIndex() - p2.getPositionIndex();
                    }
                };
                // The away bench is sorted by position index in ascending order, with goalkeepers
                // first.
                Collections.sort(altBench, playerComparator);
            }
        }
    }
}
