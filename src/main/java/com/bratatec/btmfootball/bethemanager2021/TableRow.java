package com.bratatec.btmfootball.bethemanager2021;

/**
 * A row of the game info table: the season, the manager's name and nationality, and the managed
 * club's name and league name. Row 0 is the game being played.
 */
public class TableRow {
    private final int id;
    private final int season;
    private String managerName;
    private String nationality;
    private final String clubName;
    private final String leagueName;

    public TableRow(int id, int season, String managerName, String nationality, String clubName, String leagueName) {
        this.id = id;
        this.season = season;
        this.managerName = managerName;
        this.nationality = nationality;
        this.clubName = clubName;
        this.leagueName = leagueName;
    }

    public int getId() { return id; }
    public int getSeason() { return season; }
    public String getManagerName() { return managerName; }
    public String getNationality() { return nationality; }
    public String getTeamName() { return clubName; }
    public String getLeagueName() { return leagueName; }

    public void setManagerName(String managerName) { this.managerName = managerName; }
    public void setNationality(String nationality) { this.nationality = nationality; }
}
