package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Match state for one fixture. Each side keeps a map of players keyed by slot, and slot 0 is
 * special: the per-player energy loop skips it, it gets its own fixed drain, and the opposing
 * side's key 0 is the one looked up when a change is made. Both maps must contain key 0.
 */
@SuppressLint("UseSparseArrays" )
public class MatchPlayer {
    private int attackLane;
    private int attackResult;
    private int bestPuncherIndexAlt;
    private int awayStrength;
    private int playMakerIndexAlt;
    private int homeStrength;
    private int awayBestPuncherIndexAlt;
    private int awayMorale;
    private int awayPlayMakerIndexAlt;
    private int homeTactic;
    private int homeMorale;
    private boolean substitutionMade;
    private int homeSubCount;
    private int subsRemaining;
    private boolean matchFinished;
    private ArrayList<Integer> excludedIds;
    private ArrayList<Integer> excludedIdsAlt;
    private int homeScore;
    private String homeTeamName;
    private String awayTeamName;
    private int homeChanges;
    private int awayChanges;
    private String lastEventPlayerName;
    private boolean substitutionShown;
    private boolean changeSubstitute;
    private boolean makeChanges;
    private int ballPosition;
    private ArrayList<Integer> awayAttackIds;
    private ArrayList<Integer> awayOutIds;
    private ArrayList<Integer> awaySubIds;
    private ArrayList<Integer> awayReserveIds;
    private ArrayList<Integer> homeReplacedIds;
    private ArrayList<Integer> awayReplacedIds;
    private ArrayList<Integer> homeSubMinutes;
    private ArrayList<Integer> awaySubMinutes2;
    private Boolean homeInjury;
    private Boolean homeRedCard;
    private Boolean homeYellowCard;
    private Boolean homePenalty;
    private Boolean homeFreeKick;
    private int homeAttackRating;
    private int homeIntensity;
    private HashMap<Integer, Player> homePlayers;
    private int homeFormation;
    private ArrayList<Integer> homeLineup;
    private Boolean awayInjury;
    private Boolean awayRedCard;
    private Boolean awayYellowCard;
    private Boolean awayPenalty;
    private int awayAttackRating;
    private int awayIntensity;
    private HashMap<Integer, Player> awayPlayers2;
    private int awayShots;
    private int awayFouls;
    private int homeFouls;
    private double avgRating;
    private boolean homeInPossession;
    private int homeShots;
    private int homeSubsMade;
    private int awaySubsMade;
    private int homeAttacks;
    private int awayAttacks;
    private int homeDangerousAttacks;
    private int awayDangerousAttacks;
    private int awayOffsides;
    private int homeOffsides;
    private int homeChangesDeep;
    private int homeChangesOpen;
    private int awayChangesDeep;
    private int awayChangesOpen;
    private ArrayList<String> eventLog;

