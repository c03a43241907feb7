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
    public String getCity() { return city; }

    /**
     * The capacity.
     */
    public int getCapacity() { return capacity; }

    /**
     * The comfort level: 1 to 4, or above for a fully upgraded stadium.
     */
    public int getTier() { return level; }

    /**
     * The maintenance cost a season.
     */
    public int getMaintenance() { return maintenance; }

    /**
     * The average attendance of the season.
     */
    public int getAverageAttendance() { return averageAttendance; }

    /**
     * The average attendance as a percentage of the capacity.
     */
    public double getRatingPercent() {
        return capacity == 0 ? 0 : averageAttendance * 100.0 / capacity;
    }

    /**
     * The best season average attendance.
     */
    public int getRecordAverageAttendance() { return recordAverageAttendance; }

    /**
     * The lowest attendance of a match, 0 before any match.
     */
    public int getLowestAttendance() { return lowestAttendance; }

    private int place;
    private int division;
    private int points;
    private int standing;
    private int titles;
    private int cash;
    private int ticketRevenue;
    private int sponsorRevenue;
    private int prizeRevenue;
    private int merchandiseRevenue;
    private int wageCosts;
    private int operatingCosts;
    private int transferSpend;
    private int transferIncome;

    /**
     * A club's season as the end-of-season summary reads it (TeamDatabase.getTeamInfo): its place
     * in its table, division, points, place among all clubs at the start of the season, division
     * titles, cash, the season's incomes and costs and its transfer fees paid (as a cost) and
     * received.
     */
    public Team(int id, String name, int place, int division, int points, int standing, int titles,
                int cash, int ticketRevenue, int sponsorRevenue, int prizeRevenue,
                int merchandiseRevenue, int wageCosts, int operatingCosts, int transferSpend,
                int transferIncome) {
        this(id, name, 0, null, 0, 0, 0, 0, 0);
        this.place = place;
        this.division = division;
        this.points = points;
        this.standing = standing;
        this.titles = titles;
        this.cash = cash;
        this.ticketRevenue = ticketRevenue;
        this.sponsorRevenue = sponsorRevenue;
        this.prizeRevenue = prizeRevenue;
        this.merchandiseRevenue = merchandiseRevenue;
        this.wageCosts = wageCosts;
        this.operatingCosts = operatingCosts;
        this.transferSpend = transferSpend;
        this.transferIncome = transferIncome;
    }

    /** The club's place in its division's table (the summary's name is swapped). */
    public int getDivision() { return place; }
    /** The club's division, 1 to 5 (the summary's name is swapped). */
    public int getPosition() { return division; }
    public int getPoints() { return points; }
    /** The club's place among all 70 clubs at the start of the season. */
    public int getStanding() { return standing; }
    /** The division titles the club has won, this one included. */
    public int getFinalPosition() { return titles; }
    public int getCash() { return cash; }
    public int getTicketRevenue() { return ticketRevenue; }
    public int getSponsorRevenue() { return sponsorRevenue; }
    /** The season's bonus income (prizes). */
    public int getPrizeRevenue() { return prizeRevenue; }
    /** The season's TV income. */
    public int getMerchandiseRevenue() { return merchandiseRevenue; }
    public int getWageCosts() { return wageCosts; }
    /** The season's stadium costs. */
    public int getOperatingCosts() { return operatingCosts; }
    /** The fees paid in the season, as a cost (negative). */
    public int getTransferSpend() { return -transferSpend; }
    public int getTransferIncome() { return transferIncome; }

    /**
     * The club's weekly wages, as a cost (negative): its players' salaries in TeamDatabase.
     */
    public int getWeeklyWages(android.content.Context context) {
        TeamDatabase tdb = new TeamDatabase(context);
        int wages = tdb.getWageBill(id);
        tdb.close();
        return -wages;
    }
}
