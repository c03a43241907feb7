package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the state of one match for both sides as plain fields; the constructor only sets starting
 * values and holds no logic. The lint suppression keeps the HashMap<Integer, ...> maps in place of
 * the SparseArray the Android lint check suggests, so their keys are boxed Integer and lookups go
 * through equals and hashCode.
 * Holds the match lineup state for both sides: slot-keyed maps, where slot 0 is the goalkeeper and
 * 1 to 25 are outfield, plus the bench lists. The lint suppression covers the Integer-keyed
 * HashMaps, which Android lint would otherwise flag in favour of SparseArray.
 * Suppresses the Android lint check that suggests SparseArray in place of Integer-keyed maps.
 * Holds the mutable state of one match for both sides. homeHasBall decides which team attacks in
 * rollShot and rollTackle. Both methods update the statistics fields below.
 * Lint suggests SparseArray for maps keyed by int; it is suppressed here so the slot-keyed lineups
 * stay HashMap<Integer, Player>.
 */
@SuppressLint("UseSparseArrays")
public class MatchState extends MatchPlayer {
    private int homePossessionTicks;
    private int awayPossessionTicks;
    private int season;
    private int week;
    private int homeCaptainSlot;
    private int homeTeamLevel;
    private int awayTeamLevel;
    private int stadiumCapacity;
    private int ticketPrice;
    private int refereeId;
    private boolean simulating = false;
    private boolean homeGoalEvent;
    private boolean awayGoalEvent;
    private String homeScorersText;
    private String awayScorersText;
    private String homeCardsText;
    private String awayCardsText;
    private boolean awayFreeKick;
    private boolean homeCorner;
    private boolean awayCorner;
    private boolean homeOffside;
    private boolean awayOffside;
    private boolean homeCanSubstitute;
    private boolean awayCanSubstitute;
    private int defaultFormation;
    private int currentMinute;
    private ArrayList<Integer> homePositions;
    private ArrayList<Integer> awayPositions;
    private int homeInjuries;
    private int homeSentOffCount;
    private int homeLineHeight;
    private HashMap<Integer, Player> homePlayersById;
    private ArrayList<Integer> homeGoalkeeperIds;
    private ArrayList<Integer> homeDefenderIds;
    private ArrayList<Integer> homeMidfielderIds;
    private ArrayList<Integer> homeForwardIds;
    private int awayInjuries;
    private int awaySentOffCount;
    private HashMap<Integer, Player> awayPlayersById;
    private ArrayList<Integer> awayGoalkeeperIds;
    private ArrayList<Integer> awayDefenderIds;
    private ArrayList<Integer> awayMidfielderIds;
    private ArrayList<Integer> awayForwardIds;
    private int homeCornersWon;
    private int awayCornersWon;
    private HashMap<Integer, Double> homePlayerRatings;
    private HashMap<Integer, Double> awayPlayerRatings;
    private HashMap<Integer, Double> homePlayerFitness;
    private HashMap<Integer, Double> awayPlayerFitness;
    private HashMap<Integer, Double> homePlayerForm;
    private HashMap<Integer, Double> awayPlayerForm;
    private HashMap<Integer, Double> homePlayerMorale;
    private HashMap<Integer, Double> awayPlayerMorale;
    private boolean showEvents;
    private boolean paused;
    private boolean skipped;
    private int formationChanges;
    private double homeDefenseStrength;
    private double awayDefenseStrength;
    private double homeLeftStrength;
    private double awayLeftStrength;
    private double homeRightStrength;
    private double awayRightStrength;
    private int homeGoalChances;
    private int awayGoalChances;
    private int homeBlocks;
    private int awayBlocks;
    private int homeThrowIns;
    private int awayThrowIns;
    private int homeGoalKicks;
    private int awayGoalKicks;
    private int homeWoodwork;
    private int awayWoodwork;
    private int homeCounterAttacks;
    private int awayCounterAttacks;
    private int homeKeyPasses;
    private int awayKeyPasses;
    private int lastEventMinute;
    private ArrayList<String> homeEventTexts;
    private ArrayList<String> awayEventTexts;
    private ArrayList<String> matchEventTexts;
    private ArrayList<String> homeCardTexts;
    private ArrayList<String> awayCardTexts;
    private ArrayList<String> substitutionTexts;
    private int fatigueLevel;
    private ArrayList<Integer> benchIdsE;
    /**
     * Read only by resolveAttack, in two places. In the home-attack branch it shapes the away
     * tactical cover through (200 - 2 * ageLimit) raised to 0.8 and divided by 40. In the
     * away-attack branch it adds Math.pow(ageLimit, 0.4) / 10 to the away attack multiplier. At 0
     * the cover base is 200 to the 0.8 over 40, about 1.73, and the attack addition is 0.
     */
    private int ageLimit;
    /**
     * Total of getEnergy over the home outfield players who are not excluded. accumulateSquadStats
     * adds to it on each call.
     */
    private double averageRating;
    /**
     * Away counterpart of averageRating, summed by the same method from awayPlayers2 and checked
     * against excludedIdsAlt.
     */
    private double averageRating2;
    // Squad totals, summed over players that are not excluded
    private int homeReserveCount;
    /**
     * Total of getTackling over the home outfield players who are not excluded, added in
     * accumulateSquadStats.
     */
    private int goalsCount;
    /**
     * Total of getMarking over the home outfield players, added in accumulateSquadStats.
     */
    private int yellowCards;
    /**
     * Total of getPassing2 over the home outfield players.
     */
    private int homeSumStamina;
    /**
     * Total of getShooting over the home outfield players, added in accumulateSquadStats.
     */
    private int awayFouls2;
    /**
     * Total of getValue over the away outfield players who are not excluded.
     */
    private int awayRedCount;
    /**
     * Total of getTackling over the away outfield players.
     */
    private int assistsCount;
    /**
     * Total of getMarking over the away outfield players.
     */
    private int redCards;
    /**
     * Total of getPassing2 over the away outfield players.
     */
    private int awaySumStamina;
    /**
     * Total of getDefending over the away outfield players.
     */
    private int awayDefendingTotal;
    /**
     * Total of getShooting over the away outfield players.
     */
    private int awaySumAgility;
    /**
     * When false, resolveAttack multiplies the home side's chance by 1.035 before the 0.75 cap.
     * isFinished2 returns this same flag.
     */
    private boolean allowFreeAgents;
    /**
     * Away counterpart: when false, the away chance in resolveAttack gets the 1.035 multiplier.
     * isFinished returns this same flag.
     */
    private boolean allowYouth;
    /**
     * Raised by a near miss in resolveAttack, a saved shot in rollShot and a stopped attempt in
     * rollTackle, each time with awayRosterCode set to the player's name. isBallOutside returns
     * it.
     */
    private boolean goalScored;
    /**
     * Result of shouldTriggerEvent for the current resolveAttack. When true, the attack's chance
     * starts from 0 instead of from the computeFatigueFactor bonus.
     */
    private boolean counterPressed;
    /**
     * Counts home chances inside resolveAttack's window, goals and near misses alike, taken from
     * cells 22 to 24. Home chances from any other cell go to awayTacticalBonus instead.
     */
    private int awaySaves2;
    /**
     * Counts away chances that fell inside resolveAttack's window, goal or near miss. awayChancesA
     * and awayChancesB split the same chances by cells 2 to 4 against every other cell.
     */
    private int awayAttackCount;
    private int awayChancesA;
    private int awayChancesB;
    private int awayRemaining;
    /**
     * Name of the partner that resolveAttack took from pickCandidate for the last attack by a
     * player on the pitch.
     */
    private String lastPlayerName;
    /**
     * Key of that same partner in the attacking side's map. pickAssistant returns it, so it names
     * the set-up man of the most recent attack only.
     */
    private int lastPlayerId;
    /**
     * Name of the player whose attempt ended as a near miss, a saved shot or a stopped attempt. It
     * is set for attacks by either side, together with goalScored.
     */
    private String awayRosterCode;
    private boolean awayFoulCommitted;
    private int matchWeek;
    private int fitnessLevel;
    private boolean awayGoalScored;
    private boolean playerHasBall;
    /**
     * Gate for makeSubstitutions, written by setSubsEnabled. While false, that method changes
     * nothing.
     */
    private boolean awaySubPending;
    private boolean awayHasBall;
    private int awaySpeed;
    private Boolean benchSlotOn;
    private Boolean benchSlotAltOn;
    private Boolean benchSlotMainOn;
    private int awaySpecialCount;
    private int homeRemaining;
    private HashMap<Integer, Double> altSlotScoresC;
    private int subTimer;
    private double matchDuration;
    private int homeAwayIndex;
    private ArrayList<String> coachNames;
    /**
     * Direction of the next pass for nextOutcome: 1 moves towards the opponent's goal, 2 along the
     * same row and 3 back towards the side's own goal. pass sets it to 1 seven times in ten and to
     * 2 otherwise.
     */
    private int defenseLevel;
    /**
     * Home width flag, refreshed by every pass from homeWidth above 50 or homeWingPlay.
     * nextOutcome turns it into a 0.30 bonus only while the home side has the ball.
     */
    private boolean flagA;
    private ArrayList<Integer> homeList;
    /**
     * Away width flag, refreshed by every pass from awayWidth above 50 or awayWingPlay.
     * nextOutcome uses it only while the away side has the ball.
     */
    private boolean awayBonus;
    private ArrayList<Integer> awayList;
    private boolean halfTimeDone;
    private ArrayList<Integer> homeUsedPlayerIds;
    private int attackWins;
    /**
     * Raised when a rollShot roll lands in the goal branch or a rollTackle attempt succeeds.
     */
    private boolean goalScored2;
    private boolean homeInjured;
    private boolean injuryHandled;
    private int homeTacticValue1;
    private int homeTacticValue2;
    private int homeTacticValue3;
    private int awayAttackLevel;
    private int awayTacticValue1;
    private int awayTacticValue2;
    private int awayTacticValue3;
    private ArrayList<Integer> awayUsedPlayerIds;
    private int homePlayersSize;
    private int awayAssists;
    /**
     * homeBoxAttempts and homeOutsideAttempts split home attempts by cell: cells 22 to 24 count as
     * the box and any other cell as outside. rollShot counts only on-target shots here, while
     * rollTackle counts every attempt.
     */
    private int homeBoxAttempts;
    private int homeOutsideAttempts;
    /**
     * Away attempts split the same way, with cells 2 to 4 counted as the away box.
     */
    private int awayBoxAttempts;
    private int awayOutsideAttempts;
    private int round;
    private int division;
    private int competition;
    /**
     * Raised by a home booking in rollCards or updateStamina and also written by
     * setSubstitutionMade. isSubstitutionMade and hasHomeEvent both read it, and setCardPending
     * clears it together with the other three card flags.
     */
    private boolean homeBooked;
    /**
     * Raised by a home sending-off in rollCards or sendOff. setHomeSentOff and setCardPending
     * write it, and hasHomeEvent2 reads it.
     */
    private boolean homeSentOff;
    /**
     * Raised by an away booking in rollCards or updateStamina. setLineupChanged, setCardPending
     * and hasAwayEvent share the same flag.
     */
    private boolean awayBooked;
    /**
     * Raised by an away sending-off in rollCards or sendOff. hasAwayEvent2 reads it and
     * setCardPending clears it.
     */
    private boolean awaySentOff;
    private String homeManagerName;
    private String awayManagerName;
    private boolean neutralVenue;
    /**
     * Gate for rollCards: while false, that method changes nothing.
     */
    private boolean cardsEnabled;
    private ArrayList<Integer> homeCardMinutes;
    private ArrayList<Integer> awayCardMinutes;
    private int homeFormationDefenders;
    private int homeFormationMidfielders;
    private int homeFormationAttackers;
    private boolean homeAutoSubs;
    private int homeRotationCount;
    private int homeInjuryCount;
    private ArrayList<Integer> homeAttackerIds;
    private ArrayList<Integer> homeSubstitutedIds;
    private int awayFormationDefenders;
    private int awayFormationMidfielders;
    private int awayFormationAttackers;
    private int awayRotationCount;
    private ArrayList<Integer> awayAttackerIds;
    private int homePossessionTime;
    private int awayPossessionTime;
    private double homeAdvantage;
    private String stadiumName;
    private boolean extraTimeEnabled;
    private int homeRank;
    private int awayRank;
    private int homeMidfieldRating;
    private int homeDefenceRating;
    private int awayMidfieldRating;
    private int awayDefenceRating;
    private ArrayList<String> homeScorers;
    private ArrayList<String> awayScorers;
    private ArrayList<String> homeBookings;
    private ArrayList<String> awayBookings;
    private ArrayList<String> matchCommentary;

    /**
     * Builds a blank match. Counters start at zero, every list and map is a new empty instance,
     * and all 50 formation-slot flags are Boolean.FALSE, so the unboxing in setLineup,
     * resetPairings and substituteInSlot meets a value rather than null. Tactics start at the
     * midpoint 50 with passing style and marking at 1, each side has three substitutions left, and
     * both formations are code 13. The six-argument constructor further down runs none of this.
     */
    public MatchState() {
        firstHalf = true;
        homeGoals = 0;
        awayGoals = 0;
        homeGoalEvent = false;
        awayGoalEvent = false;
        halfTimeReached = false;
        fullTimeReached = false;
        // getHomeScorers and getAwayScorers hand out these same list objects, not copies.
        homeScorerIds = new ArrayList<>();
        awayScorerIds = new ArrayList<>();
        homeGoalMinutes = new ArrayList<>();
        awayGoalMinutes = new ArrayList<>();
        homeYellowCards = 0;
        awayYellowCards = 0;
        homeTeamName = "";
        awayTeamName = "";
        homeScorersText = "";
        awayScorersText = "";
        homeRedCards = 0;
        awayRedCards = 0;
        homeFouls = 0;
        awayFouls = 0;
        homeCorners = 0;
        awayCorners = 0;
        homeOffsides = 0;
        awayOffsides = 0;
        homeCardsText = "";
        awayCardsText = "";
        homePenalty = false;
        awayPenalty = false;
        homeFreeKick = false;
        awayFreeKick = false;
        homeCorner = false;
        awayCorner = false;
        homeInjury = false;
        awayInjury = false;
        homeRedCard = false;
        awayRedCard = false;
        homeYellowCard = false;
        awayYellowCard = false;
        homeOffside = false;
        awayOffside = false;
        homeCanSubstitute = true;
        awayCanSubstitute = true;
        extraTime = false;
        defaultFormation = 13;
        currentMinute = 0;
        homeLineupIds = new ArrayList<>();
        awayLineupIds = new ArrayList<>();
        homeBenchIds = new ArrayList<>();
        awayBenchIds = new ArrayList<>();
        homePositions = new ArrayList<>();
        awayPositions = new ArrayList<>();
        homeSubbedOutIds = new ArrayList<>();
        awaySubbedOutIds = new ArrayList<>();
        homeSubsUsed = 0;
        homeInjuries = 0;
        homeSentOffCount = 0;
        // One shared Boolean.FALSE instance. Assigning a flag later replaces the reference, so
        // sharing it here links no two flags.
        Boolean off = Boolean.FALSE;
        // setLineup reads formationSlotN for cell N + 1, one cell per flag. resetPairings and the
        // rebuild in substituteInSlot read only some of these flags, each as a mirrored pair of
        // cells.
        formationSlot0 = off;
        formationSlot1 = off;
        formationSlot2 = off;
        formationSlot3 = off;
        formationSlot4 = off;
        formationSlot5 = off;
        formationSlot6 = off;
        formationSlot7 = off;
        formationSlot8 = off;
        formationSlot9 = off;
        formationSlot10 = off;
        formationSlot11 = off;
        formationSlot12 = off;
        formationSlot13 = off;
        formationSlot14 = off;
        formationSlot15 = off;
        formationSlot16 = off;
        formationSlot17 = off;
        formationSlot18 = off;
        formationSlot19 = off;
        formationSlot20 = off;
        formationSlot21 = off;
        formationSlot22 = off;
        formationSlot23 = off;
        formationSlot24 = off;
        homeMentality = 0;
        homePressing = 50;
        homeTempo = 50;
        homePassingStyle = 1;
        homeWidth = 50;
        homeMarking = 1;
        homeLineHeight = 4;
        homeOffsideTrap = false;
        homeCounterAttack = false;
        homePlayersById = new HashMap<>();
        homeSquad = new ArrayList<>();
        // homeSubsLeft bounds the number of rolls in tryAddSub, and substituteInSlot lowers it by
        // one per change. awaySubsLeft below does the same for the away side.
        homeSubsLeft = 3;
        homeChances = 0;
        homeSaves = 0;
        homeGoalkeeperIds = new ArrayList<>();
        homeDefenderIds = new ArrayList<>();
        homeMidfielderIds = new ArrayList<>();
        homeForwardIds = new ArrayList<>();
        homeInjuredIds = new ArrayList<>();
        homeBookedIds = new ArrayList<>();
        awaySubsUsed = 0;
        awayInjuries = 0;
        awaySentOffCount = 0;
        awaySlot0 = off;
        awaySlot1 = off;
        awaySlot2 = off;
        awaySlot3 = off;
        awaySlot4 = off;
        awaySlot5 = off;
        awaySlot6 = off;
        awaySlot7 = off;
        awaySlot8 = off;
        awaySlot9 = off;
        awaySlot10 = off;
        awaySlot11 = off;
        awaySlot12 = off;
        awaySlot13 = off;
        awaySlot14 = off;
        awaySlot15 = off;
        awaySlot16 = off;
        awaySlot17 = off;
        awaySlot18 = off;
        awaySlot19 = off;
        awaySlot20 = off;
        awaySlot21 = off;
        awaySlot22 = off;
        awaySlot23 = off;
        awaySlot24 = off;
        awayMentality = 0;
        awayPressing = 50;
        awayTempo = 50;
        awayPassingStyle = 1;
        awayWidth = 50;
        awayAggression = 50;
        awayMarking = 1;
        awayOffsideTrap = false;
        awayCounterAttack = false;
        awayPlayersById = new HashMap<>();
        awaySquad = new ArrayList<>();
        awaySubsLeft = 3;
        awayChances = 0;
        awaySaves = 0;
        awayGoalkeeperIds = new ArrayList<>();
        awayDefenderIds = new ArrayList<>();
        awayMidfielderIds = new ArrayList<>();
        awayForwardIds = new ArrayList<>();
        awayInjuredIds = new ArrayList<>();
        awayBookedIds = new ArrayList<>();
        homePasses = 0;
        awayPasses = 0;
        homeCompletedPasses = 0;
        awayCompletedPasses = 0;
        homeTackles = 0;
        awayTackles = 0;
        homeShots = 0;
        awayShots = 0;
        homeShotsOnTarget = 0;
        awayShotsOnTarget = 0;
        homeCornersWon = 0;
        awayCornersWon = 0;
        homePossession = 0.0;
        awayPossession = 0.0;
        homePlayerRatings = new HashMap<>();
        awayPlayerRatings = new HashMap<>();
        homePlayerFitness = new HashMap<>();
        awayPlayerFitness = new HashMap<>();
        homePlayerForm = new HashMap<>();
        awayPlayerForm = new HashMap<>();
        homePlayerMorale = new HashMap<>();
        awayPlayerMorale = new HashMap<>();
        showEvents = true;
        commentary = "";
        speed = 0;
        paused = false;
        skipped = false;
        homeFormation = 13;
        awayFormation = 13;
        formationChanges = 0;
        homeAttackStrength = 0.0;
        awayAttackStrength = 0.0;
        homeMidfieldStrength = 0.0;
        awayMidfieldStrength = 0.0;
        homeDefenseStrength = 0.0;
        awayDefenseStrength = 0.0;
        homeGoalkeeperStrength = 0.0;
        awayGoalkeeperStrength = 0.0;
        homeLeftStrength = 0.0;
        awayLeftStrength = 0.0;
        homeRightStrength = 0.0;
        awayRightStrength = 0.0;
        homeGoalChances = 0;
        awayGoalChances = 0;
        homeFreeKicks = 0;
        awayFreeKicks = 0;
        homePenalties = 0;
        awayPenalties = 0;
        homeCrosses = 0;
        awayCrosses = 0;
        homeHeaders = 0;
        awayHeaders = 0;
        homeLongShots = 0;
        awayLongShots = 0;
        homeDribbles = 0;
        awayDribbles = 0;
        homeInterceptions = 0;
        awayInterceptions = 0;
        homeClearances = 0;
        awayClearances = 0;
        homeBlocks = 0;
        awayBlocks = 0;
        homeThrowIns = 0;
        awayThrowIns = 0;
        homeGoalKicks = 0;
        awayGoalKicks = 0;
        homeWoodwork = 0;
        awayWoodwork = 0;
        homeCounterAttacks = 0;
        awayCounterAttacks = 0;
        homeKeyPasses = 0;
        awayKeyPasses = 0;
        lastEventMinute = 0;
        homeEventTexts = new ArrayList<>();
        awayEventTexts = new ArrayList<>();
        matchEventTexts = new ArrayList<>();
        homeCardTexts = new ArrayList<>();
        awayCardTexts = new ArrayList<>();
        substitutionTexts = new ArrayList<>();
    }

