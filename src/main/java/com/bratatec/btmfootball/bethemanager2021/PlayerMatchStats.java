package com.bratatec.btmfootball.bethemanager2021;

/**
 * A cup tie as RoundStore keeps it: the two clubs, the season it is drawn in, the result (99
 * while unplayed, 1 when the home club went through, 2 when the away club did) and the round,
 * the league round it is played in (2, 4, 8, 12, 16, 20, then 26 for the final).
 */
public class PlayerMatchStats {
    private final int homeTeamId;
    private final int awayTeamId;
    private final int season;
    private final int result;
    private final int round;

    public PlayerMatchStats(int homeTeamId, int awayTeamId, int season, int result, int round) {
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.season = season;
        this.result = result;
        this.round = round;
    }

    public int getHomeTeamId() { return homeTeamId; }
    public int getAwayTeamId() { return awayTeamId; }
    public int getSeason() { return season; }
    public int getResult() { return result; }
    public int getRound() { return round; }

    /** Whether the tie has been played (its result is no longer 99). */
    public boolean isPlayed() { return result != 99; }
}
