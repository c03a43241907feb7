package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;

/**
 * Suppresses the Android lint check that suggests SparseArray in place of Integer-keyed maps.
 */
@SuppressLint("UseSparseArrays")
public class MatchState {

    /**
     * The tables test 1, 2 and 3. Other values give -1, except where a branch uses attackLevel >=
     * 2 or matches attackLevel 3 alone.
     */
    private int attackLevel;
    /**
     * The tables test 1, 2 and 3. At ticks 21 and 25 an attackLevel of 3 matches whatever this
     * holds.
     */
    private int defenseLevel;
    /**
     * Set to true by every call to nextOutcome, whatever event it returns.
     */
    private boolean changed;
    /**
     * Selects the row of the table, 1 to 25. nextOutcome reads it but never advances it.
     */
    private int ballPossessionTick;
    /**
     * When the home side has the ball and this is true, the pick gets the 0.30 bonus.
     */
    private boolean flagA;
    private ArrayList<Integer> homeList;
    /**
     * When the away side has the ball and this is true, the pick gets the 0.30 bonus.
     */
    private boolean awayBonus;
    private ArrayList<Integer> awayList;
    /**
     * Chooses the home or the away table and which bonus flag applies.
     */
    private boolean homeHasBall;
    private boolean stateFlag;
    /**
     * Receives the previous value of awayTempo on each pick, so it holds the event before the
     * latest one.
     */
    private int homeTeamTotal;
    /**
     * Holds the event from the latest nextOutcome call, which can be -1.
     */
    private int awayTempo;
    private int awayDefenceScore;