    /**
     * Rolls the result (1, 2 or 3) and lane (1, 2 or 3) of the current attack for the side
     * homeInPossession names, then corrects both against ballPosition. Home and away thresholds
     * mirror each other around 13: 21 and 5, 16 and 10, 11 and 15, 3 and 23.
     */
    public void rollMatchOutcome() {
        double resultRoll = Math.random();
        double laneRoll = Math.random();
        double homeRating = homeAttackRating;
        double awayRating = awayAttackRating;
        // keep the combined ratings between 50 and 120
        while (homeRating + awayRating > 120.0) {
            if (homeRating >= 20.0) {
                homeRating -= 10.0;
            }
            if (awayRating >= 20.0) {
                awayRating -= 10.0;
            }
        }
        while (homeRating + awayRating < 50.0) {
            if (homeRating <= 80.0) {
                homeRating += 10.0;
            }
            if (awayRating <= 80.0) {
                awayRating += 10.0;
            }
        }
        double successChance;
        double inverseRating;
        if (homeInPossession) {
            successChance = 0.0026 * homeRating + 0.2;
            inverseRating = 100.0 - homeRating;
        } else {
            successChance = 0.0026 * awayRating + 0.2;
            inverseRating = 100.0 - awayRating;
        }
        double counterChance = inverseRating * 0.001 + 0.125;
        // With rating 60, success is 0.0026*60+0.2 = 0.356 and counter is 40*0.001+0.125 = 0.165.
        // That gives result 1 about 35.6%, result 3 about 16.5%, and result 2 the remaining 47.9%.
        if (resultRoll < successChance) {
            attackResult = 1;
        } else if (resultRoll < successChance + counterChance) {
            attackResult = 3;
        } else {
            attackResult = 2;
        }
        // results that make no sense at the current ball position fall back to 2
        if (homeInPossession) {
            // For home, result 1 needs ballPosition below 21 and result 3 needs at least 11.
            int result = attackResult;
            if (result == 1 && ballPosition >= 21) {
                attackResult = 2;
            } else if (result == 3 && ballPosition <= 5) {
                attackResult = 2;
            } else if (result == 3 && ballPosition < 11) {
                attackResult = 2;
            }
        } else {
            // For away, result 1 needs ballPosition above 5 and result 3 needs at most 15.
            int result = attackResult;
            if (result == 1 && ballPosition <= 5) {
                attackResult = 2;
            } else if (result == 3 && ballPosition >= 21) {
                attackResult = 2;
            } else if (result == 3 && ballPosition > 15) {
                attackResult = 2;
            }
        }
        // With rating 60 this is 40*0.004+0.4 = 0.56, so lane 1 is 56%, lane 2 35% and lane 3 9%.
        // At rating 100 lane 1 drops to 40% and lane 3 rises to 25%.
        double laneChance = (homeInPossession ? 100.0 - homeRating : 100.0 - awayRating) * 0.004 + 0.4;
        if (laneRoll < laneChance) {
            attackLane = 1;
        } else if (laneRoll < laneChance + 0.35) {
            attackLane = 2;
        } else {
            attackLane = 3;
        }
        // Only the first matching branch applies. The break skips the ballPosition check at the
        // end of the else branch, so at position 3 (home) or 23 (away) a lane 3, result 2 attack
        // becomes lane 2 and keeps result 2 instead of being forced to 1.
        lane: {
            if (homeInPossession) {
                int laneValue = attackLane;
                if (laneValue >= 2 && ballPosition >= 21) {
                    attackLane = 1;
                } else if (laneValue >= 2 && attackResult == 3 && ballPosition <= 10) {
                    attackLane = 1;
                    attackResult = 2;
                } else if (laneValue == 3 && attackResult == 3 && ballPosition <= 15) {
                    attackLane = 2;
                } else if (laneValue >= 2 && attackResult == 1 && ballPosition >= 16) {
                    attackLane = 1;
                } else if (laneValue == 3 && attackResult == 3) {
                    attackLane = 2;
                } else if (laneValue == 3 && attackResult == 1 && ballPosition >= 11) {
                    attackLane = 2;
                } else {
                    if (laneValue == 3 && attackResult == 2) {
                        int position = ballPosition;
                        if (position == 13 || position == 8 || position == 18 || position == 3) {
                            attackLane = 2;
                            break lane;
                        }
                    }
                    // Any attack reaching this point at position 3 becomes result 1, whatever was
                    // rolled.
                    if (ballPosition == 3) {
                        attackResult = 1;
                    }
                }
            } else {
                int laneValue = attackLane;
                if (laneValue >= 2 && ballPosition <= 5) {
                    attackLane = 1;
                } else if (laneValue >= 2 && attackResult == 3 && ballPosition >= 16) {
                    attackLane = 1;
                    attackResult = 2;
                } else if (laneValue == 3 && attackResult == 3 && ballPosition >= 11) {
                    attackLane = 2;
                } else if (laneValue >= 2 && attackResult == 1 && ballPosition <= 10) {
                    attackLane = 1;
                } else if (laneValue == 3 && attackResult == 3) {
                    attackLane = 2;
                } else if (laneValue == 3 && attackResult == 1 && ballPosition <= 15) {
                    attackLane = 2;
                } else {
                    if (laneValue == 3 && attackResult == 2) {
                        int position = ballPosition;
                        if (position == 13 || position == 8 || position == 23 || position == 18) {
                            attackLane = 2;
                            break lane;
                        }
                    }
                    if (ballPosition == 23) {
                        attackResult = 1;
                    }
                }
            }
        }
        // Runs for both sides after the block above: in the band 11 to 15, a result 3 is always on
        // lane 1.
        int position = ballPosition;
        if (position >= 11 && position <= 15 && attackResult == 3 && attackLane > 1) {
            attackLane = 1;
        }
    }


