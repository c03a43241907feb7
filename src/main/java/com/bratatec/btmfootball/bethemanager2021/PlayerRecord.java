package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

/**
 * A club's row of the teams table in TeamDatabase: its identity, finances, colours, staff levels,
 * tactics and season record (the sixty values of insertTeam), then what the new-game screens set
 * on it: league name, squad tier, the level and contract length of each of the seven positions,
 * status, budget and wage shares, the titles it won in each division, and its revenue of the
 * season.
 */
public class PlayerRecord {
    private int id;
    private String name;
    private String abbreviation;
    private int division;
    private int leaguePosition;
    private int stadiumId;
    private int reputation;
    private int budget;
    private int cash;
    private int salaryBudget;
    private String shirtColor;
    private String shortsColor;
    private String socksColor;
    private String awayShirtColor;
    private String awayShortsColor;
    private int badgeId;
    private int rivalId;
    private int fansCount;
    private String city;
    private String managerName;
    int trainingLevel;
    private int youthLevel;
    private int medicalLevel;
    private int ticketPrice;
    private int seasonTicketPrice;
    private int sponsorId;
    private int sponsorValue;
    private int tvRights;
    private int merchandising;
    private int attackTactic;
    private int defenseTactic;
    private int formation;
    private int pressing;
    private int tempo;
    private int passingStyle;
    private int width;
    private int morale;
    private int chemistry;
    private int points;
    private int goalsFor;
    private int wins;
    private int draws;
    private int losses;
    private int goalsAgainst;
    private int cupRound;
    private int europeRound;
    private int titles;
    private int cups;
    private int europeTitles;
    private int superCups;
    private int promotions;
    private int transferBudget;
    private int transferSpent;
    private int academyRating;
    private int scoutingLevel;
    private int facilitiesLevel;
    private int lastPosition;
    private int lastDivision;
    private int previousPosition;
    private int previousDivision;
    private String leagueName;
    private int squadTier;
    private int pos0Rating;
    private int pos1Rating;
    private int pos2Rating;
    private int pos3Rating;
    private int pos4Rating;
    private int pos5Rating;
    private int pos6Rating;
    private int pos0Contract;
    private int pos1Contract;
    private int pos2Contract;
    private int pos3Contract;
    private int pos4Contract;
    private int pos5Contract;
    private int pos6Contract;
    private int status;
    private double budgetShare;
    private double wageShare;
    private int div1Count;
    private int div2Count;
    private int div3Count;
    private int div4Count;
    private int div5Count;
    private int seasonRevenue;

    public PlayerRecord(int id, String name, String abbreviation, int division,
                        int leaguePosition, int stadiumId, int reputation, int budget,
                        int cash, int salaryBudget, String shirtColor, String shortsColor,
                        String socksColor, String awayShirtColor, String awayShortsColor, int badgeId,
                        int rivalId, int fansCount, String city, String managerName,
                        int trainingLevel, int youthLevel, int medicalLevel, int ticketPrice,
                        int seasonTicketPrice, int sponsorId, int sponsorValue, int tvRights,
                        int merchandising, int attackTactic, int defenseTactic, int formation,
                        int pressing, int tempo, int passingStyle, int width,
                        int morale, int chemistry, int points, int goalsFor,
                        int wins, int draws, int losses, int goalsAgainst,
                        int cupRound, int europeRound, int titles, int cups,
                        int europeTitles, int superCups, int promotions, int transferBudget,
                        int transferSpent, int academyRating, int scoutingLevel, int facilitiesLevel,
                        int lastPosition, int lastDivision, int previousPosition, int previousDivision) {
        this.id = id;
        this.name = name;
        this.abbreviation = abbreviation;
        this.division = division;
        this.leaguePosition = leaguePosition;
        this.stadiumId = stadiumId;
        this.reputation = reputation;
        this.budget = budget;
        this.cash = cash;
        this.salaryBudget = salaryBudget;
        this.shirtColor = shirtColor;
        this.shortsColor = shortsColor;
        this.socksColor = socksColor;
        this.awayShirtColor = awayShirtColor;
        this.awayShortsColor = awayShortsColor;
        this.badgeId = badgeId;
        this.rivalId = rivalId;
        this.fansCount = fansCount;
        this.city = city;
        this.managerName = managerName;
        this.trainingLevel = trainingLevel;
        this.youthLevel = youthLevel;
        this.medicalLevel = medicalLevel;
        this.ticketPrice = ticketPrice;
        this.seasonTicketPrice = seasonTicketPrice;
        this.sponsorId = sponsorId;
        this.sponsorValue = sponsorValue;
        this.tvRights = tvRights;
        this.merchandising = merchandising;
        this.attackTactic = attackTactic;
        this.defenseTactic = defenseTactic;
        this.formation = formation;
        this.pressing = pressing;
        this.tempo = tempo;
        this.passingStyle = passingStyle;
        this.width = width;
        this.morale = morale;
        this.chemistry = chemistry;
        this.points = points;
        this.goalsFor = goalsFor;
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.goalsAgainst = goalsAgainst;
        this.cupRound = cupRound;
        this.europeRound = europeRound;
        this.titles = titles;
        this.cups = cups;
        this.europeTitles = europeTitles;
        this.superCups = superCups;
        this.promotions = promotions;
        this.transferBudget = transferBudget;
        this.transferSpent = transferSpent;
        this.academyRating = academyRating;
        this.scoutingLevel = scoutingLevel;
        this.facilitiesLevel = facilitiesLevel;
        this.lastPosition = lastPosition;
        this.lastDivision = lastDivision;
        this.previousPosition = previousPosition;
        this.previousDivision = previousDivision;
    }

