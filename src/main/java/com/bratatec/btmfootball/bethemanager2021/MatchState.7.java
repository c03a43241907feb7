package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lint suggests SparseArray for maps keyed by int; it is suppressed here so the slot-keyed lineups
 * stay HashMap<Integer, Player>.
 */
@SuppressLint("UseSparseArrays")
public class MatchState {
    /**
     * These six counts are reset to zero and rebuilt from the active slots on every setLineup call
     * for that side, so they describe only the latest lineup.
     */
    private int homeDefenderCount;
    private int homeMidfielderCount;
    private int homeAttackerCount;
    private int awayDefenderCount;
    private int awayMidfielderCount;
    private int awayAttackerCount;
    private int homeCorners;
    private int round;
    private int awayCorners;
    private int season;
    private int homeFouls;
    private int division;
    private int awayFouls;
    private int homeOffsides;
    private int week;
    private int awayOffsides;
    private int homeShots;
    private int competition;
    private int awayShots;
    private boolean homeBooked;
    private boolean homeSentOff;
    private boolean awayBooked;
    private boolean awaySentOff;
    /**
     * A player booked a second time is added again, so the same id can appear twice in a booked
     * list.
     */
    private ArrayList<Integer> homeBookedIds;
    private ArrayList<Integer> homeSentOffIds;
    private ArrayList<Integer> awayBookedIds;
    private ArrayList<Integer> awaySentOffIds;
    private int homeTeamId;
    private String homeTeamName;
    private String awayTeamName;
    private int homeGoals;
    private int awayGoals;
    private String homeManagerName;
    private String awayManagerName;
    private boolean neutralVenue;
    private boolean cardsEnabled;
    private ArrayList<Integer> homeGoalMinutes;
    private ArrayList<Integer> awayGoalMinutes;
    private ArrayList<Integer> homeScorerIds;
    private ArrayList<Integer> awayScorerIds;
    private ArrayList<Integer> homeAssistIds;
    private ArrayList<Integer> awayAssistIds;
    private ArrayList<Integer> homeCardMinutes;
    private ArrayList<Integer> awayCardMinutes;
    private int homeFormationDefenders;
    private int homeFormationMidfielders;
    private int homeFormationAttackers;
    // Which of the 25 pitch slots are occupied in the home formation
    private Boolean homeSlot1Active;
    private Boolean homeSlot2Active;
    private Boolean homeSlot3Active;
    private Boolean homeSlot4Active;
    private Boolean homeSlot5Active;
    private Boolean homeSlot6Active;
    private Boolean homeSlot7Active;
    private Boolean homeSlot8Active;
    private Boolean homeSlot9Active;
    private Boolean homeSlot10Active;
    private Boolean homeSlot11Active;
    private Boolean homeSlot12Active;
    private Boolean homeSlot13Active;
    private Boolean homeSlot14Active;
    private Boolean homeSlot15Active;
    private Boolean homeSlot16Active;
    private Boolean homeSlot17Active;
    private Boolean homeSlot18Active;
    private Boolean homeSlot19Active;
    private Boolean homeSlot20Active;
    private Boolean homeSlot21Active;
    private Boolean homeSlot22Active;
    private Boolean homeSlot23Active;
    private Boolean homeSlot24Active;
    private Boolean homeSlot25Active;
    private int homeMentality;
    private int homePressing;
    private int homeTempo;
    private int homePassingStyle;
    private int homeMarking;
    private boolean homeAutoSubs;
    /**
     * Keyed by slot number 0 to 25. Slot 0 is always present once setLineup has run, even if its
     * value is null.
     */
    private HashMap<Integer, Player> homeLineup;
    private ArrayList<Player> homeSquad;
    private int homeRotationCount;
    private int homeSubsUsed;
    private int homeInjuryCount;
    private ArrayList<Integer> homeDefenderIds;
    private ArrayList<Integer> homeMidfielderIds;
    private ArrayList<Integer> homeAttackerIds;
    private ArrayList<Integer> homeBenchIds;
    private ArrayList<Integer> homeInjuredIds;
    private ArrayList<Integer> homeSubstitutedIds;
    private int awayFormationDefenders;
    private int awayFormationMidfielders;
    private int awayFormationAttackers;
    // Which of the 25 pitch slots are occupied in the away formation
    private Boolean awaySlot1Active;
    private Boolean awaySlot2Active;
    private Boolean awaySlot3Active;
    private Boolean awaySlot4Active;
    private Boolean awaySlot5Active;
    private Boolean awaySlot6Active;
    private Boolean awaySlot7Active;
    private Boolean awaySlot8Active;
    private Boolean awaySlot9Active;
    private Boolean awaySlot10Active;
    private Boolean awaySlot11Active;
    private Boolean awaySlot12Active;
    private Boolean awaySlot13Active;
    private Boolean awaySlot14Active;
    private Boolean awaySlot15Active;
    private Boolean awaySlot16Active;
    private Boolean awaySlot17Active;
    private Boolean awaySlot18Active;
    private Boolean awaySlot19Active;
    private Boolean awaySlot20Active;
    private Boolean awaySlot21Active;
    private Boolean awaySlot22Active;
    private Boolean awaySlot23Active;
    private Boolean awaySlot24Active;
    private Boolean awaySlot25Active;
    private int awayMentality;
    private int awayPressing;
    private int awayTempo;
    private int awayPassingStyle;
    private int awayMarking;
    private HashMap<Integer, Player> awayLineup;
    private ArrayList<Player> awaySquad;
    private int awayRotationCount;
    private ArrayList<Integer> awayDefenderIds;
    private ArrayList<Integer> awayMidfielderIds;
    private ArrayList<Integer> awayAttackerIds;
    private ArrayList<Integer> awayBenchIds;
    private int homePossessionTime;
    private int awayPossessionTime;
    private int homeChances;
    private int awayChances;
    private double homeAdvantage;
    private boolean homeAttacking;
    private String stadiumName;
    private int stadiumCapacity;
    private boolean extraTimeEnabled;
    private int homeRank;
    private int awayRank;
    private double homeStrength;
    private double awayStrength;
    private int homeTackles;
    private int awayTackles;
    private int homeSaves;
    private int awaySaves;
    private int homePasses;
    private int awayPasses;
    private int homeCrosses;
    private int awayCrosses;
    private int homeYellowCards;
    private int awayYellowCards;
    private int homeRedCards;
    private int awayRedCards;
    private int homeAttackRating;
    private int homeMidfieldRating;
    private int homeDefenceRating;
    private int awayAttackRating;
    private int awayMidfieldRating;
    private int awayDefenceRating;
    private ArrayList<String> homeScorers;
    private ArrayList<String> awayScorers;
    private ArrayList<String> homeBookings;
    private ArrayList<String> awayBookings;
    private ArrayList<String> matchCommentary;

