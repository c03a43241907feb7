package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One simulated match: lineups, tactics and running statistics for both sides, with the ball on a
 * grid of zones 1 to 25 in rows of five. The home side's own third is zones 1 to 5 and its final
 * third is 21 to 25. The annotation silences the Android lint advice to replace the Integer-keyed
 * HashMaps with SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    private int homeDefenders;
    private int homeMidfielders;
    private int homeForwards;
    private int awayDefenders;
    private int awayMidfielders;
    private int awayForwards;
    private int activePlayerKey;
    private double awayTacticFactor;
    private double homeTacticFactor;
    private int kickOffZone;
    private int homeCaptainId;
    private int homeSetPieceTakerId;
    private int homeSubstitutions;
    private int homeCornerTakerId;
    private int matchType;
    private int awayCaptainId;
    private int awaySetPieceTakerId;
    private int awayFreeKickTakerId;
    private int awayCornerTakerId;
    private boolean finished = false;
    private boolean shotTaken;
    private int homeSetPieces;
    private int awaySetPieces;
    private boolean matchStopped;
    private boolean autoPlay;
    private ArrayList<Integer> homeOffPitchIds;
    private ArrayList<Integer> awayOffPitchIds;
    private int homeGoals;
    private int awayGoals;
    private int attendance;
    private boolean stoppagePending;
    private boolean restartPending;
    private boolean setPieceReady;
    private boolean pauseRequested;
    private boolean homeInjury;
    private boolean awayInjury;
    private boolean homeBoostDisabled;
    private boolean awayBoostDisabled;
    private boolean extraTime;
    private int ballZone;
    private int lastBallZone;
    private int homeMentality;
    private int homeTempo;
    private int homeFitness;
    private boolean homeWingPlay;
    private boolean homePressing;
    private HashMap<Integer, Player2> homePlayers;
    private ArrayList<Player2> homeBench;
    private ArrayList<Integer> homeInjuredIds;
    private ArrayList<Integer> homeInjuryMinutes;
    private ArrayList<Integer> homeInjurySeverities;
    private Boolean homeStarts;
    private int awayMentality;
    private int awayFitness;
    private int awayTempo;
    private boolean awayWingPlay;
    private boolean awayPressing;
    private HashMap<Integer, Player2> awayPlayers;
    private ArrayList<Player2> awayBench;
    private int awayFormationCode;
    private int awayStyleCode;
    private ArrayList<Integer> awayLineupIds;
    private ArrayList<Integer> awayInjuredIds;
    private ArrayList<Integer> awayInjuryMinutes;
    private ArrayList<Integer> awayInjurySeverities;
    private HashMap<Integer, Double> homeAttackByZone;
    private HashMap<Integer, Double> homeDefenceByZone;
    private HashMap<Integer, Double> awayAttackByZone;
    private HashMap<Integer, Double> awayDefenceByZone;
    private boolean homeHasBall;
    private String activePlayerName;
    private int activePlayerId;
    private boolean possessionChanged;
    private boolean shotOnTarget;
    private int possessionStartZone;
    private int restartZone;
    private double homeDefenceLeft;
    private double homeDefenceCentre;
    private double homeDefenceRight;
    private double homeAttackLeft;
    private double homeAttackCentre;
    private double homeAttackRight;
    private double awayDefenceLeft;
    private double awayDefenceCentre;
    private double awayDefenceRight;
    private double awayAttackLeft;
    private double awayAttackCentre;
    private double awayAttackRight;
    private int homeShotsOnTarget;
    private int awayShotsOnTarget;
    private int homePossessions;
    private int homePossessionsOwnThird;
    private int homePossessionsMiddle;
    private int homePossessionsFinalThird;
    private int awayPossessionsOwnThird;
    private int awayPossessionsMiddle;
    private int awayPossessionsFinalThird;
    private int homePossessionsCentre;
    private int homePossessionsWing;
    private int awayPossessionsCentre;
    private int awayPossessionsWing;
    private int homeFouls;
    private int homeCorners;
    private int homeOffsides;
    private int awayFouls;
    private int awayCorners;
    private int awayOffsides;
    private ArrayList<String> homeInjuredNames;
    private ArrayList<String> awayInjuredNames;

    /**
     * One call rolls at most one injury: a 0.25% chance, landing on the home side 40% of the time.
     * Each side's four injury lists grow together and share one index per injury.
     */
    public void checkInjury(int minute) {
        this.homeInjury = false;
        awayInjury = false;
        double sideRoll = Math.random();
        double injuryRoll = Math.random();
        boolean homeSide = sideRoll < 0.4;
        if (injuryRoll < 0.0025) {
            if (homeSide) {
                this.homeInjury = true;
            } else {
                awayInjury = true;
            }
        }
        // Keeping the highest of independent rolls picks every available player with equal chance.
        // If every player is listed off the pitch, injuredKey stays 0 and the player under key 0
        // is the one injured.
        double bestRoll = 0.0;
        if (homeInjury) {
            double severity = randomInjuryLength();
            int injuredKey = 0;
            // pick a random player who is still on the pitch
            for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
                boolean available = true;
                for (int j = 0; j < homeOffPitchIds.size(); j++) {
                    if (homeOffPitchIds.get(j) == entry.getValue().getId()) {
                        available = false;
                    }
                }
                if (available) {
                    double roll = Math.random();
                    if (roll > bestRoll) {
                        injuredKey = entry.getKey();
                        bestRoll = roll;
                    }
                }
            }
            homeInjuredNames.add(homePlayers.get(injuredKey).getName());
            // Fitness drops by the unrounded severity while the list stores it rounded, so 7.6 is
            // recorded as 8.
            homePlayers.get(injuredKey).addFitness(-severity);
            homeInjuredIds.add(homePlayers.get(injuredKey).getId());
            homeInjuryMinutes.add(minute);
            homeInjurySeverities.add((int) Math.round(severity));
        } else if (awayInjury) {
            double severity = randomInjuryLength();
            int injuredKey = 0;
            for (Map.Entry<Integer, Player2> entry : awayPlayers.entrySet()) {
                boolean available = true;
                for (int j = 0; j < awayOffPitchIds.size(); j++) {
                    if (awayOffPitchIds.get(j) == entry.getValue().getId()) {
                        available = false;
                    }
                }
                if (available) {
                    double roll = Math.random();
                    if (roll > bestRoll) {
                        injuredKey = entry.getKey();
                        bestRoll = roll;
                    }
                }
            }
            awayInjuredNames.add(awayPlayers.get(injuredKey).getName());
            awayPlayers.get(injuredKey).addFitness(-severity);
            awayInjuredIds.add(awayPlayers.get(injuredKey).getId());
            awayInjuryMinutes.add(minute);
            awayInjurySeverities.add((int) Math.round(severity));
        }
    }

    /**
     * Hands the ball to the other side and restarts play from the centre of that side's back row:
     * zone 3 for home, zone 23 for away.
     */
    public void swapSides() {

        finished = true;

        homeHasBall = !homeHasBall;
        possessionChanged = true;

        // refreshState runs before ballZone is reset, so it and the third tallies below still see
        // the zone where play stopped.
        refreshState();
        if(homeHasBall) {
            homePossessions++;

            // A home possession starting from zone 6 upward, final third included, is tallied as
            // middle.
            if (ballZone < 6) {
                homePossessionsOwnThird++;
            } else {
                homePossessionsMiddle++;
            }

            homePossessionsCentre++;
            ballZone = 3;
            restartZone = 3;
            possessionStartZone = 3;
        }
        else {
            // The away side has no overall possession counter; only its third and column tallies
            // grow.
            if (ballZone > 20) {
                awayPossessionsOwnThird++;
            } else {
                awayPossessionsMiddle++;
            }
            awayPossessionsCentre++;
            ballZone = 23;
            restartZone = 23;
            possessionStartZone = 23;
        }
    }

    public void setHomePossessionsCentre(int homePossessionsCentre) {
        this.homePossessionsCentre = homePossessionsCentre;
    }

    public boolean resolveBallOutcome() {
        int defIndex = pickDefenderKey();
        double homeProb;
        if (homeHasBall) {
            double attackRandomness = homePlayers.get(activePlayerKey).getDefending()*homePlayers.get(activePlayerKey).getPassing2()*(homePlayers.get(activePlayerKey).getShooting()*homePlayers.get(activePlayerKey).getShooting()*0.6+homePlayers.get(activePlayerKey).getPassing()*homePlayers.get(activePlayerKey).getPassing()*0.40);
            double defendAttackRandomness = awayPlayers.get(defIndex).getTackling()*awayPlayers.get(defIndex).getTackling()*(awayPlayers.get(defIndex).getShooting()*awayPlayers.get(defIndex).getShooting()*0.40+awayPlayers.get(defIndex).getPassing()*awayPlayers.get(defIndex).getPassing()*0.60);
            // This is the ball carrier's chance to win the duel with the picked defender,
            // whichever side has the ball: the carrier's score over the sum of both scores.
            homeProb = attackRandomness/(attackRandomness+defendAttackRandomness);
        }
        else {
            double attackRandomness = awayPlayers.get(activePlayerKey).getDefending()*awayPlayers.get(activePlayerKey).getPassing2()*(awayPlayers.get(activePlayerKey).getShooting()*awayPlayers.get(activePlayerKey).getShooting()*0.6+awayPlayers.get(activePlayerKey).getPassing()*awayPlayers.get(activePlayerKey).getPassing()*0.40);
            double defendAttackRandomness = homePlayers.get(defIndex).getTackling()*homePlayers.get(defIndex).getTackling()*(homePlayers.get(defIndex).getShooting()*homePlayers.get(defIndex).getShooting()*0.40+homePlayers.get(defIndex).getPassing()*homePlayers.get(defIndex).getPassing()*0.60);
            homeProb = attackRandomness/(attackRandomness+defendAttackRandomness);
        }
        double passCompletion;
        // Winning raises the carrier's potential by position index, most for 1, then 2, then the
        // rest, with a smaller gain inside the attacking third. The beaten defender loses more
        // there.
        if (Math.random() < homeProb) {
            if(homeHasBall) {
                if (homePlayers.get(activePlayerKey).getPositionIndex()==1) {
                    if (ballZone < 21) {
                        homePlayers.get(activePlayerKey).addPotential(0.60);
                    } else {
                        homePlayers.get(activePlayerKey).addPotential(0.55);
                    }
                } else if (homePlayers.get(activePlayerKey).getPositionIndex()==2) {
                    if (ballZone < 21) {
                        homePlayers.get(activePlayerKey).addPotential(0.45);
                    } else {
                        homePlayers.get(activePlayerKey).addPotential(0.35);
                    }
                } else {
                    if (ballZone < 21) {
                        homePlayers.get(activePlayerKey).addPotential(0.35);
                    } else {
                        homePlayers.get(activePlayerKey).addPotential(0.3);
                    }
                }
                if (ballZone < 21) {
                    awayPlayers.get(defIndex).addPotential(-0.25);
                }
                else{
                    awayPlayers.get(defIndex).addPotential(-0.40);
                }
            }
            else {
                if (awayPlayers.get(activePlayerKey).getPositionIndex()==1) {
                    if (ballZone > 5) {
                        awayPlayers.get(activePlayerKey).addPotential(0.60);
                    } else {
                        awayPlayers.get(activePlayerKey).addPotential(0.55);
                    }
                } else if (awayPlayers.get(activePlayerKey).getPositionIndex()==2) {
                    if (ballZone > 5) {
                        awayPlayers.get(activePlayerKey).addPotential(0.45);
                    } else {
                        awayPlayers.get(activePlayerKey).addPotential(0.35);
                    }
                } else {
                    if (ballZone > 5) {
                        awayPlayers.get(activePlayerKey).addPotential(0.35);
                    } else {
                        awayPlayers.get(activePlayerKey).addPotential(0.3);
                    }
                }
                if (ballZone > 5) {
                    homePlayers.get(defIndex).addPotential(-0.25);
                }
                else{
                    homePlayers.get(defIndex).addPotential(-0.40);
                }
            }
            passCompletion = 0.22;
        }
        else {
            // A lost duel rewards only the defender.
            if(homeHasBall) {
                awayPlayers.get(defIndex).addPotential(0.40);
            }
            else{
                homePlayers.get(defIndex).addPotential(0.40);
            }
            passCompletion = -0.15;
        }
        // Absolute goal margin, 0 when the score is level.
        int difference;
        if(homeGoals>awayGoals) {
            difference=homeGoals-awayGoals;
        }
        else if(homeGoals<awayGoals) {
            difference=awayGoals-homeGoals;
        }
        else {
            difference=0;
        }
        double closeSpaces=1.0;
        // The crowd boost applies only when the home side attacks; an attendance of 40,000 gives
        // 1.16.
        if(homeHasBall) {
            if (attendance<=35000) {
                closeSpaces=1.14;
            }
            else if (attendance<=50000) {
                closeSpaces=1.16;
            }
            else if (attendance<=67000) {
                closeSpaces=1.18;
            }
            else {
                closeSpaces=1.20;
            }
        }
        double eventProb = Math.random();
        double realProb;
        if(homeHasBall) {
            double homeStrengthId=homeAttackByZone.get(ballZone)*1.1;
            int stdcode2 = attackingZone();
            // The defending side's zones 1 to 5 always count at 0.45. Outside the final third,
            // three neighbouring zones are added at 0.28.
            double rookiesRandomnessHome = 0.45 * (awayDefenceByZone.get(1) + awayDefenceByZone.get(2) + awayDefenceByZone.get(3) + awayDefenceByZone.get(4) + awayDefenceByZone.get(5));

            if (ballZone < 21) {
                if (ballZone == 16) {
                    rookiesRandomnessHome += 0.28 * (awayDefenceByZone.get(stdcode2) + awayDefenceByZone.get(stdcode2 - 1) + awayDefenceByZone.get(stdcode2 - 2));
                } else if (ballZone == 20) {
                    rookiesRandomnessHome += 0.28 * (awayDefenceByZone.get(stdcode2) + awayDefenceByZone.get(stdcode2 + 1) + awayDefenceByZone.get(stdcode2 + 2));
                } else {
                    rookiesRandomnessHome += 0.28 * (awayDefenceByZone.get(stdcode2) + awayDefenceByZone.get(stdcode2 + 1) + awayDefenceByZone.get(stdcode2 - 1));
                }
            }
            if(homeWingPlay) {
                // Wing play adds 7% only on these four outer zones.
                if(ballZone==21||ballZone==25||ballZone==16||ballZone==20) {
                    homeStrengthId=homeStrengthId*1.07;
                }
            }
            double newUpgradeLevel1=homeMentality;
            double newUpgradeLevel2=awayMentality;
            // keep the combined mentality between 50 and 120
            while(newUpgradeLevel1+newUpgradeLevel2>120) {
                if (newUpgradeLevel1>=20) {
                    newUpgradeLevel1=newUpgradeLevel1-10;
                }
                if (newUpgradeLevel2>=20) {
                    newUpgradeLevel2=newUpgradeLevel2-10;
                }
            }
            while(newUpgradeLevel1+newUpgradeLevel2<50) {
                if (newUpgradeLevel1<=80) {
                    newUpgradeLevel1=newUpgradeLevel1+10;
                }
                if (newUpgradeLevel2<=80) {
                    newUpgradeLevel2=newUpgradeLevel2+10;
                }
            }
            // The defending side's adjusted mentality picks the value. Anything that is not a
            // multiple of 10 from 20 to 90 falls through to 40.0. With 48.0 the defence is scaled
            // by 130 - 62.4 = 67.6 and by (120 - 48) / 200 + 0.75 = 1.11.
            double myPower;
            if(newUpgradeLevel2==20) {
                myPower=42.5;
            }
            else if(newUpgradeLevel2==30) {
                myPower=44.0;
            }
            else if(newUpgradeLevel2==40) {
                myPower=46.0;
            }
            else if(newUpgradeLevel2==50) {
                myPower=48.0;
            }
            else if(newUpgradeLevel2==60) {
                myPower=51.5;
            }
            else if(newUpgradeLevel2==70) {
                myPower=53.0;
            }
            else if(newUpgradeLevel2==80) {
                myPower=57.0;
            }
            else if(newUpgradeLevel2==90) {
                myPower=60.0;
            }
            else {
                myPower=40.0;
            }
            // Forwards weigh most in attack: each counts 40/286, about 0.14, of the zone strength,
            // against 1/16 for a midfielder and 1/24 for a defender. The crowd factor only affects
            // the home side.
            double attackPower=(homeDefenders*40.0*homeStrengthId/960.0+homeMidfielders*40.0*homeStrengthId/640.0+homeForwards*40.0*homeStrengthId/286.0)*closeSpaces*homeTacticFactor;
            // share of the defending side still on the pitch
            double onPitchShare=(11-awayOffPitchIds.size())/11.0;
            // In defence the weights reverse: the divisors 400, 700 and 1150 make a defender count
            // almost three times as much as a forward.
            double defencePower=(130.0-1.3*myPower)*(awayDefenders*onPitchShare*rookiesRandomnessHome/400.0+awayMidfielders*onPitchShare*rookiesRandomnessHome/700.0+awayForwards*onPitchShare*rookiesRandomnessHome/1150.0)*awayTacticFactor*((120.0-myPower)/200.0+0.75);
            // The fitness term is (100.5 - fitness) / 1500 + 0.96, so fitness 100 gives about
            // 0.9603 and fitness 70 about 0.9803. The last factor compares the attacker's three
            // attack channels with the defender's three defence channels.
            realProb=attackPower/defencePower*((100.5-homeFitness)/1500.0+0.96)*((homeAttackRight+homeAttackCentre+homeAttackLeft)/(awayDefenceRight+awayDefenceCentre+awayDefenceLeft));
            if(!homeBoostDisabled) {
                realProb=realProb*1.03;
            }
        }
        else {
            int stdcode3 = attackingZone();

            double homeStrengthId2=awayAttackByZone.get(stdcode3)*1.1;
            double rookiesRandomnessAway=0.45*(homeDefenceByZone.get(1)+homeDefenceByZone.get(2)+homeDefenceByZone.get(3)+homeDefenceByZone.get(4)+homeDefenceByZone.get(5));
            // Zones 6 and 10 are the outer columns of their row, so the three-zone window is
            // shifted inward rather than centred.
            if(ballZone>=6) {
                if(ballZone==6) {
                    rookiesRandomnessAway+=0.28*(homeDefenceByZone.get(ballZone)+homeDefenceByZone.get(ballZone+1)+homeDefenceByZone.get(ballZone+2));
                }
                else if (ballZone==10) {
                    rookiesRandomnessAway+=0.28*(homeDefenceByZone.get(ballZone)+homeDefenceByZone.get(ballZone-1)+homeDefenceByZone.get(ballZone-2));
                }
                else {
                    rookiesRandomnessAway+=0.28*(homeDefenceByZone.get(ballZone)+homeDefenceByZone.get(ballZone+1)+homeDefenceByZone.get(ballZone-1));
                }
            }
            if(awayWingPlay) {
                if(ballZone==1||ballZone==5||ballZone==6||ballZone==10) {
                    homeStrengthId2=homeStrengthId2*1.07;
                }
            }
            double newUpgradeLevel3=homeMentality;
            double newUpgradeLevel4=awayMentality;
            // keep the combined mentality between 50 and 120
            while(newUpgradeLevel3+newUpgradeLevel4>120) {
                if (newUpgradeLevel3>=20) {
                    newUpgradeLevel3=newUpgradeLevel3-10;
                }
                if (newUpgradeLevel4>=20) {
                    newUpgradeLevel4=newUpgradeLevel4-10;
                }
            }
            while(newUpgradeLevel3+newUpgradeLevel4<50) {
                if (newUpgradeLevel3<=80) {
                    newUpgradeLevel3=newUpgradeLevel3+10;
                }
                if (newUpgradeLevel4<=80) {
                    newUpgradeLevel4=newUpgradeLevel4+10;
                }
            }
            // Here the home side defends, so its adjusted mentality chooses the value, with the
            // same 40.0 fallback.
            double myPower2;
            if(newUpgradeLevel3==20) {
                myPower2=42.5;
            }
            else if(newUpgradeLevel3==30) {
                myPower2=44.0;
            }
            else if(newUpgradeLevel3==40) {
                myPower2=46.0;
            }
            else if(newUpgradeLevel3==50) {
                myPower2=48.0;
            }
            else if(newUpgradeLevel3==60) {
                myPower2=51.5;
            }
            else if(newUpgradeLevel3==70) {
                myPower2=53.0;
            }
            else if(newUpgradeLevel3==80) {
                myPower2=57.0;
            }
            else if(newUpgradeLevel3==90) {
                myPower2=60.0;
            }
            else {
                myPower2=40.0;
            }
            double attackPower=(awayDefenders*40.0*homeStrengthId2/960.0+awayMidfielders*40.0*homeStrengthId2/640.0+awayForwards*40.0*homeStrengthId2/286.0)*awayTacticFactor;
            // share of the defending side still on the pitch
            double onPitchShare=(11-homeOffPitchIds.size())/11.0;
            double defencePower=(130.0-1.3*myPower2)*(homeDefenders*onPitchShare*rookiesRandomnessAway/400.0+homeMidfielders*onPitchShare*rookiesRandomnessAway/700.0+homeForwards*onPitchShare*rookiesRandomnessAway/1150.0)*homeTacticFactor*((120.0-myPower2)/200.0+0.75);
            realProb=attackPower/defencePower*((100.5-awayFitness)/1500.0+0.96)*((awayAttackRight+awayAttackCentre+awayAttackLeft)/(homeDefenceRight+homeDefenceCentre+homeDefenceLeft));
            if(!awayBoostDisabled) {
                realProb=realProb*1.02;
            }
        }
        // The duel result shifts the chance by +0.22 or -0.15 before the damping below.
        realProb=realProb+passCompletion;
        // These goal-count cuts stack: with 9 goals in the match, realProb is multiplied by 0.8 ×
        // 0.7 × 0.5 = 0.28.
        if(homeGoals+awayGoals>6) {
            realProb=realProb*0.80;
        }
        if(homeGoals+awayGoals>7) {
            realProb=realProb*0.70;
        }
        if(homeGoals+awayGoals>8) {
            realProb=realProb*0.50;
        }
        // The margin cuts stack too: a five-goal gap divides realProb by 1.5 × 2 × 2.5 = 7.5.
        if(difference>2) {
            realProb=realProb/1.5;
        }
        if(difference>3) {
            realProb=realProb/2.0;
        }
        if(difference>4) {
            realProb=realProb/2.50;
        }
        // realProb is not clamped, so a value above 1 always succeeds and a value at or below 0
        // never does.
        return eventProb < realProb;
    }

    public int getHomeMentality() {
        return homeMentality;
    }

    public int getHomePossessions() {
        return homePossessions;
    }

    public boolean isAwayInjury() {
        return awayInjury;
    }

    /**
     * Per-step flags are cleared before the move, so only what this step sets stays set. Every
     * call counts one possession for the side holding the ball, by third and by column.
     */
    public void advancePlay() {
        double distance = rollMoveDistance();
        stoppagePending = false;
        possessionChanged = false;
        setPieceReady = false;
        restartPending = false;
        moveBall(distance);
        if (homeHasBall) {
            homePossessions++;
            int zone = this.ballZone;
            if (zone <= 5) {
                homePossessionsOwnThird++;
            } else if (zone <= 20) {
                homePossessionsMiddle++;
            } else {
                homePossessionsFinalThird++;
            }
            // zones on the outer columns count as wing play
            if (zone != 1 && zone != 6 && zone != 11 && zone != 16 && zone != 21 && zone != 5 && zone != 10 && zone != 15 && zone != 20
                    && zone != 25) {
                homePossessionsCentre++;
            } else {
                homePossessionsWing++;
            }
        } else {
            int zone = this.ballZone;
            // Thirds are mirrored for the away side: zones 1 to 5 are its final third.
            if (zone <= 5) {
                awayPossessionsFinalThird++;
            } else if (zone <= 20) {
                awayPossessionsMiddle++;
            } else {
                awayPossessionsOwnThird++;
            }
            if (zone != 1 && zone != 6 && zone != 11 && zone != 16 && zone != 21 && zone != 5 && zone != 10 && zone != 15 && zone != 20
                    && zone != 25) {
                awayPossessionsCentre++;
            } else {
                awayPossessionsWing++;
            }
        }
    }

    public void setHomePossessionsMiddle(int homePossessionsMiddle) {
        this.homePossessionsMiddle = homePossessionsMiddle;
    }

    /**
     * A save hands the ball to the saving side and credits the shot on target to the shooter. Play
     * restarts at the saving side's zone 3 or 23, and that side's player under key 0 gains 0.12
     * potential.
     */
    public void keeperSave() {
        shotOnTarget = true;
        shotTaken = true;
        homeHasBall = !homeHasBall;
        possessionChanged = true;
        if (homeHasBall) {
            homePlayers.get(0).addPotential(0.12);
            awayShotsOnTarget++;
            ballZone = 3;
            possessionStartZone = 3;
            homePossessions++;
            homePossessionsOwnThird++;
            homePossessionsCentre++;
        } else {
            awayPlayers.get(0).addPotential(0.12);
            homeShotsOnTarget++;
            ballZone = 23;
            possessionStartZone = 23;
            awayPossessionsOwnThird++;
            awayPossessionsCentre++;
        }
        // Unlike in swapSides, refreshState runs here after the restart zone is set.
        refreshState();
    }

    public int getAwayCornerTakerId() {
        return awayCornerTakerId;
    }

    public int getHomePossessionsFinalThird() {
        return homePossessionsFinalThird;
    }

    public boolean isHomeInjury() {
        return homeInjury;
    }

    public void setPauseRequested(boolean pauseRequested) {
        this.pauseRequested = pauseRequested;
    }

    public void setAwayOffsides(int awayOffsides) {
        this.awayOffsides = awayOffsides;
    }

    /**
     * The set piece is counted as a shot on target before its outcome is known. Possession flips
     * afterwards only if possessionLost() returns true.
     */
    public void takeSetPiece() {
        shotOnTarget = true;
        shotTaken = true;
        if (homeHasBall) {
            // If no player matches the taker id, the active player stays as it was; with duplicate
            // ids the last match wins.
            for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
                if (entry.getValue().getId() == homeSetPieceTakerId) {
                    activePlayerKey = entry.getKey();
                    activePlayerId = entry.getValue().getId();
                    activePlayerName = entry.getValue().getName();
                }
            }
            awayPlayers.get(0).addPotential(0.1);
            homeSetPieces++;
            homeShotsOnTarget++;
            // The home side attacks toward zone 23 and the away side toward zone 3, each the
            // centre of the opponent's back row.
            ballZone = 23;
            possessionStartZone = 23;
            homePossessions++;
            homePossessionsFinalThird++;
            homePossessionsWing++;
        } else {
            for (Map.Entry<Integer, Player2> entry : awayPlayers.entrySet()) {
                if (entry.getValue().getId() == awaySetPieceTakerId) {
                    activePlayerKey = entry.getKey();
                    activePlayerId = entry.getValue().getId();
                    activePlayerName = entry.getValue().getName();
                }
            }
            homePlayers.get(0).addPotential(0.1);
            awaySetPieces++;
            awayShotsOnTarget++;
            ballZone = 3;
            possessionStartZone = 3;
            awayPossessionsFinalThird++;
            awayPossessionsWing++;
        }
        if (possessionLost()) {
            homeHasBall = !homeHasBall;
            possessionChanged = true;
        }
        refreshState();
    }

    public int getHomeCornerTakerId() {
        return homeCornerTakerId;
    }

    public int getHomePossessionsCentre() {
        return homePossessionsCentre;
    }

    public boolean isExtraTime() {
        return extraTime;
    }

    public void setAwayTempo(int awayTempo) {
        this.awayTempo = awayTempo;
    }

    public void setAwayFouls(int awayFouls) {
        this.awayFouls = awayFouls;
    }

    public int getAwaySetPieceTakerId() {
        return awaySetPieceTakerId;
    }

    public int getHomePossessionsOwnThird() {
        return homePossessionsOwnThird;
    }

    public boolean isSetPieceReady() {
        return setPieceReady;
    }

    public void setHomeTempo(int homeTempo) {
        this.homeTempo = homeTempo;
    }

    public void setHomeCorners(int homeCorners) {
        this.homeCorners = homeCorners;
    }

    public int getHomeSetPieceTakerId() {
        return homeSetPieceTakerId;
    }

    public int getHomePossessionsMiddle() {
        return homePossessionsMiddle;
    }

    public void setAwayWingPlay(boolean awayWingPlay) {
        this.awayWingPlay = awayWingPlay;
    }

    public void setAwayCorners(int awayCorners) {
        this.awayCorners = awayCorners;
    }

    public int getAwayCaptainId() {
        return awayCaptainId;
    }

    public int getHomePossessionsWing() {
        return homePossessionsWing;
    }

    public boolean isPossessionChanged() {
        return possessionChanged;
    }

    public void setHomeWingPlay(boolean homeWingPlay) {
        this.homeWingPlay = homeWingPlay;
    }

    public void setHomeOffsides(int homeOffsides) {
        this.homeOffsides = homeOffsides;
    }

    public int getHomeCaptainId() {
        return homeCaptainId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setHomeSubstitutions(int homeSubstitutions) {
        this.homeSubstitutions = homeSubstitutions;
    }

    public void setHomeFouls(int homeFouls) {
        this.homeFouls = homeFouls;
    }

    public int getAwayFreeKickTakerId() {
        return awayFreeKickTakerId;
    }

    public boolean isMatchStopped() {
        return matchStopped;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
