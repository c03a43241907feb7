/*
 * Models a football player: fixed identity and nationality, seven skill ratings each paired with a
 * 1-to-5 counter, season statistics, a level with base value and wage, and four tiers that select
 * fees, rates and value multipliers. The short constructor draws each counter at random for a new
 * player. The long constructor restores all counters and statistics and derives the average score
 * and rating percent. Boost and tick methods move a skill through its counter, advanceLevel grows
 * base value by a league-dependent amount, and endSeason folds the season average into the best
 * average before clearing the totals. The value methods share one formula built from level, base
 * value, wage and the sum of the seven skills.
 */
package com.bratatec.btmfootball.bethemanager2021;

@SuppressWarnings("ALL")
public class Player2 {
    private int id;
    private String name;

    private int baseValue;
    private int level;
    private int wage;
    private int tier;
    @SuppressWarnings("FieldCanBeLocal")
    private int agentTier;
    @SuppressWarnings("FieldCanBeLocal")
    private int trainingTier;
    @SuppressWarnings("FieldCanBeLocal")
    private int bonusTier;
    private int pace;
    private int shooting;
    private int passing;
    private int dribbling;
    private int defending;
    private int physical;
    private int stamina;

    private int paceCounter; //1 to 5 rating of category
    private int shootingCounter;
    private int passingCounter;
    private int dribblingCounter;
    private int defendingCounter;
    private int physicalCounter;
    private int staminaCounter;

    /**
     * Season totals, cleared by endSeason; bestAverage is only ever raised.
     */
    private int totalScore=0, matches=0, goals=0, assists=0, bestAverage=0;
    private int fitness=0;

    private int averageScore;
    /**
     * Only set by the restoring constructor; a player built with the short constructor reports 0
     * here and 0 for averageScore.
     */
    private double ratingPercent=0;

    private String nationality;

    public Player2(int pid,String pn,int b, int lvl,int w, int t,String nat,int p,int sh, int pa, int dr, int de, int ph, int st,int recruit_tier, int training_tier, int bonus_tier){
        this.id = pid;
        this.name = pn;
        this.baseValue = b;
        this.level = lvl;
        this.wage=w;
        this.tier = t;
        this.pace=p;
        this.shooting=sh;
        this.passing=pa;
        this.dribbling=dr;
        this.defending=de;
        this.physical=ph;
        this.stamina=st;
        this.nationality =nat;
        // Each counter gets its own random draw, so the seven counters of a new player are
        // independent of one another.
        paceCounter=determineRating();
        shootingCounter=determineRating();
        passingCounter=determineRating();
        dribblingCounter=determineRating();
        defendingCounter=determineRating();
        physicalCounter=determineRating();
        staminaCounter=determineRating();

        agentTier=recruit_tier;
        bonusTier=bonus_tier;
        trainingTier=training_tier;
    }

    public Player2(int pid,String pn,int b, int lvl,int w, int t,int p,int sh, int pa, int dr, int de, int ph, int st,int ts,int games,int g,int a,int fit,int high_avg,int pa2,int sh2,int pas2,int dr2,int def2,int phy2,int sta2,String nat,int agentTier2, int trainingTier2, int bonusTier2){
        this.id = pid;
        this.name = pn;
        this.baseValue = b;
        this.level = lvl;
        this.wage=w;
        this.tier = t;
        this.pace=p;
        this.shooting=sh;
        this.passing=pa;
        this.dribbling=dr;
        this.defending=de;
        this.physical=ph;
        this.stamina=st;
        this.totalScore=ts;
        this.matches=games;
        this.goals=g;
        this.assists=a;
        this.fitness=fit;
        this.bestAverage=high_avg;
        paceCounter=pa2;
        passingCounter=pas2;
        shootingCounter=sh2;
        dribblingCounter=dr2;
        defendingCounter=def2;
        physicalCounter=phy2;
        staminaCounter=sta2;
        this.nationality =nat;

        agentTier=agentTier2;
        bonusTier=bonusTier2;
        trainingTier=trainingTier2;

        // With no matches both derived values stay 0 instead of dividing by zero.
        if (matches==0)
        {
            ratingPercent=0;
            averageScore=0;
        }
        else {
            averageScore=(int) Math.round((double) totalScore / (double) matches);
            // Average over base value, scaled by 1000, rounded and divided by 10 gives a percent
            // with one decimal: an average of 123 on base value 1000 gives 12.3.
            ratingPercent = Math.round((double) averageScore / (double) baseValue * 1000)/10.0;
        }
    }

