package com.bratatec.btmfootball.bethemanager2021;

/**
 * A transfer offer for a player as TransferCentreDbHelper keeps it per save: the selling and the
 * buying club, the value offered and the value asked, whether it was rejected, and the salary
 * signed.
 */
public class PlayerValuation {
    private final int playerId;
    private final int sellerTeamId;
    private final int offerValue;
    private final int buyerTeamId;
    private final int isRejected;
    private final int valueAsked;
    private final int salarySigned;

    public PlayerValuation(int playerId, int sellerTeamId, int offerValue, int buyerTeamId,
                           int isRejected, int valueAsked, int salarySigned) {
        this.playerId = playerId;
        this.sellerTeamId = sellerTeamId;
        this.offerValue = offerValue;
        this.buyerTeamId = buyerTeamId;
        this.isRejected = isRejected;
        this.valueAsked = valueAsked;
        this.salarySigned = salarySigned;
    }

    public int getPlayerId() { return playerId; }
    public int getSellerTeamId() { return sellerTeamId; }
    public int getOfferValue() { return offerValue; }
    public int getBuyerTeamId() { return buyerTeamId; }
    public int getIsRejected() { return isRejected; }
    public int getValueAsked() { return valueAsked; }
    public int getSalarySigned() { return salarySigned; }

    /** The asking price: the least the selling club takes. */
    public int getMinimumValue() { return valueAsked; }

    /** The value offered, the figure a rival bid is drawn around. */
    public int getBaseValue() { return offerValue; }
}