    //Functions for Match event picking
    // Picks the next event from the possession side, the tick and the attack/defense levels;
    // -1 when no combination applies.
    public int nextOutcome() {
        // Every branch of the chain must assign nextEvent before it is used below. A new branch
        // that forgets to assign it will not compile.
        int nextEvent;
        // One draw from Math.random(), in [0, 1), is reused by every nested comparison in a chain.
        // The thresholds are therefore cumulative cut points on one number, not separate chances.
        // In a chain like "rand < 0.33 ? a : rand < 0.67 ? b : c", b is picked for 0.33 <= rand <
        // 0.67. Drawing again inside a chain would change every share that follows.
        double rand = Math.random();
        // bonus is only ever the literal 0 or 0.30, taken from the flag of the side that has the
        // ball. That is why the exact "bonus == 0.0" tests further down reliably pick between the
        // plain and the boosted thresholds. Any other bonus value would still take the boosted
        // literal thresholds in those four- and five-way chains, not scaled ones.
        double bonus = homeHasBall ? (flagA ? 0.30 : 0) : (awayBonus ? 0.30 : 0);
        // homeHasBall only chooses which table is read. The bonus has already been taken from the
        // matching side's flag above.
        if (homeHasBall) {
            // Ticks are matched one value at a time, 1 to 25. Each tick holds its own set of
            // attack and defense pairs, and the pairs covered are not the same for every tick.
            if (ballPossessionTick == 1) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    // Two-way split. It is 50/50 without bonus. With bonus the cut is 0.5 + 0.15 =
                    // 0.65, so the first outcome gets 65% and the second 35%.
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 7;
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    // Fixed result: no draw decides it, and the bonus has no effect on this cell.
                    nextEvent = 2;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    // Three-way split. Without bonus the outcomes get 33%, 34% and 33%. With bonus
                    // 0.30 the first cut moves to 0.33 + 0.10 = 0.43 and the second to 0.67 + 0.30
                    // / 6.66, about 0.715. That gives about 43%, 28.5% and 28.5%. The divisor 6.66
                    // here and 6.67 elsewhere differ by less than 0.0001 in the cut point.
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
                    // At home tick 1 every defenseLevel 3 pair ends here, as does any level
                    // outside 1 to 3.
                    nextEvent = -1;
                }
            } else if (ballPossessionTick == 2) {
                if (attackLevel == 1 && defenseLevel == 1) {
                    // Three-way split with divisor 6.67. The cuts are 0.33 and 0.67 plain, or 0.43
                    // and about 0.715 with bonus.
                    nextEvent = (rand < 0.33 + bonus / 3.0) ?
                            6 : ((rand < 0.67 + bonus / 6.67) ? 7 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 1 : 3;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    // Four-way split. The boosted thresholds are written out as literals rather
                    // than computed from bonus. Without bonus each outcome gets 25%. With bonus
                    // the first gets 32.5% and the other three get 22.5% each.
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
                    // This cell ignores bonus even when the possessing side's flag is set: 33%,
                    // 34%, 33% always.
                    nextEvent = (rand < 0.33) ? 9 : ((rand < 0.67) ? 7 : 8);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 2 : 4;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    // Five-way split. Without bonus each outcome gets 20%. With bonus the cuts
                    // 0.23, 0.41, 0.59 and 0.77 give 23%, 18%, 18%, 18% and 23%. The boost raises
                    // both the first and the last outcome, not only the first.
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
                    // Home tick 3 has no cell for attack 3 with defense 2, so that pair returns -1
                    // here.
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
                    // Four-way split whose last outcome is not the lowest number. The order of the
                    // literals in the chain, not their values, decides which outcome gets the
                    // boosted 32.5% share.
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
                    // The first cut adds bonus / 2 instead of bonus / 3. With bonus it is 0.33 +
                    // 0.15 = 0.48, against about 0.715 for the second cut. That gives about 48%,
                    // 23.5% and 28.5%, so here the middle outcome loses most.
                    nextEvent = (rand < 0.33 + bonus / 2) ?
                            11 : ((rand < 0.67 + bonus / 6.67) ? 12 : 13);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 8;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5 + bonus / 2) ? 6 : 8;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    // Like the tick-7 (1, 1) cell, the first cut adds bonus / 2. With bonus that
                    // is 0.48 and about 0.715, so about 48%, 23.5% and 28.5%.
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
                    // Tick 8 cells mostly ignore bonus. This split is always 33%, 34%, 33%.
                    nextEvent = (rand < 0.33) ? 14 : ((rand < 0.67) ? 12 : 13);
                } else if (attackLevel == 1 && defenseLevel == 2) {
                    nextEvent = (rand < 0.5) ? 7 : 9;
                } else if (attackLevel == 1 && defenseLevel == 3) {
                    nextEvent = (rand < 0.5) ? 7 : 9;
                } else if (attackLevel == 2 && defenseLevel == 1) {
                    nextEvent = (rand < 0.33) ? 17 : ((rand < 0.67) ? 18 : 19);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    // Unlike its tick-8 neighbours this cell uses the bonus: 50/50 plain, 65/35
                    // boosted.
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
                    // The first cut adds bonus / 2 rather than bonus / 3. With bonus the split is
                    // about 48%, 23.5% and 28.5%.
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
                    // Five-way split. It is 20% each plain, or 23%, 18%, 18%, 18% and 23% with
                    // bonus.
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
                    // This two-way cell ignores bonus and stays 50/50, while most two-way cells in
                    // nearby ticks use 0.5 + bonus / 2.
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
                    // The first cut adds bonus / 2, giving about 48%, 23.5% and 28.5% with bonus.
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
                    // The first cut adds bonus / 2, giving about 48%, 23.5% and 28.5% with bonus.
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
                    // As at tick 21, attackLevel 3 matches with any defenseLevel and the split
                    // ignores bonus.
                    nextEvent = (rand < 0.33) ? 22 : ((rand < 0.67) ? 24 : 23);
                } else {
                    nextEvent = -1;
                }
            } else {
                // Any tick outside 1 to 25, including 0 or a negative value, yields -1 for the
                // home side.
                nextEvent = -1;
            }
        } else {
            // The away table is keyed differently from the home one. For ticks 1 to 5 it uses
            // defenseLevel 3 where the home table uses 1. The same levels can therefore pick a
            // different event, or -1, depending on homeHasBall.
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
                    // At away tick 1 every defenseLevel 1 pair ends here, as does any level
                    // outside 1 to 3.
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
                    // In the away table the first cut adds bonus / 2. With bonus that is 0.48 and
                    // about 0.715, so about 48%, 23.5% and 28.5%.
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
                    // As in the home table at tick 18, attackLevel 2 or more with defenseLevel 3
                    // is caught here, including levels above 3.
                    nextEvent = (bonus == 0.0) ?
                            ((rand < 0.2) ? 11 : (rand < 0.4) ? 17 : (rand < 0.6) ? 18 : (rand < 0.8) ? 19 : 15) :
                            ((rand < 0.23) ? 11 : (rand < 0.41) ? 17 : (rand < 0.59) ? 18 : (rand < 0.77) ? 19 : 15);
                } else if (attackLevel == 2 && defenseLevel == 2) {
                    // The only tick-8 away cell that uses the bonus: 50/50 plain, 65/35 boosted.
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
                    // The first cut adds bonus / 2, giving about 48%, 23.5% and 28.5% with bonus.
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
                    // This two-way cell ignores bonus and stays 50/50.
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
                    // The first cut adds bonus / 2, giving about 48%, 23.5% and 28.5% with bonus.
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
                    // The first cut adds bonus / 2, giving about 48%, 23.5% and 28.5% with bonus.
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
                    // Earlier cells only test attackLevel 1 or 2. So attackLevel 3 matches here
                    // with any defenseLevel, and the split ignores bonus.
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
                    // Earlier cells only test attackLevel 1 or 2. So attackLevel 3 matches here
                    // with any defenseLevel, and the split ignores bonus.
                    nextEvent = (rand < 0.33) ? 22 : ((rand < 0.67) ? 24 : 23);
                } else {
                    nextEvent = -1;
                }
            } else {
                // Any tick outside 1 to 25, including 0 or a negative value, yields -1 for the
                // away side.
                nextEvent = -1;
            }
        }
        // The previous event must be copied out of awayTempo before awayTempo is overwritten.
        // Otherwise both fields would end up holding the new event. After two picks that return 7
        // and then 12, homeTeamTotal is 7 and awayTempo is 12.
        homeTeamTotal = awayTempo;
        // The stored value can be -1 when no cell matched. Anything reading awayTempo has to allow
        // for that.
        awayTempo = nextEvent;
        // Set on every pick, including a -1 result. This method only ever sets it to true.
        changed = true;
        return nextEvent;
    }

}
