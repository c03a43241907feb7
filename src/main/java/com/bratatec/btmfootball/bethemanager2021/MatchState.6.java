package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the mutable state of one match for both sides. homeHasBall decides which team attacks in
 * rollShot and rollTackle. Both methods update the statistics fields below.
 */
@SuppressLint("UseSparseArrays")
public class MatchState {

    // Players counted per line (home)
    private int homeBackSlotLimit;
    private int homeMidSlotLimit;
    private int homeAttackSlotLimit;

    // Players counted per line (away)
    private int altBackSlotLimit;
    private int altMidSlotLimit;
    private int altAttackSlotLimit;

    private int eventCount;
    private int bestAttackerId;
    private int bestPlaymakerId;
    private int awayKeeperId;
    private int awayStrength;
    private int awayPlaymakerId;
    private boolean halfTimeDone;
    private ArrayList<Integer> homeUsedPlayerIds;
    private int attackWins;
    private String awayRosterCode;
    private boolean goalScored;
    private boolean goalScored2;
    private boolean awayInjured;
    private boolean homeInjured;
    private boolean injuryHandled;
    private boolean allowFreeAgents;
    private int ballPossessionTick;

    // Formation slot flags (home)
    private Boolean homePairSlots1And5;
    private Boolean homePairSlots2And4;
    private Boolean homeCentreSlot3;
    private Boolean homePairSlots6And10;
    private Boolean homePairSlots7And9;
    private Boolean homeCentreSlot8;
    private Boolean homePairSlots11And15;
    private Boolean homePairSlots12And14;
    private Boolean homeCentreSlot13;
    private Boolean homePairSlots16And20;
    private Boolean homePairSlots17And19;
    private Boolean homeCentreSlot18;
    private Boolean homePairSlots21And25;
    private Boolean homePairSlots22And24;
    private Boolean homeCentreSlot23;
    private int homeTacticValue1;
    private int homeTacticValue2;
    private int homeTacticValue3;

    // Home team data
    private HashMap<Integer, Player> homePlayers;
    private ArrayList<Player> activePlayers;
    private int awayAttackFactor;

    // Formation slot flags (away)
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
    private int awaySaves;
    private int awayTacticValue1;
    private int awayTacticValue2;
    private int awayTacticValue3;

    // Away team data
    private HashMap<Integer, Player> awayPlayers2;
    private ArrayList<Player> altBench;
    private ArrayList<Integer> awayUsedPlayerIds;

    // Per-slot scores
    private HashMap<Integer, Double> homeSlotScoresA;
    private HashMap<Integer, Double> homeSlotScoresB;
    private HashMap<Integer, Double> altSlotScoresA;
    private HashMap<Integer, Double> altSlotScoresB;
    private HashMap<Integer, Double> homeSlotScoresC;
    private HashMap<Integer, Double> homeSlotScoresD;
    private HashMap<Integer, Double> altSlotScoresC;
    private HashMap<Integer, Double> altSlotScoresD;

    private boolean homeHasBall;
    private int homePlayersSize;

    // Rating sums
    private double homeRatingSum1;
    private double homeRatingSum2;
    private double homeRatingSum3;
    private double homeRatingSum4;
    private double homeRatingSum5;
    private double homeRatingSum6;
    private double altRatingSum1;
    private double altRatingSum2;
    private double altRatingSum3;
    private double altRatingSum4;
    private double altRatingSum5;
    private double altRatingSum6;

    // Match statistics
    private int homeShots;
    private int awayShots;
    private int homeShotsOnTarget;
    private int awayShotsOnTarget;
    private int awayAssists;
    private int homeGoals;
    private int awayGoals;
    private int homeBoxAttempts;
    private int homeOutsideAttempts;
    private int awayBoxAttempts;
    private int awayOutsideAttempts;