    /**
     * Maps one uniform draw to 1 to 5 with chances of 10, 20, 30, 30 and 10 per cent, so 3 and 4
     * are the most common results.
     */
    private int determineRating(){
        double num=Math.random();
        if (num<0.1)
            return 1;
        else if (num<0.3)
            return 2;
        else if (num<0.6)
            return 3;
        else if (num<0.9)
            return 4;
        else
            return 5;
    }

    int getBestAverage() {
        return bestAverage;
    }

    public int getFitness() {
        return fitness;
    }

    int getDribbling(){
        return dribbling;
    }

    /** The club's training level (1 to 5) of this skill. */
    int getDribblingTraining(){
        return dribblingCounter;
    }

    int getShooting(){
        return shooting;
    }

    /** The club's training level (1 to 5) of this skill. */
    int getFinishingTraining(){
        return shootingCounter;
    }

    int getPace(){
        return pace;
    }

    /** The club's training level (1 to 5) of this skill. */
    int getGoalkeepingTraining(){
        return paceCounter;
    }

    int getStamina(){
        return stamina;
    }

    /** The club's training level (1 to 5) of this skill. */
    int getStaminaTraining(){
        return staminaCounter;
    }

    int getPassing(){
        return passing;
    }

    /** The club's training level (1 to 5) of this skill. */
    int getPassingTraining(){
        return passingCounter;
    }

    int getPhysical(){
        return physical;
    }

    /** The club's training level (1 to 5) of this skill. */
    int getStrengthTraining(){ return physicalCounter; }

    int getDefending(){
        return defending;
    }

    /** The club's training level (1 to 5) of this skill. */
    int getDefendingTraining(){
        return defendingCounter;
    }

    /**
     * Tiers 1 to 4 give fixed fees from 1.2 to 25 million, and any other tier costs 0; the agent,
     * training and bonus fee methods below follow the same pattern with their own amounts.
     */
    int getScoutFee(){
        int fee=0;
        if (tier==1)
            fee=(int)Math.round(1.2*1000000);
        else if (tier==2)
            fee=(int)Math.round(4.0*1000000);
        else if (tier==3)
            fee=(int)Math.round(10.0*1000000);
        else if (tier==4)
            fee=(int)Math.round(25.0*1000000);
        return fee;
    }

    int getAgentFee(){
        int fee=0;
        if (agentTier==1)
            fee=(int)Math.round(3.0*1000000);
        else if (agentTier==2)
            fee=(int)Math.round(6.0*1000000);
        else if (agentTier==3)
            fee=(int)Math.round(25.0*1000000);
        else if (agentTier==4)
            fee=(int)Math.round(60.0*1000000);
        return fee;
    }

    int getTrainingFee(){
        int fee=0;
        if (trainingTier==1)
            fee=(int)Math.round(1.4*1000000);
        else if (trainingTier==2)
            fee=(int)Math.round(2.0*1000000);
        else if (trainingTier==3)
            fee=(int)Math.round(4.0*1000000);
        else if (trainingTier==4)
            fee=(int)Math.round(14.0*1000000);
        return fee;
    }

