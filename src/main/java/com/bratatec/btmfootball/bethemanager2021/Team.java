package com.bratatec.btmfootball.bethemanager2021;

/**
 * A stadium: its name, capacity and city, its comfort level, its maintenance cost a season, and
 * the attendance figures of the seasons played there. A club points at its stadium by id.
 */
public class Team {
    private final int id;
    private final String name;
    private final int capacity;
    private final String city;
    private final int level;
    private final int maintenance;
    private final int averageAttendance;
    private final int recordAverageAttendance;
    private final int lowestAttendance;

    public Team(int id, String name, int capacity, String city, int level, int maintenance,
                int averageAttendance, int recordAverageAttendance, int lowestAttendance) {
        this.id = id;
        this.name = name;
        this.capacity = capacity;
        this.city = city;
        this.level = level;
        this.maintenance = maintenance;
        this.averageAttendance = averageAttendance;
        this.recordAverageAttendance = recordAverageAttendance;
        this.lowestAttendance = lowestAttendance;
    }

    public int getId() { return id; }
    public String getName() { return name; }

    /**
     * The stadium's city.
     */
    public String getNationality() { return city; }

    /**
     * The capacity.
     */
    public int getBaseValue() { return capacity; }

    /**
     * The comfort level: 1 to 4, or above for a fully upgraded stadium.
     */
    public int getTier() { return level; }

    /**
     * The maintenance cost a season.
     */
    public int getMarketValue() { return maintenance; }

    /**
     * The average attendance of the season.
     */
    public int getAverageScore() { return averageAttendance; }

    /**
     * The average attendance as a percentage of the capacity.
     */
    public double getRatingPercent() {
        return capacity == 0 ? 0 : averageAttendance * 100.0 / capacity;
    }

    /**
     * The best season average attendance.
     */
    public int getBestAverage() { return recordAverageAttendance; }

    /**
     * The lowest attendance of a match, 0 before any match.
     */
    public int getFitness() { return lowestAttendance; }
}