    public int getAttackCount() {
        return eventCount;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    /**
     * Resolves one shot by the side in possession. The shooter is the home entry whose getForm()
     * equals bestAttackerId, or the away entry whose getForm() equals awayKeeperId. The opposing
     * key-0 player defends. Returns true only when the roll falls below the goal window.
     */
    public boolean rollShot() {
        double shotRoll = Math.random();

        // Key 0 holds the goalkeeper
        int keeperId = 0;
        int shooterId;
        double formExceed;
        double defGuard;

        String scoringName;

        if (homeHasBall) {
            shooterId = 0;
            // There is no break, so the last matching entry wins. With no match, shooterId stays 0
            // and the key-0 entry is read below.
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                if (entry.getValue().getForm() == bestAttackerId) {
                    shooterId = entry.getKey();
                }
            }
            if (shooterId == 0) {
                refreshKeyPlayers(true);
            }
            scoringName = homePlayers.get(shooterId).getName();
            // Each term is weighted and squared, so a single high attribute dominates. Example:
            // sharpness 10 and marking 8 give 1.5*100 + 5.5*64 = 502.
            formExceed = homePlayers.get(shooterId).getSharpness() * 1.5 * homePlayers.get(shooterId).getSharpness() + homePlayers.get(shooterId).getMarkingValue() * 5.5 * homePlayers.get(shooterId).getMarkingValue();
            // Example: confidence 20 and morale 10 give 0.35*400 + 1.5*100 = 290. Against a 502
            // attack that makes guardRatio about 0.578, which lands in the 0.15 band.
            defGuard = awayPlayers2.get(keeperId).getConfidence() * 0.35 * awayPlayers2.get(keeperId).getConfidence() + awayPlayers2.get(keeperId).getMorale() * 1.5 * awayPlayers2.get(keeperId).getMorale();
        } else {
            shooterId = 0;
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                if (entry.getValue().getForm() == awayKeeperId) {
                    shooterId = entry.getKey();
                }
            }
            if (shooterId == 0) {
                refreshKeyPlayers(false);
            }
            scoringName = awayPlayers2.get(shooterId).getName();
            formExceed = awayPlayers2.get(shooterId).getSharpness() * 1.5 * awayPlayers2.get(shooterId).getSharpness() + awayPlayers2.get(shooterId).getMarkingValue() * 5.5 * awayPlayers2.get(shooterId).getMarkingValue();
            defGuard = homePlayers.get(keeperId).getConfidence() * 0.35 * homePlayers.get(keeperId).getConfidence() + homePlayers.get(keeperId).getMorale() * 1.5 * homePlayers.get(keeperId).getMorale();
        }

        // A zero attack score divides by 1 rather than 0, so the ratio then equals defGuard
        // itself. The bands below are checked from the top with strict ">" tests, so a ratio
        // exactly on a boundary drops to the next band. For example, 1.3 gives 0.05.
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

