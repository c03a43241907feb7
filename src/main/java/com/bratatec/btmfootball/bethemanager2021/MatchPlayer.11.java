package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Slot maps stay HashMaps with Integer keys instead of the SparseArray that lint would suggest.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    private int homeDefenderCount;
    private int homeMidfielderCount;
    private int homeForwardCount;
    private int awayDefenderCount;
    private int awayMidfielderCount;
    private int awayForwardCount;
    private int homeLineupId;
    private int homeTacticId;
    private int awayLineupId;
    private int homeFormationId;
    private int awayTacticChoice;
    private int homeTacticChoice;
    private int awayTacticId;
    private int awayFormationId;
    private boolean useSimpleSetup;
    private int matchDay;
    private boolean lineupLoaded;
    private ArrayList<Integer> homeBenchIds;
    private ArrayList<Integer> awayBenchIds;
    private ArrayList<Integer> homeStartingIds;
    private int activeSide;
    private int awayTeamIndex;
    private String homeTeamName;
    private String awayTeamName;
    private String clubName;
    private String awayTeamCode;
    private int homeSquadScore;
    private int homeKeeperRating;
    private int homeDefScore;
    private int homeMidScore;
    private int homeAttackScore;
    private int homeSubScore;
    private int homeBenchScore;
    private int homeReserveScore;
    private String homeTeamLabel;
    private String awayTeamLabel;
    /**
     * When true, the home side's tactic and slots are chosen automatically; allowYouth does the
     * same for the away side.
     */
    private boolean allowFreeAgents;
    private boolean allowYouth;
    private boolean matchFinished;
    /**
     * Read as a slot number by invertSlotIndex, which mirrors only values 2..25.
     */
    private int ballPossessionTick;
    private int homeFormationCount;
    private ArrayList<Integer> homeReserveIds;
    private ArrayList<Integer> awaySubIds;
    private ArrayList<Integer> homeSubIds;
    private ArrayList<Integer> awayReserveIds;
    private ArrayList<Integer> homeStarterIds;
    private ArrayList<Integer> awayStarterIds;
    private int cardsA;
    private int cardsB;
    private int cardsC;
    private Boolean homeDefWide;
    private Boolean homeDefInside;
    private Boolean homeDefCenter;
    private Boolean homeDefExtra2;
    private Boolean homeDmWide;
    private Boolean homeDmInside;
    private Boolean homeDmCenter;
    private Boolean homeDmExtra;
    private Boolean homeMidWide;
    private Boolean homeMidInside;
    private Boolean homeMidCenter;
    private Boolean homeMidExtra;
    private Boolean homeMidExtra2;
    private Boolean homeAmWide;
    private Boolean homeAmInside;
    private Boolean homeAmCenter;
    private Boolean homeAmExtra;
    private Boolean homeFwWide;
    private Boolean homeFwInside;
    private Boolean homeFwCenter;
    private int homeChances;
    private int awayLineScore;
    private int homeSlotBonus;
    private boolean squadReady;
    private boolean lineupDirty;
    /**
     * Home players keyed by slot: 0 is the keeper, 1..25 the outfield slots.
     */
    private HashMap<Integer, Player> playersSet;
    /**
     * Filled by assignPlayersToSlots with at most seven players and returned by getHomeStartingXI.
     */
    private ArrayList<Player> homeBench;
    private int homeStartingCount;
    private int homeBenchCount;
    private ArrayList<Integer> awayInjuredIds;
    private int awayDefaultTactic;
    private int awayAggressiveTactic;
    private int awayDefensiveTactic;
    private Boolean awayDefWide;
    private Boolean awayDefInside;
    private Boolean awayDefCenter;
    private Boolean awayDmWide;
    private Boolean awayDmInside;
    private Boolean awayDmCenter;
    private Boolean awayDmExtra;
    private Boolean awayDmExtra2;
    private Boolean awayMidWide;
    private Boolean awayMidInside;
    private Boolean awayMidCenter;
    private Boolean awayMidExtra;
    private Boolean awayMidExtra2;
    private Boolean awayAmWide;
    private Boolean awayAmInside;
    private Boolean awayAmCenter;
    private Boolean awayAmExtra;
    private Boolean awayAmExtra2;
    private Boolean awayFwWide;
    private Boolean awayFwInside;
    private Boolean awayFwCenter;
    private int awayKeeperRating;
    private int awayStarterScore;
    private int awayLineBonus;
    private boolean awayReady;
    private boolean awayLineupLocked;
    /**
     * Away players keyed the same way as playersSet: 0 for the keeper, 1..25 outfield.
     */
    private HashMap<Integer, Player> attackPlayers2;
    private ArrayList<Player> awayBench;
    private int awayStartingCount;
    private ArrayList<Integer> homeInjuredIds;
    private int tacticalScore;
    private int awayDefScore;
    private int awayAttackScore;
    private int awayMidScore;
    private int awayOverall;
    /**
     * The A and B maps are reset for the home side, the C and D maps for the away side.
     */
    private HashMap<Integer, Double> midSlotScoresA;
    private HashMap<Integer, Double> midSlotScoresB;
    private HashMap<Integer, Double> midSlotScoresC;
    private HashMap<Integer, Double> midSlotScoresD;
    private HashMap<Integer, Double> attackSlotScoresA;
    private HashMap<Integer, Double> attackSlotScoresB;
    private HashMap<Integer, Double> attackSlotScoresC;
    private HashMap<Integer, Double> attackSlotScoresD;
    private int homeTeamTotal;
    private int awayRoleCount;
    private int homeKeeperScore;
    private int awayDefenceScore;
    private int awayMidBonus;
    private int awayRating;
    private int homeRating;
    private int awayTacticalBonus;
    private int awayAttackBonus;
    private int awayDefBonus;
    private int homeDefBonus;
    private int homeAttackBonus;
    private int homeMidBonus;
    private int awayBenchScore;
    private int homeLineScore;
    private int homeMatchRating;
    private int awayMatchRating;
    private int homeFormScore;
    private int awayFormScore;
    private int homeMoraleScore;
    private int awayMoraleScore;

    // Fills the goalkeeper and the active formation slots with the best rated players,
    // then picks up to seven substitutes from the rest.
    private void assignPlayersToSlots(boolean homeTeam, ArrayList<Player> PlayersFromDatabase) {
        // Injured players never enter slot selection or the bench.
        ArrayList<Player> list2 = new ArrayList<Player>();
        for (int i = 0; i < PlayersFromDatabase.size(); i++) {
            if (PlayersFromDatabase.get(i).isInjured() == false) {
                list2.add(PlayersFromDatabase.get(i));
            }
        }
        // Pads the list until it holds at least 19 players: one keeper plus 18 outfield. The first
        // argument is always zero or negative; with 15 healthy players the calls pass -3, -2, -1
        // and 0. Experience is read from the first player of the unfiltered list, so that list
        // must not be empty, and this loop has to run before the list is cleared below.
        while (list2.size() <= 18) {
            list2.add(createRandomPlayer(list2.size() - 18, PlayersFromDatabase.get(0).getExperience()));
        }
        // The caller's list is replaced in place by the healthy and generated players. The slot
        // blocks below then remove every player they place, so on return the caller's list holds
        // only the players left unplaced.
        PlayersFromDatabase.clear();
        PlayersFromDatabase.addAll(list2);

        // Every comparator compares emp2 with emp1, so each sort puts the highest rating first.
        // The variable names do not follow the rating compared; the getter in each lambda decides
        // the order.
        Comparator<Player> DefComparator = (emp1, emp2) -> Double.compare(emp2.getGoalkeeperRating(), emp1.getGoalkeeperRating());
        Comparator<Player> MidComparator = (emp1, emp2) -> Double.compare(emp2.getReflexesRating(), emp1.getReflexesRating());
        Comparator<Player> MidComp = (emp1, emp2) -> Double.compare(emp2.getInterceptionRating(), emp1.getInterceptionRating());
        Comparator<Player> PassComp = (emp1, emp2) -> Double.compare(emp2.getAerialRating(), emp1.getAerialRating());
        Comparator<Player> DM = (emp1, emp2) -> Double.compare(emp2.getMarkingRating(), emp1.getMarkingRating());
        Comparator<Player> PassComp2 = (emp1, emp2) -> Double.compare(emp2.getPaceRating(), emp1.getPaceRating());
        Comparator<Player> SlotComp = (emp1, emp2) -> Double.compare(emp2.getPassingRating(), emp1.getPassingRating());
        Comparator<Player> SlotComp2 = (emp1, emp2) -> Double.compare(emp2.getCrossingRating(), emp1.getCrossingRating());
        Comparator<Player> AttackComparator = (emp1, emp2) -> Double.compare(emp2.getFinishingRating(), emp1.getFinishingRating());
        Comparator<Player> AttackComp2 = (emp1, emp2) -> Double.compare(emp2.getLongShotRating(), emp1.getLongShotRating());
        Comparator<Player> AC = (emp1, emp2) -> Double.compare(emp2.getFreeKickRating(), emp1.getFreeKickRating());
        Comparator<Player> US = (p1, p2) -> Double.compare(p2.getOverallRating(), p1.getOverallRating());
        if (homeTeam) {
            homeDefenderCount = 0;
            homeMidfielderCount = 0;
            homeForwardCount = 0;
            // Outfield slots 1..25 start at 30000.0 in both maps before any player is placed, so a
            // slot whose flag is false keeps that value. Key 0 is not reset here.
            for (int i = 1; i <= 25; i++) {
                midSlotScoresA.put(i, 30000.0);
                midSlotScoresB.put(i, 30000.0);
                attackSlotScoresA.put(i, 30000.0);
                attackSlotScoresB.put(i, 30000.0);
            }
            // The keeper goes to key 0 by goalkeeper rating and is removed, so no outfield slot
            // can take him. He gets no addPlayerContribution call. At least 18 players remain
            // after this, and the true flags must name no more slots than remain, or get() throws.
            Collections.sort(PlayersFromDatabase, DefComparator);
            // This method only adds to playersSet. A slot whose flag is false keeps any entry it
            // already had.
            playersSet.put(0, PlayersFromDatabase.get(0));
            PlayersFromDatabase.remove(0);
            // Each block sorts what is left by its own rating, highest first, takes the top one or
            // two players and removes them. The second remove(0) drops the player who moved up
            // from index 1. Earlier blocks get first pick, so reordering the blocks changes who
            // plays where. Slots run in lines of five (1-5, 6-10, 11-15, 16-20, 21-25). Wide fills
            // the first and last slot of a line, inside the next pair, and center the middle one.
            if (homeDefWide) {
                Collections.sort(PlayersFromDatabase, MidComp);
                playersSet.put(1, PlayersFromDatabase.get(0));
                playersSet.put(5, PlayersFromDatabase.get(1));
                addPlayerContribution(1, PlayersFromDatabase.get(0));
                addPlayerContribution(5, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeDefenderCount += 2;
            }
            if (homeDefInside) {
                Collections.sort(PlayersFromDatabase, MidComparator);
                playersSet.put(2, PlayersFromDatabase.get(0));
                playersSet.put(4, PlayersFromDatabase.get(1));
                addPlayerContribution(2, PlayersFromDatabase.get(0));
                addPlayerContribution(4, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeDefenderCount += 2;
            }
            if (homeDefCenter) {
                Collections.sort(PlayersFromDatabase, MidComparator);
                playersSet.put(3, PlayersFromDatabase.get(0));
                addPlayerContribution(3, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                homeDefenderCount++;
            }
            // The DM and AM lines count toward homeMidfielderCount, so it can reach 15 while the
            // defender and forward counts top out at 5.
            if (homeDmWide) {
                Collections.sort(PlayersFromDatabase, AttackComparator);
                playersSet.put(6, PlayersFromDatabase.get(0));
                playersSet.put(10, PlayersFromDatabase.get(1));
                addPlayerContribution(6, PlayersFromDatabase.get(0));
                addPlayerContribution(10, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeMidfielderCount += 2;
            }
            if (homeDmInside) {
                Collections.sort(PlayersFromDatabase, PassComp2);
                playersSet.put(7, PlayersFromDatabase.get(0));
                playersSet.put(9, PlayersFromDatabase.get(1));
                addPlayerContribution(7, PlayersFromDatabase.get(0));
                addPlayerContribution(9, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeMidfielderCount += 2;
            }
            if (homeDmCenter) {
                Collections.sort(PlayersFromDatabase, PassComp2);
                playersSet.put(8, PlayersFromDatabase.get(0));
                addPlayerContribution(8, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                homeMidfielderCount++;
            }
            if (homeMidWide) {
                Collections.sort(PlayersFromDatabase, SlotComp2);
                playersSet.put(11, PlayersFromDatabase.get(0));
                playersSet.put(15, PlayersFromDatabase.get(1));
                addPlayerContribution(11, PlayersFromDatabase.get(0));
                addPlayerContribution(15, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeMidfielderCount += 2;
            }
            if (homeMidInside) {
                Collections.sort(PlayersFromDatabase, DM);
                playersSet.put(12, PlayersFromDatabase.get(0));
                playersSet.put(14, PlayersFromDatabase.get(1));
                addPlayerContribution(12, PlayersFromDatabase.get(0));
                addPlayerContribution(14, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeMidfielderCount += 2;
            }
            if (homeMidCenter) {
                Collections.sort(PlayersFromDatabase, DM);
                playersSet.put(13, PlayersFromDatabase.get(0));
                addPlayerContribution(13, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                homeMidfielderCount++;
            }
            if (homeAmWide) {
                Collections.sort(PlayersFromDatabase, SlotComp);
                playersSet.put(16, PlayersFromDatabase.get(0));
                playersSet.put(20, PlayersFromDatabase.get(1));
                addPlayerContribution(16, PlayersFromDatabase.get(0));
                addPlayerContribution(20, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeMidfielderCount += 2;
            }
            if (homeAmInside) {
                Collections.sort(PlayersFromDatabase, PassComp);
                playersSet.put(17, PlayersFromDatabase.get(0));
                playersSet.put(19, PlayersFromDatabase.get(1));
                addPlayerContribution(17, PlayersFromDatabase.get(0));
                addPlayerContribution(19, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeMidfielderCount += 2;
            }
            if (homeAmCenter) {
                Collections.sort(PlayersFromDatabase, PassComp);
                playersSet.put(18, PlayersFromDatabase.get(0));
                addPlayerContribution(18, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                homeMidfielderCount++;
            }
            if (homeFwWide) {
                Collections.sort(PlayersFromDatabase, AC);
                playersSet.put(21, PlayersFromDatabase.get(0));
                playersSet.put(25, PlayersFromDatabase.get(1));
                addPlayerContribution(21, PlayersFromDatabase.get(0));
                addPlayerContribution(25, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeForwardCount += 2;
            }
            if (homeFwInside) {
                Collections.sort(PlayersFromDatabase, AttackComp2);
                playersSet.put(22, PlayersFromDatabase.get(0));
                playersSet.put(24, PlayersFromDatabase.get(1));
                addPlayerContribution(22, PlayersFromDatabase.get(0));
                addPlayerContribution(24, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                homeForwardCount += 2;
            }
            if (homeFwCenter) {
                Collections.sort(PlayersFromDatabase, AttackComp2);
                playersSet.put(23, PlayersFromDatabase.get(0));
                addPlayerContribution(23, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                homeForwardCount++;
            }
            Collections.sort(PlayersFromDatabase, US);
            int index = 0;
            for (int i = 0; i < PlayersFromDatabase.size(); i++) {
                if (PlayersFromDatabase.get(i).getPositionIndex() == 0 && homeBench.size() < 7) {
                    // This check must stay before the index == 0 check. The first position-0
                    // player raises index to 1 in that later check. With the two checks swapped,
                    // that same player would be added twice when fewer than seven players remain.
                    // As written, one position-0 player gets in, and further ones only when fewer
                    // than seven players are left.
                    if (index >= 1 && PlayersFromDatabase.size() < 7) {
                        homeBench.add(PlayersFromDatabase.get(i));
                        index++;
                    }
                    if (index == 0) {
                        homeBench.add(PlayersFromDatabase.get(i));
                        index++;
                    }
                } else {
                    // Other players join in descending overall rating until the bench holds seven.
                    // The bench is not cleared here, so a list that already holds seven takes no
                    // one.
                    if (homeBench.size() < 7)
                        homeBench.add(PlayersFromDatabase.get(i));
                }
            }
            // Leaves the bench ordered by position index, lowest first. Subtraction works as a
            // comparison only while position indexes stay small.
            Comparator<Player> SlotComparator1 = (emp1, emp2) -> emp1.getPositionIndex() - emp2.getPositionIndex();
            Collections.sort(homeBench, SlotComparator1);
        }


        // A separate test rather than an else; exactly one branch runs for a given call.
        if (homeTeam == false) {
            awayDefenderCount = 0;
            awayMidfielderCount = 0;
            awayForwardCount = 0;
            for (int i = 1; i <= 25; i++) {
                midSlotScoresC.put(i, 30000.0);
                midSlotScoresD.put(i, 30000.0);
                attackSlotScoresC.put(i, 30000.0);
                attackSlotScoresD.put(i, 30000.0);
            }
            Collections.sort(PlayersFromDatabase, DefComparator);
            // The away branch mirrors the home one, using attackPlayers2, the C and D maps and
            // addPlayerContributionRed. A change to one branch needs the same change in the other.
            attackPlayers2.put(0, PlayersFromDatabase.get(0));
            PlayersFromDatabase.remove(0);
            if (awayDefWide) {
                Collections.sort(PlayersFromDatabase, MidComp);
                attackPlayers2.put(1, PlayersFromDatabase.get(0));
                attackPlayers2.put(5, PlayersFromDatabase.get(1));
                addPlayerContributionRed(1, PlayersFromDatabase.get(0));
                addPlayerContributionRed(5, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayDefenderCount += 2;
            }
            if (awayDefInside) {
                Collections.sort(PlayersFromDatabase, MidComparator);
                attackPlayers2.put(2, PlayersFromDatabase.get(0));
                attackPlayers2.put(4, PlayersFromDatabase.get(1));
                addPlayerContributionRed(2, PlayersFromDatabase.get(0));
                addPlayerContributionRed(4, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayDefenderCount += 2;
            }
            if (awayDefCenter) {
                Collections.sort(PlayersFromDatabase, MidComparator);
                attackPlayers2.put(3, PlayersFromDatabase.get(0));
                addPlayerContributionRed(3, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                awayDefenderCount++;
            }
            if (awayDmWide) {
                Collections.sort(PlayersFromDatabase, AttackComparator);
                attackPlayers2.put(6, PlayersFromDatabase.get(0));
                attackPlayers2.put(10, PlayersFromDatabase.get(1));
                addPlayerContributionRed(6, PlayersFromDatabase.get(0));
                addPlayerContributionRed(10, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayMidfielderCount += 2;
            }
            if (awayDmInside) {
                Collections.sort(PlayersFromDatabase, PassComp2);
                attackPlayers2.put(7, PlayersFromDatabase.get(0));
                attackPlayers2.put(9, PlayersFromDatabase.get(1));
                addPlayerContributionRed(7, PlayersFromDatabase.get(0));
                addPlayerContributionRed(9, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayMidfielderCount += 2;
            }
            if (awayDmCenter) {
                Collections.sort(PlayersFromDatabase, PassComp2);
                attackPlayers2.put(8, PlayersFromDatabase.get(0));
                addPlayerContributionRed(8, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                awayMidfielderCount++;
            }
            if (awayMidWide) {
                Collections.sort(PlayersFromDatabase, SlotComp2);
                attackPlayers2.put(11, PlayersFromDatabase.get(0));
                attackPlayers2.put(15, PlayersFromDatabase.get(1));
                addPlayerContributionRed(11, PlayersFromDatabase.get(0));
                addPlayerContributionRed(15, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayMidfielderCount += 2;
            }
            if (awayMidInside) {
                Collections.sort(PlayersFromDatabase, DM);
                attackPlayers2.put(12, PlayersFromDatabase.get(0));
                attackPlayers2.put(14, PlayersFromDatabase.get(1));
                addPlayerContributionRed(12, PlayersFromDatabase.get(0));
                addPlayerContributionRed(14, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayMidfielderCount += 2;
            }
            if (awayMidCenter) {
                Collections.sort(PlayersFromDatabase, DM);
                attackPlayers2.put(13, PlayersFromDatabase.get(0));
                addPlayerContributionRed(13, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                awayMidfielderCount++;
            }
            if (awayAmWide) {
                Collections.sort(PlayersFromDatabase, SlotComp);
                attackPlayers2.put(16, PlayersFromDatabase.get(0));
                attackPlayers2.put(20, PlayersFromDatabase.get(1));
                addPlayerContributionRed(16, PlayersFromDatabase.get(0));
                addPlayerContributionRed(20, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayMidfielderCount += 2;
            }
            if (awayAmInside) {
                Collections.sort(PlayersFromDatabase, PassComp);
                attackPlayers2.put(17, PlayersFromDatabase.get(0));
                attackPlayers2.put(19, PlayersFromDatabase.get(1));
                addPlayerContributionRed(17, PlayersFromDatabase.get(0));
                addPlayerContributionRed(19, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayMidfielderCount += 2;
            }
            if (awayAmCenter) {
                Collections.sort(PlayersFromDatabase, PassComp);
                attackPlayers2.put(18, PlayersFromDatabase.get(0));
                addPlayerContributionRed(18, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                awayMidfielderCount++;
            }
            if (awayFwWide) {
                Collections.sort(PlayersFromDatabase, AC);
                attackPlayers2.put(21, PlayersFromDatabase.get(0));
                attackPlayers2.put(25, PlayersFromDatabase.get(1));
                addPlayerContributionRed(21, PlayersFromDatabase.get(0));
                addPlayerContributionRed(25, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayForwardCount += 2;
            }
            if (awayFwInside) {
                Collections.sort(PlayersFromDatabase, AttackComp2);
                attackPlayers2.put(22, PlayersFromDatabase.get(0));
                attackPlayers2.put(24, PlayersFromDatabase.get(1));
                addPlayerContributionRed(22, PlayersFromDatabase.get(0));
                addPlayerContributionRed(24, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayForwardCount += 2;
            }
            // index is 0 on both paths, so the away bench rule below matches the home one.
            int index;
            if (awayFwCenter) {
                Collections.sort(PlayersFromDatabase, AttackComp2);
                index = 0;
                attackPlayers2.put(23, PlayersFromDatabase.get(0));
                addPlayerContributionRed(23, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                awayForwardCount++;
            } else {
                index = 0;
            }
            Collections.sort(PlayersFromDatabase, US);
            for (int i = 0; i < PlayersFromDatabase.size(); i++) {
                if (PlayersFromDatabase.get(i).getPositionIndex() == 0 && awayBench.size() < 7) {
                    if (index >= 1 && PlayersFromDatabase.size() < 7) {
                        awayBench.add(PlayersFromDatabase.get(i));
                        index++;
                    }
                    if (index == 0) {
                        awayBench.add(PlayersFromDatabase.get(i));
                        index++;
                    }
                } else {
                    if (awayBench.size() < 7)
                        awayBench.add(PlayersFromDatabase.get(i));
                }
            }
            Comparator<Player> SlotComparator1 = (emp1, emp2) -> emp1.getPositionIndex() - emp2.getPositionIndex();
            Collections.sort(awayBench, SlotComparator1);
        }
    }

    // Mirrors the ball's slot onto the other half of the pitch (25 -> 1, 24 -> 2, ...).
    private int invertSlotIndex() {
        // Within 1..25 the result is 26 - n, so 13 maps to itself. Any value outside 2..25,
        // including 1, yields 25.
        int result = 25;
        if (ballPossessionTick == 25) result = 1;
        if (ballPossessionTick == 24) result = 2;
        if (ballPossessionTick == 23) result = 3;
        if (ballPossessionTick == 22) result = 4;

        if (ballPossessionTick == 21) result = 5;
        if (ballPossessionTick == 20) result = 6;
        if (ballPossessionTick == 19) result = 7;
        if (ballPossessionTick == 18) result = 8;

        if (ballPossessionTick == 17) result = 9;
        if (ballPossessionTick == 16) result = 10;
        if (ballPossessionTick == 15) result = 11;
        if (ballPossessionTick == 14) result = 12;

        if (ballPossessionTick == 13) result = 13;
        if (ballPossessionTick == 12) result = 14;
        if (ballPossessionTick == 11) result = 15;
        if (ballPossessionTick == 10) result = 16;

        if (ballPossessionTick == 9) result = 17;
        if (ballPossessionTick == 8) result = 18;
        if (ballPossessionTick == 7) result = 19;
        if (ballPossessionTick == 6) result = 20;

        if (ballPossessionTick == 5) result = 21;
        if (ballPossessionTick == 4) result = 22;
        if (ballPossessionTick == 3) result = 23;
        if (ballPossessionTick == 2) result = 24;

        return result;
    }

    public int getHomeRating() {
        return homeRating;
    }

    public int getHomeFormationCount() {
        return homeFormationCount;
    }

    public int getTacticalScore() {
        return tacticalScore;
    }

    public void setAwayTacticId(int awayTacticId) {
        this.awayTacticId = awayTacticId;
    }

    public int getAwayTacticalBonus() {
        return awayTacticalBonus;
    }

    public boolean isAwayLineupLocked() {
        return awayLineupLocked;
    }

    public int getAwayOverall() {
        return awayOverall;
    }

    public void setHomeTacticId(int homeTacticId) {
        this.homeTacticId = homeTacticId;
    }

    public boolean isAwayReady() {
        return awayReady;
    }

    public boolean isLineupDirty() {
        return lineupDirty;
    }

    public int getAwayMidScore() {
        return awayMidScore;
    }

    public void setAwayFormationId(int awayFormationId) {
        this.awayFormationId = awayFormationId;
    }

    public boolean isSquadReady() {
        return squadReady;
    }

    public int getHomeMidScore() {
        return homeMidScore;
    }

    public int getAwayAttackScore() {
        return awayAttackScore;
    }

    public void setHomeFormationId(int homeFormationId) {
        this.homeFormationId = homeFormationId;
    }

    /**
     * Returns the list field itself, so a caller's changes reach this object.
     */
    public ArrayList<Integer> getHomeInjuredIds() {
        return homeInjuredIds;
    }

    public int getHomeDefScore() {
        return homeDefScore;
    }

    public int getAwayDefScore() {
        return awayDefScore;
    }

    public void setAwayLineBonus(int awayLineBonus) {
        this.awayLineBonus = awayLineBonus;
    }

    public ArrayList<Integer> getAwayInjuredIds() {
        return awayInjuredIds;
    }

    /**
     * Returns awayBench, the list assignPlayersToSlots fills with up to seven unplaced players
     * sorted by position index. The field itself is returned, so a caller's changes reach this
     * object.
     */
    public ArrayList<Player> getAwayStartingXI() {
        return awayBench;
    }

    public void setHomeSlotBonus(int homeSlotBonus) {
        this.homeSlotBonus = homeSlotBonus;
    }

    public int getAwayTacticChoice() {
        return awayTacticChoice;
    }

    public ArrayList<Integer> getAwayStarterIds() {
        return awayStarterIds;
    }

    /**
     * Returns homeBench, filled the same way as the away list. The field itself is returned, not a
     * copy.
     */
    public ArrayList<Player> getHomeStartingXI() {
        return homeBench;
    }

    public void setAwayStarterScore(int awayStarterScore) {
        this.awayStarterScore = awayStarterScore;
    }

    public int getHomeTacticChoice() {
        return homeTacticChoice;
    }

    public ArrayList<Integer> getHomeStarterIds() {
        return homeStarterIds;
    }

    public int getHomeBenchScore() {
        return homeBenchScore;
    }

    public void setAwayLineScore(int awayLineScore) {
        this.awayLineScore = awayLineScore;
    }

    public int getHomeTeamTotal() {
        return homeTeamTotal;
    }

    public ArrayList<Integer> getHomeStartingIds() {
        return homeStartingIds;
    }

    public int getAwayDefenceScore() {
        return awayDefenceScore;
    }

    /**
     * Reads both teams from TeamDatabase, chooses each side's tactic, then sets up lineups.
     * allowFreeAgents governs the home side (activeSide) and allowYouth the away side. A side
     * whose flag is true gets automatic slots; otherwise loadLineup fills it.
     */
    public void loadTeamData(Context context) {
        TeamDatabase db = new TeamDatabase(context);
        homeTeamName = db.getTeamName(activeSide);
        awayTeamName = db.getTeamName(awayTeamIndex);
        clubName = db.getTeamCode(activeSide);
        awayTeamCode = db.getTeamCode(awayTeamIndex);
        // homeChances and awayKeeperRating both come from getTeamLevel, for the home and away
        // team.
        homeChances = db.getTeamLevel(activeSide);
        awayKeeperRating = db.getTeamLevel(awayTeamIndex);
        // cardsA, cardsB and cardsC hold the home team's default, aggressive and defensive
        // tactics.
        cardsA = db.getDefaultTactic(activeSide);
        awayDefaultTactic = db.getDefaultTactic(awayTeamIndex);
        cardsB = db.getAggressiveTactic(activeSide);
        awayAggressiveTactic = db.getAggressiveTactic(awayTeamIndex);
        cardsC = db.getDefensiveTactic(activeSide);
        awayDefensiveTactic = db.getDefensiveTactic(awayTeamIndex);

        int homeTeamRating = db.getTeamRating(activeSide);
        int awayTeamRating = db.getTeamRating(awayTeamIndex);

        ArrayList<Player> homePlayers = db.getPlayers(activeSide);
        ArrayList<Player> awayPlayers = db.getPlayers(awayTeamIndex);

        // Every read, including both squads, happens before the database is closed.
        db.close();

        // A side that is not auto-picked takes its tactic from RecordsDatabase. With both flags
        // false, both sides read the same stored tactic.
        if (!allowFreeAgents) {
            RecordsDatabase recordsDatabase = new RecordsDatabase(context);
            homeTacticChoice = recordsDatabase.getTactic();
            recordsDatabase.close();
        }

        if (!allowYouth) {
            RecordsDatabase recordsDatabase = new RecordsDatabase(context);
            awayTacticChoice = recordsDatabase.getTactic();
            recordsDatabase.close();
        }

        if (allowFreeAgents) {
            // Ratings are cast to double so the ratio keeps its fraction. For example, 90 / 40 =
            // 2.25 picks the aggressive tactic and 30 / 80 = 0.375 the defensive one. An away
            // rating of 0 gives Infinity, which is aggressive. Both ratings 0 give NaN, which
            // fails both tests and falls to the default tactic.
            double ratio = (double) homeTeamRating / awayTeamRating;
            if (ratio > 2.0) {
                homeTacticChoice = cardsB;
            } else if (ratio < 0.4) {
                homeTacticChoice = cardsC;
            } else {
                homeTacticChoice = cardsA;
            }
        }
        if (allowYouth) {
            // The away thresholds are wider than the home ones. With away 60 and home 100 the
            // ratio is 0.6, below 0.65, so defensive; aggressive needs more than 2.5. The zero
            // rules match the home side: home 0 gives Infinity, and both 0 give NaN and the
            // default tactic.
            double ratio = (double) awayTeamRating / homeTeamRating;
            if (ratio > 2.5) {
                awayTacticChoice = awayAggressiveTactic;
            } else if (ratio < 0.65) {
                awayTacticChoice = awayDefensiveTactic;
            } else {
                awayTacticChoice = awayDefaultTactic;
            }
        }

        resetFlags();
        if (allowFreeAgents) {
            // homePlayers is changed in place by this call and afterwards holds only the unplaced
            // players.
            assignPlayersToSlots(true, homePlayers);
        }

        if (allowYouth) {
            assignPlayersToSlots(false, awayPlayers);
        }

        // Reached when at least one side is not auto-picked. With only the home side auto-picked,
        // the away lineup is loaded; otherwise the home lineup is. When both flags are false, the
        // away side gets no lineup from this method.
        if (!allowFreeAgents || !allowYouth) {
            if (allowFreeAgents) {
                loadLineup(context, awayTeamIndex, awayPlayers);
            } else {
                loadLineup(context, activeSide, homePlayers);
            }
        }
    }

    public int getAwayBenchScore() {
        return awayBenchScore;
    }

    public ArrayList<Integer> getHomeBenchIds() {
        return homeBenchIds;
    }

    public int getHomeKeeperScore() {
        return homeKeeperScore;
    }

    public void setMatchFinished(boolean matchFinished) {
        this.matchFinished = matchFinished;
    }

    public int getHomeLineScore() {
        return homeLineScore;
    }

    public ArrayList<Integer> getAwayReserveIds() {
        return awayReserveIds;
    }

    public int getAwayRating() {
        return awayRating;
    }

    public void setUseSimpleSetup(boolean useSimpleSetup) {
        this.useSimpleSetup = useSimpleSetup;
    }

    public int getHomeAttackBonus() {
        return homeAttackBonus;
    }

    public ArrayList<Integer> getAwaySubIds() {
        return awaySubIds;
    }

    public int getAwayMidBonus() {
        return awayMidBonus;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public int getHomeMidBonus() {
        return homeMidBonus;
    }

    public ArrayList<Integer> getHomeSubIds() {
        return homeSubIds;
    }

    public int getAwayStartingCount() {
        return awayStartingCount;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public int getHomeSquadScore() {
        return homeSquadScore;
    }

    public ArrayList<Integer> getHomeReserveIds() {
        return homeReserveIds;
    }

    public int getHomeStartingCount() {
        return homeStartingCount;
    }

    public void setAwayRoleCount(int awayRoleCount) {
        this.awayRoleCount = awayRoleCount;
    }

    public int getAwayTeamIndex() {
        return awayTeamIndex;
    }

    public ArrayList<Integer> getAwayBenchIds() {
        return awayBenchIds;
    }
}
