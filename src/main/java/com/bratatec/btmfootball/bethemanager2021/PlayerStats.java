package com.bratatec.btmfootball.bethemanager2021;

/**
 * A player's season at a club: appearances, goals, assists and the sum of his match ratings.
 */
public class PlayerStats {
    private final int playerId;
    private final int season;
    private final int teamId;
    private final int apps;
    private final int goals;
    private final int assists;
    private final int ratingTotal;

    public PlayerStats(int playerId, int season, int teamId, int apps, int goals, int assists, int ratingTotal) {
        this.playerId = playerId;
        this.season = season;
        this.teamId = teamId;
        this.apps = apps;
        this.goals = goals;
        this.assists = assists;
        this.ratingTotal = ratingTotal;
    }

    public int getSeason() { return season; }
    public int getTeamId() { return teamId; }
    public int getApps() { return apps; }
    public int getGoals() { return goals; }
    public int getAssists() { return assists; }
    public int getRatingTotal() { return ratingTotal; }
}