    int getBonusFee(){
        int fee=0;
        if (bonusTier==1)
            fee=(int)Math.round(10.0*1000000);
        else if (bonusTier==2)
            fee=(int)Math.round(15.0*1000000);
        else if (bonusTier==3)
            fee=(int)Math.round(20.0*1000000);
        else if (bonusTier==4)
            fee=(int)Math.round(50.0*1000000);
        return fee;
    }

    /**
     * Cost is the level-up growth times a per-level factor, from 790 at level 4 and below to 3097
     * above level 8, then rounded to whole thousands: a growth of 1001 at level 6 gives 1,123,122,
     * which rounds to 1,123,000.
     */
    int getRenewalCost(int league) {
        int growth = getGrowthAmount(league);
        int cost;
        if (level<=4)
            cost = growth*790;
        else if (level==5)
            cost = growth*850;
        else if (level==6)
            cost = growth*1122;
        else if (level==7)
            cost = growth*1724;
        else if (level==8)
            cost = growth*2235;
        else
            cost = growth*3097;
        // rounded to whole thousands
        double renewal = Math.round(cost/1000.0)*1000L;
        return (int) renewal;
    }

    int getMarketValue(){
        double value;
        // Level 8 gives a factor of 2. For example, base value 350000 and wage 26000 give 2000 +
        // 200 = 2200; times 26000/81 that is about 706,173, and skills summing to 35 add 175,000.
        // The total of about 881,173 rounds to 881,000, and tier 1 raises it to 1,101,250.
        double level_factor=((double)level/8.0)+1;
        value = level_factor*(double)baseValue/350.0+level_factor*(double)wage/260.0;
        value=value*(double)wage/81.0 + ((pace+passing+shooting+stamina+defending+dribbling+physical)*5000);
        // Rounding to the nearest thousand happens before the tier multiplier, so the final value
        // need not be a whole thousand.
        value=Math.round(value/1000)*1000;
        // Tiers 1 to 5 scale the value from 1.25 down to 0.7; any other tier leaves it unchanged.
        if (tier==1)
            value*=1.25;
        else if (tier==2)
            value*=1.15;
        else if (tier==3)
            value*=1.02;
        else if (tier==4)
            value*=0.88;
        else if (tier==5)
            value*=0.7;
        return (int)Math.round(value);
    }

    /**
     * Same formula as getMarketValue, but it applies the multiplier of the next tier number: tier
     * 1 gets 1.15, tier 4 gets 0.7, and tier 5 or any tier outside 1 to 4 is left unscaled.
     */
    int getAlternateValue(){
        double value;
        double level_factor=((double)level/8.0)+1;
        value = level_factor*(double)baseValue/350.0+level_factor*(double)wage/260.0;
        value=value*(double)wage/81.0 + ((pace+passing+shooting+stamina+defending+dribbling+physical)*5000);
        value=Math.round(value/1000)*1000;
        if (tier+1==2)
            value*=1.15;
        else if (tier+1==3)
            value*=1.02;
        else if (tier+1==4)
            value*=0.88;
        else if (tier+1==5)
            value*=0.7;
        return (int)Math.round(value);
    }

    /**
     * Scales the stored wage by a tier factor, from 30 at tier 1 down to 10 at tier 5; any other
     * tier gives 0.
     */
    int getWageForTier(int t){
        if (t==1)
            return wage*30;
        if (t==2)
            return wage*22;
        if (t==3)
            return wage*19;
        if (t==4)
            return wage*15;
        if (t==5)
            return wage*10;
        return 0;
    }

    /**
     * Uses the market value formula with a flat 1.25 markup in place of the tier multiplier, so
     * tier does not affect this price.
     */
    int getBuyPrice(){
        double value;
        double level_factor=((double)level/8.0)+1;
        value = level_factor*(double)baseValue/350.0+level_factor*(double)wage/260.0;
        value=value*(double)wage/81.0 + ((pace+passing+shooting+stamina+defending+dribbling+physical)*5000);
        value=Math.round(value/1000)*1000;
        value=1.25*value;
        return (int)Math.round(value);
    }

