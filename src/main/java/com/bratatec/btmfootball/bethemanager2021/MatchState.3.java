package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MatchState {

    private int attackLevel;

    private int tempoLevel;
    private int ballPossessionTick;

    private int ageLimit;
    private int attackSlotLimit;
    private int backSlotLimit;
    private int altBackSlotLimit;
    private int altMidSlotLimit;
    private int awayPlayers;
    private int altBenchSize;

    private double awayFactor;
    private double awayRating;
    private double awayAttackFactor;
    private double awayDefRating;
    private double altRatingSum1;
    private double altRatingSum2;
    private double averageRating;
    private double averageRating2;

    // Squad totals, summed over players that are not excluded
    private int homeReserveCount;
    private int goalsCount;
    private int yellowCards;
    private int homeSumStamina;
    private int awayDefScore;
    private int awayFouls2;
    private int awayMidScore;
    private int awayAttackScore;
    private int awayRedCount;
    private int assistsCount;
    private int redCards;
    private int awaySumStamina;
    private int awayDefendingTotal;
    private int awaySumAgility;
    private int awayOverall;

    private boolean allowFreeAgents;
    private boolean allowYouth;
    private boolean autoPlay;
    private boolean active;

    private boolean goalScored;
    private boolean awayInjured;
    private boolean counterPressed;
    private boolean homeHasBall;
    private Boolean attackFlag9;
    private Boolean altPairSlots22And24;

    // Counters
    private int homeChances;
    private int attackBonus;
    private int attackRatingA;
    private int awayMidBonus;
    private int awaySaves2;
    private int awayTacticalBonus;
    private int awayAttackCount;
    private int awayChancesA;
    private int awayChancesB;

    private int awayRemaining;
    private int awayAttack;
    private String lastPlayerName;
    private int lastPlayerId;
    private String awayRosterCode;
    private HashMap<Integer, Double> altSlotScoresD;

    // Player records
    private HashMap<Integer, Player2> awayPlayers2;
    private HashMap<Integer, Player2> homePlayers;
    private ArrayList<Integer> excludedIds;
    private ArrayList<Integer> excludedIdsAlt;


    // Random value scaled by one of three ranges (7, 18.5 or 45)
    private double rollRandomBonus() {
        // r picks the range: below 0.4 uses 7, above 0.7 uses 45, and otherwise 18.5 is used. r2
        // lies in [0.5, 1), so the results fall in [3.5, 7), [9.25, 18.5) or [22.5, 45).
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
        boolean excluded;
        for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
            excluded = false;
            for (int x = 0; x < excludedIds.size(); x++) {
                // A player is skipped when any excluded id equals that player's form value, not
                // the map key.
                if (excludedIds.get(x) == entry.getValue().getForm()) {
                    excluded = true;
                }
            }
            // Key 0 is never summed. The totals are added to and never reset here, so each call
            // adds the roster again.
            if (entry.getKey() > 0 && !excluded) {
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

        for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet()) {
            excluded = false;
            for (int x = 0; x < excludedIdsAlt.size(); x++) {
                if (excludedIdsAlt.get(x) == entry.getValue().getForm()) {
                    excluded = true;
                }
            }
            if (entry.getKey() > 0 && !excluded) {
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
        double fatigueRating = homeHasBall ? awayFactor : awayRating;
        // A rating of 0.97 gives 0. A rating of 1.0 gives about 50.0, which becomes about 0.0303
        // after dividing by 1650. When the side's flag is off, the value is a fixed 0.01.
        double value = (fatigueRating - 0.97) * 1666.6;

        return (homeHasBall ? autoPlay : active) ? value / 1650 : 0.01;
    }

    // Event outcome picker (returns 1..3)
    private int pickEventOutcome() {
        double r = Math.random();
        double attackBonus = this.attackBonus;
        double awayAttackLevel = this.awayAttack;

        // These loops pull the combined level into 50..120 in steps of 10, changing only levels
        // that still have room. For example, 90 and 60 become 80 and 50, then 70 and 40, for a sum
        // of 110.
        while (attackBonus + awayAttackLevel > 120) {
            if (attackBonus >= 20) {
                attackBonus -= 10;
            }
            if (awayAttackLevel >= 20) {
                awayAttackLevel -= 10;
            }
        }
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

        // A low r gives 1, a high r gives 2, and the middle gives 3. A higher attack level widens
        // the band for 1, from 10% up to 20%.
        if (homeHasBall) {
            if (attackBonus <= 30) return r < 0.1 ? 1 : r > 0.8 ? 2 : 3;
            if (attackBonus <= 50) return r < 0.14 ? 1 : r > 0.75 ? 2 : 3;
            if (attackBonus <= 70) return r < 0.17 ? 1 : r > 0.7 ? 2 : 3;
            return r < 0.2 ? 1 : r > 0.7 ? 2 : 3;
        }
        if (awayAttackLevel <= 30) return r < 0.1 ? 1 : r > 0.8 ? 2 : 3;
        if (awayAttackLevel <= 50) return r < 0.14 ? 1 : r > 0.75 ? 2 : 3;
        if (awayAttackLevel <= 70) return r < 0.17 ? 1 : r > 0.7 ? 2 : 3;
        return r < 0.2 ? 1 : r > 0.7 ? 2 : 3;
    }

    // Resolves an attack; returns true when the roll falls below the computed chance
    private boolean resolveAttack(int playerKey) {
        double swap2 = 1.0;

        double r = Math.random();
        double startHit = 0;
        double ratioOfTackAve = 0;
        double num1Sec = 0;
        double num1Def = 0;
        double num2 = 0;

        int partnerKey = pickCandidate(playerKey);
        int selectedIndex = pickWeightedIndex();
        // The name stays empty unless a valid player key selects an attacker.
        String rosterCode = "";

        if (homeHasBall && playerKey > 0) {
            rosterCode = homePlayers.get(playerKey).getName();
            lastPlayerName = homePlayers.get(partnerKey).getName();
            lastPlayerId = partnerKey;
            double ageGroupRating = 1;
            // attackLevel 3 scales the tackle ratio to 0.7 and level 1 scales it to 1.3. Any other
            // level leaves it at 1.
            if (attackLevel == 3) {
                ageGroupRating = 0.7;
            }
            if (attackLevel == 1) {
                ageGroupRating = 1.3;
            }
            double startAthleteMarkerStats = homePlayers.get(partnerKey).getMarking() * homePlayers.get(partnerKey).getMarking();
            double awayGoalie1 = awayPlayers2.get(selectedIndex).getTackling() * awayPlayers2.get(selectedIndex).getTackling();
            double awayDefend1 = awayPlayers2.get(selectedIndex).getShooting() * awayPlayers2.get(selectedIndex).getPassing();
            double ratioOfTackDefend = startAthleteMarkerStats / (awayGoalie1 + (awayDefend1));
            ratioOfTackAve = ageGroupRating * ratioOfTackDefend;

            num1Sec = ((homePlayers.get(playerKey).getFinishing() * 5.0 * (homePlayers.get(playerKey).getFinishing())) + (homePlayers.get(playerKey).getMorale() * 2.4 * (homePlayers.get(playerKey).getMorale())) + (homePlayers.get(playerKey).getComposure() * 1.050 * (homePlayers.get(playerKey).getComposure())) + (homePlayers.get(playerKey).getPassingValue() * 0.65 * (homePlayers.get(playerKey).getPassingValue())));
            // Key 0 of the defending side's map is read as the goalkeeper for the defence score.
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
                rosterCode = "";
                ratioOfTackAve = 1.0;
                num1Sec = 1.0;
                num1Def = 1.0;
            }
        }

        double adjustedHit = (num1Sec * 680 / 66645) * 0.35;
        double adjustedDefend = (num1Def * 970 / 96050) * 0.15;
        // This is adjustedHit times (0.7 + 0.225 × ratio). For example, a ratio of 1 gives 0.925 ×
        // adjustedHit.
        num2 = adjustedHit * 0.7 + ((adjustedHit) * (ratioOfTackAve * 0.75) * 0.3);
        counterPressed = shouldTriggerEvent();


        // A triggered event removes the fatigue bonus, so the chance then comes from the ratio
        // term alone.
        if (counterPressed) {
            startHit = 0;
        } else {
            double swap = computeFatigueFactor();
            startHit = swap;
        }

        if (homeHasBall) {
            // swap2 enters the midfield term twice, so 0.75 reduces it to 0.5625 of its full
            // value.
            swap2 = ballPossessionTick >= 21 ? 1.0 : 0.75;

            double homeMidfielders = ((num2 * awayRating * swap2) * swap2 * awayRating) * (0.335 + (Math.pow(attackRatingA, 0.4) / 10.00) + attackSlotLimit / 20.00);
            double awayDefenders = adjustedDefend * awayFactor * awayFactor;
            double tacticalCover = ((Math.pow((200 - (ageLimit * 2.0)), 0.80) / 40.00) * ((double) altBackSlotLimit * altMidSlotLimit) * 1.000 / 8.00 + 0.75) * ((altRatingSum1 * 0.0912) + (altRatingSum2 * 0.0456));
            // Raising a share in 0..1 to the power 1.4 lowers it. For example, 0.5 becomes about
            // 0.379. The fatigue bonus is added after this power is applied.
            startHit = Math.pow(homeMidfielders / (homeMidfielders + awayDefenders + tacticalCover), 1.4) + startHit;

            // The 1.035 boost is applied before the cap, so a chance already at 0.75 gains nothing
            // from it.
            if (!allowFreeAgents) {
                startHit = startHit * 1.035;
            }
            // The chance is capped at 0.75, which leaves the extra 0.33 band able to reach 1.08
            // and cover every roll.
            if (startHit > 0.75) {
                startHit = 0.75;
            }
            // The counters grow for every r below startHit plus 0.33, so successful rolls are
            // counted here as well as the goalScored band.
            if (r < 0.33 + startHit) {
                // goalScored is set only when the roll is above the chance, and never when the
                // method returns true.
                if (r > startHit) {
                    goalScored = true;
                    // The name of the shooting player is stored in the same field whichever side
                    // attacks.
                    awayRosterCode = rosterCode;
                }
                ++awayMidBonus;
                // Chances on ticks 22 to 24 are counted apart from all the others.
                if (ballPossessionTick == 23 || ballPossessionTick == 24 || ballPossessionTick == 22) {
                    ++awaySaves2;
                } else {
                    ++awayTacticalBonus;
                }
            }
        } else {
            // The away side keeps full weight only up to tick 5, while the home side needs tick 21
            // or later.
            swap2 = ballPossessionTick <= 5 ? 1.0 : 0.75;
            double awayMidfielders = ((num2 * awayFactor * swap2) * swap2 * awayFactor) * (0.335 + (Math.pow(ageLimit, 0.4) / 10.00) + altBenchSize / 20.00);
            double homeDefenders = adjustedDefend * awayRating * awayRating;
            double tacticalCover = ((Math.pow((200 - (attackRatingA * 2.0)), 0.80) / 40.00) * ((double) backSlotLimit * awayPlayers) * 1.000 / 8.00 + 0.75) * ((awayAttackFactor * 0.0912) + (awayDefRating * 0.0456));
            startHit = Math.pow(awayMidfielders / (awayMidfielders + homeDefenders + tacticalCover), 1.4) + startHit;
            if (!allowYouth) {
                startHit = startHit * 1.035;
            }
            if (startHit > 0.75) {
                startHit = 0.75;
            }

            if (r < 0.33 + startHit) {
                if (r > startHit) {
                    goalScored = true;
                    awayRosterCode = rosterCode;
                }
                ++awayAttackCount;
                // The away side counts ticks 2 to 4 separately, mirroring the home side's late
                // ticks.
                if (ballPossessionTick == 3 || ballPossessionTick == 4 || ballPossessionTick == 2) {
                    ++awayChancesA;
                } else {
                    ++awayChancesB;
                }
            }
        }
        // The roll decides three bands against the capped chance. For example, with startHit 0.4,
        // r below 0.4 returns true, r between 0.4 and 0.73 sets goalScored, and r above 0.73
        // changes nothing.
        return r < startHit;
    }

}
