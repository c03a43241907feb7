package com.bratatec.btmfootball.bethemanager2021;

/**
 * A competition: a league of one division (1 to 5), or the cup (division 0).
 */
public class Competition {
    private final int id;
    private final String name;
    private final int division;

    public Competition(int id, String name, int division) {
        this.id = id;
        this.name = name;
        this.division = division;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public int getDivision() { return division; }
}
