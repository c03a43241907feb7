package com.bratatec.btmfootball.bethemanager2021;

/**
 * A contract of SponsorContractDatabase: type 1 a sponsor contract, type 0 another contract, with
 * its base payment, bonus per goal and per victory, and the division that offers it.
 */
public class AttributeRecord {
    private final int idContract;
    private final int type;
    private final int base;
    private final int goal;
    private final int victory;
    private final int divisionOffer;

    public AttributeRecord(int idContract, int type, int base, int goal, int victory, int divisionOffer) {
        this.idContract = idContract;
        this.type = type;
        this.base = base;
        this.goal = goal;
        this.victory = victory;
        this.divisionOffer = divisionOffer;
    }

    public int getId() { return idContract; }
    public int getType() { return type; }
    public int getBaseAmount() { return base; }
    public int getPerGoalAmount() { return goal; }
    public int getWinAmount() { return victory; }
    public int getDivisionOffer() { return divisionOffer; }
}
