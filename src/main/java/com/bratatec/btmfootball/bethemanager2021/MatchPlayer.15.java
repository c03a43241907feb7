package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;

/**
 * Holds two sets of 25 slot flags: formationSlot flags driven by formationCode and awaySlot flags
 * driven by awayTacticChoice. It also holds counters that toggleActive updates.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {

    /**
     * Boxed flags start as null, not false, until resetFlags runs.
     */
    private Boolean formationSlot0;
    private Boolean formationSlot1;
    private Boolean formationSlot2;
    private Boolean formationSlot3;
    private Boolean formationSlot4;
    private Boolean formationSlot5;
    private Boolean formationSlot6;
    private Boolean formationSlot7;
    private Boolean formationSlot8;
    private Boolean formationSlot9;
    private Boolean formationSlot10;
    private Boolean formationSlot11;
    private Boolean formationSlot12;
    private Boolean formationSlot13;
    private Boolean formationSlot14;
    private Boolean formationSlot15;
    private Boolean formationSlot16;
    private Boolean formationSlot17;
    private Boolean formationSlot18;
    private Boolean formationSlot19;
    private Boolean formationSlot20;
    private Boolean formationSlot21;
    private Boolean formationSlot22;
    private Boolean formationSlot23;
    private Boolean formationSlot24;
    /**
     * Away counterparts of the flags above, set from awayTacticChoice with the same mapping.
     */
    private Boolean awaySlot0;
    private Boolean awaySlot1;
    private Boolean awaySlot2;
    private Boolean awaySlot3;
    private Boolean awaySlot4;
    private Boolean awaySlot5;
    private Boolean awaySlot6;
    private Boolean awaySlot7;
    private Boolean awaySlot8;
    private Boolean awaySlot9;
    private Boolean awaySlot10;
    private Boolean awaySlot11;
    private Boolean awaySlot12;
    private Boolean awaySlot13;
    private Boolean awaySlot14;
    private Boolean awaySlot15;
    private Boolean awaySlot16;
    private Boolean awaySlot17;
    private Boolean awaySlot18;
    private Boolean awaySlot19;
    private Boolean awaySlot20;
    private Boolean awaySlot21;
    private Boolean awaySlot22;
    private Boolean awaySlot23;
    private Boolean awaySlot24;

    /**
     * resetFlags reads this as a code from 0 to 49 for the formationSlot flags. Any other value
     * falls through to the catch-all branches.
     */
    private int formationCode;
    /**
     * Uses the same code range as formationCode, but for the awaySlot flags.
     */
    private int awayTacticChoice;
    private boolean homeHasBall;
    private boolean dirty;
    private boolean autoPlay;
    private double awayDefRating;
    private int awayMorale;
    private int awayFormation;
    private int awayCounterLevel;
    private int homeTeamTotal;
    private boolean disp2;
    private boolean disp1;
    private int awayTempo;
    private int awayGoals2;
    private int activeCount;
    private int ballPossessionTick;
    private int awayAttack;
    private int attackRatingA;
    private int awayDraws;
    private int eventCount;
    private int cornerCount;
    private int eventCounterB;
    private int awayCards;

    // Sets the slot flags of both teams from their formation codes.
    public void resetFlags(){
        // Every flag is cleared first because the branches below only ever set flags to true, so
        // flags from an earlier code would otherwise survive the call. This also replaces each
        // Boolean field's initial null, so reading a flag before the first call throws a
        // NullPointerException on unboxing.
        formationSlot0 = false;
        formationSlot1 = false;
        formationSlot2 = false;
        formationSlot3 = false;
        formationSlot4 = false;
        formationSlot5 = false;
        formationSlot6 = false;
        formationSlot7 = false;
        formationSlot8 = false;
        formationSlot9 = false;
        formationSlot10 = false;
        formationSlot11 = false;
        formationSlot12 = false;
        formationSlot13 = false;
        formationSlot14 = false;
        formationSlot15 = false;
        formationSlot16 = false;
        formationSlot17 = false;
        formationSlot18 = false;
        formationSlot19 = false;
        formationSlot20 = false;
        formationSlot21 = false;
        formationSlot22 = false;
        formationSlot23 = false;
        formationSlot24 = false;
        awaySlot0 = false;
        awaySlot1 = false;
        awaySlot2 = false;
        awaySlot3 = false;
        awaySlot4 = false;
        awaySlot5 = false;
        awaySlot6 = false;
        awaySlot7 = false;
        awaySlot8 = false;
        awaySlot9 = false;
        awaySlot10 = false;
        awaySlot11 = false;
        awaySlot12 = false;
        awaySlot13 = false;
        awaySlot14 = false;
        awaySlot15 = false;
        awaySlot16 = false;
        awaySlot17 = false;
        awaySlot18 = false;
        awaySlot19 = false;
        awaySlot20 = false;
        awaySlot21 = false;
        awaySlot22 = false;
        awaySlot23 = false;
        awaySlot24 = false;

        // slots 0-4
        if ((formationCode >= 0 && formationCode <= 20) || formationCode == 49) {
            // For every code from 0 to 49 the three blocks together set exactly ten flags. For
            // example, code 0 sets slots 0, 1, 3 and 4, then 10, 11, 13 and 14, then 21 and 23.
            // Editing one branch changes that total unless another block makes up for it.
            formationSlot0 = true;
            formationSlot1 = true;
            formationSlot3 = true;
            formationSlot4 = true;
        } else if (formationCode >= 21 && formationCode <= 34) {
            formationSlot0 = true;
            formationSlot1 = true;
            formationSlot2 = true;
            formationSlot3 = true;
            formationSlot4 = true;
        } else {
            // This branch takes codes 35 to 48 and also any code outside 0 to 49. Such an
            // out-of-range code sets nothing in slots 5-19 and only slot 22 at the end, so it gets
            // four flags in all (3 + 0 + 1).
            formationSlot1 = true;
            formationSlot2 = true;
            formationSlot3 = true;
        }
        // slots 5-19
        if (formationCode == 49) {
            formationSlot11 = true;
            formationSlot13 = true;
        } else if (formationCode == 35) {
            formationSlot5 = true;
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
            formationSlot9 = true;
        } else if (formationCode == 36) {
            formationSlot5 = true;
            formationSlot11 = true;
            formationSlot17 = true;
            formationSlot13 = true;
            formationSlot9 = true;
        } else if (formationCode == 37) {
            formationSlot5 = true;
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot13 = true;
            formationSlot9 = true;
        } else if (formationCode == 38) {
            formationSlot5 = true;
            formationSlot16 = true;
            formationSlot7 = true;
            formationSlot18 = true;
            formationSlot9 = true;
        } else if (formationCode == 39 || formationCode == 18) {
            // Code 18 shares this midfield set with 39, and code 20 further down shares its set
            // with 41. Each pair still differs in slots 0-4 and in slots 20-24.
            formationSlot10 = true;
            formationSlot11 = true;
            formationSlot17 = true;
            formationSlot13 = true;
            formationSlot14 = true;
        } else if (formationCode == 40) {
            formationSlot10 = true;
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
            formationSlot14 = true;
        } else if (formationCode == 41 || formationCode == 20) {
            formationSlot10 = true;
            formationSlot16 = true;
            formationSlot7 = true;
            formationSlot18 = true;
            formationSlot14 = true;
        } else if (formationCode == 14) {
            formationSlot15 = true;
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
            formationSlot19 = true;
        } else if (formationCode == 15) {
            formationSlot15 = true;
            formationSlot11 = true;
            formationSlot17 = true;
            formationSlot13 = true;
            formationSlot19 = true;
        } else if (formationCode == 16) {
            formationSlot15 = true;
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot13 = true;
            formationSlot19 = true;
        } else if (formationCode == 17) {
            formationSlot10 = true;
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot13 = true;
            formationSlot14 = true;
        } else if (formationCode == 19) {
            formationSlot10 = true;
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
            formationSlot14 = true;
        } else if (formationCode == 42 || formationCode == 0 || formationCode == 21) {
            // Codes grouped in one branch, such as 0 and 21 or 42 and 0, share this midfield set
            // but not their flags in slots 0-4. For example, code 0 gets four flags there and code
            // 21 gets five.
            formationSlot10 = true;
            formationSlot11 = true;
            formationSlot13 = true;
            formationSlot14 = true;
        } else if (formationCode == 43) {
            formationSlot16 = true;
            formationSlot6 = true;
            formationSlot8 = true;
            formationSlot18 = true;
        } else if (formationCode == 44 || formationCode == 2 || formationCode == 23) {
            formationSlot10 = true;
            formationSlot7 = true;
            formationSlot17 = true;
            formationSlot14 = true;
        } else if (formationCode == 45) {
            formationSlot5 = true;
            formationSlot7 = true;
            formationSlot17 = true;
            formationSlot9 = true;
        } else if (formationCode == 46) {
            formationSlot5 = true;
            formationSlot11 = true;
            formationSlot13 = true;
            formationSlot9 = true;
        } else if (formationCode == 47 || formationCode == 5 || formationCode == 26) {
            formationSlot10 = true;
            formationSlot6 = true;
            formationSlot8 = true;
            formationSlot14 = true;
        } else if (formationCode == 48 || formationCode == 6 || formationCode == 27) {
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot17 = true;
            formationSlot13 = true;
        } else if (formationCode == 1 || formationCode == 22) {
            formationSlot15 = true;
            formationSlot6 = true;
            formationSlot8 = true;
            formationSlot19 = true;
        } else if (formationCode == 3 || formationCode == 24) {
            formationSlot15 = true;
            formationSlot7 = true;
            formationSlot17 = true;
            formationSlot19 = true;
        } else if (formationCode == 4 || formationCode == 25) {
            formationSlot15 = true;
            formationSlot11 = true;
            formationSlot13 = true;
            formationSlot19 = true;
        } else if (formationCode == 7 || formationCode == 28) {
            formationSlot11 = true;
            formationSlot12 = true;
            formationSlot13 = true;
        } else if (formationCode == 8 || formationCode == 29) {
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot13 = true;
        } else if (formationCode == 9 || formationCode == 30) {
            formationSlot11 = true;
            formationSlot17 = true;
            formationSlot13 = true;
        } else if (formationCode == 10 || formationCode == 31) {
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
        } else if (formationCode == 11 || formationCode == 32) {
            formationSlot6 = true;
            formationSlot12 = true;
            formationSlot8 = true;
        } else if (formationCode == 12 || formationCode == 33) {
            formationSlot16 = true;
            formationSlot12 = true;
            formationSlot18 = true;
        } else if (formationCode == 13 || formationCode == 34) {
            formationSlot16 = true;
            formationSlot7 = true;
            formationSlot18 = true;
        }
        // slots 20-24
        if (formationCode == 49) {
            // Code 49 is the only code with four flags in slots 20-24. This makes up for the two
            // midfield flags it gets above, keeping its total at ten.
            formationSlot20 = true;
            formationSlot21 = true;
            formationSlot23 = true;
            formationSlot24 = true;
        } else if ((formationCode >= 0 && formationCode <= 6) || (formationCode >= 28 && formationCode <= 41)) {
            formationSlot21 = true;
            formationSlot23 = true;
        } else if ((formationCode >= 7 && formationCode <= 13) || (formationCode >= 42 && formationCode <= 48)) {
            formationSlot20 = true;
            formationSlot22 = true;
            formationSlot24 = true;
        } else {
            // Codes 14 to 27 land here, as does any code outside 0 to 49.
            formationSlot22 = true;
        }

        // slots 0-4
        if ((awayTacticChoice >= 0 && awayTacticChoice <= 20) || awayTacticChoice == 49) {
            // The away block repeats the home block branch for branch, keyed on awayTacticChoice
            // instead of formationCode. A change to one mapping needs the same change in the
            // other, or the two sides read the same code differently.
            awaySlot0 = true;
            awaySlot1 = true;
            awaySlot3 = true;
            awaySlot4 = true;
        } else if (awayTacticChoice >= 21 && awayTacticChoice <= 34) {
            awaySlot0 = true;
            awaySlot1 = true;
            awaySlot2 = true;
            awaySlot3 = true;
            awaySlot4 = true;
        } else {
            awaySlot1 = true;
            awaySlot2 = true;
            awaySlot3 = true;
        }
        // slots 5-19
        if (awayTacticChoice == 49) {
            awaySlot11 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 35) {
            awaySlot5 = true;
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 36) {
            awaySlot5 = true;
            awaySlot11 = true;
            awaySlot17 = true;
            awaySlot13 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 37) {
            awaySlot5 = true;
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot13 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 38) {
            awaySlot5 = true;
            awaySlot16 = true;
            awaySlot7 = true;
            awaySlot18 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 39 || awayTacticChoice == 18) {
            awaySlot10 = true;
            awaySlot11 = true;
            awaySlot17 = true;
            awaySlot13 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 40) {
            awaySlot10 = true;
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 41 || awayTacticChoice == 20) {
            awaySlot10 = true;
            awaySlot16 = true;
            awaySlot7 = true;
            awaySlot18 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 14) {
            awaySlot15 = true;
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 15) {
            awaySlot15 = true;
            awaySlot11 = true;
            awaySlot17 = true;
            awaySlot13 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 16) {
            awaySlot15 = true;
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot13 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 17) {
            awaySlot10 = true;
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot13 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 19) {
            awaySlot10 = true;
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 42 || awayTacticChoice == 0 || awayTacticChoice == 21) {
            awaySlot10 = true;
            awaySlot11 = true;
            awaySlot13 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 43) {
            awaySlot16 = true;
            awaySlot6 = true;
            awaySlot8 = true;
            awaySlot18 = true;
        } else if (awayTacticChoice == 44 || awayTacticChoice == 2 || awayTacticChoice == 23) {
            awaySlot10 = true;
            awaySlot7 = true;
            awaySlot17 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 45) {
            awaySlot5 = true;
            awaySlot7 = true;
            awaySlot17 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 46) {
            awaySlot5 = true;
            awaySlot11 = true;
            awaySlot13 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 47 || awayTacticChoice == 5 || awayTacticChoice == 26) {
            awaySlot10 = true;
            awaySlot6 = true;
            awaySlot8 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 48 || awayTacticChoice == 6 || awayTacticChoice == 27) {
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot17 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 1 || awayTacticChoice == 22) {
            awaySlot15 = true;
            awaySlot6 = true;
            awaySlot8 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 3 || awayTacticChoice == 24) {
            awaySlot15 = true;
            awaySlot7 = true;
            awaySlot17 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 4 || awayTacticChoice == 25) {
            awaySlot15 = true;
            awaySlot11 = true;
            awaySlot13 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 7 || awayTacticChoice == 28) {
            awaySlot11 = true;
            awaySlot12 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 8 || awayTacticChoice == 29) {
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 9 || awayTacticChoice == 30) {
            awaySlot11 = true;
            awaySlot17 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 10 || awayTacticChoice == 31) {
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
        } else if (awayTacticChoice == 11 || awayTacticChoice == 32) {
            awaySlot6 = true;
            awaySlot12 = true;
            awaySlot8 = true;
        } else if (awayTacticChoice == 12 || awayTacticChoice == 33) {
            awaySlot16 = true;
            awaySlot12 = true;
            awaySlot18 = true;
        } else if (awayTacticChoice == 13 || awayTacticChoice == 34) {
            awaySlot16 = true;
            awaySlot7 = true;
            awaySlot18 = true;
        }
        // slots 20-24
        if (awayTacticChoice == 49) {
            awaySlot20 = true;
            awaySlot21 = true;
            awaySlot23 = true;
            awaySlot24 = true;
        } else if ((awayTacticChoice >= 0 && awayTacticChoice <= 6) || (awayTacticChoice >= 28 && awayTacticChoice <= 41)) {
            awaySlot21 = true;
            awaySlot23 = true;
        } else if ((awayTacticChoice >= 7 && awayTacticChoice <= 13) || (awayTacticChoice >= 42 && awayTacticChoice <= 48)) {
            awaySlot20 = true;
            awaySlot22 = true;
            awaySlot24 = true;
        } else {
            awaySlot22 = true;
        }
    }

    public int getMatchCount() {
        return this.attackRatingA;
    }

    /**
     * Returns awayDraws, the number of toggleActive calls that set the flag to false.
     */
    public int getIdleCount() {
        return this.awayDraws;
    }

    /**
     * Returns homeHasBall, the flag that toggleActive flips.
     */
    public boolean isActive() {
        return this.homeHasBall;
    }

    /**
     * The flip comes first because the branch below tests the new value of homeHasBall.
     */
    public void toggleActive() {
        this.homeHasBall = !this.homeHasBall;
        this.dirty = true;
        // ballPossessionTick is set to 13 here but is always overwritten below. It ends at 23
        // after a toggle to false and at 3 after a toggle to true, while homeTeamTotal and
        // awayTempo keep 13.
        this.ballPossessionTick = 13;
        this.homeTeamTotal = 13;
        this.awayTempo = 13;
        // eventCount rises on every toggle. With all counters starting at zero and no other
        // writes, it equals awayDraws plus activeCount.
        this.eventCount++;
        if (!this.homeHasBall) {
            // Turning off: awayDraws and awayGoals2 each count transitions from true to false.
            this.ballPossessionTick = 23;
            this.awayDraws++;
            this.awayGoals2++;
        } else {
            // Turning on: eventCounterB, activeCount and cornerCount each count transitions from
            // false to true.
            this.eventCounterB++;
            this.ballPossessionTick = 3;
            this.activeCount++;
            this.cornerCount++;
        }
    }

    /**
     * Replaces the count kept by toggleActive, so later toggles to true add to the given value.
     * There is no check on i, so a negative value is kept as given.
     */
    public void setStepCount(int i) {
        this.eventCounterB = i;
    }

    public int getScore() {
        return this.awayAttack;
    }

    public int getRestTicks() {
        return this.awayCards;
    }
}