    /**
     * Counts squad members with more than zero minutes played. An unused player is excluded, an
     * empty squad gives 0, and a null squad throws.
     */
    public int countPlayersUsed(boolean home) {
        int count = 0;
        if (home) {
            for (int index = 0; index < homeSquad.size(); index++) {
                if (homeSquad.get(index).getMinutesPlayed() > 0) {
                    count++;
                }
            }
        } else {
            for (int index = 0; index < awaySquad.size(); index++) {
                if (awaySquad.get(index).getMinutesPlayed() > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getSeason() {
        return season;
    }

    public int getAwayDefenceRating() {
        return awayDefenceRating;
    }

    public boolean isExtraTimeEnabled() {
        return extraTimeEnabled;
    }

    public void setNeutralVenue(boolean neutralVenue) {
        this.neutralVenue = neutralVenue;
    }

    public void setHomeSentOff(boolean homeSentOff) {
        this.homeSentOff = homeSentOff;
    }

    /**
     * Creates a randomly generated player with a random position and skills
     * weighted towards that position.
     */
    public Player createReservePlayer(int index, int teamId) {
        // The position roll below also decides the preferred foot, so both come from one random
        // number.
        String name = randomPlayerName();
        String nationality = randomNationality();
        double positionRoll = Math.random();
        String position;
        int positionCode;
        // Split of the roll: below 0.38 is MED (38%), above 0.75 is ATK (25%), and the rest is DEF
        // (37%).
        if (positionRoll < 0.38) {
            position = "MED";
            positionCode = 2;
        } else if (positionRoll > 0.75) {
            position = "ATK";
            positionCode = 3;
        } else {
            position = "DEF";
            positionCode = 1;
        }
        // This reuses the position roll, and 0.28 lies inside the MED band, so foot 1 only ever
        // goes to midfielders. That is about 28% of all generated players and about 74% of
        // midfielders (0.28 / 0.38).
        int preferredFoot = positionRoll < 0.28 ? 1 : 0;
        int heading;
        int stamina;
        int dribbling;
        int tackling;
        int finishing;
        int passing;
        int defensivePreference;
        int attackingPreference;
        if (positionCode == 1) {
            // Each stat is round(random * width) + base. A width of 30 on base 40 gives 40 to 70,
            // and a width of 20 on base 30 gives 30 to 50. The two end values come up half as
            // often as the inner ones because of rounding.
            double tacklingRoll = Math.random() * 30.0;
            double passingRoll = Math.random() * 20.0;
            double finishingRoll = Math.random() * 20.0;
            double dribblingRoll = Math.random() * 20.0;
            double staminaRoll = Math.random() * 20.0;
            double headingRoll = Math.random() * 30.0;
            // Math.round on a double returns a long, so a long base is added and the result is
            // cast back to int. No value here gets near the int limit.
            tackling = (int) (Math.round(tacklingRoll) + 40L);
            passing = (int) (Math.round(passingRoll) + 30L);
            finishing = (int) (Math.round(finishingRoll) + 30L);
            dribbling = (int) (Math.round(dribblingRoll) + 30L);
            stamina = (int) (Math.round(staminaRoll) + 30L);
            heading = (int) (Math.round(headingRoll) + 40L);
            // Defenders, midfielders and attackers get preferences 3/1, 2/2 and 1/3, matching the
            // stat each position is boosted in.
            defensivePreference = 3;
            attackingPreference = 1;
        } else if (positionCode == 2) {
            double tacklingRoll = Math.random() * 20.0;
            double passingRoll = Math.random() * 30.0;
            double finishingRoll = Math.random() * 20.0;
            double dribblingRoll = Math.random() * 20.0;
            double staminaRoll = Math.random() * 30.0;
            double headingRoll = Math.random() * 30.0;
            tackling = (int) (Math.round(tacklingRoll) + 30L);
            passing = (int) (Math.round(passingRoll) + 40L);
            finishing = (int) (Math.round(finishingRoll) + 30L);
            dribbling = (int) (Math.round(dribblingRoll) + 30L);
            stamina = (int) (Math.round(staminaRoll) + 30L);
            heading = (int) (Math.round(headingRoll) + 30L);
            defensivePreference = 2;
            attackingPreference = 2;
        } else {
            double tacklingRoll = Math.random() * 20.0;
            double passingRoll = Math.random() * 20.0;
            double finishingRoll = Math.random() * 30.0;
            double dribblingRoll = Math.random() * 30.0;
            double staminaRoll = Math.random() * 20.0;
            double headingRoll = Math.random() * 20.0;
            tackling = (int) (Math.round(tacklingRoll) + 30L);
            passing = (int) (Math.round(passingRoll) + 30L);
            finishing = (int) (Math.round(finishingRoll) + 40L);
            dribbling = (int) (Math.round(dribblingRoll) + 40L);
            stamina = (int) (Math.round(staminaRoll) + 30L);
            heading = (int) (Math.round(headingRoll) + 30L);
            defensivePreference = 1;
            attackingPreference = 3;
        }
        // The id is -2000 - index, so index 0 gives -2000 and index 7 gives -2007. The same index
        // always yields the same id, so callers need distinct indexes to get distinct reserves.
        // The three zeros are passed unchanged for every reserve.
        return new Player(teamId, -2000 - index, name, position, preferredFoot, 0, 0, 0, tackling, passing, finishing, dribbling, heading, stamina, defensivePreference, attackingPreference, nationality);
    }

    public int getAwayPassingStyle() {
        return awayPassingStyle;
    }

    public int getAwayAttackRating() {
        return awayAttackRating;
    }

    public boolean isAwayBooked() {
        return awayBooked;
    }

    public void setHomeRank(int homeRank) {
        this.homeRank = homeRank;
    }

    public void setExtraTimeEnabled(boolean extraTimeEnabled) {
        this.extraTimeEnabled = extraTimeEnabled;
    }

    public int getHomeMarking() {
        return homeMarking;
    }

    public int getHomeMidfieldRating() {
        return homeMidfieldRating;
    }

    public boolean isSubstitutionMade() {
        return homeBooked;
    }

    public void setHomeAttacking(boolean homeAttacking) {
        this.homeAttacking = homeAttacking;
    }

    public int getAwayTempo() {
        return awayTempo;
    }

    public int getAwayMidfieldRating() {
        return awayMidfieldRating;
    }

    public void setCompetition(int competition) {
        this.competition = competition;
    }

    public int getHomeTempo() {
        return homeTempo;
    }

    public int getHomeDefenceRating() {
        return homeDefenceRating;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    /**
     * Fills the lineup of the given team from the slot map, keeping only the
     * slots active in its formation and counting defenders (slots 1-5),
     * midfielders (6-20) and attackers (21-25). Slot 0 is the goalkeeper.
     */
    public void setLineup(int teamId, HashMap<Integer, Player> lineup) {
        // Any team id other than the home team's is treated as the away team; no other check is
        // made.
        if (teamId == this.homeTeamId) {
            homeDefenderCount = 0;
            homeMidfielderCount = 0;
            homeAttackerCount = 0;
            // The map is cleared first, so a slot that was active before but is inactive now
            // leaves the lineup instead of keeping a stale player.
            homeLineup.clear();
            // The goalkeeper slot is copied with no formation check. If key 0 is missing from the
            // input, null is stored.
            homeLineup.put(0, lineup.get(0));
            // The slot flags are Boolean objects and are unboxed here, so every one of the 25 must
            // be set before this runs or it throws. A flag that is active but has no entry in the
            // input map stores null and passes null on to placeHomePlayer.
            if (homeSlot1Active) {
                homeLineup.put(1, lineup.get(1));
                placeHomePlayer(1, lineup.get(1));
                // Slots 1 to 5 count as defenders, 6 to 20 as midfielders and 21 to 25 as
                // attackers. With four defender slots, four midfield slots and two attacker slots
                // active, the counts come out as 4, 4 and 2.
                homeDefenderCount++;
            }
            if (homeSlot2Active) {
                homeLineup.put(2, lineup.get(2));
                placeHomePlayer(2, lineup.get(2));
                homeDefenderCount++;
            }
            if (homeSlot3Active) {
                homeLineup.put(3, lineup.get(3));
                placeHomePlayer(3, lineup.get(3));
                homeDefenderCount++;
            }
            if (homeSlot4Active) {
                homeLineup.put(4, lineup.get(4));
                placeHomePlayer(4, lineup.get(4));
                homeDefenderCount++;
            }
            if (homeSlot5Active) {
                homeLineup.put(5, lineup.get(5));
                placeHomePlayer(5, lineup.get(5));
                homeDefenderCount++;
            }
            if (homeSlot6Active) {
                homeLineup.put(6, lineup.get(6));
                placeHomePlayer(6, lineup.get(6));
                homeMidfielderCount++;
            }
            if (homeSlot7Active) {
                homeLineup.put(7, lineup.get(7));
                placeHomePlayer(7, lineup.get(7));
                homeMidfielderCount++;
            }
            if (homeSlot8Active) {
                homeLineup.put(8, lineup.get(8));
                placeHomePlayer(8, lineup.get(8));
                homeMidfielderCount++;
            }
            if (homeSlot9Active) {
                homeLineup.put(9, lineup.get(9));
                placeHomePlayer(9, lineup.get(9));
                homeMidfielderCount++;
            }
            if (homeSlot10Active) {
                homeLineup.put(10, lineup.get(10));
                placeHomePlayer(10, lineup.get(10));
                homeMidfielderCount++;
            }
            if (homeSlot11Active) {
                homeLineup.put(11, lineup.get(11));
                placeHomePlayer(11, lineup.get(11));
                homeMidfielderCount++;
            }
            if (homeSlot12Active) {
                homeLineup.put(12, lineup.get(12));
                placeHomePlayer(12, lineup.get(12));
                homeMidfielderCount++;
            }
            if (homeSlot13Active) {
                homeLineup.put(13, lineup.get(13));
                placeHomePlayer(13, lineup.get(13));
                homeMidfielderCount++;
            }
            if (homeSlot14Active) {
                homeLineup.put(14, lineup.get(14));
                placeHomePlayer(14, lineup.get(14));
                homeMidfielderCount++;
            }
            if (homeSlot15Active) {
                homeLineup.put(15, lineup.get(15));
                placeHomePlayer(15, lineup.get(15));
                homeMidfielderCount++;
            }
            if (homeSlot16Active) {
                homeLineup.put(16, lineup.get(16));
                placeHomePlayer(16, lineup.get(16));
                homeMidfielderCount++;
            }
            if (homeSlot17Active) {
                homeLineup.put(17, lineup.get(17));
                placeHomePlayer(17, lineup.get(17));
                homeMidfielderCount++;
            }
            if (homeSlot18Active) {
                homeLineup.put(18, lineup.get(18));
                placeHomePlayer(18, lineup.get(18));
                homeMidfielderCount++;
            }
            if (homeSlot19Active) {
                homeLineup.put(19, lineup.get(19));
                placeHomePlayer(19, lineup.get(19));
                homeMidfielderCount++;
            }
            if (homeSlot20Active) {
                homeLineup.put(20, lineup.get(20));
                placeHomePlayer(20, lineup.get(20));
                homeMidfielderCount++;
            }
            if (homeSlot21Active) {
                homeLineup.put(21, lineup.get(21));
                placeHomePlayer(21, lineup.get(21));
                homeAttackerCount++;
            }
            if (homeSlot22Active) {
                homeLineup.put(22, lineup.get(22));
                placeHomePlayer(22, lineup.get(22));
                homeAttackerCount++;
            }
            if (homeSlot23Active) {
                homeLineup.put(23, lineup.get(23));
                placeHomePlayer(23, lineup.get(23));
                homeAttackerCount++;
            }
            if (homeSlot24Active) {
                homeLineup.put(24, lineup.get(24));
                placeHomePlayer(24, lineup.get(24));
                homeAttackerCount++;
            }
            if (homeSlot25Active) {
                homeLineup.put(25, lineup.get(25));
                placeHomePlayer(25, lineup.get(25));
                homeAttackerCount++;
            }
        } else {
            // Mirror of the home branch for the away side, with the same reset, clear and
            // slot-range rules.
            awayDefenderCount = 0;
            awayMidfielderCount = 0;
            awayAttackerCount = 0;
            awayLineup.clear();
            // As for home, slot 0 is stored without a formation check and can be null.
            awayLineup.put(0, lineup.get(0));
            if (awaySlot1Active) {
                awayLineup.put(1, lineup.get(1));
                placeAwayPlayer(1, lineup.get(1));
                awayDefenderCount++;
            }
            if (awaySlot2Active) {
                awayLineup.put(2, lineup.get(2));
                placeAwayPlayer(2, lineup.get(2));
                awayDefenderCount++;
            }
            if (awaySlot3Active) {
                awayLineup.put(3, lineup.get(3));
                placeAwayPlayer(3, lineup.get(3));
                awayDefenderCount++;
            }
            if (awaySlot4Active) {
                awayLineup.put(4, lineup.get(4));
                placeAwayPlayer(4, lineup.get(4));
                awayDefenderCount++;
            }
            if (awaySlot5Active) {
                awayLineup.put(5, lineup.get(5));
                placeAwayPlayer(5, lineup.get(5));
                awayDefenderCount++;
            }
            if (awaySlot6Active) {
                awayLineup.put(6, lineup.get(6));
                placeAwayPlayer(6, lineup.get(6));
                awayMidfielderCount++;
            }
            if (awaySlot7Active) {
                awayLineup.put(7, lineup.get(7));
                placeAwayPlayer(7, lineup.get(7));
                awayMidfielderCount++;
            }
            if (awaySlot8Active) {
                awayLineup.put(8, lineup.get(8));
                placeAwayPlayer(8, lineup.get(8));
                awayMidfielderCount++;
            }
            if (awaySlot9Active) {
                awayLineup.put(9, lineup.get(9));
                placeAwayPlayer(9, lineup.get(9));
                awayMidfielderCount++;
            }
            if (awaySlot10Active) {
                awayLineup.put(10, lineup.get(10));
                placeAwayPlayer(10, lineup.get(10));
                awayMidfielderCount++;
            }
            if (awaySlot11Active) {
                awayLineup.put(11, lineup.get(11));
                placeAwayPlayer(11, lineup.get(11));
                awayMidfielderCount++;
            }
            if (awaySlot12Active) {
                awayLineup.put(12, lineup.get(12));
                placeAwayPlayer(12, lineup.get(12));
                awayMidfielderCount++;
            }
            if (awaySlot13Active) {
                awayLineup.put(13, lineup.get(13));
                placeAwayPlayer(13, lineup.get(13));
                awayMidfielderCount++;
            }
            if (awaySlot14Active) {
                awayLineup.put(14, lineup.get(14));
                placeAwayPlayer(14, lineup.get(14));
                awayMidfielderCount++;
            }
            if (awaySlot15Active) {
                awayLineup.put(15, lineup.get(15));
                placeAwayPlayer(15, lineup.get(15));
                awayMidfielderCount++;
            }
            if (awaySlot16Active) {
                awayLineup.put(16, lineup.get(16));
                placeAwayPlayer(16, lineup.get(16));
                awayMidfielderCount++;
            }
            if (awaySlot17Active) {
                awayLineup.put(17, lineup.get(17));
                placeAwayPlayer(17, lineup.get(17));
                awayMidfielderCount++;
            }
            if (awaySlot18Active) {
                awayLineup.put(18, lineup.get(18));
                placeAwayPlayer(18, lineup.get(18));
                awayMidfielderCount++;
            }
            if (awaySlot19Active) {
                awayLineup.put(19, lineup.get(19));
                placeAwayPlayer(19, lineup.get(19));
                awayMidfielderCount++;
            }
            if (awaySlot20Active) {
                awayLineup.put(20, lineup.get(20));
                placeAwayPlayer(20, lineup.get(20));
                awayMidfielderCount++;
            }
            if (awaySlot21Active) {
                awayLineup.put(21, lineup.get(21));
                placeAwayPlayer(21, lineup.get(21));
                awayAttackerCount++;
            }
            if (awaySlot22Active) {
                awayLineup.put(22, lineup.get(22));
                placeAwayPlayer(22, lineup.get(22));
                awayAttackerCount++;
            }
            if (awaySlot23Active) {
                awayLineup.put(23, lineup.get(23));
                placeAwayPlayer(23, lineup.get(23));
                awayAttackerCount++;
            }
            if (awaySlot24Active) {
                awayLineup.put(24, lineup.get(24));
                placeAwayPlayer(24, lineup.get(24));
                awayAttackerCount++;
            }
            if (awaySlot25Active) {
                awayLineup.put(25, lineup.get(25));
                placeAwayPlayer(25, lineup.get(25));
                awayAttackerCount++;
            }
        }
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public int getHomeAttackRating() {
        return homeAttackRating;
    }

    public void setAwayMarking(int awayMarking) {
        this.awayMarking = awayMarking;
    }

    public void setAwayTempo(int awayTempo) {
        this.awayTempo = awayTempo;
    }

    public int getStadiumCapacity() {
        return stadiumCapacity;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setHomePassingStyle(int homePassingStyle) {
        this.homePassingStyle = homePassingStyle;
    }

    public void setHomeTempo(int homeTempo) {
        this.homeTempo = homeTempo;
    }

    /**
     * Randomly books or sends off a player of the defending side. A second
     * booking is only half as likely and then leads to a sending-off.
     */
    public void rollCards() {
        // Nothing happens when cards are disabled. Otherwise only the defending side can be
        // carded: the away side when the home side is attacking, and the home side otherwise.
        if (cardsEnabled) {
            double secondBookingDivisor = 2.0;
            if (homeAttacking) {
                // Against the away side a card event fires 25% of the time. Of those events, 15%
                // take the booking path and 85% lead straight to a sending-off. Per call that is
                // 3.75% booking and 21.25% straight red.
                if (Math.random() > 0.75) {
                    // The slot must be a key present in awayLineup. A missing or null entry throws
                    // at the first get below.
                    int slot = pickRandomSlot();
                    if (Math.random() > 0.85) {
                        boolean alreadyBooked = false;
                        // The whole list is scanned with no early exit, so duplicate ids left by
                        // earlier second bookings do not change the result.
                        for (int index = 0; index < awayBookedIds.size(); index++) {
                            if (awayBookedIds.get(index).intValue() == awayLineup.get(slot).getId()) {
                                alreadyBooked = true;
                            }
                        }
                        // A first booking always succeeds once this path is taken (1 / 1.0). A
                        // player who is already booked is carded only half the time (1 / 2.0).
                        double divisor = alreadyBooked ? secondBookingDivisor : 1.0;
                        if (Math.random() < 1.0 / divisor) {
                            // A booking costs 1.3 rating. A second booking costs the same 1.3, not
                            // the 2.8 of a straight red.
                            awayLineup.get(slot).adjustRating(-1.3);
                            awayBooked = true;
                            // The id is added even when the player is already listed, which makes
                            // the second entry in the list.
                            awayBookedIds.add(awayLineup.get(slot).getId());
                            if (alreadyBooked) {
                                awaySentOffIds.add(awayLineup.get(slot).getId());
                                awaySentOff = true;
                                // Boolean.FALSE marks the away side in registerSendOff, and
                                // Boolean.TRUE marks the home side below.
                                registerSendOff(Boolean.FALSE, awayLineup.get(slot).getId());
                            }
                        }
                    } else {
                        // The straight sending-off path deducts 2.8 and adds no booking, so the
                        // player does not appear in awayBookedIds.
                        awayLineup.get(slot).adjustRating(-2.8);
                        awaySentOff = true;
                        awaySentOffIds.add(awayLineup.get(slot).getId());
                        registerSendOff(Boolean.FALSE, awayLineup.get(slot).getId());
                    }
                }
            } else if (Math.random() > 0.5) {
                // As on the away side, the slot must exist in homeLineup or the lookups below
                // throw.
                int slot = pickRandomSlot();
                if (Math.random() > 0.8) {
                    boolean alreadyBooked = false;
                    for (int index = 0; index < homeBookedIds.size(); index++) {
                        if (homeBookedIds.get(index).intValue() == homeLineup.get(slot).getId()) {
                            alreadyBooked = true;
                        }
                    }
                    // The same halving applies: an already booked home player is carded again only
                    // 50% of the time, and that second card sends them off.
                    double divisor = alreadyBooked ? secondBookingDivisor : 1.0;
                    if (Math.random() < 1.0 / divisor) {
                        homeLineup.get(slot).adjustRating(-1.3);
                        homeBooked = true;
                        homeBookedIds.add(homeLineup.get(slot).getId());
                        if (alreadyBooked) {
                            homeSentOffIds.add(homeLineup.get(slot).getId());
                            homeSentOff = true;
                            registerSendOff(Boolean.TRUE, homeLineup.get(slot).getId());
                        }
                    }
                } else {
                    homeLineup.get(slot).adjustRating(-2.8);
                    homeSentOff = true;
                    homeSentOffIds.add(homeLineup.get(slot).getId());
                    registerSendOff(Boolean.TRUE, homeLineup.get(slot).getId());
                }
            }
        }
    }

    public String getHomeManagerName() {
        return homeManagerName;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setAwayRank(int awayRank) {
        this.awayRank = awayRank;
    }

    public HashMap<Integer, Player> getAwayLineup() {
        return awayLineup;
    }

    public ArrayList<String> getMatchCommentary() {
        return matchCommentary;
    }

    public int getAwayChances() {
        return awayChances;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLineupChanged(boolean flag) {
        this.awayBooked = flag;
    }

    public HashMap<Integer, Player> getHomeLineup() {
        return homeLineup;
    }

    public ArrayList<String> getAwayBookings() {
        return awayBookings;
    }

    public int getHomeChances() {
        return homeChances;
    }

    public void setAwayPressing(int awayPressing) {
        this.awayPressing = awayPressing;
    }

    public void setSubstitutionMade(boolean flag) {
        this.homeBooked = flag;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    public ArrayList<String> getHomeScorers() {
        return homeScorers;
    }

    public int getAwayPossessionTime() {
        return awayPossessionTime;
    }

    public void setHomePressing(int homePressing) {
        this.homePressing = homePressing;
    }

    public void setRotationCount(int rotation) {
        this.awayRotationCount = rotation;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public ArrayList<String> getAwayScorers() {
        return awayScorers;
    }

    public int getHomePossessionTime() {
        return homePossessionTime;
    }

    public void setAwayMentality(int awayMentality) {
        this.awayMentality = awayMentality;
    }

    public void setHomeRotationCount(int homeRotationCount) {
        this.homeRotationCount = homeRotationCount;
    }

    public String getAwayManagerName() {
        return awayManagerName;
    }

    public ArrayList<String> getHomeBookings() {
        return homeBookings;
    }

    public double getHomeAdvantage() {
        return homeAdvantage;
    }

    public void setHomeMentality(int homeMentality) {
        this.homeMentality = homeMentality;
    }
}