    public int getSubsRemaining() {
        return subsRemaining;
    }


    public ArrayList<String> getEventLog() {
        return eventLog;
    }


    public double getMatchIntensity() {
        return avgRating;
    }


    public void setHomeMorale(int homeMorale) {
        this.homeMorale = homeMorale;
    }


    /**
     * Drains energy once per call. Players whose getForm value is in the side's excluded list are
     * skipped, and so is key 0, which gets a fixed 0.04 at the end instead.
     */
    public void decayRatings() {
        boolean playAtr;
        for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
            playAtr = true;
            for (int j = 0; j < excludedIds.size(); j++) {
                if (excludedIds.get(j) == entry.getValue().getForm()) {
                    playAtr = false;
                }
            }
            if (playAtr && entry.getKey() > 0) {
                double stat = homePlayers.get(entry.getKey()).getPassing();
                // With passing 80, home drain is 20.5/1500/1.45 ≈ 0.0094, plus 0.033, about 0.0424
                // per call. The away formula below, with 1.5 and 0.03, gives about 0.0391 for the
                // same passing.
                stat = ((100.5 - stat) / 1500) / 1.45;
                homePlayers.get(entry.getKey()).addEnergy(-stat - 0.033);
                if (homeInPossession) {
                    // Extra drain applies only to the side in possession: intensity 1 costs 0.005,
                    // intensity 2 costs 0.01, and other values cost nothing.
                    if (homeIntensity == 1) {
                        homePlayers.get(entry.getKey()).addEnergy(-0.005);
                    } else if (homeIntensity == 2) {
                        homePlayers.get(entry.getKey()).addEnergy(-0.01);
                    }
                }
            }
        }


