package com.bratatec.btmfootball.bethemanager2021;

/**
 * A TV contract as ScoutStore keeps it: its id, the division that offers it, the payment in each
 * of the five divisions and the payment for each of the fourteen final league positions.
 */
public class ScoringRates {
    private final int id;
    private final int divisionOffer;
    private final int[] divisionPayments;
    private final int[] positionPayments;

    public ScoringRates(int id, int divisionOffer, int division1, int division2, int division3,
                        int division4, int division5, int position1, int position2, int position3,
                        int position4, int position5, int position6, int position7, int position8,
                        int position9, int position10, int position11, int position12,
                        int position13, int position14) {
        this.id = id;
        this.divisionOffer = divisionOffer;
        this.divisionPayments = new int[]{division1, division2, division3, division4, division5};
        this.positionPayments = new int[]{position1, position2, position3, position4, position5,
                position6, position7, position8, position9, position10, position11, position12,
                position13, position14};
    }

    /**
     * The contract's id.
     */
    public int getId() { return id; }

    /**
     * The division that offers the contract, which a club of that division matches.
     */
    public int getDivisionOffer() { return divisionOffer; }

    int getDivisionPayment(int division) { return divisionPayments[division - 1]; }

    int getPositionPayment(int position) { return positionPayments[position - 1]; }
}
