/*
 * Lets the user pick one of four starting packages for a new club, writes the chosen cash, stadium
 * and squad ratings plus 22 preset players for teamId, then runs a long setup pass off the UI
 * thread and opens the main menu. onCreate reads the intent extras and baseRatings; a tap on a
 * select button writes the package and starts SaveClubTask. The task assigns rating ids, builds
 * transfer offers, draws a cup round, picks a save slot number and copies the databases into that
 * slot. The HashMap fields are shared state: prepareSquads fills most of them, and calculateValue,
 * pickBestPlayer and distributePlayers read them, so prepareSquads must run before those three.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Screen for the last club-creation step; it is its own click listener for the four select
 * buttons, and all database work after the first tap happens inside the nested SaveClubTask.
 */
public class CreateClub_3 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from the "city" intent extra in onCreate and written for teamId by generateSquad.
     */
    private String city;
    /**
     * Set from the "stadName" intent extra in onCreate; generateSquad passes it to
     * setStadiumAndCity together with city.
     */
    private String stadiumName;
    /**
     * Read in onCreate with getTeamName(0), shown in the setup text and later written by
     * setupClubFinances.
     */
    private String clubName;
    /**
     * Read in onCreate with getLeagueName(0) and written back by setupClubFinances.
     */
    private String leagueName;
    /**
     * The user's club id from the "id_team" extra, -1 when the extra is missing; every per-club
     * write in generateSquad and insertPresetPlayers is keyed by it.
     */
    private int teamId;
    protected Button selectButton1;
    protected Button selectButton2;
    protected Button selectButton3;
    protected Button selectButton4;
    /**
     * Bound in onCreate; the cash, stadium, training and squad texts of each package are filled
     * there with the same figures that onClick passes to generateSquad.
     */
    protected TextView infoSetupText, cashText1, cashText2, cashText3, cashText4, stadiumText1,
            stadiumText2, stadiumText3, stadiumText4,
            trainingText1, trainingText2, trainingText3, trainingText4
            , squadText1, squadText2, squadText3, squadText4;
    /**
     * Hidden at the end of onCreate, made visible by SaveClubTask.onPreExecute and hidden again in
     * onPostExecute.
     */
    protected LinearLayout progressLayout;
    protected TextView progressMessage;
    /**
     * Record id to base rating, loaded in onCreate; distributePlayers divides a player's
     * getDribblingValue by it, so every record that reaches the bid step needs an entry.
     */
    private HashMap<Integer, Integer> baseRatings = new HashMap<Integer, Integer>();
    /**
     * Filled in prepareSquads; calculateValue and pickBestPlayer compare its values with 19 to 24
     * to pick multipliers and scoring modes, and unboxing a missing key throws
     * NullPointerException.
     */
    private HashMap<Integer, Integer> squadPositions = new HashMap<Integer, Integer>();
    /**
     * Record id to getValue(this), filled in prepareSquads before any offer is built;
     * calculateValue, pickBestPlayer and distributePlayers all read it, so these must not run on
     * the empty map set up here.
     */
    private HashMap<Integer, Double> playerValues = new HashMap<Integer, Double>();
    /**
     * This map and the six below are replaced wholesale by prepareSquads and read only by
     * pickBestPlayer, which requires a team's level above a per-position threshold before a player
     * of that position can be chosen.
     */
    private HashMap<Integer, Integer> goalkeeperLevels = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> fullbackLevels = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> centreBackLevels = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> midfielderLevels = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> centreMidLevels = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> attackerLevels = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> strikerLevels = new HashMap<Integer, Integer>();

    /**
     * Copies the ties from RoundStore, including the round that createMatchups saved, into
     * FixtureWriter; the task passes the save slot number from nextFreeId as newSeason.
     */
    private void saveFixtures(int newSeason) {
        RoundStore rdb = new RoundStore(this);
        FixtureWriter fw = new FixtureWriter(this);
        fw.writeFixtures(rdb.getTies(), newSeason);
        rdb.close();
        fw.close();
    }

    /**
     * Reads every fixture from FixtureDatabase and hands the list to LeagueTableWriter under the
     * given number; both handles are closed after the write.
     */
    private void saveStandings(int newSeason) {
        FixtureDatabase fdb = new FixtureDatabase(this);
        LeagueTableWriter ltw = new LeagueTableWriter(this);
        ltw.writeLeagueTables(fdb.getFixtures(), newSeason);
        fdb.close();
        ltw.close();
    }

    /**
     * Moves the offers that distributePlayers stored in OfferDatabase into TransferCentreDbHelper,
     * so it has to run after prepareSquads has finished.
     */
    private void saveSchedule(int newSeason) {
        OfferDatabase owdb = new OfferDatabase(this);
        TransferCentreDbHelper tdb = new TransferCentreDbHelper(this);
        tdb.saveOffers(owdb.getOffers(), newSeason);
        tdb.close();
        owdb.close();
    }

    /**
     * Draws one contract length from a single Math.random value: below 0.4 gives 3, 0.4 to 0.65
     * gives 4, 0.65 to 0.8 gives 5, the rest gives 2, i.e. 40/25/15/20%. Example: a draw of 0.7
     * returns 5.
     */
    private int randomContractLength() {

        int ress = 0;
        double randomS = Math.random();
        if (randomS < 0.4) {
            ress = 3;
        } else if (randomS >= 0.4 && randomS < 0.65) {
            ress = 4;
        } else if (randomS >= 0.65 && randomS < 0.8) {
            ress = 5;
        } else {
            ress = 2;
        }
        return ress;
    }

    // Creates transfer offers from other clubs for the given players
    private void distributePlayers(ArrayList<Player> others
            , ArrayList<PlayerRecord> teams) {

        // One OfferDatabase handle stays open for all players in others and is closed at the end
        // of the method, after the last addOffer.
        OfferDatabase owdb = new OfferDatabase(this);
        // Holds tdb.getPlayerAge for each record id; the later steps compare these entries with 19
        // to 26 as age bounds.
        HashMap<Integer, Integer> askingPrices = new HashMap<Integer, Integer>();

        // finalList holds accepted bids and realList the record that made each one, at the same
        // index; both are emptied after each player's offer is stored.
        ArrayList<Integer> finalList = new ArrayList<Integer>();
        ArrayList<PlayerRecord> realList = new ArrayList<PlayerRecord>();

        TeamDatabase tdb = new TeamDatabase(this);
        // Ages come from the same TeamDatabase that stays open for the level reads and setCash
        // below; it closes at 634.
        for (int y = 0; y < teams.size(); y++) {
            int ageGroup = tdb.getPlayerAge(teams.get(y).getId());
            askingPrices.put(teams.get(y).getId(), ageGroup);
        }

        // Each player in others passes through a chain of filters over the candidate records. Each
        // filter moves survivors between pRecords and pRecords2, and when a filter would reject
        // every candidate the whole input is carried forward instead, so the list only ends up
        // empty if teams itself was empty.
        for (int k = 0; k < others.size(); k++) {
            // A fresh list per player, so removing entries does not shrink teams; the PlayerRecord
            // objects inside are the same ones.
            ArrayList<PlayerRecord> pRecords = new ArrayList<PlayerRecord>(teams);
            ArrayList<PlayerRecord> pRecords2 = new ArrayList<PlayerRecord>();
            boolean bNr;
            boolean keepFa;

            HashMap<Integer, Integer> tProbe = new HashMap<Integer, Integer>();
            for (int i = 0; i < pRecords.size(); i++) {
                // Drops the first record whose id equals this player's getExperience(), so that
                // record never bids for the player.
                if (pRecords.get(i).getId() == others.get(k).getExperience()) {
                    pRecords.remove(i);
                    break;
                }
            }

            // Random per player; see calculateValue. The result is a multiple of 1,000 and is both
            // the offer floor below and the value stored with each offer.
            int askingPrice0 = calculateValue(others.get(k));
            int maxStay = 1;
            // The first filter runs only when askingPrice0 is at least getSquadNumber(); otherwise
            // pRecords2 stays empty and the fallback below keeps every candidate.
            if (askingPrice0 >= others.get(k).getSquadNumber()) {
                for (int i = 0; i < pRecords.size(); i++) {
                    if (pRecords.get(i).getId() != others.get(k).getExperience()) {
                        boolean keepIt = false;
                        double rPercent = Math.random();
                        // lDif is how far askingPrice0 exceeds getSquadNumber() as a fraction.
                        // Example: 1,500,000 against 1,000,000 gives 0.5, which falls in the 0.1
                        // to 0.7 band and drops the record when the draw is below 0.5 * 0.5 + 0.15
                        // = 0.40.
                        double lDif = (double) askingPrice0
                                / (double) others.get(k).getSquadNumber() - 1;
                        // With lDif of exactly 0 (equal amounts) the drop chance here is 0 * 2.0 =
                        // 0, so every candidate survives this filter.
                        if (lDif < 0.1) {
                            if (rPercent < lDif * 2.0) {
                                keepIt = true;
                            }
                        } else if (lDif >= 0.1 && lDif < 0.7) {
                            if (rPercent < lDif * 0.5 + 0.15) {
                                keepIt = true;
                            }
                        } else if (lDif >= 0.7 && lDif < 1.3) {
                            if (rPercent < lDif * 0.3 + 0.29) {
                                keepIt = true;
                            }
                        } else if (lDif >= 1.3 && lDif < 2.0) {
                            if (rPercent < lDif * 0.2 + 0.42) {
                                keepIt = true;
                            }
                        } else if (lDif > 0.2 && rPercent < lDif * 0.1 + 0.62) {
                            keepIt = true;
                        }
                        // keepIt true means the record is dropped; only records with keepIt false
                        // move on.
                        if (keepIt == false) {
                            pRecords2.add(pRecords.get(i));
                        }
                    } else {
                        maxStay = pRecords.get(i).getReputation();
                    }
                }
            }

            // Fallback step used after every filter: if any candidate survived, the other list is
            // emptied; if none did, all input candidates are moved across instead.
            if (pRecords2.size() > 0) {
                pRecords.clear();
            } else {
                pRecords2.addAll(pRecords);
                pRecords.clear();
            }

            // Second filter, judging each candidate's money. tProbe keeps getInterest(maxStay,
            // reputation) per record id for reuse in the bid step and offer.
            for (int i = 0; i < pRecords2.size(); i++) {
                tProbe.put(pRecords2.get(i).getId(), others.get(k).getInterest(maxStay
                        , pRecords2.get(i).getReputation()));
                // Requires an entry in playerValues for every candidate id; a missing key throws
                // NullPointerException when unboxed.
                double miniS = playerValues.get(pRecords2.get(i).getId());
                double bestBID = (double) (miniS - tProbe.get(pRecords2.get(i).getId()));
                // The pair projects 26 and 52 steps of (value minus interest) on top of getCash(),
                // less askingPrice0. Example: wage 1,000,000, bestBID 50,000 and asking 2,000,000
                // give yPCT2 300,000 and yPCT3 1,600,000.
                double yPCT2 = (double) (pRecords2.get(i).getCash()) + 26 * bestBID
                        - (double) askingPrice0;
                double yPCT3 = (double) (pRecords2.get(i).getCash()) + 52 * bestBID
                        - (double) askingPrice0;
                double rPercent = Math.random();
                // keepFa true drops the record. Checked in order: dropped when yPCT2 is below
                // getSquadNumber() and yPCT3 is negative; else 75% when yPCT2 is above it and
                // yPCT3 negative; else 50% when yPCT2 is positive and yPCT3 negative; else 50%
                // when yPCT2 is below it and yPCT3 positive; otherwise kept. With the 300,000 and
                // 1,600,000 example and getSquadNumber 1,000,000 the last case applies.
                if ((yPCT2 < (double) others.get(k).getSquadNumber() && yPCT3 < 0.0)
                        || (yPCT2 > (double) others.get(k).getSquadNumber() && yPCT3 < 0.0
                        ? rPercent < 0.75
                        : yPCT2 > 0.0 && yPCT3 < 0.0
                        ? rPercent < 0.5
                        : yPCT2 < (double) others.get(k).getSquadNumber()
                        && yPCT3 > 0.0 && rPercent < 0.5)) {
                    keepFa = true;
                } else {
                    keepFa = false;
                }
                if (keepFa == false) {
                    pRecords.add(pRecords2.get(i));
                }
            }

            // Same fallback as before, with the lists in swapped roles: survivors are now in
            // pRecords.
            if (pRecords.size() > 0) {
                pRecords2.clear();
            } else {
                pRecords.addAll(pRecords2);
                pRecords2.clear();
            }

            // Third filter, by age and current level. nKeep and rPercent are drawn fresh for every
            // candidate; bNr true drops the record.
            for (int i = 0; i < pRecords.size(); i++) {
                double nKeep = Math.random();
                double rPercent = Math.random();

                // Each candidate must have an age entry from the first loop of this method, or
                // unboxing throws NullPointerException.
                int cAge = askingPrices.get(pRecords.get(i).getId());

                // Records with the user's teamId are never added to pRecords2, so that club drops
                // out here unless the fallback carries everyone forward.
                if (pRecords.get(i).getId() != teamId) {
                    // Drop chance by age: 0 up to 20, then 18%, 35%, 45%, 55% and 80% for 21 to
                    // 25, and always above 25.
                    double lThres = 0.0;
                    if (cAge == 21) {
                        lThres = 0.18;
                    }
                    if (cAge == 22) {
                        lThres = 0.35;
                    }
                    if (cAge == 23) {
                        lThres = 0.45;
                    }
                    if (cAge == 24) {
                        lThres = 0.55;
                    }
                    if (cAge == 25) {
                        lThres = 0.80;
                    }
                    if (cAge > 25) {
                        lThres = 1.0;
                    }
                    if (nKeep < lThres) {
                        bNr = true;
                    } else {
                        bNr = false;
                    }
                    // The level read depends on the player's position and role and is the
                    // candidate club's own level, fetched by record id from the still-open tdb.
                    int currQl = 0;
                    // Goalkeepers use a stricter bound: any level above 2 drops the candidate,
                    // with no random part.
                    if (others.get(k).getPositionIndex() == 0) {
                        currQl = tdb.getGoalkeeperLevel(pRecords.get(i).getId());
                        if (currQl > 2) {
                            bNr = true;
                        }

                    } else if (others.get(k).getPositionIndex() == 1
                            && others.get(k).getRole() == 0) {
                        // Fullbacks drop on levels above 5 and on half of level-5 cases; unlike
                        // the branches below, level 4 is never dropped here.
                        currQl = tdb.getFullbackLevel(pRecords.get(i).getId());
                        if (currQl > 5) {
                            bNr = true;
                        }
                        if (currQl == 5 && rPercent < 0.5) {
                            bNr = true;
                        }

                    } else if (others.get(k).getPositionIndex() == 1
                            && others.get(k).getRole() == 1) {
                        // Level 5 drops on 50% of draws and level 4 on 30%. Example: a candidate
                        // aged 23 with level 4 and draws nKeep 0.5 and rPercent 0.2 passes the age
                        // check (0.5 is not below 0.45) but is dropped here since 0.2 < 0.3.
                        currQl = tdb.getCentreBackLevel(pRecords.get(i).getId());
                        if (currQl > 5) {
                            bNr = true;
                        }
                        if (currQl == 5 && rPercent < 0.5) {
                            bNr = true;
                        }
                        if (currQl == 4 && rPercent < 0.3) {
                            bNr = true;
                        }
                    } else if (others.get(k).getPositionIndex() == 2
                            && others.get(k).getRole() == 0) {
                        currQl = tdb.getMidfielderLevel(pRecords.get(i).getId());
                        if (currQl > 5) {
                            bNr = true;
                        }
                        if (currQl == 5 && rPercent < 0.5) {
                            bNr = true;
                        }
                        if (currQl == 4 && rPercent < 0.3) {
                            bNr = true;
                        }
                    } else if (others.get(k).getPositionIndex() == 2
                            && others.get(k).getRole() == 1) {
                        currQl = tdb.getCentreMidLevel(pRecords.get(i).getId());
                        if (currQl > 5) {
                            bNr = true;
                        }
                        if (currQl == 5 && rPercent < 0.5) {
                            bNr = true;
                        }
                        if (currQl == 4 && rPercent < 0.3) {
                            bNr = true;
                        }
                    } else if (others.get(k).getPositionIndex() == 3
                            && others.get(k).getRole() == 0) {
                        currQl = tdb.getAttackerLevel(pRecords.get(i).getId());
                        if (currQl > 5) {
                            bNr = true;
                        }
                        if (currQl == 5 && rPercent < 0.5) {
                            bNr = true;
                        }
                        if (currQl == 4 && rPercent < 0.3) {
                            bNr = true;
                        }
                    } else {
                        // Every case not matched above, including position index 3 with a role
                        // other than 0, reads the striker level.
                        currQl = tdb.getStrikerLevel(pRecords.get(i).getId());
                        if (currQl > 5) {
                            bNr = true;
                        }
                        if (currQl == 5 && rPercent < 0.5) {
                            bNr = true;
                        }
                        if (currQl == 4 && rPercent < 0.3) {
                            bNr = true;
                        }
                    }

                    // Only candidates that neither the age draw nor the level checks flagged
                    // survive.
                    if (bNr == false) {
                        pRecords2.add(pRecords.get(i));
                    }

                }
            }

            // Fallback again; survivors are now in pRecords2.
            if (pRecords2.size() > 0) {
                pRecords.clear();
            } else {
                pRecords2.addAll(pRecords);
                pRecords.clear();
            }

            // Fourth filter, for players whose getPrice() is above 3.00; only the exact steps 3.50
            // to 5.00 have rules, and lower divisions are dropped more often.
            if (others.get(k).getPrice() > 3.00) {
                // One draw shared by all candidates, so their outcomes are linked. Example: price
                // 4.50 and a draw of 0.5 drops every division 5 and 4 candidate (0.5 < 0.80 and <
                // 0.60) and keeps division 3 (0.5 is not below 0.30).
                double qPROB = Math.random();
                for (int i = 0; i < pRecords2.size(); i++) {
                    boolean yChance = false;
                    if (others.get(k).getPrice() == 5.00) {
                        if (pRecords2.get(i).getDivision() == 5) {
                            if (qPROB < 0.90) {
                                yChance = true;
                            }
                        } else if (pRecords2.get(i).getDivision() == 4) {
                            if (qPROB < 0.80) {
                                yChance = true;
                            }
                        } else if (pRecords2.get(i).getDivision() == 3) {
                            if (qPROB < 0.50) {
                                yChance = true;
                            }
                        }
                    } else if (others.get(k).getPrice() == 4.50) {
                        if (pRecords2.get(i).getDivision() == 5) {
                            if (qPROB < 0.80) {
                                yChance = true;
                            }
                        } else if (pRecords2.get(i).getDivision() == 4) {
                            if (qPROB < 0.60) {
                                yChance = true;
                            }
                        } else if (pRecords2.get(i).getDivision() == 3) {
                            if (qPROB < 0.30) {
                                yChance = true;
                            }
                        }
                    } else if (others.get(k).getPrice() == 4.00) {
                        if (pRecords2.get(i).getDivision() == 5) {
                            if (qPROB < 0.65) {
                                yChance = true;
                            }
                        } else if (pRecords2.get(i).getDivision() == 4) {
                            if (qPROB < 0.50) {
                                yChance = true;
                            }
                        } else if (pRecords2.get(i).getDivision() == 3) {
                            if (qPROB < 0.15) {
                                yChance = true;
                            }
                        }
                    } else if (others.get(k).getPrice() == 3.50) {
                        if (pRecords2.get(i).getDivision() == 5) {
                            if (qPROB < 0.45) {
                                yChance = true;
                            }
                        } else if (pRecords2.get(i).getDivision() == 4) {
                            if (qPROB < 0.20) {
                                yChance = true;
                            }
                        }
                    }
                    // yChance true drops the candidate; divisions without a rule in the matching
                    // price step always stay.
                    if (yChance == false) {
                        pRecords.add(pRecords2.get(i));
                    }
                }
            }

            // Fallback; survivors are now back in pRecords.
            if (pRecords.size() > 0) {
                pRecords2.clear();
            } else {
                pRecords.addAll(pRecords2);
                pRecords2.clear();
            }

            // Fifth filter, for the price steps 1.00 to 3.00, dropping higher divisions; again one
            // draw is shared by all candidates of this player.
            double qPROB = Math.random();
            for (int i = 0; i < pRecords.size(); i++) {
                boolean yChance = false;
                // At price 1.00 division 1 candidates are dropped without a draw. Example: price
                // 2.00 and a draw of 0.8 drops division 1 (0.8 < 0.90) and keeps division 2 (0.8
                // is not below 0.75).
                if (others.get(k).getPrice() == 1.00) {
                    if (pRecords.get(i).getDivision() == 1) {
                        yChance = true;
                    } else if (pRecords.get(i).getDivision() == 2) {
                        if (qPROB < 0.90) {
                            yChance = true;
                        }
                    } else if (pRecords.get(i).getDivision() == 3) {
                        if (qPROB < 0.50) {
                            yChance = true;
                        }
                    }
                } else if (others.get(k).getPrice() == 1.50) {
                    if (pRecords.get(i).getDivision() == 1) {
                        if (qPROB < 0.95) {
                            yChance = true;
                        }
                    } else if (pRecords.get(i).getDivision() == 2) {
                        if (qPROB < 0.85) {
                            yChance = true;
                        }
                    } else if (pRecords.get(i).getDivision() == 3) {
                        if (qPROB < 0.30) {
                            yChance = true;
                        }
                    }
                } else if (others.get(k).getPrice() == 2.00) {
                    if (pRecords.get(i).getDivision() == 1) {
                        if (qPROB < 0.90) {
                            yChance = true;
                        }
                    } else if (pRecords.get(i).getDivision() == 2) {
                        if (qPROB < 0.75) {
                            yChance = true;
                        }
                    }
                } else if (others.get(k).getPrice() == 2.50) {
                    if (pRecords.get(i).getDivision() == 1) {
                        if (qPROB < 0.85) {
                            yChance = true;
                        }
                    } else if (pRecords.get(i).getDivision() == 2) {
                        if (qPROB < 0.55) {
                            yChance = true;
                        }
                    }
                } else if (others.get(k).getPrice() == 3.00) {
                    if (pRecords.get(i).getDivision() == 1) {
                        if (qPROB < 0.60) {
                            yChance = true;
                        }
                    } else if (pRecords.get(i).getDivision() == 2) {
                        if (qPROB < 0.30) {
                            yChance = true;
                        }
                    }
                }
                // Prices with no rule here, such as 3.50 and above, keep every candidate.
                if (yChance == false) {
                    pRecords2.add(pRecords.get(i));
                }
            }

            // Final fallback; every remaining candidate in pRecords2 now gets a bid.
            if (pRecords2.size() > 0) {
                pRecords.clear();
            } else {
                pRecords2.addAll(pRecords);
                pRecords.clear();
            }

            // Computes one bid per candidate as a multiplier yPCTfin applied to the player's price
            // level. Example: value 2,000,000 and interest 1,000,000 give disBAL 1,000,000 and
            // yPCT2 = 26,000,000 / 50,000,000 = 0.52, which maps to yPCT3 1.00.
            for (int i = 0; i < pRecords2.size(); i++) {
                double bALANCE = (double) (playerValues.get(pRecords2.get(i).getId()));
                // rBAL lies in [0, 0.2); it is added to the multiplier and reused by the cash cap
                // below.
                double rBAL = Math.random() / 5;
                double disBAL = (double) bALANCE - (double) (tProbe.get(pRecords2.get(i).getId()));
                double yPCT2 = 26 * disBAL;

                yPCT2 = yPCT2 / 50000000;

                double trainPOINTS = others.get(k).getDribblingValue();
                double basePOINTS = (double) baseRatings.get(pRecords2.get(i).getId());
                // Ratio of the player's getDribblingValue to the candidate's base rating. Example:
                // 70 against 70 gives 1.0, which falls in the 1.00 to 1.05 band and sets yPCTnew
                // to 1.35.
                double incPOINTS = ((double) trainPOINTS / basePOINTS);
                double yPCT3 = 0.0;
                // yPCT3 is a step function of yPCT2: 0 below -0.12, rising to 1.3 around 0.03 to
                // 0.1, then easing back to 1.00 from 0.5 up.
                if (yPCT2 < -0.12) {
                    yPCT3 = 0.0;
                } else if (yPCT2 >= -0.12 && yPCT2 < -0.05) {
                    yPCT3 = 0.4;
                } else if (yPCT2 >= -0.05 && yPCT2 < 0.0) {
                    yPCT3 = 0.5;
                } else if (yPCT2 >= 0.0 && yPCT2 < 0.03) {
                    yPCT3 = 0.8;
                } else if (yPCT2 >= 0.03 && yPCT2 < 0.06) {
                    yPCT3 = 1.3;
                } else if (yPCT2 >= 0.06 && yPCT2 < 0.1) {
                    yPCT3 = 1.3;
                } else if (yPCT2 >= 0.10 && yPCT2 < 0.15) {
                    yPCT3 = 1.15;
                } else if (yPCT2 >= 0.15 && yPCT2 < 0.25) {
                    yPCT3 = 1.15;
                } else if (yPCT2 >= 0.25 && yPCT2 < 0.35) {
                    yPCT3 = 1.10;
                } else if (yPCT2 >= 0.35 && yPCT2 < 0.50) {
                    yPCT3 = 1.03;
                } else if (yPCT2 >= 0.5) {
                    yPCT3 = 1.00;
                }

                double yPCTnew = 0.0;
                if (incPOINTS < 0.6) {
                    yPCTnew = 0.4;
                } else if (incPOINTS >= 0.6 && incPOINTS < 0.8) {
                    yPCTnew = 0.6;
                } else if (incPOINTS >= 0.8 && incPOINTS < 0.9) {
                    yPCTnew = 0.75;
                } else if (incPOINTS >= 0.9 && incPOINTS < 0.93) {
                    yPCTnew = 0.85;
                } else if (incPOINTS >= 0.93 && incPOINTS < 0.96) {
                    yPCTnew = 1;
                } else if (incPOINTS >= 0.96 && incPOINTS < 1.00) {
                    yPCTnew = 1.10;
                } else if (incPOINTS >= 1.00 && incPOINTS < 1.05) {
                    yPCTnew = 1.35;
                } else if (incPOINTS >= 1.05 && incPOINTS < 1.08) {
                    yPCTnew = 1.15;
                } else if (incPOINTS >= 1.08 && incPOINTS < 1.10) {
                    yPCTnew = 1;
                } else if (incPOINTS >= 1.10 && incPOINTS < 1.20) {
                    yPCTnew = 0.9;
                } else if (incPOINTS >= 1.20) {
                    yPCTnew = 0.85;
                }

                // With yPCTnew 1.35, incPOINTS 1.0 and yPCT3 1.00 this gives (1.35 + 0.222) * 0.9
                // - 0.1 = 1.315, before rBAL and the bonuses below.
                double yPCTfin = (yPCTnew + (incPOINTS / 4.5)) * yPCT3 * 0.9 - 0.1;
                yPCTfin = yPCTfin + rBAL;

                // Only the exact price steps 4.00, 4.50 and 5.00 add a bonus, of 0.20, 0.35 and
                // 0.45.
                if (others.get(k).getPrice() == 4.00) {
                    yPCTfin = yPCTfin + 0.20;
                } else if (others.get(k).getPrice() == 4.50) {
                    yPCTfin = yPCTfin + 0.35;
                } else if (others.get(k).getPrice() == 5.00) {
                    yPCTfin = yPCTfin + 0.45;
                }

                // Age scaling: under 19 times 1.05, 19 times 1.02, 24 times 0.95, 25 times 0.85;
                // 20 to 23 are unchanged.
                int thisAge = askingPrices.get(pRecords2.get(i).getId());
                if (thisAge < 19) {
                    yPCTfin = yPCTfin * 1.05;
                }
                if (askingPrices.get(pRecords2.get(i).getId()) == 19) {
                    yPCTfin = yPCTfin * 1.02;
                }
                if (askingPrices.get(pRecords2.get(i).getId()) == 24) {
                    yPCTfin = yPCTfin * 0.95;
                }
                if (askingPrices.get(pRecords2.get(i).getId()) == 25) {
                    yPCTfin = yPCTfin * 0.85;
                }
                // From 26 up the multiplier becomes 0, so the bid is 0 and can only pass the later
                // check if askingPrice0 is 0 or less.
                if (askingPrices.get(pRecords2.get(i).getId()) >= 26) {
                    yPCTfin = 0.0;
                }

                // This +0.35 comes after the age scaling, so it is not multiplied. It needs
                // getCash() above 180,000,000, an age under 21 and a pre-bonus rating above 1.025.
                if (pRecords2.get(i).getCash() > 180000000) {
                    int aAAGE = askingPrices.get(pRecords2.get(i).getId());
                    if (aAAGE < 21) {
                        if ((yPCTnew + (incPOINTS / 4.5)) > 1.025) {
                            yPCTfin = yPCTfin + 0.35;
                        }
                    }
                }

                // When askingPrice0 exceeds getSquadNumber(), the mean of the two is scaled down
                // by their ratio. Example: 1,000,000 and 1,250,000 give 1,125,000 * 0.8 = 900,000,
                // times 1.315 is 1,183,500.
                int yBID = 0;
                if (askingPrice0 > others.get(k).getSquadNumber()) {
                    yBID = (int) Math.round(((double) (others.get(k).getSquadNumber()
                            + askingPrice0) / 2) * ((double) others.get(k).getSquadNumber()
                            / (double) askingPrice0) * yPCTfin);
                } else {
                    // Otherwise the plain mean is used; with both at 1,000,000 and yPCTfin 1.315
                    // the bid is 1,315,000.
                    yBID = (int) Math.round(((double) (others.get(k).getSquadNumber()
                            + askingPrice0) / 2) * yPCTfin);
                }

                // A bid above 82% of getCash() is replaced by 80–96% of it, depending on the same
                // rBAL drawn above.
                if ((double) yBID > 0.82 * (double) (pRecords2.get(i).getCash())) {
                    yBID = (int) Math.round((double) (pRecords2.get(i).getCash())
                            * 0.8 * (rBAL + 1));
                }

                // yBID / 1000 is integer division, so the bid is cut down to a multiple of 1,000
                // before Math.round sees it: 1,183,500 becomes 1,183,000.
                yBID = (int) Math.round(yBID / 1000) * 1000;

                // Bids below askingPrice0 are discarded; in the 1,250,000 example above, 1,183,000
                // produces no offer.
                if (yBID >= askingPrice0) {
                    finalList.add(yBID);
                    realList.add(pRecords2.get(i));
                }

            }

            // At most one offer per player: the accepted bids are cut down to five at random, then
            // the highest one wins.
            if (finalList.size() > 0) {
                if (finalList.size() == realList.size()) {
                    if (finalList.size() > 5) {
                        // Each pass gives every remaining bid a random score and removes the
                        // highest-scoring one, so the bids that go are picked at random, not by
                        // size.
                        while (finalList.size() > 5) {
                            double fltBids = 0.0;
                            int poSb = 0;
                            for (int i = 0; i < finalList.size(); i++) {
                                double ftlS = Math.random();
                                if (ftlS > fltBids) {
                                    fltBids = ftlS;
                                    poSb = i;
                                }
                            }
                            finalList.remove(poSb);
                            realList.remove(poSb);
                        }
                    }
                    // Keeps the largest bid; with equal bids the earlier index wins because the
                    // comparison is strict.
                    if (finalList.size() > 1) {
                        int qqBd = finalList.get(0);
                        PlayerRecord from3 = realList.get(0);
                        for (int i = 0; i < finalList.size(); i++) {
                            if (finalList.get(i) > qqBd) {
                                qqBd = finalList.get(i);
                                from3 = realList.get(i);
                            }
                        }
                        finalList.clear();
                        realList.clear();
                        finalList.add(qqBd);
                        realList.add(from3);
                    }
                    // The interest value is recomputed for the winning record and stored with the
                    // offer.
                    int oMETER = others.get(k).getInterest(maxStay, realList.get(0).getReputation());
                    if (finalList.get(0) >= askingPrice0) {
                    // The fifth addOffer argument is 1 when isPlayerWilling returns false and 0
                    // otherwise; everything else in the two calls is the same.
                    if (isPlayerWilling(others.get(k)
                            , realList.get(0)) == false) {
                        owdb.addOffer(others.get(k).getId(), realList.get(0).getId()
                                , finalList.get(0), others.get(k).getExperience(), 1
                                , askingPrice0, oMETER);
                    } else {
                        owdb.addOffer(others.get(k).getId(), realList.get(0).getId()
                                , finalList.get(0), others.get(k).getExperience(), 0
                                , askingPrice0, oMETER);
                    }
                    }
                    // The ArrayList copies at 106 share their PlayerRecord objects with teams.
                    // This deduction is therefore seen by later iterations for other players, and
                    // it is also written back through setCash.
                    realList.get(0).setCash(realList.get(0).getCash() - finalList.get(0));
                    // Writes the reduced cash for the winning record through the same tdb handle
                    // that the level reads use.
                    tdb.setCash(realList.get(0).getCash(), realList.get(0).getId());
                    finalList.clear();
                    realList.clear();
                }
            }
        }
        // Both handles close only after all players in others are processed; the offers stored
        // here are copied by saveSchedule later.
        tdb.close();
        owdb.close();
    }

    /**
     * Loads every club record, fills the shared maps that calculateValue, pickBestPlayer and
     * distributePlayers read, picks some players to be offered, then hands them to
     * distributePlayers.
     */
    private void prepareSquads() {

        ArrayList<Player> others = new ArrayList<Player>();
        TeamDatabase tdb = new TeamDatabase(this);
        // allPlayers is also the candidate list passed to distributePlayers, so the removal below
        // affects who can bid.
        ArrayList<PlayerRecord> allPlayers = tdb.getPlayers();
        for (int i = 0; i < allPlayers.size(); i++) {
            if (allPlayers.get(i).getId() == teamId) {
                allPlayers.remove(i);
            }
        }
        // These replace the field maps outright, so the empty maps set at construction are never
        // what pickBestPlayer reads.
        goalkeeperLevels = tdb.getGoalkeeperLevels();
        fullbackLevels = tdb.getFullbackLevels();
        centreBackLevels = tdb.getCentreBackLevels();
        midfielderLevels = tdb.getMidfielderLevels();
        centreMidLevels = tdb.getCentreMidLevels();
        attackerLevels = tdb.getAttackerLevels();
        strikerLevels = tdb.getStrikerLevels();
        squadPositions = tdb.getSquadPositions();

        // getValue(this) is computed once per record and cached, so later lookups in this run see
        // the same number.
        for (int i = 0; i < allPlayers.size(); i++) {
            double playerValue = allPlayers.get(i).getValue(this);
            playerValues.put(allPlayers.get(i).getId(), playerValue);
        }
        for (int i = 0; i < allPlayers.size(); i++) {
            // trigPERC lies in [0, 0.37). A record is picked when it is below 0.10 - value /
            // 15,000,000 / 1.95: value 0 gives a 0.10 bound, about 27%; value 2,925,000 gives 0,
            // never; a negative value raises the chance.
            double trigPERC = Math.random() / 2.7;
            if (allPlayers.get(i).getId() != teamId && trigPERC < 0.10 -
                    (double) (playerValues.get(allPlayers.get(i).getId())) / 15000000 / 1.95) {
                // pickBestPlayer reads the level and position maps loaded above, so it must come
                // after them.
                Player p1 = pickBestPlayer(allPlayers.get(i).getId());
                others.add(p1);
            }
        }
        // Closed before distributePlayers, which opens its own TeamDatabase handle.
        tdb.close();
        distributePlayers(others, allPlayers);
    }

    /**
     * i is the starting amount handed to setCash, fc the stadium's level, and squadT picks the rating
     * odds. Tier 1 gives 1/2/3 at 50/43/7%, tier 2 at 34/49/17%. Any other value gets tier 3, with
     * 1/2/3/4 at 20/20/40/20%.
     */
    private void generateSquad(int initialStadium, int fc, int squadT, long i) {
        // Every write in this method is keyed by the teamId field.
        TeamDatabase tdb = new TeamDatabase(this);

        // Cash is stored as a long; onClick passes amounts from 5,000,000 to 100,000,000.
        tdb.setCash(i, teamId);
        tdb.setStadiumLevel(fc, teamId);
        tdb.setCapacity(initialStadium, teamId);
        tdb.setStadiumAndCity(stadiumName, city, teamId);
        if (squadT == 1) {
            tdb.setSquadTier(1, teamId);
            // Seven slots, 0 to 6, each get one rating draw and one randomContractLength draw; the
            // branches differ only in which setPosN setter they call.
            for (int e = 0; e < 7; e++) {
                if (e == 0) {
                    double rPCT = Math.random();
                    if (rPCT < 0.50) {
                        tdb.setPos0Rating(1, teamId);
                    } else if (rPCT >= 0.50 && rPCT < 0.93) {
                        tdb.setPos0Rating(2, teamId);
                    } else {
                        tdb.setPos0Rating(3, teamId);
                    }
                    tdb.setPos0Contract(randomContractLength(), teamId);
                } else if (e == 1) {
                    double rPCT = Math.random();
                    if (rPCT < 0.50) {
                        tdb.setPos1Rating(1, teamId);
                    } else if (rPCT >= 0.50 && rPCT < 0.93) {
                        tdb.setPos1Rating(2, teamId);
                    } else {
                        tdb.setPos1Rating(3, teamId);
                    }
                    tdb.setPos1Contract(randomContractLength(), teamId);
                } else if (e == 2) {
                    double rPCT = Math.random();
                    if (rPCT < 0.50) {
                        tdb.setPos2Rating(1, teamId);
                    } else if (rPCT >= 0.50 && rPCT < 0.93) {
                        tdb.setPos2Rating(2, teamId);
                    } else {
                        tdb.setPos2Rating(3, teamId);
                    }
                    tdb.setPos2Contract(randomContractLength(), teamId);
                } else if (e == 3) {
                    double rPCT = Math.random();
                    if (rPCT < 0.50) {
                        tdb.setPos3Rating(1, teamId);
                    } else if (rPCT >= 0.50 && rPCT < 0.93) {
                        tdb.setPos3Rating(2, teamId);
                    } else {
                        tdb.setPos3Rating(3, teamId);
                    }
                    tdb.setPos3Contract(randomContractLength(), teamId);
                } else if (e == 4) {
                    double rPCT = Math.random();
                    if (rPCT < 0.50) {
                        tdb.setPos4Rating(1, teamId);
                    } else if (rPCT >= 0.50 && rPCT < 0.93) {
                        tdb.setPos4Rating(2, teamId);
                    } else {
                        tdb.setPos4Rating(3, teamId);
                    }
                    tdb.setPos4Contract(randomContractLength(), teamId);
                } else if (e == 5) {
                    double rPCT = Math.random();
                    if (rPCT < 0.50) {
                        tdb.setPos5Rating(1, teamId);
                    } else if (rPCT >= 0.50 && rPCT < 0.93) {
                        tdb.setPos5Rating(2, teamId);
                    } else {
                        tdb.setPos5Rating(3, teamId);
                    }
                    tdb.setPos5Contract(randomContractLength(), teamId);
                } else {
                    double rPCT = Math.random();
                    if (rPCT < 0.50) {
                        tdb.setPos6Rating(1, teamId);
                    } else if (rPCT >= 0.50 && rPCT < 0.93) {
                        tdb.setPos6Rating(2, teamId);
                    } else {
                        tdb.setPos6Rating(3, teamId);
                    }
                    tdb.setPos6Contract(randomContractLength(), teamId);
                }
            }
        } else if (squadT == 2) {
            tdb.setSquadTier(2, teamId);
            for (int e = 0; e < 7; e++) {
                if (e == 0) {
                    double rPCT = Math.random();
                    if (rPCT < 0.34) {
                        tdb.setPos0Rating(1, teamId);
                    } else if (rPCT >= 0.34 && rPCT < 0.83) {
                        tdb.setPos0Rating(2, teamId);
                    } else {
                        tdb.setPos0Rating(3, teamId);
                    }
                    tdb.setPos0Contract(randomContractLength(), teamId);
                } else if (e == 1) {
                    double rPCT = Math.random();
                    if (rPCT < 0.34) {
                        tdb.setPos1Rating(1, teamId);
                    } else if (rPCT >= 0.34 && rPCT < 0.83) {
                        tdb.setPos1Rating(2, teamId);
                    } else {
                        tdb.setPos1Rating(3, teamId);
                    }
                    tdb.setPos1Contract(randomContractLength(), teamId);
                } else if (e == 2) {
                    double rPCT = Math.random();
                    if (rPCT < 0.34) {
                        tdb.setPos2Rating(1, teamId);
                    } else if (rPCT >= 0.34 && rPCT < 0.83) {
                        tdb.setPos2Rating(2, teamId);
                    } else {
                        tdb.setPos2Rating(3, teamId);
                    }
                    tdb.setPos2Contract(randomContractLength(), teamId);
                } else if (e == 3) {
                    double rPCT = Math.random();
                    if (rPCT < 0.34) {
                        tdb.setPos3Rating(1, teamId);
                    } else if (rPCT >= 0.34 && rPCT < 0.83) {
                        tdb.setPos3Rating(2, teamId);
                    } else {
                        tdb.setPos3Rating(3, teamId);
                    }
                    tdb.setPos3Contract(randomContractLength(), teamId);
                } else if (e == 4) {
                    double rPCT = Math.random();
                    if (rPCT < 0.34) {
                        tdb.setPos4Rating(1, teamId);
                    } else if (rPCT >= 0.34 && rPCT < 0.83) {
                        tdb.setPos4Rating(2, teamId);
                    } else {
                        tdb.setPos4Rating(3, teamId);
                    }
                    tdb.setPos4Contract(randomContractLength(), teamId);
                } else if (e == 5) {
                    double rPCT = Math.random();
                    if (rPCT < 0.34) {
                        tdb.setPos5Rating(1, teamId);
                    } else if (rPCT >= 0.34 && rPCT < 0.83) {
                        tdb.setPos5Rating(2, teamId);
                    } else {
                        tdb.setPos5Rating(3, teamId);
                    }
                    tdb.setPos5Contract(randomContractLength(), teamId);
                } else {
                    double rPCT = Math.random();
                    if (rPCT < 0.34) {
                        tdb.setPos6Rating(1, teamId);
                    } else if (rPCT >= 0.34 && rPCT < 0.83) {
                        tdb.setPos6Rating(2, teamId);
                    } else {
                        tdb.setPos6Rating(3, teamId);
                    }
                    tdb.setPos6Contract(randomContractLength(), teamId);
                }
            }
        } else {
            // Any squadT other than 1 or 2 lands here and stores tier 3; only this tier can
            // produce rating 4.
            tdb.setSquadTier(3, teamId);
            for (int e = 0; e < 7; e++) {
                if (e == 0) {
                    double rPCT = Math.random();
                    if (rPCT < 0.20) {
                        tdb.setPos0Rating(1, teamId);
                    } else if (rPCT >= 0.20 && rPCT < 0.40) {
                        tdb.setPos0Rating(2, teamId);
                    } else if (rPCT >= 0.4 && rPCT < 0.8) {
                        tdb.setPos0Rating(3, teamId);
                    } else {
                        tdb.setPos0Rating(4, teamId);
                    }
                    tdb.setPos0Contract(randomContractLength(), teamId);
                } else if (e == 1) {
                    double rPCT = Math.random();
                    if (rPCT < 0.20) {
                        tdb.setPos1Rating(1, teamId);
                    } else if (rPCT >= 0.20 && rPCT < 0.40) {
                        tdb.setPos1Rating(2, teamId);
                    } else if (rPCT >= 0.4 && rPCT < 0.8) {
                        tdb.setPos1Rating(3, teamId);
                    } else {
                        tdb.setPos1Rating(4, teamId);
                    }
                    tdb.setPos1Contract(randomContractLength(), teamId);
                } else if (e == 2) {
                    double rPCT = Math.random();
                    if (rPCT < 0.20) {
                        tdb.setPos2Rating(1, teamId);
                    } else if (rPCT >= 0.20 && rPCT < 0.40) {
                        tdb.setPos2Rating(2, teamId);
                    } else if (rPCT >= 0.4 && rPCT < 0.8) {
                        tdb.setPos2Rating(3, teamId);
                    } else {
                        tdb.setPos2Rating(4, teamId);
                    }
                    tdb.setPos2Contract(randomContractLength(), teamId);
                } else if (e == 3) {
                    double rPCT = Math.random();
                    if (rPCT < 0.20) {
                        tdb.setPos3Rating(1, teamId);
                    } else if (rPCT >= 0.20 && rPCT < 0.40) {
                        tdb.setPos3Rating(2, teamId);
                    } else if (rPCT >= 0.4 && rPCT < 0.8) {
                        tdb.setPos3Rating(3, teamId);
                    } else {
                        tdb.setPos3Rating(4, teamId);
                    }
                    tdb.setPos3Contract(randomContractLength(), teamId);
                } else if (e == 4) {
                    double rPCT = Math.random();
                    if (rPCT < 0.20) {
                        tdb.setPos4Rating(1, teamId);
                    } else if (rPCT >= 0.20 && rPCT < 0.40) {
                        tdb.setPos4Rating(2, teamId);
                    } else if (rPCT >= 0.4 && rPCT < 0.8) {
                        tdb.setPos4Rating(3, teamId);
                    } else {
                        tdb.setPos4Rating(4, teamId);
                    }
                    tdb.setPos4Contract(randomContractLength(), teamId);
                } else if (e == 5) {
                    double rPCT = Math.random();
                    if (rPCT < 0.20) {
                        tdb.setPos5Rating(1, teamId);
                    } else if (rPCT >= 0.20 && rPCT < 0.40) {
                        tdb.setPos5Rating(2, teamId);
                    } else if (rPCT >= 0.4 && rPCT < 0.8) {
                        tdb.setPos5Rating(3, teamId);
                    } else {
                        tdb.setPos5Rating(4, teamId);
                    }
                    tdb.setPos5Contract(randomContractLength(), teamId);
                } else {
                    double rPCT = Math.random();
                    if (rPCT < 0.20) {
                        tdb.setPos6Rating(1, teamId);
                    } else if (rPCT >= 0.20 && rPCT < 0.40) {
                        tdb.setPos6Rating(2, teamId);
                    } else if (rPCT >= 0.4 && rPCT < 0.8) {
                        tdb.setPos6Rating(3, teamId);
                    } else {
                        tdb.setPos6Rating(4, teamId);
                    }
                    tdb.setPos6Contract(randomContractLength(), teamId);
                }
            }
        }

        // Only closes the handle; the preset players come from insertPresetPlayers, which onClick
        // calls right after.
        tdb.close();
    }

    /**
     * Draws the cup's preliminary round of the season in place of every tie stored before.
     */
    static void createMatchups(Context context, int season) {

        ArrayList<PlayerRecord> starPlayers = new ArrayList<PlayerRecord>();
        ArrayList<PlayerMatchStats> pms = new ArrayList<PlayerMatchStats>();
        PlayerMatchStats pm1;
        PlayerMatchStats pm2;
        PlayerMatchStats pm3;
        PlayerMatchStats pm4;
        PlayerMatchStats pm5;
        PlayerMatchStats pm6;
        // The handle closes right after the read; RoundStore is opened separately for the write.
        TeamDatabase tdb = new TeamDatabase(context);
        ArrayList<PlayerRecord> allPlayers = tdb.getPlayers();
        tdb.close();

        RoundStore rdb = new RoundStore(context);
        for (int k = 0; k < allPlayers.size(); k++) {
            // Only records with reputation above 58 can be drawn.
            if (allPlayers.get(k).getReputation() > 58) {
                starPlayers.add(allPlayers.get(k));
            }
        }
        // The shuffle makes the pairing random: entries 0 and 1 meet, then 2 and 3, and so on.
        Collections.shuffle(starPlayers);
        // Six pairings use the first twelve shuffled entries, with the given season and the
        // constants 99 and 2. With fewer than twelve qualifying records, get throws
        // IndexOutOfBoundsException.
        pm1 = new PlayerMatchStats(starPlayers.get(0).getId(), starPlayers.get(1).getId()
                , season, 99, 2);
        pm2 = new PlayerMatchStats(starPlayers.get(2).getId(), starPlayers.get(3).getId()
                , season, 99, 2);
        pm3 = new PlayerMatchStats(starPlayers.get(4).getId(), starPlayers.get(5).getId()
                , season, 99, 2);
        pm4 = new PlayerMatchStats(starPlayers.get(6).getId(), starPlayers.get(7).getId()
                , season, 99, 2);
        pm5 = new PlayerMatchStats(starPlayers.get(8).getId(), starPlayers.get(9).getId()
                , season, 99, 2);
        pm6 = new PlayerMatchStats(starPlayers.get(10).getId(), starPlayers.get(11).getId()
                , season, 99, 2);
        pms.add(pm1);
        pms.add(pm2);
        pms.add(pm3);
        pms.add(pm4);
        pms.add(pm5);
        pms.add(pm6);
        // All six pairings are saved in a single saveRound call.
        rdb.saveRound(pms);
        rdb.close();

    }

    /**
     * Builds the user's 22 preset players from one of three fixed lists and inserts them. onClick
     * passes 2.0, 1.5, 1.5 and 1.0; 1.5 and 1.0 have their own lists and every other value,
     * including 2.0, uses the last list.
     */
    private void insertPresetPlayers(double pickedTeam) {
        Player p1;
        Player p2;
        Player p3;
        Player p4;
        Player p5;
        Player p6;
        Player p7;
        Player p8;
        Player p9;
        Player p10;
        Player p11;
        Player p12;
        Player p13;
        Player p14;
        Player p15;
        Player p16;
        Player p17;
        Player p18;
        Player p19;
        Player p20;
        Player p21;
        Player p22;

        if (pickedTeam == 1.5) {
            // The second argument gives each club a block of 22 numbers: (teamId - 1) * 22 + n, so
            // teamId 3 gets 45 to 66.
            p1 = new Player(teamId, ((teamId - 1) * 22 + 1)
                    , "Richmond Ashimeru", "GK", 0
                    , 63, 58, 60, 0, 0, 0, 0, 0, 0, 0, 0, "Ghana");
            p2 = new Player(teamId, ((teamId - 1) * 22 + 2)
                    , "Dodo Cipriano", "GK", 0
                    , 69, 68, 26, 0, 0, 0, 0, 0, 0, 0, 0, "Brazil");
            p3 = new Player(teamId, ((teamId - 1) * 22 + 3)
                    , "Portu Iglesias", "GK", 0
                    , 65, 61, 40, 0, 0, 0, 0, 0, 0, 0, 0, "Spain");
            p4 = new Player(teamId, ((teamId - 1) * 22 + 4)
                    , "Clement Hernandez", "DEF", 0, 0, 0, 0, 59
                    , 40, 25, 25, 70, 70, 3, 1, "Argentina");
            p5 = new Player(teamId, ((teamId - 1) * 22 + 5)
                    , "Mady Sissoko", "DEF", 1, 0, 0, 0, 45
                    , 61, 50, 50, 53, 76, 2, 3, "France");
            p6 = new Player(teamId, ((teamId - 1) * 22 + 6)
                    , "Gustavo Ramalho", "DEF", 0, 0, 0, 0, 67
                    , 52, 44, 40, 62, 68, 2, 3, "Brazil");
            p7 = new Player(teamId, ((teamId - 1) * 22 + 7)
                    , "Damian Martinez", "DEF", 0, 0, 0, 0, 55
                    , 37, 23, 27, 72, 70, 3, 1, "Argentina");
            p8 = new Player(teamId, ((teamId - 1) * 22 + 8)
                    , "Remi Ndombele", "DEF", 1, 0, 0, 0, 48
                    , 51, 40, 50, 73, 68, 2, 3, "France");
            p9 = new Player(teamId, ((teamId - 1) * 22 + 9)
                    , "Miguel Cardoso", "DEF", 0, 0, 0, 0, 75
                    , 50, 30, 40, 75, 75, 3, 1, "Portugal");
            p10 = new Player(teamId, ((teamId - 1) * 22 + 10)
                    , "Yordan Caceres", "DEF", 0, 0, 0, 0, 65
                    , 66, 44, 62, 25, 31, 3, 1, "Uruguay");
            p11 = new Player(teamId, ((teamId - 1) * 22 + 11)
                    , "Gonzalo Rodriguez", "DEF", 0, 0, 0, 0, 73
                    , 68, 33, 57, 73, 60, 3, 1, "Argentina");
            p12 = new Player(teamId, ((teamId - 1) * 22 + 12)
                    , "Pierluigi Florenzi", "MED", 0, 0, 0, 0, 75
                    , 58, 31, 33, 72, 63, 3, 1, "Italy");
            p13 = new Player(teamId, ((teamId - 1) * 22 + 13)
                    , "Max Ulreich", "MED", 0, 0, 0, 0, 58
                    , 66, 41, 61, 64, 54, 3, 2, "Germany");
            p14 = new Player(teamId, ((teamId - 1) * 22 + 14)
                    , "Tiago Varela", "MED", 0, 0, 0, 0, 41
                    , 62, 54, 62, 55, 40, 1, 3, "Portugal");
            p15 = new Player(teamId, ((teamId - 1) * 22 + 15)
                    , "Timo Kimmich", "MED", 1, 0, 0, 0, 36
                    , 63, 58, 64, 61, 67, 1, 3, "Germany");
            p16 = new Player(teamId, ((teamId - 1) * 22 + 16)
                    , "Emil Larsson", "MED", 0, 0, 0, 0, 59
                    , 55, 53, 65, 46, 74, 3, 2, "Sweden");
            p17 = new Player(teamId, ((teamId - 1) * 22 + 17)
                    , "Luuk Kluivert", "MED", 0, 0, 0, 0, 61
                    , 65, 44, 67, 73, 65, 3, 2, "Netherlands");
            p18 = new Player(teamId, ((teamId - 1) * 22 + 18)
                    , "Sieben Praet", "MED", 1, 0, 0, 0, 75
                    , 70, 37, 70, 66, 77, 3, 2, "Belgium");
            p19 = new Player(teamId, ((teamId - 1) * 22 + 19)
                    , "Boli Meunier", "MED", 1, 0, 0, 0, 26
                    , 64, 57, 50, 45, 63, 1, 3, "Belgium");
            p20 = new Player(teamId, ((teamId - 1) * 22 + 20)
                    , "Yussuf Ronnow", "ATK", 1, 0, 0, 0, 41, 52
                    , 56, 53, 27, 68, 2, 3, "Denmark");
            p21 = new Player(teamId, ((teamId - 1) * 22 + 21)
                    , "Romelu Schrijvers", "ATK", 1, 0, 0, 0, 36
                    , 60, 57, 71, 52, 75, 1, 3, "Belgium");
            p22 = new Player(teamId, ((teamId - 1) * 22 + 22)
                    , "Adrien Tolisso", "ATK", 0, 0, 0, 0, 22
                    , 58, 78, 67, 56, 74, 1, 3, "France");
        }

        else if (pickedTeam == 1.0) {
            p1 = new Player(teamId, ((teamId - 1) * 22 + 1)
                    , "Richmond Ashimeru", "GK", 0
                    , 60, 58, 60, 0, 0, 0, 0, 0, 0, 0, 0, "Ghana");
            p2 = new Player(teamId, ((teamId - 1) * 22 + 2)
                    , "Dodo Cipriano", "GK", 0
                    , 69, 58, 46, 0, 0, 0, 0, 0, 0, 0, 0, "Brazil");
            p3 = new Player(teamId, ((teamId - 1) * 22 + 3)
                    , "Frederik Andersen", "GK", 0
                    , 66, 61, 40, 0, 0, 0, 0, 0, 0, 0, 0, "Denmark");
            p4 = new Player(teamId, ((teamId - 1) * 22 + 4)
                    , "Alphonse Malcuit", "DEF", 0, 0, 0, 0, 55, 37
                    , 23, 27, 62, 70, 3, 1, "France");
            p5 = new Player(teamId, ((teamId - 1) * 22 + 5)
                    , "Iago Canales", "DEF", 1, 0, 0, 0, 48
                    , 51, 44, 50, 70, 68, 2, 3, "Spain");
            p6 = new Player(teamId, ((teamId - 1) * 22 + 6)
                    , "Presnel Sissoko", "DEF", 0, 0, 0, 0, 67
                    , 42, 44, 44, 62, 68, 2, 3, "France");
            p7 = new Player(teamId, ((teamId - 1) * 22 + 7)
                    , "Morgan Pavard", "DEF", 0, 0, 0, 0, 59
                    , 39, 13, 17, 74, 70, 3, 1, "France");
            p8 = new Player(teamId, ((teamId - 1) * 22 + 8)
                    , "Zaydou Coman", "DEF", 1, 0, 0, 0, 49
                    , 61, 45, 50, 45, 63, 2, 3, "France");
            p9 = new Player(teamId, ((teamId - 1) * 22 + 9)
                    , "Jules Lloris", "DEF", 0, 0, 0, 0, 67
                    , 52, 24, 40, 62, 68, 3, 1, "France");
            p10 = new Player(teamId, ((teamId - 1) * 22 + 10)
                    , "Michael Longstaff", "DEF", 0, 0, 0, 0, 65
                    , 66, 41, 58, 25, 31, 3, 1, "England");
            p11 = new Player(teamId, ((teamId - 1) * 22 + 11)
                    , "Hamza Darlow", "DEF", 0, 0, 0, 0, 73
                    , 60, 23, 57, 60, 60, 3, 1, "England");
            p12 = new Player(teamId, ((teamId - 1) * 22 + 12)
                    , "Pierluigi Florenzi", "MED", 0, 0, 0, 0, 75
                    , 58, 31, 33, 62, 63, 3, 1, "Italy");
            p13 = new Player(teamId, ((teamId - 1) * 22 + 13)
                    , "Max Ulreich", "MED", 0, 0, 0, 0, 58
                    , 66, 41, 41, 67, 54, 3, 2, "Germany");
            p14 = new Player(teamId, ((teamId - 1) * 22 + 14)
                    , "Tiago Varela", "MED", 0, 0, 0, 0, 21
                    , 62, 54, 62, 55, 40, 1, 3, "Portugal");
            p15 = new Player(teamId, ((teamId - 1) * 22 + 15)
                    , "Timo Kimmich", "MED", 1, 0, 0, 0, 16
                    , 63, 48, 64, 60, 67, 1, 3, "Germany");
            p16 = new Player(teamId, ((teamId - 1) * 22 + 16)
                    , "Emil Larsson", "MED", 0, 0, 0, 0, 61
                    , 55, 53, 65, 46, 59, 3, 2, "Sweden");
            p17 = new Player(teamId, ((teamId - 1) * 22 + 17)
                    , "Luuk Kluivert", "MED", 0, 0, 0, 0, 61
                    , 65, 74, 50, 70, 65, 3, 2, "Netherlands");
            p18 = new Player(teamId, ((teamId - 1) * 22 + 18)
                    , "Sieben Praet", "MED", 1, 0, 0, 0, 75
                    , 70, 47, 70, 66, 57, 3, 2, "Belgium");
            p19 = new Player(teamId, ((teamId - 1) * 22 + 19)
                    , "Boli Meunier", "MED", 1, 0, 0, 0, 26
                    , 64, 57, 60, 45, 63, 1, 3, "Belgium");
            p20 = new Player(teamId, ((teamId - 1) * 22 + 20)
                    , "Hirving Gutierrez", "ATK", 1, 0, 0, 0, 41, 52
                    , 56, 53, 27, 68, 2, 3, "Mexico");
            p21 = new Player(teamId, ((teamId - 1) * 22 + 21)
                    , "Asmir Krunic", "ATK", 1, 0, 0, 0, 36
                    , 60, 57, 65, 52, 67, 1, 3, "Bosnia and Herzegovina");
            p22 = new Player(teamId, ((teamId - 1) * 22 + 22)
                    , "Clement Fernandez", "ATK", 0, 0, 0, 0, 22
                    , 53, 61, 64, 56, 50, 1, 3, "France");
        }
        else {
            p1 = new Player(teamId, ((teamId - 1) * 22 + 1)
                    , "Maxwel Michael", "GK", 0
                    , 63, 58, 70, 0, 0, 0, 0, 0, 0, 0, 0, "Ivory Coast");
            p2 = new Player(teamId, ((teamId - 1) * 22 + 2)
                    , "Gabriel Silva", "GK", 0
                    , 59, 68, 26, 0, 0, 0, 0, 0, 0, 0, 0, "Brazil");
            p3 = new Player(teamId, ((teamId - 1) * 22 + 3)
                    , "Portu Iglesias", "GK", 0
                    , 75, 61, 50, 0, 0, 0, 0, 0, 0, 0, 0, "Spain");
            p4 = new Player(teamId, ((teamId - 1) * 22 + 4)
                    , "Stefano Cataldi", "DEF", 0, 0, 0, 0, 55
                    , 57, 32, 35, 70, 70, 3, 1, "Italy");
            p5 = new Player(teamId, ((teamId - 1) * 22 + 5)
                    , "Ulisses Zesiger", "DEF", 1, 0, 0, 0, 58
                    , 61, 40, 66, 53, 78, 2, 3, "Switzerland");
            p6 = new Player(teamId, ((teamId - 1) * 22 + 6)
                    , "Jordi Pedraza", "DEF", 0, 0, 0, 0, 70
                    , 55, 44, 40, 62, 66, 2, 3, "Spain");
            p7 = new Player(teamId, ((teamId - 1) * 22 + 7)
                    , "Miguel Cardoso", "DEF", 0, 0, 0, 0, 75
                    , 50, 30, 40, 75, 75, 3, 1, "Portugal");
            p8 = new Player(teamId, ((teamId - 1) * 22 + 8)
                    , "Chuba Shelvey", "DEF", 1, 0, 0, 0, 60
                    , 51, 60, 60, 53, 68, 2, 3, "England");
            p9 = new Player(teamId, ((teamId - 1) * 22 + 9)
                    , "Ibrahima Cuisance", "DEF", 0, 0, 0, 0, 67
                    , 58, 44, 40, 62, 68, 3, 1, "France");
            p10 = new Player(teamId, ((teamId - 1) * 22 + 10)
                    , "Vitinho Luiz", "DEF", 0, 0, 0, 0, 65
                    , 66, 44, 62, 55, 31, 3, 1, "Brazil");
            p11 = new Player(teamId, ((teamId - 1) * 22 + 11)
                    , "Silvan Fassnacht", "DEF", 0, 0, 0, 0, 73
                    , 68, 33, 57, 73, 60, 3, 1, "Switzerland");
            p12 = new Player(teamId, ((teamId - 1) * 22 + 12)
                    , "Daniil Shatov", "MED", 0, 0, 0, 0, 66
                    , 65, 31, 33, 72, 63, 3, 1, "Russia");
            p13 = new Player(teamId, ((teamId - 1) * 22 + 13)
                    , "Philipp Schlager", "MED", 0, 0, 0, 0, 58
                    , 66, 41, 61, 64, 54, 3, 2, "Austria");
            p14 = new Player(teamId, ((teamId - 1) * 22 + 14)
                    , "Nelson Carvalho", "MED", 0, 0, 0, 0, 41
                    , 72, 54, 62, 55, 40, 1, 3, "Portugal");
            p15 = new Player(teamId, ((teamId - 1) * 22 + 15)
                    , "Gianluca Piccini", "MED", 1, 0, 0, 0, 16
                    , 65, 58, 44, 78, 77, 1, 3, "Italy");
            p16 = new Player(teamId, ((teamId - 1) * 22 + 16)
                    , "Sieben Praet", "MED", 1, 0, 0, 0, 75
                    , 70, 37, 70, 66, 77, 3, 2, "Belgium");
            p17 = new Player(teamId, ((teamId - 1) * 22 + 17)
                    , "Dele Lascelles", "MED", 0, 0, 0, 0, 51
                    , 65, 44, 67, 73, 65, 3, 2, "England");
            p18 = new Player(teamId, ((teamId - 1) * 22 + 18)
                    , "Marquinhos Maia", "MED", 1, 0, 0, 0, 55
                    , 70, 37, 70, 66, 71, 3, 2, "Brazil");
            p19 = new Player(teamId, ((teamId - 1) * 22 + 19)
                    , "Hans Babel", "MED", 1, 0, 0, 0, 26
                    , 64, 57, 50, 65, 63, 1, 3, "Netherlands");
            p20 = new Player(teamId, ((teamId - 1) * 22 + 20)
                    , "Caglar Tufan", "ATK", 1, 0, 0, 0, 41
                    , 62, 56, 53, 70, 68, 2, 3, "Turkey");
            p21 = new Player(teamId, ((teamId - 1) * 22 + 21)
                    , "Liziero Alves", "ATK", 1, 0, 0, 0, 36
                    , 60, 57, 71, 52, 75, 1, 3, "Brazil");
            p22 = new Player(teamId, ((teamId - 1) * 22 + 22)
                    , "Adrien Tolisso", "ATK", 0, 0, 0, 0, 22
                    , 58, 78, 67, 56, 74, 1, 3, "France");
        }

        // The list order is p1 to p22, matching the numbers each player was given.
        ArrayList<Player> players = new ArrayList<Player>();
        players.add(p1);
        players.add(p2);
        players.add(p3);
        players.add(p4);
        players.add(p5);
        players.add(p6);
        players.add(p7);
        players.add(p8);
        players.add(p9);
        players.add(p10);
        players.add(p11);
        players.add(p12);
        players.add(p13);
        players.add(p14);
        players.add(p15);
        players.add(p16);
        players.add(p17);
        players.add(p18);
        players.add(p19);
        players.add(p20);
        players.add(p21);
        players.add(p22);

        // All 22 players are written in one insertPlayers call.
        TeamDatabase tdb = new TeamDatabase(this);
        tdb.insertPlayers(players);
        tdb.close();
    }

    /**
     * Returns getSquadNumber() times a random multiplier, rounded to the nearest 1,000.
     * playerValues and squadPositions are both looked up by getExperience(), so both need that
     * key.
     */
    private int calculateValue(Player player) {
        double maxThres = 0.90;
        // Starts with noise in [-0.05, 0.05); each branch below adds a base, and some set sample
        // to exactly 1 instead.
        double sample = Math.random() / 10 - 0.05;
        if ((double) (playerValues.get(player.getExperience()) + player.getValue()) < 0.0) {
            // Position up to 19 adds 1.18, 20 adds 1.12, 24 adds 0.95, 21 to 23 keep the noise
            // plus 1 on 10% of draws and become 1 otherwise, and above 24 add maxThres.
            if (squadPositions.get(player.getExperience()) <= 19) {
                sample += (double) 1.18;
            } else if (squadPositions.get(player.getExperience()) == 20) {
                sample += (double) 1.12;
            } else if (squadPositions.get(player.getExperience()) == 24) {
                sample += (double) 0.95;
            } else if (squadPositions.get(player.getExperience()) <= 24) {
                if (Math.random() > 0.9) {
                    sample += (double) 1;
                } else {
                    sample = 1;
                }
            } else {
                sample += maxThres;
            }
        } else if ((double) (playerValues.get(player.getExperience())
                + player.getValue()) > 0.0 && (double)
                (playerValues.get(player.getExperience())) < 0.0) {
            // Reached when the sum is positive but the stored value is negative: 19 or less adds
            // 0.8, 20 adds 0.85, 21 adds 0.90, 22 and 23 add 0.94, and 24 or more takes the random
            // branch.
            if (squadPositions.get(player.getExperience()) <= 19) {
                sample += (double) 0.8;
            } else if (squadPositions.get(player.getExperience()) == 20) {
                sample += (double) 0.85;
            } else if (squadPositions.get(player.getExperience()) == 21) {
                sample += maxThres;
            } else if (squadPositions.get(player.getExperience()) >= 24) {
                if (Math.random() > 0.9) {
                    sample += (double) 1;
                } else {
                    sample = 1;
                }
            } else {
                sample += (double) 0.94;
            }
        } else if ((double) (playerValues.get(player.getExperience())) >
                5000000 && (double) (playerValues.get(player.getExperience())) < 10000000) {
            // For a stored value strictly between 5,000,000 and 10,000,000 the base rises with
            // position, from 1.38 up to 1.60 at 23 and beyond.
            if (squadPositions.get(player.getExperience()) <= 19) {
                sample += (double) 1.38;
            } else if (squadPositions.get(player.getExperience()) == 20) {
                sample += (double) 1.45;
            } else if (squadPositions.get(player.getExperience()) == 21) {
                sample += (double) 1.50;
            } else if (squadPositions.get(player.getExperience()) == 22) {
                sample += (double) 1.55;
            } else {
                sample += (double) 1.60;
            }
        } else if ((double) (playerValues.get(player.getExperience())) > 10000000) {
            if (squadPositions.get(player.getExperience()) <= 19) {
                sample += (double) 1.45;
            } else if (squadPositions.get(player.getExperience()) == 20) {
                sample += (double) 1.55;
            } else if (squadPositions.get(player.getExperience()) == 21) {
                sample += (double) 1.65;
            } else if (squadPositions.get(player.getExperience()) == 22) {
                sample += (double) 1.75;
            } else {
                sample += (double) 1.86;
            }
        } else {
            // Covers values from 0 to 5,000,000 and the exact boundaries: 15% of the time 1 plus
            // the noise, otherwise exactly 1.
            double eek2 = Math.random();
            if (eek2 < 0.15) {
                sample += (double) 1;
            } else {
                sample = 1;
            }
        }
        // Price 4.00 adds 0.10 and anything above 4.00 adds 0.22; lower prices add nothing.
        if (player.getPrice() == 4.00) {
            sample += 0.10;
        } else if (player.getPrice() > 4.00) {
            sample += 0.22;
        }
        // Multipliers within 2.5% of 1 snap to 1, so near-neutral draws return the plain price.
        if (sample < 1.025 && sample > 0.975) {
            sample = 1;
        }
        // Example: getSquadNumber 2,000,000, stored value 7,000,000, position 21, noise +0.02
        // gives 1.52, which is 3,040,000; with price 4.50 it is 1.74 and 3,480,000.
        return (int) Math.round((double) (player.getSquadNumber())
                * sample / 1000) * 1000;
    }

    /**
     * For each club record, picks one entry id from each of four lists at random among entries
     * with the same division, and stores five maps in one saveRatingMaps call.
     */
    private void assignPlayerSkills() {
        ScoutStore sdb = new ScoutStore(this);

        // All three source databases are read and closed before TeamDatabase is opened.
        ArrayList<ScoringRates> rAtes = sdb.getScoringRates();
        sdb.close();

        SponsorContractDatabase cdb = new SponsorContractDatabase(this);

        ArrayList<AttributeRecord> pRates = cdb.getOtherContracts();
        ArrayList<AttributeRecord> sRates = cdb.getSponsorContracts();
        cdb.close();

        ContractStore fdb = new ContractStore(this);

        ArrayList<AttributeBonus> mSContracts = fdb.loadContracts();
        fdb.close();

        TeamDatabase tdb = new TeamDatabase(this);
        ArrayList<PlayerRecord> players = tdb.getPlayers();

        HashMap<Integer, Integer> goalsPG = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> assistsPG = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> passP = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> shotP = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> tackleP = new HashMap<Integer, Integer>();
        for (int i = 0; i < players.size(); i++) {

            int nWe = 0;
            double ehV = 0.0;
            // Each matching entry gets a random draw and the highest draw wins, which picks
            // uniformly among same-division entries; with none, 0 is stored.
            for (int k = 0; k < rAtes.size(); k++) {
                if (rAtes.get(k).getDivisionOffer() == players.get(i).getDivision()) {
                    double rand = Math.random();
                    if (ehV < rand) {
                        nWe = rAtes.get(k).getId();
                        ehV = rand;
                    }
                }
            }
            int nWe2 = 0;
            double ehV2 = 0.0;
            for (int k = 0; k < mSContracts.size(); k++) {
                if (mSContracts.get(k).getDivisionOffer() == players.get(i).getDivision()) {
                    double rand = Math.random();
                    if (ehV2 < rand) {
                        nWe2 = mSContracts.get(k).getId();
                        ehV2 = rand;
                    }
                }
            }
            int nWe3 = 0;
            double ehV3 = 0.0;
            for (int k = 0; k < pRates.size(); k++) {
                if (pRates.get(k).getDivisionOffer() == players.get(i).getDivision()) {
                    double rand = Math.random();
                    if (ehV3 < rand) {
                        nWe3 = pRates.get(k).getId();
                        ehV3 = rand;
                    }
                }
            }
            int nWe4 = 0;
            double ehV4 = 0.0;
            // shotP and tackleP both draw from sRates, but with separate draws, so a record can
            // get different ids in the two maps.
            for (int k = 0; k < sRates.size(); k++) {
                if (sRates.get(k).getDivisionOffer() == players.get(i).getDivision()) {
                    double rand = Math.random();
                    if (ehV4 < rand) {
                        nWe4 = sRates.get(k).getId();
                        ehV4 = rand;
                    }
                }
            }
            int nWe5 = 0;
            double ehV5 = 0.0;
            for (int k = 0; k < sRates.size(); k++) {
                if (sRates.get(k).getDivisionOffer() == players.get(i).getDivision()) {
                    double rand = Math.random();
                    if (ehV5 < rand) {
                        nWe5 = sRates.get(k).getId();
                        ehV5 = rand;
                    }
                }
            }
            goalsPG.put(players.get(i).getId(), nWe);
            assistsPG.put(players.get(i).getId(), nWe2);
            passP.put(players.get(i).getId(), nWe3);
            shotP.put(players.get(i).getId(), nWe4);
            tackleP.put(players.get(i).getId(), nWe5);

        }
        // Written only after every record has all five ids.
        tdb.saveRatingMaps(goalsPG, assistsPG,
                passP, shotP, tackleP);

        tdb.close();
    }

    /**
     * Returns one player of the given club's squad at random, weighted by position and sometimes
     * by value. The parameter teamId shadows the field, so every lookup here uses the club being
     * examined, not the user's club.
     */
    private Player pickBestPlayer(int teamId) {
        TeamDatabase tdb = new TeamDatabase(this);
        ArrayList<Player> teamSquad = tdb.getPlayersByTeam(teamId);
        tdb.close();
        // Sorts by getValue from highest to lowest, so the 21 players examined below are the 21
        // highest-valued; the squad must hold at least 21 players.
        Collections.sort(teamSquad, (l, r) -> {
            return r.getValue() - l.getValue();
        });
        int selectedId = -1;
        double bestRating = 0.0;
        // When the club's stored value is negative and its position is below 21, each score is a
        // random draw times the player's value, favouring expensive players; otherwise the score
        // is the draw alone.
        if ((double) (playerValues.get(teamId)) < 0.0 &&
                (int) (squadPositions.get(teamId)) < 21) {
            for (int i = 0; i < 21; i++) {
                double conScore = 0.0;
                // A position only scores if the club's level for it is above a bound: goalkeepers,
                // fullbacks, centre backs and role-0 attackers above 2, role-0 midfielders above
                // 3, centre mids and strikers above 1.
                if (teamSquad.get(i).getPositionIndex() == 0 &&
                        goalkeeperLevels.get(teamId) > 2) {
                    double eeek = Math.random();
                    // Goalkeepers get a 1.13 weight in both modes; in the second mode role-1
                    // midfielders get 1.08.
                    double multi = 1.13;
                    conScore = (double) (eeek * multi * teamSquad.get(i).getValue());
                } else if (teamSquad.get(i).getPositionIndex() == 1 &&
                        teamSquad.get(i).getRole() == 0 && fullbackLevels.get(teamId) > 2) {
                    double eeek = Math.random();
                    conScore = (double) (eeek * teamSquad.get(i).getValue());
                } else if (teamSquad.get(i).getPositionIndex() == 1 &&
                        teamSquad.get(i).getRole() == 1 && centreBackLevels.get(teamId) > 2) {
                    double eeek = Math.random();
                    conScore = (double) (eeek * teamSquad.get(i).getValue());
                } else if (teamSquad.get(i).getPositionIndex() == 2 &&
                        teamSquad.get(i).getRole() == 0 && midfielderLevels.get(teamId) > 3) {
                    double eeek = Math.random();
                    conScore = (double) (eeek * teamSquad.get(i).getValue());
                } else if (teamSquad.get(i).getPositionIndex() == 2 &&
                        teamSquad.get(i).getRole() == 1 && centreMidLevels.get(teamId) > 1) {
                    double eeek = Math.random();
                    conScore = (double) (eeek * teamSquad.get(i).getValue());
                } else if (teamSquad.get(i).getPositionIndex() == 3 &&
                        teamSquad.get(i).getRole() == 0 && attackerLevels.get(teamId) > 2) {
                    double eeek = Math.random();
                    conScore = (double) (eeek * teamSquad.get(i).getValue());
                } else if (teamSquad.get(i).getPositionIndex() == 3 &&
                        teamSquad.get(i).getRole() == 1 && strikerLevels.get(teamId) > 1) {
                    double eeek = Math.random();
                    conScore = (double) (eeek * teamSquad.get(i).getValue());
                } else {
                    conScore = 0.0;
                }
                // Strictly greater, so a zero or negative score never wins. If no player scores
                // above 0, selectedId stays -1 and get(-1) throws IndexOutOfBoundsException.
                if (conScore > bestRating) {
                    bestRating = conScore;
                    selectedId = i;
                }
            }
        } else {
            for (int i = 0; i < 21; i++) {
                double conScore = 0.0;
                if (teamSquad.get(i).getPositionIndex() == 0 &&
                        goalkeeperLevels.get(teamId) > 2) {
                    double eeek = Math.random();
                    double multi = 1.13;
                    conScore = eeek * multi;
                } else if (teamSquad.get(i).getPositionIndex() == 1 &&
                        teamSquad.get(i).getRole() == 0 && fullbackLevels.get(teamId) > 2) {
                    conScore = Math.random();
                } else if (teamSquad.get(i).getPositionIndex() == 1 &&
                        teamSquad.get(i).getRole() == 1 && centreBackLevels.get(teamId) > 2) {
                    conScore = Math.random();
                } else if (teamSquad.get(i).getPositionIndex() == 2 &&
                        teamSquad.get(i).getRole() == 0 && midfielderLevels.get(teamId) > 3) {
                    conScore = Math.random();
                } else if (teamSquad.get(i).getPositionIndex() == 2 &&
                        teamSquad.get(i).getRole() == 1 && centreMidLevels.get(teamId) > 1) {
                    double eeek = Math.random();
                    double multi = 1.08;
                    conScore = eeek * multi;
                } else if (teamSquad.get(i).getPositionIndex() == 3 &&
                        teamSquad.get(i).getRole() == 0 && attackerLevels.get(teamId) > 2) {
                    conScore = Math.random();
                } else if (teamSquad.get(i).getPositionIndex() == 3 &&
                        teamSquad.get(i).getRole() == 1 && strikerLevels.get(teamId) > 1) {
                    conScore = Math.random();
                } else {
                    conScore = 0.0;
                }
                if (conScore > bestRating) {
                    bestRating = conScore;
                    selectedId = i;
                }
            }
        }
        return teamSquad.get(selectedId);
    }

    /**
     * Uses one draw for the whole decision; the chance of returning false grows with the player's
     * price step and with the club's reputation. Price steps below 2.00, or not listed, always
     * return true.
     */
    private boolean isPlayerWilling(Player op, PlayerRecord cI) {
        double rd = Math.random();
        boolean willing = true;
        if (op.getPrice() == 2.00) {
            // Reputation bands are checked from the top, so only the first match applies. Example:
            // price 4.00 and reputation 55 land in the above-50 band and return false when the
            // draw is below 0.50.
            if (cI.getReputation() > 65) {
                if (rd < 0.1) {
                    willing = false;
                }
            }
        } else if (op.getPrice() == 2.50) {
            if (cI.getReputation() > 60) {
                if (rd < 0.15) {
                    willing = false;
                }
            } else if (cI.getReputation() > 55) {
                if (rd < 0.10) {
                    willing = false;
                }
            }
        } else if (op.getPrice() == 3.00) {
            if (cI.getReputation() > 60) {
                if (rd < 0.25) {
                    willing = false;
                }
            } else if (cI.getReputation() > 55) {
                if (rd < 0.15) {
                    willing = false;
                }
            } else if (cI.getReputation() > 50) {
                if (rd < 0.10) {
                    willing = false;
                }
            }
        } else if (op.getPrice() == 3.50) {
            if (cI.getReputation() > 60) {
                if (rd < 0.45) {
                    willing = false;
                }
            } else if (cI.getReputation() > 50) {
                if (rd < 0.30) {
                    willing = false;
                }
            } else if (cI.getReputation() > 40) {
                if (rd < 0.15) {
                    willing = false;
                }
            }
        } else if (op.getPrice() == 4.00) {
            if (cI.getReputation() > 60) {
                if (rd < 0.65) {
                    willing = false;
                }
            } else if (cI.getReputation() > 50) {
                if (rd < 0.50) {
                    willing = false;
                }
            } else if (cI.getReputation() > 40) {
                if (rd < 0.25) {
                    willing = false;
                }
            } else if (cI.getReputation() > 30) {
                if (rd < 0.15) {
                    willing = false;
                }
            }
        } else if (op.getPrice() == 4.50) {
            // At 4.50 and 5.0 the bands reach down to reputation above 20; at 5.0 a club above 60
            // returns false on 95% of draws.
            if (cI.getReputation() > 60) {
                if (rd < 0.85) {
                    willing = false;
                }
            } else if (cI.getReputation() > 50) {
                if (rd < 0.75) {
                    willing = false;
                }
            } else if (cI.getReputation() > 40) {
                if (rd < 0.55) {
                    willing = false;
                }
            } else if (cI.getReputation() > 28) {
                if (rd < 0.25) {
                    willing = false;
                }
            } else if (cI.getReputation() > 24) {
                if (rd < 0.2) {
                    willing = false;
                }
            } else if (cI.getReputation() > 20) {
                if (rd < 0.1) {
                    willing = false;
                }
            }
        } else if (op.getPrice() == 5.0) {
            if (cI.getReputation() > 60) {
                if (rd < 0.95) {
                    willing = false;
                }
            } else if (cI.getReputation() > 50) {
                if (rd < 0.85) {
                    willing = false;
                }
            } else if (cI.getReputation() > 40) {
                if (rd < 0.75) {
                    willing = false;
                }
            } else if (cI.getReputation() > 28) {
                if (rd < 0.5) {
                    willing = false;
                }
            } else if (cI.getReputation() > 24) {
                if (rd < 0.3) {
                    willing = false;
                }
            } else if (cI.getReputation() > 20) {
                if (rd < 0.15) {
                    willing = false;
                }
            }
        }
        return willing;
    }

    // Returns the lowest unused number below the highest one, or the next number after it
    private int nextFreeId() {
        SaveGameDatabase sgdb = new SaveGameDatabase(this);
        ArrayList<SquadEntry> playerIdentities = sgdb.getSaveGames();
        sgdb.close();
        int g = 0;
        // g ends as the highest save id, or 0 when there are no saves.
        for (int i = 0; i < playerIdentities.size(); i++) {
            if (playerIdentities.get(i).getSaveId() > g) {
                g = playerIdentities.get(i).getSaveId();
            }
        }
        int freeId;
        // When g equals the number of saves, the ids are taken as 1 to g with no gap. Example: ids
        // 1, 2 and 3 give 4; an empty list gives 1.
        if (g == playerIdentities.size()) {
            freeId = g + 1;
        } else {
            freeId = 1;
            // Counts down from g and keeps overwriting freeId, so the last unused id found, the
            // lowest, wins. Example: ids 1, 2 and 4 give g 4, size 3, and 3 as the result.
            for (int i = g; i > 0; i--) {
                boolean unused = true;
                for (int k = 0; k < playerIdentities.size(); k++) {
                    if (playerIdentities.get(k).getSaveId() == i) {
                        unused = false;
                    }
                }
                if (unused == true) {
                    freeId = i;
                }
            }
        }
        return freeId;
    }

    /**
     * Writes status 0, both shares at 1.0, and the club and league names read in onCreate; the
     * task passes teamId as newSeason here, not the slot number.
     */
    private void setupClubFinances(int newSeason) {
        TeamDatabase tdb = new TeamDatabase(this);
        tdb.setClubStatus(newSeason, 0);
        tdb.setBudgetShare(1.0, newSeason);
        tdb.setClubName(clubName, newSeason);
        tdb.setWageShare(1.0, newSeason);
        tdb.setLeagueName(leagueName, newSeason);
        tdb.close();
    }

    private void openMainMenu() {
        Intent menu = new Intent(this, MainMenu.class);
        startActivity(menu);
        // finish() removes this screen, so going back from the main menu does not return to club
        // creation.
        finish();
    }

    private void saveSeasonInfo(int newSeason) {
        TeamDatabase tdb = new TeamDatabase(this);
        // Name and city are read for teamId after generateSquad has stored the user's city.
        String tName = tdb.getTeamName(teamId);
        String tCity = tdb.getCityName(teamId);
        tdb.close();
        SaveGameDatabase sdb = new SaveGameDatabase(this);
        // newSeason receives the slot number from nextFreeId; the other fields are fixed starting
        // values.
        sdb.insertSave(teamId, 1, 1, newSeason, 1, 1, tName, tCity);
        sdb.close();

        GameState gsts = new GameState(this);
        // GameState is cleared before the insert, and the row it gets has the same values as the
        // save row above.
        gsts.clear();
        gsts.insertState(teamId, 1, 1, newSeason, 1, 1, tName, tCity);
        gsts.close();
    }

    private void saveClubData(int nId) {
        // Copies eight data sets from TeamDatabase into ClubWriter under the slot number; tdb
        // stays open until all reads are done and closes after the writer.
        TeamDatabase tdb = new TeamDatabase(this);
        ClubWriter cw = new ClubWriter(this);
        cw.writePlayers(tdb.getAllPlayers(), nId);
        cw.writeStadiums(nId, tdb.getStadiums());
        cw.writeLeagues(tdb.getLeagues(), nId);
        cw.writeClubs(tdb.getPlayers(), nId);
        cw.writeCompetitions(tdb.getCompetitions(), nId);
        cw.writeSponsors(tdb.getSponsors(), nId);
        cw.writeRounds(tdb.getRounds(), nId);
        cw.writeManagers(tdb.getClubRecords(), nId);
        cw.close();
        tdb.close();
    }

    public void saveGameSettings(int newSeason) {
        SettingsWriter sw = new SettingsWriter(this);
        // Fixed default settings; only the last argument, the slot number from the task, varies.
        sw.writeSettings(2, 4, 4, 4, 0, 0
                , 0, 0, 1, 1, 0, 0, 0, 0, 0, newSeason);
        sw.close();
    }

    @Override
    public void onClick(View v) {
        if (v == selectButton1) {
            // Arguments are capacity, stadium level, squad tier and cash; 15,000, 2, tier 1 and
            // 60,000,000 match the figures onCreate shows for the first package.
            generateSquad(15000, 2, 1, 60000000);
            insertPresetPlayers(2.0);
            new SaveClubTask(this).execute();
        }
        if (v == selectButton2) {
            // Package 2 has the most cash but the smallest stadium apart from package 4, with tier
            // 2 ratings.
            generateSquad(12500, 1, 2, 100000000);
            insertPresetPlayers(1.5);
            new SaveClubTask(this).execute();
        }
        if (v == selectButton3) {
            generateSquad(25000, 2, 3, 30000000);
            insertPresetPlayers(1.5);
            new SaveClubTask(this).execute();
        }
        if (v == selectButton4) {
            // Package 4 has the lowest cash, capacity and stadium level and uses the 1.0 player
            // list.
            generateSquad(10000, 1, 1, 5000000);
            insertPresetPlayers(1.0);
            new SaveClubTask(this).execute();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_club_3);

        // The icon font is needed because the star strings below are font glyphs; only the
        // training and squad texts use it.
        Typeface tfe = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);

        Intent in = getIntent();
        stadiumName = in.getStringExtra("stadName");
        city = in.getStringExtra("city");
        // Defaults to -1 when the extra is missing; that value would then key every write of
        // generateSquad and insertPresetPlayers.
        teamId = in.getIntExtra("id_team", -1);

        TeamDatabase tdb = new TeamDatabase(this);
        // Name and league are read with id 0, not teamId.
        clubName = tdb.getTeamName(0);
        leagueName = tdb.getLeagueName(0);
        // Loaded once here for distributePlayers, which runs later inside the task.
        baseRatings = tdb.getBaseRatings();
        tdb.close();

        infoSetupText = findViewById(R.id.info_setup);
        infoSetupText.setText(getResources().getString(R.string.initialsetup, clubName));

        progressLayout = findViewById(R.id.linlaHeaderProgress);
        progressMessage = findViewById(R.id.progress_message);

        selectButton1 = findViewById(R.id.bt_select);
        selectButton1.setOnClickListener(this);
        selectButton2 = findViewById(R.id.bt_select2);
        selectButton2.setOnClickListener(this);
        selectButton3 = findViewById(R.id.bt_select3);
        selectButton3.setOnClickListener(this);
        selectButton4 = findViewById(R.id.bt_select4);
        selectButton4.setOnClickListener(this);

        cashText1 = findViewById(R.id.cash_num1);
        cashText2 = findViewById(R.id.cash_num2);
        cashText3 = findViewById(R.id.cash_num3);
        cashText4 = findViewById(R.id.cash_num4);
        stadiumText1 = findViewById(R.id.stad_num1);
        stadiumText2 = findViewById(R.id.stad_num2);
        stadiumText3 = findViewById(R.id.stad_num3);
        stadiumText4 = findViewById(R.id.stad_num4);
        trainingText1 = findViewById(R.id.training_num1);
        trainingText2 = findViewById(R.id.training_num2);
        trainingText3 = findViewById(R.id.training_num3);
        trainingText4 = findViewById(R.id.training_num4);
        squadText1 = findViewById(R.id.squad_num1);
        squadText2 = findViewById(R.id.squad_num2);
        squadText3 = findViewById(R.id.squad_num3);
        squadText4 = findViewById(R.id.squad_num4);

        trainingText1.setTypeface(tfe);
        trainingText2.setTypeface(tfe);
        trainingText3.setTypeface(tfe);
        trainingText4.setTypeface(tfe);
        squadText1.setTypeface(tfe);
        squadText2.setTypeface(tfe);
        squadText3.setTypeface(tfe);
        squadText4.setTypeface(tfe);

        String number_star = getString(R.string.font_awesome_empty_stars_icon);
        String number_star_full = getString(R.string.font_awesome_full_stars_icon);
        String number_star_half = getString(R.string.font_awesome_half_stars_icon);

        cashText1.setText(nf.format(60000000));
        stadiumText1.setText(nf.format(15000));
        // Each rating line has five glyphs, full first, then half, then empty: 1 full for training
        // and 2 full for squad in package 1.
        String number_star2 = number_star_full + number_star + number_star + number_star + number_star;
        trainingText1.setText(number_star2);
        String number_star3 = number_star_full + number_star_full + number_star + number_star + number_star;
        squadText1.setText(number_star3);

        cashText2.setText(nf.format(100000000));
        stadiumText2.setText(nf.format(12500));
        String number_star4 = number_star_full + number_star_full + number_star + number_star + number_star;
        trainingText2.setText(number_star4);
        // Packages 2 and 3 show one and a half squad stars, although they map to tiers 2 and 3.
        String number_star5 = number_star_full + number_star_half + number_star + number_star + number_star;
        squadText2.setText(number_star5);

        cashText3.setText(nf.format(30000000));
        stadiumText3.setText(nf.format(25000));
        String number_star6 = number_star_full + number_star_full + number_star_full + number_star + number_star;
        trainingText3.setText(number_star6);
        String number_star7 = number_star_full + number_star_half + number_star + number_star + number_star;
        squadText3.setText(number_star7);

        cashText4.setText(nf.format(5000000));
        stadiumText4.setText(nf.format(10000));
        String number_star8 = number_star_full + number_star + number_star + number_star + number_star;
        trainingText4.setText(number_star8);
        squadText4.setText(number_star8);

        // Hidden until a package is chosen; onPreExecute shows it.
        progressLayout.setVisibility(View.GONE);

    }

    /**
     * Copies the extra records into RatingsWriter under the given slot number, with both handles
     * closed after the write.
     */
    public void saveSponsorDeals(int i) {
        ExtraRecordsWriter er = new ExtraRecordsWriter(this);
        RatingsWriter rs = new RatingsWriter(this);
        rs.writeRatings(er.getExtraRecords(), i);
        rs.close();
        er.close();
    }

    /**
     * Runs the long setup off the UI thread; it holds the activity through a WeakReference, and
     * each callback stops if the activity is gone or finishing.
     */
    private static class SaveClubTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<CreateClub_3> activityRef;

        SaveClubTask(CreateClub_3 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            CreateClub_3 activity = activityRef.get();
            // If the activity is already finishing, none of the setup steps run.
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            // Order matters: rating ids and offers are built first, the round is saved before
            // saveFixtures copies it, and nextFreeId must give the slot number before any writer
            // uses it.
            activity.assignPlayerSkills();
            // Fills the shared maps and the offer table, which saveSchedule copies later.
            activity.prepareSquads();
            createMatchups(activity, 1);
            int nId = activity.nextFreeId();
            activity.setupClubFinances(activity.teamId);
            // saveSeasonInfo adds the save row only after nextFreeId has run, so the new row does
            // not affect the number chosen.
            activity.saveSeasonInfo(nId);
            activity.saveClubData(nId);
            activity.saveStandings(nId);
            activity.saveFixtures(nId);
            activity.saveSchedule(nId);
            activity.saveSponsorDeals(nId);
            activity.saveGameSettings(nId);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            CreateClub_3 activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Runs on the UI thread after all saves, then opens the main menu, which finishes this
            // activity.
            activity.progressLayout.setVisibility(View.GONE);
            activity.openMainMenu();
        }

        @Override
        protected void onPreExecute() {
            CreateClub_3 activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Shows progress and removes all four click listeners, so no second package can be
            // written while the task runs.
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.selectButton1.setOnClickListener(null);
            activity.selectButton2.setOnClickListener(null);
            activity.selectButton3.setOnClickListener(null);
            activity.selectButton4.setOnClickListener(null);
            activity.progressMessage.setText(activity.getResources()
                    .getString(R.string.Waitwhilesaving));
        }
    }
}
