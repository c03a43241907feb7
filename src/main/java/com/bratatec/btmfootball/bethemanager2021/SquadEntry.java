package com.bratatec.btmfootball.bethemanager2021;

/**
 * A save of SaveGameDatabase: its id, the managed club's name and the season.
 */
public class SquadEntry {
    private final int saveId;
    private final String teamName;
    private final int season;

    public SquadEntry(int saveId, String teamName, int season) {
        this.saveId = saveId;
        this.teamName = teamName;
        this.season = season;
    }

    /**
     * The save's id.
     */
    public int getSaveId() { return saveId; }

    public String getTeamName() { return teamName; }
    public int getSeason() { return season; }
}
