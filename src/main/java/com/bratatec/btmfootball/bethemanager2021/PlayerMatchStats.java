package com.bratatec.btmfootball.bethemanager2021;

/**
 * A cup tie as RoundStore keeps it: the two clubs, the round, the result (99 while unplayed, 1
 * when the home club went through, 2 when the away club did) and the competition.
 */
public class PlayerMatchStats {
    private final int homeTeamId;
    private final int awayTeamId;
    private final int round;
    private final int result;
    private final int competition;

    public PlayerMatchStats(int homeTeamId, int awayTeamId, int round, int result, int competition) {
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.round = round;
        this.result = result;
        this.competition = competition;
    }

    public int getHomeTeamId() { return homeTeamId; }
    public int getAwayTeamId() { return awayTeamId; }
    public int getRound() { return round; }
    public int getResult() { return result; }
    public int getCompetition() { return competition; }
}