    /** Whether the club is still in the cup: true until it loses a tie. */
    private boolean cupQualified = true;

    /** Marks the club as still in the cup, or knocked out of it. */
    void setCupQualified(boolean cupQualified) { this.cupQualified = cupQualified; }

    /** Whether the club is still in the cup. */
    boolean isCupQualified() { return cupQualified; }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAbbreviation() { return abbreviation; }
    public int getDivision() { return division; }
    public int getLeaguePosition() { return leaguePosition; }
    public int getStadiumId() { return stadiumId; }
    public int getReputation() { return reputation; }
    public int getBudget() { return budget; }
    /** The club's money: its cash, under the name the round's code calls it by. */
    public int getBalance() { return cash; }
    public int getCash() { return cash; }
    public int getSalaryBudget() { return salaryBudget; }
    public String getShirtColor() { return shirtColor; }
    public String getShortsColor() { return shortsColor; }
    public String getSocksColor() { return socksColor; }
    public String getAwayShirtColor() { return awayShirtColor; }
    public String getAwayShortsColor() { return awayShortsColor; }
    public int getBadgeId() { return badgeId; }
    public int getRivalId() { return rivalId; }
    public int getFansCount() { return fansCount; }
    public String getCity() { return city; }
    public String getManagerName() { return managerName; }
    public int getYouthLevel() { return youthLevel; }
    public int getMedicalLevel() { return medicalLevel; }
    public int getTicketPrice() { return ticketPrice; }
    public int getSeasonTicketPrice() { return seasonTicketPrice; }
    public int getSponsorId() { return sponsorId; }
    public int getSponsorValue() { return sponsorValue; }
    public int getTvRights() { return tvRights; }
    public int getMerchandising() { return merchandising; }
    public int getAttackTactic() { return attackTactic; }
    public int getDefenseTactic() { return defenseTactic; }
    public int getFormation() { return formation; }
    public int getPressing() { return pressing; }
    public int getTempo() { return tempo; }
    public int getPassingStyle() { return passingStyle; }
    public int getWidth() { return width; }
    public int getMorale() { return morale; }
    public int getChemistry() { return chemistry; }
    public int getPoints() { return points; }
    public int getGoalsFor() { return goalsFor; }
    public int getWins() { return wins; }
    public int getDraws() { return draws; }
    public int getLosses() { return losses; }
    public int getGoalsAgainst() { return goalsAgainst; }
    public int getCupRound() { return cupRound; }
    public int getEuropeRound() { return europeRound; }
    public int getTitles() { return titles; }
    public int getCups() { return cups; }
    public int getEuropeTitles() { return europeTitles; }
    public int getSuperCups() { return superCups; }
    public int getPromotions() { return promotions; }
    public int getTransferBudget() { return transferBudget; }
    public int getTransferSpent() { return transferSpent; }
    public int getAcademyRating() { return academyRating; }
    public int getScoutingLevel() { return scoutingLevel; }
    public int getFacilitiesLevel() { return facilitiesLevel; }
    public int getLastPosition() { return lastPosition; }
    public int getLastDivision() { return lastDivision; }
    public int getPreviousPosition() { return previousPosition; }
    public int getPreviousDivision() { return previousDivision; }
    public String getLeagueName() { return leagueName; }
    public int getSquadTier() { return squadTier; }
    public int getPos0Rating() { return pos0Rating; }
    public int getPos1Rating() { return pos1Rating; }
    public int getPos2Rating() { return pos2Rating; }
    public int getPos3Rating() { return pos3Rating; }
    public int getPos4Rating() { return pos4Rating; }
    public int getPos5Rating() { return pos5Rating; }
    public int getPos6Rating() { return pos6Rating; }
    public int getPos0Contract() { return pos0Contract; }
    public int getPos1Contract() { return pos1Contract; }
    public int getPos2Contract() { return pos2Contract; }
    public int getPos3Contract() { return pos3Contract; }
    public int getPos4Contract() { return pos4Contract; }
    public int getPos5Contract() { return pos5Contract; }
    public int getPos6Contract() { return pos6Contract; }
    public int getStatus() { return status; }
    public double getBudgetShare() { return budgetShare; }
    public double getWageShare() { return wageShare; }
    public int getDiv1Count() { return div1Count; }
    public int getDiv2Count() { return div2Count; }
    public int getDiv3Count() { return div3Count; }
    public int getDiv4Count() { return div4Count; }
    public int getDiv5Count() { return div5Count; }
    public int getSeasonRevenue() { return seasonRevenue; }
    void setCash(int cash) { this.cash = cash; }
    void setLeagueName(String leagueName) { this.leagueName = leagueName; }
    void setSquadTier(int squadTier) { this.squadTier = squadTier; }
    void setPos0Rating(int pos0Rating) { this.pos0Rating = pos0Rating; }
    void setPos1Rating(int pos1Rating) { this.pos1Rating = pos1Rating; }
    void setPos2Rating(int pos2Rating) { this.pos2Rating = pos2Rating; }
    void setPos3Rating(int pos3Rating) { this.pos3Rating = pos3Rating; }
    void setPos4Rating(int pos4Rating) { this.pos4Rating = pos4Rating; }
    void setPos5Rating(int pos5Rating) { this.pos5Rating = pos5Rating; }
    void setPos6Rating(int pos6Rating) { this.pos6Rating = pos6Rating; }
    void setPos0Contract(int pos0Contract) { this.pos0Contract = pos0Contract; }
    void setPos1Contract(int pos1Contract) { this.pos1Contract = pos1Contract; }
    void setPos2Contract(int pos2Contract) { this.pos2Contract = pos2Contract; }
    void setPos3Contract(int pos3Contract) { this.pos3Contract = pos3Contract; }
    void setPos4Contract(int pos4Contract) { this.pos4Contract = pos4Contract; }
    void setPos5Contract(int pos5Contract) { this.pos5Contract = pos5Contract; }
    void setPos6Contract(int pos6Contract) { this.pos6Contract = pos6Contract; }
    void setStatus(int status) { this.status = status; }
    void setBudgetShare(double budgetShare) { this.budgetShare = budgetShare; }
    void setWageShare(double wageShare) { this.wageShare = wageShare; }
    void setDiv1Count(int div1Count) { this.div1Count = div1Count; }
    void setDiv2Count(int div2Count) { this.div2Count = div2Count; }
    void setDiv3Count(int div3Count) { this.div3Count = div3Count; }
    void setDiv4Count(int div4Count) { this.div4Count = div4Count; }
    void setDiv5Count(int div5Count) { this.div5Count = div5Count; }
    void setSeasonRevenue(int seasonRevenue) { this.seasonRevenue = seasonRevenue; }

