package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The maps are keyed by Integer, so the lint advice to use SparseArray is suppressed.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    private int homeSquadLevel;
    private int awaySquadLevel;
    private int ballCarrierKey;
    private double awayFormBonus;
    private double homeFormBonus;
    private int attackStyle;
    private int defenceStyle;
    private boolean ballMoved;
    private boolean homeBooking;
    private boolean homeSendingOff;
    private boolean awayBooking;
    private boolean awaySendingOff;
    /**
     * These lists hold getForm() values. A sent-off list's size is subtracted from 11 players.
     */
    private ArrayList<Integer> homeBookedIds;
    private ArrayList<Integer> homeSentOffIds;
    private ArrayList<Integer> awayBookedIds;
    private ArrayList<Integer> awaySentOffIds;
    private int attendance;
    private boolean atkWasGoal;
    private boolean passInterception;
    private boolean tackleInProgress;
    private boolean attackComplete;
    /**
     * Key into the home rate maps and the band selector for fouls, confidence and speed. The away
     * side reads the same value on a mirrored scale.
     */
    private int ballTouches;
    private int playCount;
    private int homeStyleLevel;
    private int homeTackleIntensity;
    private int homeAggression;
    private HashMap<Integer, PlayerMatchStats> homePlayers;
    private int homeEventCount;
    private int awayStyleLevel;
    private int awayTackleIntensity;
    private int awayAggression;
    private HashMap<Integer, PlayerMatchStats> awayPlayers;
    private ArrayList<Integer> scorerIds;
    private HashMap<Integer, Double> homeAttackRates;
    private HashMap<Integer, Double> homeDefenceRates;
    private HashMap<Integer, Double> awayAttackRates;
    private HashMap<Integer, Double> awayDefenceRates;
    private boolean homeHasBall;
    private boolean possessionChanged;
    private int awayEventCount;
    private int eventCount;
    private double homeRatingSum;
    private double awayRatingSum;
    private ArrayList<String> commentary;

    /**
     * Resolves one attacking play: a duel between the carrier and a challenger, possible fouls and
     * cards, confidence changes, then the roll that decides possession. formationMult scales only
     * the defending side's base score.
     */
    public void resolveAttack(double formationMult) {
        if (ballMoved) {
            // A new carrier is chosen only after the ball moved; otherwise the same carrier duels
            // again.
            chooseNextIndex();
        }
        // key of the opposing player who challenges the ball carrier
        int indexRef = pickWeightedKey();
        double passSuccess;
        if (homeHasBall) {
            // The opponent's tackle intensity scales the defender score. With equal scores
            // passSuccess is 1/1.93 ≈ 0.518 at intensity 0 and 1/2.07 ≈ 0.483 at intensity 2.
            double clutchMult = awayTackleIntensity == 0 ? 0.93 : awayTackleIntensity == 2 ? 1.07 : 1.0;
            // ballCarrierKey must be a key of the holding side's map and indexRef of the other
            // side's map, or get returns null and the call throws.
            double attackerScore = (double) homePlayers.get(ballCarrierKey).getDefending() * homePlayers.get(ballCarrierKey).getMarking()
                    * ((double) homePlayers.get(ballCarrierKey).getShooting() * homePlayers.get(ballCarrierKey).getShooting() * 0.6
                    + (double) homePlayers.get(ballCarrierKey).getPassing() * homePlayers.get(ballCarrierKey).getPassing() * 0.4);
            double defenderScore = (double) awayPlayers.get(indexRef).getStrength() * awayPlayers.get(indexRef).getStrength()
                    * ((double) awayPlayers.get(indexRef).getShooting() * awayPlayers.get(indexRef).getShooting() * 0.4
                    + (double) awayPlayers.get(indexRef).getPassing() * awayPlayers.get(indexRef).getPassing() * 0.6);
            // With positive scores this lies in (0,1). If both scores are zero the division is 0/0
            // and yields NaN, so random < passSuccess is false and the defender wins.
            passSuccess = attackerScore / (defenderScore * clutchMult + attackerScore);
        } else {
            double clutchMult = homeTackleIntensity == 0 ? 0.93 : homeTackleIntensity == 2 ? 1.07 : 1.0;
            double attackerScore = (double) awayPlayers.get(ballCarrierKey).getDefending() * awayPlayers.get(ballCarrierKey).getMarking()
                    * ((double) awayPlayers.get(ballCarrierKey).getShooting() * awayPlayers.get(ballCarrierKey).getShooting() * 0.6
                    + (double) awayPlayers.get(ballCarrierKey).getPassing() * awayPlayers.get(ballCarrierKey).getPassing() * 0.4);
            double defenderScore = (double) homePlayers.get(indexRef).getStrength() * homePlayers.get(indexRef).getStrength()
                    * ((double) homePlayers.get(indexRef).getShooting() * homePlayers.get(indexRef).getShooting() * 0.4
                    + (double) homePlayers.get(indexRef).getPassing() * homePlayers.get(indexRef).getPassing() * 0.6);
            passSuccess = attackerScore / (defenderScore * clutchMult + attackerScore);
        }
        double random = Math.random();
        // shifts the chance of keeping possession after the duel
        double possessionShift = 0.2;
        if (random < passSuccess) {
            // attacker wins the duel
            if (homeHasBall) {
                // For the home carrier the foul chance rises with ballTouches: 10% up to 10, 20%
                // up to 15, 40% up to 20, and 80% above.
                boolean tacklingChance = ballTouches > 20 ? Math.random() < 0.8
                        : ballTouches > 15 ? Math.random() < 0.4 : ballTouches > 10 ? Math.random() < 0.2 : Math.random() < 0.1;
                // Touches 22 to 24 never draw a foul, although the band above 20 otherwise gives
                // 80%.
                if (ballTouches == 22 || ballTouches == 23 || ballTouches == 24) tacklingChance = false;
                if (tacklingChance) {
                    // About 96.5% of fouls go to the booking roll. The other 3.5% go to the
                    // straight sending-off roll.
                    if (Math.random() > 0.035) {
                        // foul: possible booking, second booking sends the defender off
                        boolean addPlace = false;
                        for (int n = 0; n < awayBookedIds.size(); n++) {
                            // Bookings are recorded by the value getForm() returns, so a match
                            // means this defender already holds a booking. Duplicate entries don't
                            // change the result, since the loop only looks for any match.
                            if (awayBookedIds.get(n).intValue() == awayPlayers.get(indexRef).getForm()) {
                                addPlace = true;
                            }
                        }
                        double loadR;
                        if (addPlace) {
                            // A second booking is four times less likely. With aggression 2 and
                            // intensity 2 the chance falls from 0.15 to 0.0375, and when it
                            // happens the player is booked again and also sent off.
                            loadR = 4.0;
                        } else {
                            loadR = 1.0;
                        }
                        int aggression = awayAggression;
                        if (aggression == 2 && awayTackleIntensity == 2) {
                            if (Math.random() < 0.15 / loadR) {
                                awayPlayers.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && awayTackleIntensity == 2) {
                            if (Math.random() < 0.13 / loadR) {
                                awayPlayers.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 2 && awayTackleIntensity == 1) {
                            if (Math.random() < 0.09 / loadR) {
                                awayPlayers.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && awayTackleIntensity == 1) {
                            if (Math.random() < 0.075 / loadR) {
                                awayPlayers.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 0 && awayTackleIntensity == 1) {
                            if (Math.random() < 0.065 / loadR) {
                                awayPlayers.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && awayTackleIntensity == 0) {
                            if (Math.random() < 0.045 / loadR) {
                                awayPlayers.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (Math.random() < 0.035 / loadR) {
                            awayPlayers.get(indexRef).addPotential(-0.3);
                            awayBooking = true;
                            awayBookedIds.add(awayPlayers.get(indexRef).getForm());
                            if (addPlace) {
                                awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                                awaySendingOff = true;
                                updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                            }
                        }
                    } else {
                        // serious foul: possible straight sending-off
                        int intensity = awayTackleIntensity;
                        // A straight sending-off is possible only for intensity 0, 1 or 2, at
                        // 2.5%, 6.5% and 10%. It costs 2.2 potential against 0.3 for a booking.
                        if (intensity == 2) {
                            if (Math.random() < 0.1) {
                                awayPlayers.get(indexRef).addPotential(-2.2);
                                awaySendingOff = true;
                                awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                                updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                            }
                        } else if (intensity == 1) {
                            if (Math.random() < 0.065) {
                                awayPlayers.get(indexRef).addPotential(-2.2);
                                awaySendingOff = true;
                                awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                                updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                            }
                        } else if (intensity == 0 && Math.random() < 0.025) {
                            awayPlayers.get(indexRef).addPotential(-2.2);
                            awaySendingOff = true;
                            awaySentOffIds.add(awayPlayers.get(indexRef).getForm());
                            updateBestPlayerIds(Boolean.FALSE, awayPlayers.get(indexRef).getForm());
                        }
                    }
                }
                // attacker gains confidence, defender loses it
                if (ballTouches < 6) {
                    // Carrier and defender move by the same amount in opposite directions. It
                    // rises from 0.06 below 6 touches to 0.14 at 21 or more.
                    homePlayers.get(ballCarrierKey).addPotential(0.06);
                    awayPlayers.get(indexRef).addPotential(-0.06);
                } else if (ballTouches < 11) {
                    homePlayers.get(ballCarrierKey).addPotential(0.08);
                    awayPlayers.get(indexRef).addPotential(-0.08);
                } else if (ballTouches < 16) {
                    homePlayers.get(ballCarrierKey).addPotential(0.1);
                    awayPlayers.get(indexRef).addPotential(-0.1);
                } else if (ballTouches < 21) {
                    homePlayers.get(ballCarrierKey).addPotential(0.12);
                    awayPlayers.get(indexRef).addPotential(-0.12);
                } else {
                    homePlayers.get(ballCarrierKey).addPotential(0.14);
                    awayPlayers.get(indexRef).addPotential(-0.14);
                }
            } else {
                boolean tacklingChance;
                // The away side uses the same four bands on a mirrored scale, so its 80% band is
                // at the low end.
                if (ballTouches < 6) {
                    tacklingChance = Math.random() < 0.8;
                } else {
                    tacklingChance = ballTouches < 11 ? Math.random() < 0.4 : ballTouches < 16 ? Math.random() < 0.2 : Math.random() < 0.1;
                }
                // Mirror of the home rule: touches 2 to 4 never draw a foul, although the band
                // below 6 otherwise gives 80%.
                if (ballTouches == 2 || ballTouches == 3 || ballTouches == 4) tacklingChance = false;
                // No foul is rolled while the home side already has five or more players sent off.
                if (!homeHasBall && homeSentOffIds.size() >= 5) tacklingChance = false;
                if (homeHasBall && awaySentOffIds.size() >= 5) tacklingChance = false;
                if (tacklingChance) {
                    if (Math.random() > 0.035) {
                        // foul: possible booking, second booking sends the defender off
                        boolean addPlace = false;
                        for (int n = 0; n < homeBookedIds.size(); n++) {
                            if (homeBookedIds.get(n).intValue() == homePlayers.get(indexRef).getForm()) {
                                addPlace = true;
                            }
                        }
                        double loadR;
                        if (addPlace) {
                            loadR = 4.0;
                        } else {
                            loadR = 1.0;
                        }
                        int aggression = homeAggression;
                        if (aggression == 2 && homeTackleIntensity == 2) {
                            if (Math.random() < 0.15 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && homeTackleIntensity == 2) {
                            if (Math.random() < 0.13 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 2 && homeTackleIntensity == 1) {
                            if (Math.random() < 0.09 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && homeTackleIntensity == 1) {
                            if (Math.random() < 0.075 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 0 && homeTackleIntensity == 1) {
                            if (Math.random() < 0.065 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && homeTackleIntensity == 0) {
                            if (Math.random() < 0.045 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (Math.random() < 0.035 / loadR) {
                            homePlayers.get(indexRef).addPotential(-0.3);
                            homeBooking = true;
                            homeBookedIds.add(homePlayers.get(indexRef).getForm());
                            if (addPlace) {
                                homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                homeSendingOff = true;
                                updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                            }
                        }
                    } else {
                        // serious foul: possible straight sending-off
                        int intensity = homeTackleIntensity;
                        if (intensity == 2) {
                            if (Math.random() < 0.1) {
                                homePlayers.get(indexRef).addPotential(-2.2);
                                homeSendingOff = true;
                                homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                            }
                        } else if (intensity == 1) {
                            if (Math.random() < 0.065) {
                                homePlayers.get(indexRef).addPotential(-2.2);
                                homeSendingOff = true;
                                homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                            }
                        } else if (intensity == 0 && Math.random() < 0.025) {
                            homePlayers.get(indexRef).addPotential(-2.2);
                            homeSendingOff = true;
                            homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                            updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                        }
                    }
                }
                // attacker gains confidence, defender loses it
                if (ballTouches > 20) {
                    // On the away scale the order is reversed: 0.14 at 5 or fewer touches and 0.06
                    // above 20.
                    awayPlayers.get(ballCarrierKey).addPotential(0.06);
                    homePlayers.get(indexRef).addPotential(-0.06);
                } else if (ballTouches > 15) {
                    awayPlayers.get(ballCarrierKey).addPotential(0.08);
                    homePlayers.get(indexRef).addPotential(-0.08);
                } else if (ballTouches > 10) {
                    awayPlayers.get(ballCarrierKey).addPotential(0.1);
                    homePlayers.get(indexRef).addPotential(-0.1);
                } else if (ballTouches > 5) {
                    awayPlayers.get(ballCarrierKey).addPotential(0.12);
                    homePlayers.get(indexRef).addPotential(-0.12);
                } else {
                    awayPlayers.get(ballCarrierKey).addPotential(0.14);
                    homePlayers.get(indexRef).addPotential(-0.14);
                }
            }
        } else {
            // defender wins the duel
            possessionShift = -0.2;
            if (homeHasBall) {
                // A lost duel costs the home carrier least high on the scale (0.06 above 20) and
                // most at 5 or fewer touches (0.14). The away branch mirrors this.
                if (ballTouches > 20) {
                    homePlayers.get(ballCarrierKey).addPotential(-0.06);
                    awayPlayers.get(indexRef).addPotential(0.06);
                } else if (ballTouches > 15) {
                    homePlayers.get(ballCarrierKey).addPotential(-0.08);
                    awayPlayers.get(indexRef).addPotential(0.08);
                } else if (ballTouches > 10) {
                    homePlayers.get(ballCarrierKey).addPotential(-0.1);
                    awayPlayers.get(indexRef).addPotential(0.1);
                } else if (ballTouches > 5) {
                    homePlayers.get(ballCarrierKey).addPotential(-0.12);
                    awayPlayers.get(indexRef).addPotential(0.12);
                } else {
                    homePlayers.get(ballCarrierKey).addPotential(-0.14);
                    awayPlayers.get(indexRef).addPotential(0.14);
                }
            } else {
                if (ballTouches < 6) {
                    awayPlayers.get(ballCarrierKey).addPotential(-0.06);
                    homePlayers.get(indexRef).addPotential(0.06);
                } else if (ballTouches < 11) {
                    awayPlayers.get(ballCarrierKey).addPotential(-0.08);
                    homePlayers.get(indexRef).addPotential(0.08);
                } else if (ballTouches < 16) {
                    awayPlayers.get(ballCarrierKey).addPotential(-0.1);
                    homePlayers.get(indexRef).addPotential(0.1);
                } else if (ballTouches < 21) {
                    awayPlayers.get(ballCarrierKey).addPotential(-0.12);
                    homePlayers.get(indexRef).addPotential(0.12);
                } else {
                    awayPlayers.get(ballCarrierKey).addPotential(-0.14);
                    homePlayers.get(indexRef).addPotential(0.14);
                }
            }
        }
        // Used only on the defending side's base, together with speedMult and formationMult.
        double weatherBonus = getMoraleFactor();
        // Per-attack flags are cleared, so the next call skips chooseNextIndex while ballMoved
        // stays false.
        ballMoved = false;
        atkWasGoal = false;
        attackComplete = false;
        tackleInProgress = false;
        passInterception = false;
        // home advantage: crowd size bonus
        double momentumBonus = attendance <= 35000 ? 1.14 : attendance <= 50000 ? 1.16 : attendance <= 67000 ? 1.18 : 1.2;
        double speedMult;
        // Scales the defender's base. When the away side attacks, the home defence gets ×1.5 at 5
        // or fewer touches and ×0.67 above 20. When home attacks, the bands swap.
        if (!homeHasBall) {
            if (ballTouches <= 5) {
                speedMult = 1.5;
            } else if (ballTouches > 20) {
                speedMult = 0.67;
            } else {
                speedMult = 1.0;
            }
        } else {
            if (ballTouches <= 5) {
                speedMult = 0.67;
            } else if (ballTouches > 20) {
                speedMult = 1.5;
            } else {
                speedMult = 1.0;
            }
        }
        rollMatchOutcome();
        int style = attackStyle;
        // multiplier from the pairing of the two styles
        double tacticMult;
        // attackStyle picks the row and defenceStyle the column, both 1..3. The final else gives
        // 4.0 to (3,3) and to any value outside that range.
        if (style == 1 && defenceStyle == 1) {
            tacticMult = 1.6;
        } else if (style == 1 && defenceStyle == 2) {
            tacticMult = 1.75;
        } else if (style == 1 && defenceStyle == 3) {
            tacticMult = 2.5;
        } else if (style == 2 && defenceStyle == 1) {
            tacticMult = 0.8;
        } else if (style == 2 && defenceStyle == 2) {
            tacticMult = 1.55;
        } else if (style == 2 && defenceStyle == 3) {
            tacticMult = 3.0;
        } else if (style == 3 && defenceStyle == 1) {
            tacticMult = 0.4;
        } else if (style == 3 && defenceStyle == 2) {
            tacticMult = 1.35;
        } else {
            tacticMult = 4.0;
        }
        // Taken before possession may flip at the end, so both scores refer to the side that held
        // the ball during the duel.
        boolean homeAttacking = homeHasBall;
        if (homeAttacking) {
            if (style == 1) {
                // Level 50 leaves tacticMult unchanged, level 0 gives ×1.125 and level 100 ×0.875.
                // Style 3 moves the opposite way and style 2 is not adjusted. The same attackStyle
                // is read whichever side attacks; only the level switches.
                tacticMult *= 1.125 - homeStyleLevel / 400.0;
            } else if (style == 3) {
                tacticMult *= homeStyleLevel / 400.0 + 0.875;
            }
        } else if (style == 1) {
            tacticMult *= 1.125 - awayStyleLevel / 400.0;
        } else if (style == 3) {
            tacticMult *= awayStyleLevel / 400.0 + 0.875;
        }
        double attackScore;
        double defenceScore;
        if (homeAttacking) {
            // Each entry in a sent-off list lowers the count from 11, which shrinks the squad
            // term.
            double homeAvailable = 11 - homeSentOffIds.size();
            double awayAvailable = 11 - awaySentOffIds.size();
            // homeAttackRates must hold the current ballTouches and awayDefenceRates the
            // invertSlotIndex() value. A missing key returns null, and unboxing it throws
            // NullPointerException. The away branch has the same rule with the maps swapped.
            double attackBase = homeAttackRates.get(ballTouches).doubleValue() * tacticMult;
            double defenceBase = awayDefenceRates.get(invertSlotIndex()).doubleValue() * speedMult * weatherBonus * formationMult;
            // attackBase is doubled, then scaled by the squad term. Level 5 with 11 players gives
            // 5/9 + 0.9 ≈ 1.456, and with 10 players 5/9·10/11 + 0.9 ≈ 1.405.
            double attackTotal = (attackBase + attackBase) * (homeSquadLevel / 9.0 * (homeAvailable / 11.0) + 0.9);
            // Home attack is attackTotal × (1 + momentumBonus × homeFormBonus). The away attack
            // uses (1 + awayFormBonus) with no crowd term.
            attackScore = attackTotal + momentumBonus * attackTotal * homeFormBonus;
            // On defence the form bonus is weighted by the defender's squad term instead of a
            // crowd factor.
            defenceScore = defenceBase + awayFormBonus * defenceBase * (awaySquadLevel / 9.0 * (awayAvailable / 11.0) + 0.9);
            // Squad level 5 earns an extra 12% on attack and 15% on defence, for either side.
            if (homeSquadLevel == 5) {
                attackScore *= 1.12;
            }
            if (awaySquadLevel == 5) {
                defenceScore *= 1.15;
            }
        } else {
            double homeAvailable = 11 - homeSentOffIds.size();
            double homeShare = homeAvailable / 11.0;
            double awayAvailable = 11 - awaySentOffIds.size();
            double attackBase = awayAttackRates.get(invertSlotIndex()).doubleValue() * tacticMult;
            double defenceBase = homeDefenceRates.get(ballTouches).doubleValue() * speedMult * weatherBonus * formationMult;
            double attackTotal = (attackBase + attackBase) * (awaySquadLevel / 9.0 * (awayAvailable / 11.0) + 0.9);
            double boostedAttack = attackTotal + awayFormBonus * attackTotal;
            defenceScore = defenceBase + homeFormBonus * defenceBase * (homeSquadLevel / 9.0 * homeShare + 0.9);
            attackScore = awaySquadLevel == 5 ? boostedAttack * 1.12 : boostedAttack;
            if (homeSquadLevel == 5) {
                defenceScore *= 1.15;
            }
        }
        // Possession share plus the duel shift of ±0.2, so the result can leave [0,1]. For
        // example, attack 3.0 against defence 1.0 gives 0.75: that is 0.95 after a won duel (5%
        // turnover) and 0.55 after a lost one. Above 1 the holder always keeps the ball and below
        // 0 always loses it, because the roll lies in [0,1).
        double keepChance = attackScore / (attackScore + defenceScore) + possessionShift;
        double possessionRoll = Math.random();
        // Both counters rise once per call, whatever the outcome.
        playCount++;
        eventCount++;
        if (homeHasBall) {
            if (possessionRoll > keepChance) {
                // This method sets possessionChanged but never clears it.
                homeHasBall = false;
                possessionChanged = true;
            }
        } else if (possessionRoll > keepChance) {
            homeHasBall = true;
            possessionChanged = true;
        }
    }
}
