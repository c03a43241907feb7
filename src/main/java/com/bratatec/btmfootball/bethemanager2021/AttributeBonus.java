/*
 * Immutable value holder for one stadium sponsor contract: the constructor takes ten positional
 * ints, and each getter returns one of them unchanged, with no lookup or arithmetic.
 */
package com.bratatec.btmfootball.bethemanager2021;

/**
 * A stadium sponsor contract as ContractStore keeps it: a base payment, a bonus per goal and per
 * victory, the payment in each division, and the division that offers it.
 */
public class AttributeBonus {
    private final int id;
    private final int base;
    private final int goal;
    private final int victory;
    /**
     * There is one payment per division, 1 to 5. Nothing maps a division number to its field, so
     * callers choose among getAmountDivision1 to getAmountDivision5 themselves.
     */
    private final int division1;
    private final int division2;
    private final int division3;
    private final int division4;
    private final int division5;
    private final int divisionOffer;

    /**
     * All ten arguments are ints taken by position, so swapping two of them still compiles and
     * only shows up as a wrong value from the matching getter.
     */
    public AttributeBonus(int id, int base, int goal, int victory, int division1, int division2,
                          int division3, int division4, int division5, int divisionOffer) {
        this.id = id;
        this.base = base;
        this.goal = goal;
        this.victory = victory;
        this.division1 = division1;
        this.division2 = division2;
        this.division3 = division3;
        this.division4 = division4;
        this.division5 = division5;
        this.divisionOffer = divisionOffer;
    }

    public int getId() { return id; }
    public int getBaseAmount() { return base; }
    public int getPerGoalAmount() { return goal; }
    public int getWinAmount() { return victory; }
    public int getAmountDivision1() { return division1; }
    public int getAmountDivision2() { return division2; }
    public int getAmountDivision3() { return division3; }
    public int getAmountDivision4() { return division4; }
    public int getAmountDivision5() { return division5; }
    public int getDivisionOffer() { return divisionOffer; }
}
