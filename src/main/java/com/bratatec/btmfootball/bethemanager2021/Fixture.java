package com.bratatec.btmfootball.bethemanager2021;

/**
 * A league match: its id, round, the two clubs and their goals (-1 while unplayed).
 */
public class Fixture {
    private final int fixtureId;
    private final int round;
    private final int homeTeamId;
    private final int awayTeamId;
    private final int homeGoals;
    private final int awayGoals;

    public Fixture(int fixtureId, int round, int homeTeamId, int awayTeamId, int homeGoals, int awayGoals) {
        this.fixtureId = fixtureId;
        this.round = round;
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.homeGoals = homeGoals;
        this.awayGoals = awayGoals;
    }

    public int getFixtureId() { return fixtureId; }
    public int getRound() { return round; }
    public int getHomeTeamId() { return homeTeamId; }
    public int getAwayTeamId() { return awayTeamId; }
    public int getHomeGoals() { return homeGoals; }
    public int getAwayGoals() { return awayGoals; }

    private boolean played;

    /** Marks the fixture as played in this round (the match screen sets it before saving results). */
    public void setPlayed(boolean played) { this.played = played; }
    public boolean isPlayed() { return played; }
}