        for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
            playAtr = true;
            for (int j = 0; j < excludedIdsAlt.size(); j++) {
                if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                    playAtr = false;
                }
            }
            if (playAtr && entry.getKey() > 0) {
                double stat = awayPlayers2.get(entry.getKey()).getPassing();
                stat = ((100.5 - stat) / 1500) / 1.5;
                awayPlayers2.get(entry.getKey()).addEnergy(-stat - 0.03);
                if (!homeInPossession) {
                    if (awayIntensity == 1) {
                        awayPlayers2.get(entry.getKey()).addEnergy(-0.005);
                    } else if (awayIntensity == 2) {
                        awayPlayers2.get(entry.getKey()).addEnergy(-0.01);
                    }
                }
            }
        }


        // Key 0 must exist in both maps; otherwise get returns null and this throws.
        homePlayers.get(0).addEnergy(-0.04);
        awayPlayers2.get(0).addEnergy(-0.04);
    }


    public int getHomeSubCount() {
        return homeSubCount;
    }


    public String getAwayTeamName() {
        return awayTeamName;
    }


    public int getHomeFouls() {
        return homeFouls;
    }


    public void setHomeStrength(int homeStrength) {
        this.homeStrength = homeStrength;
    }


    /**
     * Applies a change for the side in possession. If both flags are set, makeChanges runs last,
     * so its playerOut wins. With either flag set, playerIn becomes 0 and the position bonuses and
     * playerIn bookkeeping below are skipped.
     */
    public void makeSubstitution(int playerOut, int playerIn, int minute) {
        // a forced change takes the affected player off with nobody coming on
        if (changeSubstitute) {

            if (homeInPossession) {
                playerOut = 0;
                // If several players match, the last one iterated wins, and HashMap order is
                // unspecified. If none match, playerOut stays 0.
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() == bestPuncherIndexAlt) {
                        playerOut = entry.getKey();
                    }
                }

            } else {
                playerOut = 0;
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() == awayBestPuncherIndexAlt) {
                        playerOut = entry.getKey();
                    }
                }

            }
            playerIn = 0;
        }
        if (makeChanges) {

            if (homeInPossession) {
                playerOut = 0;
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() == playMakerIndexAlt) {
                        playerOut = entry.getKey();
                    }
                }


            } else {
                playerOut = 0;
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() == awayPlayMakerIndexAlt) {
                        playerOut = entry.getKey();
                    }
                }
            }

            playerIn = 0;
        }


        // Both keys must be present in the possessing side's map; otherwise a new pair is chosen
        // below.
        boolean outFound = false;
        boolean inFound = false;
        if (homeInPossession) {
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                if (entry.getKey() == playerOut) {
                    outFound = true;
                }

                if (entry.getKey() == playerIn) {
                    inFound = true;
                }
            }
        } else {
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                if (entry.getKey() == playerOut) {
                    outFound = true;
                }

                if (entry.getKey() == playerIn) {
                    inFound = true;
                }
            }
        }


        // unknown slots: pick a valid pair instead
        if (!outFound || !inFound) {
            playerOut = choosePlayerSlot();
            // Keeps calling until something other than -1 comes back, with no limit on attempts.
            while (playerOut == -1) {
                playerOut = choosePlayerSlot();
            }

            playerIn = pickCandidate(playerOut);
        }


        // Every non-excluded player on the side in possession gains 0.35 potential, and every
        // non-excluded opponent loses 0.15.
        if (homeInPossession) {

            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                boolean playAtr = true;
                for (int j = 0; j < excludedIds.size(); j++) {
                    if (excludedIds.get(j) == entry.getValue().getForm()) {
                        playAtr = false;
                    }
                }
                if (playAtr) {
                    entry.getValue().addPotential(0.350);
                }
            }

            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                boolean playAtr = true;
                for (int j = 0; j < excludedIdsAlt.size(); j++) {
                    if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                        playAtr = false;
                    }
                }
                if (playAtr) {
                    entry.getValue().addPotential(-0.15);
                }
            }


            homeSubsMade++;
            homeChanges++;
            // A home change is recorded in awayAttackIds and awayReserveIds, paired with the away
            // key-0 player's form. The away branch uses awaySubIds and awayOutIds, paired with the
            // home key-0 form.
            awayAttackIds.add(homePlayers.get(playerOut).getForm());
            awayReserveIds.add(awayPlayers2.get(0).getForm());
            homePlayers.get(playerOut).applyFatigue();
            lastEventPlayerName = homePlayers.get(playerOut).getName();
            // Stored one minute later than passed, so minute 45 is recorded as 46.
            homeSubMinutes.add(minute + 1);
            // Positions 22 to 24 count as deep for home; the away branch uses 2 to 4.
            if (ballPosition != 23 && ballPosition != 24 && ballPosition != 22) {
                homeChangesOpen++;
            } else {
                homeChangesDeep++;
            }

            // Voluntary changes only. Position index 1 gives the outgoing player +1.6 and the
            // opposing key 0 -0.6; index 2 gives +1.2 and -0.3; any other index gives +0.8 and
            // -0.2.
            if (!changeSubstitute && !makeChanges) {
                if (homePlayers.get(playerOut).getPositionIndex() == 1) {
                    homePlayers.get(playerOut).addPotential(1.6);
                    awayPlayers2.get(0).addPotential(-0.6);
                } else if (homePlayers.get(playerOut).getPositionIndex() == 2) {
                    homePlayers.get(playerOut).addPotential(1.2);
                    awayPlayers2.get(0).addPotential(-0.3);
                } else {
                    homePlayers.get(playerOut).addPotential(0.8);
                    awayPlayers2.get(0).addPotential(-0.2);
                }


                if (homePlayers.get(playerIn).getPositionIndex() == 1) {
                    homePlayers.get(playerIn).addPotential(0.85);
                } else {
                    homePlayers.get(playerIn).addPotential(0.65);
                }
                // playerIn 0 still gets the potential bonus above, but it is never added to the
                // replaced list or given recovery.
                if (playerIn > 0) {
                    homeReplacedIds.add(homePlayers.get(playerIn).getForm());
                    homePlayers.get(playerIn).applyRecovery();
                }
            }

        } else {

            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                boolean playAtr = true;
                for (int j = 0; j < excludedIdsAlt.size(); j++) {
                    if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                        playAtr = false;
                    }
                }
                if (playAtr) {
                    entry.getValue().addPotential(0.350);
                }
            }

            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                boolean playAtr = true;
                for (int j = 0; j < excludedIds.size(); j++) {
                    if (excludedIds.get(j) == entry.getValue().getForm()) {
                        playAtr = false;
                    }
                }
                if (playAtr) {
                    entry.getValue().addPotential(-0.15);
                }
            }

            // Unlike the home branch, these bonuses run before the counters and applyFatigue.
            if (!changeSubstitute && !makeChanges) {
                if (awayPlayers2.get(playerOut).getPositionIndex() == 1) {
                    awayPlayers2.get(playerOut).addPotential(1.6);
                    homePlayers.get(0).addPotential(-0.6);
                } else if (awayPlayers2.get(playerOut).getPositionIndex() == 2) {
                    awayPlayers2.get(playerOut).addPotential(1.2);
                    homePlayers.get(0).addPotential(-0.3);
                } else {
                    awayPlayers2.get(playerOut).addPotential(0.8);
                    homePlayers.get(0).addPotential(-0.2);
                }

                if (awayPlayers2.get(playerIn).getPositionIndex() == 1) {
                    awayPlayers2.get(playerIn).addPotential(0.85);
                } else {
                    awayPlayers2.get(playerIn).addPotential(0.65);
                }
                if (playerIn > 0) {

                    awayReplacedIds.add(awayPlayers2.get(playerIn).getForm());

                    awayPlayers2.get(playerIn).applyRecovery();
                }
            }

            awaySubsMade++;
            awayChanges++;
            awaySubIds.add(awayPlayers2.get(playerOut).getForm());
            awayOutIds.add(homePlayers.get(0).getForm());
            awayPlayers2.get(playerOut).applyFatigue();
            lastEventPlayerName = awayPlayers2.get(playerOut).getName();
            awaySubMinutes2.add(minute + 1);
            if (ballPosition != 3 && ballPosition != 4 && ballPosition != 2) {
                awayChangesOpen++;
            } else {
                awayChangesDeep++;
            }

        }

        // Set on every path, including forced changes.
        substitutionMade = true;
        substitutionShown = true;
    }


    public int getAwayOffsidesValue() {
        return awayOffsides;
    }


    public String getHomeTeamName() {
        return homeTeamName;
    }


    public int getAwayFouls() {
        return awayFouls;
    }


    public void setAwayMorale(int awayMorale) {
        this.awayMorale = awayMorale;
    }


    public int getHomeOffsidesValue() {
        return homeOffsides;
    }


    public int getHomeShots() {
        return homeShots;
    }


    public int getAwayShots() {
        return awayShots;
    }


    public void setAwayStrength(int awayStrength) {
        this.awayStrength = awayStrength;
    }

}
