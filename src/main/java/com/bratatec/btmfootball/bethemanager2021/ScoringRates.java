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

    public ScoringRates(int id, int divisionOffer, int[] divisionPayments, int[] positionPayments) {
        this.id = id;
        this.divisionOffer = divisionOffer;
        this.divisionPayments = divisionPayments;
        this.positionPayments = positionPayments;
    }

    /**
     * The contract's id.
     */
    public int getRate() { return id; }

    /**
     * The division that offers the contract, which a club of that division matches.
     */
    public int getStars() { return divisionOffer; }

    int getDivisionPayment(int division) { return divisionPayments[division - 1]; }

    int getPositionPayment(int position) { return positionPayments[position - 1]; }
}
