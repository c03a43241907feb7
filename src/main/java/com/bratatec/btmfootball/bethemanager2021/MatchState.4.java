package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MatchState {

    private int focusPlayerId;  // id of the player whose possession is rolled in rollOutcome()

    private double awayFactor;

    private double homeRating;

    /**
     * This is returned as the home key player id and matched against getForm() when summing home
     * strength.
     */
    private int bestOverallId;

    /**
     * This is returned as the away key player id and matched against getForm() when summing away
     * strength.
     */
    private int awayAttendance;

    private boolean finished = false;

    private boolean changed;

    private int bookingCount;

    private boolean foulCommitted;

    private boolean halfTime;

    private boolean awayFoulCommitted;

    private boolean awayInjured;

    private ArrayList<Integer> benchIds;

    private ArrayList<Integer> excludedIds;

    private ArrayList<Integer> awayBenchIds;

    private ArrayList<Integer> awayExcludedIds;

    private int matchWeek;

    private int homeDefScore;

    private int fitnessLevel;

    private boolean goalScored;

    private boolean awayGoalScored;

    private boolean playerHasBall;

    private boolean awaySubPending;

    private boolean cardShown;

    private boolean awayHasBall;

    private boolean allowYouth;

    private int ballPossessionTick;

    private int homeFormationCount;

    private Boolean attackFlag19;
    private Boolean attackFlag20;
    private Boolean attackFlag21;
    private Boolean attackFlag22;
    private Boolean attackFlag23;
    private Boolean attackFlag24;

    private int awaySpeed;

    private int awayCounterLevel;

    private int homeFoulRate;

    private boolean active;

    private HashMap<Integer, Player> homePlayers;

    private int benchSize;

    private int tempoLevel;

    private int homeReserveCount;

    private Boolean benchSlotOn;
    private Boolean benchSlotAltOn;
    private Boolean benchSlotMainOn;

    private int awaySaves;
    private int awaySpecialCount;

    private int awayFoulRate;

    private int fitnessB;

    private int awayFormation;

    private boolean autoPlay;

    private HashMap<Integer, Player> awayPlayers;

    private int altBenchSize;

    private int awayRemaining;

    private int homeRemaining;

    private ArrayList<Integer> ageGroupIds;

    private HashMap<Integer, Double> altSlotScoresC;

    private boolean homeHasBall;

    private int subTimer;

    private boolean dirty;

    private double matchDuration;

    private int homeAwayIndex;

    private ArrayList<String> clubNames;
    private ArrayList<String> coachNames;
    private ArrayList<String> awayEventLog;
    private ArrayList<String> altIncomingNames;
    private ArrayList<String> altOutgoingNames;

    // Calculate team strength (decimal)
    public void calculateTeamStrengths() {
        // Both totals are reset first, so repeated calls do not accumulate.
        homeRating = 0;
        awayFactor = 0;
        boolean result;

        // Sum ratings of home players
        for (Map.Entry<Integer, Player> player : homePlayers.entrySet()) {

            result = true;

            // Exclude home players who are excluded from play
            for (int i = 0; i < excludedIds.size(); i++) {
                // A listed id removes the player from the sum but not from the divisor of 11
                // below, so every exclusion lowers the strength.
                if (excludedIds.get(i) == player.getValue().getForm()) {
                    result = false;
                }
            }

            if (result) {
                homeRating += player.getValue().getRating();

                // The key player counts extra
                if (bestOverallId == player.getValue().getForm()) {
                    // The key player's rating is counted twice, plus price*5. A player with rating
                    // 70 and price 4 adds 70 + 70 + 20 = 160.
                    homeRating += player.getValue().getRating() + player.getValue().getPrice() * 5;
                }
            }
        }

        // Sum ratings of away players
        for (Map.Entry<Integer, Player> player2 : awayPlayers.entrySet()) {

            result = true;

            // Exclude away players who are excluded from play
            for (int i = 0; i < awayExcludedIds.size(); i++) {
                if (awayExcludedIds.get(i) == player2.getValue().getForm()) {
                    result = false;
                }
            }

            if (result) {
                awayFactor += player2.getValue().getRating();

                // The key player counts extra
                if (awayAttendance == player2.getValue().getForm()) {
                    awayFactor += player2.getValue().getRating() + player2.getValue().getPrice() * 5;
                }
            }
        }

        // Average over the 11 players and scale to a factor around 1
        homeRating /= 11;
        awayFactor /= 11;
        // Eleven counted players rated 50 each sum to 550, which averages to 50, and 50/1666.6 +
        // 0.97 ≈ 1.000. A sum of zero gives 0.97.
        homeRating = (homeRating) / 1666.6 + 0.97;
        awayFactor = (awayFactor) / 1666.6 + 0.97;
    }

    public void setMatchPhase(int matchPhase) {
        this.homeFormationCount = matchPhase;
    }

    public int getAwayKeyPlayerId() {
        return awayAttendance;
    }

    public ArrayList<Integer> getHomeSubbedOn() {
        return benchIds;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getHomeKeyPlayerId() {
        return bestOverallId;
    }

    public int getHomeRemaining() {
        return homeRemaining;
    }

    public boolean isFinished() {
        return allowYouth;
    }

    // Returns -1 when the roll succeeds, otherwise 0
    public int rollSendOff(int matchMinute, int homeScore, int awayScore) {
        // The base chance depends on the tick. With home in possession, ticks up to 16 and tick 20
        // give 0. Ticks 17 to 19 give homeFoulRate*0.0045, so a rate of 50 gives 0.225. Ticks from
        // 22 up, except 25, give 0.6. The away side mirrors this: ticks 7 to 9 use awayFoulRate,
        // ticks 2 to 4 give 0.6, and every other tick gives 0.
        double random = Math.random();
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
                chance = homeFoulRate * 0.0045;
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
                chance = awayFoulRate * 0.0045;
            }
        }

        // Late in the match, close scores force the roll in certain areas
        if (homeHasBall) {
            // After minute 85, a home side trailing by one or two in ticks 22 to 24 gets chance
            // 1.0. So does a home side leading by one or two in ticks 2 to 4 without the ball.
            // Math.random() is always below 1, so -1 is then always returned.
            if (homeScore - awayScore > -3 && homeScore - awayScore < 0 && matchMinute > 85
                    && ballPossessionTick > 21 && ballPossessionTick < 25) {
                chance = 1.0;
            }
        } else if (homeScore - awayScore > 0 && homeScore - awayScore < 3 && matchMinute > 85
                && ballPossessionTick < 5 && ballPossessionTick > 1) {
            chance = 1.0;
        }

        // Math.random() lies in [0, 1), so a chance of 0 never succeeds.
        if (random < chance) {
            return -1;
        }
        return 0;
    }

    public void setHalfTime(boolean halfTime) {
        this.active = halfTime;
    }

    public int getAwayFormation() {
        return awayFormation;
    }

    public int getHomeReserveCount() {
        return homeReserveCount;
    }

    public boolean isSubstitutionPending() {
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
    public void rollMatchEvents(boolean home, int playerIndex, int randomNum, Context context) {

        double random;

        int chance;
        if ((home)) {
            chance = 0;
            // There is one independent roll per bench slot. With benchSize 0 nothing is rolled,
            // chance stays 0 and no player is selected. For most indices a randomNum of 88 or more
            // matches no band, so no roll can hit.
            for (int i = 0; i < benchSize; i++) {
                // The draw is scaled by 120/(randomNum+120)*0.9, so a higher randomNum shrinks it
                // and makes every threshold below easier to pass. For example, randomNum 60 gives
                // 120/180*0.9 = 0.6, so random lies in [0, 0.6) and a 0.2 threshold hits one roll
                // in three.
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
                    if (randomNum < 65) {
                        // Math.random() is never negative, so for index 1 nothing below randomNum
                        // 65 can ever count.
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
            for (int i = 0; i < altBenchSize; i++) {
                // These thresholds mirror the home ones with some differences. The -2/-3 band
                // splits at 50 instead of 45. Index 1 counts only from 75, at 0.15. Index 2 tops
                // out at 0.12. The default band ends below 87.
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
                        // Math.random() is never negative, so for index 1 nothing below randomNum
                        // 60 can ever count.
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

        // chance only counts hits. Any positive count leads to a single selectPlayer call, and a
        // zero count clears cardShown.
        if (chance == 0) {
            cardShown = false;
        }

        if (chance > 0) {
            selectPlayer(home, playerIndex, randomNum, context);
        }
    }

    // play the ball
    public int rollOutcome() {
        // The keep chance is ((2*defending - marking)/d)^3, where d is 180, 200, 220 or 240
        // depending on the tick. For example, defending 80 and marking 60 give 100/200 = 0.5,
        // which cubes to 0.125. A rating above d gives a value over 1, and the ball is always
        // kept. A negative rating gives a negative value, and the ball is never kept.
        double random = 0;
        double finalRating2;
        // DEFENDING - the possessions are lost or maintained:
        if (homeHasBall) {
            // focusPlayerId must be a key of the map of the side in possession, or get returns
            // null and the call throws. Below tick 11 for home (above 15 for away) random stays 0,
            // so the ball is kept only if Math.random() returns exactly 0.
            if (ballPossessionTick >= 11) {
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
                if (ballPossessionTick == 6 || ballPossessionTick == 10 || ballPossessionTick == 11 || ballPossessionTick == 15) {
                    finalRating2 = awayPlayers.get(focusPlayerId).getDefending() * 2 - awayPlayers.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 180, 3);
                } else if (ballPossessionTick > 5) {
                    finalRating2 = awayPlayers.get(focusPlayerId).getDefending() * 2 - awayPlayers.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 200, 3);
                } else if (ballPossessionTick == 1 || ballPossessionTick == 5) {
                    finalRating2 = awayPlayers.get(focusPlayerId).getDefending() * 2 - awayPlayers.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 220, 3);
                } else {
                    finalRating2 = awayPlayers.get(focusPlayerId).getDefending() * 2 - awayPlayers.get(focusPlayerId).getMarking();
                    random = Math.pow(finalRating2 / 240, 3);
                }
            }
        }

        int playerIndex;
        double randomNum = Math.random();

        // This is a one-shot override that drops the keep chance to 0. Only finished is cleared
        // here, and dirty stays set.
        if (dirty && finished) {
            random = 0;
            finished = false;
        }

        // The possession is kept
        if (randomNum <= random) {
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
        return tempoLevel;
    }

    public boolean isBallOutside() {
        return goalScored;
    }

    // Random injuries/send-offs for the side without the ball
    public void makeSubstitutions() {

        // This acts only while subs are enabled, and it hits the side without the ball: home in
        // possession means an away player is picked. Half of the calls do nothing. Of the rest,
        // 80% exclude the picked player at once with -2.8 potential, and 20% go through the
        // listing path.
        if (awaySubPending) {
            if (homeHasBall) {

                if (Math.random() > 0.5) {

                    // Pick an away player
                    int id2 = pickWeightedIndex();

                    if (Math.random() > 0.8) {

                        // Was the player already listed?
                        boolean check = false;
                        for (int i = 0; i < awayBenchIds.size(); i++) {
                            if (awayBenchIds.get(i) == awayPlayers.get(id2).getForm()) {
                                check = true;
                            }
                        }

                        // Already listed players are hit half as often
                        double difficulty = (check) ? 2 : 1;

                        // 1/1 exceeds any Math.random() value, so an unlisted player is always hit
                        // here. A listed player is hit with chance 1/2. With home in possession,
                        // 0.5*0.2 = 0.1 of all calls reach this roll.
                        if (Math.random() < 1 / difficulty) {

                            awayPlayers.get(id2).addPotential(-1.3);

                            awayFoulCommitted = true;

                            // The id is added even when already listed, so a player hit twice
                            // appears twice in awayBenchIds.
                            awayBenchIds.add(awayPlayers.get(id2).getForm());

                            // A second hit takes the player out
                            if (check) {
                                // The second hit also excludes the player and refreshes the key
                                // player ids for this side. The flag is false for away and true
                                // for home.
                                awayExcludedIds.add(awayPlayers.get(id2).getForm());
                                awayInjured = true;
                                updateBestPlayerIds(false, awayPlayers.get(id2).getForm());
                            }
                        }
                    } else {
                        // This direct path checks no list. The player is excluded at once, whether
                        // listed or not.
                        awayPlayers.get(id2).addPotential(-2.8);
                        awayInjured = true;
                        awayExcludedIds.add(awayPlayers.get(id2).getForm());
                        updateBestPlayerIds(false, awayPlayers.get(id2).getForm());
                    }
                }

            } else {
                // The same rules as the away branch apply here, using homePlayers with benchIds
                // and excludedIds.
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
        this.awaySubPending = subsEnabled;
    }

    public int getHomeSubLimit() {
        return awaySpeed;
    }

    public int getTacticIndex() {
        return ballPossessionTick;
    }

    public boolean isPlayerHasBall() {
        return playerHasBall;
    }
}