    /** The finance columns of the teams table, in the order of TeamDatabase.FINANCE_COLUMNS. */
    private final int[] finance = new int[TeamDatabase.FINANCE_COLUMNS.length];
    /** The club's deals (sponsors table): TV, stadium, other contract, first and second sponsor. */
    private final int[] deals = new int[5];

    /** The club's training levels, in the order of TeamDatabase.TRAINING_COLUMNS; 3 until set. */
    private final int[] training = {3, 3, 3, 3, 3, 3, 3};

    /** The club's training level of a skill (an index of TeamDatabase.TRAINING_COLUMNS). */
    int getTraining(int skill) { return training[skill]; }
    /** Sets the club's training level of a skill. */
    void setTraining(int skill, int level) { training[skill] = level; }
    int getFinance(int index) { return finance[index]; }
    void setFinance(int index, int value) { finance[index] = value; }
    void setDeal(int index, int dealId) { deals[index] = dealId; }

    /** The club's id, as the match screens call it. */
    public int getTeamId() { return id; }
    public int getTvDealId() { return deals[0]; }
    public int getMainSponsorId() { return deals[1]; }
    public int getKitDealId() { return deals[2]; }
    public int getFirstAdBoardId() { return deals[3]; }
    public int getSecondAdBoardId() { return deals[4]; }
    public int getSeasonTicketIncome() { return finance[0]; }
    public int getSeasonSponsorIncome() { return finance[1]; }
    public int getSeasonBonusIncome() { return finance[2]; }
    public int getTvIncome() { return finance[3]; }
    public int getSeasonMerchandiseIncome() { return finance[4]; }
    public int getSeasonSalaries() { return finance[5]; }
    public int getLastTicketIncome() { return finance[6]; }
    public int getLastSponsorIncome() { return finance[7]; }
    public int getLastBonusIncome() { return finance[8]; }
    public int getMatchExtraIncome() { return finance[9]; }
    public int getLastMerchandiseIncome() { return finance[10]; }
    public int getLastTvIncome() { return finance[11]; }
    public int getMatchSalaries() { return finance[12]; }
    public int getMatchOtherExpenses() { return finance[13]; }
    public int getFirstAdBoardIncome() { return finance[14]; }
    public int getSecondAdBoardIncome() { return finance[15]; }
    public int getKitDealIncome() { return finance[16]; }
    public int getMainSponsorIncome() { return finance[17]; }
    void setSeasonTicketIncome(int value) { finance[0] = value; }
    void setSeasonSponsorIncome(int value) { finance[1] = value; }
    void setSeasonBonusIncome(int value) { finance[2] = value; }
    void setTvIncome(int value) { finance[3] = value; }
    void setSeasonMerchandiseIncome(int value) { finance[4] = value; }
    void setSeasonSalaries(int value) { finance[5] = value; }
    void setLastTicketIncome(int value) { finance[6] = value; }
    void setLastSponsorIncome(int value) { finance[7] = value; }
    void setLastBonusIncome(int value) { finance[8] = value; }
    void setMatchExtraIncome(int value) { finance[9] = value; }
    void setLastMerchandiseIncome(int value) { finance[10] = value; }
    void setLastTvIncome(int value) { finance[11] = value; }
    void setMatchSalaries(int value) { finance[12] = value; }
    void setMatchOtherExpenses(int value) { finance[13] = value; }
    void setFirstAdBoardIncome(int value) { finance[14] = value; }
    void setSecondAdBoardIncome(int value) { finance[15] = value; }
    void setKitDealIncome(int value) { finance[16] = value; }
    void setMainSponsorIncome(int value) { finance[17] = value; }
    /** The season's TV payment for the final league position. */
    public int getSeasonTvPositionIncome() { return finance[18]; }
    /** The season's money put into the club from outside. */
    public int getSeasonExtraIncome() { return finance[19]; }
    /** The season's prize money. */
    public int getSeasonPrizeIncome() { return finance[20]; }
    /** The season's fees of players sold. */
    public int getSeasonSalesIncome() { return finance[21]; }
    /** The season's other costs (stadium works). */
    public int getSeasonOtherExpenses() { return finance[22]; }

