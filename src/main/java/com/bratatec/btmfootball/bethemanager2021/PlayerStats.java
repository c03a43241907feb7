/*
 * Holds one player's statistics for a season at a club, built either from a full stored row or
 * from a shorter set of counts; after construction only appearances, goals and assists can change,
 * and only from within the package.
 */
package com.bratatec.btmfootball.bethemanager2021;

/**
 * A player's season at a club: appearances, goals, assists and the sum of his match ratings; the
 * row's id, his shirt number, the competition (1 the league) and his position index.
 */
public class PlayerStats {
    private final int id;
    private final int playerId;
    private final int season;
    private final int teamId;
    /**
     * apps, goals and assists are the only mutable fields; getApps and getGames both read apps,
     * and setGames writes it.
     */
    private int apps;
    private int goals;
    private int assists;
    /**
     * Kept as given: changing apps through setGames recomputes neither ratingTotal nor
     * averageRating, which are final.
     */
    private final int ratingTotal;
    private final int shirtNumber;
    private final int competition;
    private final int position;
    private final double averageRating;

    public PlayerStats(int playerId, int season, int teamId, int apps, int goals, int assists, int ratingTotal) {
        // Reorders the arguments into the full constructor's order and fills the rest: id, shirt
        // number and position 0, competition 1, average rating 0.0, so averageRating is not
        // derived from ratingTotal here.
        this(0, season, playerId, teamId, goals, assists, 0, 1, 0, apps, ratingTotal, 0.0);
    }

    public PlayerStats(int id, int season, int playerId, int teamId, int goals, int assists, int shirtNumber,
                       int competition, int position, int apps, int ratingTotal, double averageRating) {
        this.id = id;
        this.playerId = playerId;
        this.season = season;
        this.teamId = teamId;
        this.apps = apps;
        this.goals = goals;
        this.assists = assists;
        this.ratingTotal = ratingTotal;
        this.shirtNumber = shirtNumber;
        this.competition = competition;
        this.position = position;
        this.averageRating = averageRating;
    }

    public int getId() { return id; }
    public int getPlayerId() { return playerId; }
    public int getSeason() { return season; }
    public int getTeamId() { return teamId; }
    public int getApps() { return apps; }
    public int getGames() { return apps; }
    public int getGoals() { return goals; }
    public int getAssists() { return assists; }
    public int getRatingTotal() { return ratingTotal; }
    public int getShirtNumber() { return shirtNumber; }
    public int getCompetition() { return competition; }
    public int getPosition() { return position; }
    public double getAverageRating() { return averageRating; }
    void setGames(int apps) { this.apps = apps; }
    void setGoals(int goals) { this.goals = goals; }
    void setAssists(int assists) { this.assists = assists; }
}
