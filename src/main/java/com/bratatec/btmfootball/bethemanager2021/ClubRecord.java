/*
 * Value object for one manager's career as the save tables store it. Most figures are fixed at
 * construction, while board confidence and the win, draw and loss counts change through
 * package-private setters. getDescription and getBoardConfidenceStatus turn the stored numbers
 * into localized text.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

/**
 * A manager's career: the club he manages (0 while he has none), his name, nationality and stars,
 * the board's confidence in him (0 to 100), his results, titles, promotions and relegations, the
 * clubs he managed and the times he was fired, and his transfers (values in millions).
 */
public class ClubRecord {
    private final int teamId;
    private final String name;
    private final String nationality;
    private final int stars;
    /**
     * This field is not final, like the three result counts below, because the setters update them
     * after construction.
     */
    private int boardConfidence;
    private int wins;
    private int draws;
    private int losses;
    /**
     * Index 0 holds division 1 titles, up to index 4 for division 5. The getters read fixed
     * indexes, so the array always has five entries.
     */
    private final int[] divisionTitles;
    private final int cups;
    private final int promotions;
    private final int relegations;
    private final int teamsManaged;
    private final int timesFired;
    private final int playersBought;
    private final int playersSold;
    private final double valueBought;
    private final double valueSold;

    /**
     * The twenty-two arguments are positional, and the five title counts go in division order, 1
     * to 5.
     */
    public ClubRecord(int teamId, String name, String nationality, int stars, int boardConfidence,
                      int wins, int draws, int losses, int div1Titles, int div2Titles,
                      int div3Titles, int div4Titles, int div5Titles, int cups, int promotions,
                      int relegations, int teamsManaged, int timesFired, int playersBought,
                      int playersSold, double valueBought, double valueSold) {
        this.teamId = teamId;
        this.name = name;
        this.nationality = nationality;
        this.stars = stars;
        this.boardConfidence = boardConfidence;
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.divisionTitles = new int[]{div1Titles, div2Titles, div3Titles, div4Titles, div5Titles};
        this.cups = cups;
        this.promotions = promotions;
        this.relegations = relegations;
        this.teamsManaged = teamsManaged;
        this.timesFired = timesFired;
        this.playersBought = playersBought;
        this.playersSold = playersSold;
        this.valueBought = valueBought;
        this.valueSold = valueSold;
    }

    public int getTeamId() { return teamId; }
    public String getName() { return name; }
    public String getNationality() { return nationality; }
    public int getStars() { return stars; }
    public int getBoardConfidence() { return boardConfidence; }
    public int getWins() { return wins; }
    public int getDraws() { return draws; }
    public int getLosses() { return losses; }
    public int getDiv1Titles() { return divisionTitles[0]; }
    public int getDiv2Titles() { return divisionTitles[1]; }
    public int getDiv3Titles() { return divisionTitles[2]; }
    public int getDiv4Titles() { return divisionTitles[3]; }
    public int getDiv5Titles() { return divisionTitles[4]; }
    public int getCups() { return cups; }
    public int getPromotions() { return promotions; }
    public int getRelegations() { return relegations; }
    public int getTeamsManaged() { return teamsManaged; }
    public int getTimesFired() { return timesFired; }
    public int getPlayersBought() { return playersBought; }
    public int getPlayersSold() { return playersSold; }
    public double getValueBought() { return valueBought; }
    public double getValueSold() { return valueSold; }
    /** The board's confidence, which the match results move. */
    public int getConfidence() { return boardConfidence; }
    /**
     * Stores the value as given, in the same field that getBoardConfidence and getConfidence read.
     * Keeping it within 0 to 100 is left to the caller.
     */
    void setConfidence(int morale) { this.boardConfidence = morale; }
    void setWins(int wins) { this.wins = wins; }
    void setDraws(int draws) { this.draws = draws; }
    void setLosses(int losses) { this.losses = losses; }

    /**
     * One line on the manager: his stars and how many matches he has led.
     */
    public String getDescription(Context context) {
        // The match count is the sum of the three result counts. For example, 3 stars with 10
        // wins, 5 draws and 2 losses fills the string with 3 and 17.
        return context.getString(R.string.manager_description, stars, wins + draws + losses);
    }

    /**
     * The board's view of him: secure from 70, stable from 40, under pressure below.
     */
    public String getBoardConfidenceStatus(Context context) {
        // Both bounds are inclusive: 70 reads secure, 69 and 40 read stable, and 39 or lower reads
        // under pressure.
        if (boardConfidence >= 70) {
            return context.getString(R.string.board_secure);
        } else if (boardConfidence >= 40) {
            return context.getString(R.string.board_stable);
        }
        return context.getString(R.string.board_pressure);
    }
}