    /**
     * The last match's income: tickets, deals and their bonuses, TV, the club's own sales and
     * money put in.
     */
    public int getMatchIncomeTotal() {
        return getLastTicketIncome() + getLastSponsorIncome() + getLastBonusIncome()
                + getLastTvIncome() + getLastMerchandiseIncome() + getMatchExtraIncome();
    }

    /**
     * The season's income: tickets, deals and their bonuses, TV (rounds and final position), the
     * club's own sales, players sold, money put in and prizes.
     */
    public int getSeasonIncomeTotal() {
        return getSeasonTicketIncome() + getSeasonSponsorIncome() + getSeasonBonusIncome()
                + getTvIncome() + getSeasonTvPositionIncome() + getSeasonMerchandiseIncome()
                + getSeasonSalesIncome() + getSeasonExtraIncome() + getSeasonPrizeIncome();
    }
    /** Sets the club's cash (its money), under the name the round's code calls it by. */
    void setBalance(int cash) { this.cash = cash; }
    void setPoints(int points) { this.points = points; }
    void setWins(int wins) { this.wins = wins; }
    void setDraws(int draws) { this.draws = draws; }
    void setLosses(int losses) { this.losses = losses; }
    void setGoalsFor(int goalsFor) { this.goalsFor = goalsFor; }
    void setGoalsAgainst(int goalsAgainst) { this.goalsAgainst = goalsAgainst; }
    /** The club's place in its division's table. */
    void setLeaguePosition(int position) { this.leaguePosition = position; }