    /**
     * Brings a substitute on for the player at key slotIdx of the given side and, when one is
     * found, rebuilds that side's whole lineup and bench. A bench player of position 1, 2 or 3
     * qualifies while the lineup holds no more players of that position than its limit; keepers
     * (position 0) never qualify. A substituteWeight from -2 to 2 picks the highest
     * dribbling-to-overall ratio, and any other weight picks the lowest dribbling-to-energy ratio.
     * cardShown tells the caller whether a change was made. context is not read.
     */
    protected void substituteInSlot(boolean isHome, int slotIdx, int substituteWeight, int playerIdx, Context context) {
        if (isHome) {
            // Index into activePlayers of the chosen substitute; -1 means that no one qualified.
            int bestSlot = -1;
            // The limits are the filled-cell counts that setLineup, resetPairings and the rebuild
            // below leave in backSlotLimit, awayPlayers and attackSlotLimit: the back row, the
            // middle rows (cells 6 to 20) and the attack row.
            int backLimit = backSlotLimit;
            int midLimit = awayPlayers;
            int attackLimit = attackSlotLimit;
            // Counts of the current lineup by position index, taken before any candidate is
            // examined. Keepers (index 0) and any other index are not counted.
            int backCount = 0;
            int midCount = 0;
            int attackCount = 0;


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

            // Weights from -2 to 2 take the ratio-maximising search. Both sub-branches below run
            // the same code, so the sign of the weight does not change the pick.
            if (substituteWeight > -3 && substituteWeight < 3) {
                if (substituteWeight <= 0) {
                    double ratio;
                    // Because the best ratio starts at 0, a candidate needs a positive ratio to be
                    // chosen. If every ratio is 0 or less, bestSlot stays -1 and nothing changes.
                    double bestRatio = 0;


                    for (int a = 0; a < activePlayers.size(); a++) {

                        if (activePlayers.get(a).getPositionIndex() > 0) {

                            if (activePlayers.get(a).getPositionIndex() == 1) {

                                // The test is strictly below limit + 1, so a defender may come on
                                // while the lineup holds at most limit defenders. Example: with a
                                // limit of 4 and 4 defenders on, 4 < 5 allows it; with 5 on, 5 < 5
                                // rules it out.
                                if (backCount < backLimit + 1) {
                                    ratio = activePlayers.get(a).getDribblingValue() / activePlayers.get(a).getOverallRating();

                                    // The strict comparison keeps the earliest bench entry on a
                                    // tie.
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
                // Weights of 3 or more, or -3 or less, look for the lowest dribbling-to-energy
                // ratio. Starting at 1000 means a candidate is taken only with a ratio below 1000.
                double ratio;
                double bestRatio = 1000;


                for (int a = 0; a < activePlayers.size(); a++) {

                    if (activePlayers.get(a).getPositionIndex() > 0) {

                        if (activePlayers.get(a).getPositionIndex() == 1) {

                            if (backCount < backLimit + 1) {
                                // Energy is the divisor here instead of overall rating, and the
                                // smaller ratio wins.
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

            // Only a found candidate changes anything. Otherwise the lineup, bench and counters
            // stay as they were and cardShown goes false.
            if (bestSlot != -1) {
                cardShown = true;
                // The forms of the incoming and outgoing players go to benchIdsA and benchIdsB,
                // and their names to homeIncomingNames and homeOutgoingNames. All four are
                // appended together here, and benchIdsC gets playerIdx.
                benchIdsA.add(activePlayers.get(bestSlot).getForm());
                benchIdsB.add(homePlayers.get(slotIdx).getForm());
                homeIncomingNames.add(activePlayers.get(bestSlot).getName());
                homeOutgoingNames.add(homePlayers.get(slotIdx).getName());
                // HashMap.remove with an int argument boxes it to a key, so this drops the entry
                // at slotIdx. The list removal further down is by index instead.
                homePlayers.remove(slotIdx);
                // The outgoing player is not added to activePlayers, so no later call of this
                // method can bring him back on.
                homePlayers.put(slotIdx, activePlayers.get(bestSlot));

                // The list shrinks by one here, and homeSubsLeft is decremented by hand next to it.
                activePlayers.remove(bestSlot);
                homeSubsLeft--;
                homeSubsUsed++;
                benchIdsC.add(playerIdx);
                // resetPairings recomputes both sides' cell counts and contributions from the new
                // lineup. The rebuild below then clears the home values again and refills them.
                resetPairings();
            } else {
                cardShown = false;
            }
        } else {

            // Away mirror of the home branch: altBench is the bench, awayPlayers2 the lineup, and
            // the alt*SlotLimit fields the row limits.
            int bestSlot = -1;
            int backLimit = altBackSlotLimit;
            int midLimit = altMidSlotLimit;
            int attackLimit = altAttackSlotLimit;
            int backCount = 0;
            int midCount = 0;
            int attackCount = 0;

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

            // Same weight split as the home side: -2 to 2 maximises dribbling over overall rating,
            // and anything else minimises dribbling over energy.
            if (substituteWeight > -3 && substituteWeight < 3) {

                if (substituteWeight <= 0) {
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
                // The energy-ratio search starts at 1000, as on the home side.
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
                // ageGroupIds and altOutgoingIds receive the forms of the incoming and outgoing
                // away players, and altIncomingNames and altOutgoingNames their names. All four
                // grow together, so one index across them describes one change.
                ageGroupIds.add(altBench.get(bestSlot).getForm());
                altOutgoingIds.add(awayPlayers2.get(slotIdx).getForm());
                altIncomingNames.add(altBench.get(bestSlot).getName());
                altOutgoingNames.add(awayPlayers2.get(slotIdx).getName());
                awayPlayers2.remove(slotIdx);
                awayPlayers2.put(slotIdx, altBench.get(bestSlot));
                // This removal is by index, and awaySubsLeft is decremented by hand alongside it.
                altBench.remove(bestSlot);
                awaySubsLeft--;
                awaySubsUsed++;
                // altChangedSlots records playerIdx for this change, as benchIdsC does for the
                // home side.
                altChangedSlots.add(playerIdx);
                resetPairings();
            } else {
                cardShown = false;
            }
        }

        // cardShown was written by this call in both branches above, so the rebuild runs only
        // after a substitute came on.
        if (cardShown) {
            // Each comparator sorts in descending order on one rating, so index 0 is always the
            // best remaining player for the cell being filled. The list is sorted again before
            // each fill because earlier fills removed players from it.
            Comparator<Player> comparator1 = (left, right) -> Double.compare(right.getKeeperRating(), left.getKeeperRating());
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
                // Every player now on the pitch, including the newcomer, goes into this list
                // before the map is cleared. The lineup is then dealt out afresh from it.
                ArrayList<Player> players = new ArrayList<>();
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    players.add(entry.getValue());
                }

                homePlayers.clear();


                // These counts are zeroed so that the fills below count the home rows from
                // scratch. The 30000.0 entries and the six sums are reset for
                // addPlayerContribution2 to rebuild, as resetPairings does.
                backSlotLimit = 0;
                awayPlayers = 0;
                attackSlotLimit = 0;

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


                // The player with the best keeper rating out of everyone, outfielders included,
                // takes key 0. An empty list throws here, and each pair below needs two players
                // left.
                Collections.sort(players, comparator1);

                /** goal keeper*/
                //0
                homePlayers.put(0, players.get(0));
                players.remove(0);

                /** back slots 1 to 5*/
                //1,5
                if (formationSlot0) {
                    // In this rebuild one flag fills a mirrored pair of cells: formationSlot0
                    // gives cells 1 and 5 to the two players best at interception.
                    Collections.sort(players, comparator3);
                    homePlayers.put(1, players.get(0));
                    homePlayers.put(5, players.get(1));

                    addPlayerContribution2(1, players.get(0));
                    addPlayerContribution2(5, players.get(1));
                    // Removing index 0 twice drops both players just placed, because the first
                    // removal shifts the second one into index 0.
                    players.remove(0);
                    players.remove(0);
                    // Two cells are filled, so the back count rises by two. The substitute search
                    // above reads these counts as its limits.
                    backSlotLimit++;
                    backSlotLimit++;
                }

                //2,4
                if (formationSlot1) {
                    // formationSlot1: cells 2 and 4 go to the two best by reflexes rating.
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
                if (formationSlot2) {
                    // formationSlot2: the centre cell 3 alone goes to the best by reflexes rating.
                    Collections.sort(players, comparator2);
                    homePlayers.put(3, players.get(0));

                    addPlayerContribution2(3, players.get(0));
                    players.remove(0);
                    backSlotLimit++;
                }

                /** middle slots 6 to 10*/
                //6,10
                if (formationSlot5) {
                    // Middle rows start here. formationSlot5 gives cells 6 and 10 to the best
                    // finishers, and each filled cell adds one to awayPlayers, the home middle
                    // count.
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
                if (formationSlot6) {
                    // formationSlot6: cells 7 and 9 go to the two best by pace.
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
                if (formationSlot7) {
                    // formationSlot7: cell 8 goes to the best by pace.
                    Collections.sort(players, comparator6);
                    homePlayers.put(8, players.get(0));

                    addPlayerContribution2(8, players.get(0));
                    players.remove(0);
                    awayPlayers++;
                }

                /** middle slots 11 to 15*/
                //11,15
                if (formationSlot10) {
                    // formationSlot10: cells 11 and 15 go to the two best at crossing.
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
                if (formationSlot11) {
                    // formationSlot11: cells 12 and 14 go to the two best by aerial rating.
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
                if (formationSlot12) {
                    // formationSlot12: cell 13 goes to the best by aerial rating.
                    Collections.sort(players, comparator5);
                    homePlayers.put(13, players.get(0));

                    addPlayerContribution2(13, players.get(0));
                    players.remove(0);
                    awayPlayers++;
                }


                /** middle slots 16 to 20*/
                //16,20
                if (formationSlot15) {
                    // formationSlot15: cells 16 and 20 go to the two best passers.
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
                if (formationSlot16) {
                    // formationSlot16: cells 17 and 19 go to the two best by marking rating.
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
                if (formationSlot17) {
                    // formationSlot17: cell 18 goes to the best by marking rating.
                    Collections.sort(players, comparator4);
                    homePlayers.put(18, players.get(0));

                    addPlayerContribution2(18, players.get(0));
                    players.remove(0);
                    awayPlayers++;
                }

                /** attack slots 21 to 25*/
                //21,25
                if (formationSlot20) {
                    // Attack row: formationSlot20 gives cells 21 and 25 to the two best free-kick
                    // takers and adds two to attackSlotLimit.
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
                if (formationSlot21) {
                    // formationSlot21: cells 22 and 24 go to the two best by long-shot rating.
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
                if (formationSlot22) {
                    // formationSlot22: cell 23 goes to the best by long-shot rating.
                    Collections.sort(players, comparator10);
                    homePlayers.put(23, players.get(0));

                    addPlayerContribution2(23, players.get(0));
                    players.remove(0);
                    attackSlotLimit++;
                }
                // Whoever the flags left unplaced is sorted by overall rating, best first, so the
                // bench fills with the strongest leftovers first.
                Collections.sort(players, comparator12);

                // Number of keepers added to the bench so far from these leftovers.
                int benchGoalkeeperA = 0;

                for (int b = 0; b < players.size(); b++) {
                    if (players.get(b).getPositionIndex() == 0) {
                        // This test must run before the == 0 test. The first keeper fails it with
                        // a count of 0 and is then added exactly once by the test below. With the
                        // order swapped, that keeper would be added twice whenever fewer than
                        // seven leftovers remain. Later keepers join only while the leftover list,
                        // not the bench, has fewer than seven players.
                        if (benchGoalkeeperA >= 1 && players.size() < 7) {
                            activePlayers.add(players.get(b));
                            benchGoalkeeperA++;
                        }
                        // The first leftover keeper always joins, even a bench that already holds
                        // seven.
                        if (benchGoalkeeperA == 0) {
                            activePlayers.add(players.get(b));
                            benchGoalkeeperA++;
                        }
                    } else {
                        // Outfield leftovers join only while the bench has fewer than seven
                        // entries, counting players already on it.
                        if (activePlayers.size() < 7) {
                            activePlayers.add(players.get(b));
                        }
                    }
                }
                // A raw Comparator with casts that orders by position index ascending: keepers (0)
                // first, then 1, 2 and 3. Subtraction cannot overflow for these small indices.
                Comparator<Player> playerComparator = new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        Player p1 = (Player) o1;
                        Player p2 = (Player) o2;
                        return p1.getPositionIndex() - p2.getPositionIndex();
                    }
                };
                // Collections.sort is stable, so players of the same position keep their current
                // bench order.
                Collections.sort(activePlayers, playerComparator);
            } else {



                // Away rebuild: the same steps on awayPlayers2 and altBench, using the awaySlot
                // flags, addPlayerContribution and the alt* counters.
                ArrayList<Player> players = new ArrayList<>();
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    players.add(entry.getValue());
                }

                awayPlayers2.clear();

                altBackSlotLimit = 0;
                altMidSlotLimit = 0;
                altAttackSlotLimit = 0;

                for (int a = 1; a <= 25; a++) {
                    // slotGroupA to slotGroupD and altRating1 to altRating6 are the away
                    // counterparts of the values reset on the home side.
                    slotGroupA.put(a, 30000.0);
                    slotGroupB.put(a, 30000.0);
                    slotGroupC.put(a, 30000.0);
                    slotGroupD.put(a, 30000.0);
                }

                altRating1 = 0;
                altRating2 = 0;
                altRating3 = 0;
                altRating4 = 0;
                altRating5 = 0;
                altRating6 = 0;


                // Key 0 again goes to the best keeper rating among everyone in the list.
                Collections.sort(players, comparator1);

                /** goal keeper*/
                //0
                awayPlayers2.put(0, players.get(0));
                players.remove(0);

                /** back slots 1 to 5*/
                //1,5
                if (awaySlot0) {
                    // awaySlot0 fills cells 1 and 5 by interception. The remaining flags follow
                    // the home pattern, flag for flag and rating for rating.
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
                if (awaySlot1) {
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
                if (awaySlot2) {
                    Collections.sort(players, comparator2);
                    awayPlayers2.put(3, players.get(0));

                    addPlayerContribution(3, players.get(0));
                    players.remove(0);
                    altBackSlotLimit++;
                }

                /** middle slots 6 to 10*/
                //6,10
                if (awaySlot5) {
                    // awaySlot5: cells 6 and 10 go to the best finishers, each cell adding one to
                    // altMidSlotLimit.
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
                if (awaySlot6) {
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
                if (awaySlot7) {
                    Collections.sort(players, comparator6);
                    awayPlayers2.put(8, players.get(0));

                    addPlayerContribution(8, players.get(0));
                    players.remove(0);
                    altMidSlotLimit++;
                }

                /** middle slots 11 to 15*/
                //11,15
                if (awaySlot10) {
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
                if (awaySlot11) {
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
                if (awaySlot12) {
                    Collections.sort(players, comparator5);
                    awayPlayers2.put(13, players.get(0));

                    addPlayerContribution(13, players.get(0));
                    players.remove(0);
                    altMidSlotLimit++;
                }


                /** middle slots 16 to 20*/
                //16,20
                if (awaySlot15) {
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
                if (awaySlot16) {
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
                if (awaySlot17) {
                    Collections.sort(players, comparator4);
                    awayPlayers2.put(18, players.get(0));

                    addPlayerContribution(18, players.get(0));
                    players.remove(0);
                    altMidSlotLimit++;
                }

                /** attack slots 21 to 25*/
                //21,25
                if (awaySlot20) {
                    // awaySlot20: cells 21 and 25 go to the best free-kick takers, each adding one
                    // to altAttackSlotLimit.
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
                if (awaySlot21) {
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
                if (awaySlot22) {
                    Collections.sort(players, comparator10);
                    awayPlayers2.put(23, players.get(0));

                    addPlayerContribution(23, players.get(0));
                    players.remove(0);
                    altAttackSlotLimit++;
                }
                // The leftovers are sorted by overall rating, best first, as on the home side.
                Collections.sort(players, comparator12);

                int benchGoalkeeperB = 0;

                for (int b = 0; b < players.size(); b++) {
                    if (players.get(b).getPositionIndex() == 0) {
                        // Same order rule as on the home bench: the >= 1 test runs before the == 0
                        // test, so the first keeper is added once.
                        if (benchGoalkeeperB >= 1 && players.size() < 7) {
                            altBench.add(players.get(b));
                            benchGoalkeeperB++;
                        }
                        if (benchGoalkeeperB == 0) {
                            altBench.add(players.get(b));
                            benchGoalkeeperB++;
                        }
                    } else {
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
                // A stable sort by position index puts keepers first on the away bench.
                Collections.sort(altBench, playerComparator);
            }
        }
    }

    // Random value scaled by one of three ranges (7, 18.5 or 45)
    private double rollRandomBonus() {
        // r picks one of three scales, and r2, uniform in [0.5, 1), sets how much of that scale is
        // used. r below 0.4 (40% of calls) gives 3.5 to 7, r above 0.7 (30%) gives 22.5 to 45, and
        // the remaining 30% give 9.25 to 18.5. Example: r 0.5 and r2 0.8 fall in the middle band
        // and return 14.8.
        double r = Math.random();
        double r2 = (Math.random() / 2) + 0.5;

        if (r < 0.4) {
            return r2 * 7;
        } else if (r > 0.7) {
            return r2 * 45;
        }
        return r2 * 18.5;
    }

    // Accumulate home and away roster totals
    private void accumulateSquadStats() {
        // Adds the stats of each outfield player (key above 0) who is not excluded to the running
        // totals, one loop per side. Nothing is zeroed first, so each call adds on top of what the
        // totals already hold.
        boolean excluded;
        for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
            excluded = false;
            // A player counts as excluded when his getForm value appears in excludedIds. The scan
            // goes on to the end of the list even after a match.
            for (int x = 0; x < excludedIds.size(); x++) {
                if (excludedIds.get(x) == entry.getValue().getForm()) {
                    excluded = true;
                }
            }
            // Key 0, the keeper, is left out of every total.
            if (entry.getKey() > 0 && !excluded) {
                // tempoLevel, which getHomeStartCount returns, totals getSquadNumber. Each of the
                // other lines totals one getter into one field.
                tempoLevel += entry.getValue().getSquadNumber();
                homeReserveCount += entry.getValue().getValue();
                goalsCount += entry.getValue().getTackling();
                yellowCards += entry.getValue().getMarking();
                homeSumStamina += entry.getValue().getPassing2();
                awayDefScore += entry.getValue().getDefending();
                averageRating += entry.getValue().getEnergy();
                awayFouls2 += entry.getValue().getShooting();
                awayMidScore += entry.getValue().getPassing();
            }
        }

        for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
            excluded = false;
            // Away players are checked against excludedIdsAlt.
            for (int x = 0; x < excludedIdsAlt.size(); x++) {
                if (excludedIdsAlt.get(x) == entry.getValue().getForm()) {
                    excluded = true;
                }
            }
            if (entry.getKey() > 0 && !excluded) {
                // For the away side, awayAttackScore totals getSquadNumber and awayOverall totals
                // getPassing.
                awayAttackScore += entry.getValue().getSquadNumber();
                awayRedCount += entry.getValue().getValue();
                assistsCount += entry.getValue().getTackling();
                redCards += entry.getValue().getMarking();
                awaySumStamina += entry.getValue().getPassing2();
                awayDefendingTotal += entry.getValue().getDefending();
                averageRating2 += entry.getValue().getEnergy();
                awaySumAgility += entry.getValue().getShooting();
                awayOverall += entry.getValue().getPassing();
            }
        }
    }

    // Small bonus derived from the rating of the side in possession
    private double computeFatigueFactor() {
        // Undoes the scaling at the end of calculateTeamStrengths: (factor - 0.97) * 1666.6 gives
        // back the side's rating total divided by 11. Example: a factor of 1.0 gives 0.03 *
        // 1666.6, about 50.
        double fatigueRating = homeHasBall ? homeStrengthFactor : awayStrengthFactor;
        double value = (fatigueRating - 0.97) * 1666.6;

        // The side's switch (autoPlay for home, active for away, the latter written by
        // setHalfTime) chooses between that value over 1650 and a flat 0.01. Example: 50 over 1650
        // is about 0.030, so the switch adds about three points to the attack chance.
        return (homeHasBall ? autoPlay : active) ? value / 1650 : 0.01;
    }

    // Event outcome picker (returns 1..3)
    private int pickEventOutcome() {
        // Draws one roll and maps it to 1, 2 or 3 using the attacking level of the side in
        // possession. Higher levels make 1 and 2 likelier.
        double r = Math.random();
        double attackBonus = this.attackBonus;
        double awayAttackLevel = this.awayAttack;

        // Pulls the pair into the range 50 to 120 in steps of 10, working on local copies so the
        // fields are untouched. A value drops only while it is at least 20, so this loop ends.
        // Example: 90 and 50 sum to 140; one pass lowers them to 80 and 40, and their sum of 120
        // ends the loop.
        while (attackBonus + awayAttackLevel > 120) {
            if (attackBonus >= 20) {
                attackBonus -= 10;
            }
            if (awayAttackLevel >= 20) {
                awayAttackLevel -= 10;
            }
        }
        // Raising works the same way, and a value rises only while it is at most 80. Example: 10
        // and 20 sum to 30; one pass makes them 20 and 30, and their sum of 50 ends the loop.
        while (attackBonus + awayAttackLevel < 50) {
            if (attackBonus <= 80) {
                attackBonus += 10;
            }
            if (awayAttackLevel <= 80) {
                awayAttackLevel += 10;
            }
        }

        boolean homeHasBall = this.homeHasBall;
        // Comparisons whose results are never used
        if (homeHasBall) {
            if (attackBonus <= 30) {
                if (!(r < 0.1)) {
                    int cmp = r > 0.8 ? 1 : r == 0.8 ? 0 : -1;
                }
            } else if (attackBonus <= 50) {
                if (!(r < 0.14)) {
                    int cmp = r > 0.75 ? 1 : r == 0.75 ? 0 : -1;
                }
            } else if (attackBonus <= 70 ? !(r < 0.17) : !(r < 0.2)) {
                int cmp = r > 0.7 ? 1 : r == 0.7 ? 0 : -1;
            }
        } else if (awayAttackLevel <= 30) {
            if (!(r < 0.1)) {
                int cmp = r > 0.8 ? 1 : r == 0.8 ? 0 : -1;
            }
        } else if (awayAttackLevel <= 50) {
            if (!(r < 0.14)) {
                int cmp = r > 0.75 ? 1 : r == 0.75 ? 0 : -1;
            }
        } else if (awayAttackLevel <= 70 ? !(r < 0.17) : !(r < 0.2)) {
            int cmp = r > 0.7 ? 1 : r == 0.7 ? 0 : -1;
        }

        // Home bands: a level up to 30 gives 1 with probability 0.1, 2 with 0.2 and 3 with 0.7. Up
        // to 50 gives 0.14, 0.25 and 0.61; up to 70 gives 0.17, 0.3 and 0.53; above 70 gives 0.2,
        // 0.3 and 0.5. Example: attackBonus 80 after clamping with a roll of 0.75 returns 2.
        if (homeHasBall) {
            if (attackBonus <= 30) return r < 0.1 ? 1 : r > 0.8 ? 2 : 3;
            if (attackBonus <= 50) return r < 0.14 ? 1 : r > 0.75 ? 2 : 3;
            if (attackBonus <= 70) return r < 0.17 ? 1 : r > 0.7 ? 2 : 3;
            return r < 0.2 ? 1 : r > 0.7 ? 2 : 3;
        }
        // The away side uses the same bands on its clamped awayAttack level.
        if (awayAttackLevel <= 30) return r < 0.1 ? 1 : r > 0.8 ? 2 : 3;
        if (awayAttackLevel <= 50) return r < 0.14 ? 1 : r > 0.75 ? 2 : 3;
        if (awayAttackLevel <= 70) return r < 0.17 ? 1 : r > 0.7 ? 2 : 3;
        return r < 0.2 ? 1 : r > 0.7 ? 2 : 3;
    }

    // Resolves an attack; returns true when the roll falls below the computed chance
    private boolean resolveAttack(int playerKey) {
        double swap2 = 1.0;

        // One roll decides the whole attack. Below startHit it scores; from startHit up to
        // startHit + 0.33 it is a near miss; above that nothing is recorded.
        double r = Math.random();
        double startHit = 0;
        double ratioOfTackAve = 0;
        double num1Sec = 0;
        double num1Def = 0;
        double num2 = 0;

        // partnerKey is a key in the attacking side's map and selectedIndex a key in the defending
        // side's map. Both are drawn before the side is checked, even when playerKey is 0.
        int partnerKey = pickCandidate(playerKey);
        int selectedIndex = pickWeightedIndex();
        String rosterCode = "";

        // A real attacker needs a key above 0. Key 0 (the keeper) or below falls through to the
        // neutral values further down.
        if (homeHasBall && playerKey > 0) {
            rosterCode = homePlayers.get(playerKey).getName();
            lastPlayerName = homePlayers.get(partnerKey).getName();
            lastPlayerId = partnerKey;
            // attackLevel from the last pass weights the partner's edge: level 3, the longest
            // pass, scales it to 0.7, level 1 to 1.3, and level 2 leaves it at 1.
            double ageGroupRating = 1;
            if (attackLevel == 3) {
                ageGroupRating = 0.7;
            }
            if (attackLevel == 1) {
                ageGroupRating = 1.3;
            }
            // The edge is the partner's marking squared over the defender's tackling squared plus
            // his shooting times passing. In double arithmetic a zero denominator yields Infinity
            // or NaN.
            double startAthleteMarkerStats = homePlayers.get(partnerKey).getMarking() * homePlayers.get(partnerKey).getMarking();
            double awayGoalie1 = awayPlayers2.get(selectedIndex).getTackling() * awayPlayers2.get(selectedIndex).getTackling();
            double awayDefend1 = awayPlayers2.get(selectedIndex).getShooting() * awayPlayers2.get(selectedIndex).getPassing();
            double ratioOfTackDefend = startAthleteMarkerStats / (awayGoalie1 + (awayDefend1));
            ratioOfTackAve = ageGroupRating * ratioOfTackDefend;

            // num1Sec weights the attacker's squared finishing by 5, morale by 2.4, composure by
            // 1.05 and passing value by 0.65, so finishing dominates it.
            num1Sec = ((homePlayers.get(playerKey).getFinishing() * 5.0 * (homePlayers.get(playerKey).getFinishing())) + (homePlayers.get(playerKey).getMorale() * 2.4 * (homePlayers.get(playerKey).getMorale())) + (homePlayers.get(playerKey).getComposure() * 1.050 * (homePlayers.get(playerKey).getComposure())) + (homePlayers.get(playerKey).getPassingValue() * 0.65 * (homePlayers.get(playerKey).getPassingValue())));
            // num1Def is built from the defending keeper at key 0: reflexes squared times 3,
            // sharpness squared times 1.85 and handling squared times 2.5.
            num1Def = (awayPlayers2.get(0).getKeeperReflexesValue() * 3.0 * (awayPlayers2.get(0).getKeeperReflexesValue())) + (awayPlayers2.get(0).getSharpness() * 1.85 * (awayPlayers2.get(0).getSharpness())) + ((awayPlayers2.get(0).getHandling() * 2.50) * (awayPlayers2.get(0).getHandling()));

        } else {
            if (!homeHasBall && playerKey > 0) {
                rosterCode = awayPlayers2.get(playerKey).getName();
                lastPlayerName = awayPlayers2.get(partnerKey).getName();
                lastPlayerId = partnerKey;
                double ageGroupRating = 1;
                if (attackLevel == 3) {
                    ageGroupRating = 0.7;
                }
                if (attackLevel == 1) {
                    ageGroupRating = 1.3;
                }
                double startAthleteMarkerStats = awayPlayers2.get(partnerKey).getMarking() * awayPlayers2.get(partnerKey).getMarking();
                double awayGoalie = homePlayers.get(selectedIndex).getTackling() * homePlayers.get(selectedIndex).getTackling();
                double awayDefend = homePlayers.get(selectedIndex).getShooting() * homePlayers.get(selectedIndex).getPassing();
                double ratioOfTackDefend = startAthleteMarkerStats / (awayGoalie + (awayDefend));
                ratioOfTackAve = ageGroupRating * ratioOfTackDefend;

                num1Sec = ((awayPlayers2.get(playerKey).getFinishing() * 5.0 * (awayPlayers2.get(playerKey).getFinishing())) + (awayPlayers2.get(playerKey).getMorale() * 2.4 * (awayPlayers2.get(playerKey).getMorale())) + (awayPlayers2.get(playerKey).getComposure() * 1.050 * (awayPlayers2.get(playerKey).getComposure())) + (awayPlayers2.get(playerKey).getPassingValue() * 0.65 * (awayPlayers2.get(playerKey).getPassingValue())));
                num1Def = (homePlayers.get(0).getKeeperReflexesValue() * 3.0 * (homePlayers.get(0).getKeeperReflexesValue())) + ((homePlayers.get(0).getSharpness()) * 1.85 * (homePlayers.get(0).getSharpness())) + (homePlayers.get(0).getHandling() * 2.50 * (homePlayers.get(0).getHandling()));
            } else {
                // With no attacker on the pitch (playerKey 0 or less), every term is 1 and no name
                // is recorded, so a near miss leaves awayRosterCode empty.
                rosterCode = "";
                ratioOfTackAve = 1.0;
                num1Sec = 1.0;
                num1Def = 1.0;
            }
        }

        // Scales the two sums with fixed constants so they can be compared; adjustedHit weighs
        // 0.35 and adjustedDefend 0.15 of their scaled sums.
        double adjustedHit = (num1Sec * 680 / 66645) * 0.35;
        double adjustedDefend = (num1Def * 970 / 96050) * 0.15;
        // num2 adds a share of the partner's edge to the hit: adjustedHit * (0.7 + 0.225 *
        // ratioOfTackAve). Example: an edge of 1 gives adjustedHit * 0.925, and an edge of 0
        // leaves 70% of it.
        num2 = adjustedHit * 0.7 + ((adjustedHit) * (ratioOfTackAve * 0.75) * 0.3);
        // When shouldTriggerEvent returns true, startHit gets no fatigue bonus and starts from 0;
        // otherwise it starts from computeFatigueFactor.
        counterPressed = shouldTriggerEvent();


        if (counterPressed) {
            startHit = 0;
        } else {
            double swap = computeFatigueFactor();
            startHit = swap;
        }

        if (homeHasBall) {
            // Home attacks from cells 21 and up keep full weight. From any other cell swap2 is
            // 0.75, and because it is applied twice the attack term shrinks to 0.5625 of its
            // value.
            swap2 = ballPossessionTick >= 21 ? 1.0 : 0.75;

            // Attack term: num2 times the home strength factor squared and swap2 squared, times
            // 0.335 plus attackRatingA to the 0.4 over 10 plus the attack cells over 20. Example:
            // with attackRatingA 0 and two attack cells the multiplier is 0.335 + 0.1 = 0.435.
            // Within this branch the local named awayPlayers hides the int field of that name.
            double awayPlayers = ((num2 * homeStrengthFactor * swap2) * swap2 * homeStrengthFactor) * (0.335 + (Math.pow(attackRatingA, 0.4) / 10.00) + attackSlotLimit / 20.00);
            // This local altBackSlotLimit, the defence term, hides the field of the same name, so
            // the next line multiplies this double by the altMidSlotLimit field.
            double altBackSlotLimit = adjustedDefend * awayStrengthFactor * awayStrengthFactor;
            // Tactical cover adds the defending side's structure: a base from ageLimit, times the
            // defence term times the away middle cells over 8, plus 0.75, all scaled by altRating1
            // * 0.0912 + altRating2 * 0.0456. With both ratings at 0 the cover is 0 whatever the
            // rest.
            double tacticalCover = ((Math.pow((200 - (ageLimit * 2.0)), 0.80) / 40.00) * ((double) altBackSlotLimit * altMidSlotLimit) * 1.000 / 8.00 + 0.75) * ((altRating1 * 0.0912) + (altRating2 * 0.0456));
            // The attack's share of all three terms, raised to 1.4, plus the starting bonus.
            // Example: an attack equal to the defence with no cover gives 0.5 to the power 1.4,
            // about 0.379.
            startHit = Math.pow(awayPlayers / (awayPlayers + altBackSlotLimit + tacticalCover), 1.4) + startHit;

            if (!allowFreeAgents) {
                startHit = startHit * 1.035;
            }
            // Capped at 0.75. At the cap, the 0.33 near-miss band lifts the window to 1.08, so
            // every roll lands in it.
            if (startHit > 0.75) {
                startHit = 0.75;
            }
            // Example with startHit 0.4: a roll of 0.3 is inside the window and below startHit, so
            // the method returns true. A roll of 0.6 is inside but above startHit, a near miss
            // that raises goalScored. A roll of 0.8 is outside and changes nothing.
            if (r < 0.33 + startHit) {
                if (r > startHit) {
                    goalScored = true;
                    awayRosterCode = rosterCode;
                }
                // Goals and near misses are both counted here, then split by cell: 22 to 24 into
                // awaySaves2 and any other cell into awayTacticalBonus.
                ++awayMidBonus;
                if (ballPossessionTick == 23 || ballPossessionTick == 24 || ballPossessionTick == 22) {
                    ++awaySaves2;
                } else {
                    ++awayTacticalBonus;
                }
            }
        } else {
            // Away attacks keep full weight from cells 5 and below, the away side's attacking end.
            swap2 = ballPossessionTick <= 5 ? 1.0 : 0.75;
            // Same shape as the home term, using the away factor. This local altMidSlotLimit, like
            // backSlotLimit on the next line, hides the field of that name.
            double altMidSlotLimit = ((num2 * awayStrengthFactor * swap2) * swap2 * awayStrengthFactor) * (0.335 + (Math.pow(ageLimit, 0.4) / 10.00) + altAttackSlotLimit / 20.00);
            double backSlotLimit = adjustedDefend * homeStrengthFactor * homeStrengthFactor;
            // Here backSlotLimit is the local home defence term and awayPlayers the int field, the
            // home middle cell count. The ratings used are awayAttackFactor and awayDefRating.
            double tacticalCover = ((Math.pow((200 - (attackRatingA * 2.0)), 0.80) / 40.00) * ((double) backSlotLimit * awayPlayers) * 1.000 / 8.00 + 0.75) * ((awayAttackFactor * 0.0912) + (awayDefRating * 0.0456));
            startHit = Math.pow(altMidSlotLimit / (altMidSlotLimit + backSlotLimit + tacticalCover), 1.4) + startHit;
            if (!allowYouth) {
                startHit = startHit * 1.035;
            }
            if (startHit > 0.75) {
                startHit = 0.75;
            }

            // Away chances are split by cells 2 to 4 (awayChancesA) against every other cell
            // (awayChancesB).
            if (r < 0.33 + startHit) {
                if (r > startHit) {
                    goalScored = true;
                    awayRosterCode = rosterCode;
                }
                ++awayAttackCount;
                if (ballPossessionTick == 3 || ballPossessionTick == 4 || ballPossessionTick == 2) {
                    ++awayChancesA;
                } else {
                    ++awayChancesB;
                }
            }
        }
        // Same roll as above: true only when it fell below the final startHit.
        return r < startHit;
    }

    // Calculate team strength (decimal)
    public void calculateTeamStrengths() {
        // Both factors restart from 0 because the loops below add into them directly.
        homeStrengthFactor = 0;
        awayStrengthFactor = 0;
        boolean result;

        // Sum ratings of home players
        for (Map.Entry<Integer, Player> player : homePlayers.entrySet()) {

            result = true;

            // Exclude home players who are excluded from play
            for (int i = 0; i < excludedIds.size(); i++) {
                if (excludedIds.get(i) == player.getValue().getForm()) {
                    result = false;
                }
            }

            if (result) {
                homeStrengthFactor += player.getValue().getRating();

                // The key player counts extra
                if (bestOverallId == player.getValue().getForm()) {
                    // With both additions, the key player counts twice his rating plus five times
                    // his price. Example: rating 50 and price 2 add 50 + 50 + 10 = 110 in place of
                    // 50.
                    homeStrengthFactor += player.getValue().getRating() + player.getValue().getPrice() * 5;
                }
            }
        }

        // Sum ratings of away players
        for (Map.Entry<Integer, Player> player2 : awayPlayers2.entrySet()) {

            result = true;

            // Exclude away players who are excluded from play
            for (int i = 0; i < excludedIdsAlt.size(); i++) {
                if (excludedIdsAlt.get(i) == player2.getValue().getForm()) {
                    result = false;
                }
            }

            if (result) {
                awayStrengthFactor += player2.getValue().getRating();

                // The key player counts extra
                if (awayBestOverallId == player2.getValue().getForm()) {
                    awayStrengthFactor += player2.getValue().getRating() + player2.getValue().getPrice() * 5;
                }
            }
        }

        // Average over the 11 players and scale to a factor around 1
        homeStrengthFactor /= 11;
        awayStrengthFactor /= 11;
        // The divisor stays 11 whoever is excluded, so a side reduced to ten men gets a lower
        // factor. Example: eleven ratings of 50 sum to 550, 550 / 11 = 50, and 50 / 1666.6 + 0.97
        // is about 1.0000. With one of them excluded the sum is 500 and the factor about 0.9973.
        homeStrengthFactor = (homeStrengthFactor) / 1666.6 + 0.97;
        awayStrengthFactor = (awayStrengthFactor) / 1666.6 + 0.97;
    }

    public void setMatchPhase(int matchPhase) {
        this.homeFormationCount = matchPhase;
    }

    public int getPenaltyTakerIdAway() {
        return awayBestOverallId;
    }

    public ArrayList<Integer> getHomeSubbedOn() {
        // benchIds is the list that makeSubstitutions appends a home player's getForm to on each
        // lighter hit, so an id can appear twice.
        return benchIds;
    }

    public int getPenaltyTakerIdHome() {
        return bestOverallId;
    }

    public int getHomeRemaining() {
        return homeRemaining;
    }

    public boolean isFinished() {
        // Returns allowYouth, the flag that also decides whether resolveAttack gives the away side
        // its 1.035 multiplier.
        return allowYouth;
    }

    // Returns -1 when the roll succeeds, otherwise 0
    public int computeEvent(int matchMinute, int homeScore, int awayScore) {
        // The base chance depends on the tick. With home in possession, ticks up to 16 and tick 20
        // give 0. Ticks 17 to 19 give homeShooting*0.0045, so a rate of 50 gives 0.225. Ticks from
        // 22 up, except 25, give 0.6. The away side mirrors this: ticks 7 to 9 use awayShooting,
        // ticks 2 to 4 give 0.6, and every other tick gives 0.
        double random = Math.random();
        // Reads match state but changes none of it. It returns -1 when the roll lands below the
        // chance for the ball's cell, and 0 otherwise.
        double chance;
        if (homeHasBall) {
            if (ballPossessionTick < 16 || ballPossessionTick == 16 || ballPossessionTick == 20) {
                chance = 0.0;
            } else if (ballPossessionTick >= 21) {
                if (ballPossessionTick != 21 && ballPossessionTick != 25) {
                    chance = 0.6;
                } else {
                    chance = 0.0;
                }
            } else {
                // homeShooting comes from setShootingHome and is worth 0.0045 per point. A value
                // of 100 gives 0.45, and a sure chance would need 223 or more.
                chance = homeShooting * 0.0045;
            }
        } else {
            if (ballPossessionTick > 10 || ballPossessionTick == 6 || ballPossessionTick == 10) {
                chance = 0.0;
            } else if (ballPossessionTick <= 5) {
                if (ballPossessionTick != 1 && ballPossessionTick != 5) {
                    chance = 0.6;
                } else {
                    chance = 0.0;
                }
            } else {
                chance = awayShooting * 0.0045;
            }
        }

        // Late in the match, close scores force the roll in certain areas
        if (homeHasBall) {
            // Forced only for the side in possession when it trails by one or two goals after
            // minute 85 with the ball in its three central attacking cells: home in cells 22 to
            // 24, away in cells 2 to 4. Example: minute 88, score 0-1, home ball in cell 23 always
            // returns -1.
            if (homeScore - awayScore > -3 && homeScore - awayScore < 0 && matchMinute > 85
                    && ballPossessionTick > 21 && ballPossessionTick < 25) {
                chance = 1.0;
            }
        } else if (homeScore - awayScore > 0 && homeScore - awayScore < 3 && matchMinute > 85
                && ballPossessionTick < 5 && ballPossessionTick > 1) {
            chance = 1.0;
        }

        // Math.random never reaches 1, so a chance of 1.0 always passes and a chance of 0 never
        // does.
        if (random < chance) {
            return -1;
        }
        return 0;
    }

    public void setHalfTime(boolean halfTime) {
        // active is the switch that computeFatigueFactor reads for the away side's bonus.
        this.active = halfTime;
    }

    public int getAwayFormation() {
        return awayTacticChoice;
    }

    public int getHomeReserveCount() {
        return homeReserveCount;
    }

    public boolean isSubstitutionPending() {
        // cardShown is set by substituteInSlot according to whether a substitute came on, and
        // cleared by tryAddSub when none of its rolls hits.
        return cardShown;
    }

    public void setVenueCode(int venueCode) {
        fitnessLevel = venueCode;
    }

    public int getAwayPenalties() {
        return awayCounterLevel;
    }

    public int getAwayRemaining() {
        return awayRemaining;
    }

    // Rolls once per slot; if any roll hits, a player is selected for the event
    public void tryAddSub(boolean home, int playerIndex, int randomNum, Context context) {

        // Each remaining substitution gets one roll. playerIndex chooses which table of thresholds
        // randomNum is read against, and the home and away tables differ slightly. Any hit at all
        // hands over to selectPlayer once; the number of hits is not passed on.
        double random;

        int chance;
        if ((home)) {
            chance = 0;
            // There is one independent roll per bench slot. With homeSubsLeft 0 nothing is rolled,
            // chance stays 0 and no player is selected. For most indices a randomNum of 88 or more
            // matches no band, so no roll can hit.
            for (int i = 0; i < homeSubsLeft; i++) {
                // The roll is scaled by 120 / (randomNum + 120) * 0.9, so a larger randomNum
                // shrinks every roll and makes the thresholds easier to meet. Example: randomNum
                // 80 scales rolls into [0, 0.54). With playerIndex -1, the 0.2 threshold then hits
                // with probability about 0.37 per roll, and three substitutions left give 1 -
                // 0.63^3, about 0.75.
                random = Math.random() * 120 / (randomNum + 120) * 0.9;

                // playerIndex -1 has no chance below 50. The bands 50 to 59, 60 to 69 and 70 to 87
                // need rolls under 0.02, 0.04 and 0.2.
                if (playerIndex == -1) {
                    if (randomNum >= 50 && randomNum < 60 && random < 0.02) {
                        chance++;
                    } else if (randomNum >= 60 && randomNum < 70 && random < 0.04) {
                        chance++;
                    } else if (randomNum >= 70 && randomNum < 88 && random < 0.2) {
                        chance++;
                    }
                } else if (playerIndex < -1 && playerIndex > -4) {
                    // playerIndex -2 or -3: below 45 the threshold is 0.005, then 0.1 up to 59,
                    // 0.18 up to 69 and 0.2 up to 87.
                    if (randomNum < 45) {
                        if (random < 0.005) {
                            chance++;
                        }
                    } else if (randomNum < 60) {
                        if (random < 0.1) {
                            chance++;
                        }
                    } else if (randomNum < 70) {
                        if (random < 0.18) {
                            chance++;
                        }
                    } else if (randomNum < 88 && random < 0.2) {
                        chance++;
                    }
                } else if (playerIndex < -3) {
                    // playerIndex -4 or lower: both tests run, but only one of randomNum > 45 and
                    // randomNum <= 45 can hold. This gives 0.1 above 45 and 0.05 otherwise, with
                    // no upper bound on randomNum.
                    if (randomNum > 45 && random < 0.1) {
                        chance++;
                    }
                    if (randomNum <= 45 && random < 0.05) {
                        chance++;
                    }
                } else if (playerIndex == 0) {
                    // playerIndex 0: only 55 to 87 can hit, needing 0.04 up to 72 and 0.12 from
                    // 73.
                    if (randomNum >= 55 && randomNum < 73 && random < 0.04) {
                        chance++;
                    } else if (randomNum >= 73 && randomNum < 88 && random < 0.12) {
                        chance++;
                    }
                } else if (playerIndex == 1) {
                    // playerIndex 1: below 65 the threshold is 0, which no roll can pass. 65 to 71
                    // gives 0.04 and 72 to 86 gives 0.1.
                    if (randomNum < 65) {
                        if (random < 0) {
                            chance++;
                        }
                    } else if (randomNum < 72) {
                        if (random < 0.04) {
                            chance++;
                        }
                    } else if (randomNum < 87 && random < 0.1) {
                        chance++;
                    }
                } else if (playerIndex == 2) {
                    // playerIndex 2: 0.001 below 50, 0.04 up to 59, 0.066 up to 69 and 0.15 up to
                    // 86.
                    if (randomNum < 50) {
                        if (random < 0.001) {
                            chance++;
                        }
                    } else if (randomNum < 60) {
                        if (random < 0.04) {
                            chance++;
                        }
                    } else if (randomNum < 70) {
                        if (random < 0.066) {
                            chance++;
                        }
                    } else if (randomNum < 87 && random < 0.15) {
                        chance++;
                    }
                } else if (randomNum > 35) {
                    // Any other index, 3 and up: nothing at 35 or below, then 0.03 up to 64, 0.12
                    // up to 74 and 0.5 up to 87.
                    if (randomNum < 65) {
                        if (random < 0.03) {
                            chance++;
                        }
                    } else if (randomNum < 75) {
                        if (random < 0.12) {
                            chance++;
                        }
                    } else if (randomNum < 88 && random < 0.5) {
                        chance++;
                    }
                }
            }
        } else {
            chance = 0;
            // Away rolls use awaySubsLeft and the same scaling. Unlike the home table, -2 and -3
            // start their second band at 50, index 1 cuts at 60 and gives nothing from 72 to 74
            // with 0.15 from 75 to 86, index 2's top band is 0.12, and the last band of the
            // catch-all case stops at 86.
            for (int i = 0; i < awaySubsLeft; i++) {
                random = Math.random() * 120 / (randomNum + 120) * 0.9;

                if (playerIndex == -1) {
                    if (randomNum >= 50 && randomNum < 60 && random < 0.02) {
                        chance++;
                    } else if (randomNum >= 60 && randomNum < 70 && random < 0.04) {
                        chance++;
                    } else if (randomNum >= 70 && randomNum < 88 && random < 0.2) {
                        chance++;
                    }
                } else if (playerIndex < -1 && playerIndex > -4) {
                    if (randomNum < 50) {
                        if (random < 0.005) {
                            chance++;
                        }
                    } else if (randomNum < 60) {
                        if (random < 0.1) {
                            chance++;
                        }
                    } else if (randomNum < 70) {
                        if (random < 0.18) {
                            chance++;
                        }
                    } else if (randomNum < 88 && random < 0.2) {
                        chance++;
                    }
                } else if (playerIndex < -3) {
                    if (randomNum > 45 && random < 0.1) {
                        chance++;
                    }
                    if (randomNum <= 45 && random < 0.05) {
                        chance++;
                    }
                } else if (playerIndex == 0) {
                    if (randomNum >= 55 && randomNum < 73 && random < 0.04) {
                        chance++;
                    } else if (randomNum >= 73 && randomNum < 88 && random < 0.12) {
                        chance++;
                    }
                } else if (playerIndex == 1) {
                    if (randomNum < 60) {
                        if (random < 0) {
                            chance++;
                        }
                    } else if (randomNum < 72) {
                        if (random < 0.04) {
                            chance++;
                        }
                    } else if (randomNum >= 75 && randomNum < 87 && random < 0.15) {
                        chance++;
                    }
                } else if (playerIndex == 2) {
                    if (randomNum < 50) {
                        if (random < 0.001) {
                            chance++;
                        }
                    } else if (randomNum < 60) {
                        if (random < 0.04) {
                            chance++;
                        }
                    } else if (randomNum < 70) {
                        if (random < 0.066) {
                            chance++;
                        }
                    } else if (randomNum < 87 && random < 0.12) {
                        chance++;
                    }
                } else if (randomNum > 35) {
                    if (randomNum < 65) {
                        if (random < 0.03) {
                            chance++;
                        }
                    } else if (randomNum < 75) {
                        if (random < 0.12) {
                            chance++;
                        }
                    } else if (randomNum < 87 && random < 0.5) {
                        chance++;
                    }
                }
            }
        }

        // cardShown is only lowered here. When a roll hits, setting it is left to selectPlayer.
        if (chance == 0) {
            cardShown = false;
        }

        if (chance > 0) {
            selectPlayer(home, playerIndex, randomNum, context);
        }
    }

    // play the ball
    public int rollOutcome() {
        // random here is not a roll but the chance that the side in possession keeps the ball,
        // built from its carrier at focusPlayerId as ((2 * defending - marking) / d) cubed. For
        // the home side it stays 0 outside cells 11 to 25, and for the away side outside cells 1
        // to 15, so in those cells the ball is lost on almost every call.
        double random = 0;
        double finalRating2;
        // DEFENDING - the possessions are lost or maintained:
        if (homeHasBall) {
            if (ballPossessionTick >= 11) {
                // Home divisors: 180 for cells 11, 15, 16 and 20; 200 for the other cells up to
                // 19; 220 for 21 and 25; 240 for 22 to 24. A larger divisor makes keeping the ball
                // harder. Example: defending 80 and marking 40 give 120, and (120 / 200) cubed is
                // 0.216.
                if (ballPossessionTick == 16 || ballPossessionTick == 20 || ballPossessionTick == 11 || ballPossessionTick == 15) {
                    finalRating2 = homePlayers.get(focusPlayerId).getDefending() * 2 - homePlayers.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 180, 3);
                } else if (ballPossessionTick < 21) {
                    finalRating2 = homePlayers.get(focusPlayerId).getDefending() * 2 - homePlayers.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 200, 3);
                } else if (ballPossessionTick == 21 || ballPossessionTick == 25) {
                    finalRating2 = homePlayers.get(focusPlayerId).getDefending() * 2 - homePlayers.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 220, 3);
                } else {
                    finalRating2 = homePlayers.get(focusPlayerId).getDefending() * 2 - homePlayers.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 240, 3);
                }
            }
        } else {
            if (ballPossessionTick <= 15) {
                // Away divisors mirror these: 180 for cells 6, 10, 11 and 15; 200 for 7 to 9 and
                // 12 to 14; 220 for 1 and 5; 240 for 2 to 4.
                if (ballPossessionTick == 6 || ballPossessionTick == 10 || ballPossessionTick == 11 || ballPossessionTick == 15) {
                    finalRating2 = awayPlayers2.get(focusPlayerId).getDefending() * 2 - awayPlayers2.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 180, 3);
                } else if (ballPossessionTick > 5) {
                    finalRating2 = awayPlayers2.get(focusPlayerId).getDefending() * 2 - awayPlayers2.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 200, 3);
                } else if (ballPossessionTick == 1 || ballPossessionTick == 5) {
                    finalRating2 = awayPlayers2.get(focusPlayerId).getDefending() * 2 - awayPlayers2.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 220, 3);
                } else {
                    finalRating2 = awayPlayers2.get(focusPlayerId).getDefending() * 2 - awayPlayers2.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 240, 3);
                }
            }
        }

        int playerIndex;
        double randomNum = Math.random();

        // With dirty and finished both set, the keep chance is forced to 0 for this call and
        // finished is cleared, so the forcing happens once.
        if (dirty && finished) {
            random = 0;
            finished = false;
        }

        // The possession is kept
        if (randomNum <= random) {
            // playerIndex 1 means the ball is kept. changed is the opposite, true when the ball is
            // lost.
            playerIndex = 1;
            changed = false;

            // The possession is lost
        } else {
            playerIndex = 0;
            changed = true;
        }
        return playerIndex;
    }

    public void setTeamId(int teamId) {
        this.homeDefScore = teamId;
    }

    public int getAwayStartCount() {
        return fitnessB;
    }

    public int getHomeStartCount() {
        // tempoLevel is the total to which accumulateSquadStats adds the home squad numbers.
        return tempoLevel;
    }

    public boolean isBallOutside() {
        // goalScored is raised by a near miss, a saved shot or a stopped attempt.
        return goalScored;
    }

    // Random injuries/send-offs for the side without the ball
    public void makeSubstitutions() {

        // Acts only while setSubsEnabled has switched it on, and always against the side without
        // the ball: an away player when the home side has it, a home player otherwise. Half the
        // calls do nothing. Of the rest, 20% take the lighter path and 80% the heavier else
        // branch. Example per call: a 0.4 chance of a heavy hit and 0.1 of a lighter roll.
        if (awaySubPending) {
            if (homeHasBall) {

                if (Math.random() > 0.5) {

                    // Pick an away player
                    int id2 = pickWeightedIndex();

                    // Above 0.8, only one eligible call in five goes this way. A player's first
                    // hit here always lands and leaves him on the pitch.
                    if (Math.random() > 0.8) {

                        // Was the player already listed?
                        boolean check = false;
                        // awayBenchIds lists the getForm of every away player already hit on this
                        // path, once per hit.
                        for (int i = 0; i < awayBenchIds.size(); i++) {
                            if (awayBenchIds.get(i) == awayPlayers2.get(id2).getForm()) {
                                check = true;
                            }
                        }

                        // Already listed players are hit half as often
                        double difficulty = (check) ? 2 : 1;

                        // 1 / difficulty is 1 on a first hit and 0.5 on a repeat.
                        if (Math.random() < 1 / difficulty) {

                            // addPotential receives -1.3 for the lighter hit here and -2.8 for the
                            // heavier one in the else branch.
                            awayPlayers2.get(id2).addPotential(-1.3);

                            awayFoulCommitted = true;

                            awayBenchIds.add(awayPlayers2.get(id2).getForm());

                            // A second hit takes the player out
                            if (check) {
                                // A repeat hit adds the player to excludedIdsAlt, which removes
                                // him from the strength sums and minute credit, then asks
                                // updateBestPlayerIds to pick the away key players again.
                                excludedIdsAlt.add(awayPlayers2.get(id2).getForm());
                                awayInjured = true;
                                updateBestPlayerIds(false, awayPlayers2.get(id2).getForm());
                            }
                        }
                    } else {
                        // The heavier branch excludes the player at once; no earlier hit is
                        // needed.
                        awayPlayers2.get(id2).addPotential(-2.8);
                        awayInjured = true;
                        excludedIdsAlt.add(awayPlayers2.get(id2).getForm());
                        updateBestPlayerIds(false, awayPlayers2.get(id2).getForm());
                    }
                }

            } else {
                // Home player hit while the away side has the ball: benchIds takes the part of
                // awayBenchIds, foulCommitted of awayFoulCommitted and halfTime of awayInjured.
                if (Math.random() > 0.5) {
                    // Pick a home player
                    int id2 = pickWeightedIndex();

                    if (Math.random() > 0.8) {

                        // Was the player already listed?
                        boolean check = false;
                        for (int i = 0; i < benchIds.size(); i++) {
                            if (benchIds.get(i) == homePlayers.get(id2).getForm()) {
                                check = true;
                            }
                        }

                        // Already listed players are hit half as often
                        double difficulty = (check) ? 2 : 1;

                        if (Math.random() < 1 / difficulty) {

                            homePlayers.get(id2).addPotential(-1.3);

                            foulCommitted = true;

                            benchIds.add(homePlayers.get(id2).getForm());

                            // A second hit takes the player out
                            if (check) {
                                excludedIds.add(homePlayers.get(id2).getForm());
                                halfTime = true;
                                updateBestPlayerIds(true, homePlayers.get(id2).getForm());
                            }
                        }
                    } else {
                        homePlayers.get(id2).addPotential(-2.8);
                        halfTime = true;
                        excludedIds.add(homePlayers.get(id2).getForm());
                        updateBestPlayerIds(true, homePlayers.get(id2).getForm());
                    }
                }
            }
        }
    }

    public void setSubsEnabled(boolean subsEnabled) {
        // The gate that makeSubstitutions checks before doing anything.
        this.awaySubPending = subsEnabled;
    }

    public int getHomeSubLimit() {
        return awaySpeed;
    }

    public int getTacticIndex() {
        // The ball's cell, also written by setFormation and setPosition.
        return ballPossessionTick;
    }

    public boolean isPlayerHasBall() {
        return playerHasBall;
    }

    //Functions for Match event picking
    // Picks the next event from the possession side, the tick and the attack/defense levels;
    // -1 when no combination applies.
    public int nextOutcome() {
        // Returns the cell a pass aims at, from the ball's cell, attackLevel (distance) and
        // defenseLevel (direction), as set by pass. defenseLevel 1 moves towards the opponent's
        // goal (up by rows of five for home, down for away), 2 along the same row, and 3 back.
        // Where a cell has several targets, one roll picks among them; a combination with no entry
        // gives -1. Example: home ball in cell 1 with attackLevel 1 and defenseLevel 1 aims at 6
        // or 7, one row up.
        int nextEvent;
        double rand = Math.random();
        // bonus is 0.30 when the side in possession plays wide (flagA for home, awayBonus for
        // away), else 0, and it shifts each split towards its first targets. Two targets split at
        // 0.5 + bonus / 2, which is 0.65. Three split at 0.33 + bonus / 3 and 0.67 + bonus / 6.67,
        // about 0.43 and 0.715. Four- and five-way splits switch to fixed alternative cut points
        // instead.
        double bonus = homeHasBall ? (flagA ? 0.30 : 0) : (awayBonus ? 0.30 : 0);
        if (homeHasBall) {
            if (ballPossessionTick == 1) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    // Example: with flagA set, a roll of 0.6 is under 0.65 and aims at 6; without
                    // the flag the same roll aims at 7.
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 7;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 2;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    // Three-way split: rolls under 0.33 aim at 11, under 0.67 at 12 and the rest
                    // at 8. The bonus raises the cuts to 0.43 and about 0.715.
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            11 : ((rand < 0.67 + bonus / 6.66) ? 12 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 3;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.66) ? 17 : 13);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 4;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 2) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 1 : 3;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    // Four-way split with cuts at 0.25, 0.5 and 0.75. With any bonus they become
                    // 0.325, 0.55 and 0.775, giving the first target 32.5% of rolls instead of
                    // 25%.
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 11 : (rand < 0.5) ? 12 : (rand < 0.75) ? 13 : 9) :
                            ((rand < 0.325) ? 11 : (rand < 0.55) ? 12 : (rand < 0.775) ? 13 : 9);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 4;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 16 : (rand < 0.5) ? 17 : (rand < 0.75) ? 18 : 14) :
                            ((rand < 0.325) ? 16 : (rand < 0.55) ? 17 : (rand < 0.775) ? 18 : 14);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 5;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 3) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    // In this cell the attackLevel 1, defenseLevel 1 split ignores the bonus: 9, 7
                    // and 8 each get about a third.
                    nextEvent = (rand < 0.33) ? 9 : ((rand < 0.67) ? 7 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 2 : 4;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    // Five-way split with cuts at 0.2, 0.4, 0.6 and 0.8 without bonus, and 0.23,
                    // 0.41, 0.59 and 0.77 with it. The bonus lifts the first and last targets to
                    // 23% each and lowers the middle three to 18%.
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 6 : (rand < 0.4) ? 12 : (rand < 0.6) ? 13 : (rand < 0.8) ? 14 : 10) :
                            ((rand < 0.23) ? 6 : (rand < 0.41) ? 12 : (rand < 0.59) ? 13 : (rand < 0.77) ? 14 : 10);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 1 : 5;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 11 : (rand < 0.4) ? 17 : (rand < 0.6) ? 18 : (rand < 0.8) ? 19 : 15) :
                            ((rand < 0.23) ? 11 : (rand < 0.41) ? 17 : (rand < 0.59) ? 18 : (rand < 0.77) ? 19 : 15);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 4) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 5 : 3;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 15 : (rand < 0.5) ? 14 : (rand < 0.75) ? 13 : 7) :
                            ((rand < 0.325) ? 15 : (rand < 0.55) ? 14 : (rand < 0.775) ? 13 : 7);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 2;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 20 : (rand < 0.5) ? 12 : (rand < 0.75) ? 18 : 19) :
                            ((rand < 0.325) ? 20 : (rand < 0.55) ? 12 : (rand < 0.775) ? 18 : 19);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 1;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 5) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 10 : 9;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 4;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            15 : ((rand < 0.67 + bonus / 6.67) ? 14 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 3;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.66) ? 19 : 13);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 2;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 6) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 11 : 12;
                } else if (attackLevel == 1 && defenseLevel == 2 || attackLevel == 1 && defenseLevel == 3) {
                    // Sideways and backward passes at attackLevel 1 both aim at cell 7 here.
                    nextEvent = 7;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 8;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            21 : ((rand < 0.67 + bonus / 6.67) ? 22 : 18);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 9;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 7) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    // This split adds bonus / 2 to the first cut rather than bonus / 3, so with
                    // the bonus the first target takes 48% of rolls.
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            11 : ((rand < 0.67 + bonus / 6.67) ? 12 : 13);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 8;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 8;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 9;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 21 : (rand < 0.5) ? 22 : (rand < 0.75) ? 23 : 19) :
                            ((rand < 0.325) ? 21 : (rand < 0.55) ? 22 : (rand < 0.775) ? 23 : 19);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 10;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 8) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 14 : ((rand < 0.67) ? 12 : 13);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 7 : 9;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5) ? 7 : 9;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 17 : ((rand < 0.67) ? 18 : 19);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 10;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 16 : (rand < 0.4) ? 22 : (rand < 0.6) ? 23 : (rand < 0.8) ? 24 : 20) :
                            ((rand < 0.23) ? 16 : (rand < 0.41) ? 22 : (rand < 0.59) ? 23 : (rand < 0.77) ? 24 : 20);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 9) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            15 : ((rand < 0.67 + bonus / 6.67) ? 14 : 13);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 10 : 8;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 10 : 8;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 7;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 25 : (rand < 0.5) ? 24 : (rand < 0.75) ? 23 : 17) :
                            ((rand < 0.325) ? 25 : (rand < 0.55) ? 24 : (rand < 0.775) ? 23 : 17);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 6;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 10) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 15 : 14;
                } else if (attackLevel == 1 && defenseLevel == 2 || attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = 9;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 13);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 8;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            25 : ((rand < 0.67 + bonus / 6.67) ? 24 : 18);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 7;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 11) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 16 : 17;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 12;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 7;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            21 : ((rand < 0.67 + bonus / 6.67) ? 22 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 13;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 14;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 12) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 11 : 13;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 21 : (rand < 0.5) ? 22 : (rand < 0.75) ? 23 : 19) :
                            ((rand < 0.325) ? 21 : (rand < 0.55) ? 22 : (rand < 0.775) ? 23 : 19);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 14;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 15;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    // A backward pass at attackLevel 3 from this cell spreads over the whole row,
                    // cells 6 to 10.
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 6 : (rand < 0.4) ? 7 : (rand < 0.6) ? 8 : (rand < 0.8) ? 9 : 10) :
                            ((rand < 0.23) ? 6 : (rand < 0.41) ? 7 : (rand < 0.59) ? 8 : (rand < 0.77) ? 9 : 10);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 13) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 19 : ((rand < 0.67) ? 17 : 18);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 12 : 14;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33) ? 7 : ((rand < 0.67) ? 8 : 9);
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 16 : (rand < 0.4) ? 22 : (rand < 0.6) ? 23 : (rand < 0.8) ? 24 : 20) :
                            ((rand < 0.23) ? 16 : (rand < 0.41) ? 22 : (rand < 0.59) ? 23 : (rand < 0.77) ? 24 : 20);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 11 : 15;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 6 : (rand < 0.4) ? 7 : (rand < 0.6) ? 8 : (rand < 0.8) ? 9 : 10) :
                            ((rand < 0.23) ? 6 : (rand < 0.41) ? 7 : (rand < 0.59) ? 8 : (rand < 0.77) ? 9 : 10);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 14) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 18);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 15 : 13;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 8);
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 25 : (rand < 0.5) ? 17 : (rand < 0.75) ? 23 : 24) :
                            ((rand < 0.325) ? 25 : (rand < 0.55) ? 17 : (rand < 0.775) ? 23 : 24);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 12;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 8);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 11;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 6 : (rand < 0.4) ? 7 : (rand < 0.6) ? 8 : (rand < 0.8) ? 9 : 10) :
                            ((rand < 0.23) ? 6 : (rand < 0.41) ? 7 : (rand < 0.59) ? 8 : (rand < 0.77) ? 9 : 10);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 15) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 20 : 19;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 14;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 10 : 9;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            25 : ((rand < 0.67 + bonus / 6.67) ? 24 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 13;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 8);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 12;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 16) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 21 : 22;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 17;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 11 : 12;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 13);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 18;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 19;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 17) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            21 : ((rand < 0.67 + bonus / 6.67) ? 22 : 23);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 16 : 18;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 16 : 18;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 19;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 6 : (rand < 0.4) ? 7 : (rand < 0.6) ? 8 : (rand < 0.8) ? 9 : 10) :
                            ((rand < 0.23) ? 6 : (rand < 0.41) ? 7 : (rand < 0.59) ? 8 : (rand < 0.77) ? 9 : 10);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 20;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 18) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 24 : ((rand < 0.67) ? 22 : 23);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 17 : 19;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33) ? 14 : ((rand < 0.67) ? 12 : 13);
                } else if (attackLevel >= 2 && defenseLevel == 3) {
                    // attackLevel 2 and 3 share this backward split.
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 11 : (rand < 0.4) ? 7 : (rand < 0.6) ? 8 : (rand < 0.8) ? 9 : 15) :
                            ((rand < 0.23) ? 11 : (rand < 0.41) ? 7 : (rand < 0.59) ? 8 : (rand < 0.77) ? 9 : 15);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 16 : 20;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5) ? 21 : 25;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 19) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            25 : ((rand < 0.67 + bonus / 6.67) ? 24 : 23);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 20 : 18;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            15 : ((rand < 0.67 + bonus / 6.67) ? 14 : 13);
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 17;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 10 : (rand < 0.5) ? 7 : (rand < 0.75) ? 8 : 9) :
                            ((rand < 0.325) ? 10 : (rand < 0.55) ? 7 : (rand < 0.775) ? 8 : 9);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 16;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 20) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 25 : 24;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 19;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 15 : 14;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 13);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 18;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 8);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 17;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 21) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 16 : 17;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 22;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            11 : ((rand < 0.67 + bonus / 6.67) ? 12 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 23;
                } else if (attackLevel == 3) {
                    // From cell 21, attackLevel 3 aims at 22, 24 or 23, a third each, whatever the
                    // direction; the bonus is not used.
                    nextEvent = (rand < 0.33) ? 22 : ((rand < 0.67) ? 24 : 23);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 22) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 21 : 23;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 11 : (rand < 0.5) ? 12 : (rand < 0.75) ? 13 : 19) :
                            ((rand < 0.325) ? 11 : (rand < 0.55) ? 12 : (rand < 0.775) ? 13 : 19);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 24;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 11 : (rand < 0.5) ? 14 : (rand < 0.75) ? 13 : 12) :
                            ((rand < 0.325) ? 11 : (rand < 0.55) ? 14 : (rand < 0.775) ? 13 : 12);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 25;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 23) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33) ? 19 : ((rand < 0.67) ? 17 : 18);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 22 : 24;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 16 : (rand < 0.4) ? 12 : (rand < 0.6) ? 13 : (rand < 0.8) ? 14 : 20) :
                            ((rand < 0.23) ? 16 : (rand < 0.41) ? 12 : (rand < 0.59) ? 13 : (rand < 0.77) ? 14 : 20);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 21 : 25;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 11 : (rand < 0.4) ? 12 : (rand < 0.6) ? 13 : (rand < 0.8) ? 14 : 15) :
                            ((rand < 0.23) ? 11 : (rand < 0.41) ? 12 : (rand < 0.59) ? 13 : (rand < 0.77) ? 14 : 15);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 24) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 18);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 25 : 23;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 15 : (rand < 0.5) ? 14 : (rand < 0.75) ? 13 : 17) :
                            ((rand < 0.325) ? 15 : (rand < 0.55) ? 14 : (rand < 0.775) ? 13 : 17);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 22;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 15 : (rand < 0.5) ? 12 : (rand < 0.75) ? 13 : 14) :
                            ((rand < 0.325) ? 15 : (rand < 0.55) ? 12 : (rand < 0.775) ? 13 : 14);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 21;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 25) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 20 : 19;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 24;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            15 : ((rand < 0.67 + bonus / 6.67) ? 14 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 23;
                } else if (attackLevel == 3) {
                    nextEvent = (rand < 0.33) ? 22 : ((rand < 0.67) ? 24 : 23);
                } else {
                    nextEvent = -1;
                }
            } else {
                nextEvent = -1;
            }
        } else {
            // Away table: the same cells with the direction reversed, so defenseLevel 3 here moves
            // up towards cell 25 and 1 moves down towards cell 1. Example: away ball in cell 6
            // with attackLevel 1 and defenseLevel 1 aims at 1 or 2.
            if (ballPossessionTick == 1) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 7;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 2;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            11 : ((rand < 0.67 + bonus / 6.66) ? 12 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 3;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            11 : ((rand < 0.67 + bonus / 6.66) ? 12 : 13);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 4;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 2) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 1 : 3;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 11 : (rand < 0.5) ? 12 : (rand < 0.75) ? 13 : 9) :
                            ((rand < 0.325) ? 11 : (rand < 0.55) ? 12 : (rand < 0.775) ? 13 : 9);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 4;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 11 : (rand < 0.5) ? 12 : (rand < 0.75) ? 13 : 14) :
                            ((rand < 0.325) ? 11 : (rand < 0.55) ? 12 : (rand < 0.775) ? 13 : 14);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 5;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 3) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33) ? 9 : ((rand < 0.67) ? 7 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 2 : 4;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 6 : (rand < 0.4) ? 12 : (rand < 0.6) ? 13 : (rand < 0.8) ? 14 : 10) :
                            ((rand < 0.23) ? 6 : (rand < 0.41) ? 12 : (rand < 0.59) ? 13 : (rand < 0.77) ? 14 : 10);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 1 : 5;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 11 : (rand < 0.4) ? 12 : (rand < 0.6) ? 13 : (rand < 0.8) ? 14 : 15) :
                            ((rand < 0.23) ? 11 : (rand < 0.41) ? 12 : (rand < 0.59) ? 13 : (rand < 0.77) ? 14 : 15);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 4) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 5 : 3;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 15 : (rand < 0.5) ? 14 : (rand < 0.75) ? 13 : 7) :
                            ((rand < 0.325) ? 15 : (rand < 0.55) ? 14 : (rand < 0.775) ? 13 : 7);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 2;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 15 : (rand < 0.5) ? 14 : (rand < 0.75) ? 13 : 12) :
                            ((rand < 0.325) ? 15 : (rand < 0.55) ? 14 : (rand < 0.775) ? 13 : 12);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 1;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 5) {
                if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 10 : 9;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 4;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            15 : ((rand < 0.67 + bonus / 6.67) ? 14 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 3;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            15 : ((rand < 0.67 + bonus / 6.66) ? 14 : 13);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 2;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 6) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 1 : 2;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 7;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 11 : 12;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 13);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 8;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 9;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 7) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            1 : ((rand < 0.67 + bonus / 6.67) ? 2 : 3);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 8;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            11 : ((rand < 0.67 + bonus / 6.67) ? 12 : 13);
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 9;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 16 : (rand < 0.5) ? 17 : (rand < 0.75) ? 18 : 19) :
                            ((rand < 0.325) ? 16 : (rand < 0.55) ? 17 : (rand < 0.775) ? 18 : 19);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 10;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 8) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 4 : ((rand < 0.67) ? 2 : 3);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 7 : 9;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33) ? 14 : ((rand < 0.67) ? 12 : 13);
                } else if (attackLevel >= 2 && defenseLevel == 3) {
                    // attackLevel 2 and 3 share this backward split from cell 8.
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 11 : (rand < 0.4) ? 17 : (rand < 0.6) ? 18 : (rand < 0.8) ? 19 : 15) :
                            ((rand < 0.23) ? 11 : (rand < 0.41) ? 17 : (rand < 0.59) ? 18 : (rand < 0.77) ? 19 : 15);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 10;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5) ? 1 : 5;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 9) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            5 : ((rand < 0.67 + bonus / 6.67) ? 4 : 3);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 10 : 8;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 10 : 8;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 7;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 16 : (rand < 0.4) ? 17 : (rand < 0.6) ? 18 : (rand < 0.8) ? 19 : 20) :
                            ((rand < 0.23) ? 16 : (rand < 0.41) ? 17 : (rand < 0.59) ? 18 : (rand < 0.77) ? 19 : 20);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 6;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 10) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 5 : 4;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 9;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 14 : 15;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 13);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 8;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 18);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 7;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 11) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 7;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 12;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 16 : 17;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            1 : ((rand < 0.67 + bonus / 6.67) ? 2 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 13;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 14;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 12) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 11 : 13;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 1 : (rand < 0.5) ? 2 : (rand < 0.75) ? 3 : 9) :
                            ((rand < 0.325) ? 1 : (rand < 0.55) ? 2 : (rand < 0.775) ? 3 : 9);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 14;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 15;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 16 : (rand < 0.4) ? 17 : (rand < 0.6) ? 18 : (rand < 0.8) ? 19 : 20) :
                            ((rand < 0.23) ? 16 : (rand < 0.41) ? 17 : (rand < 0.59) ? 18 : (rand < 0.77) ? 19 : 20);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 13) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 9 : ((rand < 0.67) ? 7 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 12 : 14;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33) ? 17 : ((rand < 0.67) ? 18 : 19);
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 6 : (rand < 0.4) ? 2 : (rand < 0.6) ? 3 : (rand < 0.8) ? 4 : 10) :
                            ((rand < 0.23) ? 6 : (rand < 0.41) ? 2 : (rand < 0.59) ? 3 : (rand < 0.77) ? 4 : 10);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 11 : 15;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 16 : (rand < 0.4) ? 17 : (rand < 0.6) ? 18 : (rand < 0.8) ? 19 : 20) :
                            ((rand < 0.23) ? 16 : (rand < 0.41) ? 17 : (rand < 0.59) ? 18 : (rand < 0.77) ? 19 : 20);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 14) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 15 : 13;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 18);
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 5 : (rand < 0.5) ? 7 : (rand < 0.75) ? 3 : 4) :
                            ((rand < 0.325) ? 5 : (rand < 0.55) ? 7 : (rand < 0.775) ? 3 : 4);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 12;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 18);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 11;
                } else if (attackLevel == 3 && defenseLevel == 3) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 16 : (rand < 0.4) ? 17 : (rand < 0.6) ? 18 : (rand < 0.8) ? 19 : 20) :
                            ((rand < 0.23) ? 16 : (rand < 0.41) ? 17 : (rand < 0.59) ? 18 : (rand < 0.77) ? 19 : 20);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 15) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 10 : 9;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 14;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 20 : 19;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            5 : ((rand < 0.67 + bonus / 6.67) ? 4 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 13;
                } else if (attackLevel == 2 && defenseLevel == 3) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 18);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 12;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 16) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 11 : 12;
                } else if (attackLevel == 1 && defenseLevel == 2 || attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = 17;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 13);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 18;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            1 : ((rand < 0.67 + bonus / 6.67) ? 2 : 8);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 19;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 17) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            11 : ((rand < 0.67 + bonus / 6.67) ? 12 : 13);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 16 : 18;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 16 : 18;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 19;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 1 : (rand < 0.5) ? 2 : (rand < 0.75) ? 3 : 9) :
                            ((rand < 0.325) ? 1 : (rand < 0.55) ? 2 : (rand < 0.775) ? 3 : 9);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 20;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 18) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 14 : ((rand < 0.67) ? 12 : 13);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 17 : 19;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5) ? 17 : 19;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 7 : ((rand < 0.67) ? 8 : 9);
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 6 : (rand < 0.4) ? 2 : (rand < 0.6) ? 3 : (rand < 0.8) ? 4 : 10) :
                            ((rand < 0.23) ? 6 : (rand < 0.41) ? 2 : (rand < 0.59) ? 3 : (rand < 0.77) ? 4 : 10);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 16 : 20;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 19) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            15 : ((rand < 0.67 + bonus / 6.67) ? 14 : 13);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 20 : 18;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 20 : 18;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 8);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 17;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 5 : (rand < 0.5) ? 4 : (rand < 0.75) ? 3 : 7) :
                            ((rand < 0.325) ? 5 : (rand < 0.55) ? 4 : (rand < 0.775) ? 3 : 7);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 16;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 20) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 15 : 14;
                } else if (attackLevel == 1 && defenseLevel == 2 || attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = 19;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            10 : ((rand < 0.67 + bonus / 6.67) ? 9 : 13);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 18;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            5 : ((rand < 0.67 + bonus / 6.67) ? 4 : 8);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 17;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 21) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 16 : 17;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 22;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            11 : ((rand < 0.67 + bonus / 6.67) ? 12 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 23;
                } else if (attackLevel == 3) {
                    // As on the home side, attackLevel 3 from cell 21 aims at 22, 24 or 23
                    // whatever the direction.
                    nextEvent = (rand < 0.33) ? 22 : ((rand < 0.67) ? 24 : 23);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 22) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            16 : ((rand < 0.67 + bonus / 6.67) ? 17 : 18);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 21 : 23;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 11 : (rand < 0.5) ? 12 : (rand < 0.75) ? 13 : 19) :
                            ((rand < 0.325) ? 11 : (rand < 0.55) ? 12 : (rand < 0.775) ? 13 : 19);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 24;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 6 : (rand < 0.5) ? 7 : (rand < 0.75) ? 8 : 14) :
                            ((rand < 0.325) ? 6 : (rand < 0.55) ? 7 : (rand < 0.775) ? 8 : 14);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 25;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 23) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 19 : ((rand < 0.67) ? 17 : 18);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 22 : 24;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 16 : (rand < 0.4) ? 12 : (rand < 0.6) ? 13 : (rand < 0.8) ? 14 : 20) :
                            ((rand < 0.23) ? 16 : (rand < 0.41) ? 12 : (rand < 0.59) ? 13 : (rand < 0.77) ? 14 : 20);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 21 : 25;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 11 : (rand < 0.4) ? 7 : (rand < 0.6) ? 8 : (rand < 0.8) ? 9 : 15) :
                            ((rand < 0.23) ? 11 : (rand < 0.41) ? 7 : (rand < 0.59) ? 8 : (rand < 0.77) ? 9 : 15);
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 24) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            20 : ((rand < 0.67 + bonus / 6.67) ? 19 : 18);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 25 : 23;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 15 : (rand < 0.5) ? 14 : (rand < 0.75) ? 13 : 17) :
                            ((rand < 0.325) ? 15 : (rand < 0.55) ? 14 : (rand < 0.775) ? 13 : 17);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 22;
                } else if (attackLevel == 3 && defenseLevel == 1) {
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.25) ? 10 : (rand < 0.5) ? 9 : (rand < 0.75) ? 8 : 12) :
                            ((rand < 0.325) ? 10 : (rand < 0.55) ? 9 : (rand < 0.775) ? 8 : 12);
                } else if (attackLevel == 3 && defenseLevel == 2) {
                    nextEvent = 21;
                } else {
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 25) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 20 : 19;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = 24;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            15 : ((rand < 0.67 + bonus / 6.67) ? 14 : 18);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    nextEvent = 23;
                } else if (attackLevel == 3) {
                    nextEvent = (rand < 0.33) ? 22 : ((rand < 0.67) ? 24 : 23);
                } else {
                    nextEvent = -1;
                }
            } else {
                nextEvent = -1;
            }
        }
        // The previous event must be copied out of startBallPosition before startBallPosition is overwritten.
        // Otherwise both fields would end up holding the new event. After two picks that return 7
        // and then 12, previousBallPosition is 7 and startBallPosition is 12.
        previousBallPosition = startBallPosition;
        // The stored value can be -1 when no cell matched. Anything reading startBallPosition has to allow
        // for that.
        startBallPosition = nextEvent;
        // changed is raised on every pick, -1 included. rollOutcome also writes this flag, setting
        // it true only when the ball is lost.
        changed = true;
        return nextEvent;
    }

    public int getAttackCount() {
        return eventCount;
    }

    public int getHomeScore() {
        return homeGoals;
    }

    /**
     * Resolves one shot by the side in possession. The shooter is the home entry whose getForm()
     * equals bestAttackerId, or the away entry whose getForm() equals awayBestAttackerId. The
     * opposing key-0 player defends. Returns true only when the roll falls below the goal window.
     */
    public boolean rollShot() {
        // Only a roll below the goal window scores; a roll in the next 0.15 is a save, and
        // anything above that is off target. The side's shot count rises on every call, and shots
        // on target rise for both a goal and a save.
        double shotRoll = Math.random();

        // Key 0 holds the goalkeeper
        int keeperId = 0;
        int shooterId;
        double formExceed;
        double defGuard;

        String scoringName;

        if (homeHasBall) {
            shooterId = 0;
            // The last lineup entry whose getForm equals bestAttackerId becomes the shooter. Key 0
            // doubles as "not found", so a keeper matching the id is treated as missing.
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                if (entry.getValue().getForm() == bestAttackerId) {
                    shooterId = entry.getKey();
                }
            }
            // One retry after refreshKeyPlayers(true). If the id is still not on the pitch, the
            // key-0 keeper takes the shot.
            if (shooterId == 0) {
                refreshKeyPlayers(true);
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() == bestAttackerId) {
                        shooterId = entry.getKey();
                    }
                }
            }
            scoringName = homePlayers.get(shooterId).getName();
            // formExceed is the shooter's sharpness squared times 1.5 plus his marking value
            // squared times 5.5. defGuard is the opposing keeper's confidence squared times 0.35
            // plus his morale squared times 1.5.
            formExceed = homePlayers.get(shooterId).getSharpness() * 1.5 * homePlayers.get(shooterId).getSharpness() + homePlayers.get(shooterId).getMarkingValue() * 5.5 * homePlayers.get(shooterId).getMarkingValue();
            defGuard = awayPlayers2.get(keeperId).getConfidence() * 0.35 * awayPlayers2.get(keeperId).getConfidence() + awayPlayers2.get(keeperId).getMorale() * 1.5 * awayPlayers2.get(keeperId).getMorale();
        } else {
            shooterId = 0;
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                if (entry.getValue().getForm() == awayBestAttackerId) {
                    shooterId = entry.getKey();
                }
            }
            if (shooterId == 0) {
                refreshKeyPlayers(false);
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() == awayBestAttackerId) {
                        shooterId = entry.getKey();
                    }
                }
            }
            scoringName = awayPlayers2.get(shooterId).getName();
            formExceed = awayPlayers2.get(shooterId).getSharpness() * 1.5 * awayPlayers2.get(shooterId).getSharpness() + awayPlayers2.get(shooterId).getMarkingValue() * 5.5 * awayPlayers2.get(shooterId).getMarkingValue();
            defGuard = homePlayers.get(keeperId).getConfidence() * 0.35 * homePlayers.get(keeperId).getConfidence() + homePlayers.get(keeperId).getMorale() * 1.5 * homePlayers.get(keeperId).getMorale();
        }

        // guardRatio is the keeper's side over the shooter's; a shooter sum of 0 divides by 1
        // instead. The higher the ratio, the lower the goal threshold, from 0.03 above 1.3 down to
        // 0.25 at 0.2 and below.
        double guardRatio = defGuard / (formExceed == 0 ? 1 : formExceed);
        double goalThreshold;
        if (guardRatio > 1.3) {
            goalThreshold = 0.03;
        } else if (guardRatio > 1.2) {
            goalThreshold = 0.05;
        } else if (guardRatio > 1.15) {
            goalThreshold = 0.06;

        } else if (guardRatio > 1.1) {
            goalThreshold = 0.07;
        } else if (guardRatio > 1) {
            goalThreshold = 0.08;
        } else if (guardRatio > 0.95) {
            goalThreshold = 0.09;
        } else if (guardRatio > 0.9) {
            goalThreshold = 0.1;
        } else if (guardRatio > 0.85) {
            goalThreshold = 0.11;

        } else if (guardRatio > 0.8) {
            goalThreshold = 0.12;
        } else if (guardRatio > 0.7) {
            goalThreshold = 0.13;
        } else if (guardRatio > 0.6) {
            goalThreshold = 0.14;
        } else if (guardRatio > 0.45) {
            goalThreshold = 0.15;

        } else if (guardRatio > 0.35) {
            goalThreshold = 0.17;
        } else if (guardRatio > 0.3) {
            goalThreshold = 0.2;
        } else if (guardRatio > 0.25) {
            goalThreshold = 0.21;
        } else if (guardRatio > 0.2) {
            goalThreshold = 0.22;
        } else {
            goalThreshold = 0.25;
        }

        // The goal window is the threshold plus 0.02, and the save band is the 0.15 above it.
        // Example: a guardRatio of 1.05 falls in the above-1 band with threshold 0.08, so rolls
        // under 0.10 score (10%), rolls from 0.10 to 0.25 are saved (15%) and the other 75% miss.
        double wastedChance = goalThreshold + 0.02;
        if (homeHasBall) {
            if (shotRoll < wastedChance + 0.15) {
                if (shotRoll > wastedChance) {
                    // Shot on target, no goal
                    homeShotsOnTarget++;
                    // A save raises goalScored and records the shooter's name in awayRosterCode,
                    // and the keeper gains 0.33.
                    goalScored = true;
                    awayRosterCode = scoringName;
                    awayPlayers2.get(keeperId).addPotential(0.33);
                } else {
                    // Goal
                    homePlayers.get(shooterId).addPotential(1.0);
                    awayPlayers2.get(keeperId).addPotential(-0.45);
                    // A goal raises goalScored2: the shooter gains 1.0 and the keeper loses 0.45.
                    goalScored2 = true;
                    homeShotsOnTarget++;
                }
                // Only goals and saves reach this point. Cells 22 to 24 count as box attempts and
                // any other cell as outside.
                if (ballPossessionTick != 23 && ballPossessionTick != 24 && ballPossessionTick != 22) {
                    homeOutsideAttempts++;
                } else {
                    homeBoxAttempts++;
                }
            }
            // Counted on every call, on target or not.
            homeShots++;
        } else {
            if (shotRoll < wastedChance + 0.15) {
                if (shotRoll > wastedChance) {
                    // Shot on target, no goal
                    awayShotsOnTarget++;
                    goalScored = true;
                    awayRosterCode = scoringName;
                    // An away shot saved credits the home keeper with 0.35.
                    homePlayers.get(keeperId).addPotential(0.35);
                } else {
                    // Goal
                    awayPlayers2.get(shooterId).addPotential(1.0);
                    homePlayers.get(keeperId).addPotential(-0.45);
                    goalScored2 = true;
                    awayShotsOnTarget++;
                }
                // The away box cells are 2 to 4.
                if (ballPossessionTick != 3 && ballPossessionTick != 4 && ballPossessionTick != 2) {
                    awayOutsideAttempts++;
                } else {
                    awayBoxAttempts++;
                }
            }
            awayShots++;
        }
        // True only for a goal; a save and a miss both return false.
        return shotRoll < wastedChance;
    }

    public int getAttackWins() {
        return attackWins;
    }

    public int getAwayScore() {
        return awayGoals;
    }

    public boolean rollTackle() {
        // Sets the side's playmaker (bestPlaymakerId or awayPlaymakerId) against the opposing
        // keeper. The attempt succeeds when the roll is at most the threshold plus 0.3, so even
        // the best-covered playmaker succeeds three times in ten.
        double shotRoll = Math.random();

        String scoringName;
        int carrierId;
        // Key 0 holds the goalkeeper
        int keeperId = 0;
        double formExceed;
        double defGuard;

        if (homeHasBall) {
            // No refresh happens here: without a match the carrier stays at key 0, the keeper.
            carrierId = 0;
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                if (entry.getValue().getForm() == bestPlaymakerId) {
                    carrierId = entry.getKey();
                }
            }
            scoringName = homePlayers.get(carrierId).getName();
            // Home carrier: energy2 squared times 5.5 plus sharpness squared times 1.5. The away
            // carrier's energy2 weight is 3.5, and the home keeper's reflexes weight is 0.55
            // against 0.35 for the away keeper, so the two directions are not scored alike.
            formExceed = homePlayers.get(carrierId).getEnergy2() * 5.5 * homePlayers.get(carrierId).getEnergy2() + homePlayers.get(carrierId).getSharpness() * 1.5 * homePlayers.get(carrierId).getSharpness();
            defGuard = awayPlayers2.get(keeperId).getKeeperReflexesValue() * 0.35 * awayPlayers2.get(keeperId).getKeeperReflexesValue() + awayPlayers2.get(keeperId).getMorale() * 1.5 * awayPlayers2.get(keeperId).getMorale();
        } else {
            carrierId = 0;
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                if (entry.getValue().getForm() == awayPlaymakerId) {
                    carrierId = entry.getKey();
                }
            }
            scoringName = awayPlayers2.get(carrierId).getName();
            formExceed = awayPlayers2.get(carrierId).getEnergy2() * 3.5 * awayPlayers2.get(carrierId).getEnergy2() + awayPlayers2.get(carrierId).getSharpness() * 1.5 * awayPlayers2.get(carrierId).getSharpness();
            defGuard = homePlayers.get(keeperId).getKeeperReflexesValue() * 0.55 * homePlayers.get(keeperId).getKeeperReflexesValue() + homePlayers.get(keeperId).getMorale() * 1.5 * homePlayers.get(keeperId).getMorale();
        }

        // Same guard ratio as rollShot. Thresholds run from 0 above 1.3 to 0.6 at 0.35 and below.
        double guardRatio = defGuard / (formExceed == 0 ? 1 : formExceed);
        double goalThreshold;
        if (guardRatio > 1.3) {
            goalThreshold = 0;
        } else if (guardRatio > 1.2) {
            goalThreshold = 0.05;
        } else if (guardRatio > 1.15) {
            goalThreshold = 0.08;
        } else if (guardRatio > 1.1) {
            goalThreshold = 0.11;
        } else if (guardRatio > 1) {
            goalThreshold = 0.15;
        } else if (guardRatio > 0.95) {
            goalThreshold = 0.19;
        } else if (guardRatio > 0.9) {
            goalThreshold = 0.23;
        } else if (guardRatio > 0.85) {
            goalThreshold = 0.27;
        } else if (guardRatio > 0.8) {
            goalThreshold = 0.32;
        } else if (guardRatio > 0.75) {
            goalThreshold = 0.35;
        } else if (guardRatio > 0.65) {
            goalThreshold = 0.4;
        } else if (guardRatio > 0.55) {
            goalThreshold = 0.44;
        } else if (guardRatio > 0.5) {
            goalThreshold = 0.47;
        } else if (guardRatio > 0.45) {
            goalThreshold = 0.49;
        } else if (guardRatio > 0.4) {
            goalThreshold = 0.5;
        } else if (guardRatio > 0.35) {
            goalThreshold = 0.52;
        } else {
            goalThreshold = 0.6;
        }

        // Example: a guardRatio of 1.05 gives 0.15, so rolls up to 0.45 succeed (45%) and the rest
        // are stopped.
        double wastedChance = goalThreshold + 0.3;

        if (homeHasBall) {
            // A stopped attempt raises goalScored with the carrier's name. The carrier loses 1.0
            // and the keeper gains 1.5. Shots on target rise but shots do not.
            if (shotRoll > wastedChance) {
                // Stopped: carrier loses rating, keeper gains
                goalScored = true;
                homePlayers.get(carrierId).addPotential(-1.0);
                awayPlayers2.get(keeperId).addPotential(1.5);
                homeShotsOnTarget++;
                awayRosterCode = scoringName;
            } else {
                // Attempt succeeds
                homePlayers.get(carrierId).addPotential(0.3);
                // Success raises goalScored2, gives the carrier 0.3, and counts both a shot and a
                // shot on target.
                goalScored2 = true;
                homeShotsOnTarget++;
                homeShots++;
            }
            // Every attempt is counted here as box (cells 22 to 24) or outside.
            if (ballPossessionTick != 23 && ballPossessionTick != 24 && ballPossessionTick != 22) {
                homeOutsideAttempts++;
            } else {
                homeBoxAttempts++;
            }
        } else {
            if (shotRoll > wastedChance) {
                // Stopped: carrier loses rating, keeper gains
                awayShotsOnTarget++;
                goalScored = true;
                awayRosterCode = scoringName;
                awayPlayers2.get(carrierId).addPotential(-1.0);
                homePlayers.get(keeperId).addPotential(1.5);
            } else {
                // Attempt succeeds
                awayPlayers2.get(carrierId).addPotential(0.3);
                goalScored2 = true;
                awayShotsOnTarget++;
                awayShots++;
            }
            if (ballPossessionTick != 3 && ballPossessionTick != 4 && ballPossessionTick != 2) {
                awayOutsideAttempts++;
            } else {
                awayBoxAttempts++;
            }
        }
        // True when the attempt succeeded.
        return shotRoll < wastedChance;
    }

    /**
     * Recomputes both sides' row counts and per-cell contributions from the lineups as they stand,
     * without moving anyone. It reads the flags as mirrored pairs, like the rebuild in
     * substituteInSlot: formationSlot0 covers cells 1 and 5, formationSlot1 cells 2 and 4,
     * formationSlot2 cell 3, and so on for each row. A flagged cell with no entry passes null on
     * to addPlayerContribution2 or addPlayerContribution.
     */
    public void resetPairings() {
        backSlotLimit = 0;
        awayPlayers = 0;
        attackSlotLimit = 0;
        // Every cell 1 to 25 in the four home maps restarts at 30000.0, and the six sums at 0,
        // before the contributions are added back.
        for (int start = 1; start <= 25; start++) {
            homeBaseRates.put(start, 30000.0);
            awayBaseRates.put(start, 30000.0);
            awayBestA.put(start, 30000.0);
            awayBestB.put(start, 30000.0);
        }
        awayAttackFactor = 0;
        awayDefRating = 0;
        awayAttRating = 0;
        defenderAttackSum = 0;
        homeDefRating = 0;
        ageFactor = 0;
        // Example: formationSlot0, 1 and 2 all set give a backSlotLimit of 5, the whole back row.
        if (formationSlot0) {
            addPlayerContribution2(1, homePlayers.get(1));
            addPlayerContribution2(5, homePlayers.get(5));
            backSlotLimit++;
            backSlotLimit++;
        }
        if (formationSlot1) {
            addPlayerContribution2(2, homePlayers.get(2));
            addPlayerContribution2(4, homePlayers.get(4));
            backSlotLimit++;
            backSlotLimit++;
        }
        if (formationSlot2) {
            addPlayerContribution2(3, homePlayers.get(3));
            backSlotLimit++;
        }

        if (formationSlot5) {
            addPlayerContribution2(6, homePlayers.get(6));
            addPlayerContribution2(10, homePlayers.get(10));
            awayPlayers++;
            awayPlayers++;
        }
        if (formationSlot6) {
            addPlayerContribution2(7, homePlayers.get(7));
            addPlayerContribution2(9, homePlayers.get(9));
            awayPlayers++;
            awayPlayers++;
        }
        if (formationSlot7) {
            addPlayerContribution2(8, homePlayers.get(8));
            awayPlayers++;
        }
        if (formationSlot10) {
            addPlayerContribution2(11, homePlayers.get(11));
            addPlayerContribution2(15, homePlayers.get(15));
            awayPlayers++;
            awayPlayers++;
        }
        if (formationSlot11) {
            addPlayerContribution2(12, homePlayers.get(12));
            addPlayerContribution2(14, homePlayers.get(14));
            awayPlayers++;
            awayPlayers++;
        }
        if (formationSlot12) {
            addPlayerContribution2(13, homePlayers.get(13));
            awayPlayers++;
        }
        if (formationSlot15) {
            addPlayerContribution2(16, homePlayers.get(16));
            addPlayerContribution2(20, homePlayers.get(20));
            awayPlayers++;
            awayPlayers++;
        }
        if (formationSlot16) {
            addPlayerContribution2(17, homePlayers.get(17));
            addPlayerContribution2(19, homePlayers.get(19));
            awayPlayers++;
            awayPlayers++;
        }
        if (formationSlot17) {
            addPlayerContribution2(18, homePlayers.get(18));
            awayPlayers++;
        }
        if (formationSlot20) {
            addPlayerContribution2(21, homePlayers.get(21));
            addPlayerContribution2(25, homePlayers.get(25));
            attackSlotLimit++;
            attackSlotLimit++;
        }
        if (formationSlot21) {
            addPlayerContribution2(22, homePlayers.get(22));
            addPlayerContribution2(24, homePlayers.get(24));
            attackSlotLimit++;
            attackSlotLimit++;
        }
        if (formationSlot22) {
            addPlayerContribution2(23, homePlayers.get(23));
            attackSlotLimit++;
        }

        // Away pass: the same steps on awayPlayers2, with the awaySlot flags and the alt*
        // counters.
        altBackSlotLimit = 0;
        altMidSlotLimit = 0;
        altAttackSlotLimit = 0;

        for (int start = 1; start <= 25; start++) {
            slotGroupA.put(start, 30000.0);
            slotGroupB.put(start, 30000.0);
            slotGroupC.put(start, 30000.0);
            slotGroupD.put(start, 30000.0);
        }
        altRating1 = 0;
        altRating2 = 0;
        altRating3 = 0;
        altRating4 = 0;
        altRating5 = 0;
        altRating6 = 0;
        if (awaySlot0) {
            addPlayerContribution(1, awayPlayers2.get(1));
            addPlayerContribution(5, awayPlayers2.get(5));
            altBackSlotLimit++;
            altBackSlotLimit++;
        }
        if (awaySlot1) {
            addPlayerContribution(2, awayPlayers2.get(2));
            addPlayerContribution(4, awayPlayers2.get(4));
            altBackSlotLimit++;
            altBackSlotLimit++;
        }
        if (awaySlot2) {
            addPlayerContribution(3, awayPlayers2.get(3));
            altBackSlotLimit++;
        }

        if (awaySlot5) {
            addPlayerContribution(6, awayPlayers2.get(6));
            addPlayerContribution(10, awayPlayers2.get(10));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (awaySlot6) {
            addPlayerContribution(7, awayPlayers2.get(7));
            addPlayerContribution(9, awayPlayers2.get(9));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (awaySlot7) {
            addPlayerContribution(8, awayPlayers2.get(8));
            altMidSlotLimit++;
        }
        if (awaySlot10) {
            addPlayerContribution(11, awayPlayers2.get(11));
            addPlayerContribution(15, awayPlayers2.get(15));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (awaySlot11) {
            addPlayerContribution(12, awayPlayers2.get(12));
            addPlayerContribution(14, awayPlayers2.get(14));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (awaySlot12) {
            addPlayerContribution(13, awayPlayers2.get(13));
            altMidSlotLimit++;
        }
        if (awaySlot15) {
            addPlayerContribution(16, awayPlayers2.get(16));
            addPlayerContribution(20, awayPlayers2.get(20));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (awaySlot16) {
            addPlayerContribution(17, awayPlayers2.get(17));
            addPlayerContribution(19, awayPlayers2.get(19));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (awaySlot17) {
            addPlayerContribution(18, awayPlayers2.get(18));
            altMidSlotLimit++;
        }

        if (awaySlot20) {
            addPlayerContribution(21, awayPlayers2.get(21));
            addPlayerContribution(25, awayPlayers2.get(25));
            altAttackSlotLimit++;
            altAttackSlotLimit++;
        }
        if (awaySlot21) {
            addPlayerContribution(22, awayPlayers2.get(22));
            addPlayerContribution(24, awayPlayers2.get(24));
            altAttackSlotLimit++;
            altAttackSlotLimit++;
        }
        if (awaySlot22) {
            addPlayerContribution(23, awayPlayers2.get(23));
            altAttackSlotLimit++;
        }
    }

    public void setFormation(int formationType) {
        // Writes ballPossessionTick, the ball's cell, which setPosition also writes.
        ballPossessionTick = formationType;
    }

    public int getHomeAssists() {
        return awaySaves;
    }

    public int getAwayAssists() {
        return awayAssists;
    }

    public boolean isFinished2() {
        // allowFreeAgents also decides whether the home side gets the 1.035 multiplier in
        // resolveAttack.
        return allowFreeAgents;
    }

    /**
     * Removes from each bench any player who is also in that side's lineup, matched by getForm. It
     * then keeps awayFalse9Id if it still names someone on the away pitch, and otherwise gives it
     * to the away player with the best dribbling + 2 * defending. Only the away false 9 is checked
     * here; homeFalse9Id is left as it is.
     */
    public void pickBestPlayer() {

        // Drop home players from the list that also appear in the home lineup
        for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
            for (int j = 0; j < activePlayers.size(); j++) {
                if (entry.getValue().getForm() == activePlayers.get(j).getForm()) {
                    activePlayers.remove(j);
                }
            }
        }
        // Drop away players from the list that also appear in the away lineup
        for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
            for (int j = 0; j < altBench.size(); j++) {
                if (entry.getValue().getForm() == altBench.get(j).getForm()) {
                    altBench.remove(j);
                }
            }
        }

        // Check if the chosen away player is still in the lineup
        boolean foundInXi = false;
        // This only checks membership. awayFalse9Id is kept as is when any away lineup entry
        // carries that value.
        for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
            if (awayFalse9Id == entry.getValue().getForm()) {
                foundInXi = true;
                break;
            }
        }

        // Otherwise pick the away player with the highest dribbling + 2 * defending score
        if (!foundInXi) {
            // The score starts at 0, so awayFalse9Id is only replaced by a player with a positive
            // dribbling + 2 * defending score. Example: dribbling 12 and defending 9 give 30. Ties
            // keep the first entry met, which depends on HashMap iteration order.
            int bestScore = 0;
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                int teamScore = entry.getValue().getDribbling2() + entry.getValue().getDefending() * 2;
                if (teamScore > bestScore) {
                    awayFalse9Id = entry.getValue().getForm();
                    bestScore = teamScore;
                }
            }
        }
    }

    /**
     * Counts squad members with more than 0 minutes. recordMinute credits minutes through
     * addMinutePlayed, so a substitute counts from his first recorded minute.
     */
    public int countPlayersUsed(boolean home) {
        int count = 0;
        if (home) {
            for (int index = 0; index < homeSquad.size(); index++) {
                if (homeSquad.get(index).getMinutesPlayed() > 0) {
                    count++;
                }
            }
        } else {
            for (int index = 0; index < awaySquad.size(); index++) {
                if (awaySquad.get(index).getMinutesPlayed() > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getSeason() {
        return season;
    }

    public int getAwayDefenceRating() {
        return awayDefenceRating;
    }

    public boolean isExtraTimeEnabled() {
        return extraTimeEnabled;
    }

    public void setNeutralVenue(boolean neutralVenue) {
        this.neutralVenue = neutralVenue;
    }

    public void setHomeSentOff(boolean homeSentOff) {
        this.homeSentOff = homeSentOff;
    }

    /**
     * Creates a randomly generated player with a random position and skills
     * weighted towards that position.
     */
    public Player createReservePlayer(int index, int teamId) {
        // Name and nation come from the superclass pickers. positionRoll is then read twice, once
        // for the position and once for the foot.
        String name = pickRandomPlayerName();
        String nationality = pickRandomNation();
        double positionRoll = Math.random();
        String position;
        int positionCode;
        // Below 0.38 gives a midfielder (38%), above 0.75 an attacker (25%), and the 37% in
        // between a defender.
        if (positionRoll < 0.38) {
            position = "MED";
            positionCode = 2;
        } else if (positionRoll > 0.75) {
            position = "ATK";
            positionCode = 3;
        } else {
            position = "DEF";
            positionCode = 1;
        }
        // The same roll decides the foot: 1 only below 0.28, which lies inside the midfielder
        // band. So every foot-1 reserve is a midfielder, and 28% of all reserves get foot 1.
        int preferredFoot = positionRoll < 0.28 ? 1 : 0;
        int heading;
        int stamina;
        int dribbling;
        int tackling;
        int finishing;
        int passing;
        int defensivePreference;
        int attackingPreference;
        if (positionCode == 1) {
            // Each skill is a random base rounded to a whole number plus 30 or 40. A 30-wide roll
            // on 40 gives 40 to 70 for the position's two main skills, and a 20-wide roll on 30
            // gives 30 to 50. Defenders lead in tackling and heading.
            double tacklingRoll = Math.random() * 30.0;
            double passingRoll = Math.random() * 20.0;
            double finishingRoll = Math.random() * 20.0;
            double dribblingRoll = Math.random() * 20.0;
            double staminaRoll = Math.random() * 20.0;
            double headingRoll = Math.random() * 30.0;
            // Math.round returns a long, so the base is added as a long and the sum is cast back
            // to int.
            tackling = (int) (Math.round(tacklingRoll) + 40L);
            passing = (int) (Math.round(passingRoll) + 30L);
            finishing = (int) (Math.round(finishingRoll) + 30L);
            dribbling = (int) (Math.round(dribblingRoll) + 30L);
            stamina = (int) (Math.round(staminaRoll) + 30L);
            heading = (int) (Math.round(headingRoll) + 40L);
            defensivePreference = 3;
            attackingPreference = 1;
        } else if (positionCode == 2) {
            // Midfielders lead in passing, 40 to 70. Stamina and heading get the wider 30-point
            // roll on a 30 base, 30 to 60.
            double tacklingRoll = Math.random() * 20.0;
            double passingRoll = Math.random() * 30.0;
            double finishingRoll = Math.random() * 20.0;
            double dribblingRoll = Math.random() * 20.0;
            double staminaRoll = Math.random() * 30.0;
            double headingRoll = Math.random() * 30.0;
            tackling = (int) (Math.round(tacklingRoll) + 30L);
            passing = (int) (Math.round(passingRoll) + 40L);
            finishing = (int) (Math.round(finishingRoll) + 30L);
            dribbling = (int) (Math.round(dribblingRoll) + 30L);
            stamina = (int) (Math.round(staminaRoll) + 30L);
            heading = (int) (Math.round(headingRoll) + 30L);
            defensivePreference = 2;
            attackingPreference = 2;
        } else {
            // Attackers lead in finishing and dribbling, 40 to 70. Their other skills range from
            // 30 to 50.
            double tacklingRoll = Math.random() * 20.0;
            double passingRoll = Math.random() * 20.0;
            double finishingRoll = Math.random() * 30.0;
            double dribblingRoll = Math.random() * 30.0;
            double staminaRoll = Math.random() * 20.0;
            double headingRoll = Math.random() * 20.0;
            tackling = (int) (Math.round(tacklingRoll) + 30L);
            passing = (int) (Math.round(passingRoll) + 30L);
            finishing = (int) (Math.round(finishingRoll) + 40L);
            dribbling = (int) (Math.round(dribblingRoll) + 40L);
            stamina = (int) (Math.round(staminaRoll) + 30L);
            heading = (int) (Math.round(headingRoll) + 30L);
            defensivePreference = 1;
            attackingPreference = 3;
        }
        // The id -2000 - index is negative and distinct for each index, so reserves made with
        // different indices cannot share an id. Example: index 3 gives -2003.
        return new Player(teamId, -2000 - index, name, position, preferredFoot, 0, 0, 0, tackling, passing, finishing, dribbling, heading, stamina, defensivePreference, attackingPreference, nationality);
    }

    public int getAwayPassingStyle() {
        return awayPassingStyle;
    }

    public int getAwayAttackRating() {
        return awayAttackRating;
    }

    public boolean isAwayBooked() {
        return awayBooked;
    }

    public void setHomeRank(int homeRank) {
        this.homeRank = homeRank;
    }

    public void setExtraTimeEnabled(boolean extraTimeEnabled) {
        this.extraTimeEnabled = extraTimeEnabled;
    }

    public int getHomeMarking() {
        return homeMarking;
    }

    public int getHomeMidfieldRating() {
        return homeMidfieldRating;
    }

    public boolean isSubstitutionMade() {
        return homeBooked;
    }

    public void setHomeAttacking(boolean homeHasBall) {
        this.homeHasBall = homeHasBall;
    }

    public int getAwayTempo() {
        return awayTempo;
    }

    public int getAwayMidfieldRating() {
        return awayMidfieldRating;
    }

    public void setCompetition(int competition) {
        this.competition = competition;
    }

    public int getHomeTempo() {
        return homeTempo;
    }

    public int getHomeDefenceRating() {
        return homeDefenceRating;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    /**
     * Fills the lineup of the given team from the slot map, keeping only the
     * slots active in its formation and counting defenders (slots 1-5),
     * midfielders (6-20) and attackers (21-25). Slot 0 is the goalkeeper.
     */
    public void setLineup(int teamId, HashMap<Integer, Player> lineup) {
        // Any teamId other than homeTeamId fills the away side, an unknown id included. The map
        // and the row counts are cleared first, so the call replaces the whole lineup rather than
        // adding to it.
        if (teamId == this.homeTeamId) {
            backSlotLimit = 0;
            awayPlayers = 0;
            attackSlotLimit = 0;
            homePlayers.clear();
            // Key 0 is always copied, as null when the input map has no keeper.
            homePlayers.put(0, lineup.get(0));
            // The slot flags are Boolean objects and are unboxed here, so every one of the 25 must
            // be set before this runs or it throws. A flag that is active but has no entry in the
            // input map stores null and passes null on to addPlayerContribution2.
            if (formationSlot0) {
                // Here each flag stands for one cell, formationSlotN for cell N + 1: flags 0 to 4
                // are the back row, 5 to 19 the middle rows and 20 to 24 the attack row. Example:
                // flags 0 to 3, 5 to 8, 20 and 21 set give counts of 4, 4 and 2.
                homePlayers.put(1, lineup.get(1));
                addPlayerContribution2(1, lineup.get(1));
                backSlotLimit++;
            }
            if (formationSlot1) {
                homePlayers.put(2, lineup.get(2));
                addPlayerContribution2(2, lineup.get(2));
                backSlotLimit++;
            }
            if (formationSlot2) {
                homePlayers.put(3, lineup.get(3));
                addPlayerContribution2(3, lineup.get(3));
                backSlotLimit++;
            }
            if (formationSlot3) {
                homePlayers.put(4, lineup.get(4));
                addPlayerContribution2(4, lineup.get(4));
                backSlotLimit++;
            }
            if (formationSlot4) {
                homePlayers.put(5, lineup.get(5));
                addPlayerContribution2(5, lineup.get(5));
                backSlotLimit++;
            }
            // The middle cells 6 to 20 all add to awayPlayers, the home middle count that
            // substituteInSlot later uses as its midfield limit.
            if (formationSlot5) {
                homePlayers.put(6, lineup.get(6));
                addPlayerContribution2(6, lineup.get(6));
                awayPlayers++;
            }
            if (formationSlot6) {
                homePlayers.put(7, lineup.get(7));
                addPlayerContribution2(7, lineup.get(7));
                awayPlayers++;
            }
            if (formationSlot7) {
                homePlayers.put(8, lineup.get(8));
                addPlayerContribution2(8, lineup.get(8));
                awayPlayers++;
            }
            if (formationSlot8) {
                homePlayers.put(9, lineup.get(9));
                addPlayerContribution2(9, lineup.get(9));
                awayPlayers++;
            }
            if (formationSlot9) {
                homePlayers.put(10, lineup.get(10));
                addPlayerContribution2(10, lineup.get(10));
                awayPlayers++;
            }
            if (formationSlot10) {
                homePlayers.put(11, lineup.get(11));
                addPlayerContribution2(11, lineup.get(11));
                awayPlayers++;
            }
            if (formationSlot11) {
                homePlayers.put(12, lineup.get(12));
                addPlayerContribution2(12, lineup.get(12));
                awayPlayers++;
            }
            if (formationSlot12) {
                homePlayers.put(13, lineup.get(13));
                addPlayerContribution2(13, lineup.get(13));
                awayPlayers++;
            }
            if (formationSlot13) {
                homePlayers.put(14, lineup.get(14));
                addPlayerContribution2(14, lineup.get(14));
                awayPlayers++;
            }
            if (formationSlot14) {
                homePlayers.put(15, lineup.get(15));
                addPlayerContribution2(15, lineup.get(15));
                awayPlayers++;
            }
            if (formationSlot15) {
                homePlayers.put(16, lineup.get(16));
                addPlayerContribution2(16, lineup.get(16));
                awayPlayers++;
            }
            if (formationSlot16) {
                homePlayers.put(17, lineup.get(17));
                addPlayerContribution2(17, lineup.get(17));
                awayPlayers++;
            }
            if (formationSlot17) {
                homePlayers.put(18, lineup.get(18));
                addPlayerContribution2(18, lineup.get(18));
                awayPlayers++;
            }
            if (formationSlot18) {
                homePlayers.put(19, lineup.get(19));
                addPlayerContribution2(19, lineup.get(19));
                awayPlayers++;
            }
            if (formationSlot19) {
                homePlayers.put(20, lineup.get(20));
                addPlayerContribution2(20, lineup.get(20));
                awayPlayers++;
            }
            // Cells 21 to 25 add to attackSlotLimit.
            if (formationSlot20) {
                homePlayers.put(21, lineup.get(21));
                addPlayerContribution2(21, lineup.get(21));
                attackSlotLimit++;
            }
            if (formationSlot21) {
                homePlayers.put(22, lineup.get(22));
                addPlayerContribution2(22, lineup.get(22));
                attackSlotLimit++;
            }
            if (formationSlot22) {
                homePlayers.put(23, lineup.get(23));
                addPlayerContribution2(23, lineup.get(23));
                attackSlotLimit++;
            }
            if (formationSlot23) {
                homePlayers.put(24, lineup.get(24));
                addPlayerContribution2(24, lineup.get(24));
                attackSlotLimit++;
            }
            if (formationSlot24) {
                homePlayers.put(25, lineup.get(25));
                addPlayerContribution2(25, lineup.get(25));
                attackSlotLimit++;
            }
        } else {
            // Away lineup: the same one-to-one mapping with awaySlot0 to awaySlot24 and
            // addPlayerContribution, the counts going to the alt* fields.
            altBackSlotLimit = 0;
            altMidSlotLimit = 0;
            altAttackSlotLimit = 0;
            awayPlayers2.clear();
            awayPlayers2.put(0, lineup.get(0));
            if (awaySlot0) {
                awayPlayers2.put(1, lineup.get(1));
                addPlayerContribution(1, lineup.get(1));
                altBackSlotLimit++;
            }
            if (awaySlot1) {
                awayPlayers2.put(2, lineup.get(2));
                addPlayerContribution(2, lineup.get(2));
                altBackSlotLimit++;
            }
            if (awaySlot2) {
                awayPlayers2.put(3, lineup.get(3));
                addPlayerContribution(3, lineup.get(3));
                altBackSlotLimit++;
            }
            if (awaySlot3) {
                awayPlayers2.put(4, lineup.get(4));
                addPlayerContribution(4, lineup.get(4));
                altBackSlotLimit++;
            }
            if (awaySlot4) {
                awayPlayers2.put(5, lineup.get(5));
                addPlayerContribution(5, lineup.get(5));
                altBackSlotLimit++;
            }
            if (awaySlot5) {
                awayPlayers2.put(6, lineup.get(6));
                addPlayerContribution(6, lineup.get(6));
                altMidSlotLimit++;
            }
            if (awaySlot6) {
                awayPlayers2.put(7, lineup.get(7));
                addPlayerContribution(7, lineup.get(7));
                altMidSlotLimit++;
            }
            if (awaySlot7) {
                awayPlayers2.put(8, lineup.get(8));
                addPlayerContribution(8, lineup.get(8));
                altMidSlotLimit++;
            }
            if (awaySlot8) {
                awayPlayers2.put(9, lineup.get(9));
                addPlayerContribution(9, lineup.get(9));
                altMidSlotLimit++;
            }
            if (awaySlot9) {
                awayPlayers2.put(10, lineup.get(10));
                addPlayerContribution(10, lineup.get(10));
                altMidSlotLimit++;
            }
            if (awaySlot10) {
                awayPlayers2.put(11, lineup.get(11));
                addPlayerContribution(11, lineup.get(11));
                altMidSlotLimit++;
            }
            if (awaySlot11) {
                awayPlayers2.put(12, lineup.get(12));
                addPlayerContribution(12, lineup.get(12));
                altMidSlotLimit++;
            }
            if (awaySlot12) {
                awayPlayers2.put(13, lineup.get(13));
                addPlayerContribution(13, lineup.get(13));
                altMidSlotLimit++;
            }
            if (awaySlot13) {
                awayPlayers2.put(14, lineup.get(14));
                addPlayerContribution(14, lineup.get(14));
                altMidSlotLimit++;
            }
            if (awaySlot14) {
                awayPlayers2.put(15, lineup.get(15));
                addPlayerContribution(15, lineup.get(15));
                altMidSlotLimit++;
            }
            if (awaySlot15) {
                awayPlayers2.put(16, lineup.get(16));
                addPlayerContribution(16, lineup.get(16));
                altMidSlotLimit++;
            }
            if (awaySlot16) {
                awayPlayers2.put(17, lineup.get(17));
                addPlayerContribution(17, lineup.get(17));
                altMidSlotLimit++;
            }
            if (awaySlot17) {
                awayPlayers2.put(18, lineup.get(18));
                addPlayerContribution(18, lineup.get(18));
                altMidSlotLimit++;
            }
            if (awaySlot18) {
                awayPlayers2.put(19, lineup.get(19));
                addPlayerContribution(19, lineup.get(19));
                altMidSlotLimit++;
            }
            if (awaySlot19) {
                awayPlayers2.put(20, lineup.get(20));
                addPlayerContribution(20, lineup.get(20));
                altMidSlotLimit++;
            }
            if (awaySlot20) {
                awayPlayers2.put(21, lineup.get(21));
                addPlayerContribution(21, lineup.get(21));
                altAttackSlotLimit++;
            }
            if (awaySlot21) {
                awayPlayers2.put(22, lineup.get(22));
                addPlayerContribution(22, lineup.get(22));
                altAttackSlotLimit++;
            }
            if (awaySlot22) {
                awayPlayers2.put(23, lineup.get(23));
                addPlayerContribution(23, lineup.get(23));
                altAttackSlotLimit++;
            }
            if (awaySlot23) {
                awayPlayers2.put(24, lineup.get(24));
                addPlayerContribution(24, lineup.get(24));
                altAttackSlotLimit++;
            }
            if (awaySlot24) {
                awayPlayers2.put(25, lineup.get(25));
                addPlayerContribution(25, lineup.get(25));
                altAttackSlotLimit++;
            }
        }
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public int getHomeAttackRating() {
        return homeAttackRating;
    }

    public void setAwayMarking(int awayMarking) {
        this.awayMarking = awayMarking;
    }

    public int getStadiumCapacity() {
        return stadiumCapacity;
    }

    public void setHomePassingStyle(int homePassingStyle) {
        this.homePassingStyle = homePassingStyle;
    }

    /**
     * Randomly books or sends off a player of the defending side. A second
     * booking is only half as likely and then leads to a sending-off.
     */
    public void rollCards() {
        // Rolls once for a card against the side without the ball. With the home side in
        // possession a quarter of calls reach an away player, of which 85% are a straight
        // sending-off and 15% a booking roll. With the away side in possession half reach a home
        // player, split 80% red and 20% booking roll. Example: home possession gives about 0.21
        // straight reds and 0.0375 booking rolls per call.
        if (cardsEnabled) {
            double secondBookingDivisor = 2.0;
            if (homeHasBall) {
                if (Math.random() > 0.75) {
                    // The slot must be a key present in awayPlayers2. A missing or null entry throws
                    // at the first get below.
                    int slot = pickRandomSlot();
                    if (Math.random() > 0.85) {
                        // alreadyBooked is true when the id appears anywhere in awayBookedIds,
                        // which holds one entry per booking.
                        boolean alreadyBooked = false;
                        for (int index = 0; index < awayBookedIds.size(); index++) {
                            if (awayBookedIds.get(index).intValue() == awayPlayers2.get(slot).getId()) {
                                alreadyBooked = true;
                            }
                        }
                        double divisor = alreadyBooked ? secondBookingDivisor : 1.0;
                        // A first booking always lands; a second lands half the time and then also
                        // sends the player off.
                        if (Math.random() < 1.0 / divisor) {
                            // A booking costs 1.3 potential and a straight sending-off 2.8.
                            awayPlayers2.get(slot).addPotential(-1.3);
                            awayBooked = true;
                            awayBookedIds.add(awayPlayers2.get(slot).getId());
                            if (alreadyBooked) {
                                // A second booking puts the id in both awaySentOffIds and
                                // awayBookedIds, and raises awaySentOff alongside awayBooked.
                                awaySentOffIds.add(awayPlayers2.get(slot).getId());
                                awaySentOff = true;
                                // Boolean.FALSE marks the away side in updateBestPlayerIds, and
                                // Boolean.TRUE marks the home side below.
                                updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(slot).getId());
                            }
                        }
                    } else {
                        // A straight red records no booking, only the sent-off list entry and
                        // flag.
                        awayPlayers2.get(slot).addPotential(-2.8);
                        awaySentOff = true;
                        awaySentOffIds.add(awayPlayers2.get(slot).getId());
                        updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(slot).getId());
                    }
                }
            } else if (Math.random() > 0.5) {
                // As on the away side, the slot must exist in homePlayers or the lookups below
                // throw.
                int slot = pickRandomSlot();
                // Home side: 20% booking roll, 80% straight red.
                if (Math.random() > 0.8) {
                    boolean alreadyBooked = false;
                    for (int index = 0; index < homeBookedIds.size(); index++) {
                        if (homeBookedIds.get(index).intValue() == homePlayers.get(slot).getId()) {
                            alreadyBooked = true;
                        }
                    }
                    double divisor = alreadyBooked ? secondBookingDivisor : 1.0;
                    if (Math.random() < 1.0 / divisor) {
                        homePlayers.get(slot).addPotential(-1.3);
                        homeBooked = true;
                        homeBookedIds.add(homePlayers.get(slot).getId());
                        if (alreadyBooked) {
                            homeSentOffIds.add(homePlayers.get(slot).getId());
                            homeSentOff = true;
                            updateBestPlayerIds(Boolean.TRUE, homePlayers.get(slot).getId());
                        }
                    }
                } else {
                    homePlayers.get(slot).addPotential(-2.8);
                    homeSentOff = true;
                    homeSentOffIds.add(homePlayers.get(slot).getId());
                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(slot).getId());
                }
            }
        }
    }

    public String getHomeManagerName() {
        return homeManagerName;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setAwayRank(int awayRank) {
        this.awayRank = awayRank;
    }

    public HashMap<Integer, Player> getAwayLineup() {
        // Returns the live map, not a copy, so a caller's changes act on the match directly.
        return awayPlayers2;
    }

    public ArrayList<String> getMatchCommentary() {
        return matchCommentary;
    }

    public int getAwayChances() {
        return awayChances;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLineupChanged(boolean flag) {
        // Writes awayBooked, the same away booking flag that rollCards and updateStamina raise.
        this.awayBooked = flag;
    }

    public HashMap<Integer, Player> getHomeLineup() {
        // Returns the live home map, not a copy.
        return homePlayers;
    }

    public ArrayList<String> getAwayBookings() {
        return awayBookings;
    }

    public int getHomeChances() {
        return homeChances;
    }

    public void setAwayPressing(int awayPressing) {
        this.awayPressing = awayPressing;
    }

    public void setSubstitutionMade(boolean flag) {
        // Writes homeBooked, the same home booking flag that rollCards and updateStamina raise.
        this.homeBooked = flag;
    }

    public ArrayList<Integer> getHomeScorers() {
        return homeScorerIds;
    }

    public int getAwayPossessionTime() {
        return awayPossessionTime;
    }

    public void setHomePressing(int homePressing) {
        this.homePressing = homePressing;
    }

    public void setRotationCount(int rotation) {
        this.awayRotationCount = rotation;
    }

    public ArrayList<Integer> getAwayScorers() {
        return awayScorerIds;
    }

    public int getHomePossessionTime() {
        return homePossessionTime;
    }

    public void setAwayMentality(int awayMentality) {
        this.awayMentality = awayMentality;
    }

    public void setHomeRotationCount(int homeRotationCount) {
        this.homeRotationCount = homeRotationCount;
    }

    public String getAwayManagerName() {
        return awayManagerName;
    }

    public ArrayList<String> getHomeBookings() {
        return homeBookings;
    }

    public double getHomeAdvantage() {
        return homeAdvantage;
    }

    public void setHomeMentality(int homeMentality) {
        this.homeMentality = homeMentality;
    }

    /**
     * Actions played in the current minute; the driver moves the clock on at three.
     */
    protected int actionCount;
    /**
     * The next action restarts play (kick-off, ball out, free kick), so it is a pass.
     */
    protected boolean restart;
    /**
     * pass copies restart into this flag, and the next updateStamina then clears both, so a
     * restart covers exactly one pass.
     */
    protected boolean restartUsed;
    /**
     * Decided by setDribble when a penalty is awarded and read back through isPenaltyScored and
     * prepareShot. A call that does not award a penalty leaves it as it was.
     */
    protected boolean penaltyScored;
    /**
     * Home passes that did not reach their cell, counted by pass outside restarts.
     */
    protected int homePassesMissed;
    /**
     * Away counterpart of homePassesMissed.
     */
    protected int awayPassesMissed;
    /**
     * Result of the rollShot made by prepareCross; isOpenCross reads it.
     */
    protected boolean freeKickScored;

    /**
     * The match of two clubs: userSide 1 or 2 when the manager plays it live at home or away,
     * 0 when it is simulated; season, round, then the division (99 for a cup tie).
     */
    public MatchState(int userSide, int homeTeamId, int awayTeamId, int season, int round, int competition, Context context) {
        // Only the superclass constructor runs. None of the starting values of the no-argument
        // constructor are applied, so the fields this class declares keep Java's defaults of 0,
        // false and null.
        super(userSide, homeTeamId, awayTeamId, season, round, competition, context);
    }

    /**
     * Works out both sides' strength and their key players from the players on the pitch.
     */
    @Override
    protected void updateTeamStrengths() {
        // updateBestIds runs first because calculateTeamStrengths weights the key players by
        // bestOverallId and awayBestOverallId.
        updateBestIds();
        calculateTeamStrengths();
    }

    /**
     * A random outfield slot of the side without the ball that still has a player on the pitch.
     */
    protected int pickRandomSlot() {
        // The draw is repeated until it is at least 1, so the keeper at key 0 is never returned.
        // The call does not end until pickWeightedIndex yields such a key.
        int slot = pickWeightedIndex();
        while (slot < 1) {
            slot = pickWeightedIndex();
        }
        return slot;
    }

    /**
     * With kickOff true the next action restarts play from the ball's spot.
     */
    public void setActive(boolean kickOff) {
        // restartUsed goes false so that the restart survives until a pass has been played from
        // it.
        restart = kickOff;
        restartUsed = false;
    }

    /**
     * The home side kicks off the first half and the away side the second.
     */
    public void setSubbed(boolean firstHalf) {
        this.firstHalf = firstHalf;
        // Possession follows firstHalf: true gives the home side the ball.
        homeHasBall = firstHalf;
    }

    /**
     * Hands the ball to a player of the side in possession where it lies.
     */
    public void resetStats() {
        // chooseActionSlot is drawn until it returns 1 or more, so the keeper never carries the
        // ball. rollOutcome, pass and pickAction all read the focusPlayerId set here.
        int slot = chooseActionSlot();
        while (slot < 1) {
            slot = chooseActionSlot();
        }
        focusPlayerId = slot;
    }

    /**
     * Puts the ball on a cell of the pitch, 1 to 25.
     */
    public void setPosition(int position) {
        ballPossessionTick = position;
    }

    /**
     * Sets the cell the ball came from.
     */
    public void setAttackSlot(int position) {
        previousBallPosition = position;
    }

    /**
     * Sets the cell the last pass was aimed at.
     */
    public void setMidSlot(int position) {
        // nextOutcome copies startBallPosition into previousBallPosition before writing its new
        // target, so a value set here becomes the previous one on the next pick.
        startBallPosition = position;
    }

    /**
     * Actions played in the current minute.
     */
    public int getPhase() {
        return actionCount;
    }

    /**
     * Sets the actions played in the current minute.
     */
    public void setPhase(int actionCount) {
        this.actionCount = actionCount;
    }

    /**
     * True while the ball is out of play.
     */
    public boolean isOut() {
        return matchStopped;
    }

    /**
     * Stops play, or lets it go on.
     */
    public void setPlayOn(boolean stoppage) {
        matchStopped = stoppage;
    }

    /**
     * True while an offside is being given.
     */
    public boolean isSentOff() {
        // There is one result for both sides: setAdvantage writes both flags at once, so this is
        // true after either side's offside.
        return homeOffside || awayOffside;
    }

    /**
     * Gives or clears an offside.
     */
    public void setAdvantage(boolean offside) {
        homeOffside = offside;
        awayOffside = offside;
    }

    /**
     * True when the next action restarts play.
     */
    public boolean isOnPitch() {
        return restart;
    }

    /**
     * Puts the ball back in play.
     */
    public void clearEvents() {
        matchStopped = false;
    }

    /**
     * Ends a restart once its pass is played, then rolls for a foul on the ball carrier by the
     * defender nearest the ball: the harder the defending side tackles, the likelier the foul
     * and the booking; a second booking sends the player off. A foul restarts play.
     * A booking raises its side's booked flag, a sending-off its sent-off flag: the match screen
     * adds the card row in the same step.
     */
    public void updateStamina() {
        // First handles the restart handshake. Trace: setActive(true) leaves restart true and
        // restartUsed false, so this call returns at once; pass then copies restart into
        // restartUsed; the next call here clears both and plays on normally. A restart pass
        // therefore never draws a foul.
        if (restartUsed) {
            restart = false;
            restartUsed = false;
        }
        if (restart) {
            return;
        }
        // tackling is the defending side's pressing over 100. The foul chance is 0.02 + 0.04 *
        // tackling, and the booking chance after a foul is 0.1 + 0.1 * tackling. Example: pressing
        // 50 gives a foul on 4% of calls and a booking on 15% of fouls.
        double tackling = (homeHasBall ? awayPressing : homePressing) / 100.0;
        if (Math.random() >= 0.02 + 0.04 * tackling) {
            return;
        }
        int slot = pickRandomSlot();
        // The fouling side is the one without the ball, so homeFouled is true while the away side
        // has it.
        boolean homeFouled = !homeHasBall;
        Player fouler = homeFouled ? homePlayers.get(slot) : awayPlayers2.get(slot);
        if (homeFouled) {
            homeFouls++;
        } else {
            awayFouls++;
        }
        if (Math.random() < 0.1 + 0.1 * tackling) {
            ArrayList<Integer> booked = homeFouled ? homeBookedIds : awayBookedIds;
            // contains is checked before the new id is added, so second is true only when the
            // player already had a booking.
            boolean second = booked.contains(fouler.getId());
            booked.add(fouler.getId());
            // A booking here costs 0.3 potential, less than the 1.3 a booking costs in rollCards.
            fouler.addPotential(-0.3);
            if (homeFouled) {
                homeYellowCards++;
                homeBooked = true;
            } else {
                awayYellowCards++;
                awayBooked = true;
            }
            if (second) {
                sendOff(homeFouled, fouler);
            }
        }
        // Any foul, booked or not, makes the next action a restart, which starts the handshake
        // above again.
        restart = true;
        restartUsed = false;
    }

    /**
     * Sends a player off: he leaves the pitch and his side's key players are picked again.
     */
    protected void sendOff(boolean home, Player player) {
        // Puts the id in both the sent-off list and the excluded list, so the player drops out of
        // the strength sums and minute credit, then counts the red card and raises the flag.
        // updateBestPlayerIds runs last, after the exclusion.
        player.addPotential(-1.0);
        if (home) {
            homeSentOffIds.add(player.getId());
            excludedIds.add(player.getId());
            homeRedCards++;
            homeSentOff = true;
        } else {
            awaySentOffIds.add(player.getId());
            excludedIdsAlt.add(player.getId());
            awayRedCards++;
            awaySentOff = true;
        }
        updateBestPlayerIds(home, player.getId());
    }

    /**
     * 0 while the home side has the ball, 1 while the away side has it.
     */
    public int getSide() {
        return homeHasBall ? 0 : 1;
    }

    /**
     * The home side passes; returns the cell where the ball lands.
     */
    public int getAttackRole() {
        // Which side passes depends on homeHasBall, not on whether this method or getAttackRoleAlt
        // is called.
        return pass();
    }

    /**
     * The away side passes; returns the cell where the ball lands.
     */
    public int getAttackRoleAlt() {
        return pass();
    }

    /**
     * A pass by the ball carrier, as long as the side's tempo makes it and forward seven times
     * in ten, wider when the side plays down the flanks. It reaches its cell more often the better he passes against the interception of
     * the defender nearest the ball; an intercepted ball falls a row short, to the other side.
     */
    protected int pass() {
        // The carrier at focusPlayerId faces a defender drawn from the other side before
        // possession can change.
        HashMap<Integer, Player> side = homeHasBall ? homePlayers : awayPlayers2;
        HashMap<Integer, Player> other = homeHasBall ? awayPlayers2 : homePlayers;
        Player passer = side.get(focusPlayerId);
        Player defender = other.get(pickRandomSlot());
        // tempo over 100 sets the distance: below tempo / 4 gives attackLevel 3, below tempo / 1.5
        // gives 2, else 1. Example: a tempo of 50 gives level 3 with 12.5%, level 2 with about
        // 20.8% and level 1 with about 66.7%.
        double tempo = (homeHasBall ? homeTempo : awayTempo) / 100.0;
        double length = Math.random();
        attackLevel = length < tempo / 4 ? 3 : length < tempo / 1.5 ? 2 : 1;
        // Forward seven times in ten and sideways otherwise; this method never sets 3.
        defenseLevel = Math.random() < 0.7 ? 1 : 2;
        // Both width flags are refreshed on every pass, but nextOutcome reads only the one of the
        // side in possession.
        flagA = homeWidth > 50 || homeWingPlay;
        awayBonus = awayWidth > 50 || awayWingPlay;
        int target = nextOutcome();
        // A combination for which nextOutcome has no cell is handed to rollNext.
        if (target < 1) {
            target = rollNext();
        }
        double skill = passer.getPassingRating();
        double cover = defender.getInterceptionRating();
        // The completion chance is 0.6 + 0.35 * skill / (skill + cover). Example: equal ratings
        // give 0.775, and a passer twice as good as the defender gives about 0.833. With both
        // ratings at 0 the fraction is NaN, the comparison is false and the pass fails.
        boolean completed = Math.random() < 0.6 + 0.35 * skill / (skill + cover);
        int landing = target;
        // Restart passes leave the pass statistics untouched.
        if (!restart) {
            if (homeHasBall) {
                homePasses++;
                homeCompletedPasses += completed ? 1 : 0;
                homePassesMissed += completed ? 0 : 1;
            } else {
                awayPasses++;
                awayCompletedPasses += completed ? 1 : 0;
                awayPassesMissed += completed ? 0 : 1;
            }
        }
        if (!completed) {
            // A lost ball drops one row back towards the passer's own goal: -5 for home, +5 for
            // away. When that would leave cells 1 to 25 it moves one row the other way instead.
            // Example: home target 3 gives -2, off the pitch, so the ball lands on 8.
            int back = homeHasBall ? -5 : 5;
            landing = target + back >= 1 && target + back <= 25 ? target + back : target - back;
            // Possession flips before the interception is counted, so the count goes to the side
            // that won the ball.
            homeHasBall = !homeHasBall;
            possessionChanged = true;
            if (homeHasBall) {
                homeInterceptions++;
            } else {
                awayInterceptions++;
            }
        }
        ballPossessionTick = landing;
        // The new carrier is drawn from whichever side now has the ball, at the landing cell.
        resetStats();
        // Marks the restart as used, for the next updateStamina.
        restartUsed = restart;
        endAction();
        return landing;
    }

    /**
     * An action is over: it counts towards the minute and tires everyone on the pitch.
     */
    protected void endAction() {
        // getPhase reads actionCount, and decayRatings runs once per action.
        actionCount++;
        decayRatings();
    }

    /**
     * The cell the last pass was aimed at.
     */
    public int getPosition() {
        return startBallPosition;
    }

    /**
     * True when the ball carrier is on the pitch in the half his side attacks.
     */
    public boolean hasBall() {
        // Rows run from 0 to 4: cells 1 to 5 are row 0 and 21 to 25 row 4. The home side needs row
        // 3 or 4 (cells 16 to 25), the away side row 0 or 1 (cells 1 to 10). Example: cell 17 is
        // row 3. canUseSlot must also accept the carrier's key.
        int row = (ballPossessionTick - 1) / 5;
        return canUseSlot(focusPlayerId) && (homeHasBall ? row >= 3 : row <= 1);
    }

    /**
     * The ball goes out: the other side restarts from its back row.
     */
    public void pushForward() {
        // swapSides runs before the restart flags are set and the carrier is drawn, so the new
        // carrier comes from the side that now restarts.
        swapSides();
        matchStopped = true;
        restart = true;
        restartUsed = false;
        resetStats();
        endAction();
    }

    /**
     * The other side wins the ball where it lies.
     */
    public void holdBall() {
        // The tackle is counted to the side that has the ball after the flip.
        homeHasBall = !homeHasBall;
        possessionChanged = true;
        if (homeHasBall) {
            homeTackles++;
        } else {
            awayTackles++;
        }
        resetStats();
        endAction();
    }

    /**
     * The cell a shot is taken from.
     */
    public int getBallRole() {
        return ballPossessionTick;
    }

    /**
     * Awards the side in possession a penalty, taken by its key player against the keeper:
     * scored the more often the better he finishes against the keeper's rating. It stays pending
     * until the next attack, so the goal row can say it was a penalty.
     */
    public void setDribble(boolean awarded) {
        // Every pending set piece is cleared first, so at most one is pending at a time. When a
        // penalty is awarded its outcome is decided now, at 0.55 + 0.35 * finishing / (finishing +
        // keeper rating). Example: equal ratings give 0.725.
        clearSetPieces();
        if (homeHasBall) {
            homePenaltyPending = awarded;
        } else {
            awayPenaltyPending = awarded;
        }
        // When no penalty is awarded, penaltyScored keeps its last value.
        if (awarded) {
            // The taker is found through slotOf by bestOverallId or awayBestOverallId, falling
            // back to the ball carrier.
            Player taker = homeHasBall ? homePlayers.get(slotOf(homePlayers, bestOverallId))
                    : awayPlayers2.get(slotOf(awayPlayers2, awayBestOverallId));
            Player keeper = homeHasBall ? awayPlayers2.get(0) : homePlayers.get(0);
            double finishing = taker.getFinishingRating();
            penaltyScored = Math.random() < 0.55 + 0.35 * finishing / (finishing + keeper.getKeeperRating());
        }
    }

    /**
     * The slot of the player with this id in the lineup, or the ball carrier's when he is not in it.
     */
    protected int slotOf(HashMap<Integer, Player> lineup, int playerId) {
        // Matched by getId, so the taker setters must be given player ids. The first match in
        // HashMap order wins.
        for (Map.Entry<Integer, Player> entry : lineup.entrySet()) {
            if (entry.getValue().getId() == playerId) {
                return entry.getKey();
            }
        }
        // Fallback: the ball carrier's key.
        return focusPlayerId;
    }

    /**
     * True when the awarded penalty goes in.
     */
    public boolean isPenaltyScored() {
        return penaltyScored;
    }

    /**
     * The penalty is taken: when scored, its goal goes to the penalty taker.
     */
    public void prepareShot() {
        // Counts the penalty, a shot and a shot on target whether or not it went in. penaltyTaken
        // follows penaltyScored.
        penaltyTaken = penaltyScored;
        if (homeHasBall) {
            homePenalties++;
            homeShots++;
            homeShotsOnTarget++;
        } else {
            awayPenalties++;
            awayShots++;
            awayShotsOnTarget++;
        }
    }

    /**
     * The home side's penalty taker's slot.
     */
    public int getPenaltyTakerHome() {
        return slotOf(homePlayers, bestOverallId);
    }

    /**
     * The away side's penalty taker's slot.
     */
    public int getPenaltyTakerAway() {
        return slotOf(awayPlayers2, awayBestOverallId);
    }

    /**
     * Awards the side in possession a free kick, pending until the next attack.
     */
    public void setCrossing(boolean awarded) {
        // Clears any pending penalty or free kick first, as setDribble does.
        clearSetPieces();
        if (homeHasBall) {
            homeFreeKickPending = awarded;
        } else {
            awayFreeKickPending = awarded;
        }
    }

    /**
     * The free kick is shot at goal by the side's set-piece shooter.
     */
    public void prepareCross() {
        // rollShot finds the shooter through bestAttackerId or awayBestAttackerId and already
        // counts the shot; this only adds the free kick to the side's tally.
        freeKickScored = rollShot();
        freeKickTaken = freeKickScored;
        if (homeHasBall) {
            homeFreeKicks++;
        } else {
            awayFreeKicks++;
        }
    }

    /**
     * True when the free kick went in.
     */
    public boolean isOpenCross() {
        return freeKickScored;
    }

    /**
     * The home side's free-kick shooter's slot.
     */
    public int getFreeKickTakerHome() {
        return slotOf(homePlayers, bestAttackerId);
    }

    /**
     * The away side's free-kick shooter's slot.
     */
    public int getFreeKickTakerAway() {
        return slotOf(awayPlayers2, awayBestAttackerId);
    }

    /**
     * The home side's free-kick taker (a player id), as setFreeKickTakerHome takes it.
     */
    public int getFreeKickTakerIdHome() {
        return bestAttackerId;
    }

    /**
     * The away side's free-kick taker (a player id), as setFreeKickTakerAway takes it.
     */
    public int getFreeKickTakerIdAway() {
        return awayBestAttackerId;
    }

    /**
     * The ball carrier shoots: his slot when he scores, else 0. A goal against a side that plays
     * the offside trap is given offside one time in six.
     */
    public int pickAction() {
        // Clearing first ends the previous attack's set piece, so a pending penalty or free kick
        // stays reported by isPenalty and isFreeKick until the next call here.
        clearSetPieces();
        // resolveAttack returns true only when its roll fell below startHit. The shot is counted
        // on every call, whether it scores or not.
        boolean scored = resolveAttack(focusPlayerId);
        if (homeHasBall) {
            homeShots++;
        } else {
            awayShots++;
        }
        if (!scored) {
            return 0;
        }
        // Only a scoring attack can be flagged offside, one time in six against a side using the
        // offside trap. The slot is still returned, so the caller has to check isSentOff before
        // giving the goal.
        if ((homeHasBall ? awayOffsideTrap : homeOffsideTrap) && Math.random() < 1.0 / 6) {
            setAdvantage(true);
        }
        return focusPlayerId;
    }

    /**
     * The slot of the player who set up the last shot.
     */
    public int pickAssistant() {
        return lastPlayerId;
    }

    /**
     * Offside: the defending side takes a free kick where the ball lies.
     */
    public void rest() {
        // The offside counts against the side in possession, which then loses the ball; the other
        // side restarts from the same cell.
        if (homeHasBall) {
            homeOffsides++;
        } else {
            awayOffsides++;
        }
        homeHasBall = !homeHasBall;
        possessionChanged = true;
        restart = true;
        restartUsed = false;
        resetStats();
        endAction();
    }

    /**
     * After a goal the side that conceded kicks off from the centre.
     */
    public void applyResult() {
        // Cell 13 is the middle of the middle row. The flip gives the kick-off to the side that
        // did not have the ball, and penaltyTaken and freeKickTaken are cleared before the next
        // goal.
        penaltyTaken = false;
        freeKickTaken = false;
        homeHasBall = !homeHasBall;
        ballPossessionTick = 13;
        restart = true;
        restartUsed = false;
        resetStats();
        endAction();
    }

    /**
     * Moves the match clock on a minute.
     */
    public void markEnd() {
        minute++;
    }

    /**
     * A minute played: everyone on the pitch is credited the minute, an injury may take a player
     * off, and the strengths follow the players left.
     */
    public void recordMinute(int minute) {
        // Excluded players are matched by getId here and get no minute.
        for (Player player : homePlayers.values()) {
            if (!excludedIds.contains(player.getId())) {
                player.addMinutePlayed();
            }
        }
        for (Player player : awayPlayers2.values()) {
            if (!excludedIdsAlt.contains(player.getId())) {
                player.addMinutePlayed();
            }
        }
        // checkInjury sets homeInjury or awayInjury. Only one side can lose a player per call, the
        // home side first, and the player taken off is the last id in that side's injured list.
        checkInjury(minute);
        if (homeInjury) {
            injuredOff(true, homeInjuredIds.get(homeInjuredIds.size() - 1));
        } else if (awayInjury) {
            injuredOff(false, awayInjuredIds.get(awayInjuredIds.size() - 1));
        }
        // Strengths are recomputed after any injury, so the next attack uses the reduced side.
        updateTeamStrengths();
    }

    /**
     * An injured player leaves the pitch and his side's key players are picked again.
     */
    protected void injuredOff(boolean home, int playerId) {
        (home ? excludedIds : excludedIdsAlt).add(playerId);
        // The player is excluded first, then the side's key players are picked again.
        updateBestPlayerIds(home, playerId);
    }

    /**
     * True while the home side has the ball.
     */
    public boolean isHomeInPossession() {
        return homeHasBall;
    }

    /**
     * The home side's passes so far.
     */
    public int getTackleCount() {
        return homePasses;
    }

    /**
     * Sets the home side's passes.
     */
    public void setTackleCount(int passes) {
        homePasses = passes;
    }

    /**
     * The away side's passes so far.
     */
    public int getPassCount() {
        return awayPasses;
    }

    /**
     * Sets the away side's passes.
     */
    public void setPassCount(int passes) {
        awayPasses = passes;
    }

    /**
     * The home side's passes that reached their man.
     */
    public int getInterceptCount() {
        return homeCompletedPasses;
    }

    /**
     * Sets the home side's completed passes.
     */
    public void setInterceptCount(int passes) {
        homeCompletedPasses = passes;
    }

    /**
     * The away side's passes that reached their man.
     */
    public int getShotCount() {
        return awayCompletedPasses;
    }

    /**
     * Sets the away side's completed passes.
     */
    public void setShotCount(int passes) {
        awayCompletedPasses = passes;
    }

    /**
     * The home side's passes that went astray.
     */
    public int getClearCount() {
        return homePassesMissed;
    }

    /**
     * Sets the home side's missed passes.
     */
    public void setClearCount(int passes) {
        homePassesMissed = passes;
    }

    /**
     * The away side's passes that went astray.
     */
    public int getFoulCount() {
        return awayPassesMissed;
    }

    /**
     * Sets the away side's missed passes.
     */
    public void setFoulCount(int passes) {
        awayPassesMissed = passes;
    }

    /**
     * The ids of the home side's booked players, a player booked twice listed twice.
     */
    public ArrayList<Integer> getHomeYellowCards() {
        return homeBookedIds;
    }

    /**
     * The ids of the away side's booked players, a player booked twice listed twice.
     */
    public ArrayList<Integer> getAwayYellowCards() {
        return awayBookedIds;
    }

    /**
     * The ids of the home side's players sent off.
     */
    public ArrayList<Integer> getHomeRedCards() {
        return homeSentOffIds;
    }

    /**
     * The ids of the away side's players sent off.
     */
    public ArrayList<Integer> getAwayRedCards() {
        return awaySentOffIds;
    }

    /**
     * The home side's passing style.
     */
    public int getPassingStyleHome() {
        return homePassingStyle;
    }

    /**
     * Sets the home side's passing style.
     */
    public void setPassingStyleHome(int value) {
        homePassingStyle = value;
    }

    /**
     * The away side's passing style.
     */
    public int getPassingStyleAway() {
        return awayPassingStyle;
    }

    /**
     * Sets the away side's passing style.
     */
    public void setPassingStyleAway(int value) {
        awayPassingStyle = value;
    }

    /**
     * The home side's playing style (its tempo).
     */
    public int getPlayingStyleHome() {
        return homeTempo;
    }

    /**
     * Sets the home side's playing style (its tempo).
     */
    public void setPlayingStyleHome(int value) {
        homeTempo = value;
    }

    /**
     * The away side's playing style (its tempo).
     */
    public int getPlayingStyleAway() {
        return awayTempo;
    }

    /**
     * Sets the away side's playing style (its tempo).
     */
    public void setPlayingStyleAway(int value) {
        awayTempo = value;
    }

    /**
     * The home side's readiness to shoot.
     */
    public int getShootingHome() {
        return homeShooting;
    }

    /**
     * Sets the home side's readiness to shoot.
     */
    public void setShootingHome(int value) {
        homeShooting = value;
    }

    /**
     * The away side's readiness to shoot.
     */
    public int getShootingAway() {
        return awayShooting;
    }

    /**
     * Sets the away side's readiness to shoot.
     */
    public void setShootingAway(int value) {
        awayShooting = value;
    }

    /**
     * The home side's defensive line.
     */
    public int getDefensiveLineHome() {
        return homeDefensiveLine;
    }

    /**
     * Sets the home side's defensive line.
     */
    public void setDefensiveLineHome(int value) {
        homeDefensiveLine = value;
    }

    /**
     * The away side's defensive line.
     */
    public int getDefensiveLineAway() {
        return awayDefensiveLine;
    }

    /**
     * Sets the away side's defensive line.
     */
    public void setDefensiveLineAway(int value) {
        awayDefensiveLine = value;
    }

    /**
     * Sets the home side's pressure on the ball (0 to 2).
     */
    public void setPressureHome(int value) {
        homeIntensity = value;
    }

    /**
     * Sets the away side's pressure on the ball (0 to 2).
     */
    public void setPressureAway(int value) {
        awayIntensity = value;
    }

    /**
     * Sets the home side's tackling.
     */
    public void setTacklingHome(int value) {
        homePressing = value;
    }

    /**
     * Sets the away side's tackling.
     */
    public void setTacklingAway(int value) {
        awayPressing = value;
    }

    /**
     * Sets the home side's formation (0 to 49).
     */
    public void setFormationHome(int value) {
        formationCode = value;
    }

    /**
     * Sets the away side's formation (0 to 49).
     */
    public void setFormationAway(int value) {
        awayTacticChoice = value;
    }

    /**
     * Sets the home side's offside trap.
     */
    public void setOffsideTrapHome(boolean value) {
        homeOffsideTrap = value;
    }

    /**
     * Sets the away side's offside trap.
     */
    public void setOffsideTrapAway(boolean value) {
        awayOffsideTrap = value;
    }

    /**
     * Sets the home side's free-kick taker (a player id).
     */
    public void setFreeKickTakerHome(int value) {
        bestAttackerId = value;
    }

    /**
     * Sets the away side's free-kick taker (a player id).
     */
    public void setFreeKickTakerAway(int value) {
        awayBestAttackerId = value;
    }

    /**
     * Sets the home side's penalty taker (a player id).
     */
    public void setPenaltyTakerHome(int value) {
        bestOverallId = value;
    }

    /**
     * Sets the away side's penalty taker (a player id).
     */
    public void setPenaltyTakerAway(int value) {
        awayBestOverallId = value;
    }

    /**
     * Sets the home side's corner taker (a player id).
     */
    public void setCornerTakerHome(int value) {
        homeSetPieceTakerId = value;
    }

    /**
     * Sets the away side's corner taker (a player id).
     */
    public void setCornerTakerAway(int value) {
        awaySetPieceTakerId = value;
    }

    /**
     * Sets the home side's captain (a player id).
     */
    public void setCaptainHome(int value) {
        homeCaptainId = value;
    }

    /**
     * Sets the away side's captain (a player id).
     */
    public void setCaptainAway(int value) {
        awayCaptainId = value;
    }

    /**
     * Sets the home side's playmaker (a player id).
     */
    public void setPlaymakerHome(int value) {
        bestPlaymakerId = value;
    }

    /**
     * Sets the away side's playmaker (a player id).
     */
    public void setPlaymakerAway(int value) {
        awayPlaymakerId = value;
    }

    /**
     * Sets the home side's false 9 (a player id).
     */
    public void setFalse9Home(int value) {
        homeFalse9Id = value;
    }

    /**
     * Sets the away side's false 9 (a player id).
     */
    public void setFalse9Away(int value) {
        awayFalse9Id = value;
    }

    /**
     * Sets the home side's defensive style: any value but 0 plays on the counter.
     */
    public void setDefensiveStyleHome(int value) {
        // Any non-zero value stores true, and getHomeDefensiveStyle reads it back as 1. Example:
        // setting 2 reads back as 1.
        homeCounterAttack = value != 0;
    }

    /**
     * Sets the away side's defensive style: any value but 0 plays on the counter.
     */
    public void setDefensiveStyleAway(int value) {
        awayCounterAttack = value != 0;
    }

    /**
     * Substitutions the home side has left.
     */
    public int getHomeSubstitutionCount() {
        return homeSubsLeft;
    }

    /**
     * Substitutions the away side has left.
     */
    public int getAwaySubstitutionCount() {
        return awaySubsLeft;
    }

    /**
     * True while the home side has a substitute left on the bench and a substitution to make.
     */
    public boolean canHomeSubstitute() {
        // Needs both a substitution left and at least one player on the bench.
        return homeSubsLeft > 0 && !activePlayers.isEmpty();
    }

    /**
     * True while the away side has a substitute left on the bench and a substitution to make.
     */
    public boolean canAwaySubstitute() {
        return awaySubsLeft > 0 && !altBench.isEmpty();
    }

    /**
     * The home club's id.
     */
    public int getHomeTeamId() {
        return homeTeamId;
    }

    /**
     * The away club's id.
     */
    public int getAwayTeamId() {
        return awayTeamId;
    }

    /**
     * The home side's substitutes still on the bench.
     */
    public ArrayList<Player> getHomeSubs() {
        return activePlayers;
    }

    /**
     * The away side's substitutes still on the bench.
     */
    public ArrayList<Player> getAwaySubstitutes() {
        return altBench;
    }

    /**
     * The ids of the home side's players who set up its goals.
     */
    public ArrayList<Integer> getHomeAssisters() {
        return homeAssistIds;
    }

    /**
     * The ids of the away side's players who set up its goals.
     */
    public ArrayList<Integer> getAwayAssisters() {
        return awayAssistIds;
    }

    // Members the match screen reads and writes.
    private int homeCoachConfidence, awayCoachConfidence, homeCoachLevel, awayCoachLevel;

    /** The coaches' confidence and level, kept for the in-match changes screen. */
    public int getHomeCoachConfidence() { return homeCoachConfidence; }
    public int getAwayCoachConfidence() { return awayCoachConfidence; }
    public int getHomeCoachLevel() { return homeCoachLevel; }
    public int getAwayCoachLevel() { return awayCoachLevel; }
    public void setHomeCoachConfidence(int value) { homeCoachConfidence = value; }
    public void setAwayCoachConfidence(int value) { awayCoachConfidence = value; }
    public void setHomeCoachLevel(int value) { homeCoachLevel = value; }
    public void setAwayCoachLevel(int value) { awayCoachLevel = value; }

    /** The tactics read back by the in-match changes screen, from what the setters stored. */
    public int getHomeTackling() { return homePressing; }
    public int getAwayTackling() { return awayPressing; }
    public int getHomeDefensiveStyle() { return homeCounterAttack ? 1 : 0; }
    public int getAwayDefensiveStyle() { return awayCounterAttack ? 1 : 0; }
    public int getHomeFormation() { return formationCode; }
    public int getHomeFalse9() { return homeFalse9Id; }
    public int getAwayFalse9() { return awayFalse9Id; }
    public int getHomePlaymaker() { return bestPlaymakerId; }
    public int getAwayPlaymaker() { return awayPlaymakerId; }
    public boolean isHomeExploreFlanks() { return homeWingPlay; }
    public boolean isAwayExploreFlanks() { return awayWingPlay; }
    public boolean isHomeOffsideTrap() { return homeOffsideTrap; }
    public boolean isAwayOffsideTrap() { return awayOffsideTrap; }

    /** Names of the players each side brought on and took off, in order. */
    public ArrayList<String> getHomePlayersIn() { return homeIncomingNames; }
    public ArrayList<String> getHomePlayersOut() { return homeOutgoingNames; }
    public ArrayList<String> getAwayPlayersIn() { return altIncomingNames; }
    public ArrayList<String> getAwayPlayersOut() { return altOutgoingNames; }

    /**
     * True while the attack is a penalty or a free kick; it stays so after its goal, when the
     * other side has the ball for the kick-off.
     */
    public boolean isPenalty() { return homePenaltyPending || awayPenaltyPending; }
    public boolean isFreeKick() { return homeFreeKickPending || awayFreeKickPending; }

    /** A new attack: no penalty or free kick pending. */
    private void clearSetPieces() {
        // Called at the start of setDribble, setCrossing and pickAction, so each of them ends the
        // previous set piece.
        homePenaltyPending = false;
        awayPenaltyPending = false;
        homeFreeKickPending = false;
        awayFreeKickPending = false;
    }

    /** A missed penalty: nothing pending any more, and the ball goes to the other side. */
    public void onPenaltyMissed() {
        // setDribble(false) clears every pending set piece and leaves penaltyScored untouched.
        // holdBall then gives the ball to the other side and counts it as that side's tackle.
        setDribble(false);
        holdBall();
    }

    /** Booking (event) and sending-off (event 2) flags of the last card roll, per side. */
    public boolean hasHomeEvent() { return homeBooked; }
    public boolean hasAwayEvent() { return awayBooked; }
    public boolean hasHomeEvent2() { return homeSentOff; }
    public boolean hasAwayEvent2() { return awaySentOff; }

    /** Clears the last card roll's flags once the screen has shown them. */
    public void setCardPending(boolean pending) {
        // Pass false once the screen has shown the cards; true would raise all four flags at once.
        homeBooked = pending;
        awayBooked = pending;
        homeSentOff = pending;
        awaySentOff = pending;
    }

    /** Clears the last injury roll's flags once the screen has shown them. */
    public void setInjuryPending(boolean pending) {
        homeInjury = pending;
        awayInjury = pending;
    }

    /** The name of the last goal's assistant, or "" when the goal had none. */
    public String getAssistName() {
        return lastAssistName;
    }

    /** The side with the ball and its cell, for a chance that came to nothing. */
    public String getChanceDescription() {
        // Team name and cell separated by a space; for example, the home side with the ball in
        // cell 23 reads as its name followed by 23.
        return (homeHasBall ? getHomeTeamName() : getAwayTeamName()) + " " + ballPossessionTick;
    }

    /** Shot counters of the match screen. */
    public void setHomeShots(int shots) { homeShots = shots; }
    public void setAwayShots(int shots) { awayShots = shots; }

    // The penalty shoot-out of a cup tie still level after extra time.
    private int shootoutHome, shootoutAway;

    /** Penalties the home side has scored in the shoot-out. */
    public int getTimeHome() { return shootoutHome; }
    public void setTimeHome(int goals) { shootoutHome = goals; }

    /** Penalties the away side has scored in the shoot-out. */
    public int getTimeAway() { return shootoutAway; }
    public void setTimeAway(int goals) { shootoutAway = goals; }

    /** Substitutions the home side has made so far. */
    public int getSubsUsedHome() { return homeSubsUsed; }

    /** Substitutions the away side has made so far. */
    public int getSubsUsedAway() { return awaySubsUsed; }

    /** Substitutes still on the bench of the home side (true) or the away side (false). */
    public int getSubCandidates(boolean home) {
        return home ? activePlayers.size() : altBench.size();
    }
}
