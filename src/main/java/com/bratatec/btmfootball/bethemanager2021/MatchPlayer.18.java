package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * The lint check that suggests SparseArray for Integer-keyed maps is suppressed, so the slot-keyed
 * lineups and score maps stay plain HashMaps.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    private boolean firstHalf;
    private int homeGoals;
    private int awayGoals;
    private boolean goalEvent;
    private boolean cardEvent;
    private boolean injuryEvent;
    private boolean substitutionEvent;
    private ArrayList<Integer> homeSentOffIds;
    /**
     * Player ids that chooseActionSlot skips for the home side. A player listed here stays in the
     * lineup map but is never picked to act.
     */
    private ArrayList<Integer> homeExcludedIds;
    private ArrayList<Integer> awaySentOffIds;
    private ArrayList<Integer> awayExcludedIds;
    private int homeTeamId;
    private int awayTeamId;
    private String homeTeamName;
    private String awayTeamName;
    private String homeTeamShortName;
    private String awayTeamShortName;
    private int homeShots;
    private int awayShots;
    private int homeShotsOnTarget;
    private int awayShotsOnTarget;
    private int matchSetting;
    private int competitionId;
    private int roundNumber;
    private int seasonYear;
    private String homeEventText;
    private String awayEventText;
    private boolean kickOffDone;
    private boolean playerSelected;
    private boolean halfTimeReached;
    private boolean fullTimeReached;
    private boolean extraTime;
    private boolean penaltyShootout;
    private boolean homeCornerPending;
    private boolean awayCornerPending;
    private boolean homeFreeKickPending;
    private boolean awayFreeKickPending;
    private boolean homePenaltyPending;
    private boolean awayPenaltyPending;
    private boolean homeInjuryPending;
    private boolean awayInjuryPending;
    private boolean homeControlledByAi;
    private boolean awayControlledByAi;
    private boolean simulationFinished;
    private int ballPosition;
    private int minute;
    private ArrayList<Integer> homeGoalMinutes;
    private ArrayList<Integer> awayGoalMinutes;
    private ArrayList<Integer> homeYellowCardIds;
    private ArrayList<Integer> awayYellowCardIds;
    private ArrayList<Integer> homeRedCardIds;
    private ArrayList<Integer> awayRedCardIds;
    private ArrayList<Integer> homeInjuredIds;
    private ArrayList<Integer> awayInjuredIds;
    private int homeSubsUsed;
    private int homeSubsPending;
    private int homeTacticChanges;
    /**
     * The flags are numbered 1 to 25, the same range as the lineup slots. The constructor sets all
     * of them to FALSE, so none is null after construction.
     */
    private Boolean homeSlotFlag1;
    private Boolean homeSlotFlag2;
    private Boolean homeSlotFlag3;
    private Boolean homeSlotFlag4;
    private Boolean homeSlotFlag5;
    private Boolean homeSlotFlag6;
    private Boolean homeSlotFlag7;
    private Boolean homeSlotFlag8;
    private Boolean homeSlotFlag9;
    private Boolean homeSlotFlag10;
    private Boolean homeSlotFlag11;
    private Boolean homeSlotFlag12;
    private Boolean homeSlotFlag13;
    private Boolean homeSlotFlag14;
    private Boolean homeSlotFlag15;
    private Boolean homeSlotFlag16;
    private Boolean homeSlotFlag17;
    private Boolean homeSlotFlag18;
    private Boolean homeSlotFlag19;
    private Boolean homeSlotFlag20;
    private Boolean homeSlotFlag21;
    private Boolean homeSlotFlag22;
    private Boolean homeSlotFlag23;
    private Boolean homeSlotFlag24;
    private Boolean homeSlotFlag25;
    private int homeTacticIndex;
    private int homePressing;
    private int homeTempo;
    private int homePassingStyle;
    private int homeWidth;
    private int homeMarking;
    private int homeFormationId;
    private boolean homeOffsideTrap;
    private boolean homeCounterAttack;
    /**
     * Keys are lineup slots. chooseActionSlot reads slots 1-5 in zone 1, 6-20 in zone 2 and 21 and
     * up in zone 3, and ignores keys below 1.
     */
    private HashMap<Integer, Player> homeLineup;
    private ArrayList<Player> homeSquad;
    private int homeSubstitutionsLeft;
    private int homeSubstitutionCount;
    private int homeSubstitutionStops;
    private ArrayList<Integer> homeSubbedOutIds;
    private ArrayList<Integer> homeSubbedInIds;
    private ArrayList<Integer> homeSubstitutionMinutes;
    private ArrayList<Integer> homeScorerIds;
    private ArrayList<Integer> homeAssistIds;
    private ArrayList<Integer> homeInjuryMinutes;
    private int awaySubsUsed;
    private int awaySubsPending;
    private int awayTacticChanges;
    private Boolean awaySlotFlag1;
    private Boolean awaySlotFlag2;
    private Boolean awaySlotFlag3;
    private Boolean awaySlotFlag4;
    private Boolean awaySlotFlag5;
    private Boolean awaySlotFlag6;
    private Boolean awaySlotFlag7;
    private Boolean awaySlotFlag8;
    private Boolean awaySlotFlag9;
    private Boolean awaySlotFlag10;
    private Boolean awaySlotFlag11;
    private Boolean awaySlotFlag12;
    private Boolean awaySlotFlag13;
    private Boolean awaySlotFlag14;
    private Boolean awaySlotFlag15;
    private Boolean awaySlotFlag16;
    private Boolean awaySlotFlag17;
    private Boolean awaySlotFlag18;
    private Boolean awaySlotFlag19;
    private Boolean awaySlotFlag20;
    private Boolean awaySlotFlag21;
    private Boolean awaySlotFlag22;
    private Boolean awaySlotFlag23;
    private Boolean awaySlotFlag24;
    private Boolean awaySlotFlag25;
    private int awayTacticIndex;
    private int awayPressing;
    private int awayTempo;
    private int awayPassingStyle;
    private int awayWidth;
    private int awayDefensiveLine;
    private int awayMarking;
    private boolean awayOffsideTrap;
    private boolean awayCounterAttack;
    private HashMap<Integer, Player> awayLineup;
    private ArrayList<Player> awaySquad;
    private int awaySubstitutionsLeft;
    private int awaySubstitutionCount;
    private int awaySubstitutionStops;
    private ArrayList<Integer> awaySubbedOutIds;
    private ArrayList<Integer> awaySubbedInIds;
    private ArrayList<Integer> awaySubstitutionMinutes;
    private ArrayList<Integer> awayScorerIds;
    private ArrayList<Integer> awayAssistIds;
    private ArrayList<Integer> awayInjuryMinutes;
    private int homePossession;
    private int awayPossession;
    private int homeCorners;
    private int awayCorners;
    private int homeFouls;
    private int awayFouls;
    private int homeOffsides;
    private int awayOffsides;
    private int homeYellowCards;
    private int awayYellowCards;
    private int homeRedCards;
    private int awayRedCards;
    private double homeRatingAverage;
    private double awayRatingAverage;
    /**
     * The constructor fills each of these maps for slots 1 to 25 before the teams are loaded.
     */
    private HashMap<Integer, Double> homeSlotScores1;
    private HashMap<Integer, Double> homeSlotScores2;
    private HashMap<Integer, Double> homeSlotScores3;
    private HashMap<Integer, Double> homeSlotScores4;
    private HashMap<Integer, Double> awaySlotScores1;
    private HashMap<Integer, Double> awaySlotScores2;
    private HashMap<Integer, Double> awaySlotScores3;
    private HashMap<Integer, Double> awaySlotScores4;
    /**
     * Decides which lineup and which excluded list chooseActionSlot draws from.
     */
    private boolean homeInPossession;
    private String commentary;
    private int lastEventType;
    private boolean goalJustScored;
    private boolean eventPaused;
    private int previousBallPosition;
    private int startBallPosition;
    private int possessionTicks;
    private double homeAttackStrength;
    private double awayAttackStrength;
    private double homeMidfieldStrength;
    private double awayMidfieldStrength;
    private double homeDefenceStrength;
    private double awayDefenceStrength;
    private double homeGoalkeeperStrength;
    private double awayGoalkeeperStrength;
    private double homeFitness;
    private double awayFitness;
    private double homeMorale;
    private double awayMorale;
    private int homeAttacks;
    private int awayAttacks;
    private int homeDangerousAttacks;
    private int awayDangerousAttacks;
    private int homeChances;
    private int awayChances;
    private int homeSaves;
    private int awaySaves;
    private int homeTackles;
    private int awayTackles;
    private int homePasses;
    private int awayPasses;
    private int homeCompletedPasses;
    private int awayCompletedPasses;
    private int homeCrosses;
    private int awayCrosses;
    private int homeDribbles;

    // Picks a lineup slot of the side in possession for the next action, weighted by
    // the current zone and the ball position; returns -1 if none can be used.
    public int chooseActionSlot() {
        // The zone selects the slot range: 1 gives slots 1-5, 2 gives 6-20, and 3 gives 21 and up.
        // Any other zone yields -1 in the weighted branch.
        int zone = getCurrentZone();
        int chosenSlot;
        // Three picks in four are zone-weighted. The rest fall to the zone-free draw further down.
        if (Math.random() < 0.75) {
            if (homeInPossession) {
                if (zone == 3) {
                    chosenSlot = -1;
                    // Each candidate draws Math.random() times a weight, and the highest draw
                    // wins, so a weight above 1 raises a slot's chance. With 1.15, a draw above
                    // 1.0 (about 13% of the time, 0.15/1.15) beats every unweighted rival
                    // outright. The comparison is strict, so ties keep the slot met first in
                    // HashMap order, and a draw of exactly 0.0 never wins.
                    double bestScore = 0.0;
                    for (Map.Entry<Integer, Player> entry : homeLineup.entrySet()) {
                        int available = 1;
                        // The scan does not stop at the first match. A player id listed more than
                        // once still just marks the entry unavailable.
                        for (int index = 0; index < homeExcludedIds.size(); index++) {
                            if (homeExcludedIds.get(index).intValue() == entry.getValue().getId()) {
                                available = 0;
                            }
                        }
                        if (available != 0 && entry.getKey().intValue() >= 21) {
                            int slot = entry.getKey().intValue();
                            double score;
                            // This labelled block sends both scoring paths to one assignment:
                            // "break pick" records the slot, and "continue" drops it.
                            pick: {
                                // Slot 23 is favoured only while the ball is on 22, 23 or 24. The
                                // away side checks 2, 3 and 4 instead.
                                if (slot == 23) {
                                    int position = this.ballPosition;
                                    if (position == 22 || position == 23 || position == 24) {
                                        score = Math.random() * 1.15;
                                        if (score > bestScore) {
                                            break pick;
                                        }
                                        continue;
                                    }
                                }
                                score = Math.random();
                                if (!(score > bestScore)) {
                                    continue;
                                }
                            }
                            chosenSlot = slot;
                            bestScore = score;
                        }
                    }
                } else if (zone == 2) {
                    chosenSlot = -1;
                    double bestScore = 0.0;
                    for (Map.Entry<Integer, Player> entry : homeLineup.entrySet()) {
                        int available = 1;
                        for (int index = 0; index < homeExcludedIds.size(); index++) {
                            if (homeExcludedIds.get(index).intValue() == entry.getValue().getId()) {
                                available = 0;
                            }
                        }
                        if (available != 0 && entry.getKey().intValue() >= 6 && entry.getKey().intValue() <= 20) {
                            int slot = entry.getKey().intValue();
                            double score;
                            // For the home side, slots 17, 18 and 19 get weight 1.35 when the ball
                            // is on the same number. In that case a draw above 1.0 wins outright
                            // about 26% of the time (0.35/1.35).
                            if (slot == 17 && this.ballPosition == 17) {
                                score = Math.random() * 1.35;
                                if (!(score > bestScore)) {
                                    continue;
                                }
                            } else if (slot == 18 && this.ballPosition == 18) {
                                score = Math.random() * 1.35;
                                if (!(score > bestScore)) {
                                    continue;
                                }
                            } else {
                                if (slot != 19 || this.ballPosition != 19) {
                                    double weightedScore;
                                    // Otherwise the weight follows the slot band: 16-20 get 1.25,
                                    // 11-15 get 1.05, and 6-10 get 0.95. For example, a draw of
                                    // 0.6 scores 0.75 in slot 16 but only 0.57 in slot 8.
                                    if (slot >= 16) {
                                        weightedScore = Math.random() * 1.25;
                                        if (!(weightedScore > bestScore)) {
                                            continue;
                                        }
                                    } else if (slot >= 11) {
                                        weightedScore = Math.random() * 1.05;
                                        if (!(weightedScore > bestScore)) {
                                            continue;
                                        }
                                    } else {
                                        weightedScore = Math.random() * 0.95;
                                        if (!(weightedScore > bestScore)) {
                                            continue;
                                        }
                                    }
                                    chosenSlot = slot;
                                    bestScore = weightedScore;
                                    continue;
                                }
                                score = Math.random() * 1.35;
                                if (!(score > bestScore)) {
                                    continue;
                                }
                            }
                            chosenSlot = slot;
                            bestScore = score;
                        }
                    }
                } else if (zone != 1) {
                    chosenSlot = -1;
                } else {
                    chosenSlot = -1;
                    double bestScore = 0.0;
                    for (Map.Entry<Integer, Player> entry : homeLineup.entrySet()) {
                        int available = 1;
                        for (int index = 0; index < homeExcludedIds.size(); index++) {
                            if (homeExcludedIds.get(index).intValue() == entry.getValue().getId()) {
                                available = 0;
                            }
                        }
                        // In zone 1 the home side uses plain unweighted draws for slots 1-5.
                        if (available != 0 && entry.getKey().intValue() >= 1 && entry.getKey().intValue() <= 5) {
                            int slot = entry.getKey().intValue();
                            double random = Math.random();
                            if (random > bestScore) {
                                chosenSlot = slot;
                                bestScore = random;
                            }
                        }
                    }
                }
            } else if (zone == 3) {
                chosenSlot = -1;
                double bestScore = 0.0;
                for (Map.Entry<Integer, Player> entry : this.awayLineup.entrySet()) {
                    int available = 1;
                    for (int index = 0; index < awayExcludedIds.size(); index++) {
                        if (awayExcludedIds.get(index).intValue() == entry.getValue().getId()) {
                            available = 0;
                        }
                    }
                    if (available != 0 && entry.getKey().intValue() >= 21) {
                        int slot = entry.getKey().intValue();
                        double score;
                        pick: {
                            if (slot == 23) {
                                int position = this.ballPosition;
                                if (position == 2 || position == 3 || position == 4) {
                                    score = Math.random() * 1.15;
                                    if (score > bestScore) {
                                        break pick;
                                    }
                                    continue;
                                }
                            }
                            score = Math.random();
                            if (!(score > bestScore)) {
                                continue;
                            }
                        }
                        chosenSlot = slot;
                        bestScore = score;
                    }
                }
            } else if (zone == 2) {
                chosenSlot = -1;
                double bestScore = 0.0;
                for (Map.Entry<Integer, Player> entry : this.awayLineup.entrySet()) {
                    int available = 1;
                    for (int index = 0; index < awayExcludedIds.size(); index++) {
                        if (awayExcludedIds.get(index).intValue() == entry.getValue().getId()) {
                            available = 0;
                        }
                    }
                    if (available != 0 && entry.getKey().intValue() >= 6 && entry.getKey().intValue() <= 20) {
                        int slot = entry.getKey().intValue();
                        double score;
                        // The away side uses ball positions 9, 8 and 7 for slots 17, 18 and 19,
                        // with weight 1.5. There a draw above 1.0 wins outright one time in three.
                        if (slot == 17 && this.ballPosition == 9) {
                            score = Math.random() * 1.5;
                            if (!(score > bestScore)) {
                                continue;
                            }
                        } else if (slot == 18 && this.ballPosition == 8) {
                            score = Math.random() * 1.5;
                            if (!(score > bestScore)) {
                                continue;
                            }
                        } else {
                            if (slot != 19 || this.ballPosition != 7) {
                                if (slot >= 16) {
                                    double weightedScore = Math.random() * 1.25;
                                    if (weightedScore > bestScore) {
                                        chosenSlot = slot;
                                        bestScore = weightedScore;
                                    }
                                    continue;
                                }
                                if (slot >= 11) {
                                    double weightedScore = Math.random() * 1.05;
                                    if (weightedScore > bestScore) {
                                        chosenSlot = slot;
                                        bestScore = weightedScore;
                                    }
                                    continue;
                                }
                                double weightedScore = Math.random() * 0.95;
                                if (weightedScore > bestScore) {
                                    chosenSlot = slot;
                                    bestScore = weightedScore;
                                }
                                continue;
                            }
                            score = Math.random() * 1.5;
                            if (!(score > bestScore)) {
                                continue;
                            }
                        }
                        chosenSlot = slot;
                        bestScore = score;
                    }
                }
            } else if (zone != 1) {
                chosenSlot = -1;
            } else {
                chosenSlot = -1;
                double bestScore = 0.0;
                for (Map.Entry<Integer, Player> entry : this.awayLineup.entrySet()) {
                    int available = 1;
                    for (int index = 0; index < awayExcludedIds.size(); index++) {
                        if (awayExcludedIds.get(index).intValue() == entry.getValue().getId()) {
                            available = 0;
                        }
                    }
                    if (available != 0 && entry.getKey().intValue() >= 1 && entry.getKey().intValue() <= 5) {
                        int slot = entry.getKey().intValue();
                        double score;
                        // In zone 1 the away side damps slot 1 (ball on 1 or 6) and slot 5 (ball
                        // on 5 or 10) to weight 0.65. A damped slot then loses to any unweighted
                        // rival that draws above 0.65. The home zone-1 loop has no such damping.
                        pick: {
                            if (slot == 1) {
                                int position = this.ballPosition;
                                if (position == 1 || position == 6) {
                                    score = Math.random() * 0.65;
                                    if (score > bestScore) {
                                        break pick;
                                    }
                                    continue;
                                }
                            }
                            if (slot == 5) {
                                int position = this.ballPosition;
                                if (position == 5 || position == 10) {
                                    score = Math.random() * 0.65;
                                    if (score > bestScore) {
                                        break pick;
                                    }
                                    continue;
                                }
                            }
                            // Undamped away defenders are recorded here directly and skip the
                            // shared assignment after the block.
                            double random = Math.random();
                            if (random > bestScore) {
                                chosenSlot = slot;
                                bestScore = random;
                            }
                            continue;
                        }
                        chosenSlot = slot;
                        bestScore = score;
                    }
                }
            }
        } else if (homeInPossession) {
            chosenSlot = -1;
            double bestScore = 0.0;
            for (Map.Entry<Integer, Player> entry : homeLineup.entrySet()) {
                int available = 1;
                for (int index = 0; index < homeExcludedIds.size(); index++) {
                    if (homeExcludedIds.get(index).intValue() == entry.getValue().getId()) {
                        available = 0;
                    }
                }
                if (available != 0 && entry.getKey().intValue() >= 1) {
                    int slot = entry.getKey().intValue();
                    double random = Math.random();
                    if (random > bestScore) {
                        chosenSlot = slot;
                        bestScore = random;
                    }
                }
            }
        } else {
            chosenSlot = -1;
            double bestScore = 0.0;
            for (Map.Entry<Integer, Player> entry : this.awayLineup.entrySet()) {
                int available = 1;
                for (int index = 0; index < awayExcludedIds.size(); index++) {
                    if (awayExcludedIds.get(index).intValue() == entry.getValue().getId()) {
                        available = 0;
                    }
                }
                if (available != 0 && entry.getKey().intValue() >= 1) {
                    int slot = entry.getKey().intValue();
                    double random = Math.random();
                    if (random > bestScore) {
                        chosenSlot = slot;
                        bestScore = random;
                    }
                }
            }
        }
        // This is reached when the zone is outside 1-3, or when every slot in the zone's range is
        // excluded or absent. It only prints a console line; the method still returns -1 below.
        if (chosenSlot < 0) {
            System.out.println("ERROR +" + zone + ": " + homeInPossession);
        }
        // canUseSlot can still reject a slot picked above. playerSelected is set only on success
        // and is not cleared when -1 is returned.
        if (canUseSlot(chosenSlot) && chosenSlot > 0) {
            playerSelected = true;
            return chosenSlot;
        }
        return -1;
    }

    /**
     * userSide 1 hands the home side to the user and 2 the away side. Any other value leaves both
     * sides AI-controlled. Team data, lineups, tactics and the match setting are all read through
     * context.
     */
    public MatchPlayer(int userSide, int homeTeamId, int awayTeamId, int competitionId, int roundNumber, int seasonYear, Context context) {
        // Counter for the score-map loop below, which covers slots 1 to 25.
        int slot = 1;
        firstHalf = true;
        homeGoals = 0;
        awayGoals = 0;
        goalEvent = false;
        cardEvent = false;
        injuryEvent = false;
        substitutionEvent = false;
        homeSentOffIds = new ArrayList<>();
        homeExcludedIds = new ArrayList<>();
        awaySentOffIds = new ArrayList<>();
        awayExcludedIds = new ArrayList<>();
        // These zero defaults are replaced by the constructor arguments further down.
        this.homeTeamId = 0;
        this.awayTeamId = 0;
        homeTeamName = "";
        awayTeamName = "";
        homeTeamShortName = "";
        awayTeamShortName = "";
        homeShots = 0;
        awayShots = 0;
        homeShotsOnTarget = 0;
        awayShotsOnTarget = 0;
        matchSetting = 0;
        this.competitionId = 0;
        this.roundNumber = 0;
        this.seasonYear = 0;
        homeEventText = "";
        awayEventText = "";
        kickOffDone = false;
        playerSelected = false;
        halfTimeReached = false;
        fullTimeReached = false;
        extraTime = false;
        penaltyShootout = false;
        homeCornerPending = false;
        awayCornerPending = false;
        homeFreeKickPending = false;
        awayFreeKickPending = false;
        homePenaltyPending = false;
        awayPenaltyPending = false;
        homeInjuryPending = false;
        awayInjuryPending = false;
        homeControlledByAi = true;
        awayControlledByAi = true;
        simulationFinished = false;
        // The ball starts on position 13, the same value given to previousBallPosition and
        // startBallPosition.
        ballPosition = 13;
        minute = 0;
        homeGoalMinutes = new ArrayList<>();
        awayGoalMinutes = new ArrayList<>();
        homeYellowCardIds = new ArrayList<>();
        awayYellowCardIds = new ArrayList<>();
        homeRedCardIds = new ArrayList<>();
        awayRedCardIds = new ArrayList<>();
        homeInjuredIds = new ArrayList<>();
        awayInjuredIds = new ArrayList<>();
        homeSubsUsed = 0;
        homeSubsPending = 0;
        homeTacticChanges = 0;
        // One Boolean.FALSE instance is shared by all 50 flags. Boolean is immutable, so
        // reassigning one flag never affects another.
        Boolean falseValue = Boolean.FALSE;
        homeSlotFlag1 = falseValue;
        homeSlotFlag2 = falseValue;
        homeSlotFlag3 = falseValue;
        homeSlotFlag4 = falseValue;
        homeSlotFlag5 = falseValue;
        homeSlotFlag6 = falseValue;
        homeSlotFlag7 = falseValue;
        homeSlotFlag8 = falseValue;
        homeSlotFlag9 = falseValue;
        homeSlotFlag10 = falseValue;
        homeSlotFlag11 = falseValue;
        homeSlotFlag12 = falseValue;
        homeSlotFlag13 = falseValue;
        homeSlotFlag14 = falseValue;
        homeSlotFlag15 = falseValue;
        homeSlotFlag16 = falseValue;
        homeSlotFlag17 = falseValue;
        homeSlotFlag18 = falseValue;
        homeSlotFlag19 = falseValue;
        homeSlotFlag20 = falseValue;
        homeSlotFlag21 = falseValue;
        homeSlotFlag22 = falseValue;
        homeSlotFlag23 = falseValue;
        homeSlotFlag24 = falseValue;
        homeSlotFlag25 = falseValue;
        homeTacticIndex = 0;
        homePressing = 50;
        homeTempo = 50;
        homePassingStyle = 1;
        homeWidth = 50;
        homeMarking = 1;
        homeFormationId = 4;
        homeOffsideTrap = false;
        homeCounterAttack = false;
        homeLineup = new HashMap<>();
        homeSquad = new ArrayList<>();
        // Each side starts with 3 substitutions left and no substitutions counted.
        homeSubstitutionsLeft = 3;
        homeSubstitutionCount = 0;
        homeSubstitutionStops = 0;
        homeSubbedOutIds = new ArrayList<>();
        homeSubbedInIds = new ArrayList<>();
        homeSubstitutionMinutes = new ArrayList<>();
        homeScorerIds = new ArrayList<>();
        homeAssistIds = new ArrayList<>();
        homeInjuryMinutes = new ArrayList<>();
        awaySubsUsed = 0;
        awaySubsPending = 0;
        awayTacticChanges = 0;
        awaySlotFlag1 = falseValue;
        awaySlotFlag2 = falseValue;
        awaySlotFlag3 = falseValue;
        awaySlotFlag4 = falseValue;
        awaySlotFlag5 = falseValue;
        awaySlotFlag6 = falseValue;
        awaySlotFlag7 = falseValue;
        awaySlotFlag8 = falseValue;
        awaySlotFlag9 = falseValue;
        awaySlotFlag10 = falseValue;
        awaySlotFlag11 = falseValue;
        awaySlotFlag12 = falseValue;
        awaySlotFlag13 = falseValue;
        awaySlotFlag14 = falseValue;
        awaySlotFlag15 = falseValue;
        awaySlotFlag16 = falseValue;
        awaySlotFlag17 = falseValue;
        awaySlotFlag18 = falseValue;
        awaySlotFlag19 = falseValue;
        awaySlotFlag20 = falseValue;
        awaySlotFlag21 = falseValue;
        awaySlotFlag22 = falseValue;
        awaySlotFlag23 = falseValue;
        awaySlotFlag24 = falseValue;
        awaySlotFlag25 = falseValue;
        awayTacticIndex = 0;
        awayPressing = 50;
        awayTempo = 50;
        awayPassingStyle = 1;
        awayWidth = 50;
        awayDefensiveLine = 50;
        awayMarking = 1;
        awayOffsideTrap = false;
        awayCounterAttack = false;
        awayLineup = new HashMap<>();
        awaySquad = new ArrayList<>();
        awaySubstitutionsLeft = 3;
        awaySubstitutionCount = 0;
        awaySubstitutionStops = 0;
        awaySubbedOutIds = new ArrayList<>();
        awaySubbedInIds = new ArrayList<>();
        awaySubstitutionMinutes = new ArrayList<>();
        awayScorerIds = new ArrayList<>();
        awayAssistIds = new ArrayList<>();
        awayInjuryMinutes = new ArrayList<>();
        homePossession = 0;
        awayPossession = 0;
        homeCorners = 0;
        awayCorners = 0;
        homeFouls = 0;
        awayFouls = 0;
        homeOffsides = 0;
        awayOffsides = 0;
        homeYellowCards = 0;
        awayYellowCards = 0;
        homeRedCards = 0;
        awayRedCards = 0;
        homeRatingAverage = 0.0;
        awayRatingAverage = 0.0;
        homeSlotScores1 = new HashMap<>();
        homeSlotScores2 = new HashMap<>();
        homeSlotScores3 = new HashMap<>();
        homeSlotScores4 = new HashMap<>();
        awaySlotScores1 = new HashMap<>();
        awaySlotScores2 = new HashMap<>();
        awaySlotScores3 = new HashMap<>();
        awaySlotScores4 = new HashMap<>();
        // Home starts in possession, so the first chooseActionSlot call picks from the home
        // lineup.
        homeInPossession = true;
        commentary = "";
        lastEventType = 0;
        goalJustScored = false;
        eventPaused = false;
        previousBallPosition = 13;
        startBallPosition = 13;
        possessionTicks = 0;
        homeAttackStrength = 0.0;
        awayAttackStrength = 0.0;
        homeMidfieldStrength = 0.0;
        awayMidfieldStrength = 0.0;
        homeDefenceStrength = 0.0;
        awayDefenceStrength = 0.0;
        homeGoalkeeperStrength = 0.0;
        awayGoalkeeperStrength = 0.0;
        homeFitness = 0.0;
        awayFitness = 0.0;
        homeMorale = 0.0;
        awayMorale = 0.0;
        homeAttacks = 0;
        awayAttacks = 0;
        homeDangerousAttacks = 0;
        awayDangerousAttacks = 0;
        homeChances = 0;
        awayChances = 0;
        homeSaves = 0;
        awaySaves = 0;
        homeTackles = 0;
        awayTackles = 0;
        homePasses = 0;
        awayPasses = 0;
        homeCompletedPasses = 0;
        awayCompletedPasses = 0;
        homeCrosses = 0;
        awayCrosses = 0;
        homeDribbles = 0;
        awayDribbles = 0;
        homeInterceptions = 0;
        awayInterceptions = 0;
        homeClearances = 0;
        awayClearances = 0;
        homeHeaders = 0;
        awayHeaders = 0;
        homeLongShots = 0;
        awayLongShots = 0;
        homeFreeKicks = 0;
        awayFreeKicks = 0;
        homePenalties = 0;
        awayPenalties = 0;
        addedTime = 0;
        homeEventLog = new ArrayList<>();
        awayEventLog = new ArrayList<>();
        commentaryLines = new ArrayList<>();
        homeScorerNames = new ArrayList<>();
        awayScorerNames = new ArrayList<>();
        matchEvents = new ArrayList<>();
        // The argument values overwrite the zeros set above and are in place before loadTeams and
        // loadLineups run.
        this.competitionId = competitionId;
        this.seasonYear = seasonYear;
        this.roundNumber = roundNumber;
        // Only the side the user controls stops being AI-driven.
        if (userSide == 1) {
            homeControlledByAi = false;
        } else if (userSide == 2) {
            awayControlledByAi = false;
        }
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        // Keys 1 to 25 inclusive go into all eight maps, so a lookup for any lineup slot in that
        // range finds a value.
        for (; slot <= 25; slot++) {
            homeSlotScores1.put(slot, 30000.0);
            homeSlotScores3.put(slot, 30000.0);
            homeSlotScores2.put(slot, 30000.0);
            homeSlotScores4.put(slot, 30000.0);
            awaySlotScores1.put(slot, 30000.0);
            awaySlotScores3.put(slot, 30000.0);
            awaySlotScores2.put(slot, 30000.0);
            awaySlotScores4.put(slot, 30000.0);
        }
        loadTeams(context);
        loadLineups();
        // This comparator is raw, hence the casts. It orders players by ascending position group,
        // using the int difference.
        Comparator comparator = (first, second) -> {
            Player player1 = (Player) first;
            Player player2 = (Player) second;
            return player1.getPositionGroup() - player2.getPositionGroup();
        };
        // This comparator looks at position index only when both players share a group. Players in
        // different groups compare as equal.
        Comparator comparator1 = (first, second) -> {
            Player player1 = (Player) first;
            Player player2 = (Player) second;
            if (player1.getPositionGroup() == player2.getPositionGroup()) {
                return player1.getPositionIndex() - player2.getPositionIndex();
            }
            return 0;
        };
        // Each squad is sorted by group first and then by the in-group comparator.
        // Collections.sort is stable, so elements that compare equal keep the order left by the
        // previous pass.
        Collections.sort(awaySquad, comparator);
        Collections.sort(awaySquad, comparator1);
        Collections.sort(homeSquad, comparator);
        Collections.sort(homeSquad, comparator1);
        // Tactics load only after lineups are loaded and both squads are sorted.
        loadTactics(context);
        matchSetting = readMatchSetting(context);
        resetMatchStats();
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(0);
        instance.setMinimumFractionDigits(0);
        // Team strengths are computed last, once lineups, tactics, the match setting and the reset
        // statistics are in place.
        updateTeamStrengths();
    }
}
