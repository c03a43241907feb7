package com.bratatec.btmfootball.bethemanager2021;

/**
 * A save of SaveGameDatabase: its id, the managed club, its name and city, and the season.
 */
public class SquadEntry {
    private final int saveId;
    private final int teamId;
    private final String teamName;
    private final String city;
    private final int season;

    public SquadEntry(int saveId, int teamId, String teamName, String city, int season) {
        this.saveId = saveId;
        this.teamId = teamId;
        this.teamName = teamName;
        this.city = city;
        this.season = season;
    }

    /**
     * The save's id.
     */
    public int getShirtNumber() { return saveId; }

    public String getTeamName() { return teamName; }
    public int getSeason() { return season; }
}
