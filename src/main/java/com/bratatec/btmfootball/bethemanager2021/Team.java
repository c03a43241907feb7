package com.bratatec.btmfootball.bethemanager2021;

/**
 * A stadium: its name and capacity. A club points at its stadium by id.
 */
public class Team {
    private final int id;
    private final String name;
    private final int capacity;

    public Team(int id, String name, int capacity) {
        this.id = id;
        this.name = name;
        this.capacity = capacity;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public int getCapacity() { return capacity; }
}