    /**
     * Resets the counter to 5 and adds a point with no upper bound; of the boost methods only
     * boostPace caps its skill, at 5.
     */
    void boostDefending(){
        defendingCounter=5;
        defending++;
    }

    /**
     * Each tick lowers the counter. When it falls below 1, the skill loses a point and the counter
     * restarts at 5, so a point gained by a boost is lost on the fifth tick after it. The skill
     * never drops below 1, and the other tick methods work the same way.
     */
    void tickDefending(){
        defendingCounter--;
        if (defendingCounter<1) {
            defending--;
            defendingCounter = 5;
        }
        if (defending<1)
            defending=1;
    }

    void boostDribbling(){
        dribblingCounter=5;
        dribbling++;
    }
    void tickDribbling(){
        dribblingCounter--;
        if (dribblingCounter<1) {
            dribbling--;
            dribblingCounter = 5;
        }
        if (dribbling<1)
            dribbling=1;
    }

    void boostPhysical(){
        physicalCounter=5;
        physical++;
    }
    void tickPhysical(){
        physicalCounter--;
        if (physicalCounter<1) {
            physical--;
            physicalCounter = 5;
        }
        if (physical<1)
            physical=1;
    }

    void boostStamina(){
        staminaCounter=5;
        stamina++;
    }
    void tickStamina(){
        staminaCounter--;
        if (staminaCounter<1) {
            stamina--;
            staminaCounter = 5;
        }
        if (stamina<1)
            stamina=1;
    }

    void boostPace(){
        paceCounter=5;
        pace++;
        if (pace>5)
            pace=5;
    }
    void tickPace(){
        paceCounter--;
        if (paceCounter<1) {
            pace--;
            paceCounter = 5;
        }
        if (pace<1)
            pace=1;
    }

    void boostPassing(){
        passingCounter=5;
        passing++;
    }
    void tickPassing(){
        passingCounter--;
        if (passingCounter<1) {
            passing--;
            passingCounter = 5;
        }
        if (passing<1)
            passing=1;
    }

    void boostShooting(){
        shootingCounter=5;
        shooting++;
    }
    void tickShooting(){
        shootingCounter--;
        if (shootingCounter<1) {
            shooting--;
            shootingCounter = 5;
        }
        if (shooting<1)
            shooting=1;
    }

    /**
     * Same as getMarketValue, with wage2 taking the place of the stored wage in both wage terms.
     */
    int getValueForLevel(int wage2){
        double value;
        double level_factor=((double)level/8.0)+1;
        value = level_factor*(double)baseValue/350.0+level_factor*(double)wage2/260.0;
        value=value*(double)wage2/81.0 + ((pace+passing+shooting+stamina+defending+dribbling+physical)*5000);
        value=Math.round(value/1000)*1000;
        if (tier==1)
            value*=1.25;
        else if (tier==2)
            value*=1.15;
        else if (tier==3)
            value*=1.02;
        else if (tier==4)
            value*=0.88;
        else if (tier==5)
            value*=0.7;
        return (int) Math.round(value);
    }

    // 0 uses the lower growth rate, any other value the higher one
    int getGrowthAmount(int league){
        // The cast truncates toward zero: 0.213 × 1001 = 213.213 gives 213.
        double growth;
        if (league==0) {
            growth = 0.173 * (double) baseValue;
        }
        else {
            growth = 0.213 * (double) baseValue;
        }

        return (int)growth;
    }

    int getTier(){
        return tier;
    }

    /**
     * Growth is computed from the base value before it is raised. It is therefore the same growth
     * that getRenewalCost used at the current level.
     */
    void advanceLevel(int league){
        baseValue += getGrowthAmount(league);
        level++;
    }

    public int getAgentTier() { return agentTier; }

    public int getId() { return id; }

    public int getTrainingTier() { return trainingTier; }

    int getMatches(){
        return matches;
    }

