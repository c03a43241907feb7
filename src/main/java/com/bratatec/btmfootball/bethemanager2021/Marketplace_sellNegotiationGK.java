package com.bratatec.btmfootball.bethemanager2021;

import java.text.NumberFormat;

/**
 * Selling a goalkeeper: the negotiation of Marketplace_sellNegotiation, with the keeper's stats.
 */
public class Marketplace_sellNegotiationGK extends Marketplace_sellNegotiation {

    /**
     * The keeper's handling, reflexes and kicking.
     */
    @Override
    protected String stats() {
        NumberFormat nf = NumberFormat.getInstance();
        return getString(R.string.sell_stats_gk, nf.format(player.getHandling()),
                nf.format(player.getReflexes()), nf.format(player.getKicking()));
    }
}