    /**
     * The club's income of a match besides tickets and deals (shirts, food, programmes): 1,000 a
     * point of the defending of its three best defenders, raised by its marketing commission and by 3% a
     * season played before this one (GameState's season number, 1 for the first).
     */
    int calculateMerchandiseIncome(int bestThreeDefending, int season, double commission) {
        return (int) Math.round(bestThreeDefending * 1000.0 * (1.0 + commission) * (1.0 + 0.03 * (season - 1)));
    }

    /**
     * The club's weekly balance: sponsor, TV and merchandising income over a 52-week season, less
     * the weekly wages of its players in TeamDatabase. It is negative when wages outweigh income.
     */
    public int getValue(Context context) {
        TeamDatabase tdb = new TeamDatabase(context);
        int wages = tdb.getWageBill(id);
        tdb.close();
        return (sponsorValue + tvRights + merchandising - wages) / 52;
    }

    // ---- end of season: the names EndOfSeason_updateValues calls the club's values by ----

    /** The club's place among all 70 clubs: 14 a division above it plus its place in its table. */
    public int getRating() { return (division - 1) * 14 + leaguePosition; }
    /** The club's reputation, which orders clubs of the same place. */
    public int getAge() { return reputation; }
    /** Moves the club to a division. */
    void setSquadPosition(int division) { this.division = division; }
    /** Sets the club's place in its division's table. */
    void setSquadNumber(int position) { this.leaguePosition = position; }
    /** Sets the club's place among all clubs at the start of the new season. */
    void setRank(int rank) { this.previousPosition = rank; }
    public int getPlayerId() { return id; }
    public int getSlot() { return division; }
    public int getMarking() { return leaguePosition; }
    public int getSharpness() { return points; }
    public int getAerialRating() { return wins; }
    public int getDefendingRatingValue() { return draws; }
    public int getFormRating() { return losses; }
    public int getAssists() { return goalsFor; }
    public int getValueRating() { return goalsAgainst; }
    public int getHeight() { return cupRound; }
    /** The club's place among all clubs at the start of the season. */
    public int getPositionIndex() { return previousPosition; }
    public int getLongShotRating() { return titles; }
    public int getContractYears() { return promotions; }
    public int getReflexesRating() { return cash; }
    public int getPassingRating() { return finance[4]; }
    public int getCrossingRating() { return finance[5]; }

    /**
     * Starts the club's new season: points, results, goals, cup rounds, players bought and sold
     * and the season's incomes and wages back to 0.
     */
    void resetStats() {
        points = 0;
        wins = 0;
        draws = 0;
        losses = 0;
        goalsFor = 0;
        goalsAgainst = 0;
        cupRound = 0;
        europeRound = 0;
        transferSpent = 0;
        finance[18] = 0;
        finance[19] = 0;
        finance[20] = 0;
        finance[21] = 0;
        for (int i = 0; i <= 5; i++) {
            finance[i] = 0;
        }
    }
}