    int getBaseValue(){
        return baseValue;
    }

    int getGoals(){
        return goals;
    }

    int getAssists(){
        return assists;
    }

    int getWage(){
        return wage;
    }

    /**
     * Recomputes from the current totals rather than returning the stored averageScore; with zero
     * matches and a zero total, 0.0/0.0 is NaN and Math.round turns it into 0.
     */
    int getAverageScore(){
        return (int)Math.round((double)totalScore/(double)matches);
    }

    int getTotalScore(){
        return totalScore;
    }

    public String getName() { return name; }

    public double getRatingPercent() {
        return ratingPercent;
    }

    public int getBonusTier() { return bonusTier; }

    public void setFitness(int f) {
        fitness=f;
    }

    void setTotalScore(int s) {
        totalScore=s;
    }

    void setMatches(int m) {
        matches=m;
    }

    void setGoals(int g) {
        goals=g;
    }

    void setAssists(int a) {
        assists=a;
    }

    void endSeason() {
        // Compares against the average of the current totals, before they are cleared below.
        int seasonAverage=getAverageScore();
        if (seasonAverage>bestAverage)
            bestAverage=seasonAverage;

        // Fitness, level and bestAverage are kept; only the four season totals are cleared.
        matches=0;
        goals=0;
        assists=0;
        totalScore=0;
    }

    public int getLevel() {
        return level;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * The wage is clamped to the base value first and then raised to at least 10000, so the floor
     * wins when the base value is below 10000.
     */
    void setWage(int w) {
        wage = w;
        if (wage>baseValue)
            wage=baseValue;
        //min wage
        if (wage<10000)
            wage=10000;
    }

    /**
     * The parameter shadows the field, so the result depends only on the tier passed in: 0 at tier
     * 1, and 1.1 for any tier outside 1 to 4.
     */
    double getBonusChance(int bonusTier){
        double chance;
        if (bonusTier==1)
            return 0.0;
        else if (bonusTier==2)
            chance=0.30;
        else if (bonusTier==3)
            chance=0.60;
        else if (bonusTier==4)
            chance=0.90;
        else
            chance=1.1;

        return chance;
    }

    /**
     * The marketing commission of a tier on a club's match income: none at tier 1, then 5, 10 and
     * 15 per cent, and 20 per cent for any other tier.
     */
    double getDefending2(int agentTier){
        if (agentTier==1)
            return 0.0;
        else if (agentTier==2)
            return 0.05;
        else if (agentTier==3)
            return 0.10;
        else if (agentTier==4)
            return 0.15;
        return 0.20;
    }

    /**
     * Like getBonusChance, this uses only the passed tier: 0 at tier 1, rising to 15 for any tier
     * outside 1 to 4; getAssistRate below follows the same scheme, up to 35.
     */
    double getGoalRate(int bonusTier){
        double rate;
        if (bonusTier==1)
            return 0.0;
        else if (bonusTier==2)
            rate=3.2;
        else if (bonusTier==3)
            rate=6.7;
        else if (bonusTier==4)
            rate=10.5;
        else
            rate=15;

        return rate;
    }

    double getAssistRate(int bonusTier){
        double rate;
        if (bonusTier==1)
            return 0.0;
        else if (bonusTier==2)
            rate=4;
        else if (bonusTier==3)
            rate=10.5;
        else if (bonusTier==4)
            rate=21.8;
        else
            rate=35;

        return rate;
    }

    /**
     * Fees rise from 300,000 at tier 1 to 6,000,000 at tier 4; any other tier gives 0.
     */
    int getContractFee(int bonusTier){
        int contractFee;
        if (bonusTier==1)
            contractFee=300000;
        else if (bonusTier==2)
            contractFee=1000000;
        else if (bonusTier==3)
            contractFee=2500000;
        else if (bonusTier==4)
            contractFee=6000000;
        else
            contractFee=0;

        return contractFee;
    }
}
