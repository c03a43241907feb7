package com.bratatec.btmfootball.bethemanager2021;

/**
 * A club's kept finance totals of one season (TeamDatabase.loadSeasonSummary), in the order of
 * TeamDatabase.SEASON_FINANCE_COLUMNS.
 */
public class FinanceSummary {
    private final int[] totals;

    FinanceSummary(int[] totals) {
        this.totals = totals;
    }

    /** The club's own sales of the season (shirts, food, programmes). */
    public int getMerchSeason() { return totals[0]; }
    /** The TV contract's payments of the season's rounds. */
    public int getTvSeason() { return totals[1]; }
    /** The TV contract's payment for the final league position. */
    public int getTvSeasonAlt() { return totals[2]; }
    /** What the deals paid as their base. */
    public int getSponsorSeason() { return totals[3]; }
    /** What the deals paid for goals and wins. */
    public int getSponsorSeasonAlt() { return totals[4]; }
    /** The season's ticket sales. */
    public int getTicketsSeason() { return totals[5]; }
    /** The fees of the players sold. */
    public int getPlayersSoldSeason() { return totals[6]; }
    /** The money put into the club from outside. */
    public int getInjectionSeason() { return totals[7]; }
    /** The prize money won. */
    public int getPrizesSeason() { return totals[8]; }
    /** The wages paid. */
    public int getWagesSeason() { return totals[9]; }
    /** The fees of the players bought. */
    public int getPlayerBoughtSeason() { return totals[10]; }
    /** The stadium's match costs. */
    public int getMaintenanceSeason() { return totals[11]; }
    /** The other costs (stadium works). */
    public int getUpgradesSeason() { return totals[12]; }
}