        // The roll splits into three windows. Below wastedChance is a goal, from there up to
        // wastedChance + 0.15 is on target with no goal, and above that is off target. With a 0.15
        // threshold the goal window is [0, 0.17) and the saved window is (0.17, 0.32).
        double wastedChance = goalThreshold + 0.02;
        if (homeHasBall) {
            if (shotRoll < wastedChance + 0.15) {
                if (shotRoll > wastedChance) {
                    // Shot on target, no goal
                    homeShotsOnTarget++;
                    goalScored = true;
                    awayRosterCode = scoringName;
                    homePlayers.get(keeperId).addPotential(0.33);
                } else {
                    // Goal
                    homePlayers.get(shooterId).addPotential(1.0);
                    awayPlayers2.get(keeperId).addPotential(-0.45);
                    goalScored2 = true;
                    homeShotsOnTarget++;
                }
                // Formation values 22, 23 and 24 count as box attempts for the home side and any
                // other value counts as outside. The box and outside counters only move for shots
                // that land in the on-target windows.
                if (ballPossessionTick != 23 && ballPossessionTick != 24 && ballPossessionTick != 22) {
                    homeOutsideAttempts++;
                } else {
                    homeBoxAttempts++;
                }
            }
            // Every call counts a shot for the side in possession, whether or not it was on
            // target.
            homeShots++;
        } else {
            if (shotRoll < wastedChance + 0.15) {
                if (shotRoll > wastedChance) {
                    // Shot on target, no goal
                    awayShotsOnTarget++;
                    goalScored = true;
                    awayRosterCode = scoringName;
                    awayPlayers2.get(keeperId).addPotential(0.35);
                } else {
                    // Goal
                    awayPlayers2.get(shooterId).addPotential(1.0);
                    homePlayers.get(keeperId).addPotential(-0.45);
                    goalScored2 = true;
                    awayShotsOnTarget++;
                }
                // The away side uses 2, 3 and 4 as its box values, which mirror the home side's 22
                // to 24.
                if (ballPossessionTick != 3 && ballPossessionTick != 4 && ballPossessionTick != 2) {
                    awayOutsideAttempts++;
                } else {
                    awayBoxAttempts++;
                }
            }
            awayShots++;
        }
        return shotRoll < wastedChance;
    }

    public int getAttackWins() {
        return attackWins;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    /**
     * Resolves a carry by the playmaker (bestPlaymakerId or awayPlaymakerId) against the opposing
     * key-0 player. Success is returned when the roll is below threshold + 0.3, so the success
     * chance runs from 0.3 (ratio above 1.3) up to 0.9 (ratio at or below 0.35).
     */
    public boolean rollTackle() {
        double shotRoll = Math.random();

        String scoringName;
        int carrierId;
        // Key 0 holds the goalkeeper
        int keeperId = 0;
        double formExceed;
        double defGuard;

        if (homeHasBall) {
            carrierId = 0;
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                if (entry.getValue().getForm() == bestPlaymakerId) {
                    carrierId = entry.getKey();
                }
            }
            scoringName = homePlayers.get(carrierId).getName();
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
            // The away carrier's energy weight (3.5) and the home defender's reflex weight (0.55)
            // differ from the home-side weights (5.5 and 0.35). This makes the two directions
            // asymmetric.
            formExceed = awayPlayers2.get(carrierId).getEnergy2() * 3.5 * awayPlayers2.get(carrierId).getEnergy2() + awayPlayers2.get(carrierId).getSharpness() * 1.5 * awayPlayers2.get(carrierId).getSharpness();
            defGuard = homePlayers.get(keeperId).getKeeperReflexesValue() * 0.55 * homePlayers.get(keeperId).getKeeperReflexesValue() + homePlayers.get(keeperId).getMorale() * 1.5 * homePlayers.get(keeperId).getMorale();
        }

        // Example: defGuard 300 and formExceed 400 give 0.75. That is not above 0.75, so it falls
        // to the 0.4 band, making the success chance 0.7.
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

        double wastedChance = goalThreshold + 0.3;

        if (homeHasBall) {
            // Every outcome counts an on-target attempt for the side in possession, but the shot
            // counter only moves on success.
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
                goalScored2 = true;
                homeShotsOnTarget++;
                homeShots++;
            }
            // Unlike rollShot, every carry is counted as either a box attempt or an outside
            // attempt.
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
        return shotRoll < wastedChance;
    }

    /**
     * Rebuilds both lineups from the slot flags. Slots 1 to 5 are the back line, 6 to 20 the
     * middle and 21 to 25 the attack. Slots are enabled as mirrored pairs (1 and 5, 2 and 4) plus
     * a centre slot. Each slot-limit counter ends up as the number of players enabled on its line.
     */
    public void resetPairings() {
        homeBackSlotLimit = 0;
        homeMidSlotLimit = 0;
        homeAttackSlotLimit = 0;
        // All four score maps are refilled with 30000.0 for keys 1 to 25 before any slot
        // contribution is added.
        for (int start = 1; start <= 25; start++) {
            homeSlotScoresA.put(start, 30000.0);
            homeSlotScoresB.put(start, 30000.0);
            homeSlotScoresC.put(start, 30000.0);
            homeSlotScoresD.put(start, 30000.0);
        }
        // The rating sums are zeroed here before any contribution is added for this side.
        homeRatingSum1 = 0;
        homeRatingSum2 = 0;
        homeRatingSum3 = 0;
        homeRatingSum4 = 0;
        homeRatingSum5 = 0;
        homeRatingSum6 = 0;
        // The flags are Boolean objects, so a null flag throws NullPointerException when unboxed.
        // Every slot that is enabled here must have a key in homePlayers.
        if (homePairSlots1And5) {
            // The home side goes through addPlayerContribution2, while the away side below goes
            // through addPlayerContribution.
            addPlayerContribution2(1, homePlayers.get(1));
            addPlayerContribution2(5, homePlayers.get(5));
            homeBackSlotLimit++;
            homeBackSlotLimit++;
        }
        if (homePairSlots2And4) {
            addPlayerContribution2(2, homePlayers.get(2));
            addPlayerContribution2(4, homePlayers.get(4));
            homeBackSlotLimit++;
            homeBackSlotLimit++;
        }
        if (homeCentreSlot3) {
            addPlayerContribution2(3, homePlayers.get(3));
            homeBackSlotLimit++;
        }

        if (homePairSlots6And10) {
            addPlayerContribution2(6, homePlayers.get(6));
            addPlayerContribution2(10, homePlayers.get(10));
            homeMidSlotLimit++;
            homeMidSlotLimit++;
        }
        if (homePairSlots7And9) {
            addPlayerContribution2(7, homePlayers.get(7));
            addPlayerContribution2(9, homePlayers.get(9));
            homeMidSlotLimit++;
            homeMidSlotLimit++;
        }
        if (homeCentreSlot8) {
            addPlayerContribution2(8, homePlayers.get(8));
            homeMidSlotLimit++;
        }
        if (homePairSlots11And15) {
            addPlayerContribution2(11, homePlayers.get(11));
            addPlayerContribution2(15, homePlayers.get(15));
            homeMidSlotLimit++;
            homeMidSlotLimit++;
        }
        if (homePairSlots12And14) {
            addPlayerContribution2(12, homePlayers.get(12));
            addPlayerContribution2(14, homePlayers.get(14));
            homeMidSlotLimit++;
            homeMidSlotLimit++;
        }
        if (homeCentreSlot13) {
            addPlayerContribution2(13, homePlayers.get(13));
            homeMidSlotLimit++;
        }
        if (homePairSlots16And20) {
            addPlayerContribution2(16, homePlayers.get(16));
            addPlayerContribution2(20, homePlayers.get(20));
            homeMidSlotLimit++;
            homeMidSlotLimit++;
        }
        if (homePairSlots17And19) {
            addPlayerContribution2(17, homePlayers.get(17));
            addPlayerContribution2(19, homePlayers.get(19));
            homeMidSlotLimit++;
            homeMidSlotLimit++;
        }
        if (homeCentreSlot18) {
            addPlayerContribution2(18, homePlayers.get(18));
            homeMidSlotLimit++;
        }
        if (homePairSlots21And25) {
            addPlayerContribution2(21, homePlayers.get(21));
            addPlayerContribution2(25, homePlayers.get(25));
            homeAttackSlotLimit++;
            homeAttackSlotLimit++;
        }
        if (homePairSlots22And24) {
            addPlayerContribution2(22, homePlayers.get(22));
            addPlayerContribution2(24, homePlayers.get(24));
            homeAttackSlotLimit++;
            homeAttackSlotLimit++;
        }
        if (homeCentreSlot23) {
            addPlayerContribution2(23, homePlayers.get(23));
            homeAttackSlotLimit++;
        }

        altBackSlotLimit = 0;
        altMidSlotLimit = 0;
        altAttackSlotLimit = 0;

        // The away side repeats the same reset and the same slot layout, using its own flags and
        // awayPlayers2.
        for (int start = 1; start <= 25; start++) {
            altSlotScoresA.put(start, 30000.0);
            altSlotScoresB.put(start, 30000.0);
            altSlotScoresC.put(start, 30000.0);
            altSlotScoresD.put(start, 30000.0);
        }
        altRatingSum1 = 0;
        altRatingSum2 = 0;
        altRatingSum3 = 0;
        altRatingSum4 = 0;
        altRatingSum5 = 0;
        altRatingSum6 = 0;
        if (altPairSlots1And5) {
            addPlayerContribution(1, awayPlayers2.get(1));
            addPlayerContribution(5, awayPlayers2.get(5));
            altBackSlotLimit++;
            altBackSlotLimit++;
        }
        if (altPairSlots2And4) {
            addPlayerContribution(2, awayPlayers2.get(2));
            addPlayerContribution(4, awayPlayers2.get(4));
            altBackSlotLimit++;
            altBackSlotLimit++;
        }
        if (altCentreSlot3) {
            addPlayerContribution(3, awayPlayers2.get(3));
            altBackSlotLimit++;
        }

        if (altPairSlots6And10) {
            addPlayerContribution(6, awayPlayers2.get(6));
            addPlayerContribution(10, awayPlayers2.get(10));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (altPairSlots7And9) {
            addPlayerContribution(7, awayPlayers2.get(7));
            addPlayerContribution(9, awayPlayers2.get(9));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (altCentreSlot8) {
            addPlayerContribution(8, awayPlayers2.get(8));
            altMidSlotLimit++;
        }
        if (altPairSlots11And15) {
            addPlayerContribution(11, awayPlayers2.get(11));
            addPlayerContribution(15, awayPlayers2.get(15));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (altPairSlots12And14) {
            addPlayerContribution(12, awayPlayers2.get(12));
            addPlayerContribution(14, awayPlayers2.get(14));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (altCentreSlot13) {
            addPlayerContribution(13, awayPlayers2.get(13));
            altMidSlotLimit++;
        }
        if (altPairSlots16And20) {
            addPlayerContribution(16, awayPlayers2.get(16));
            addPlayerContribution(20, awayPlayers2.get(20));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (altPairSlots17And19) {
            addPlayerContribution(17, awayPlayers2.get(17));
            addPlayerContribution(19, awayPlayers2.get(19));
            altMidSlotLimit++;
            altMidSlotLimit++;
        }
        if (altCentreSlot18) {
            addPlayerContribution(18, awayPlayers2.get(18));
            altMidSlotLimit++;
        }

        if (altPairSlots21And25) {
            addPlayerContribution(21, awayPlayers2.get(21));
            addPlayerContribution(25, awayPlayers2.get(25));
            altAttackSlotLimit++;
            altAttackSlotLimit++;
        }
        if (altPairSlots22And24) {
            addPlayerContribution(22, awayPlayers2.get(22));
            addPlayerContribution(24, awayPlayers2.get(24));
            altAttackSlotLimit++;
            altAttackSlotLimit++;
        }
        if (altCentreSlot23) {
            addPlayerContribution(23, awayPlayers2.get(23));
            altAttackSlotLimit++;
        }
    }

    /**
     * The formation type is stored as ballPossessionTick. rollShot and rollTackle read it to
     * classify attempts as box or outside.
     */
    public void setFormation(int formationType) {
        ballPossessionTick = formationType;
    }

    public int getHomeAssists() {
        return awaySaves;
    }

    public int getAwayAssists() {
        return awayAssists;
    }

    public boolean isFinished2() {
        return allowFreeAgents;
    }

    /**
     * Players are matched by their getForm() value, not by map key. List entries that share a
     * value with a lineup player are removed from the list.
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
        // This only checks membership. awayStrength is kept as is when any away lineup entry
        // carries that value.
        for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
            if (awayStrength == entry.getValue().getForm()) {
                foundInXi = true;
                break;
            }
        }

        // Otherwise pick the away player with the highest dribbling + 2 * defending score
        if (!foundInXi) {
            // The score starts at 0, so awayStrength is only replaced by a player with a positive
            // dribbling + 2 * defending score. Example: dribbling 12 and defending 9 give 30. Ties
            // keep the first entry met, which depends on HashMap iteration order.
            int bestScore = 0;
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                int teamScore = entry.getValue().getDribbling2() + entry.getValue().getDefending() * 2;
                if (teamScore > bestScore) {
                    awayStrength = entry.getValue().getForm();
                    bestScore = teamScore;
                }
            }
        }
    }
}
