package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The maps keep Integer keys in a HashMap rather than a SparseArray because selection iterates
 * Map.entrySet(). The lint check that would suggest SparseArray is silenced here.
 * The maps are keyed by Integer, so the lint advice to use SparseArray is suppressed.
 * This silences the Android lint hint to replace the Integer-keyed HashMap fields with
 * SparseArray. The maps are walked through Map.Entry, which SparseArray does not offer.
 * Integer-keyed HashMaps are used, so the lint hint to replace them with SparseArray is
 * suppressed.
 * Lint check UseSparseArrays is silenced because both squads are kept in HashMaps keyed by
 * Integer.
 * Holds both sides of one match: tactics, key-player ids and squads. The lint suppression lets the
 * squads stay as HashMap<Integer, Player> instead of the SparseArray that lint suggests.
 * Pressing, tempo, width and defensive line use a 0-100 scale. Mentality and passing style are
 * codes 0, 1 or 2.
 * Slot ratings are kept in HashMaps with Integer keys; the annotation silences the Android lint
 * advice to use SparseArray for such maps.
 * Holds the per-slot player maps for both sides. Lint's SparseArray suggestion is suppressed
 * because the maps are HashMaps keyed by Integer.
 * Silences Android lint's advice to swap HashMap<Integer, …> for SparseArray. The rating maps
 * below stay boxed HashMaps, so every read unboxes a Double and every write boxes a new one.
 * Slot maps stay HashMaps with Integer keys instead of the SparseArray that lint would suggest.
 * Lint would suggest a sparse array for the Integer-keyed maps. The selection loops rely on
 * HashMap entry iteration, so the warning is silenced instead.
 * Tracks which side has the ball and its zone, and rolls the next zone; every result is between 1
 * and 25.
 * The maps are keyed by Integer, which Android lint would flag in favour of SparseArray. The
 * suppression keeps HashMap, and the picker below relies on iterating Map.Entry pairs.
 * Holds two sets of 25 slot flags: formationSlot flags driven by formationCode and awaySlot flags
 * driven by awayTacticChoice. It also holds counters that toggleActive updates.
 * One simulated match: lineups, tactics and running statistics for both sides, with the ball on a
 * grid of zones 1 to 25 in rows of five. The home side's own third is zones 1 to 5 and its final
 * third is 21 to 25. The annotation silences the Android lint advice to replace the Integer-keyed
 * HashMaps with SparseArray.
 * Match state for one fixture. Each side keeps a map of players keyed by slot, and slot 0 is
 * special: the per-player energy loop skips it, it gets its own fixed drain, and the opposing
 * side's key 0 is the one looked up when a change is made. Both maps must contain key 0.
 * The lint check that suggests SparseArray for Integer-keyed maps is suppressed, so the slot-keyed
 * lineups and score maps stay plain HashMaps.
 */
@SuppressLint("UseSparseArrays")
public abstract class MatchPlayer {
    /**
     * Compared with a home player's getForm() at ticks 17 to 19 to give that player the top weight
     * regardless of key.
     */
    /**
     * Per-line counters. backSlotLimit, awayPlayers and attackSlotLimit count filled home slots
     * 1-5, 6-20 and 21-25. The alt* counters count the same ranges for the away side.
     */
    /**
     * Compared with p.getForm(). On a match, passing2 drops by 10 and marking rises by 20 percent
     * for that player.
     */
    protected int attackCount;
    /**
     * Compared with an away player's getForm() at ticks 7 to 9, the mirrored range, for the same
     * top-weight case.
     */
    private int current;
    /**
     * Holds getForm() values of home players to skip. It is consulted only while the home side has
     * the ball.
     */
    /**
     * This holds form values, not map keys. A home player is dropped when its getForm() equals any
     * entry; an empty list drops no one.
     */
    /**
     * Each home player's getForm() value is compared with these; matches are skipped in every home
     * search.
     */
    /**
     * A player whose getForm() value is in this list adds no ratings. Duplicates and order make no
     * difference because the scan stops at the first match.
     */
    /**
     * getForm() values barred from home picks. Must not be null. It may be empty, and repeated
     * values are harmless.
     */
    /**
     * Numbers compared against getForm() of home-side entries; a match removes that entry from the
     * draw.
     */
    /**
     * Player ids that chooseActionSlot skips for the home side. A player listed here stays in the
     * lineup map but is never picked to act.
     */
    protected ArrayList<Integer> excludedIds;
    /**
     * Holds getForm() values of away players to skip. It is consulted only while the away side has
     * the ball.
     */
    /**
     * This follows the same rule as excludedIds, applied to awayPlayers2 while homeHasBall is
     * true.
     */
    /**
     * This is the away counterpart of excludedIds.
     */
    /**
     * getForm() values barred from away picks, under the same rules as excludedIds.
     */
    /**
     * Same role as excludedIds, but applied to away-side entries.
     */
    protected ArrayList<Integer> excludedIdsAlt;
    /**
     * Selection expects a value from 1 to 25. Any other value makes pickCandidate return -1.
     */
    /**
     * Key into the home rate maps and the band selector for fouls, confidence and speed. The away
     * side reads the same value on a mirrored scale.
     */
    /**
     * pickWeightedIndex reads this as a value from 1 to 25. Any other value matches no switch case
     * in either branch, so the method returns -1 even when eligible players exist.
     */
    /**
     * ballPossessionTick selects the band in getMoraleFactor: 0-5, 6-10, 11-15, 16-20 and 21 or
     * more, with 11-15 always neutral.
     */
    /**
     * Read as a slot number by invertSlotIndex, which mirrors only values 2..25.
     */
    /**
     * Selects the weight table. Only 1 through 25 have tables on either side. Any other value
     * leaves the form match as the only way to be picked, so the result is usually -1.
     */
    /**
     * Selects which weighting table pickWeightedKey uses. Every value from 1 to 25 has a table on
     * both sides. Any other value matches no branch, so no entry is drawn and the picker returns
     * -1.
     */
    /**
     * Selects the row of the table, 1 to 25. nextOutcome reads it but never advances it.
     */
    protected int ballPossessionTick;
    private Boolean simulateNow;
    //BOOLEAN
    protected boolean active;
    /**
     * Keyed by position id. Keys of 0 or below are never returned by pickCandidate.
     */
    /**
     * Keys are slot numbers. Keys of 0 or below are never chosen, and keys above 25 appear in no
     * weight list, so they always get the default weight of 1.0.
     */
    //ACTIVE PLAYER STORAGE
    /**
     * Maps slot number (0 to 25) to a player for the side equal to homeTeamId. Only filled slots
     * get an entry.
     */
    /**
     * Home players keyed by slot: 0 is the keeper, 1..25 the outfield slots.
     */
    /**
     * Home candidates keyed by index. Only keys from 1 up can be picked.
     */
    /**
     * Keys are the numbers the weighting tables test (1 to 25). Only keys greater than 0 can be
     * picked.
     */
    /**
     * Keys are lineup slots. chooseActionSlot reads slots 1-5 in zone 1, 6-20 in zone 2 and 21 and
     * up in zone 3, and ignores keys below 1.
     */
    // Home team data
    /**
     * Keyed by slot number 0 to 25. Slot 0 is always present once setLineup has run, even if its
     * value is null.
     */
    protected HashMap<Integer, Player> homePlayers;
    /**
     * This follows the same key rules as homePlayers and supplies the candidates while homeHasBall
     * is true.
     */
    /**
     * The key player ids below are matched against getForm() of these values, not against the map
     * keys.
     */
    /**
     * Maps slot number (0 to 25) to a player for the other side. Only filled slots get an entry.
     */
    /**
     * Away players keyed the same way as homePlayers: 0 for the keeper, 1..25 outfield.
     */
    /**
     * Away candidates keyed by index, under the same key rule as homePlayers.
     */
    // Player records
    // Away team data
    protected HashMap<Integer, Player> awayPlayers2;
    private ArrayList<Integer> firstMatchPlayers;
    private ArrayList<Integer> matchTitularPlayers;
    /**
     * This chooses the candidate pool in pickWeightedIndex. True draws from awayPlayers2 filtered
     * by excludedIdsAlt; false draws from homePlayers filtered by excludedIds.
     */
    /**
     * Decides which map and which exclusion list are used. A call never mixes the two sides.
     */
    /**
     * Decides which map is drawn from. When true, candidates come from awayPlayers2; otherwise
     * they come from homePlayers.
     */
    /**
     * Decides which lineup and which excluded list chooseActionSlot draws from.
     */
    /**
     * Chooses the home or the away table and which bonus flag applies.
     */
    protected boolean homeHasBall;
    private double altRating;
    protected double homeStrengthFactor;
    private int homeSquadLevel;
    private int awaySquadLevel;
    /**
     * Holds the key of the last pick and is overwritten on every call. The next call skips this
     * key.
     */
    protected int focusPlayerId;
    private double awayFormBonus;
    private double homeFormBonus;
    private int attackStyle;
    private int defenceStyle;
    private boolean ballMoved;
    private boolean homeBooking;
    private boolean homeSendingOff;
    private boolean awayBooking;
    private boolean awaySendingOff;
    /**
     * These lists hold getForm() values. A sent-off list's size is subtracted from 11 players.
     */
    /**
     * A player booked a second time is added again, so the same id can appear twice in a booked
     * list.
     */
    protected ArrayList<Integer> homeBookedIds;
    protected ArrayList<Integer> homeSentOffIds;
    protected ArrayList<Integer> awayBookedIds;
    protected ArrayList<Integer> awaySentOffIds;
    private int attendance;
    private boolean atkWasGoal;
    private boolean passInterception;
    private boolean tackleInProgress;
    private boolean attackComplete;
    private int playCount;
    private int homeStyleLevel;
    private int homeTackleIntensity;
    private int homeAggression;
    private int homeEventCount;
    private int awayStyleLevel;
    private int awayTackleIntensity;
    protected int awayAggression;
    private ArrayList<Integer> scorerIds;
    private HashMap<Integer, Double> homeAttackRates;
    private HashMap<Integer, Double> homeDefenceRates;
    private HashMap<Integer, Double> awayAttackRates;
    private HashMap<Integer, Double> awayDefenceRates;
    protected boolean possessionChanged;
    private int awayEventCount;
    protected int eventCount;
    private double homeRatingSum;
    private double awayRatingSum;
    private ArrayList<String> commentaryLines;
    private boolean fouled;
    /**
     * Away players whose form value matches are skipped only in the fallback searches.
     */
    protected ArrayList<Integer> ageGroupIds;
    /**
     * ballPossessionTick selects the band in getMoraleFactor: 0-5, 6-10, 11-15, 16-20 and 21 or
     * more, with 11-15 always neutral.
     */
    /**
     * homeTeamId is compared with the side passed to loadLineup to choose between the home and the
     * away maps.
     */
    protected int tempoLevel;
    //NUMBERS
    /**
     * Running sum of bestAttackerRating over slot 21 and above, including any slot value that
     * falls to the last branch.
     */
    protected double ageFactor;
    protected int awayTeamId;
    private int awaySubs;
    protected int difficulty;
    /**
     * homeTeamId is compared with the side passed to loadLineup to choose between the home and the
     * away maps.
     */
    protected int homeTeamId;
    private int awaySquadScore;
    //BOOLEAN
    protected boolean cardShown;
    protected boolean finished = false;
    // Away lineup slot flags
    protected Boolean awaySlot20;
    //ARRAYS
    protected ArrayList<Integer>benchIdsA;
    /**
     * Home players whose form value matches are skipped only in the fallback searches.
     */
    protected ArrayList<Integer>benchIdsB;
    /**
     * This is the home pool averaged in the weakest-player test.
     */
    /**
     * Bench list for the homeTeamId side. Each call to loadLineup adds at most seven players to
     * it.
     */
    /**
     * Filled by assignPlayersToSlots with at most seven players and returned by getHomeStartingXI.
     */
    protected ArrayList<Player> activePlayers;
    /**
     * This is the away pool averaged in the weakest-player test.
     */
    protected ArrayList<Player> altBench;
    protected boolean dirty;
    protected boolean autoPlay;
    protected boolean halfTime;
    protected boolean awayInjured;
    protected boolean awaySubstituted;
    protected boolean foulCommitted;
    /**
     * Each id holds the getForm() value of a player from homePlayers; updateBestPlayerIds
     * recomputes one only when that player leaves.
     */
    /**
     * This is returned as the home key player id and matched against getForm() when summing home
     * strength.
     */
    protected int bestOverallId, bestAttackerId, bestPlaymakerId;
    protected int awayBestAttackerId;
    /**
     * ballPossessionTick selects the band in getMoraleFactor: 0-5, 6-10, 11-15, 16-20 and 21 or
     * more, with 11-15 always neutral.
     */
    /**
     * The tables test 1, 2 and 3. Other values give -1, except where a branch uses attackLevel >=
     * 2 or matches attackLevel 3 alone.
     */
    protected int awayCounterLevel;
    protected int attackLevel;
    protected int tacticLevel;
    protected int bookingCount;
    protected int awayFormation;
    protected double awayStrengthFactor;
    private double altRatingSum5;
    /**
     * This is returned as the away key player id and matched against getForm() when summing away
     * strength.
     */
    protected int homeSubsLeft;
    protected int awayBestOverallId;
    protected int awayFalse9Id;
    protected double awayMorale;
    protected int homeFalse9Id;
    protected int awayPlaymakerId;
    protected int fitnessB;
	protected ArrayList<Integer> awayBenchIds;
    protected int homeCaptainId;
    protected int homeSetPieceTakerId;
    protected int awayCaptainId;
    protected int awaySetPieceTakerId;
    private int matchState;
    private boolean started;
    protected ArrayList<Integer> homeLineupIds;
    protected ArrayList<Integer> awayLineupIds;
    private ArrayList<Integer> eventIds;
    /**
     * When true, the home side's tactic and slots are chosen automatically; awayControlledByAi does the
     * same for the away side.
     */
    private boolean homeControlledByAi;
    private boolean awayControlledByAi;
    private int homeStyle;
    protected int homeTempo;
    protected int homePressing;
    protected int homeMentality;
    protected int homeDefensiveLine;
    protected int homePassingStyle;
    protected int homeWidth;
    protected boolean homeOffsideTrap;
    protected boolean homeCounterAttack;
    private double homeTeamStrength;
    private int awayStyle;
    protected int awayTempo;
    protected int awayPressing;
    protected int awayMentality;
    protected int awayWidth;
    protected int awayDefensiveLine;
    protected int awayPassingStyle;
    protected boolean awayOffsideTrap;
    protected boolean awayCounterAttack;
    private double awayTeamStrength;
    private ArrayList<Integer> substitutedIds;
    private double possessionRatio;
    /**
     * Each of these three is lowered by one for every excluded player with position index 1, 2 or
     * 3 respectively.
     */
    /**
     * Per-line counters. backSlotLimit, awayPlayers and attackSlotLimit count filled home slots
     * 1-5, 6-20 and 21-25. The alt* counters count the same ranges for the away side.
     */
    // Players counted per line (away)
    protected int altBackSlotLimit;
    /**
     * Per-line counters. backSlotLimit, awayPlayers and attackSlotLimit count filled home slots
     * 1-5, 6-20 and 21-25. The alt* counters count the same ranges for the away side.
     */
    protected int altMidSlotLimit;
    /**
     * Per-line counters. backSlotLimit, awayPlayers and attackSlotLimit count filled home slots
     * 1-5, 6-20 and 21-25. The alt* counters count the same ranges for the away side.
     */
    protected int altAttackSlotLimit;
    /**
     * Uses the same code range as formationCode, but for the awaySlot flags.
     */
    protected int awayTacticChoice;
    protected int teamId;
    private ArrayList<Integer> lineupIds;
    protected ArrayList<Integer> benchIds;
    private int awayDefenceScore;
    private ArrayList<Integer> awayOutIds;
    protected int awayAttackScore;
    /**
     * Per-slot totals keyed by slot number. The rating method only adds to entries already
     * present, so the keys must be filled in before it runs.
     */
    protected HashMap<Integer, Double> slotGroupA;
    protected HashMap<Integer, Double> slotGroupB;
    protected HashMap<Integer, Double> slotGroupC;
    protected HashMap<Integer, Double> slotGroupD;
    private double matchRating;
    protected double altRating1;
    protected double altRating2;
    protected double altRating3;
    protected double altRating4;
    protected double altRating5;
    protected double altRating6;
    private int rowIndex;
    /**
     * Per-line counters. backSlotLimit, awayPlayers and attackSlotLimit count filled home slots
     * 1-5, 6-20 and 21-25. The alt* counters count the same ranges for the away side.
     */
    /**
     * Lowered by one for each excluded player whose position index is 1. Nothing here stops it
     * from going below zero.
     */
    /**
     * Lowered by one for each excluded player whose position index is 2. It has no lower bound
     * here.
     */
    /**
     * Lowered by one for each excluded player whose position index is 3. It has no lower bound
     * here.
     */
    // Players counted per line (home)
    /**
     * These six counts are reset to zero and rebuilt from the active slots on every setLineup call
     * for that side, so they describe only the latest lineup.
     */
    protected int awayPlayers;
    protected int attackSlotLimit;
    protected int backSlotLimit;
    // Home lineup slot flags
    /**
     * Boxed flags start as null, not false, until resetFlags runs.
     */
    /**
     * The flags are numbered 1 to 25, the same range as the lineup slots. The constructor sets all
     * of them to FALSE, so none is null after construction.
     */
    /**
     * These flags are boxed Boolean rather than boolean. The constructor fills all 25 per side
     * with FALSE, so unboxing them right after construction cannot throw. A null assigned later
     * would throw a NullPointerException when unboxed.
     */
    // Formation slot flags (home)
    // Which of the 25 pitch slots are occupied in the home formation
    protected Boolean formationSlot0, formationSlot1, formationSlot2, formationSlot3,
            formationSlot4, formationSlot5, formationSlot6,
            formationSlot7, formationSlot8, formationSlot9,
            formationSlot10, formationSlot11, formationSlot12, formationSlot13, formationSlot14,
            formationSlot15, formationSlot16, formationSlot17, formationSlot18, formationSlot19,
            formationSlot20, formationSlot21, formationSlot22, formationSlot23, formationSlot24;
    // Away lineup slot flags
    /**
     * Away counterparts of the flags above, set from awayTacticChoice with the same mapping.
     */
    // Formation slot flags (away)
    // Which of the 25 pitch slots are occupied in the away formation
    protected Boolean awaySlot0;
    protected Boolean awaySlot1;
    protected Boolean awaySlot2;
    protected Boolean awaySlot3;
    protected Boolean awaySlot4;
    protected Boolean awaySlot5;
    protected Boolean awaySlot6;
    protected Boolean awaySlot7;
    protected Boolean awaySlot8;
    protected Boolean awaySlot9;
    protected Boolean awaySlot10;
    protected Boolean awaySlot11;
    protected Boolean awaySlot12;
    protected Boolean awaySlot13;
    protected Boolean awaySlot14;
    protected Boolean awaySlot15;
    protected Boolean awaySlot16;
    protected Boolean awaySlot17;
    protected Boolean awaySlot18;
    protected Boolean awaySlot19;
    protected Boolean awaySlot21;
    protected Boolean awaySlot22;
    protected Boolean awaySlot23;
    protected Boolean awaySlot24;
    /**
     * Chooses the formation scaling blocks. Only codes 14..49 have any effect, and code 28 matches
     * two blocks.
     */
    /**
     * resetFlags reads this as a code from 0 to 49 for the formationSlot flags. Any other value
     * falls through to the catch-all branches.
     */
    protected int formationCode;
    private ArrayList<Integer> awayReserveIds;
    /**
     * First tempo value. Only a local copy is adjusted, so the field keeps its value across calls.
     */
    protected int attackBonus;
    /**
     * Second tempo value. It decides only how many 10-point steps the first value takes; it
     * appears in no rating formula.
     */
    protected int awayAttack;
    /**
     * Keyed by slot 1..25. A player adds mainDefenderRating times the position multiplier to its
     * own slot, and dribbleBonus1 or dribbleBonus2 to neighbouring slots. Every key read below
     * must already be present, because unboxing a missing entry throws NullPointerException.
     */
    /**
     * The A and B maps are reset for the home side, the C and D maps for the away side.
     */
    /**
     * The constructor fills each of these maps for slots 1 to 25 before the teams are loaded.
     */
    // Per-slot scores
    protected HashMap<Integer, Double> homeBaseRates;
    /**
     * Mirrors homeBaseRates with the same neighbour keys, fed with highestDefenderRating and
     * dribbleBonus3 or dribbleBonus4. Unlike homeBaseRates, the own-slot entry here is never
     * scaled by the position multiplier.
     */
    protected HashMap<Integer, Double> awayBaseRates;
    /**
     * Only keys 17, 18, 19, 22, 23 and 24 are written, all from slots 11..25. Those keys must be
     * present before any such slot is fed.
     */
    protected HashMap<Integer, Double> awayBestA;
    /**
     * Only keys 2, 3, 4, 7, 8 and 9 are written, all from slots 1..15. Those keys must be present
     * before any such slot is fed.
     */
    protected HashMap<Integer, Double> awayBestB;
    /**
     * Running sum of rating over slots 1..5.
     */
    // Rating sums
    protected double awayAttackFactor;
    /**
     * Running sum of rating over slots 6..20.
     */
    protected double awayDefRating;
    /**
     * Running sum of rating over slot 21 and above, including any slot value that falls to the
     * last branch.
     */
    protected double awayAttRating;
    /**
     * Running sum of bestAttackerRating over slots 1..5.
     */
    protected double defenderAttackSum;
    /**
     * Running sum of bestAttackerRating over slots 6..20.
     */
    protected double homeDefRating;
    private int homeLineupId;
    private int homeTacticId;
    private int awayLineupId;
    private int homeFormationId;
    private int awayTacticId;
    private int awayFormationId;
    private boolean useSimpleSetup;
    private int matchDay;
    private boolean lineupLoaded;
    protected ArrayList<Integer> homeBenchIds;
    private ArrayList<Integer> homeStartingIds;
    protected String homeTeamName;
    protected String awayTeamName;
    private String clubName;
    private String awayTeamCode;
    private int homeSquadScore;
    private int homeKeeperRating;
    protected int homeDefScore;
    private int homeMidScore;
    private int homeAttackScore;
    private int homeSubScore;
    private int homeBenchScore;
    private int homeReserveScore;
    private String homeTeamLabel;
    private String awayTeamLabel;
    private boolean matchFinished;
    protected int homeFormationCount;
    private ArrayList<Integer> homeReserveIds;
    private ArrayList<Integer> awaySubIds;
    private ArrayList<Integer> homeSubIds;
    private ArrayList<Integer> homeStarterIds;
    private ArrayList<Integer> awayStarterIds;
    private int cardsA;
    private int cardsB;
    private int cardsC;
    private Boolean homeDefExtra2;
    private Boolean homeDmExtra;
    private Boolean homeMidExtra;
    private Boolean homeMidExtra2;
    private Boolean homeAmExtra;
    // Counters
    protected int homeChances;
    private int awayLineScore;
    private int homeSlotBonus;
    private boolean squadReady;
    private boolean lineupDirty;
    private int homeStartingCount;
    private int homeBenchCount;
    protected ArrayList<Integer> awayInjuredIds;
    private int awayDefaultTactic;
    private int awayAggressiveTactic;
    private int awayDefensiveTactic;
    private Boolean awayDmExtra;
    private Boolean awayDmExtra2;
    private Boolean awayMidExtra;
    private Boolean awayMidExtra2;
    private Boolean awayAmExtra;
    private Boolean awayAmExtra2;
    private int awayKeeperRating;
    private int awayStarterScore;
    private int awayLineBonus;
    private boolean awayReady;
    private boolean awayLineupLocked;
    private int awayStartingCount;
    protected ArrayList<Integer> homeInjuredIds;
    private int tacticalScore;
    protected int awayDefScore;
    protected int awayMidScore;
    protected int awayOverall;
    private int homeTeamTotal;
    private int awayRoleCount;
    private int homeKeeperScore;
    protected int awayMidBonus;
    protected int awayGoals;
    protected int homeGoals;
    protected int awayTacticalBonus;
    private int awayAttackBonus;
    private int awayDefBonus;
    private int homeDefBonus;
    private int homeAttackBonus;
    private int homeMidBonus;
    private int awayBenchScore;
    private int homeLineScore;
    private int homeMatchRating;
    private int awayMatchRating;
    private int homeFormScore;
    private int awayFormScore;
    private int homeMoraleScore;
    private int awayMoraleScore;
    /**
     * Compared against getForm() of home entries. A match with a key from 6 to 20 gets weight 1.5
     * whatever the tick.
     */
    private int goalsConceded;
    /**
     * Compared against getForm() of away entries, in the same way goalsConceded is for home
     * entries.
     */
    private int corners;
    private boolean stateFlag;
    private int stateCounter;
    private ArrayList<Integer> idList;
    private ArrayList<String> messageList;
    /**
     * Set to true by every call to nextOutcome, whatever event it returns.
     */
    protected boolean changed;
    private boolean enabled;
    /**
     * Receives the previous value of startBallPosition on each pick, so it holds the event before the
     * latest one.
     */
    protected int previousBallPosition;
    /**
     * Holds the event from the latest nextOutcome call, which can be -1.
     */
    protected int startBallPosition;
    private boolean disp2;
    private boolean disp1;
    private int awayGoals2;
    private int activeCount;
    protected int attackRatingA;
    private int awayDraws;
    private int cornerCount;
    private int eventCounterB;
    private int awayCards;
    private double awayTacticFactor;
    private double homeTacticFactor;
    private int kickOffZone;
    private int homeSubstitutions;
    private int homeCornerTakerId;
    private int matchType;
    private int awayFreeKickTakerId;
    private int awayCornerTakerId;
    private boolean shotTaken;
    private int homeSetPieces;
    private int awaySetPieces;
    protected boolean matchStopped;
    private boolean stoppagePending;
    private boolean restartPending;
    private boolean setPieceReady;
    private boolean pauseRequested;
    protected boolean homeInjury;
    protected boolean awayInjury;
    private boolean homeBoostDisabled;
    private boolean awayBoostDisabled;
    protected boolean extraTime;
    private int lastBallZone;
    private double homeFitness;
    protected boolean homeWingPlay;
    private boolean homePressingOn;
    private ArrayList<Integer> homeInjuryMinutes;
    private ArrayList<Integer> homeInjurySeverities;
    private Boolean homeStarts;
    private double awayFitness;
    protected boolean awayWingPlay;
    private boolean awayPressingOn;
    private int awayFormationCode;
    private int awayStyleCode;
    private ArrayList<Integer> awayInjuryMinutes;
    private ArrayList<Integer> awayInjurySeverities;
    private HashMap<Integer, Double> homeAttackByZone;
    private HashMap<Integer, Double> homeDefenceByZone;
    private HashMap<Integer, Double> awayAttackByZone;
    private HashMap<Integer, Double> awayDefenceByZone;
    private String activePlayerName;
    private int activePlayerId;
    private boolean shotOnTarget;
    private int possessionStartZone;
    private int restartZone;
    private double homeDefenceLeft;
    private double homeDefenceCentre;
    private double homeDefenceRight;
    private double homeAttackLeft;
    private double homeAttackCentre;
    private double homeAttackRight;
    private double awayDefenceLeft;
    private double awayDefenceCentre;
    private double awayDefenceRight;
    private double awayAttackLeft;
    private double awayAttackCentre;
    private double awayAttackRight;
    protected int homeShotsOnTarget;
    protected int awayShotsOnTarget;
    private int homePossessions;
    private int homePossessionsOwnThird;
    private int homePossessionsMiddle;
    private int homePossessionsFinalThird;
    private int awayPossessionsOwnThird;
    private int awayPossessionsMiddle;
    private int awayPossessionsFinalThird;
    private int homePossessionsCentre;
    private int homePossessionsWing;
    private int awayPossessionsCentre;
    private int awayPossessionsWing;
    protected int homeFouls;
    protected int homeCorners;
    protected int homeOffsides;
    protected int awayFouls;
    protected int awayCorners;
    protected int awayOffsides;
    private ArrayList<String> homeInjuredNames;
    private ArrayList<String> awayInjuredNames;
    private int attackLane;
    private int attackResult;
    private int homeTactic;
    private double homeMorale;
    private boolean goalJustScored;
    private int homeSubCount;
    private int subsRemaining;
    protected int homeScore;
    private int homeChanges;
    private int awayChanges;
    private String lastEventPlayerName;
    // The last goal's assister, "" when it had none (see MatchState.getAssistName).
    protected String lastAssistName = "";
    private boolean substitutionShown;
    protected boolean penaltyTaken;
    protected boolean freeKickTaken;
    protected ArrayList<Integer> homeScorerIds;
    protected ArrayList<Integer> awayScorerIds;
    protected ArrayList<Integer> homeAssistIds;
    protected ArrayList<Integer> awayAssistIds;
    protected ArrayList<Integer> homeGoalMinutes;
    protected ArrayList<Integer> awayGoalMinutes;
    protected boolean homeRedCard;
    protected boolean homeYellowCard;
    protected boolean homePenalty;
    protected boolean homeFreeKick;
    protected int homeAttackRating;
    protected int homeIntensity;
    protected int homeFormation;
    private ArrayList<Integer> homeLineup;
    protected boolean awayRedCard;
    protected boolean awayYellowCard;
    protected boolean awayPenalty;
    protected int awayAttackRating;
    protected int awayIntensity;
    protected int awayShots;
    private double avgRating;
    // Match statistics
    protected int homeShots;
    private int homeAttacks;
    private int awayAttacks;
    private int homeDangerousAttacks;
    private int awayDangerousAttacks;
    private int homeChangesDeep;
    private int homeChangesOpen;
    private int awayChangesDeep;
    private int awayChangesOpen;
    private ArrayList<String> eventLog;
    protected boolean firstHalf;
    private boolean goalEvent;
    private boolean cardEvent;
    private boolean injuryEvent;
    private boolean substitutionEvent;
    private String homeTeamShortName;
    private String awayTeamShortName;
    private int matchSetting;
    private int competitionId;
    private int roundNumber;
    private int seasonYear;
    private String homeEventText;
    private String awayEventText;
    private boolean kickOffDone;
    private boolean playerSelected;
    protected boolean halfTimeReached;
    protected boolean fullTimeReached;
    private boolean penaltyShootout;
    private boolean homeCornerPending;
    private boolean awayCornerPending;
    protected boolean homeFreeKickPending;
    protected boolean awayFreeKickPending;
    protected boolean homePenaltyPending;
    protected boolean awayPenaltyPending;
    private boolean homeInjuryPending;
    private boolean awayInjuryPending;
    private boolean simulationFinished;
    protected int minute;
    private ArrayList<Integer> homeYellowCardIds;
    private ArrayList<Integer> awayYellowCardIds;
    private ArrayList<Integer> homeRedCardIds;
    private ArrayList<Integer> awayRedCardIds;
    protected int homeSubsUsed;
    private int homeSubsPending;
    private int homeTacticChanges;
    private int homeTacticIndex;
    protected int homeMarking;
    protected ArrayList<Player> homeSquad;
    private int homeSubstitutionCount;
    private int homeSubstitutionStops;
    protected ArrayList<Integer> homeSubbedOutIds;
    private ArrayList<Integer> homeSubbedInIds;
    private ArrayList<Integer> homeSubstitutionMinutes;
    protected int awaySubsUsed;
    private int awaySubsPending;
    private int awayTacticChanges;
    private int awayTacticIndex;
    protected int awayMarking;
    protected ArrayList<Player> awaySquad;
    protected int awaySubsLeft;
    private int awaySubstitutionCount;
    private int awaySubstitutionStops;
    protected ArrayList<Integer> awaySubbedOutIds;
    private ArrayList<Integer> awaySubbedInIds;
    private ArrayList<Integer> awaySubstitutionMinutes;
    protected double homePossession;
    protected double awayPossession;
    protected int homeYellowCards;
    protected int awayYellowCards;
    protected int homeRedCards;
    protected int awayRedCards;
    private double homeRatingAverage;
    private double awayRatingAverage;
    protected String commentary;
    private int lastEventType;
    private boolean eventPaused;
    private int possessionTicks;
    protected double homeAttackStrength;
    protected double awayAttackStrength;
    protected double homeMidfieldStrength;
    protected double awayMidfieldStrength;
    private double homeDefenceStrength;
    private double awayDefenceStrength;
    protected double homeGoalkeeperStrength;
    protected double awayGoalkeeperStrength;
    protected int awayChances;
    protected int homeSaves;
    protected int awaySaves;
    protected int homeTackles;
    protected int awayTackles;
    protected int homePasses;
    protected int awayPasses;
    protected int homeCompletedPasses;
    protected int awayCompletedPasses;
    protected int homeCrosses;
    protected int awayCrosses;
    protected int homeDribbles;
    protected int speed;
    protected int homeFreeKicks;
    protected int awayFreeKicks;
    protected int homePenalties;
    protected int awayPenalties;
    protected int homeHeaders;
    protected int awayHeaders;
    protected int homeLongShots;
    protected int awayLongShots;
    protected int awayDribbles;
    protected int homeInterceptions;
    protected int awayInterceptions;
    protected int homeClearances;
    protected int awayClearances;
    protected ArrayList<Integer> benchIdsC;
    protected ArrayList<Integer> altOutgoingIds;
    protected ArrayList<Integer> altChangedSlots;
    protected ArrayList<String> altIncomingNames;
    protected ArrayList<String> altOutgoingNames;
    protected ArrayList<String> homeIncomingNames;
    protected ArrayList<String> homeOutgoingNames;
    protected int homeShooting;
    protected int awayShooting;

    // Picks the position id of the player from the side in possession who is weighted highest:
    // each candidate gets a random roll times its marking value, boosted or reduced depending on
    // how close its position is to the current ball position. Returns -1 when nobody qualifies.
    protected int pickCandidate(int excludeId) {
        int bestId = -1;
        // Every comparison below uses a strict greater-than, and best starts at 0.0. A roll of
        // exactly 0, or a marking of 0 or below, can therefore never win. If every candidate
        // scores 0 the method returns -1 even though players were available. On a tie the entry
        // visited first keeps the slot, so the HashMap's iteration order decides ties.
        double best = 0.0;
        // homeHasBall decides which map and which exclusion list are read. The other side's map
        // and list are not touched in this call. The side in possession needs a non-null map with
        // non-null values and a non-null list, or the loop throws NullPointerException.
        if (homeHasBall) {
            for (Map.Entry<Integer, Player> p : homePlayers.entrySet()) {
                int id = p.getKey();
                boolean ok = true;
                // The loop does not stop early, but ok only ever goes from true to false.
                // Duplicates in the list therefore change nothing, and an empty list excludes
                // nobody.
                for (int z = 0; z < excludedIds.size(); z++) {
                    // Exclusion matches a player's getForm() value, not its map key, so excludeId
                    // and excludedIds filter on different things. A null element in excludedIds
                    // throws NullPointerException when it is unboxed for Integer.valueOf.
                    if (Integer.valueOf(excludedIds.get(z)) == p.getValue().getForm()) {
                        ok = false;
                    }
                }
                // Keys of 0 or below are never chosen. Neither is the key passed as excludeId, so
                // passing -1 (or any key not in the map) skips nobody by key.
                if (excludeId != id && id > 0 && ok) {
                    // This check comes before every tick branch. A home player whose getForm()
                    // equals attackCount gets weight 1.5 at ticks 17 to 19 whatever its key is.
                    // For that player the id tables of the 17-19 branch further down are never
                    // reached.
                    if (ballPossessionTick >= 17 && ballPossessionTick <= 19 && attackCount == p.getValue().getForm()) {
                        // Math.random() is in [0, 1), so each score is below weight times marking.
                        // With marking 80 and a roll of 0.5, the weights give 1.5 → 60, 1.4 → 56,
                        // 1.15 → 46, 1.0 → 40 and 0.5 → 20. A 0.5-weight player with marking 100
                        // can never reach 50. A 1.5-weight player with marking 40 therefore beats
                        // it whenever its own roll is above about 0.83 (50 / 60).
                        double cand = Math.random() * 1.5 * p.getValue().getMarking();
                        if (cand > best) {
                            best = cand;
                            bestId = id;
                        }
                    } else if (ballPossessionTick == 1) {
                        if (id == 1) {
                            double cand = Math.random() * 1.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 7 || id == 2) {
                            double cand = Math.random() * 1.4 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 11 || id == 3 || id == 12 || id == 8) {
                            double cand = Math.random() * 1.15 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 25 || id == 24 || id == 20) {
                            double cand = Math.random() * 0.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            // Any key not listed for this tick, including keys above 25, gets the
                            // plain weight of 1.0.
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 5) {
                        if (id == 5) {
                            double cand = Math.random() * 1.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 9 || id == 10 || id == 4) {
                            double cand = Math.random() * 1.4 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 14 || id == 3 || id == 15 || id == 8) {
                            double cand = Math.random() * 1.15 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 22 || id == 16) {
                            double cand = Math.random() * 0.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 6 || ballPossessionTick == 11) {
                        if (id == 6 || id == 11) {
                            double cand = Math.random() * 1.5 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 16 || id == 12 || id == 7) {
                            double cand = Math.random() * 1.4 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 17 || id == 2) {
                            double cand = Math.random() * 1.15 * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 15 || ballPossessionTick == 10) {
                        if (id == 15 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 5 || id == 20 || id == 14 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 19 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 16 || ballPossessionTick == 21) {
                        if (id == 16 || id == 21) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 22 || id == 17 || id == 11 || id == 12) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 1) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 5 || id == 4 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 20 || ballPossessionTick == 25) {
                        if (id == 20 || id == 25) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 24 || id == 19 || id == 15 || id == 14) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 10 || id == 5) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 1 || id == 2) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                        if (id == 2 || id == 3 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 5 || id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 12 || id == 13 || id == 14) {
                            // At ticks 2 to 4, ids 12, 13 and 14 get 1.3, which falls between the
                            // 1.4 and 1.15 groups even though it is listed last. The id groups in
                            // each branch do not overlap, so the order of the else-if tests does
                            // not change which weight a key gets.
                            double cand = Math.random() * p.getValue().getMarking() * 1.3;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 7 || ballPossessionTick == 8 || ballPossessionTick == 9) {
                        if (id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 10 || id == 12 || id == 13 || id == 14 || id == 2 || id == 3 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 5 || id == 11 || id == 15) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                        if (id == 12 || id == 13 || id == 14) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 11 || id == 15 || id == 17 || id == 18 || id == 19 || id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20 || id == 6 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                        if (id == 17 || id == 18 || id == 19) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20 || id == 12 || id == 13 || id == 14 || id == 22 || id == 23 || id == 24) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 25 || id == 11 || id == 15) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                        if (id == 22 || id == 23 || id == 24) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 25 || id == 17 || id == 18 || id == 19) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20) {
                            // Ids 16 and 20 get 1.5 here, the same as the first group, not a lower
                            // tier. Weights do not always fall from one else-if to the next.
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    }
                }
            }
        } else {
            // The away side uses the same id-to-weight tables as the home side, but the tick is
            // read mirrored as 26 minus the tick. For example, away at tick 21 uses the table home
            // uses at tick 5 (id 5 at 1.5, ids 9, 10 and 4 at 1.4), and away at tick 1 uses home's
            // tick-25 table. Change a home table and its mirrored away table together, or the two
            // sides stop behaving alike.
            for (Map.Entry<Integer, Player> p : awayPlayers2.entrySet()) {
                int id = p.getKey();
                boolean ok = true;
                for (int z = 0; z < excludedIdsAlt.size(); z++) {
                    // The away side is filtered against excludedIdsAlt, never against excludedIds,
                    // again by getForm() value rather than key.
                    if (excludedIdsAlt.get(z) == p.getValue().getForm()) {
                        ok = false;
                    }
                }
                if (excludeId != id && id > 0 && ok) {
                    // This is the away counterpart of the attackCount case. Here the value
                    // compared is current, and the ticks are 7 to 9, which mirror home's 17 to 19.
                    // It also takes precedence over the 7-9 branch below.
                    if ((current == p.getValue().getForm() && ballPossessionTick >= 7 && ballPossessionTick <= 9)) {
                        double cand = Math.random() * 1.5 * p.getValue().getMarking();
                        if (cand > best) {
                            best = cand;
                            bestId = id;
                        }
                    } else if (ballPossessionTick == 25) {
                        if (id == 1) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 7 || id == 2) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 11 || id == 3 || id == 12 || id == 8) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 25 || id == 24 || id == 20) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 21) {
                        if (id == 5) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 9 || id == 10 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 14 || id == 3 || id == 15 || id == 8) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 22 || id == 16) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 20 || ballPossessionTick == 15) {
                        if (id == 6 || id == 11) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 16 || id == 12 || id == 7) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 17 || id == 2) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 11 || ballPossessionTick == 16) {
                        if (id == 15 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 5 || id == 20 || id == 14 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 19 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 10 || ballPossessionTick == 5) {
                        if (id == 16 || id == 21) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 22 || id == 17 || id == 11 || id == 12) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 1) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 5 || id == 4 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 6 || ballPossessionTick == 1) {
                        if (id == 20 || id == 25) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 24 || id == 19 || id == 15 || id == 14) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 10 || id == 5) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 1 || id == 2) {
                            double cand = Math.random() * p.getValue().getMarking() * 0.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                        if (id == 2 || id == 3 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 5 || id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 12 || id == 13 || id == 14) {
                            // This mirrors home's ticks 2 to 4 and uses the same 1.3 weight for
                            // ids 12, 13 and 14.
                            double cand = Math.random() * p.getValue().getMarking() * 1.3;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                        if (id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 6 || id == 10 || id == 12 || id == 13 || id == 14 || id == 2 || id == 3 || id == 4) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 1 || id == 5 || id == 11 || id == 15) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                        if (id == 12 || id == 13 || id == 14) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 11 || id == 15 || id == 17 || id == 18 || id == 19 || id == 7 || id == 8 || id == 9) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20 || id == 6 || id == 10) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 7 || ballPossessionTick == 8 || ballPossessionTick == 9) {
                        if (id == 17 || id == 18 || id == 19) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20 || id == 12 || id == 13 || id == 14 || id == 22 || id == 23 || id == 24) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 25 || id == 11 || id == 15) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.15;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                        if (id == 22 || id == 23 || id == 24) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 21 || id == 25 || id == 17 || id == 18 || id == 19) {
                            double cand = Math.random() * p.getValue().getMarking() * 1.4;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else if (id == 16 || id == 20) {
                            // This mirrors the home tick 22-24 table, including the 1.5 weight for
                            // ids 16 and 20.
                            double cand = Math.random() * p.getValue().getMarking() * 1.5;
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        } else {
                            double cand = (Math.random()) * p.getValue().getMarking();
                            if (cand > best) {
                                best = cand;
                                bestId = id;
                            }
                        }
                    }
                }
            }
        }
        // This is either a key of the possessing side's map that is above 0, differs from
        // excludeId and passed the exclusion list, or -1.
        return bestId;
    }

    /**
     * Resolves one attacking play: a duel between the carrier and a challenger, possible fouls and
     * cards, confidence changes, then the roll that decides possession. formationMult scales only
     * the defending side's base score.
     */
    public void resolveAttack(double formationMult) {
        if (ballMoved) {
            // A new carrier is chosen only after the ball moved; otherwise the same carrier duels
            // again.
            chooseNextIndex();
        }
        // key of the opposing player who challenges the ball carrier
        int indexRef = pickWeightedKey();
        double passSuccess;
        if (homeHasBall) {
            // The opponent's tackle intensity scales the defender score. With equal scores
            // passSuccess is 1/1.93 ≈ 0.518 at intensity 0 and 1/2.07 ≈ 0.483 at intensity 2.
            double clutchMult = awayTackleIntensity == 0 ? 0.93 : awayTackleIntensity == 2 ? 1.07 : 1.0;
            // focusPlayerId must be a key of the holding side's map and indexRef of the other
            // side's map, or get returns null and the call throws.
            double attackerScore = (double) homePlayers.get(focusPlayerId).getDefending() * homePlayers.get(focusPlayerId).getMarking()
                    * ((double) homePlayers.get(focusPlayerId).getShooting() * homePlayers.get(focusPlayerId).getShooting() * 0.6
                    + (double) homePlayers.get(focusPlayerId).getPassing() * homePlayers.get(focusPlayerId).getPassing() * 0.4);
            double defenderScore = (double) awayPlayers2.get(indexRef).getHeading() * awayPlayers2.get(indexRef).getHeading()
                    * ((double) awayPlayers2.get(indexRef).getShooting() * awayPlayers2.get(indexRef).getShooting() * 0.4
                    + (double) awayPlayers2.get(indexRef).getPassing() * awayPlayers2.get(indexRef).getPassing() * 0.6);
            // With positive scores this lies in (0,1). If both scores are zero the division is 0/0
            // and yields NaN, so random < passSuccess is false and the defender wins.
            passSuccess = attackerScore / (defenderScore * clutchMult + attackerScore);
        } else {
            double clutchMult = homeTackleIntensity == 0 ? 0.93 : homeTackleIntensity == 2 ? 1.07 : 1.0;
            double attackerScore = (double) awayPlayers2.get(focusPlayerId).getDefending() * awayPlayers2.get(focusPlayerId).getMarking()
                    * ((double) awayPlayers2.get(focusPlayerId).getShooting() * awayPlayers2.get(focusPlayerId).getShooting() * 0.6
                    + (double) awayPlayers2.get(focusPlayerId).getPassing() * awayPlayers2.get(focusPlayerId).getPassing() * 0.4);
            double defenderScore = (double) homePlayers.get(indexRef).getHeading() * homePlayers.get(indexRef).getHeading()
                    * ((double) homePlayers.get(indexRef).getShooting() * homePlayers.get(indexRef).getShooting() * 0.4
                    + (double) homePlayers.get(indexRef).getPassing() * homePlayers.get(indexRef).getPassing() * 0.6);
            passSuccess = attackerScore / (defenderScore * clutchMult + attackerScore);
        }
        double random = Math.random();
        // shifts the chance of keeping possession after the duel
        double possessionShift = 0.2;
        if (random < passSuccess) {
            // attacker wins the duel
            if (homeHasBall) {
                // For the home carrier the foul chance rises with ballPossessionTick: 10% up to 10, 20%
                // up to 15, 40% up to 20, and 80% above.
                boolean tacklingChance = ballPossessionTick > 20 ? Math.random() < 0.8
                        : ballPossessionTick > 15 ? Math.random() < 0.4 : ballPossessionTick > 10 ? Math.random() < 0.2 : Math.random() < 0.1;
                // Touches 22 to 24 never draw a foul, although the band above 20 otherwise gives
                // 80%.
                if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) tacklingChance = false;
                if (tacklingChance) {
                    // About 96.5% of fouls go to the booking roll. The other 3.5% go to the
                    // straight sending-off roll.
                    if (Math.random() > 0.035) {
                        // foul: possible booking, second booking sends the defender off
                        boolean addPlace = false;
                        for (int n = 0; n < awayBookedIds.size(); n++) {
                            // Bookings are recorded by the value getForm() returns, so a match
                            // means this defender already holds a booking. Duplicate entries don't
                            // change the result, since the loop only looks for any match.
                            if (awayBookedIds.get(n).intValue() == awayPlayers2.get(indexRef).getForm()) {
                                addPlace = true;
                            }
                        }
                        double loadR;
                        if (addPlace) {
                            // A second booking is four times less likely. With aggression 2 and
                            // intensity 2 the chance falls from 0.15 to 0.0375, and when it
                            // happens the player is booked again and also sent off.
                            loadR = 4.0;
                        } else {
                            loadR = 1.0;
                        }
                        int aggression = awayAggression;
                        if (aggression == 2 && awayTackleIntensity == 2) {
                            if (Math.random() < 0.15 / loadR) {
                                awayPlayers2.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers2.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && awayTackleIntensity == 2) {
                            if (Math.random() < 0.13 / loadR) {
                                awayPlayers2.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers2.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 2 && awayTackleIntensity == 1) {
                            if (Math.random() < 0.09 / loadR) {
                                awayPlayers2.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers2.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && awayTackleIntensity == 1) {
                            if (Math.random() < 0.075 / loadR) {
                                awayPlayers2.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers2.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 0 && awayTackleIntensity == 1) {
                            if (Math.random() < 0.065 / loadR) {
                                awayPlayers2.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers2.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && awayTackleIntensity == 0) {
                            if (Math.random() < 0.045 / loadR) {
                                awayPlayers2.get(indexRef).addPotential(-0.3);
                                awayBooking = true;
                                awayBookedIds.add(awayPlayers2.get(indexRef).getForm());
                                if (addPlace) {
                                    awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                                    awaySendingOff = true;
                                    updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                                }
                            }
                        } else if (Math.random() < 0.035 / loadR) {
                            awayPlayers2.get(indexRef).addPotential(-0.3);
                            awayBooking = true;
                            awayBookedIds.add(awayPlayers2.get(indexRef).getForm());
                            if (addPlace) {
                                awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                                awaySendingOff = true;
                                updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                            }
                        }
                    } else {
                        // serious foul: possible straight sending-off
                        int intensity = awayTackleIntensity;
                        // A straight sending-off is possible only for intensity 0, 1 or 2, at
                        // 2.5%, 6.5% and 10%. It costs 2.2 potential against 0.3 for a booking.
                        if (intensity == 2) {
                            if (Math.random() < 0.1) {
                                awayPlayers2.get(indexRef).addPotential(-2.2);
                                awaySendingOff = true;
                                awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                                updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                            }
                        } else if (intensity == 1) {
                            if (Math.random() < 0.065) {
                                awayPlayers2.get(indexRef).addPotential(-2.2);
                                awaySendingOff = true;
                                awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                                updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                            }
                        } else if (intensity == 0 && Math.random() < 0.025) {
                            awayPlayers2.get(indexRef).addPotential(-2.2);
                            awaySendingOff = true;
                            awaySentOffIds.add(awayPlayers2.get(indexRef).getForm());
                            updateBestPlayerIds(Boolean.FALSE, awayPlayers2.get(indexRef).getForm());
                        }
                    }
                }
                // attacker gains confidence, defender loses it
                if (ballPossessionTick < 6) {
                    // Carrier and defender move by the same amount in opposite directions. It
                    // rises from 0.06 below 6 touches to 0.14 at 21 or more.
                    homePlayers.get(focusPlayerId).addPotential(0.06);
                    awayPlayers2.get(indexRef).addPotential(-0.06);
                } else if (ballPossessionTick < 11) {
                    homePlayers.get(focusPlayerId).addPotential(0.08);
                    awayPlayers2.get(indexRef).addPotential(-0.08);
                } else if (ballPossessionTick < 16) {
                    homePlayers.get(focusPlayerId).addPotential(0.1);
                    awayPlayers2.get(indexRef).addPotential(-0.1);
                } else if (ballPossessionTick < 21) {
                    homePlayers.get(focusPlayerId).addPotential(0.12);
                    awayPlayers2.get(indexRef).addPotential(-0.12);
                } else {
                    homePlayers.get(focusPlayerId).addPotential(0.14);
                    awayPlayers2.get(indexRef).addPotential(-0.14);
                }
            } else {
                boolean tacklingChance;
                // The away side uses the same four bands on a mirrored scale, so its 80% band is
                // at the low end.
                if (ballPossessionTick < 6) {
                    tacklingChance = Math.random() < 0.8;
                } else {
                    tacklingChance = ballPossessionTick < 11 ? Math.random() < 0.4 : ballPossessionTick < 16 ? Math.random() < 0.2 : Math.random() < 0.1;
                }
                // Mirror of the home rule: touches 2 to 4 never draw a foul, although the band
                // below 6 otherwise gives 80%.
                if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) tacklingChance = false;
                // No foul is rolled while the home side already has five or more players sent off.
                if (!homeHasBall && homeSentOffIds.size() >= 5) tacklingChance = false;
                if (homeHasBall && awaySentOffIds.size() >= 5) tacklingChance = false;
                if (tacklingChance) {
                    if (Math.random() > 0.035) {
                        // foul: possible booking, second booking sends the defender off
                        boolean addPlace = false;
                        for (int n = 0; n < homeBookedIds.size(); n++) {
                            if (homeBookedIds.get(n).intValue() == homePlayers.get(indexRef).getForm()) {
                                addPlace = true;
                            }
                        }
                        double loadR;
                        if (addPlace) {
                            loadR = 4.0;
                        } else {
                            loadR = 1.0;
                        }
                        int aggression = homeAggression;
                        if (aggression == 2 && homeTackleIntensity == 2) {
                            if (Math.random() < 0.15 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && homeTackleIntensity == 2) {
                            if (Math.random() < 0.13 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 2 && homeTackleIntensity == 1) {
                            if (Math.random() < 0.09 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && homeTackleIntensity == 1) {
                            if (Math.random() < 0.075 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 0 && homeTackleIntensity == 1) {
                            if (Math.random() < 0.065 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (aggression == 1 && homeTackleIntensity == 0) {
                            if (Math.random() < 0.045 / loadR) {
                                homePlayers.get(indexRef).addPotential(-0.3);
                                homeBooking = true;
                                homeBookedIds.add(homePlayers.get(indexRef).getForm());
                                if (addPlace) {
                                    homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                    homeSendingOff = true;
                                    updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                                }
                            }
                        } else if (Math.random() < 0.035 / loadR) {
                            homePlayers.get(indexRef).addPotential(-0.3);
                            homeBooking = true;
                            homeBookedIds.add(homePlayers.get(indexRef).getForm());
                            if (addPlace) {
                                homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                homeSendingOff = true;
                                updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                            }
                        }
                    } else {
                        // serious foul: possible straight sending-off
                        int intensity = homeTackleIntensity;
                        if (intensity == 2) {
                            if (Math.random() < 0.1) {
                                homePlayers.get(indexRef).addPotential(-2.2);
                                homeSendingOff = true;
                                homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                            }
                        } else if (intensity == 1) {
                            if (Math.random() < 0.065) {
                                homePlayers.get(indexRef).addPotential(-2.2);
                                homeSendingOff = true;
                                homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                                updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                            }
                        } else if (intensity == 0 && Math.random() < 0.025) {
                            homePlayers.get(indexRef).addPotential(-2.2);
                            homeSendingOff = true;
                            homeSentOffIds.add(homePlayers.get(indexRef).getForm());
                            updateBestPlayerIds(Boolean.TRUE, homePlayers.get(indexRef).getForm());
                        }
                    }
                }
                // attacker gains confidence, defender loses it
                if (ballPossessionTick > 20) {
                    // On the away scale the order is reversed: 0.14 at 5 or fewer touches and 0.06
                    // above 20.
                    awayPlayers2.get(focusPlayerId).addPotential(0.06);
                    homePlayers.get(indexRef).addPotential(-0.06);
                } else if (ballPossessionTick > 15) {
                    awayPlayers2.get(focusPlayerId).addPotential(0.08);
                    homePlayers.get(indexRef).addPotential(-0.08);
                } else if (ballPossessionTick > 10) {
                    awayPlayers2.get(focusPlayerId).addPotential(0.1);
                    homePlayers.get(indexRef).addPotential(-0.1);
                } else if (ballPossessionTick > 5) {
                    awayPlayers2.get(focusPlayerId).addPotential(0.12);
                    homePlayers.get(indexRef).addPotential(-0.12);
                } else {
                    awayPlayers2.get(focusPlayerId).addPotential(0.14);
                    homePlayers.get(indexRef).addPotential(-0.14);
                }
            }
        } else {
            // defender wins the duel
            possessionShift = -0.2;
            if (homeHasBall) {
                // A lost duel costs the home carrier least high on the scale (0.06 above 20) and
                // most at 5 or fewer touches (0.14). The away branch mirrors this.
                if (ballPossessionTick > 20) {
                    homePlayers.get(focusPlayerId).addPotential(-0.06);
                    awayPlayers2.get(indexRef).addPotential(0.06);
                } else if (ballPossessionTick > 15) {
                    homePlayers.get(focusPlayerId).addPotential(-0.08);
                    awayPlayers2.get(indexRef).addPotential(0.08);
                } else if (ballPossessionTick > 10) {
                    homePlayers.get(focusPlayerId).addPotential(-0.1);
                    awayPlayers2.get(indexRef).addPotential(0.1);
                } else if (ballPossessionTick > 5) {
                    homePlayers.get(focusPlayerId).addPotential(-0.12);
                    awayPlayers2.get(indexRef).addPotential(0.12);
                } else {
                    homePlayers.get(focusPlayerId).addPotential(-0.14);
                    awayPlayers2.get(indexRef).addPotential(0.14);
                }
            } else {
                if (ballPossessionTick < 6) {
                    awayPlayers2.get(focusPlayerId).addPotential(-0.06);
                    homePlayers.get(indexRef).addPotential(0.06);
                } else if (ballPossessionTick < 11) {
                    awayPlayers2.get(focusPlayerId).addPotential(-0.08);
                    homePlayers.get(indexRef).addPotential(0.08);
                } else if (ballPossessionTick < 16) {
                    awayPlayers2.get(focusPlayerId).addPotential(-0.1);
                    homePlayers.get(indexRef).addPotential(0.1);
                } else if (ballPossessionTick < 21) {
                    awayPlayers2.get(focusPlayerId).addPotential(-0.12);
                    homePlayers.get(indexRef).addPotential(0.12);
                } else {
                    awayPlayers2.get(focusPlayerId).addPotential(-0.14);
                    homePlayers.get(indexRef).addPotential(0.14);
                }
            }
        }
        // Used only on the defending side's base, together with speedMult and formationMult.
        double weatherBonus = getMoraleFactor();
        // Per-attack flags are cleared, so the next call skips chooseNextIndex while ballMoved
        // stays false.
        ballMoved = false;
        atkWasGoal = false;
        attackComplete = false;
        tackleInProgress = false;
        passInterception = false;
        // home advantage: crowd size bonus
        double momentumBonus = attendance <= 35000 ? 1.14 : attendance <= 50000 ? 1.16 : attendance <= 67000 ? 1.18 : 1.2;
        double speedMult;
        // Scales the defender's base. When the away side attacks, the home defence gets ×1.5 at 5
        // or fewer touches and ×0.67 above 20. When home attacks, the bands swap.
        if (!homeHasBall) {
            if (ballPossessionTick <= 5) {
                speedMult = 1.5;
            } else if (ballPossessionTick > 20) {
                speedMult = 0.67;
            } else {
                speedMult = 1.0;
            }
        } else {
            if (ballPossessionTick <= 5) {
                speedMult = 0.67;
            } else if (ballPossessionTick > 20) {
                speedMult = 1.5;
            } else {
                speedMult = 1.0;
            }
        }
        rollMatchOutcome();
        int style = attackStyle;
        // multiplier from the pairing of the two styles
        double tacticMult;
        // attackStyle picks the row and defenceStyle the column, both 1..3. The final else gives
        // 4.0 to (3,3) and to any value outside that range.
        if (style == 1 && defenceStyle == 1) {
            tacticMult = 1.6;
        } else if (style == 1 && defenceStyle == 2) {
            tacticMult = 1.75;
        } else if (style == 1 && defenceStyle == 3) {
            tacticMult = 2.5;
        } else if (style == 2 && defenceStyle == 1) {
            tacticMult = 0.8;
        } else if (style == 2 && defenceStyle == 2) {
            tacticMult = 1.55;
        } else if (style == 2 && defenceStyle == 3) {
            tacticMult = 3.0;
        } else if (style == 3 && defenceStyle == 1) {
            tacticMult = 0.4;
        } else if (style == 3 && defenceStyle == 2) {
            tacticMult = 1.35;
        } else {
            tacticMult = 4.0;
        }
        // Taken before possession may flip at the end, so both scores refer to the side that held
        // the ball during the duel.
        boolean homeAttacking = homeHasBall;
        if (homeAttacking) {
            if (style == 1) {
                // Level 50 leaves tacticMult unchanged, level 0 gives ×1.125 and level 100 ×0.875.
                // Style 3 moves the opposite way and style 2 is not adjusted. The same attackStyle
                // is read whichever side attacks; only the level switches.
                tacticMult *= 1.125 - homeStyleLevel / 400.0;
            } else if (style == 3) {
                tacticMult *= homeStyleLevel / 400.0 + 0.875;
            }
        } else if (style == 1) {
            tacticMult *= 1.125 - awayStyleLevel / 400.0;
        } else if (style == 3) {
            tacticMult *= awayStyleLevel / 400.0 + 0.875;
        }
        double attackScore;
        double defenceScore;
        if (homeAttacking) {
            // Each entry in a sent-off list lowers the count from 11, which shrinks the squad
            // term.
            double homeAvailable = 11 - homeSentOffIds.size();
            double awayAvailable = 11 - awaySentOffIds.size();
            // homeAttackRates must hold the current ballPossessionTick and awayDefenceRates the
            // invertSlotIndex() value. A missing key returns null, and unboxing it throws
            // NullPointerException. The away branch has the same rule with the maps swapped.
            double attackBase = homeAttackRates.get(ballPossessionTick).doubleValue() * tacticMult;
            double defenceBase = awayDefenceRates.get(invertSlotIndex()).doubleValue() * speedMult * weatherBonus * formationMult;
            // attackBase is doubled, then scaled by the squad term. Level 5 with 11 players gives
            // 5/9 + 0.9 ≈ 1.456, and with 10 players 5/9·10/11 + 0.9 ≈ 1.405.
            double attackTotal = (attackBase + attackBase) * (homeSquadLevel / 9.0 * (homeAvailable / 11.0) + 0.9);
            // Home attack is attackTotal × (1 + momentumBonus × homeFormBonus). The away attack
            // uses (1 + awayFormBonus) with no crowd term.
            attackScore = attackTotal + momentumBonus * attackTotal * homeFormBonus;
            // On defence the form bonus is weighted by the defender's squad term instead of a
            // crowd factor.
            defenceScore = defenceBase + awayFormBonus * defenceBase * (awaySquadLevel / 9.0 * (awayAvailable / 11.0) + 0.9);
            // Squad level 5 earns an extra 12% on attack and 15% on defence, for either side.
            if (homeSquadLevel == 5) {
                attackScore *= 1.12;
            }
            if (awaySquadLevel == 5) {
                defenceScore *= 1.15;
            }
        } else {
            double homeAvailable = 11 - homeSentOffIds.size();
            double homeShare = homeAvailable / 11.0;
            double awayAvailable = 11 - awaySentOffIds.size();
            double attackBase = awayAttackRates.get(invertSlotIndex()).doubleValue() * tacticMult;
            double defenceBase = homeDefenceRates.get(ballPossessionTick).doubleValue() * speedMult * weatherBonus * formationMult;
            double attackTotal = (attackBase + attackBase) * (awaySquadLevel / 9.0 * (awayAvailable / 11.0) + 0.9);
            double boostedAttack = attackTotal + awayFormBonus * attackTotal;
            defenceScore = defenceBase + homeFormBonus * defenceBase * (homeSquadLevel / 9.0 * homeShare + 0.9);
            attackScore = awaySquadLevel == 5 ? boostedAttack * 1.12 : boostedAttack;
            if (homeSquadLevel == 5) {
                defenceScore *= 1.15;
            }
        }
        // Possession share plus the duel shift of ±0.2, so the result can leave [0,1]. For
        // example, attack 3.0 against defence 1.0 gives 0.75: that is 0.95 after a won duel (5%
        // turnover) and 0.55 after a lost one. Above 1 the holder always keeps the ball and below
        // 0 always loses it, because the roll lies in [0,1).
        double keepChance = attackScore / (attackScore + defenceScore) + possessionShift;
        double possessionRoll = Math.random();
        // Both counters rise once per call, whatever the outcome.
        playCount++;
        eventCount++;
        if (homeHasBall) {
            if (possessionRoll > keepChance) {
                // This method sets possessionChanged but never clears it.
                homeHasBall = false;
                possessionChanged = true;
            }
        } else if (possessionRoll > keepChance) {
            homeHasBall = true;
            possessionChanged = true;
        }
    }

    // Picks a slot by weighted random draw: each free slot gets Math.random() scaled by a factor
    // that depends on where it sits relative to ballPossessionTick. The home side uses mirrored
    // slot numbers. Returns -1 when no slot qualifies.
    protected int pickWeightedIndex() {
        // total is not a running sum: it keeps only the highest scaled draw seen so far, and the
        // slot that produced it wins. With two slots weighted 1.5 and 0.5, the lighter one wins
        // only when 0.5*u1 > 1.5*u2, which happens with probability 1/6. Weights 1.5 and 1.0 give
        // the lighter slot 1/3.
        double total = 0.0;
        // This stays -1 in several cases: the map is empty, every player is excluded or keyed 0 or
        // below, or ballPossessionTick is outside 1 to 25.
        int index = -1;
        // With the home side in possession, the pick comes from the away players, filtered by the
        // away exclusion list.
        if (homeHasBall) {
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                // skip players listed as excluded
                boolean formDone = true;
                    // The match is on the player's getForm() value, not on the entry key. Two
                    // players sharing a listed form value are both skipped.
                    for(int i=0; i<excludedIdsAlt.size();i++){
                        if(excludedIdsAlt.get(i) == entry.getValue().getForm()){
                            formDone = false;
                            break;
                        }
                    }
                    // The key is the slot number that the weight lists refer to, and it is the
                    // value the method returns.
                    int i = entry.getKey();
                // Slot keys of 0 or below are never candidates, whatever their weight would be.
                if (i > 0 && formDone == true) {
                    // Only ticks 1 to 25 have a case, and there is no default branch. Any other
                    // tick leaves index at -1 for every player.
                    switch (ballPossessionTick) {
                        case 1: {
                            // Within a case the if/else lists are disjoint, so their order does
                            // not alter any weight. A slot added to two lists would get only the
                            // first list's weight.
                            if (i == 25) {
                                // Math.random() draws from [0, 1), so slot 25 scores below 1.5.
                                // Against one default slot at weight 1.0, it wins two times out of
                                // three.
                                double r = Math.random() * 1.5;
                                // The comparison is strict, so a tie keeps the slot met first in
                                // HashMap iteration order. A draw of exactly 0.0 never replaces
                                // the starting total of 0.0, so a lone candidate that draws 0.0
                                // leaves the result at -1.
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 20 || i == 19 || i == 24) {
                                // A slot weighted 1.4 beats one weighted 1.5 with probability
                                // 1.4/3, about 0.47, so the gap between these tiers is small.
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 14 || i == 15 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 1 || i == 2 || i == 6 || i == 7) {
                                // A weight of 0.5 caps these draws below 0.5, so any rival
                                // weighted 1.0 or more that draws above 0.5 already beats them.
                                double r = 0.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                // Slots in no list of this case use weight 1.0, and that includes
                                // keys above 25.
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            }
                            break;
                        }
                        // Tick 5 favours slot 21 at 1.5, then slots 16, 17 and 22 at 1.4. The home
                        // branch repeats these lists under tick 21.
                        case 5: {
                            if (i == 21) {
                                double r = Math.random() * 1.5;
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 16 || i == 17 || i == 22) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 11 || i == 12 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 5 || i == 4 || i == 10 || i == 9) {
                                double r = 0.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 6 and 11 share one weight table, which the home branch uses under
                        // ticks 20 and 15.
                        case 6:
                        case 11:{
                            if (i == 20 || i == 15) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 5) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 19 || i == 14 || i == 10 || i == 9 || i == 25) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 4 || i == 3) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 23 || i == 22 || i == 21 || i == 16 || i == 11 || i == 6) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 2 to 4 share one table, mirrored in the home branch as ticks 24 to
                        // 22.
                        case 2:
                        case 3:
                        case 4:{
                            if (i == 22 || i == 23 || i == 24) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 25 || i == 19 || i == 18 || i == 17 || i == 21) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 16 || i == 20) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13 || i == 14) {
                                // The 1.3 list comes after the 1.15 list, but the lists do not
                                // overlap, so a slot here still gets 1.3.
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 11 || i == 6 || i == 15 || i == 10 || i == 1 || i == 5) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 7 to 9 are mirrored in the home branch as ticks 19 to 17.
                        case 7:
                        case 8:
                        case 9:{
                            if (i == 22 || i == 23 || i == 24) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 17 || i == 18 ||i==19) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 20 || i == 16 || i == 21 || i ==25) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if ( i == 12 || i == 13 || i == 14) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1 || i == 10 || i==6|| i==5) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 10 and 15 are mirrored in the home branch as ticks 16 and 11.
                        case 10:
                        case 15:{
                            if (i == 11 || i == 16) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 17 || i == 12 || i == 6 || i == 7 || i == 21) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 2 || i == 3) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 23 || i == 24 || i == 25 || i == 20 || i == 15 || i == 10) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 16 and 21 are mirrored in the home branch as ticks 10 and 5. The
                        // top weight here is 1.6, above the 1.5 used in most other cases.
                        case 16:
                        case 21:{
                            if (i == 10 || i == 5 ) {
                                double r = 1.6 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 9 || i == 4 || i == 15 || i == 3 || i == 2) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 14 || i == 13 || i == 8) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 22 || i == 23 || i == 24 || i == 21 || i == 16 || i == 11 || i == 6
                                    || i == 17) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 12 to 14 map onto ticks 14 to 12, so tick 13 uses the same table
                        // for both sides.
                        case 12:
                        case 13:
                        case 14:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 11 || i == 15) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13 || i == 14) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }   else if (i == 2 || i == 3 || i ==4) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 17 to 19 are mirrored in the home branch as ticks 9 to 7.
                        case 17:
                        case 18:
                        case 19:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 10 || i == 6 ||i==1|| i==5) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }  else if (i == 2 || i == 3 || i ==4) {
                                double r = 1.45 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if ( i == 12 || i == 13 || i == 14) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25|| i == 16|| i == 20) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 20 and 25 are mirrored in the home branch as ticks 6 and 1. The
                        // top weight, 1.6, goes to slots 6 and 1.
                        case 20:
                        case 25: {
                            if (i == 6 || i == 1) {
                                double r = 1.6 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 7 || i == 2 || i == 11 || i == 3 || i == 8) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 22 || i == 23 || i == 24 || i == 25 || i == 20 || i == 15 || i == 10
                                    || i == 17) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 22 to 24 are mirrored in the home branch as ticks 4 to 2.
                        case 22:
                        case 23:
                        case 24:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1 || i == 5) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 2 || i == 3 || i == 4) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 6 || i == 10 ) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25|| i == 16|| i == 20) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // With the away side in possession, the pick comes from the home players. Each case
            // here carries the same slot lists as the away-branch case for tick 26 minus this
            // tick: tick 25 here matches tick 1 above, and tick 3 here matches tick 23 above. A
            // weight changed on one side needs the matching change in the mirrored case for the
            // two sides to stay alike.
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                // skip players listed as excluded
                boolean formDone = true;
                // Home candidates are filtered by excludedIds, not excludedIdsAlt, using the same
                // form-value match as the away loop.
                for(int i=0; i<excludedIds.size();i++){
                    if(excludedIds.get(i) == entry.getValue().getForm()){
                        formDone = false;
                        break;
                    }
                }
                int i = entry.getKey();
                if (i > 0 && formDone == true) {
                    switch (ballPossessionTick) {
                        // This uses the same table as away tick 1: slot 25 at 1.5, and slots 20,
                        // 19 and 24 at 1.4.
                        case 25: {
                            if (i == 25) {
                                double r = Math.random() * 1.5;
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 20 || i == 19 || i == 24) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 14 || i == 15 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 1 || i == 2 || i == 6 || i == 7) {
                                double r = 0.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            }
                            break;
                        }
                        // This uses the same table as away tick 5: slot 21 at 1.5, and slots 16,
                        // 17 and 22 at 1.4.
                        case 21: {
                            if (i == 21) {
                                double r = Math.random() * 1.5;
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 16 || i == 17 || i == 22) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 11 || i == 12 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 5 || i == 4 || i == 10 || i == 9) {
                                double r = 0.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 11 and 6.
                        case 15:
                        case 20:{
                            if (i == 20 || i == 15) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 5) {
                                // Slot 5 is weighted 1.5 here, equal to slots 20 and 15. The
                                // mirrored away case for ticks 6 and 11 gives it 1.4.
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 19 || i == 14 || i == 10 || i == 9 || i == 25) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 4 || i == 3) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 23 || i == 22 || i == 21 || i == 16 || i == 11 || i == 6) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 15 and 10.
                        case 11:
                        case 16:{
                            if (i == 11 || i == 16) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 17 || i == 12 || i == 6 || i == 7 || i == 21) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 2 || i == 3) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 23 || i == 24 || i == 25 || i == 20 || i == 15 || i == 10) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 21 and 16, with 1.6 on slots 10 and 5.
                        case 5:
                        case 10:{
                            if (i == 10 || i == 5 ) {
                                double r = 1.6 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 9 || i == 4 || i == 15 || i == 3 || i == 2) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 14 || i == 13 || i == 8) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 22 || i == 23 || i == 24 || i == 21 || i == 16 || i == 11 || i == 6
                                    || i == 17) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 25 and 20, with 1.6 on slots 6 and 1.
                        case 1:
                        case 6: {
                            if (i == 6 || i == 1) {
                                double r = 1.6 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 7 || i == 2 || i == 11 || i == 3 || i == 8) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 22 || i == 23 || i == 24 || i == 25 || i == 20 || i == 15 || i == 10
                                    || i == 17) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 2 to 4.
                        case 22:
                        case 23:
                        case 24:{
                            if (i == 22 || i == 23 || i == 24) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 25 || i == 19 || i == 18 || i == 17 || i == 21) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 16 || i == 20) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13 || i == 14) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 11 || i == 6 || i == 15 || i == 10 || i == 1 || i == 5) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 9 to 7.
                        case 17:
                        case 18:
                        case 19:{
                            if (i == 22 || i == 23 || i == 24) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 17 || i == 18 ||i==19) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 20 || i == 16 || i == 21 || i ==25) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if ( i == 12 || i == 13 || i == 14) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1 || i == 10 || i==6|| i==5) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 14 to 12, with identical lists.
                        case 12:
                        case 13:
                        case 14:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 11 || i == 15) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13 || i == 14) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }   else if (i == 2 || i == 3 || i ==4) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 19 to 17.
                        case 7:
                        case 8:
                        case 9:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 10 || i == 6 ||i==1|| i==5) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }  else if (i == 2 || i == 3 || i ==4) {
                                double r = 1.45 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if ( i == 12 || i == 13 || i == 14) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25|| i == 16|| i == 20) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 24 to 22.
                        case 2:
                        case 3:
                        case 4:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1 || i == 5) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 2 || i == 3 || i == 4) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 6 || i == 10 ) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25|| i == 16|| i == 20) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        // A non-negative result is always a key above 0 from the map of the side not in
        // possession, whose form value is not on that side's exclusion list.
        return index;
    }

    /**
     * Chooses a player for slot position on one side and hands the map key to substituteInSlot.
     * The weakest-player test is tried first, then a search by position band. When nothing
     * qualifies, cardShown is cleared.
     */
    protected void selectPlayer(boolean home, int position, int g, Context ctx)
    {
        int ID1234 = 0;
        // position index of the picked player; 0 (a keeper) makes no substitution
        int newPosition = 0;

        boolean selectPlayer=false;
        boolean found=false;
        boolean maybe=false;

        if(home)
        {
            double avgSub=0;
            double mins=9000;
            double formB1=0;
            double squad=0;
            // First pass over players whose form value is not in excludedIds: it sums their
            // ratings and keeps the lowest rating with its form. On equal ratings the first one
            // seen is kept.
            for(Map.Entry<Integer, Player> entry : homePlayers.entrySet())
            {
                int key = entry.getKey();
                selectPlayer = true;
                for (int j = 0; j < excludedIds.size(); j++)
                {
                    if (excludedIds.get(j) == entry.getValue().getForm()) {
                        selectPlayer = false;
                    }
                }
                if(selectPlayer)
                {
                    squad = squad + homePlayers.get(key).getOverallRating();
                    if (homePlayers.get(key).getOverallRating() < mins)
                    {
                        mins = homePlayers.get(key).getOverallRating();
                        formB1 = homePlayers.get(key).getForm();
                    }

                }
            }

            double count = 0;
            for (int j = 0; j < activePlayers.size(); j++)
            {
                if (activePlayers.get(j).getPositionIndex() > 0)
                {
                    avgSub = avgSub + activePlayers.get(j).getOverallRating();
                    count++;
                }
            }

            // The weakest player is targeted only if two tests hold. He must rate below 80% of the
            // eligible squad's rating total divided by 10. The pool entries with positionIndex
            // above 0 must average more than 1.2 times his rating. Example: a total of 700 gives
            // 70, and a weakest rating of 54 gives 0.77; a pool average of 68 gives 1.26, so both
            // hold. With no pool entry, count is 0 and 0/0 is NaN, which fails the test. With
            // every player excluded, squad is 0 and the first ratio is infinite, which also fails.
            if(mins/(squad/10)<0.8 && avgSub/count/mins>1.2)
            {
                for(Map.Entry<Integer, Player> entry : homePlayers.entrySet())
                {
                    int key = entry.getKey();
                    selectPlayer = true;
                    for (int j = 0; j < excludedIds.size(); j++)
                    {
                        if (excludedIds.get(j) == entry.getValue().getForm()) {
                            selectPlayer = false;
                        }
                    }
                    if (selectPlayer)
                    {
                        // Every eligible entry whose form equals formB1 matches and the loop has
                        // no break, so with duplicates the last one in map iteration order wins.
                        if (homePlayers.get(key).getForm() == formB1)
                        {
                            newPosition = homePlayers.get(key).getPositionIndex();
                            ID1234 = key;
                            found = true;
                        }
                    }
                }
            }

            if(!found)
            {
                // lowestOv starts at 99, so a player rated 99 or more is never picked by the
                // lowest-rating searches. highestOv starts at 0, so a rating of 0 is never picked
                // by the highest-rating search.
                double lowestOv = 99;
                double highestOv = 0;
                // Positions of magnitude 3 or more take the highest-rated eligible player below 97
                // energy. In all three searches, players whose form value is in benchIdsA are
                // passed over.
                if (position <= -3 || position >= 3)
                {
                    for (Map.Entry<Integer, Player> entry : homePlayers.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIds.size(); j++)
                        {
                            if (excludedIds.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < benchIdsA.size(); b++)
                            {
                                if (homePlayers.get(key).getForm() == benchIdsA.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            // Strict comparisons keep the first of equal ratings, and HashMap
                            // iteration order is not defined, so ties may resolve differently
                            // between runs.
                            if (homePlayers.get(key).getEnergy() < 97 && homePlayers.get(key).getOverallRating() > highestOv && !maybe)
                            {
                                highestOv = homePlayers.get(key).getOverallRating();
                                newPosition = homePlayers.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
                else if (position <= 0)
                {
                    // Positions -2 to 0 take the lowest-rated eligible player with positionIndex
                    // below 3.
                    for (Map.Entry<Integer, Player> entry : homePlayers.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIds.size(); j++)
                        {
                            if (excludedIds.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < benchIdsA.size(); b++)
                            {
                                if (homePlayers.get(key).getForm() == benchIdsA.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (homePlayers.get(key).getPositionIndex() < 3 && homePlayers.get(key).getOverallRating() < lowestOv && !maybe)
                            {
                                lowestOv = homePlayers.get(key).getOverallRating();
                                newPosition = homePlayers.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
                else
                {
                    // Positions 1 and 2 take the lowest-rated eligible player with positionIndex
                    // above 1, so index 2 qualifies in both this band and the previous one.
                    for (Map.Entry<Integer, Player> entry : homePlayers.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIds.size(); j++)
                        {
                            if (excludedIds.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < benchIdsA.size(); b++)
                            {
                                if (homePlayers.get(key).getForm() == benchIdsA.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (homePlayers.get(key).getPositionIndex() > 1 && homePlayers.get(key).getOverallRating() < lowestOv && !maybe)
                            {
                                lowestOv = homePlayers.get(key).getOverallRating();
                                newPosition = homePlayers.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
            }
        }
        else
        {
            // The away side repeats the home logic with awayPlayers2, excludedIdsAlt, altBench as
            // the comparison pool and ageGroupIds as the skip list. A change on one side has to be
            // mirrored on the other.
            double avgSub=0;
            double mins=9000;
            double formB=0;
            double squad=0;
            for(Map.Entry<Integer, Player> entry : awayPlayers2.entrySet())
            {
                int key = entry.getKey();
                selectPlayer = true;
                for (int j = 0; j < excludedIdsAlt.size(); j++)
                {
                    if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                        selectPlayer = false;
                    }
                }
                if(selectPlayer)
                {
                    squad = squad + awayPlayers2.get(key).getOverallRating();
                    if (awayPlayers2.get(key).getOverallRating() < mins)
                    {
                        mins = awayPlayers2.get(key).getOverallRating();
                        formB = awayPlayers2.get(key).getForm();
                    }
                }
            }

            double count = 0;
            for (int j = 0; j < altBench.size(); j++)
            {
                if (altBench.get(j).getPositionIndex() > 0)
                {
                    avgSub = avgSub + altBench.get(j).getOverallRating();
                    count++;
                }
            }

            if(mins/(squad/10)<0.8 && avgSub/count/mins>1.2)
            {
                for(Map.Entry<Integer, Player> entry : awayPlayers2.entrySet())
                {
                    int key = entry.getKey();
                    selectPlayer = true;
                    for (int j = 0; j < excludedIdsAlt.size(); j++)
                    {
                        if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                            selectPlayer = false;
                        }
                    }
                    if (selectPlayer)
                    {
                        if (awayPlayers2.get(key).getForm() == formB)
                        {
                            newPosition = awayPlayers2.get(key).getPositionIndex();
                            ID1234 = key;
                            found = true;
                        }
                    }
                }
            }

            if(!found)
            {
                double lowestOv = 99;
                double highestOv = 0;
                if (position <= -3 || position >= 3)
                {
                    for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIdsAlt.size(); j++)
                        {
                            if (excludedIdsAlt.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < ageGroupIds.size(); b++)
                            {
                                if (awayPlayers2.get(key).getForm() == ageGroupIds.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (awayPlayers2.get(key).getEnergy() < 97 && awayPlayers2.get(key).getOverallRating() > highestOv && !maybe)
                            {
                                highestOv = awayPlayers2.get(key).getOverallRating();
                                newPosition = awayPlayers2.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
                else if (position <= 0)
                {
                    for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIdsAlt.size(); j++)
                        {
                            if (excludedIdsAlt.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < ageGroupIds.size(); b++)
                            {
                                if (awayPlayers2.get(key).getForm() == ageGroupIds.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (awayPlayers2.get(key).getPositionIndex() < 3 && awayPlayers2.get(key).getOverallRating() < lowestOv && !maybe)
                            {
                                lowestOv = awayPlayers2.get(key).getOverallRating();
                                newPosition = awayPlayers2.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
                else
                {
                    for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIdsAlt.size(); j++)
                        {
                            if (excludedIdsAlt.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < ageGroupIds.size(); b++)
                            {
                                if (awayPlayers2.get(key).getForm() == ageGroupIds.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (awayPlayers2.get(key).getPositionIndex() > 1 && awayPlayers2.get(key).getOverallRating() < lowestOv && !maybe)
                            {
                                lowestOv = awayPlayers2.get(key).getOverallRating();
                                newPosition = awayPlayers2.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
            }
        }

        // Substitution needs a found key, a nonzero key and a nonzero newPosition. Any other
        // outcome clears cardShown instead.
        if (found  && ID1234 != 0 && newPosition!=0)
        {
            substituteInSlot(home, ID1234, position, g, ctx);
        }
        else {
            cardShown = false;
        }
    }

    /**
     * Computes a fee from the base fee of homeTeamId, scaled by a random factor, difficulty,
     * awaySquadScore and league or global ranks, then capped. Each multiplier is truncated to int
     * before the next one, so truncation compounds.
     */
    private int calculateFee(Context ctx)
    {
        double WAGE,random;

        TeamDatabase dbHelper = new TeamDatabase(ctx);
        int symbolX2 = dbHelper.getWageBudget(homeTeamId);
        int baseFee = dbHelper.getWageBill(homeTeamId);
        int homeLeagueRank=dbHelper.getTeamRecord(homeTeamId).getLeaguePosition();
        int homeGlobalRank=dbHelper.getSquadRank(homeTeamId);
        int awayLeagueRank=dbHelper.getTeamRecord(awayTeamId).getLeaguePosition();
        int awayGlobalRank=dbHelper.getSquadRank(awayTeamId);
        // All values are read before the helper is closed, and it is not used afterwards.
        dbHelper.close();

        // Math.random() is in [0,1), so random/5 is in [0,0.2) and (1.0 + random/5) is a factor
        // from 1.0 up to, but not including, 1.2.
        random = Math.random();
        // awaySquadScore 99 has its own table by difficulty and awayLeagueRank band: below 15, 15
        // to 28, 29 to 42, and 43 or more. Difficulties not listed keep the randomized base fee
        // unchanged.
        if(awaySquadScore == 99){
            WAGE = (int)(((double)baseFee) * (1.0 + (random/5)));
            if(difficulty == 2) {
                WAGE = (int)(WAGE * 0.67);
            } else if(difficulty == 4){
                if(awayLeagueRank < 15){
                    WAGE = (int)(WAGE * 1.25);
                } else if(awayLeagueRank < 29){
                    WAGE = (int)(WAGE * 1.1);
                } else if(awayLeagueRank < 43){
                    WAGE = (int)(WAGE * 0.9);
                } else {
                    WAGE = (int)(WAGE * 0.85);
                }
            } else if(difficulty == 8){
                if(awayLeagueRank < 15) {
                    WAGE = (int)(WAGE * 1.25);
                } else if(awayLeagueRank < 29){
                    WAGE = (int)(WAGE * 1.15);
                }else if(awayLeagueRank < 43){
                    WAGE = (int)(WAGE * 0.96);
                } else {
                    WAGE = (int)(WAGE * 0.89);
                }
            } else if(difficulty == 12){
                if(awayLeagueRank < 15) {
                    WAGE = (int)(WAGE * 1.35);
                } else if(awayLeagueRank < 29){
                    WAGE = (int)(WAGE * 1.15);
                }else if(awayLeagueRank < 43){
                    WAGE = (int)(WAGE * 1.08);
                } else {
                    WAGE = (int)(WAGE * 1.0);
                }
            } else if(difficulty == 16){
                if(awayLeagueRank < 15) {
                    WAGE = (int)(WAGE * 1.45);
                } else if(awayLeagueRank < 29){
                    WAGE = (int)(WAGE * 1.35);
                }else if(awayLeagueRank < 43){
                    WAGE = (int)(WAGE * 1.28);
                } else {
                    WAGE = (int)(WAGE * 1.2);
                }
            } else if(difficulty == 20){
                // The floor comes before the multiplier, so difficulty 20 never goes below 31000
                // and difficulty 26 never below 55500 before the cap. Example: a base of 15000
                // with random 0 is raised to 20000, then gives 31000.
                if (WAGE < 20000) WAGE = 20000;
                WAGE = (int)(WAGE * 1.55);
            } else if(difficulty == 26){
                if (WAGE < 30000) WAGE = 30000;
                WAGE = (int)(WAGE * 1.85);
            }
        }  else {
            // Difficulty 2 or less skips the rank bands and uses 1.3 times the random factor.
            // Difficulty 3 to 13 with awaySquadScore outside 1 to 5, or difficulty above 26,
            // yields 0, and the tier multipliers below keep it at 0.
            if (difficulty > 2) {
                // A lower rep (a better combined league rank) gives a higher fee, and the band
                // limits move up with each awaySquadScore tier. Example: score 1 with ranks 2 and
                // 4 gives rep 6, the middle band, so baseFee times 1.0 to 1.2. The last band is
                // 0.9 times (0.9 to 1.1), that is 0.81 to 0.99 of the base fee.
                if (difficulty <= 13 && awaySquadScore == 1) {
                    int rep = awayLeagueRank + homeLeagueRank;
                    if (rep <= 5) WAGE = (int)(((double)baseFee) * 1.2 * (1.0 + (random / 5)));
                    else if (rep > 5 && rep <= 12) WAGE = (int)(((double)baseFee) * (1.0 + (random / 5)));
                    else if (rep > 12 && rep <= 17) WAGE = (int)(((double)baseFee) * (0.95 + (random / 5)));
                    else WAGE = (int)(((double)baseFee) * 0.9 * (0.9 + (random / 5)));
                } else if (difficulty <= 13 && awaySquadScore == 2) {
                    int rep = awayLeagueRank + homeLeagueRank;
                    if (rep <= 34) WAGE = (int)(((double)baseFee) * 1.2 * (1.0 + (random / 5)));
                    else if (rep > 34 && rep <= 40) WAGE = (int)(((double)baseFee) * (1.0 + (random / 5)));
                    else if (rep > 40 && rep <= 46) WAGE = (int)(((double)baseFee) * (0.95 + (random / 5)));
                    else WAGE = (int)(((double)baseFee) * 0.9 * (0.9 + (random / 5)));
                } else if (difficulty <= 13 && awaySquadScore == 3) {
                    int rep=awayLeagueRank+homeLeagueRank;
                    if (rep<=66) WAGE = (int)(((double)baseFee) * 1.2 * (1.0+(random/5)));
                    else if (rep>66 && rep<=72) WAGE = (int)(((double)baseFee) * (1.0+(random/5)));
                    else if (rep>72 && rep<=78) WAGE = (int)(((double)baseFee) * (0.95+(random/5)));
                    else WAGE = (int)(((double)baseFee) * 0.9*(0.9+(random/5)));

                } else if (difficulty <= 13 && awaySquadScore == 4) {
                    int rep=awayLeagueRank+homeLeagueRank;
                    if (rep<=93) WAGE = (int)(((double)baseFee) * 1.2 * (1.0+(random/5)));
                    else if (rep>93 && rep<=99) WAGE = (int)(((double)baseFee) * (1.0+(random/5)));
                    else if (rep>99 && rep<=106) WAGE = (int)(((double)baseFee) * (0.95+(random/5)));
                    else WAGE = (int)(((double)baseFee) * 0.9*(0.9+(random/5)));
                } else if (difficulty <= 13 && awaySquadScore == 5) {
                    int rep=awayLeagueRank+homeLeagueRank;
                    if (rep<=120) WAGE = (int)(((double)baseFee) * 1.2 * (1.0+(random/5)));
                    else if (rep>120 && rep<=126) WAGE = (int)(((double)baseFee) * (1.0+(random/5)));
                    else if (rep>126 && rep<=133) WAGE = (int)(((double)baseFee) * (0.95+(random/5)));
                    else WAGE = (int)(((double)baseFee) * 0.9*(0.9+(random/5)));
                } else if (difficulty > 13 && difficulty < 26) {
                    // From difficulty 14 to 25, global ranks replace league ranks and
                    // awaySquadScore no longer selects the bands.
                    int rep=homeGlobalRank+awayGlobalRank;
                    if (rep<=5) WAGE = (int)(((double)baseFee) * 1.5 * (1.0+(random/5)));
                    else if (rep>5 && rep<=12) WAGE = (int)(((double)baseFee) * 1.2 * (1.0 + (random / 5)));
                    else if (rep>12 && rep<=19) WAGE = (int)(((double)baseFee) * (0.95+ (random / 5)));
                    else WAGE = (int)(((double)baseFee) * 0.9*(0.9+(random/5)));
                } else if (difficulty == 26) {
                    // Difficulty 26 differs only in the last band, which is 0.9 times (0.95 to
                    // 1.15).
                    int rep=homeGlobalRank+awayGlobalRank;
                    if (rep<=5) WAGE = (int)(((double)baseFee) * 1.5 * (1.0 + (random / 5)));
                    else if (rep>5 && rep<=12) WAGE = (int)(((double)baseFee) * 1.2 * (1.0+ (random / 5)));
                    else if (rep>12 && rep<=19) WAGE = (int)(((double)baseFee) * (0.95+ (random / 5)));
                    else WAGE = (int)(((double)baseFee) * 0.9 * (0.95+ (random / 5)));
                } else  WAGE = 0;
            } else WAGE = (int)(((double)baseFee) * 1.3 * (1.0 + (random / 5)));
            // This tier multiplier runs after either path, including difficulty 2 or less. Score 3
            // and any other value leave the fee unchanged. Continuing the example above, home rank
            // 2 multiplies by 1.22.
            if (awaySquadScore == 1) {
                if (homeLeagueRank == 1) WAGE = (int)(WAGE * 1.4);
                else if (homeLeagueRank == 2 || homeLeagueRank == 3)
                    WAGE = (int)(WAGE * 1.22);
                else WAGE = (int)(WAGE * 1.2);
            } else if(awaySquadScore == 2){
                WAGE = (int)(WAGE * 1.1);
            } else if(awaySquadScore == 4){
                WAGE = (int)(WAGE * 0.9);
            } else if(awaySquadScore == 5){
                WAGE = (int)(WAGE * 0.8);
            }
        }
        // symbolX2 from getMaxFee is the upper cap. There is no lower bound, so 0 can be returned.
        if(WAGE>symbolX2) WAGE=symbolX2;

        return (int)WAGE;
    }

    // Scales a side's strength by its value and the current tick; exactly 50 is neutral.
    private double getMoraleFactor() {
        // The active branch reads fitnessB with bands tested from the top down; the inactive
        // branch reads awayMorale with bands tested from the bottom up. A negative tick falls into
        // the lowest band.
        if (isActive()) {
            if (fitnessB > 50) {
                if (ballPossessionTick >= 21) {
                    // With fitnessB = 80: 0.75 + 0.4 - 0.032 = 1.118. The squared term flattens
                    // the curve as the value approaches 100.
                    return 0.75 + (double) fitnessB / 200.0D - (double) fitnessB * (double) fitnessB / 200000.0D;
                } else if (ballPossessionTick >= 16) {
                    return 0.9 + (double) fitnessB / 500.0D - (double) fitnessB * (double) fitnessB / 500000.0D;
                } else if (ballPossessionTick >= 11) {
                    return 1;
                } else if (ballPossessionTick >= 6) {
                    return 0.9 + (100D - (double) fitnessB) / 500.0D;
                } else {
                    // With fitnessB = 80: 0.75 + 20 / 200 = 0.85, so a high value scores below
                    // neutral in this band.
                    return 0.75 + (100D - (double) fitnessB) / 200D;
                }
            } else if (fitnessB < 50) {
                if (ballPossessionTick >= 21) {
                    return 0.75 + (double) fitnessB / 200D;
                } else if (ballPossessionTick >= 16) {
                    return 0.9 + (double) fitnessB / 500.0D;
                } else if (ballPossessionTick >= 11) {
                    return 1;
                } else if (ballPossessionTick >= 6) {
                    return 0.9 + (100D - (double) fitnessB) / 500.0D + (50D - (double) fitnessB) / 1000.0D;
                } else {
                    // With fitnessB = 30: 0.75 + 0.35 + 0.02 = 1.12. The extra (50 - value) / 1000
                    // term adds up to 0.05 as the value drops to 0.
                    return 0.75 + (100D - (double) fitnessB) / 200D + (50D - (double) fitnessB) / 1000.0D;
                }
            } else {
                return 1;
            }
        } else {
            if (awayMorale > 50) {
                if (ballPossessionTick <= 5) {
                    // With awayMorale = 80: 0.75 + 0.4 - 0.032 = 1.118, the same curve as the
                    // active side's top band.
                    return 0.75 + (double) awayMorale / 200.0D - (double) awayMorale * (double) awayMorale / 200000.0D;
                } else if (ballPossessionTick <= 10) {
                    return 0.9 + (double) awayMorale / 500.0D - (double) awayMorale * (double) awayMorale / 500000.0D;
                } else if (ballPossessionTick <= 15) {
                    return 1;
                } else if (ballPossessionTick <= 20) {
                    return 0.9 + (100D - (double) awayMorale) / 500.0D;
                } else {
                    return 0.75 + (100D - (double) awayMorale) / 200D;
                }
            } else if (awayMorale < 50) {
                if (ballPossessionTick <= 5) {
                    // With awayMorale = 30: 0.75 + 0.15 = 0.9.
                    return 0.75 + (double) awayMorale / 200D;
                } else if (ballPossessionTick <= 10) {
                    return 0.9 + (double) awayMorale / 500.0D;
                } else if (ballPossessionTick <= 15) {
                    return 1;
                } else if (ballPossessionTick <= 20) {
                    return 0.9 + (100D - (double) awayMorale) / 500.0D;
                } else {
                    return 0.75 + (100D - (double) awayMorale) / 200D;
                }
            } else {
                return 1;
            }
        }
    }

    protected boolean shouldTriggerEvent() {
        double randomValue = Math.random();
        // The value must exceed 0.97 for any chance at all. At 0.97 or below the threshold is zero
        // or negative, so the event never fires.
        double attackAdvantage = (homeHasBall ? awayStrengthFactor : homeStrengthFactor) - 0.97;
        // With a value of 1.03: 0.06 * 1666.6 ≈ 100, which becomes ≈ 0.1 after dividing by 1000,
        // or ≈ 0.04 after dividing by 2500.
        double threshold = 1666.6D * attackAdvantage;
        // When the flag for the side in possession is set, the divisor is 1000 instead of 2500,
        // giving a chance 2.5 times higher.
        threshold = threshold / ((homeHasBall ? foulCommitted : autoPlay) ? 1000.0D : 2500.0D);
        // attackLevel 1 halves the chance and 3 doubles it. Any other level leaves it unchanged.
        if (attackLevel == 1) {
            threshold *= 0.5;
        } else if (attackLevel == 3) {
            threshold *= 2;
        }
        // There is no upper clamp. A threshold of 1 or more makes the event certain.
        return randomValue < threshold;
    }

    /**
     * Only values 0 and 2 change the multiplier; anything else keeps 1. isActive() picks
     * awayFormation or awayCounterLevel, and dirty swaps which of 0 and 2 is the boost.
     */
    private double getTacticMultiplier() {
        double multiplier = 1;
        if (!dirty) {
            if (isActive()) {
                if (awayFormation == 0) {
                    multiplier = 1.03;
                } else if (awayFormation == 2) {
                    multiplier = 0.97;
                }
            } else {
                if (awayCounterLevel == 0) {
                    multiplier = 1.03;
                } else if (awayCounterLevel == 2) {
                    multiplier = 0.97;
                }
            }
        } else {
            if (isActive()) {
                if (awayFormation == 0) {
                    multiplier = 0.97;
                } else if (awayFormation == 2) {
                    // When dirty is set, value 2 gives 1.3 rather than the 1.03 used in the other
                    // branch.
                    multiplier = 1.3;
                }
            } else {
                if (awayCounterLevel == 0) {
                    multiplier = 0.97;
                } else if (awayCounterLevel == 2) {
                    multiplier = 1.3;
                }
            }
        }
        return multiplier;
    }

    // Replaces every key player id that equals the outgoing player with the best remaining candidate.
    protected void updateBestPlayerIds(Boolean home, int outgoingPlayerId) {
        if (home) {
            if (outgoingPlayerId == bestOverallId) {
                double rating = 0;
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    // Only the overall pick skips entries with a key of 0 or below. The other
                    // roles consider every entry.
                    if (entry.getKey() > 0 && entry.getValue().getForm() != outgoingPlayerId) {
                        if ((entry.getValue().getRating() + entry.getValue().getPrice()) > rating) {
                            rating = entry.getValue().getRating() + entry.getValue().getPrice();
                            bestOverallId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == bestAttackerId) {
                int rating = 0;
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        // With marking 15 and defending 10 the score is 15 * 2 + 10 = 40.
                        if (entry.getValue().getMarking() * 2 + entry.getValue().getDefending() > rating) {
                            rating = entry.getValue().getMarking() * 2 + entry.getValue().getDefending();
                            bestAttackerId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == bestPlaymakerId) {
                int rating = 0;
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        if (entry.getValue().getPassing2() * 2 + entry.getValue().getDefending() > rating) {
                            rating = entry.getValue().getPassing2() * 2 + entry.getValue().getDefending();
                            bestPlaymakerId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == homeFalse9Id) {
                int rating = 0;
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        // Marking and defending both count double here. With marking 15 and
                        // defending 10 the score is 50.
                        if (entry.getValue().getMarking() * 2 + entry.getValue().getDefending() * 2 > rating) {
                            rating = entry.getValue().getMarking() * 2 + entry.getValue().getDefending() * 2;
                            homeFalse9Id = entry.getValue().getForm();
                        }
                    }
                }
            }
        } else {
            // The away branch mirrors the home one, storing its picks in awayBestOverallId,
            // awayBestAttackerId, awayPlaymakerId and awayFalse9Id.
            if (outgoingPlayerId == awayBestOverallId) {
                double rating = 0;
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    if (entry.getKey() > 0 && entry.getValue().getForm() != outgoingPlayerId) {
                        if ((entry.getValue().getRating() + entry.getValue().getPrice()) > rating) {
                            rating = entry.getValue().getRating() + entry.getValue().getPrice();
                            awayBestOverallId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == awayBestAttackerId) {
                int rating = 0;
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        if (entry.getValue().getMarking() * 2 + entry.getValue().getDefending() > rating) {
                            rating = entry.getValue().getMarking() * 2 + entry.getValue().getDefending();
                            awayBestAttackerId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == awayPlaymakerId) {
                int rating = 0;
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        if (entry.getValue().getPassing2() * 2 + entry.getValue().getDefending() > rating) {
                            rating = entry.getValue().getPassing2() * 2 + entry.getValue().getDefending();
                            awayPlaymakerId = entry.getValue().getForm();
                        }
                    }
                }
            }
            if (outgoingPlayerId == awayFalse9Id) {
                int rating = 0;
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() != outgoingPlayerId) {
                        if (entry.getValue().getMarking() * 2 + entry.getValue().getDefending() * 2 > rating) {
                            rating = entry.getValue().getMarking() * 2 + entry.getValue().getDefending() * 2;
                            awayFalse9Id = entry.getValue().getForm();
                        }
                    }
                }
            }
        }
    }

    private boolean rollPlayerInjury() {
        if (homeHasBall) {
            int id = 0;
            // If several entries match, the last one in iteration order wins.
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                if (entry.getValue().getForm() == homeFalse9Id) {
                    id = entry.getKey();
                }
            }
            // The lookup below still uses id, so the call made here must leave a usable entry
            // under that key.
            if (id == 0) this.refreshKeyPlayers(true);

            // True when the roll fails to beat the player's defending/marking chance
            return !(Math.random() < ((double) (homePlayers.get(id).getDefending()) * (double) (homePlayers.get(id).getDefending()) * 5.5 + (double) (homePlayers.get(id).getMarking()) * (double) (homePlayers.get(id).getMarking()) * 1.5) / 171517.5D);
        } else {
            int id = 0;
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                if (entry.getValue().getForm() == awayFalse9Id) {
                    id = entry.getKey();
                }
            }
            if (id == 0) this.refreshKeyPlayers(false);

            return !(Math.random() < ((double) (awayPlayers2.get(id).getDefending()) * (double) (awayPlayers2.get(id).getDefending()) * 5.5 + (double) (awayPlayers2.get(id).getMarking()) * (double) (awayPlayers2.get(id).getMarking()) * 1.5) / 171517.5D);
        }
    }

    protected String pickRandomNation() {
        // The list is rebuilt on every call, and each entry has the same chance of being picked.
        ArrayList<String> nations = new ArrayList<>();
        nations.add("Austria");
        nations.add("Belgium");
        nations.add("Brazil");
        nations.add("Chile");
        nations.add("Colombia");
        nations.add("Croatia");
        nations.add("Denmark");
        nations.add("Ecuador");
        nations.add("Egypt");
        nations.add("England");
        nations.add("France");
        nations.add("Germany");
        nations.add("Italy");
        nations.add("Ivory Coast");
        nations.add("Japan");
        nations.add("Mexico");
        nations.add("Netherlands");
        nations.add("Nigeria");
        nations.add("Paraguay");
        nations.add("Poland");
        // This value is returned only if every roll is exactly 0.0, because Math.random() never
        // returns 1 and the comparison is strict.
        String nation = "Portugal";
        nations.add("Portugal");
        nations.add("Russia");
        nations.add("Serbia");
        nations.add("Spain");
        nations.add("Sweden");
        nations.add("Switzerland");
        nations.add("Turkey");
        nations.add("Ukraine");
        nations.add("United States of America");
        nations.add("Uruguay");

        double maxValue = 0;

        // The entry with the highest random roll wins
        for (int i = 0; i < nations.size(); i++) {
            double randomValue = Math.random();
            if (randomValue > maxValue) {
                maxValue = randomValue;
                nation = nations.get(i);
            }
        }
        return nation;
    }

    protected String pickRandomPlayerName() {
        // The list is rebuilt on every call. Each entry has an equal chance, so adding or removing
        // names changes the odds for all of them.
        ArrayList<String> names = new ArrayList<>();
        names.add("Mariano Gameiro");
        names.add("Michal Belhanda");
        names.add("Gedson Muller");
        names.add("Edson Agudelo");
        names.add("Dario Benedetto");
        names.add("Jonathan Maignan");
        names.add("Pepe Sportiello");
        names.add("Lionel Karsdorp");
        names.add("Marlos Zulj");
        names.add("Guilherme Bergstrom");
        names.add("Sofiane Rosier");
        names.add("Iago Ramos");
        names.add("Niklas Sarr");
        names.add("Davide Geraldes");
        names.add("Cuco Gray");
        names.add("Sergiy Vida");
        names.add("Nico Munoz");
        names.add("Alexander Mambimbi");
        names.add("Lukasz Borja");
        names.add("Willy Stones");
        names.add("Weverton Zesiger");
        names.add("DeAndre Manquillo");
        names.add("Harun Duarte");
        names.add("Pau Chabrolle");
        names.add("Gylfi Lopez");
        names.add("Georgi Kuzmanovic");
        names.add("Florin Howedes");
        names.add("Yusuf Durm");
        names.add("Greg Mwepu");
        names.add("Marwin Elvedi");
        names.add("Rafael Buffon");
        names.add("Mattia Fuchs");
        names.add("Loren Ingi");
        names.add("Jese Kannemann");
        names.add("Ciprian Hutchinson");
        names.add("Tete Honorat");
        names.add("Mahmoud Pique");
        names.add("Nuno Battaglia");
        names.add("Andriy Efremov");
        names.add("Japhet Delaney");
        names.add("Tyler Uysal");
        names.add("Giacomo Tolisso");
        names.add("Chuba Sane");
        names.add("Laurent Klaus");
        names.add("Mady Vidal");
        names.add("Antony Pjanic");
        names.add("Eduardo Piszczek");
        names.add("Geoffrey Maitland-Niles");
        names.add("Batuhan Kounde");
        names.add("Jean-Pierre Montiel");
        names.add("Heitor Dier");
        names.add("Marco Xhaka");
        names.add("Uendel Zhivoglyadov");
        names.add("Otavio Roef");
        names.add("Noah Albrighton");
        names.add("Bukayo Kompany");
        names.add("Everson ");
        names.add("Moise Randjelovic");
        names.add("Yanick Abila");
        names.add("Hamza Carlos");
        names.add("Vieirinha Hysaj");
        names.add("Igor Scocco");
        names.add("Mason Nakajima");
        names.add("Vagner Muniain");
        names.add("Jozo Embolo");
        names.add("Caner Freuler");
        names.add("Rachid Orban");
        names.add("Antoine Boscagli");
        names.add("Nazariy Matic");
        names.add("Marten Lopes");
        names.add("Valentin Verbic");
        names.add("Pol Kanté");
        names.add("Bobby Costil");
        names.add("Murilo Modric");
        names.add("Alassane Zuffi");
        names.add("Mahdi Sippel");
        names.add("Youssef Kovacic");
        names.add("Tammy Hasebe");
        names.add("Ismaily Pato");
        names.add("Zivko Diaby");
        names.add("Kingsley Kokcu");
        names.add("Alisson Diawara");
        names.add("Sergej Rybus");
        names.add("Felix Mechele");
        names.add("Jamie Tapsoba");
        names.add("Guillaume Henrique");
        names.add("Dries Erdinc");
        names.add("Kai Nunez");
        names.add("Michael Robertson");
        names.add("Robbin Balenziaga");
        names.add("Ron-Thorben Fernandez");
        names.add("Djibril Savic");
        names.add("Diego Marchesin");
        names.add("Alexandros Demiral");
        names.add("Luca Zivkovic");
        names.add("Gaetano Iglesias");
        names.add("Thomas Wildmer");
        names.add("Aissa Silva");
        names.add("Daniele Weigl");
        names.add("Willian Under");
        names.add("Kerem Sasha");
        names.add("Dodo Dias");
        names.add("Samu Shaparenko");
        names.add("Jander Pelkas");
        names.add("Nir Iheanacho");
        names.add("Francisco Klostermann");
        names.add("Joaquin Niguez");
        names.add("Nacer Izquierdoz");
        names.add("Maicon Radu");
        names.add("Davy Busquets");
        names.add("Arkadiusz Barinov");
        names.add("Radamel Ivanovic");
        names.add("Matthijs Ulmer");
        names.add("Burak Kamano");
        names.add("Omer Gundogan");
        names.add("Jordan Hendrix");
        names.add("Saif Begovic");
        names.add("Yevhen Cheryshev");
        names.add("Patryk Dragowski");
        names.add("Justin Johnston");
        names.add("Oscar Thauvin");
        names.add("Mevlut Abraham");
        names.add("Alejandro Bijol");
        names.add("Sebastian Spielmann");
        names.add("Giorgio Salvio");
        names.add("Saidy Guerreiro");
        names.add("Nacho Otamendi");
        names.add("Ramazan Kadioglu");
        names.add("Guido Dennis");
        names.add("Jules Christensen");
        names.add("Leighton Ampadu");
        names.add("Morgan Ruiz");
        names.add("Maxi Bastoni");
        names.add("Derrick Koita");
        names.add("Andrea Klimala");
        names.add("Benat Schennikov");
        names.add("Konrad Bennacer");
        names.add("Léo Gacinovic");
        names.add("Romain En-Nesyri");
        names.add("Alessio Paciencia");
        names.add("Sverrir Laimer");
        names.add("Donny Pankov");
        names.add("Ever Haps");
        names.add("Matias Camacho");
        names.add("Nick Gonzalez");
        names.add("Arnor Bensebaini");
        names.add("Agustin Moreno");
        names.add("Sieben Lozano");
        names.add("Daniel Ui-Jo");
        names.add("Jordi Willems");
        names.add("Jardel Pjaca");
        names.add("Milos Popov");
        names.add("Youssouf Donk");
        names.add("Sergio Odriozola");
        names.add("Naby Borre");
        names.add("Jean Rocha");
        names.add("Moussa Calhanoglu");
        names.add("Zouhair Rossi");
        names.add("Malcom Schneiderlin");
        names.add("Franck Ajer");

        // This initial value is returned only if every roll is exactly 0.0.
        String choice = "A. Messi";
        double maxValue = 0;

        // The entry with the highest random roll wins
        for (int i = 0; i < names.size(); i++) {
            double randomValue = Math.random();
            if (randomValue > maxValue) {
                maxValue = randomValue;
                choice = names.get(i);
            }
        }
        return choice;
    }

	// Each chosen player id that is no longer in its squad is replaced by the squad's best player for that score.
	protected void updateBestIds() {
		int ii = 0;
		
		// Presence is tested against getForm(), not the map key, so a stored id counts as present
		// only if some player's getForm() equals it.
		for (Map.Entry<Integer, Player> mapEntry : homePlayers.entrySet()) {
			if(bestOverallId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			double rating = 0.0;
			double r;
			
			for (Map.Entry<Integer, Player> mapEntry : homePlayers.entrySet()) {
				// Only this pass and its away twin skip keys of zero or below; the other passes
				// score every entry.
				if(mapEntry.getKey() > 0) {
					// For example, rating 70.5 plus price 3 gives 73.5.
					r = mapEntry.getValue().getRating() + mapEntry.getValue().getPrice();
					
					// The score must beat a start of zero. On an empty map, or when every score is
					// zero or less, the old id stays. Ties keep the first player met in HashMap
					// order, which is unspecified.
					if(r > rating) {
						bestOverallId = mapEntry.getValue().getForm();
						rating = r;
					}
				}
			}
		}
		
		// The flag is reset before each check, so a hit for an earlier id does not count for this
		// one.
		ii = 0;
		
		for (Map.Entry<Integer, Player> mapEntry : awayPlayers2.entrySet()) {
			if(awayBestOverallId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			double rating = 0.0;
			double r;
			
			for (Map.Entry<Integer, Player> mapEntry : awayPlayers2.entrySet()) {
				if(mapEntry.getKey() > 0) {
					r = mapEntry.getValue().getRating() + mapEntry.getValue().getPrice();
					
					if(r > rating) {
						awayBestOverallId = mapEntry.getValue().getForm();
						rating = r;
					}
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player> mapEntry : homePlayers.entrySet()) {
			if(bestAttackerId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int shooting = 0;
			int s;
			
			for (Map.Entry<Integer, Player> mapEntry : homePlayers.entrySet()) {
				// For example, marking 15 and defending 12 give 42.
				s = mapEntry.getValue().getMarking() * 2 + mapEntry.getValue().getDefending(); 
					
				if(s > shooting) {
					bestAttackerId = mapEntry.getValue().getForm();
					shooting = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player> mapEntry : awayPlayers2.entrySet()) {
			if(awayBestAttackerId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int shooting = 0;
			int s;
			
			for (Map.Entry<Integer, Player> mapEntry : awayPlayers2.entrySet()) {
				s = mapEntry.getValue().getMarking() * 2 + mapEntry.getValue().getDefending(); 
					
				if(s > shooting) {
					awayBestAttackerId = mapEntry.getValue().getForm();
					shooting = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player> mapEntry : homePlayers.entrySet()) {
			if(bestPlaymakerId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int passing = 0;
			int s;
			
			for (Map.Entry<Integer, Player> mapEntry : homePlayers.entrySet()) {
				// For example, passing 14 and defending 10 give 38.
				s = mapEntry.getValue().getPassing2() * 2 + mapEntry.getValue().getDefending(); 
					
				if(s > passing) {
					bestPlaymakerId = mapEntry.getValue().getForm();
					passing = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player> mapEntry : awayPlayers2.entrySet()) {
			if(awayPlaymakerId == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int passing = 0;
			int s;
			
			for (Map.Entry<Integer, Player> mapEntry : awayPlayers2.entrySet()) {
				s = mapEntry.getValue().getPassing2() * 2 + mapEntry.getValue().getDefending(); 
					
				if(s > passing) {
					awayPlaymakerId = mapEntry.getValue().getForm();
					passing = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player> mapEntry : homePlayers.entrySet()) {
			if(homeFalse9Id == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int morale = 0;
			int s;
			
			for (Map.Entry<Integer, Player> mapEntry : homePlayers.entrySet()) {
				// Both terms are doubled here, so marking 15 and defending 12 give 54.
				s = (mapEntry.getValue().getMarking() * 2) + (mapEntry.getValue().getDefending() * 2); 
					
				if(s > morale) {
					homeFalse9Id = mapEntry.getValue().getForm();
					morale = s;
				}
			}
		}
		
		ii = 0;
		
		for (Map.Entry<Integer, Player> mapEntry : awayPlayers2.entrySet()) {
			if(awayFalse9Id == mapEntry.getValue().getForm()) {
				ii = 1;
				
				break;
			}
		}
		
		if(ii == 0) {
			int strength = 0;
			int s;
			
			for (Map.Entry<Integer, Player> mapEntry : awayPlayers2.entrySet()) {
				// Only defending is doubled here, so marking 15 and defending 12 give 39.
				s = (mapEntry.getValue().getMarking() 
						+ (mapEntry.getValue().getDefending() * 2));
					
				if(s > strength) {
					awayFalse9Id = mapEntry.getValue().getForm();
					strength = s;
				}
			}
		}
	}

    /**
     * Rolls tactics for each computer-controlled side and loads stored tactics and key-player ids
     * for a human side. The context is used only to open FinanceStore.
     */
    private void initializeSquad(Context context){
        double abParam = Math.random();
        double bcParam = Math.random();
        double cdParam = Math.random();
        // Computer-controlled home team: tactics are rolled from its style (1-4)
        if (this.homeControlledByAi) {
            // A style outside 1-4 matches no branch, so the field keeps whatever it already held.
            if (this.homeStyle == 1) {
                if (abParam < 0.2D) {
                    // Math.round of a value in [0, 20) yields 0..20 inclusive, so each band is 21
                    // values wide. Adjacent bands share an endpoint: +20 gives 20..40 and +40
                    // gives 40..60. The two end values come up half as often as the inner ones.
                    this.homePressing = (int)Math.round(Math.random() * 20.0D);
                } else {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 20;
                }
            } else if (this.homeStyle == 2) {
                if (abParam < 0.2D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 80;
                } else {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 60;
                }
            } else if (this.homeStyle == 3) {
                if (abParam < 0.1D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 20;
                } else if (abParam > 0.7D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            } else if (this.homeStyle == 4) {
                if (abParam < 0.3D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 20;
                } else if (abParam > 0.7D) {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homePressing = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            }

            if (this.homeStyle == 1) {
                if (bcParam < 0.2D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            } else if (this.homeStyle == 2) {
                if (bcParam < 0.1D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            } else if (this.homeStyle == 3) {
                if (bcParam < 0.2D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                } else {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                }
            } else if (this.homeStyle == 4) {
                if (bcParam < 0.3D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                } else if (bcParam > 0.7D) {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                } else {
                    this.homeTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                }
            }

            // Mentality is a code, not a slider, which is why it gets fixed values rather than a
            // random band.
            if (this.homeStyle == 1) {
                if (cdParam < 0.6D) {
                    this.homeMentality = 2;
                } else {
                    this.homeMentality = 1;
                }
            } else if (this.homeStyle == 2) {
                if (cdParam < 0.5D) {
                    this.homeMentality = 0;
                } else {
                    this.homeMentality = 1;
                }
            } else if (this.homeStyle == 3) {
                this.homeMentality = 2;
            } else if (this.homeStyle == 4) {
                if (cdParam < 0.3D) {
                    this.homeMentality = 0;
                } else if (cdParam > 0.7D) {
                    this.homeMentality = 2;
                } else {
                    this.homeMentality = 1;
                }
            }

            // Passing style reuses cdParam, so for style 1 a roll below 0.3 gives both mentality 2
            // and passing style 2.
            if (this.homeStyle == 1) {
                if (cdParam < 0.3D) {
                    this.homePassingStyle = 2;
                } else {
                    this.homePassingStyle = 1;
                }
            } else if (this.homeStyle == 2) {
                if (cdParam < 0.3D) {
                    this.homePassingStyle = 0;
                } else {
                    this.homePassingStyle = 1;
                }
            } else if (this.homeStyle == 3) {
                if (cdParam < 0.66D) {
                    this.homePassingStyle = 2;
                } else {
                    this.homePassingStyle = 1;
                }
            } else if (this.homeStyle == 4) {
                if (cdParam < 0.3D) {
                    this.homePassingStyle = 0;
                } else if (cdParam > 0.7D) {
                    this.homePassingStyle = 2;
                } else {
                    this.homePassingStyle = 1;
                }
            }

            // Defensive line is always a multiple of 10 here, matching the stored value times 10
            // used for a human side.
            if (this.homeStyle == 1) {
                if (cdParam < 0.6D) {
                    this.homeDefensiveLine = 60;
                } else {
                    this.homeDefensiveLine = 50;
                }
            } else if (this.homeStyle == 2) {
                if (cdParam < 0.5D) {
                    this.homeDefensiveLine = 30;
                } else {
                    this.homeDefensiveLine = 20;
                }
            } else if (this.homeStyle == 3) {
                if (cdParam < 0.6D) {
                    this.homeDefensiveLine = 70;
                } else {
                    this.homeDefensiveLine = 60;
                }
            } else if (this.homeStyle == 4) {
                if (cdParam < 0.3D) {
                    this.homeDefensiveLine = 30;
                } else if (cdParam > 0.7D) {
                    this.homeDefensiveLine = 50;
                } else {
                    this.homeDefensiveLine = 40;
                }
            }

            if (this.homeStyle == 1) {
                if (cdParam < 0.3D) {
                    // Width bands are 24 or 34 values wide: r*33 gives 0..33 and r*23+33 gives
                    // 33..56.
                    this.homeWidth = (int)Math.round(Math.random() * 33.0D);
                } else {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D);
                }
            } else if (this.homeStyle == 2) {
                if (cdParam < 0.3D) {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 33;
                } else {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 43;
                }
            } else if (this.homeStyle == 3) {
                if (cdParam < 0.66D) {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 33;
                } else {
                    this.homeWidth = (int)Math.round(Math.random() * 33.0D) + 50;
                }
            } else if (this.homeStyle == 4) {
                if (cdParam < 0.35D) {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 23;
                } else if (cdParam > 0.65D) {
                    this.homeWidth = (int)Math.round(Math.random() * 23.0D) + 33;
                } else {
                    this.homeWidth = (int)Math.round(Math.random() * 33.0D) + 10;
                }
            }
        }

        // Computer-controlled away team: rolls differ when the home side is much stronger
        if (this.awayControlledByAi) {
            // Both strengths are cast to double so the ratio keeps its fraction. For example, 140
            // / 100 = 1.4 exceeds 1.35, but 130 / 100 = 1.3 does not. An away strength of 0 with a
            // positive home strength gives Infinity and takes this branch. Both at 0 give NaN,
            // which fails the comparison and falls to the else branch.
            if (this.homeTeamStrength / this.awayTeamStrength > 1.35D) {
                // Against a much stronger home side, pressing bands for styles 3 and 4 sit 20
                // higher than in the else branch. Tempo bands for every style sit 20 lower.
                if (this.awayStyle == 1) {
                    if (abParam < 0.2D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 2) {
                    if (abParam < 0.2D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 80;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                } else if (this.awayStyle == 3) {
                    if (abParam < 0.1D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else if (abParam > 0.7D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 80;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                } else if (this.awayStyle == 4) {
                    if (abParam < 0.3D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else if (abParam > 0.7D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 80;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                }

                if (this.awayStyle == 1) {
                    if (bcParam < 0.2D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    }
                } else if (this.awayStyle == 2) {
                    if (bcParam < 0.1D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    }
                } else if (this.awayStyle == 3) {
                    if (bcParam < 0.2D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 4) {
                    if (bcParam < 0.3D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D);
                    } else if (bcParam > 0.7D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    }
                }

                // The mentality and defensive-line rolls are identical in both strength branches.
                // Only pressing, tempo and width depend on the ratio.
                if (this.awayStyle == 1) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 0;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.62D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 0;
                    } else if (cdParam > 0.7D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                }

                if (this.awayStyle == 1) {
                    if (cdParam < 0.6D) {
                        this.awayDefensiveLine = 60;
                    } else {
                        this.awayDefensiveLine = 50;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.5D) {
                        this.awayDefensiveLine = 30;
                    } else {
                        this.awayDefensiveLine = 20;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.6D) {
                        this.awayDefensiveLine = 70;
                    } else {
                        this.awayDefensiveLine = 60;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.3D) {
                        this.awayDefensiveLine = 30;
                    } else if (cdParam > 0.7D) {
                        this.awayDefensiveLine = 50;
                    } else {
                        this.awayDefensiveLine = 40;
                    }
                }

                // Width here ranges, for example, 20..53 for style 1 with cdParam below 0.3,
                // against 10..43 in the else branch.
                if (this.awayStyle == 1) {
                    if (cdParam < 0.3D) {
                        this.awayWidth = (int)Math.round(Math.random() * 33.0D) + 20;
                    } else {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 15;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.3D) {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 38;
                    } else {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 45;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.66D) {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 38;
                    } else {
                        this.awayWidth = (int)Math.round(Math.random() * 33.0D) + 50;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.35D) {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 43;
                    } else if (cdParam > 0.65D) {
                        this.awayWidth = (int)Math.round(Math.random() * 23.0D) + 33;
                    } else {
                        this.awayWidth = (int)Math.round(Math.random() * 33.0D) + 10;
                    }
                }
            } else {
                // Reached when the ratio is at most 1.35, or when it is NaN.
                if (this.awayStyle == 1) {
                    // The thresholds differ from the outmatched branch even where the bands match.
                    // Style 1 takes the low pressing band with probability 0.4 here against 0.2
                    // there.
                    if (abParam < 0.4D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 2) {
                    if (abParam < 0.4D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 80;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                } else if (this.awayStyle == 3) {
                    if (abParam < 0.1D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else if (abParam > 0.6D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 4) {
                    if (abParam < 0.3D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else if (abParam > 0.7D) {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayPressing = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                }

                if (this.awayStyle == 1) {
                    if (bcParam < 0.3D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 2) {
                    if (bcParam < 0.3D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                } else if (this.awayStyle == 3) {
                    if (bcParam < 0.5D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                    }
                } else if (this.awayStyle == 4) {
                    if (bcParam < 0.1D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 20;
                    } else if (bcParam > 0.6D) {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 60;
                    } else {
                        this.awayTempo = (int)Math.round(Math.random() * 20.0D) + 40;
                    }
                }

                if (this.awayStyle == 1) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 0;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.62D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.3D) {
                        this.awayMentality = 0;
                    } else if (cdParam > 0.7D) {
                        this.awayMentality = 2;
                    } else {
                        this.awayMentality = 1;
                    }
                }

                if (this.awayStyle == 1) {
                    if (cdParam < 0.6D) {
                        this.awayDefensiveLine = 60;
                    } else {
                        this.awayDefensiveLine = 50;
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.5D) {
                        this.awayDefensiveLine = 30;
                    } else {
                        this.awayDefensiveLine = 20;
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.6D) {
                        this.awayDefensiveLine = 70;
                    } else {
                        this.awayDefensiveLine = 60;
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.3D) {
                        this.awayDefensiveLine = 30;
                    } else if (cdParam > 0.7D) {
                        this.awayDefensiveLine = 50;
                    } else {
                        this.awayDefensiveLine = 40;
                    }
                }

                if (this.awayStyle == 1) {
                    if (cdParam < 0.3D) {
                        // The offset is added before rounding, so 10 + r*33 rounds to 10..43, the
                        // same as adding after.
                        this.awayWidth = (int)Math.round(10.0D + Math.random() * 33.0D);
                    } else {
                        this.awayWidth = (int)Math.round(5.0D + Math.random() * 23.0D);
                    }
                } else if (this.awayStyle == 2) {
                    if (cdParam < 0.3D) {
                        this.awayWidth = (int)Math.round(28.0D + Math.random() * 23.0D);
                    } else {
                        this.awayWidth = (int)Math.round(25.0D + Math.random() * 23.0D);
                    }
                } else if (this.awayStyle == 3) {
                    if (cdParam < 0.66D) {
                        this.awayWidth = (int)Math.round(28.0D + Math.random() * 23.0D);
                    } else {
                        this.awayWidth = (int)Math.round(40.0D + Math.random() * 33.0D);
                    }
                } else if (this.awayStyle == 4) {
                    if (cdParam < 0.35D) {
                        this.awayWidth = (int)Math.round(33.0D + Math.random() * 23.0D);
                    } else if (cdParam > 0.65D) {
                        this.awayWidth = (int)Math.round(23.0D + Math.random() * 23.0D);
                    } else {
                        // This is the only away width band that can reach 0.
                        this.awayWidth = (int)Math.round(Math.random() * 33.0D);
                    }
                }
            }
        }

        // The user's team takes its stored tactics; sliders are stored on a 0-10 scale
        if (!this.homeControlledByAi || !this.awayControlledByAi) {
            FinanceStore b = new FinanceStore(context);
            // A computer-controlled home side means the human manages the away side. When neither
            // side is computer-controlled, only the home side receives the stored values.
            if (this.homeControlledByAi) {
                this.awayPressing = b.getSetting(7);
                this.awayTempo = b.getSetting(2);
                this.awayPassingStyle = b.getSetting(1);
                this.awayMentality = b.getSetting(3);
                this.awayDefensiveLine = b.getSetting(8);
                // Offside trap and counter attack are stored as ints. Any nonzero value reads as
                // true.
                int offsideTrap = b.getSetting(5);
                int counterAttack = b.getSetting(6);
                this.awayWidth = b.getSetting(4);
                this.awayBestAttackerId = b.getSetting(13);
                this.awayPlaymakerId = b.getSetting(11);
                this.awayFalse9Id = b.getSetting(12);
                this.awayBestOverallId = b.getSetting(15);
                this.awayCaptainId = b.getSetting(10);
                this.awaySetPieceTakerId = b.getSetting(14);
                this.awayOffsideTrap = offsideTrap != 0;
                this.awayCounterAttack = counterAttack != 0;
                // Scaling happens after every getter has run. A stored 6 becomes 60, on the same
                // scale as the rolled values. Mentality and passing style are codes, so they are
                // not scaled.
                this.awayPressing *= 10;
                this.awayTempo *= 10;
                this.awayWidth *= 10;
                this.awayDefensiveLine *= 10;
            } else {
                this.homePressing = b.getSetting(7);
                this.homeTempo = b.getSetting(2);
                this.homeMentality = b.getSetting(3);
                this.homePassingStyle = b.getSetting(1);
                this.homeDefensiveLine = b.getSetting(8);
                int offsideTrap = b.getSetting(5);
                int counterAttack = b.getSetting(6);
                this.homeWidth = b.getSetting(4);
                this.bestAttackerId = b.getSetting(13);
                this.bestPlaymakerId = b.getSetting(11);
                this.homeFalse9Id = b.getSetting(12);
                this.bestOverallId = b.getSetting(15);
                this.homeCaptainId = b.getSetting(10);
                this.homeSetPieceTakerId = b.getSetting(14);
                this.homeOffsideTrap = offsideTrap != 0;
                this.homeCounterAttack = counterAttack != 0;
                this.homePressing *= 10;
                this.homeTempo *= 10;
                this.homeWidth *= 10;
                this.homeDefensiveLine *= 10;
            }

            // Closed only after the last getter, since every read above goes through this writer.
            b.close();
        }

        // Runs on every call, including when both sides are computer-controlled and nothing was
        // read from storage.
        updateBestIds();
    }

    /**
     * Checks that each stored key-player id still matches a player in the squad, comparing against
     * getForm() rather than the map key. If no player matches, the id is replaced by the top
     * scorer for that role. With home true this covers the home overall, attacker, playmaker and
     * defender ids. With home false it covers the away overall and attacker ids. The away
     * playmaker is checked after both branches.
     */
    protected void refreshKeyPlayers(boolean home) {
        double bestOverallScore = 0.0D;
        boolean flag = true;
        HashMap.Entry<Integer, Player> entry;

        // A stored key player who is no longer in the squad is replaced by the best candidate
        if (home) {
            Iterator<HashMap.Entry<Integer, Player>> itHomeMax = this.homePlayers.entrySet().iterator();

            // The scan stops at the first matching player with flag still true. If the iterator
            // runs out, flag becomes false. An empty squad sets flag false at once, and the
            // replacement loop then changes nothing.
            do {
                if (!itHomeMax.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itHomeMax.next();
            } while(this.bestOverallId != (entry.getValue()).getForm());

            // Only entries with a key above 0 are candidates for best overall. The comparison is
            // strict, so a tie keeps the player met first in HashMap iteration order, and that
            // order is not defined. The best score starts at 0, so if no candidate scores above 0
            // the stale id stays.
            if (!flag) {
                for (HashMap.Entry<Integer, Player> homePlayer : this.homePlayers.entrySet()) {
                    if ((homePlayer.getKey() > 0) && (homePlayer.getValue().getRating() + homePlayer.getValue().getPrice() > bestOverallScore)) {
                        this.bestOverallId = (homePlayer.getValue()).getForm();
                        // The score is rating plus price: rating 70 and price 5 give 75.
                        bestOverallScore = (homePlayer.getValue().getRating() + homePlayer.getValue().getPrice());
                    }
                }
            }

            Iterator<HashMap.Entry<Integer, Player>> itHomeMxT = this.homePlayers.entrySet().iterator();
            // This must be reset before each scan, because the previous scan may have left it
            // false.
            flag = true;

            do {
                if (!itHomeMxT.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itHomeMxT.next();
            } while(this.bestAttackerId != (entry.getValue()).getForm());

            if (!flag) {
                // Unlike the overall choice, this loop has no key filter, so entries with a key of
                // 0 or below can be chosen.
                int bestAttackScore = 0;

                for (HashMap.Entry<Integer, Player> homePlayer : this.homePlayers.entrySet()) {
                    // Marking counts twice: marking 15 and defending 10 score 40.
                    int sb = homePlayer.getValue().getMarking() * 2 + (homePlayer.getValue()).getDefending();
                    if (sb > bestAttackScore) {
                        this.bestAttackerId = (homePlayer.getValue()).getForm();
                        bestAttackScore = sb;
                    }
                }
            }

            Iterator<HashMap.Entry<Integer, Player>> itHomePa = this.homePlayers.entrySet().iterator();
            flag = true;

            do {
                if (!itHomePa.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itHomePa.next();
            } while(this.bestPlaymakerId != (entry.getValue()).getForm());

            if (!flag) {
                int bestPlaymakerScore = 0;

                for (HashMap.Entry<Integer, Player> homePlayer : this.homePlayers.entrySet()) {
                    // Passing counts twice: passing 16 and defending 8 score 40.
                    int sc = homePlayer.getValue().getPassing2() * 2 + (homePlayer.getValue()).getDefending();
                    if (sc > bestPlaymakerScore) {
                        this.bestPlaymakerId = (homePlayer.getValue()).getForm();
                        bestPlaymakerScore = sc;
                    }
                }
            }

            Iterator<HashMap.Entry<Integer, Player>> itHomePlM = this.homePlayers.entrySet().iterator();
            flag = true;

            do {
                if (!itHomePlM.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itHomePlM.next();
            } while(this.homeFalse9Id != (entry.getValue()).getForm());

            if (!flag) {
                int bestDefendScore = 0;

                for (HashMap.Entry<Integer, Player> homePlayer : this.homePlayers.entrySet()) {
                    // Marking and defending both count twice: 12 and 14 score 52.
                    int comp = homePlayer.getValue().getMarking() * 2 + (homePlayer.getValue()).getDefending() * 2;
                    if (comp > bestDefendScore) {
                        this.homeFalse9Id = (homePlayer.getValue()).getForm();
                        bestDefendScore = comp;
                    }
                }
            }
        } else {
            Iterator<HashMap.Entry<Integer, Player>> itAwayMax = this.awayPlayers2.entrySet().iterator();

            do {
                if (!itAwayMax.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itAwayMax.next();
            } while(this.awayBestOverallId != (entry.getValue()).getForm());

            if (!flag) {
                // Same rule as the home side: key above 0, strictly greater than the best score so
                // far, with 0 as the floor.
                for (HashMap.Entry<Integer, Player> awayPlayer : this.awayPlayers2.entrySet()) {
                    if ((awayPlayer.getKey() > 0) && (awayPlayer.getValue().getRating() + awayPlayer.getValue().getPrice() > bestOverallScore)) {
                        this.awayBestOverallId = (awayPlayer.getValue()).getForm();
                        bestOverallScore = (awayPlayer.getValue().getRating() + awayPlayer.getValue().getPrice());
                    }
                }
            }

            Iterator<HashMap.Entry<Integer, Player>> itAwayPlUb = this.awayPlayers2.entrySet().iterator();
            flag = true;

            do {
                if (!itAwayPlUb.hasNext()) {
                    flag = false;
                    break;
                }

                entry = itAwayPlUb.next();
            } while(this.awayBestAttackerId != (entry.getValue()).getForm());

            if (!flag) {
                int bestDefenceScore2 = 0;

                for (HashMap.Entry<Integer, Player> awayPlayer : this.awayPlayers2.entrySet()) {
                    int sc2 = awayPlayer.getValue().getMarking() * 2 + (awayPlayer.getValue()).getDefending();
                    if (sc2 > bestDefenceScore2) {
                        this.awayBestAttackerId = (awayPlayer.getValue()).getForm();
                        bestDefenceScore2 = sc2;
                    }
                }
            }
        }

        // This sits outside the home/away branch, so the away playmaker id is checked on every
        // call, whichever side was asked for.
        Iterator<HashMap.Entry<Integer, Player>> iteratorA = this.awayPlayers2.entrySet().iterator();
        flag = true;

        do {
            if (!iteratorA.hasNext()) {
                flag = false;
                break;
            }

            entry = iteratorA.next();
        } while(this.awayPlaymakerId != (entry.getValue()).getForm());

        if (!flag) {
            int bestPassingScore = 0;

            for (HashMap.Entry<Integer, Player> awayPlayerP : this.awayPlayers2.entrySet()) {
                // Same weighting as the home playmaker: passing counts twice plus defending once.
                int compb = (awayPlayerP.getValue()).getPassing2() * 2 + awayPlayerP.getValue().getDefending();
                if (compb > bestPassingScore) {
                    this.awayPlaymakerId = (awayPlayerP.getValue()).getForm();
                    bestPassingScore = compb;
                }
            }
        }
    }

    /**
     * Adds one player's ratings to slotGroupA to slotGroupD for the given slot and its neighbours.
     * The ratings are first adjusted for the slot, the away tactic, the away scores and how far
     * the slot is from the player's natural position. The alt ratings also grow. Every call adds
     * again, so calling twice for the same player counts that player twice.
     */
    protected void addPlayerContribution(int slotIndex, Player p2) {
        // Players listed in excludedIdsAlt add nothing
        boolean notBanned = true;
        // The loop does not stop at the first match, so a duplicate entry has the same effect as a
        // single one. A null list throws before anything is added.
        for (int i = 0; i < excludedIdsAlt.size(); i++) {
            if (excludedIdsAlt.get(i) == p2.getForm()) {
                notBanned = false;
            }
        }
        if (notBanned) {
            double passing = p2.getPassing2();
            double marking = p2.getMarking();
            // Only the local passing and marking copies change. passing feeds buildUp1 alone and
            // marking feeds defense1 alone. Example: marking 50 becomes 60 and passing 70 becomes
            // 60.
            if (current == p2.getForm()) {
                passing -= 10;
                marking = marking * 1.20;
            }
            // Base ratings of the player
            double defense1 = (p2.getMarkingValue() * 0.10 * marking) +
                    (p2.getSharpness() * 0.04 * p2.getDefending()) +
                    (p2.getPassingValue() * 0.02 * p2.getPassing()) +
                    (p2.getShootingValue() * 0.02 * p2.getShooting());
            // defense2 and defense2Near are the only ratings later scaled by the away attack
            // factor.
            double defense2 = (p2.getTacklingValue() * 0.10 * p2.getTackling()) +
                    (p2.getPassingValue() * 0.06 * p2.getPassing()) +
                    (p2.getShootingValue() * 0.02 * p2.getShooting());
            double buildUp1 = (p2.getEnergy2() * 0.12 * passing) +
                    (p2.getSharpness() * 0.04 * p2.getDefending()) +
                    (p2.getPassingValue() * 0.02 * p2.getPassing()) +
                    (p2.getShootingValue() * 0.02 * p2.getShooting());
            // Fixed from buildUp1 before any slot or tactic factor. Later changes to buildUp1
            // reach attackHalfTotal only where a rule scales attackHalfTotal by name.
            double attackHalfTotal = 0.5 * buildUp1;
            double buildUp2 = (p2.getTacklingValue() * 0.12 * p2.getTackling()) +
                    (p2.getPassingValue() * 0.05 * p2.getPassing()) +
                    (p2.getShootingValue() * 0.03 * p2.getShooting());
            // Taken from the unscaled buildUp2, so the slot and tactic factors on buildUp2 below
            // do not flow into it. Only the two 0.90 factors for tactics 14 to 20 change it.
            double attackHalfPassing = 0.5 * buildUp2;
            int position = p2.getPositionIndex();
            int preference = p2.getRole();
            // Ratings for the player's own slot and for the slots next to it
            double defense1Own;
            double defense1Near;
            double defense2Near;
            // Only slots 12, 13 and 14 boost the base ratings. For every other slot the own and
            // neighbour values start equal to the base.
            if (slotIndex != 12 && slotIndex != 13 && slotIndex != 14) {
                defense1Own = defense1;
                defense1Near = defense1Own;
                defense2Near = defense2;
            } else {
                defense1Own = 1.48 * defense1;
                defense2Near = defense2 * 1.20;
                // defense2Near was taken from defense2 before this line scales it. The neighbours
                // therefore get 1.20 times the base and the own slot 1.48 times. Swapping the two
                // lines would give the neighbours 1.20 × 1.48.
                defense2 = 1.48 * defense2;
                defense1Near = defense1 * 1.20;
            }
            // Position-specific adjustments
            if (slotIndex == 18) {
                defense1Own = defense1Own * 1.00;
                defense1Near = defense1Near * 1.00;
                buildUp1 = buildUp1 * 1.00;
            }
            // Slot factors multiply onto the 12 to 14 boost already applied. Slots 11 and 15 get
            // the largest changes: defense1Own and defense2 double and buildUp2 rises 1.75 times.
            if (slotIndex == 20 || slotIndex == 16) {
                defense1Own = defense1Own * 1.05;
                defense2 = defense2 * 0.90;
                defense1Near = defense1Near * 1.05;
                defense2Near = defense2Near * 0.85;
            }
            if (slotIndex == 17 || slotIndex == 19) {
                defense1Own = defense1Own * 1.50;
                defense1Near = defense1Near * 1.50;
                buildUp1 = buildUp1 * 1.50;
                attackHalfTotal = attackHalfTotal * 1.50;
            }
            if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9) {
                defense2 = defense2 * 2.00;
                defense2Near = defense2Near * 2.00;
                buildUp2 = buildUp2 * 1.50;
            }
            if (slotIndex == 11 || slotIndex == 15) {
                defense1Own = defense1Own * 2.00;
                defense2 = defense2 * 2.00;
                defense1Near = defense1Near * 1.50;
                defense2Near = defense2Near * 1.75;
                buildUp1 = buildUp1 * 1.35;
                attackHalfTotal = attackHalfTotal * 1.20;
                buildUp2 = buildUp2 * 1.75;
            }
            // Away team tactics
            if (awayTacticChoice == 12) {
                defense2 = defense2 * 0.70;
                buildUp1 = buildUp1 * 0.80;
                buildUp2 = buildUp2 * 1.20;
            }
            if (awayTacticChoice == 13) {
                defense2 = defense2 * 0.70;
                buildUp1 = buildUp1 * 0.80;
                buildUp2 = buildUp2 * 1.20;
            }
            // A band factor stacks with the single-value checks inside it. Tactic 4 scales
            // buildUp2 by 1.10 and then 1.20, 1.32 in all. Values outside every band, such as 8 to
            // 11, negatives or above 49, leave the ratings as the slot rules set them.
            if (awayTacticChoice >= 0 && awayTacticChoice <= 7) {
                buildUp1 = buildUp1 * 1.17;
                attackHalfTotal = attackHalfTotal * 1.10;
                buildUp2 = buildUp2 * 1.10;
                if (awayTacticChoice == 4) {
                    buildUp2 = buildUp2 * 1.20;
                }
            }
            // Example for tactic 15: buildUp1 ends at 1.05 × 1.10 = 1.155 times its value here,
            // and buildUp2 at 0.90 × 1.10 = 0.99 times.
            if (awayTacticChoice >= 14 && awayTacticChoice <= 20) {
                buildUp2 = buildUp2 * 0.90;
                attackHalfPassing = attackHalfPassing * 0.90;
                buildUp1 = buildUp1 * 1.05;
                attackHalfTotal = attackHalfTotal * 1.08;
                if (awayTacticChoice == 15) {
                    buildUp1 = buildUp1 * 1.10;
                    buildUp2 = buildUp2 * 1.10;
                }
                if (awayTacticChoice == 16) {
                    buildUp1 = buildUp1 * 1.20;
                    buildUp2 = buildUp2 * 0.95;
                }
                if (awayTacticChoice == 18) {
                    buildUp1 = buildUp1 * 1.20;
                }
                if (awayTacticChoice == 20) {
                    buildUp2 = buildUp2 * 0.80;
                    buildUp1 = buildUp1 * 0.95;
                }
            }
            if (awayTacticChoice >= 21 && awayTacticChoice <= 27) {
                buildUp1 = buildUp1 * 1.10;
                buildUp2 = buildUp2 * 1.05;
                if (awayTacticChoice == 22) {
                    buildUp1 = buildUp1 * 1.2;
                }
                if (awayTacticChoice == 23) {
                    buildUp1 = buildUp1 * 1.2;
                }
                if (awayTacticChoice == 25) {
                    buildUp2 = buildUp2 * 1.2;
                }
                if (awayTacticChoice == 27) {
                    buildUp1 = buildUp1 * 1.2;
                }
            }
            if (awayTacticChoice >= 28 && awayTacticChoice <= 34) {
                buildUp1 = buildUp1 * 1.22;
                if (awayTacticChoice == 29) {
                    buildUp1 = buildUp1 * 1.10;
                    buildUp2 = buildUp2 * 1.07;
                }
                if (awayTacticChoice == 33) {
                    buildUp1 = buildUp1 * 0.90;
                }
                if (awayTacticChoice == 34) {
                    buildUp1 = buildUp1 * 0.90;
                }
            }
            if (awayTacticChoice >= 35 && awayTacticChoice <= 41) {
                if (awayTacticChoice == 36) {
                    buildUp1 = buildUp1 * 1.15;
                    buildUp2 = buildUp2 * 1.15;
                }
                if (awayTacticChoice == 37) {
                    buildUp1 = buildUp1 * 1.15;
                }
                if (awayTacticChoice == 38) {
                    buildUp2 = buildUp2 * 0.90;
                    buildUp1 = buildUp1 * 0.85;
                }
                if (awayTacticChoice == 40) {
                    buildUp2 = buildUp2 * 0.80;
                    buildUp1 = buildUp1 * 0.90;
                }
                if (awayTacticChoice == 41) {
                    // Tactics 41 and 43 are the only tactics that lower defense1Own, each by 20%.
                    buildUp1 = buildUp1 * 0.60;
                    defense1Own = defense1Own * 0.80;
                    defense2 = defense2 * 0.80;
                }
            }
            if (awayTacticChoice >= 42 && awayTacticChoice <= 48) {
                buildUp2 = buildUp2 * 1.10;
                buildUp1 = buildUp1 * 0.85;
                attackHalfTotal = attackHalfTotal * 0.80;
                if (awayTacticChoice == 43) {
                    buildUp2 = buildUp2 * 0.60;
                    defense1Own = defense1Own * 0.80;
                    defense2 = defense2 * 0.80;
                }
                if (awayTacticChoice == 44) {
                    buildUp1 = buildUp1 * 0.90;
                }
                if (awayTacticChoice == 45) {
                    buildUp1 = buildUp1 * 1.05;
                    buildUp2 = buildUp2 * 1.05;
                }
                if (awayTacticChoice == 46) {
                    buildUp1 = buildUp1 * 1.10;
                    buildUp2 = buildUp2 * 1.17;
                }
                if (awayTacticChoice == 47) {
                    buildUp2 = buildUp2 * 0.84;
                }
                if (awayTacticChoice == 48) {
                    buildUp1 = buildUp1 * 0.93;
                }
            }
            // Tactic 49 is the only tactic that changes the neighbour ratings defense1Near and
            // defense2Near.
            if (awayTacticChoice == 49) {
                defense2 = defense2 * 1.10;
                defense1Near = defense1Near * 1.05;
                defense2Near = defense2Near * 1.10;
                buildUp2 = buildUp2 * 1.12;
                attackHalfTotal = attackHalfTotal * 0.85;
                buildUp1 = buildUp1 * 0.85;
            }
            // Bring the away scores into the range 50..120
            double awayDefAdj = awayDefenceScore;
            double awayAtkAdj = awayAttackScore;
            // Each pass lowers every score at 20 or above by 10. The loop always ends, because a
            // sum above 120 means at least one score is 60 or more. Example: 90 and 70 become 80
            // and 60, then 70 and 50, and stop at 120, which is not above the limit. Only these
            // local copies change; the fields keep their values.
            while ((awayDefAdj + awayAtkAdj) > 120.0) {
                if (awayDefAdj >= 20.0) awayDefAdj -= 10.0;
                if (awayAtkAdj >= 20.0) awayAtkAdj -= 10.0;
            }
            // Mirrors the first loop: each score at 80 or below rises by 10 per pass. Example: 10
            // and 15 become 20 and 25, then 30 and 35, sum 65. A run of the first loop leaves the
            // sum above 100, so for any input at most one of the two loops does work.
            while ((awayDefAdj + awayAtkAdj) < 50.0) {
                if (awayDefAdj <= 80.0) awayDefAdj += 10.0;
                if (awayAtkAdj <= 80.0) awayAtkAdj += 10.0;
            }
            // Math.pow returns NaN for a negative base with a fractional exponent, so this factor
            // must stay at zero or above. An awayAtkAdj above 100 turns defense2Final,
            // defense2NearFinal and every slot they feed into NaN.
            double influenceFactor = 100.0 - awayAtkAdj;
            double defense2Final = defense2 * (Math.pow(influenceFactor, 1.025) / 350.0 + 0.65);
            double defense2NearFinal = defense2Near * (Math.pow(influenceFactor, 1.15) / 350.0 + 0.565);
            // Penalty for playing away from the player's natural position
            double roleMultiplier = 1.0;
            // A position of 0 or below keeps 1.0 for every slot. The multiplier reaches only
            // defense1Own and the player's own build-up entry. The spreads, defense2Final and the
            // alt ratings are never scaled by it.
            if (position > 0) {
                if (position == 1 && preference == 0) {
                    if (slotIndex == 2 || slotIndex == 3 || slotIndex == 4) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 1 || slotIndex == 5) {
                        roleMultiplier = 0.90;
                    } else if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9) {
                        roleMultiplier = 0.85;
                    } else if (slotIndex == 12 || slotIndex == 13 || slotIndex == 14) {
                        roleMultiplier = 0.83;
                    } else if (slotIndex == 17 || slotIndex == 18 || slotIndex == 19) {
                        roleMultiplier = 0.81;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else if (position == 1 && preference == 1) {
                    if (slotIndex == 1 || slotIndex == 5) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 6 || slotIndex == 10) {
                        roleMultiplier = 0.95;
                    } else if (slotIndex == 2 || slotIndex == 3 || slotIndex == 4 || slotIndex == 11 || slotIndex == 16 || slotIndex == 15 || slotIndex == 20) {
                        roleMultiplier = 0.90;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else if (position == 2 && preference == 0) {
                    if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9 || slotIndex == 12 || slotIndex == 13 || slotIndex == 14
                            || slotIndex == 17 || slotIndex == 18 || slotIndex == 19) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 2 || slotIndex == 3 || slotIndex == 4 || slotIndex == 22 || slotIndex == 23 || slotIndex == 24) {
                        roleMultiplier = 0.83;
                    } else if (slotIndex == 6 || slotIndex == 11 || slotIndex == 16 || slotIndex == 20 || slotIndex == 15 || slotIndex == 10) {
                        roleMultiplier = 0.90;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else if (position == 2 && preference == 1) {
                    if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9 || slotIndex == 12 || slotIndex == 13 || slotIndex == 14
                            || slotIndex == 17 || slotIndex == 18 || slotIndex == 19) {
                        roleMultiplier = 0.90;
                    } else if (slotIndex == 21 || slotIndex == 25 || slotIndex == 1 || slotIndex == 5) {
                        roleMultiplier = 0.83;
                    } else if (slotIndex == 6 || slotIndex == 11 || slotIndex == 16 || slotIndex == 20 || slotIndex == 15 || slotIndex == 10) {
                        roleMultiplier = 1.0;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else if (position == 3 && preference == 0) {
                    if (slotIndex == 22 || slotIndex == 23 || slotIndex == 24) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 21 || slotIndex == 25) {
                        roleMultiplier = 0.90;
                    } else if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9) {
                        roleMultiplier = 0.81;
                    } else if (slotIndex == 12 || slotIndex == 13 || slotIndex == 14) {
                        roleMultiplier = 0.83;
                    } else if (slotIndex == 17 || slotIndex == 18 || slotIndex == 19) {
                        roleMultiplier = 0.85;
                    } else {
                        roleMultiplier = 0.70;
                    }
                } else {
                    if (slotIndex == 21 || slotIndex == 25) {
                        roleMultiplier = 1.0;
                    } else if (slotIndex == 22 || slotIndex == 23 || slotIndex == 24) {
                        roleMultiplier = 0.90;
                    } else if (slotIndex == 6 || slotIndex == 10) {
                        roleMultiplier = 0.81;
                    } else if (slotIndex == 11 || slotIndex == 15) {
                        roleMultiplier = 0.85;
                    } else if (slotIndex == 16 || slotIndex == 20) {
                        roleMultiplier = 0.95;
                    } else {
                        roleMultiplier = 0.70;
                    }
                }
            }
            // Share of the ratings given to the neighbouring slots
            double defense1Spread;
            // Reach 1 passes on half, reach 2 passes 70%, and any other value, 0 and negatives
            // included, passes 90%. The far share is 0.7 of that. With defense1Near 100 and reach
            // 2, neighbours get 70 and far slots 49.
            if (p2.getStamina() == 1) {
                defense1Spread = defense1Near * 0.5;
            } else if (p2.getStamina() == 2) {
                defense1Spread = defense1Near * 0.7;
            } else {
                defense1Spread = defense1Near * 0.9;
            }
            double defense1SpreadFar = 0.7 * defense1Spread;
            // defense1 spreads come from defense1Near, which never sees the away attack factor.
            // defense2 spreads come from defense2NearFinal, which does.
            double defense2Spread;
            if (p2.getAge() == 1) {
                defense2Spread = defense2NearFinal * 0.5;
            } else if (p2.getAge() == 2) {
                defense2Spread = defense2NearFinal * 0.7;
            } else {
                defense2Spread = defense2NearFinal * 0.9;
            }
            double defense2SpreadFar = 0.7 * defense2Spread;
            // Add the ratings to the player's slot and its neighbours
            if (slotIndex == 1) {
                // Every get here unboxes the stored value, so each map must already hold a key for
                // every slot touched, or this throws NullPointerException. slotGroupA and
                // slotGroupB need keys 1 to 25, slotGroupC needs 17, 18, 19, 22, 23 and 24, and
                // slotGroupD needs 2, 3, 4, 7, 8 and 9.
                slotGroupA.put(1, slotGroupA.get(1) + defense1Own * roleMultiplier);
                slotGroupA.put(2, slotGroupA.get(2) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1Spread);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(11, slotGroupA.get(11) + defense1SpreadFar);
                slotGroupA.put(16, slotGroupA.get(16) + defense1SpreadFar);
                slotGroupB.put(1, slotGroupB.get(1) + defense2Final);
                slotGroupB.put(2, slotGroupB.get(2) + defense2Spread);
                slotGroupB.put(6, slotGroupB.get(6) + defense2Spread);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(11, slotGroupB.get(11) + defense2SpreadFar);
                slotGroupB.put(16, slotGroupB.get(16) + defense2SpreadFar);
                // Divided by 3 so that the three receiving slots together get one full
                // roleMultiplier × buildUp2.
                double buildUpShare = buildUp2 / 3.0 * roleMultiplier;
                slotGroupD.put(7, slotGroupD.get(7) + buildUpShare);
                slotGroupD.put(3, slotGroupD.get(3) + buildUpShare);
                slotGroupD.put(2, slotGroupD.get(2) + buildUpShare);
                // Not split like buildUpShare: each of the three slots gets the full 1.66 times
                // attackHalfPassing.
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(7, slotGroupD.get(7) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                slotGroupD.put(2, slotGroupD.get(2) + passingShare);
                // The alt ratings take the raw buildUp2 and buildUp1, without roleMultiplier, and
                // only ever grow. Nothing in this method resets them. Slots 1 to 5 feed altRating1
                // and altRating4, slots 6 to 20 feed altRating2 and altRating5, and the rest feed
                // altRating3 and altRating6.
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 2) {
                slotGroupA.put(2, slotGroupA.get(2) + defense1Own * roleMultiplier);
                slotGroupA.put(1, slotGroupA.get(1) + defense1Spread);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(3, slotGroupA.get(3) + defense1Spread);
                slotGroupA.put(4, slotGroupA.get(4) + defense1SpreadFar);
                slotGroupA.put(8, slotGroupA.get(8) + defense1SpreadFar);
                slotGroupB.put(2, slotGroupB.get(2) + defense2Final);
                slotGroupB.put(1, slotGroupB.get(1) + defense2Spread);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(3, slotGroupB.get(3) + defense2Spread);
                slotGroupB.put(4, slotGroupB.get(4) + defense2SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2SpreadFar);
                slotGroupD.put(2, slotGroupD.get(2) + roleMultiplier * buildUp2);
                // Slots 1 to 10 pass about five times attackHalfPassing into slotGroupD in total,
                // here 1 + 1 + 1 + 2. With the 1.66 share over three slots it is 4.98. Slots 11 to
                // 15 pass 2.5 times.
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing);
                slotGroupD.put(4, slotGroupD.get(4) + attackHalfPassing);
                slotGroupD.put(7, slotGroupD.get(7) + attackHalfPassing);
                slotGroupD.put(3, slotGroupD.get(3) + attackHalfPassing * 2.0);
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 3) {
                slotGroupA.put(3, slotGroupA.get(3) + defense1Own * roleMultiplier);
                slotGroupA.put(2, slotGroupA.get(2) + defense1Spread);
                slotGroupA.put(4, slotGroupA.get(4) + defense1Spread);
                slotGroupA.put(8, slotGroupA.get(8) + defense1Spread);
                slotGroupA.put(1, slotGroupA.get(1) + defense1SpreadFar);
                slotGroupA.put(5, slotGroupA.get(5) + defense1SpreadFar);
                slotGroupB.put(3, slotGroupB.get(3) + defense2Final);
                slotGroupB.put(2, slotGroupB.get(2) + defense2Spread);
                slotGroupB.put(4, slotGroupB.get(4) + defense2Spread);
                slotGroupB.put(8, slotGroupB.get(8) + defense2Spread);
                slotGroupB.put(1, slotGroupB.get(1) + defense2SpreadFar);
                slotGroupB.put(5, slotGroupB.get(5) + defense2SpreadFar);
                slotGroupD.put(3, slotGroupD.get(3) + roleMultiplier * buildUp2);
                double passingShare = attackHalfPassing * 2.0;
                slotGroupD.put(2, slotGroupD.get(2) + passingShare);
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing);
                slotGroupD.put(4, slotGroupD.get(4) + passingShare);
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 4) {
                slotGroupA.put(4, slotGroupA.get(4) + defense1Own * roleMultiplier);
                slotGroupA.put(5, slotGroupA.get(5) + defense1Spread);
                slotGroupA.put(9, slotGroupA.get(9) + defense1Spread);
                slotGroupA.put(3, slotGroupA.get(3) + defense1Spread);
                slotGroupA.put(2, slotGroupA.get(2) + defense1SpreadFar);
                slotGroupA.put(8, slotGroupA.get(8) + defense1SpreadFar);
                slotGroupB.put(4, slotGroupB.get(4) + defense2Final);
                slotGroupB.put(5, slotGroupB.get(5) + defense2Spread);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(3, slotGroupB.get(3) + defense2Spread);
                slotGroupB.put(2, slotGroupB.get(2) + defense2SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2SpreadFar);
                slotGroupD.put(4, slotGroupD.get(4) + roleMultiplier * buildUp2);
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing);
                slotGroupD.put(2, slotGroupD.get(2) + attackHalfPassing);
                slotGroupD.put(9, slotGroupD.get(9) + attackHalfPassing);
                slotGroupD.put(3, slotGroupD.get(3) + attackHalfPassing * 2.0);
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 5) {
                slotGroupA.put(5, slotGroupA.get(5) + defense1Own * roleMultiplier);
                slotGroupA.put(4, slotGroupA.get(4) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1Spread);
                slotGroupA.put(10, slotGroupA.get(10) + defense1Spread);
                slotGroupA.put(15, slotGroupA.get(15) + defense1SpreadFar);
                slotGroupA.put(20, slotGroupA.get(20) + defense1SpreadFar);
                slotGroupB.put(5, slotGroupB.get(5) + defense2Final);
                slotGroupB.put(4, slotGroupB.get(4) + defense2Spread);
                slotGroupB.put(10, slotGroupB.get(10) + defense2Spread);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(15, slotGroupB.get(15) + defense2SpreadFar);
                slotGroupB.put(20, slotGroupB.get(20) + defense2SpreadFar);
                double buildUpShare = buildUp2 / 3.0 * roleMultiplier;
                slotGroupD.put(9, slotGroupD.get(9) + buildUpShare);
                slotGroupD.put(3, slotGroupD.get(3) + buildUpShare);
                slotGroupD.put(4, slotGroupD.get(4) + buildUpShare);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(9, slotGroupD.get(9) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                slotGroupD.put(4, slotGroupD.get(4) + passingShare);
                altRating1 += buildUp2;
                altRating4 += buildUp1;
            } else if (slotIndex == 6) {
                slotGroupA.put(6, slotGroupA.get(6) + defense1Own * roleMultiplier);
                slotGroupA.put(1, slotGroupA.get(1) + defense1Spread);
                slotGroupA.put(11, slotGroupA.get(11) + defense1Spread);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(16, slotGroupA.get(16) + defense1SpreadFar);
                slotGroupA.put(21, slotGroupA.get(21) + defense1SpreadFar);
                slotGroupB.put(6, slotGroupB.get(6) + defense2Final);
                slotGroupB.put(1, slotGroupB.get(1) + defense2Spread);
                slotGroupB.put(11, slotGroupB.get(11) + defense2Spread);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(16, slotGroupB.get(16) + defense2SpreadFar);
                slotGroupB.put(21, slotGroupB.get(21) + defense2SpreadFar);
                double buildUpShare = buildUp2 / 3.0 * roleMultiplier;
                slotGroupD.put(7, slotGroupD.get(7) + buildUpShare);
                slotGroupD.put(2, slotGroupD.get(2) + buildUpShare);
                slotGroupD.put(3, slotGroupD.get(3) + buildUpShare);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(7, slotGroupD.get(7) + passingShare);
                slotGroupD.put(2, slotGroupD.get(2) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 7) {
                slotGroupA.put(7, slotGroupA.get(7) + defense1Own * roleMultiplier);
                slotGroupA.put(2, slotGroupA.get(2) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1Spread);
                slotGroupA.put(8, slotGroupA.get(8) + defense1Spread);
                slotGroupA.put(12, slotGroupA.get(12) + defense1SpreadFar);
                slotGroupA.put(13, slotGroupA.get(13) + defense1SpreadFar);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Final);
                slotGroupB.put(2, slotGroupB.get(2) + defense2Spread);
                slotGroupB.put(6, slotGroupB.get(6) + defense2Spread);
                slotGroupB.put(8, slotGroupB.get(8) + defense2Spread);
                slotGroupB.put(12, slotGroupB.get(12) + defense2SpreadFar);
                slotGroupB.put(13, slotGroupB.get(13) + defense2SpreadFar);
                slotGroupD.put(7, slotGroupD.get(7) + roleMultiplier * buildUp2);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(8, slotGroupD.get(8) + passingShare);
                slotGroupD.put(2, slotGroupD.get(2) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 8) {
                slotGroupA.put(8, slotGroupA.get(8) + defense1Own * roleMultiplier);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(9, slotGroupA.get(9) + defense1Spread);
                slotGroupA.put(13, slotGroupA.get(13) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupA.put(3, slotGroupA.get(3) + defense1SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2Final);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(13, slotGroupB.get(13) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupB.put(3, slotGroupB.get(3) + defense2SpreadFar);
                slotGroupD.put(8, slotGroupD.get(8) + roleMultiplier * buildUp2);
                slotGroupD.put(7, slotGroupD.get(7) + attackHalfPassing);
                slotGroupD.put(9, slotGroupD.get(9) + attackHalfPassing);
                slotGroupD.put(4, slotGroupD.get(4) + attackHalfPassing);
                slotGroupD.put(2, slotGroupD.get(2) + attackHalfPassing);
                slotGroupD.put(3, slotGroupD.get(3) + attackHalfPassing);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 9) {
                slotGroupA.put(9, slotGroupA.get(9) + defense1Own * roleMultiplier);
                slotGroupA.put(4, slotGroupA.get(4) + defense1Spread);
                slotGroupA.put(10, slotGroupA.get(10) + defense1Spread);
                slotGroupA.put(8, slotGroupA.get(8) + defense1Spread);
                slotGroupA.put(14, slotGroupA.get(14) + defense1SpreadFar);
                slotGroupA.put(13, slotGroupA.get(13) + defense1SpreadFar);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Final);
                slotGroupB.put(4, slotGroupB.get(4) + defense2Spread);
                slotGroupB.put(10, slotGroupB.get(10) + defense2Spread);
                slotGroupB.put(8, slotGroupB.get(8) + defense2Spread);
                slotGroupB.put(14, slotGroupB.get(14) + defense2SpreadFar);
                slotGroupB.put(13, slotGroupB.get(13) + defense2SpreadFar);
                slotGroupD.put(9, slotGroupD.get(9) + roleMultiplier * buildUp2);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(8, slotGroupD.get(8) + passingShare);
                slotGroupD.put(4, slotGroupD.get(4) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 10) {
                slotGroupA.put(10, slotGroupA.get(10) + defense1Own * roleMultiplier);
                slotGroupA.put(9, slotGroupA.get(9) + defense1Spread);
                slotGroupA.put(5, slotGroupA.get(5) + defense1Spread);
                slotGroupA.put(15, slotGroupA.get(15) + defense1Spread);
                slotGroupA.put(20, slotGroupA.get(20) + defense1SpreadFar);
                slotGroupA.put(25, slotGroupA.get(25) + defense1SpreadFar);
                slotGroupB.put(10, slotGroupB.get(10) + defense2Final);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(5, slotGroupB.get(5) + defense2Spread);
                slotGroupB.put(15, slotGroupB.get(15) + defense2Spread);
                slotGroupB.put(20, slotGroupB.get(20) + defense2SpreadFar);
                slotGroupB.put(25, slotGroupB.get(25) + defense2SpreadFar);
                double buildUpShare = buildUp2 / 3.0 * roleMultiplier;
                slotGroupD.put(9, slotGroupD.get(9) + buildUpShare);
                slotGroupD.put(4, slotGroupD.get(4) + buildUpShare);
                slotGroupD.put(3, slotGroupD.get(3) + buildUpShare);
                double passingShare = attackHalfPassing * 1.66;
                slotGroupD.put(9, slotGroupD.get(9) + passingShare);
                slotGroupD.put(4, slotGroupD.get(4) + passingShare);
                slotGroupD.put(3, slotGroupD.get(3) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 11) {
                slotGroupA.put(11, slotGroupA.get(11) + defense1Own * roleMultiplier);
                slotGroupA.put(12, slotGroupA.get(12) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1Spread);
                slotGroupA.put(16, slotGroupA.get(16) + defense1Spread);
                slotGroupA.put(21, slotGroupA.get(21) + defense1SpreadFar);
                slotGroupA.put(1, slotGroupA.get(1) + defense1SpreadFar);
                slotGroupB.put(11, slotGroupB.get(11) + defense2Final);
                slotGroupB.put(12, slotGroupB.get(12) + defense2Spread);
                slotGroupB.put(6, slotGroupB.get(6) + defense2Spread);
                slotGroupB.put(16, slotGroupB.get(16) + defense2Spread);
                slotGroupB.put(21, slotGroupB.get(21) + defense2SpreadFar);
                slotGroupB.put(1, slotGroupB.get(1) + defense2SpreadFar);
                // From slot 11 upward the player's own buildUp1 goes to slotGroupC. Slots 16, 20
                // and 21 to 25 add nothing to slotGroupD.
                slotGroupC.put(17, slotGroupC.get(17) + buildUp1 * roleMultiplier);
                slotGroupC.put(22, slotGroupC.get(22) + attackHalfTotal * 2.5);
                slotGroupD.put(7, slotGroupD.get(7) + roleMultiplier * buildUp2);
                slotGroupD.put(2, slotGroupD.get(2) + attackHalfPassing * 2.5);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 12) {
                slotGroupA.put(12, slotGroupA.get(12) + defense1Own * roleMultiplier);
                slotGroupA.put(17, slotGroupA.get(17) + defense1Spread);
                slotGroupA.put(7, slotGroupA.get(7) + defense1Spread);
                slotGroupA.put(13, slotGroupA.get(13) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupA.put(8, slotGroupA.get(8) + defense1SpreadFar);
                slotGroupB.put(12, slotGroupB.get(12) + defense2Final);
                slotGroupB.put(17, slotGroupB.get(17) + defense2Spread);
                slotGroupB.put(7, slotGroupB.get(7) + defense2Spread);
                slotGroupB.put(13, slotGroupB.get(13) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2SpreadFar);
                slotGroupC.put(17, slotGroupC.get(17) + buildUp1 * roleMultiplier);
                slotGroupC.put(18, slotGroupC.get(18) + attackHalfTotal * 2.5);
                slotGroupD.put(7, slotGroupD.get(7) + roleMultiplier * buildUp2);
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing * 2.5);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 13) {
                slotGroupA.put(13, slotGroupA.get(13) + defense1Own * roleMultiplier);
                slotGroupA.put(18, slotGroupA.get(18) + defense1Spread);
                slotGroupA.put(12, slotGroupA.get(12) + defense1Spread);
                slotGroupA.put(14, slotGroupA.get(14) + defense1Spread);
                slotGroupA.put(8, slotGroupA.get(8) * 2.0 + defense1SpreadFar * 2.0);
                slotGroupB.put(13, slotGroupB.get(13) + defense2Final);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Spread);
                slotGroupB.put(12, slotGroupB.get(12) + defense2Spread);
                slotGroupB.put(14, slotGroupB.get(14) + defense2Spread);
                slotGroupB.put(8, slotGroupB.get(8) * 2.0 + defense2SpreadFar * 2.0);
                slotGroupC.put(18, slotGroupC.get(18) + buildUp1 * roleMultiplier);
                double attackShare = attackHalfTotal * 1.25;
                slotGroupC.put(19, slotGroupC.get(19) + attackShare);
                slotGroupC.put(17, slotGroupC.get(17) + attackShare);
                slotGroupD.put(8, slotGroupD.get(8) + roleMultiplier * buildUp2);
                double passingShare = attackHalfPassing * 1.25;
                slotGroupD.put(9, slotGroupD.get(9) + passingShare);
                slotGroupD.put(7, slotGroupD.get(7) + passingShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 14) {
                slotGroupA.put(14, slotGroupA.get(14) + defense1Own * roleMultiplier);
                slotGroupA.put(19, slotGroupA.get(19) + defense1Spread);
                slotGroupA.put(9, slotGroupA.get(9) + defense1Spread);
                slotGroupA.put(13, slotGroupA.get(13) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupA.put(8, slotGroupA.get(8) + defense1SpreadFar);
                slotGroupB.put(14, slotGroupB.get(14) + defense2Final);
                slotGroupB.put(19, slotGroupB.get(19) + defense2Spread);
                slotGroupB.put(9, slotGroupB.get(9) + defense2Spread);
                slotGroupB.put(13, slotGroupB.get(13) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupB.put(8, slotGroupB.get(8) + defense2SpreadFar);
                slotGroupC.put(19, slotGroupC.get(19) + buildUp1 * roleMultiplier);
                slotGroupC.put(18, slotGroupC.get(18) + attackHalfTotal * 2.5);
                slotGroupD.put(9, slotGroupD.get(9) + roleMultiplier * buildUp2);
                slotGroupD.put(8, slotGroupD.get(8) + attackHalfPassing * 2.5);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 15) {
                slotGroupA.put(15, slotGroupA.get(15) + defense1Own * roleMultiplier);
                slotGroupA.put(10, slotGroupA.get(10) + defense1Spread);
                slotGroupA.put(20, slotGroupA.get(20) + defense1Spread);
                slotGroupA.put(14, slotGroupA.get(14) + defense1Spread);
                slotGroupA.put(25, slotGroupA.get(25) + defense1SpreadFar);
                slotGroupA.put(5, slotGroupA.get(5) + defense1SpreadFar);
                slotGroupB.put(15, slotGroupB.get(15) + defense2Final);
                slotGroupB.put(10, slotGroupB.get(10) + defense2Spread);
                slotGroupB.put(20, slotGroupB.get(20) + defense2Spread);
                slotGroupB.put(14, slotGroupB.get(14) + defense2Spread);
                slotGroupB.put(25, slotGroupB.get(25) + defense2SpreadFar);
                slotGroupB.put(5, slotGroupB.get(5) + defense2SpreadFar);
                slotGroupC.put(19, slotGroupC.get(19) + buildUp1 * roleMultiplier);
                slotGroupC.put(24, slotGroupC.get(24) + attackHalfTotal * 2.5);
                slotGroupD.put(9, slotGroupD.get(9) + roleMultiplier * buildUp2);
                slotGroupD.put(4, slotGroupD.get(4) + attackHalfPassing * 2.5);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 16) {
                slotGroupA.put(16, slotGroupA.get(16) + defense1Own * roleMultiplier);
                slotGroupA.put(21, slotGroupA.get(21) + defense1Spread);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(11, slotGroupA.get(11) + defense1Spread);
                slotGroupA.put(6, slotGroupA.get(6) + defense1SpreadFar);
                slotGroupA.put(17, slotGroupA.get(17) + defense1SpreadFar);
                slotGroupB.put(16, slotGroupB.get(16) + defense2Final);
                slotGroupB.put(21, slotGroupB.get(21) + defense2Spread);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(11, slotGroupB.get(11) + defense2Spread);
                slotGroupB.put(6, slotGroupB.get(6) + defense2SpreadFar);
                slotGroupB.put(17, slotGroupB.get(17) + defense2SpreadFar);
                slotGroupC.put(17, slotGroupC.get(17) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 2.5;
                slotGroupC.put(22, slotGroupC.get(22) + attackShare);
                slotGroupC.put(23, slotGroupC.get(23) + attackShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 17) {
                slotGroupA.put(17, slotGroupA.get(17) + defense1Own * roleMultiplier);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1Spread);
                slotGroupA.put(12, slotGroupA.get(12) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1SpreadFar);
                slotGroupA.put(13, slotGroupA.get(13) + defense1SpreadFar);
                slotGroupB.put(17, slotGroupB.get(17) + defense2Final);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Spread);
                slotGroupB.put(12, slotGroupB.get(12) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2SpreadFar);
                slotGroupB.put(13, slotGroupB.get(13) + defense2SpreadFar);
                slotGroupC.put(17, slotGroupC.get(17) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 1.25;
                slotGroupC.put(24, slotGroupC.get(24) + attackShare);
                slotGroupC.put(22, slotGroupC.get(22) + attackShare);
                slotGroupC.put(23, slotGroupC.get(23) + attackShare);
                slotGroupC.put(18, slotGroupC.get(18) + attackShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 18) {
                slotGroupA.put(18, slotGroupA.get(18) + defense1Own * roleMultiplier);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(17, slotGroupA.get(17) + defense1Spread);
                slotGroupA.put(19, slotGroupA.get(19) + defense1Spread);
                slotGroupA.put(12, slotGroupA.get(12) + defense1SpreadFar);
                slotGroupA.put(14, slotGroupA.get(14) + defense1SpreadFar);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Final);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(17, slotGroupB.get(17) + defense2Spread);
                slotGroupB.put(19, slotGroupB.get(19) + defense2Spread);
                slotGroupB.put(12, slotGroupB.get(12) + defense2SpreadFar);
                slotGroupB.put(14, slotGroupB.get(14) + defense2SpreadFar);
                slotGroupC.put(18, slotGroupC.get(18) + roleMultiplier * buildUp1);
                // Slots 16 to 25 pass five times attackHalfTotal into slotGroupC in total. Here it
                // is five slots at 1×; slot 17 uses four at 1.25× and slot 21 uses 3 + 2. Slots 11
                // to 15 pass 2.5 times.
                slotGroupC.put(17, slotGroupC.get(17) + attackHalfTotal);
                slotGroupC.put(24, slotGroupC.get(24) + attackHalfTotal);
                slotGroupC.put(22, slotGroupC.get(22) + attackHalfTotal);
                slotGroupC.put(23, slotGroupC.get(23) + attackHalfTotal);
                slotGroupC.put(19, slotGroupC.get(19) + attackHalfTotal);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 19) {
                slotGroupA.put(19, slotGroupA.get(19) + defense1Own * roleMultiplier);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1Spread);
                slotGroupA.put(14, slotGroupA.get(14) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1SpreadFar);
                slotGroupA.put(13, slotGroupA.get(13) + defense1SpreadFar);
                slotGroupB.put(19, slotGroupB.get(19) + defense2Final);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Spread);
                slotGroupB.put(14, slotGroupB.get(14) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2SpreadFar);
                slotGroupB.put(13, slotGroupB.get(13) + defense2SpreadFar);
                slotGroupC.put(19, slotGroupC.get(19) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 1.25;
                slotGroupC.put(24, slotGroupC.get(24) + attackShare);
                slotGroupC.put(22, slotGroupC.get(22) + attackShare);
                slotGroupC.put(23, slotGroupC.get(23) + attackShare);
                slotGroupC.put(18, slotGroupC.get(18) + attackShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 20) {
                slotGroupA.put(20, slotGroupA.get(20) + defense1Own * roleMultiplier);
                slotGroupA.put(25, slotGroupA.get(25) + defense1Spread);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(15, slotGroupA.get(15) + defense1Spread);
                slotGroupA.put(19, slotGroupA.get(19) + defense1SpreadFar);
                slotGroupA.put(10, slotGroupA.get(10) + defense1SpreadFar);
                slotGroupB.put(20, slotGroupB.get(20) + defense2Final);
                slotGroupB.put(25, slotGroupB.get(25) + defense2Spread);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(15, slotGroupB.get(15) + defense2Spread);
                slotGroupB.put(19, slotGroupB.get(19) + defense2SpreadFar);
                slotGroupB.put(10, slotGroupB.get(10) + defense2SpreadFar);
                slotGroupC.put(19, slotGroupC.get(19) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 2.5;
                slotGroupC.put(24, slotGroupC.get(24) + attackShare);
                slotGroupC.put(23, slotGroupC.get(23) + attackShare);
                altRating2 += buildUp2;
                altRating5 += buildUp1;
            } else if (slotIndex == 21) {
                slotGroupA.put(21, slotGroupA.get(21) + defense1Own * roleMultiplier);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(16, slotGroupA.get(16) + defense1Spread);
                slotGroupA.put(11, slotGroupA.get(11) + defense1SpreadFar);
                slotGroupA.put(17, slotGroupA.get(17) + defense1SpreadFar);
                slotGroupB.put(21, slotGroupB.get(21) + defense2Final);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(16, slotGroupB.get(16) + defense2Spread);
                slotGroupB.put(11, slotGroupB.get(11) + defense2SpreadFar);
                slotGroupB.put(17, slotGroupB.get(17) + defense2SpreadFar);
                slotGroupC.put(22, slotGroupC.get(22) + roleMultiplier * buildUp1);
                slotGroupC.put(23, slotGroupC.get(23) + 3.0 * attackHalfTotal);
                slotGroupC.put(24, slotGroupC.get(24) + attackHalfTotal * 2.0);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            } else if (slotIndex == 22) {
                slotGroupA.put(22, slotGroupA.get(22) + defense1Own * roleMultiplier);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(21, slotGroupA.get(21) + defense1Spread);
                slotGroupA.put(17, slotGroupA.get(17) + defense1SpreadFar);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Final);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(21, slotGroupB.get(21) + defense2Spread);
                slotGroupB.put(17, slotGroupB.get(17) + defense2SpreadFar);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupC.put(22, slotGroupC.get(22) + roleMultiplier * buildUp1);
                slotGroupC.put(18, slotGroupC.get(18) + attackHalfTotal);
                slotGroupC.put(24, slotGroupC.get(24) + attackHalfTotal);
                slotGroupC.put(17, slotGroupC.get(17) + attackHalfTotal);
                slotGroupC.put(23, slotGroupC.get(23) + attackHalfTotal * 2.0);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            } else if (slotIndex == 23) {
                slotGroupA.put(23, slotGroupA.get(23) + defense1Own * roleMultiplier);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(18, slotGroupA.get(18) + defense1Spread);
                slotGroupA.put(21, slotGroupA.get(21) + defense1SpreadFar);
                slotGroupA.put(25, slotGroupA.get(25) + defense1SpreadFar);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Final);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(18, slotGroupB.get(18) + defense2Spread);
                slotGroupB.put(21, slotGroupB.get(21) + defense2SpreadFar);
                slotGroupB.put(25, slotGroupB.get(25) + defense2SpreadFar);
                slotGroupC.put(23, slotGroupC.get(23) + roleMultiplier * buildUp1);
                double attackShare = attackHalfTotal * 2.5;
                slotGroupC.put(22, slotGroupC.get(22) + attackShare);
                slotGroupC.put(24, slotGroupC.get(24) + attackShare);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            } else if (slotIndex == 24) {
                slotGroupA.put(24, slotGroupA.get(24) + defense1Own * roleMultiplier);
                slotGroupA.put(22, slotGroupA.get(22) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(25, slotGroupA.get(25) + defense1Spread);
                slotGroupA.put(19, slotGroupA.get(19) + defense1SpreadFar);
                slotGroupA.put(18, slotGroupA.get(18) + defense1SpreadFar);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Final);
                slotGroupB.put(22, slotGroupB.get(22) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(25, slotGroupB.get(25) + defense2Spread);
                slotGroupB.put(19, slotGroupB.get(19) + defense2SpreadFar);
                slotGroupB.put(18, slotGroupB.get(18) + defense2SpreadFar);
                slotGroupC.put(24, slotGroupC.get(24) + roleMultiplier * buildUp1);
                slotGroupC.put(23, slotGroupC.get(23) + 2.0 * attackHalfTotal);
                slotGroupC.put(22, slotGroupC.get(22) + attackHalfTotal);
                slotGroupC.put(18, slotGroupC.get(18) + attackHalfTotal);
                slotGroupC.put(19, slotGroupC.get(19) + attackHalfTotal);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            } else {
                slotGroupA.put(25, slotGroupA.get(25) + defense1Own * roleMultiplier);
                slotGroupA.put(24, slotGroupA.get(24) + defense1Spread);
                slotGroupA.put(23, slotGroupA.get(23) + defense1Spread);
                slotGroupA.put(20, slotGroupA.get(20) + defense1Spread);
                slotGroupA.put(15, slotGroupA.get(15) + defense1SpreadFar);
                slotGroupA.put(19, slotGroupA.get(19) + defense1SpreadFar);
                slotGroupB.put(25, slotGroupB.get(25) + defense2Final);
                slotGroupB.put(24, slotGroupB.get(24) + defense2Spread);
                slotGroupB.put(23, slotGroupB.get(23) + defense2Spread);
                slotGroupB.put(20, slotGroupB.get(20) + defense2Spread);
                slotGroupB.put(15, slotGroupB.get(15) + defense2SpreadFar);
                slotGroupB.put(19, slotGroupB.get(19) + defense2SpreadFar);
                slotGroupC.put(24, slotGroupC.get(24) + roleMultiplier * buildUp1);
                slotGroupC.put(23, slotGroupC.get(23) + 3.0 * attackHalfTotal);
                slotGroupC.put(22, slotGroupC.get(22) + attackHalfTotal * 2.0);
                altRating3 += buildUp2;
                altRating6 += buildUp1;
            }
        } else if (p2.getPositionIndex() == 1) {
            altBackSlotLimit--;
        } else if (p2.getPositionIndex() == 2) {
            altMidSlotLimit--;
        } else if (p2.getPositionIndex() == 3) {
            altAttackSlotLimit--;
        }
    }

    // Fills the slot map of the given side from the saved lineup and counts the players per line
    private void loadLineup(Context context, final int homeTeamId, final ArrayList<Player> activePlayers) {

        // The lineup database is closed before the store is opened, so only one of the two is held
        // open at a time.
        ExtraRecordsWriter lineupDb = new ExtraRecordsWriter(context);

        HashMap<Integer, Integer> lineup = lineupDb.getExtraRecords();

        lineupDb.close();

        TeamDatabase store = new TeamDatabase(context);

        // Load the players of the saved lineup
        HashMap<Integer, Player> players = store.getPlayersForSlots(lineup);

        store.close();

        int altIndex;

        // The parameter shadows the field here, so this.homeTeamId is the stored side.
        if (homeTeamId==this.homeTeamId) {

            // Lineup players are keyed from 1, so 12 is the first player after the starting
            // eleven.
            int startIndex=12;

            // Only the slot map is cleared. The line counters and the bench list keep their
            // earlier values, so each further call adds to them.
            homePlayers.clear();

            // Player 1 always goes to slot 0, so the next player to hand out is 2. Each set flag
            // takes the next player in lineup order. For example, with flags 0, 2 and 5 set, slots
            // 1, 3 and 6 get players 2, 3 and 4, backSlotLimit rises by 2 and awayPlayers by 1.
            altIndex = 2;

            // Slot 0 always takes the first lineup player
            homePlayers.put(0, players.get(1));

            // Flags are Boolean objects, so a null flag throws NullPointerException when unboxed.
            // All 25 flags must be set before this runs. Slots 1 to 5 count towards backSlotLimit.
            if (formationSlot0) {

                // This is the first slot that can take a player, so altIndex is still 2 and player
                // 2 is read directly.
                homePlayers.put(1, players.get(2));

                addPlayerContribution2(1, players.get(2));

                backSlotLimit++;

                altIndex++;

            }

            if (formationSlot1) {

                homePlayers.put(2, players.get(altIndex));

                addPlayerContribution2(2, players.get(altIndex));

                altIndex++;

                backSlotLimit++;

            }

            if (formationSlot2) {

                homePlayers.put(3, players.get(altIndex));

                addPlayerContribution2(3, players.get(altIndex));

                altIndex++;

                backSlotLimit++;

            }

            if (formationSlot3) {

                homePlayers.put(4, players.get(altIndex));

                addPlayerContribution2(4, players.get(altIndex));

                altIndex++;

                backSlotLimit++;

            }

            if (formationSlot4) {

                homePlayers.put(5, players.get(altIndex));

                addPlayerContribution2(5, players.get(altIndex));

                altIndex++;

                backSlotLimit++;

            }

            // Slots 6 to 20 count towards awayPlayers.
            if (formationSlot5) {

                homePlayers.put(6, players.get(altIndex));

                addPlayerContribution2(6, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot6) {

                homePlayers.put(7, players.get(altIndex));

                addPlayerContribution2(7, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot7) {

                homePlayers.put(8, players.get(altIndex));

                addPlayerContribution2(8, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot8) {

                homePlayers.put(9, players.get(altIndex));

                addPlayerContribution2(9, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot9) {

                homePlayers.put(10, players.get(altIndex));

                addPlayerContribution2(10, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot10) {

                homePlayers.put(11, players.get(altIndex));

                addPlayerContribution2(11, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot11) {

                homePlayers.put(12, players.get(altIndex));

                addPlayerContribution2(12, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot12) {

                homePlayers.put(13, players.get(altIndex));

                addPlayerContribution2(13, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot13) {

                homePlayers.put(14, players.get(altIndex));

                addPlayerContribution2(14, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot14) {

                homePlayers.put(15, players.get(altIndex));

                addPlayerContribution2(15, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot15) {

                homePlayers.put(16, players.get(altIndex));

                addPlayerContribution2(16, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot16) {

                homePlayers.put(17, players.get(altIndex));

                addPlayerContribution2(17, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot17) {

                homePlayers.put(18, players.get(altIndex));

                addPlayerContribution2(18, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot18) {

                homePlayers.put(19, players.get(altIndex));

                addPlayerContribution2(19, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (formationSlot19) {

                homePlayers.put(20, players.get(altIndex));

                addPlayerContribution2(20, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            // Slots 21 to 25 count towards attackSlotLimit.
            if (formationSlot20) {

                homePlayers.put(21, players.get(altIndex));

                addPlayerContribution2(21, players.get(altIndex));

                altIndex++;

                attackSlotLimit++;

            }

            if (formationSlot21) {

                homePlayers.put(22, players.get(altIndex));

                addPlayerContribution2(22, players.get(altIndex));

                altIndex++;

                attackSlotLimit++;

            }

            if (formationSlot22) {

                homePlayers.put(23, players.get(altIndex));

                addPlayerContribution2(23, players.get(altIndex));

                altIndex++;

                attackSlotLimit++;

            }

            if (formationSlot23) {

                homePlayers.put(24, players.get(altIndex));

                addPlayerContribution2(24, players.get(altIndex));

                altIndex++;

                attackSlotLimit++;

            }

            // Last slot, so altIndex is not advanced. Nothing reads it afterwards.
            if (formationSlot24) {

                homePlayers.put(25, players.get(altIndex));

                addPlayerContribution2(25, players.get(altIndex));

                attackSlotLimit++;

            }

            // Up to seven players after the first eleven go to the bench list, starting at lineup player 12

            for (int i=0; i<(activePlayers.size()-11); i++) {

                // The cap of seven limits the bench to lineup players 12 to 18. A missing key
                // makes HashMap.get return null, and that null is added to the list.
                if (i<7) {

                    this.activePlayers.add(players.get(startIndex + i));

                }

            }

        } else {

            // Same hand-out order as the home side. Player 1 takes slot 0, and each set flag takes
            // the next player from 2 upwards.
            altIndex = 2;

            // Only the slot map is cleared. The alt* counters and altBench keep their earlier
            // values.
            awayPlayers2.clear();

            // Slot 0 always takes the first lineup player
            awayPlayers2.put(0, players.get(1));

            // A null flag throws NullPointerException on unboxing. Slots 1 to 5 count towards
            // altBackSlotLimit. The away side uses addPlayerContribution, while the home side uses
            // addPlayerContribution2.
            if (awaySlot0) {

                awayPlayers2.put(1, players.get(2));

                addPlayerContribution(1, players.get(2));

                altBackSlotLimit++;

                altIndex++;

            }

            if (awaySlot1) {

                awayPlayers2.put(2, players.get(altIndex));

                addPlayerContribution(2, players.get(altIndex));

                altIndex++;

                altBackSlotLimit++;

            }

            if (awaySlot2) {

                awayPlayers2.put(3, players.get(altIndex));

                addPlayerContribution(3, players.get(altIndex));

                altIndex++;

                altBackSlotLimit++;

            }

            if (awaySlot3) {

                awayPlayers2.put(4, players.get(altIndex));

                addPlayerContribution(4, players.get(altIndex));

                altIndex++;

                altBackSlotLimit++;

            }

            if (awaySlot4) {

                awayPlayers2.put(5, players.get(altIndex));

                addPlayerContribution(5, players.get(altIndex));

                altIndex++;

                altBackSlotLimit++;

            }

            // Slots 6 to 20 count towards altMidSlotLimit.
            if (awaySlot5) {

                awayPlayers2.put(6, players.get(altIndex));

                addPlayerContribution(6, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot6) {

                awayPlayers2.put(7, players.get(altIndex));

                addPlayerContribution(7, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot7) {

                awayPlayers2.put(8, players.get(altIndex));

                addPlayerContribution(8, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot8) {

                awayPlayers2.put(9, players.get(altIndex));

                addPlayerContribution(9, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot9) {

                awayPlayers2.put(10, players.get(altIndex));

                addPlayerContribution(10, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot10) {

                awayPlayers2.put(11, players.get(altIndex));

                addPlayerContribution(11, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot11) {

                awayPlayers2.put(12, players.get(altIndex));

                addPlayerContribution(12, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot12) {

                awayPlayers2.put(13, players.get(altIndex));

                addPlayerContribution(13, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot13) {

                awayPlayers2.put(14, players.get(altIndex));

                addPlayerContribution(14, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot14) {

                awayPlayers2.put(15, players.get(altIndex));

                addPlayerContribution(15, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot15) {

                awayPlayers2.put(16, players.get(altIndex));

                addPlayerContribution(16, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot16) {

                awayPlayers2.put(17, players.get(altIndex));

                addPlayerContribution(17, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot17) {

                awayPlayers2.put(18, players.get(altIndex));

                addPlayerContribution(18, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot18) {

                awayPlayers2.put(19, players.get(altIndex));

                addPlayerContribution(19, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (awaySlot19) {

                awayPlayers2.put(20, players.get(altIndex));

                addPlayerContribution(20, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            // Slots 21 to 25 count towards altAttackSlotLimit.
            if (awaySlot20) {

                awayPlayers2.put(21, players.get(altIndex));

                addPlayerContribution(21, players.get(altIndex));

                altIndex++;

                altAttackSlotLimit++;

            }

            if (awaySlot21) {

                awayPlayers2.put(22, players.get(altIndex));

                addPlayerContribution(22, players.get(altIndex));

                altIndex++;

                altAttackSlotLimit++;

            }

            if (awaySlot22) {

                awayPlayers2.put(23, players.get(altIndex));

                addPlayerContribution(23, players.get(altIndex));

                altIndex++;

                altAttackSlotLimit++;

            }

            if (awaySlot23) {

                awayPlayers2.put(24, players.get(altIndex));

                addPlayerContribution(24, players.get(altIndex));

                altIndex++;

                altAttackSlotLimit++;

            }

            // Last slot, so altIndex is not advanced.
            if (awaySlot24) {

                awayPlayers2.put(25, players.get(altIndex));

                addPlayerContribution(25, players.get(altIndex));

                altAttackSlotLimit++;

            }

            // Up to seven players after the first eleven go to the bench list, starting at lineup player 12

            int startIndex=12;

            // The bound again uses the parameter list's size. The cap of seven limits altBench to
            // lineup players 12 to 18.
            for (int j=0; j<(activePlayers.size()-11); j++) {

                if (j<7) {

                    this.altBench.add(players.get(startIndex + j));
                }
            }
        }

    }

    /**
     * Adds one player's contribution for the given slot. Slot values 1..24 each have their own
     * branch; any other value, including 0 and negatives, is treated as slot 25. Nothing is
     * returned, and all effects land in the maps and running sums. Calling again for the same
     * player adds everything again.
     */
    protected void addPlayerContribution2(int slot, Player p) {
        int weight = 1;
        int index = 0;

        // Linear search for p.getForm() in excludedIds. An empty list never excludes anyone.
        while (index < this.excludedIds.size() && ((Integer) this.excludedIds.get(index)).intValue() != p.getForm()) {
            index++;
        }
        // index stops short of the list size only when a match was found.
        if (index < this.excludedIds.size()) {
            weight = 0;
        }

        // Excluded players skip all rating work. Instead, the final branch lowers one of three
        // counters, chosen by position index.
        if (weight != 0) {

            double mark = p.getMarking();
            double passing2 = p.getPassing2();

            // mark feeds only bestDefenderRating and passing2 feeds only bestAttackerRating, so a
            // match moves weight from attacking to marking. Every other rating still uses the
            // plain getPassing().
            if (this.attackCount == p.getForm()) {
                passing2 -= 10.0D;
                mark *= 1.2D;
            }

            // Example: marking value 1, mark 60, sharpness 1, defending 50, passing value 1,
            // passing 40, shooting value 1 and shooting 30 give 6 + 2 + 0.8 + 0.6 = 9.4. This
            // seeds mainDefenderRating and sideDefenderRating.
            double bestDefenderRating = 0.1D * p.getMarkingValue() * mark +
                    0.04D * p.getSharpness() * p.getDefending() +
                    0.02D * p.getPassingValue() * p.getPassing() +
                    0.02D * p.getShootingValue() * p.getShooting();

            // Seeds highestDefenderRating and sideHighestRating. With the same stats and tackling
            // value 1, tackling 55, this gives 5.5 + 2.4 + 0.6 = 8.5.
            double highestDefenderRating = 0.1D * p.getTacklingValue() * p.getTackling() +
                    0.06D * p.getPassingValue() * p.getPassing() +
                    0.02D * p.getShootingValue() * p.getShooting();

            // Same shape as bestDefenderRating, but the first term uses getEnergy2() and passing2,
            // which may have been lowered. With energy 1 and passing2 40: 4.8 + 2 + 0.8 + 0.6 =
            // 8.2.
            double bestAttackerRating = 0.12D * p.getEnergy2() * passing2 +
                    0.04D * p.getSharpness() * p.getDefending() +
                    0.02D * p.getPassingValue() * p.getPassing() +
                    0.02D * p.getShootingValue() * p.getShooting();

            // Taken before any slot or formation scaling, so later changes to bestAttackerRating
            // do not reach it. It is scaled on its own only by slots 11, 15, 17 and 19 and by
            // formation codes 14..20.
            double halfAttackerRating = 0.5D * bestAttackerRating;

            // With tackling 55, passing 40, shooting 30 and all value factors 1: 6.6 + 2.0 + 0.9 =
            // 9.5.
            double rating = 0.12D * p.getTacklingValue() * p.getTackling() +
                    0.05D * p.getPassingValue() * p.getPassing() +
                    0.03D * p.getShootingValue() * p.getShooting();

            // Fixed at half the unscaled rating. None of the slot or formation multipliers applied
            // to rating later reach halfRating.
            double halfRating = 0.5D * rating;

            // Read against 1..3 in the penalty table below. Zero or below skips the table and
            // leaves the multiplier at 1.0.
            int position = p.getPositionIndex();

            // This is the player's role from getRole(), not this.formationCode.
            int formation = p.getRole();

            // The own-slot and neighbour copies start equal and are then scaled apart by slot.
            double mainDefenderRating = bestDefenderRating;
            double sideDefenderRating = bestDefenderRating;
            double sideHighestRating = highestDefenderRating;

            // In slots 12..14 the own-slot values grow by 48 percent but the neighbour-side values
            // by only 20 percent. The primary slot therefore gains relative to its neighbours.
            if (slot == 12 || slot == 13 || slot == 14) {

                mainDefenderRating *= 1.48D;
                sideDefenderRating *= 1.2D;

                sideHighestRating *= 1.2D;
                highestDefenderRating *= 1.48D;

            }

            if (slot == 18) {

                mainDefenderRating *= 1.0D;
                sideDefenderRating *= 1.0D;

                bestAttackerRating *= 1.0D;
            }

            // Slots 16 and 20 move weight away from the highest-defender side: 0.9 on the own slot
            // and 0.85 on the neighbour side.
            if (slot == 20 || slot == 16) {

                mainDefenderRating *= 1.05D;
                highestDefenderRating *= 0.9D;

                sideDefenderRating *= 1.05D;
                sideHighestRating *= 0.85D;
            }

            // Slots 17 and 19 scale halfAttackerRating together with bestAttackerRating, so it
            // stays exactly half.
            if (slot == 17 || slot == 19) {

                mainDefenderRating *= 1.5D;
                sideDefenderRating *= 1.5D;

                bestAttackerRating *= 1.5D;

                halfAttackerRating *= 1.5D;

            }

            // Slots 7..9 double both highest-defender values and raise rating by half. Their
            // defender ratings are left unchanged.
            if (slot == 7 || slot == 8 || slot == 9) {

                highestDefenderRating *= 2.0D;
                sideHighestRating *= 2.0D;
                rating *= 1.5D;
            }

            // Here halfAttackerRating rises by 1.2 while bestAttackerRating rises by 1.35, so it
            // ends below half. Example: 10 becomes 13.5 and 5 becomes 6.
            if (slot == 11 || slot == 15) {

                mainDefenderRating *= 2.0D;
                highestDefenderRating *= 2.0D;
                sideDefenderRating *= 1.5D;
                sideHighestRating *= 1.75D;

                bestAttackerRating *= 1.35D;
                halfAttackerRating *= 1.2D;
                rating *= 1.75D;
            }

            // Formation blocks multiply onto the slot scaling, so their order relative to the slot
            // blocks does not change the result. Example for code 16: bestAttackerRating gains 1.1
            // x 1.2 = 1.32 and rating gains 0.95.
            if (this.formationCode >= 14 &&
                    this.formationCode <= 20) {

                bestAttackerRating *= 1.1D;
                halfAttackerRating *= 1.05D;

                if (this.formationCode == 15) {
                    bestAttackerRating *= 1.1D;
                    rating *= 1.1D;
                }

                if (this.formationCode == 16) {
                    bestAttackerRating *= 1.2D;
                    rating *= 0.95D;
                }

                if (this.formationCode == 18) {
                    bestAttackerRating *= 1.2D;
                }

                if (this.formationCode == 20) {
                    rating *= 0.8D;
                    bestAttackerRating *= 0.95D;
                }
            }

            // Codes 22, 23 and 27 end with 1.1 x 1.2 = 1.32 on bestAttackerRating. Code 25 ends
            // with 1.05 x 1.2 = 1.26 on rating.
            if (this.formationCode >= 21 &&
                    this.formationCode <= 28) {

                bestAttackerRating *= 1.1D;
                rating *= 1.05D;

                if (this.formationCode == 22) {
                    bestAttackerRating *= 1.2D;
                }

                if (this.formationCode == 23) {
                    bestAttackerRating *= 1.2D;
                }

                if (this.formationCode == 25) {
                    rating *= 1.2D;
                }

                if (this.formationCode == 27) {
                    bestAttackerRating *= 1.2D;
                }
            }

            // Code 28 also matched the 21..28 block above. Its bestAttackerRating is therefore
            // scaled by 1.1 and then 1.22, about 1.342 in all, and its rating by 1.05.
            if (this.formationCode >= 28 &&
                    this.formationCode <= 34) {

                bestAttackerRating *= 1.22D;

                if (this.formationCode == 29) {
                    bestAttackerRating *= 1.1D;
                    rating *= 1.07D;
                }

                if (this.formationCode == 33) {

                    bestAttackerRating *= 0.9D;
                }

                if (this.formationCode == 34) {

                    bestAttackerRating *= 0.9D;
                }
            }

            // Net effects in this block, for example: code 36 gets 1.2 x 1.15 = 1.38 on
            // bestAttackerRating and 1.15 on rating. Code 38 gets 1.2 x 0.85 = 1.02 and 0.9.
            if (this.formationCode >= 35 &&
                    this.formationCode <= 41) {
                bestAttackerRating *= 1.2D;

                if (this.formationCode == 36) {
                    bestAttackerRating *= 1.15D;
                    rating *= 1.15D;
                }
                if (this.formationCode == 37) {

                    bestAttackerRating *= 1.15D;
                }

                if (this.formationCode == 38) {

                    rating *= 0.9D;
                    bestAttackerRating *= 0.85D;
                }

                if (this.formationCode == 40) {

                    rating *= 0.8D;
                    bestAttackerRating *= 0.9D;
                }

                // Net 1.2 x 0.6 = 0.72 on bestAttackerRating. This is the only code in the block
                // that also lowers the own-slot defender values.
                if (this.formationCode == 41) {
                    bestAttackerRating *= 0.6D;

                    mainDefenderRating *= 0.8D;
                    highestDefenderRating *= 0.8D;
                }

            }

            // This block trades attack for rating: 0.87 on bestAttackerRating and 1.3 on rating
            // before the per-code changes.
            if (this.formationCode >= 42 &&
                    this.formationCode <= 48) {

                rating *= 1.3D;
                bestAttackerRating *= 0.87D;

                // Net rating for code 43 is 1.3 x 0.6 = 0.78, and both own-slot defender values
                // drop to 0.8.
                if (this.formationCode == 43) {
                    rating *= 0.6D;
                    mainDefenderRating *= 0.8D;
                    highestDefenderRating *= 0.8D;
                }

                if (this.formationCode == 44) {
                    bestAttackerRating *= 0.9D;
                }

                if (this.formationCode == 45) {

                    bestAttackerRating *= 1.05D;
                    rating *= 1.05D;
                }

                if (this.formationCode == 46) {

                    bestAttackerRating *= 1.1D;
                    rating *= 1.17D;
                }

                if (this.formationCode == 47) {

                    rating *= 0.84D;
                }

                if (this.formationCode == 48) {

                    bestAttackerRating *= 0.93D;
                }
            }

            // Code 49 stands alone and raises every defender value and rating. Codes below 14 or
            // above 49 get no formation scaling at all.
            if (this.formationCode == 49) {
                mainDefenderRating *= 1.2D;
                highestDefenderRating *= 1.2D;

                sideDefenderRating *= 1.1D;

                sideHighestRating *= 1.1D;

                rating *= 1.15D;
            }

            // Local copies. The two loops below adjust only these.
            int val1 = this.attackBonus;
            int val2 = this.awayAttack;

            double multiplier = 1.0D;
            // Bring the combined tempo of both sides back into the 50..120 range
            while (val1 + val2 > 120) {
                // Each pass lowers a value only if it is 20 or more, so a value stepped down here
                // never ends below 10. Example: 90 + 70 becomes 80 + 60, then 70 + 50, and the
                // loop stops at 120. The loop always ends because a sum over 120 means at least
                // one value is 61 or more and can still step down.
                if (val1 >= 20)
                    val1 -= 10;
                if (val2 >= 20) {
                    val2 -= 10;
                }
            }

            // A sum under 50 means both values are under 50, so both step up on every pass and the
            // loop ends. Example: 10 + 20 becomes 20 + 30 and stops at 50. If the loop above ran,
            // this one cannot, because its last step leaves a sum above 100.
            while (val1 + val2 < 50) {
                if (val1 <= 80)
                    val1 += 10;
                if (val2 <= 80) {
                    val2 += 10;
                }
            }

            // Only val1 enters the formulas. The factor is 0.65 at val1 = 100, about 0.81 at 50
            // and about 0.97 at 0, so a higher first tempo weakens this rating. val1 must not
            // exceed 100 here: a negative base with exponent 1.025 makes Math.pow return NaN, and
            // the NaN would spread into every sum this player feeds.
            highestDefenderRating = highestDefenderRating * (0.65D + Math.pow(100.0D - val1, 1.025D) / 350.0D);
            // avg is sideHighestRating scaled by 0.612 at val1 = 100, about 0.82 at 50 and about
            // 1.07 at 0, so it can exceed the unscaled value. The same NaN rule applies when val1
            // is above 100.
            double avg = sideHighestRating * (0.612D + Math.pow(100.0D - val1, 1.1D) / 350.0D);

            // Penalty for playing outside the player's natural position and role
            if (position > 0) {
                // Multipliers run from 1.0 in the natural slots down to 0.7 for any slot not
                // listed. The multiplier reaches only the own-slot homeBaseRates entry and the
                // primary rating and bestAttackerRating terms. It never reaches
                // highestDefenderRating, the dribble bonuses or the half ratings.
                if (position == 1 && formation == 0) {

                    if (slot == 2 || slot == 3 || slot == 4) {
                        multiplier = 1.0D;
                    } else if (slot == 1 || slot == 5) {

                        multiplier = 0.9D;
                    } else if (slot == 7 || slot == 8 || slot == 9) {

                        multiplier = 0.85D;
                    } else if (slot == 12 || slot == 13 || slot == 14) {

                        multiplier = 0.83D;
                    } else if (slot == 17 || slot == 18 || slot == 19) {

                        multiplier = 0.81D;
                    } else {

                        // For this pair, this value covers slots 6, 10, 11, 15, 16, 20 and 21..25.
                        multiplier = 0.7D;
                    }
                } else if (position == 1 && formation == 1) {

                    if (slot == 1 || slot == 5) {
                        multiplier = 1.0D;
                    } else if (slot == 6 || slot == 10) {

                        multiplier = 0.95D;
                    } else if (slot == 2 || slot == 3 || slot == 4 || slot == 11 || slot == 16 ||
                            slot == 15 || slot == 20) {
                        multiplier = 0.9D;
                    } else {

                        // For this pair, this value covers slots 7..9, 12..14, 17..19 and 21..25.
                        multiplier = 0.7D;
                    }
                } else if (position == 2 && formation == 0) {

                    if (slot == 7 || slot == 8 || slot == 9 || slot == 12 || slot == 13 || slot == 14 || slot == 17 ||
                            slot == 18 || slot == 19) {
                        multiplier = 1.0D;

                    } else if (slot == 2 || slot == 3 || slot == 4 || slot == 22 || slot == 23 ||
                            slot == 24) {
                        multiplier = 0.83D;

                    } else if (slot == 6 || slot == 11 || slot == 16 || slot == 20 || slot == 15 ||
                            slot == 10) {
                        multiplier = 0.9D;

                    } else {

                        // For this pair, only slots 1, 5, 21 and 25 reach this value.
                        multiplier = 0.7D;
                    }
                } else if (position == 2 && formation == 1) {

                    if (slot == 7 || slot == 8 || slot == 9 || slot == 12 || slot == 13 || slot == 14 || slot == 17 ||
                            slot == 18 || slot == 19) {
                        multiplier = 0.9D;

                    } else if (slot == 21 || slot == 25 || slot == 1 || slot == 5) {
                        multiplier = 0.83D;

                    } else if (slot == 6 || slot == 11 || slot == 16 || slot == 20 || slot == 15 ||
                            slot == 10) {
                        multiplier = 1.0D;

                    } else {
                        // For this pair, only slots 2..4 and 22..24 reach this value.
                        multiplier = 0.7D;
                    }
                } else if (position == 3 && formation == 0) {

                    if (slot == 22 || slot == 23 || slot == 24) {
                        multiplier = 1.0D;

                    } else if (slot == 21 || slot == 25) {
                        multiplier = 0.9D;

                    } else if (slot == 7 || slot == 8 || slot == 9) {
                        multiplier = 0.81D;

                    } else if (slot == 12 || slot == 13 || slot == 14) {
                        multiplier = 0.83D;

                    } else if (slot == 17 || slot == 18 || slot == 19) {
                        multiplier = 0.85D;

                    } else {
                        // For this pair, this value covers slots 1..6, 10, 11, 15, 16 and 20.
                        multiplier = 0.7D;
                    }
                } else {

                    // Reached by every pair not matched above: position 3 with any role other than
                    // 0, positions 1 and 2 with a role other than 0 or 1, and any position above
                    // 3. All of them share this table.
                    if (slot == 21 || slot == 25) {
                        multiplier = 1.0D;

                    } else if (slot == 22 || slot == 23 || slot == 24) {
                        multiplier = 0.9D;

                    } else if (slot == 6 || slot == 10) {
                        multiplier = 0.81D;

                    } else if (slot == 11 || slot == 15) {
                        multiplier = 0.85D;

                    } else if (slot == 16 || slot == 20) {
                        multiplier = 0.95D;

                    } else {
                        multiplier = 0.7D;
                    }
                }
            }

            // Passing styles 1 and 2 take the smaller shares. Any other value, including 0, takes
            // 0.9.
            double dribbleBonus1;

            if (p.getStamina() == 1) {

                dribbleBonus1 = 0.5D;
            } else if (p.getStamina() == 2) {

                dribbleBonus1 = 0.7D;

            } else {
                dribbleBonus1 = 0.9D;

            }

            // Example: sideDefenderRating 40 with style 2 gives dribbleBonus1 = 28 and
            // dribbleBonus2 = 19.6.
            dribbleBonus1 *= sideDefenderRating;

            double dribbleBonus2 = 0.7D * dribbleBonus1;

            double dribbleBonus3;

            // The same three-step table, keyed by getDribbling() and later applied to avg.
            if (p.getDribbling() == 1) {

                dribbleBonus3 = 0.5D;
            } else if (p.getDribbling() == 2) {

                dribbleBonus3 = 0.7D;

            } else {
                dribbleBonus3 = 0.9D;

            }

            // Example: avg 20 with dribbling 1 gives dribbleBonus3 = 10 and dribbleBonus4 = 7.
            dribbleBonus3 *= avg;

            double dribbleBonus4 = 0.7D * dribbleBonus3;


            // Slots 1..5 feed awayAttackFactor and defenderAttackSum, 6..20 feed awayDefRating and
            // homeDefRating, and the rest feed awayAttRating and ageFactor. Each branch writes its
            // own slot in both base maps. It then adds dribbleBonus1/3 to three neighbour keys and
            // dribbleBonus2/4 to two more, using the same neighbour keys in both maps.
            if (slot == 1) {

                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus4));

                // Keys 7, 3 and 2 each get a third of rating times multiplier here, plus 1.66 x
                // halfRating below. That is rating x (multiplier / 3 + 0.83) per key. Example:
                // rating 30 and multiplier 0.9 give 9 + 24.9 = 33.9 per key.
                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + rating / 3.0D * multiplier));
                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(((
                        Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating * 1.66D));

                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 2) {

                // awayBestB key 2 takes rating times multiplier. Keys 8, 4 and 7 get halfRating,
                // and key 3 gets twice that.
                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus4));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + halfRating));
                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 2.0D));

                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 3) {

                // awayBestB key 3 takes rating times multiplier. Keys 2 and 4 get 2 x halfRating,
                // which equals the unscaled rating, and key 8 gets halfRating.
                this.homeBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(3))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(3))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + 2.0D * halfRating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + 2.0D * halfRating));


                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 4) {

                // awayBestB key 4 takes rating times multiplier. Keys 8, 2 and 9 get halfRating,
                // and key 3 gets twice that.
                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 2.0D));


                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 5) {

                // Same awayBestB split as slot 1, on keys 9, 3 and 4. The base-map neighbours are
                // 4, 6 and 10 with dribbleBonus1/3, and 15 and 20 with dribbleBonus2/4.
                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + rating / 3.0D * multiplier));
                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + 1.66D * halfRating));
                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + 1.66D * halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + 1.66D * halfRating));

                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 6) {

                // Same awayBestB split as slot 1, on keys 7, 2 and 3. The rating totals go to
                // awayDefRating and homeDefRating instead.
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus4));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + rating / 3.0D * multiplier));
                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 1.66D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 7) {

                // awayBestB key 7 takes rating times multiplier. Keys 8, 2 and 3 each get 1.66 x
                // halfRating.
                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 1.66D));


                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 8) {

                // awayBestB key 8 takes rating times multiplier. Five keys, 7, 9, 4, 2 and 3, each
                // get plain halfRating, the widest spread among slots 1..10.
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));

                this.awayBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 9) {

                // awayBestB key 9 takes rating times multiplier. Keys 8, 4 and 3 each get 1.66 x
                // halfRating.
                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus4));

                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + 1.66D * halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + 1.66D * halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + 1.66D * halfRating));


                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 10) {

                // The thirds split on keys 9, 4 and 3, as in slot 5, but the totals go to
                // awayDefRating and homeDefRating.
                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus4));

                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + 1.66D * halfRating));
                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + 1.66D * halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + 1.66D * halfRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 11) {

                // The first slot to write awayBestA. Key 17 takes bestAttackerRating times
                // multiplier and key 22 takes 2.5 x halfAttackerRating. In awayBestB, key 7 takes
                // rating times multiplier and key 2 takes 2.5 x halfRating.
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus4));

                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + bestAttackerRating * multiplier));

                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(((
                        Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating * 2.5D));


                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 12) {

                // awayBestA key 17 takes the own term and key 18 takes 2.5 x halfAttackerRating.
                // In awayBestB, key 7 takes the own term and key 8 takes 2.5 x halfRating.
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + bestAttackerRating * multiplier));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating * 2.5D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 13) {

                // Only four neighbour keys here, and key 8 gets the doubling update below. In
                // awayBestA, key 18 is own and keys 19 and 17 get 1.25 x halfAttackerRating. In
                // awayBestB, key 8 is own and keys 9 and 7 get 1.25 x halfRating.
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus1));
                // This doubles whatever key 8 already holds before adding 2 x dribbleBonus2, so
                // the result depends on call order. Amounts added to key 8 by players fed before
                // slot 13 count twice; later ones count once. Example: key 8 at 10 with
                // dribbleBonus2 of 3 gives 26, where a plain add would give 13.
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() * 2.0D + dribbleBonus2 * 2.0D));

                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus3));
                // The same doubling on awayBaseRates key 8, with dribbleBonus4. The same
                // call-order rule applies.
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() * 2.0D + dribbleBonus4 * 2.0D));

                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + bestAttackerRating * multiplier));
                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + 1.25D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + halfRating * 1.25D));
                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating * 1.25D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 14) {

                // awayBestA key 19 takes the own term and key 18 takes 2.5 x halfAttackerRating.
                // In awayBestB, key 9 takes the own term and key 8 takes 2.5 x halfRating.
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + bestAttackerRating * multiplier));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating * 2.5D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 15) {

                // The own terms land on awayBestA key 19 and awayBestB key 9, not 15. Key 24 in
                // awayBestA and key 4 in awayBestB each get 2.5 times the matching half rating.
                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + bestAttackerRating * multiplier));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + halfRating * 2.5D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 16) {

                // From here on, only awayBestA is written. Key 17 takes the own term, and keys 22
                // and 23 each get 2.5 x halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + halfAttackerRating * 2.5D));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating * 2.5D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 17) {

                // awayBestA key 17 takes the own term. Keys 24, 22, 23 and 18 each get 1.25 x
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + 1.25D * halfAttackerRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 18) {

                // awayBestA key 18 takes the own term. Keys 17, 24, 22, 23 and 19 each get plain
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + halfAttackerRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 19) {

                // awayBestA key 19 takes the own term. Keys 24, 22, 23 and 18 each get 1.25 x
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + 1.25D * halfAttackerRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 20) {

                // The own term lands on awayBestA key 19, not 20. Keys 24 and 23 each get 2.5 x
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 2.5D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 21) {

                // The first slot feeding awayAttRating and ageFactor. awayBestA key 22 takes the
                // own term, key 23 gets 3 x and key 24 gets 2 x halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + 3.0D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + halfAttackerRating * 2.0D));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;


            } else if (slot == 22) {

                // awayBestA key 22 takes the own term. Keys 18, 24 and 17 get halfAttackerRating,
                // and key 23 gets twice that.
                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating * 2.0D));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;


            } else if (slot == 23) {

                // awayBestA key 23 takes the own term. Keys 22 and 24 each get 2.5 x
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + 2.5D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;


            } else if (slot == 24) {

                // awayBestA key 24 takes the own term. Key 23 gets 2 x halfAttackerRating, and
                // keys 22, 18 and 19 get it once.
                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating * 2.0D));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + halfAttackerRating));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;


            } else {

                // Reached by slot 25 and by any slot value not matched above, including 0 and
                // negatives. All of them write key 25 in both base maps and put the own term on
                // awayBestA key 24. Key 23 gets 3 x and key 22 gets 2 x halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating * 3.0D));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + halfAttackerRating * 2.0D));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;
            }

        } else if (p.getPositionIndex() == 1) {
            // Only excluded players reach these counters. A position index of 0 or above 3 changes
            // none of them, and each repeated call for the same excluded player lowers the counter
            // again.
            this.backSlotLimit--;
        } else if (p.getPositionIndex() == 2) {
            this.awayPlayers--;
        } else if (p.getPositionIndex() == 3) {
            this.attackSlotLimit--;
        }
    }

    // Fills the goalkeeper and the active formation slots with the best rated players,
    // then picks up to seven substitutes from the rest.
    private void assignPlayersToSlots(boolean homeTeam, ArrayList<Player> PlayersFromDatabase) {
        // Injured players never enter slot selection or the bench.
        ArrayList<Player> list2 = new ArrayList<Player>();
        for (int i = 0; i < PlayersFromDatabase.size(); i++) {
            if (PlayersFromDatabase.get(i).isInjured() == false) {
                list2.add(PlayersFromDatabase.get(i));
            }
        }
        // Pads the list until it holds at least 19 players: one keeper plus 18 outfield. The first
        // argument is always zero or negative; with 15 healthy players the calls pass -3, -2, -1
        // and 0. Experience is read from the first player of the unfiltered list, so that list
        // must not be empty, and this loop has to run before the list is cleared below.
        while (list2.size() <= 18) {
            list2.add(createReservePlayer(list2.size() - 18, PlayersFromDatabase.get(0).getExperience()));
        }
        // The caller's list is replaced in place by the healthy and generated players. The slot
        // blocks below then remove every player they place, so on return the caller's list holds
        // only the players left unplaced.
        PlayersFromDatabase.clear();
        PlayersFromDatabase.addAll(list2);

        // Every comparator compares emp2 with emp1, so each sort puts the highest rating first.
        // The variable names do not follow the rating compared; the getter in each lambda decides
        // the order.
        Comparator<Player> DefComparator = (emp1, emp2) -> Double.compare(emp2.getKeeperRating(), emp1.getKeeperRating());
        Comparator<Player> MidComparator = (emp1, emp2) -> Double.compare(emp2.getReflexesRating(), emp1.getReflexesRating());
        Comparator<Player> MidComp = (emp1, emp2) -> Double.compare(emp2.getInterceptionRating(), emp1.getInterceptionRating());
        Comparator<Player> PassComp = (emp1, emp2) -> Double.compare(emp2.getAerialRating(), emp1.getAerialRating());
        Comparator<Player> DM = (emp1, emp2) -> Double.compare(emp2.getMarkingRating(), emp1.getMarkingRating());
        Comparator<Player> PassComp2 = (emp1, emp2) -> Double.compare(emp2.getPaceRating(), emp1.getPaceRating());
        Comparator<Player> SlotComp = (emp1, emp2) -> Double.compare(emp2.getPassingRating(), emp1.getPassingRating());
        Comparator<Player> SlotComp2 = (emp1, emp2) -> Double.compare(emp2.getCrossingRating(), emp1.getCrossingRating());
        Comparator<Player> AttackComparator = (emp1, emp2) -> Double.compare(emp2.getFinishingRating(), emp1.getFinishingRating());
        Comparator<Player> AttackComp2 = (emp1, emp2) -> Double.compare(emp2.getLongShotRating(), emp1.getLongShotRating());
        Comparator<Player> AC = (emp1, emp2) -> Double.compare(emp2.getFreeKickRating(), emp1.getFreeKickRating());
        Comparator<Player> US = (p1, p2) -> Double.compare(p2.getOverallRating(), p1.getOverallRating());
        if (homeTeam) {
            backSlotLimit = 0;
            awayPlayers = 0;
            attackSlotLimit = 0;
            // Outfield slots 1..25 start at 30000.0 in both maps before any player is placed, so a
            // slot whose flag is false keeps that value. Key 0 is not reset here.
            for (int i = 1; i <= 25; i++) {
                homeBaseRates.put(i, 30000.0);
                awayBaseRates.put(i, 30000.0);
                awayBestA.put(i, 30000.0);
                awayBestB.put(i, 30000.0);
            }
            // The keeper goes to key 0 by goalkeeper rating and is removed, so no outfield slot
            // can take him. He gets no addPlayerContribution2 call. At least 18 players remain
            // after this, and the true flags must name no more slots than remain, or get() throws.
            Collections.sort(PlayersFromDatabase, DefComparator);
            // This method only adds to homePlayers. A slot whose flag is false keeps any entry it
            // already had.
            homePlayers.put(0, PlayersFromDatabase.get(0));
            PlayersFromDatabase.remove(0);
            // Each block sorts what is left by its own rating, highest first, takes the top one or
            // two players and removes them. The second remove(0) drops the player who moved up
            // from index 1. Earlier blocks get first pick, so reordering the blocks changes who
            // plays where. Slots run in lines of five (1-5, 6-10, 11-15, 16-20, 21-25). Wide fills
            // the first and last slot of a line, inside the next pair, and center the middle one.
            if (formationSlot0) {
                Collections.sort(PlayersFromDatabase, MidComp);
                homePlayers.put(1, PlayersFromDatabase.get(0));
                homePlayers.put(5, PlayersFromDatabase.get(1));
                addPlayerContribution2(1, PlayersFromDatabase.get(0));
                addPlayerContribution2(5, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                backSlotLimit += 2;
            }
            if (formationSlot1) {
                Collections.sort(PlayersFromDatabase, MidComparator);
                homePlayers.put(2, PlayersFromDatabase.get(0));
                homePlayers.put(4, PlayersFromDatabase.get(1));
                addPlayerContribution2(2, PlayersFromDatabase.get(0));
                addPlayerContribution2(4, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                backSlotLimit += 2;
            }
            if (formationSlot2) {
                Collections.sort(PlayersFromDatabase, MidComparator);
                homePlayers.put(3, PlayersFromDatabase.get(0));
                addPlayerContribution2(3, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                backSlotLimit++;
            }
            // The DM and AM lines count toward awayPlayers, so it can reach 15 while the
            // defender and forward counts top out at 5.
            if (formationSlot5) {
                Collections.sort(PlayersFromDatabase, AttackComparator);
                homePlayers.put(6, PlayersFromDatabase.get(0));
                homePlayers.put(10, PlayersFromDatabase.get(1));
                addPlayerContribution2(6, PlayersFromDatabase.get(0));
                addPlayerContribution2(10, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayPlayers += 2;
            }
            if (formationSlot6) {
                Collections.sort(PlayersFromDatabase, PassComp2);
                homePlayers.put(7, PlayersFromDatabase.get(0));
                homePlayers.put(9, PlayersFromDatabase.get(1));
                addPlayerContribution2(7, PlayersFromDatabase.get(0));
                addPlayerContribution2(9, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayPlayers += 2;
            }
            if (formationSlot7) {
                Collections.sort(PlayersFromDatabase, PassComp2);
                homePlayers.put(8, PlayersFromDatabase.get(0));
                addPlayerContribution2(8, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                awayPlayers++;
            }
            if (formationSlot10) {
                Collections.sort(PlayersFromDatabase, SlotComp2);
                homePlayers.put(11, PlayersFromDatabase.get(0));
                homePlayers.put(15, PlayersFromDatabase.get(1));
                addPlayerContribution2(11, PlayersFromDatabase.get(0));
                addPlayerContribution2(15, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayPlayers += 2;
            }
            if (formationSlot11) {
                Collections.sort(PlayersFromDatabase, DM);
                homePlayers.put(12, PlayersFromDatabase.get(0));
                homePlayers.put(14, PlayersFromDatabase.get(1));
                addPlayerContribution2(12, PlayersFromDatabase.get(0));
                addPlayerContribution2(14, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayPlayers += 2;
            }
            if (formationSlot12) {
                Collections.sort(PlayersFromDatabase, DM);
                homePlayers.put(13, PlayersFromDatabase.get(0));
                addPlayerContribution2(13, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                awayPlayers++;
            }
            if (formationSlot15) {
                Collections.sort(PlayersFromDatabase, SlotComp);
                homePlayers.put(16, PlayersFromDatabase.get(0));
                homePlayers.put(20, PlayersFromDatabase.get(1));
                addPlayerContribution2(16, PlayersFromDatabase.get(0));
                addPlayerContribution2(20, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayPlayers += 2;
            }
            if (formationSlot16) {
                Collections.sort(PlayersFromDatabase, PassComp);
                homePlayers.put(17, PlayersFromDatabase.get(0));
                homePlayers.put(19, PlayersFromDatabase.get(1));
                addPlayerContribution2(17, PlayersFromDatabase.get(0));
                addPlayerContribution2(19, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                awayPlayers += 2;
            }
            if (formationSlot17) {
                Collections.sort(PlayersFromDatabase, PassComp);
                homePlayers.put(18, PlayersFromDatabase.get(0));
                addPlayerContribution2(18, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                awayPlayers++;
            }
            if (formationSlot20) {
                Collections.sort(PlayersFromDatabase, AC);
                homePlayers.put(21, PlayersFromDatabase.get(0));
                homePlayers.put(25, PlayersFromDatabase.get(1));
                addPlayerContribution2(21, PlayersFromDatabase.get(0));
                addPlayerContribution2(25, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                attackSlotLimit += 2;
            }
            if (formationSlot21) {
                Collections.sort(PlayersFromDatabase, AttackComp2);
                homePlayers.put(22, PlayersFromDatabase.get(0));
                homePlayers.put(24, PlayersFromDatabase.get(1));
                addPlayerContribution2(22, PlayersFromDatabase.get(0));
                addPlayerContribution2(24, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                attackSlotLimit += 2;
            }
            if (formationSlot22) {
                Collections.sort(PlayersFromDatabase, AttackComp2);
                homePlayers.put(23, PlayersFromDatabase.get(0));
                addPlayerContribution2(23, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                attackSlotLimit++;
            }
            Collections.sort(PlayersFromDatabase, US);
            int index = 0;
            for (int i = 0; i < PlayersFromDatabase.size(); i++) {
                if (PlayersFromDatabase.get(i).getPositionIndex() == 0 && activePlayers.size() < 7) {
                    // This check must stay before the index == 0 check. The first position-0
                    // player raises index to 1 in that later check. With the two checks swapped,
                    // that same player would be added twice when fewer than seven players remain.
                    // As written, one position-0 player gets in, and further ones only when fewer
                    // than seven players are left.
                    if (index >= 1 && PlayersFromDatabase.size() < 7) {
                        activePlayers.add(PlayersFromDatabase.get(i));
                        index++;
                    }
                    if (index == 0) {
                        activePlayers.add(PlayersFromDatabase.get(i));
                        index++;
                    }
                } else {
                    // Other players join in descending overall rating until the bench holds seven.
                    // The bench is not cleared here, so a list that already holds seven takes no
                    // one.
                    if (activePlayers.size() < 7)
                        activePlayers.add(PlayersFromDatabase.get(i));
                }
            }
            // Leaves the bench ordered by position index, lowest first. Subtraction works as a
            // comparison only while position indexes stay small.
            Comparator<Player> SlotComparator1 = (emp1, emp2) -> emp1.getPositionIndex() - emp2.getPositionIndex();
            Collections.sort(activePlayers, SlotComparator1);
        }


        // A separate test rather than an else; exactly one branch runs for a given call.
        if (homeTeam == false) {
            altBackSlotLimit = 0;
            altMidSlotLimit = 0;
            altAttackSlotLimit = 0;
            for (int i = 1; i <= 25; i++) {
                slotGroupA.put(i, 30000.0);
                slotGroupB.put(i, 30000.0);
                slotGroupC.put(i, 30000.0);
                slotGroupD.put(i, 30000.0);
            }
            Collections.sort(PlayersFromDatabase, DefComparator);
            // The away branch mirrors the home one, using awayPlayers2, the C and D maps and
            // addPlayerContribution. A change to one branch needs the same change in the other.
            awayPlayers2.put(0, PlayersFromDatabase.get(0));
            PlayersFromDatabase.remove(0);
            if (awaySlot0) {
                Collections.sort(PlayersFromDatabase, MidComp);
                awayPlayers2.put(1, PlayersFromDatabase.get(0));
                awayPlayers2.put(5, PlayersFromDatabase.get(1));
                addPlayerContribution(1, PlayersFromDatabase.get(0));
                addPlayerContribution(5, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altBackSlotLimit += 2;
            }
            if (awaySlot1) {
                Collections.sort(PlayersFromDatabase, MidComparator);
                awayPlayers2.put(2, PlayersFromDatabase.get(0));
                awayPlayers2.put(4, PlayersFromDatabase.get(1));
                addPlayerContribution(2, PlayersFromDatabase.get(0));
                addPlayerContribution(4, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altBackSlotLimit += 2;
            }
            if (awaySlot2) {
                Collections.sort(PlayersFromDatabase, MidComparator);
                awayPlayers2.put(3, PlayersFromDatabase.get(0));
                addPlayerContribution(3, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                altBackSlotLimit++;
            }
            if (awaySlot5) {
                Collections.sort(PlayersFromDatabase, AttackComparator);
                awayPlayers2.put(6, PlayersFromDatabase.get(0));
                awayPlayers2.put(10, PlayersFromDatabase.get(1));
                addPlayerContribution(6, PlayersFromDatabase.get(0));
                addPlayerContribution(10, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altMidSlotLimit += 2;
            }
            if (awaySlot6) {
                Collections.sort(PlayersFromDatabase, PassComp2);
                awayPlayers2.put(7, PlayersFromDatabase.get(0));
                awayPlayers2.put(9, PlayersFromDatabase.get(1));
                addPlayerContribution(7, PlayersFromDatabase.get(0));
                addPlayerContribution(9, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altMidSlotLimit += 2;
            }
            if (awaySlot7) {
                Collections.sort(PlayersFromDatabase, PassComp2);
                awayPlayers2.put(8, PlayersFromDatabase.get(0));
                addPlayerContribution(8, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                altMidSlotLimit++;
            }
            if (awaySlot10) {
                Collections.sort(PlayersFromDatabase, SlotComp2);
                awayPlayers2.put(11, PlayersFromDatabase.get(0));
                awayPlayers2.put(15, PlayersFromDatabase.get(1));
                addPlayerContribution(11, PlayersFromDatabase.get(0));
                addPlayerContribution(15, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altMidSlotLimit += 2;
            }
            if (awaySlot11) {
                Collections.sort(PlayersFromDatabase, DM);
                awayPlayers2.put(12, PlayersFromDatabase.get(0));
                awayPlayers2.put(14, PlayersFromDatabase.get(1));
                addPlayerContribution(12, PlayersFromDatabase.get(0));
                addPlayerContribution(14, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altMidSlotLimit += 2;
            }
            if (awaySlot12) {
                Collections.sort(PlayersFromDatabase, DM);
                awayPlayers2.put(13, PlayersFromDatabase.get(0));
                addPlayerContribution(13, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                altMidSlotLimit++;
            }
            if (awaySlot15) {
                Collections.sort(PlayersFromDatabase, SlotComp);
                awayPlayers2.put(16, PlayersFromDatabase.get(0));
                awayPlayers2.put(20, PlayersFromDatabase.get(1));
                addPlayerContribution(16, PlayersFromDatabase.get(0));
                addPlayerContribution(20, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altMidSlotLimit += 2;
            }
            if (awaySlot16) {
                Collections.sort(PlayersFromDatabase, PassComp);
                awayPlayers2.put(17, PlayersFromDatabase.get(0));
                awayPlayers2.put(19, PlayersFromDatabase.get(1));
                addPlayerContribution(17, PlayersFromDatabase.get(0));
                addPlayerContribution(19, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altMidSlotLimit += 2;
            }
            if (awaySlot17) {
                Collections.sort(PlayersFromDatabase, PassComp);
                awayPlayers2.put(18, PlayersFromDatabase.get(0));
                addPlayerContribution(18, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                altMidSlotLimit++;
            }
            if (awaySlot20) {
                Collections.sort(PlayersFromDatabase, AC);
                awayPlayers2.put(21, PlayersFromDatabase.get(0));
                awayPlayers2.put(25, PlayersFromDatabase.get(1));
                addPlayerContribution(21, PlayersFromDatabase.get(0));
                addPlayerContribution(25, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altAttackSlotLimit += 2;
            }
            if (awaySlot21) {
                Collections.sort(PlayersFromDatabase, AttackComp2);
                awayPlayers2.put(22, PlayersFromDatabase.get(0));
                awayPlayers2.put(24, PlayersFromDatabase.get(1));
                addPlayerContribution(22, PlayersFromDatabase.get(0));
                addPlayerContribution(24, PlayersFromDatabase.get(1));
                PlayersFromDatabase.remove(0);
                PlayersFromDatabase.remove(0);
                altAttackSlotLimit += 2;
            }
            // index is 0 on both paths, so the away bench rule below matches the home one.
            int index;
            if (awaySlot22) {
                Collections.sort(PlayersFromDatabase, AttackComp2);
                index = 0;
                awayPlayers2.put(23, PlayersFromDatabase.get(0));
                addPlayerContribution(23, PlayersFromDatabase.get(0));
                PlayersFromDatabase.remove(0);
                altAttackSlotLimit++;
            } else {
                index = 0;
            }
            Collections.sort(PlayersFromDatabase, US);
            for (int i = 0; i < PlayersFromDatabase.size(); i++) {
                if (PlayersFromDatabase.get(i).getPositionIndex() == 0 && altBench.size() < 7) {
                    if (index >= 1 && PlayersFromDatabase.size() < 7) {
                        altBench.add(PlayersFromDatabase.get(i));
                        index++;
                    }
                    if (index == 0) {
                        altBench.add(PlayersFromDatabase.get(i));
                        index++;
                    }
                } else {
                    if (altBench.size() < 7)
                        altBench.add(PlayersFromDatabase.get(i));
                }
            }
            Comparator<Player> SlotComparator1 = (emp1, emp2) -> emp1.getPositionIndex() - emp2.getPositionIndex();
            Collections.sort(altBench, SlotComparator1);
        }
    }

    // Mirrors the ball's slot onto the other half of the pitch (25 -> 1, 24 -> 2, ...).
    private int invertSlotIndex() {
        // Within 1..25 the result is 26 - n, so 13 maps to itself. Any value outside 2..25,
        // including 1, yields 25.
        int result = 25;
        if (ballPossessionTick == 25) result = 1;
        if (ballPossessionTick == 24) result = 2;
        if (ballPossessionTick == 23) result = 3;
        if (ballPossessionTick == 22) result = 4;

        if (ballPossessionTick == 21) result = 5;
        if (ballPossessionTick == 20) result = 6;
        if (ballPossessionTick == 19) result = 7;
        if (ballPossessionTick == 18) result = 8;

        if (ballPossessionTick == 17) result = 9;
        if (ballPossessionTick == 16) result = 10;
        if (ballPossessionTick == 15) result = 11;
        if (ballPossessionTick == 14) result = 12;

        if (ballPossessionTick == 13) result = 13;
        if (ballPossessionTick == 12) result = 14;
        if (ballPossessionTick == 11) result = 15;
        if (ballPossessionTick == 10) result = 16;

        if (ballPossessionTick == 9) result = 17;
        if (ballPossessionTick == 8) result = 18;
        if (ballPossessionTick == 7) result = 19;
        if (ballPossessionTick == 6) result = 20;

        if (ballPossessionTick == 5) result = 21;
        if (ballPossessionTick == 4) result = 22;
        if (ballPossessionTick == 3) result = 23;
        if (ballPossessionTick == 2) result = 24;

        return result;
    }

    public int getHomeRating() {
        return homeGoals;
    }

    public int getHomeFormationCount() {
        return homeFormationCount;
    }

    public int getTacticalScore() {
        return tacticalScore;
    }

    public void setAwayTacticId(int awayTacticId) {
        this.awayTacticId = awayTacticId;
    }

    public int getAwayTacticalBonus() {
        return awayTacticalBonus;
    }

    public boolean isAwayLineupLocked() {
        return awayLineupLocked;
    }

    public int getAwayOverall() {
        return awayOverall;
    }

    public void setHomeTacticId(int homeTacticId) {
        this.homeTacticId = homeTacticId;
    }

    public boolean isAwayReady() {
        return awayReady;
    }

    public boolean isLineupDirty() {
        return lineupDirty;
    }

    public int getAwayMidScore() {
        return awayMidScore;
    }

    public void setAwayFormationId(int awayFormationId) {
        this.awayFormationId = awayFormationId;
    }

    public boolean isSquadReady() {
        return squadReady;
    }

    public int getHomeMidScore() {
        return homeMidScore;
    }

    public int getAwayAttackScore() {
        return awayAttackScore;
    }

    public void setHomeFormationId(int homeFormationId) {
        this.homeFormationId = homeFormationId;
    }

    /**
     * Returns the list field itself, so a caller's changes reach this object.
     */
    public ArrayList<Integer> getHomeInjuredIds() {
        return homeInjuredIds;
    }

    public int getHomeDefScore() {
        return homeDefScore;
    }

    public int getAwayDefScore() {
        return awayDefScore;
    }

    public void setAwayLineBonus(int awayLineBonus) {
        this.awayLineBonus = awayLineBonus;
    }

    public ArrayList<Integer> getAwayInjuredIds() {
        return awayInjuredIds;
    }

    /**
     * Returns altBench, the list assignPlayersToSlots fills with up to seven unplaced players
     * sorted by position index. The field itself is returned, so a caller's changes reach this
     * object.
     */
    public ArrayList<Player> getAwayStartingXI() {
        return altBench;
    }

    public void setHomeSlotBonus(int homeSlotBonus) {
        this.homeSlotBonus = homeSlotBonus;
    }

    public int getAwayTacticChoice() {
        return awayTacticChoice;
    }

    public ArrayList<Integer> getAwayStarterIds() {
        return awayStarterIds;
    }

    /**
     * Returns activePlayers, filled the same way as the away list. The field itself is returned, not a
     * copy.
     */
    public ArrayList<Player> getHomeStartingXI() {
        return activePlayers;
    }

    public void setAwayStarterScore(int awayStarterScore) {
        this.awayStarterScore = awayStarterScore;
    }

    public int getHomeTacticChoice() {
        return formationCode;
    }

    public ArrayList<Integer> getHomeStarterIds() {
        return homeStarterIds;
    }

    public int getHomeBenchScore() {
        return homeBenchScore;
    }

    public void setAwayLineScore(int awayLineScore) {
        this.awayLineScore = awayLineScore;
    }

    public int getHomeTeamTotal() {
        return homeTeamTotal;
    }

    public ArrayList<Integer> getHomeStartingIds() {
        return homeStartingIds;
    }

    public int getAwayDefenceScore() {
        return awayDefenceScore;
    }

    /**
     * Reads both teams from TeamDatabase, chooses each side's tactic, then sets up lineups.
     * homeControlledByAi governs the home side (homeTeamId) and awayControlledByAi the away side. A side
     * whose flag is true gets automatic slots; otherwise loadLineup fills it.
     */
    public void loadTeamData(Context context) {
        TeamDatabase db = new TeamDatabase(context);
        homeTeamName = db.getTeamName(homeTeamId);
        awayTeamName = db.getTeamName(awayTeamId);
        clubName = db.getTeamRecord(homeTeamId).getAbbreviation();
        awayTeamCode = db.getTeamRecord(awayTeamId).getAbbreviation();
        // homeChances and awayKeeperRating both come from getTeamLevel, for the home and away
        // team.
        homeChances = db.getTeamRecord(homeTeamId).getDivision();
        awayKeeperRating = db.getTeamRecord(awayTeamId).getDivision();
        // cardsA, cardsB and cardsC hold the home team's default, aggressive and defensive
        // tactics.
        cardsA = db.getTeamRecord(homeTeamId).getFormation();
        awayDefaultTactic = db.getTeamRecord(awayTeamId).getFormation();
        cardsB = db.getTeamRecord(homeTeamId).getAttackTactic();
        awayAggressiveTactic = db.getTeamRecord(awayTeamId).getAttackTactic();
        cardsC = db.getTeamRecord(homeTeamId).getDefenseTactic();
        awayDefensiveTactic = db.getTeamRecord(awayTeamId).getDefenseTactic();

        int homeTeamRating = db.getTeamRecord(homeTeamId).getReputation();
        int awayTeamRating = db.getTeamRecord(awayTeamId).getReputation();

        ArrayList<Player> homePlayers = db.getPlayersByTeam(homeTeamId);
        ArrayList<Player> awayPlayers = db.getPlayersByTeam(awayTeamId);

        // Every read, including both squads, happens before the database is closed.
        db.close();

        // A side that is not auto-picked takes its tactic from FormationDatabase. With both flags
        // false, both sides read the same stored tactic.
        if (!homeControlledByAi) {
            FormationDatabase recordsDatabase = new FormationDatabase(context);
            formationCode = recordsDatabase.getFormation();
            recordsDatabase.close();
        }

        if (!awayControlledByAi) {
            FormationDatabase recordsDatabase = new FormationDatabase(context);
            awayTacticChoice = recordsDatabase.getFormation();
            recordsDatabase.close();
        }

        if (homeControlledByAi) {
            // Ratings are cast to double so the ratio keeps its fraction. For example, 90 / 40 =
            // 2.25 picks the aggressive tactic and 30 / 80 = 0.375 the defensive one. An away
            // rating of 0 gives Infinity, which is aggressive. Both ratings 0 give NaN, which
            // fails both tests and falls to the default tactic.
            double ratio = (double) homeTeamRating / awayTeamRating;
            if (ratio > 2.0) {
                formationCode = cardsB;
            } else if (ratio < 0.4) {
                formationCode = cardsC;
            } else {
                formationCode = cardsA;
            }
        }
        if (awayControlledByAi) {
            // The away thresholds are wider than the home ones. With away 60 and home 100 the
            // ratio is 0.6, below 0.65, so defensive; aggressive needs more than 2.5. The zero
            // rules match the home side: home 0 gives Infinity, and both 0 give NaN and the
            // default tactic.
            double ratio = (double) awayTeamRating / homeTeamRating;
            if (ratio > 2.5) {
                awayTacticChoice = awayAggressiveTactic;
            } else if (ratio < 0.65) {
                awayTacticChoice = awayDefensiveTactic;
            } else {
                awayTacticChoice = awayDefaultTactic;
            }
        }

        resetFlags();
        if (homeControlledByAi) {
            // homePlayers is changed in place by this call and afterwards holds only the unplaced
            // players.
            assignPlayersToSlots(true, homePlayers);
        }

        if (awayControlledByAi) {
            assignPlayersToSlots(false, awayPlayers);
        }

        // Reached when at least one side is not auto-picked. With only the home side auto-picked,
        // the away lineup is loaded; otherwise the home lineup is. When both flags are false, the
        // away side gets no lineup from this method.
        if (!homeControlledByAi || !awayControlledByAi) {
            if (homeControlledByAi) {
                loadLineup(context, awayTeamId, awayPlayers);
            } else {
                loadLineup(context, homeTeamId, homePlayers);
            }
        }
    }

    public int getAwayBenchScore() {
        return awayBenchScore;
    }

    public ArrayList<Integer> getHomeBenchIds() {
        return homeBenchIds;
    }

    public int getHomeKeeperScore() {
        return homeKeeperScore;
    }

    public void setMatchFinished(boolean matchFinished) {
        this.matchFinished = matchFinished;
    }

    public int getHomeLineScore() {
        return homeLineScore;
    }

    public ArrayList<Integer> getAwayReserveIds() {
        return awayReserveIds;
    }

    public int getAwayRating() {
        return awayGoals;
    }

    public void setUseSimpleSetup(boolean useSimpleSetup) {
        this.useSimpleSetup = useSimpleSetup;
    }

    public int getHomeAttackBonus() {
        return homeAttackBonus;
    }

    public ArrayList<Integer> getAwaySubIds() {
        return awaySubIds;
    }

    public int getAwayMidBonus() {
        return awayMidBonus;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public int getHomeMidBonus() {
        return homeMidBonus;
    }

    public ArrayList<Integer> getHomeSubIds() {
        return homeSubIds;
    }

    public int getAwayStartingCount() {
        return awayStartingCount;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public int getHomeSquadScore() {
        return homeSquadScore;
    }

    public ArrayList<Integer> getHomeReserveIds() {
        return homeReserveIds;
    }

    public int getHomeStartingCount() {
        return homeStartingCount;
    }

    public void setAwayRoleCount(int awayRoleCount) {
        this.awayRoleCount = awayRoleCount;
    }

    public int getAwayTeamIndex() {
        return awayTeamId;
    }

    public ArrayList<Integer> getAwayBenchIds() {
        return awayBenchIds;
    }

    // Picks the next index at random, weighting indices near the current ball area higher.
    public void chooseNextIndex() {
        // Each candidate gets a score of Math.random() times its weight, and the highest score
        // wins, so the weights tilt the odds without fixing the result. With two candidates at
        // weights 1.5 and 1.0, the 1.5 one wins 2/3 of the time. At 1.4 against 1.0 it wins about
        // 64%, at 1.15 about 56%, and at 0.5 against 1.0 only 25%. poss starts at 0.0 and the
        // comparisons are strict, so a candidate must score above zero to win. pick stays -1 until
        // one does.
        double poss = 0.0; int pick = -1;

        // Each side scans only its own map, and a candidate's weight depends only on its key and
        // the tick.
        if (homeHasBall) {
            // HashMap iteration order is unspecified. Since every draw is independent, the order
            // only matters on an exact tie, where the entry visited first keeps the pick.
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                int index = entry.getKey();
                boolean can = true;

                // The loop has no break, so a match anywhere in the list excludes the entry, and
                // duplicates change nothing. An empty list excludes nothing. A null list throws
                // here.
                for (int l=0; l<excludedIds.size(); l++) {
                    if (excludedIds.get(l) == entry.getValue().getForm())
                        can = false;
                }

                // Skips the current focus, so one entry is never picked twice in a row. Also skips
                // keys at or below zero and any excluded entry. A skipped entry cannot win even
                // when it is the only one left.
                if (focusPlayerId == index || index <= 0 || !can) continue;

                double dist;
                // The form match is tested before any tick table, so it overrides them, but only
                // for keys 6 through 20. An entry outside that range that matches on form still
                // gets its tick-table weight.
                if (entry.getValue().getForm() == goalsConceded && (index > 5 && index < 21)) {
                    // The form-match weight is 1.5, the same as the top tier of every tick table.
                    dist = Math.random() * 1.5;
                    if (dist > poss) {
                        poss = dist;
                        pick = index;
                    }
                } else if (ballPossessionTick == 1) {
                    if (index == 1) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 7 || index == 2) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 3 || index == 12 || index == 8) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 25 || index == 24 || index == 20) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 5) {
                    if (index == 5) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 9 || index == 10 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 14 || index == 3 || index == 15 || index == 8) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 22 || index == 16) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 6) {
                    if (index == 6 || index == 11) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 16 || index == 12 || index == 7) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 17 || index == 2) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 11) {
                    if (index == 6 || index == 11) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 16 || index == 12 || index == 7) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 17 || index == 2) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 10) {
                    if (index == 15 || index == 10) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 20 || index == 14 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 19 || index == 4) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 15) {
                    if (index == 15 || index == 10) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 20 || index == 14 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 19 || index == 4) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 16) {
                    if (index == 16 || index == 21) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 22 || index == 17 || index == 11 || index == 12) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 4 || index == 10) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 20) {
                    if (index == 25 || index == 20) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 24 || index == 19 || index == 15 || index == 14) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 10 || index == 5) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1 || index == 2) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 21) {
                    if (index == 16 || index == 21) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 22 || index == 17 || index == 11 || index == 12) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 4 || index == 10) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 25) {
                    if (index == 25 || index == 20) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 24 || index == 19 || index == 15 || index == 14) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 10 || index == 5) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1 || index == 2) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 22) {
                    if (index == 22 || index == 23 || index == 24) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 17 || index == 18 || index == 19) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20) {
                        dist = Math.random()*1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 23) {
                    if (index == 22 || index == 23 || index == 24) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 17 || index == 18 || index == 19) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20) {
                        dist = Math.random()*1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 24) {
                    if (index == 22 || index == 23 || index == 24) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 17 || index == 18 || index == 19) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20) {
                        dist = Math.random()*1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 2) {
                    if (index == 2 || index == 3 || index == 4) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 7 || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random()*1.3;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 3) {
                    if (index == 2 || index == 3 || index == 4) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 7 || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random()*1.3;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 4) {
                    if (index == 2 || index == 3 || index == 4) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 7 || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random()*1.3;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 7) {
                    if (index == 7 || index == 8 || index == 9) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10 || index == 12 || index == 13 || index == 14 || index == 2
                            || index == 3 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 8) {
                    if (index == 7 || index == 8 || index == 9) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10 || index == 12 || index == 13 || index == 14 || index == 2
                            || index == 3 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 9) {
                    if (index == 7 || index == 8 || index == 9) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10 || index == 12 || index == 13 || index == 14 || index == 2
                            || index == 3 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 12) {
                    if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 15 || index == 17 || index == 18 || index == 19 || index == 7
                            || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 13) {
                    if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 15 || index == 17 || index == 18 || index == 19 || index == 7
                            || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 14) {
                    if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 15 || index == 17 || index == 18 || index == 19 || index == 7
                            || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 17) {
                    if (index == 17 || index == 18 || index == 19) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 12 || index == 13 || index == 14 || index == 22
                            || index == 23 || index == 24) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 18) {
                    if (index == 17 || index == 18 || index == 19) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 12 || index == 13 || index == 14 || index == 22
                            || index == 23 || index == 24) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 19) {
                    if (index == 17 || index == 18 || index == 19) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 12 || index == 13 || index == 14 || index == 22
                            || index == 23 || index == 24) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                }
            }
        } else {
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                int index = entry.getKey();
                boolean can = true;

                // Away picks are filtered by excludedIdsAlt only. excludedIds plays no part on
                // this side.
                for (int l=0; l<excludedIdsAlt.size(); l++) {
                    if (excludedIdsAlt.get(l) == entry.getValue().getForm())
                        can = false;
                }

                if (focusPlayerId == index || index <= 0 || !can) continue;

                double dist;
                // Away counterpart of the form match, compared against corners instead of
                // goalsConceded. It is likewise limited to keys 6 through 20.
                if (entry.getValue().getForm() == corners && (index > 5 && index < 21)) {
                    dist = Math.random() * 1.5;
                    if (dist > poss) {
                        poss = dist;
                        pick = index;
                    }
                } else if (ballPossessionTick == 25) {
                    if (index == 1) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 7 || index == 2) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 3 || index == 12 || index == 8) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 25 || index == 24 || index == 20) {
                        dist = Math.random()*0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 21) {
                    if (index == 5) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 9 || index == 10 || index == 4) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 14 || index == 3 || index == 15 || index == 8) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 22 || index == 16) {
                        dist = Math.random() * 0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 20 || ballPossessionTick == 15) {
                    if (index == 6 || index == 11) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 16 || index == 12 || index == 7) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 17 || index == 2) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 11 || ballPossessionTick == 16) {
                    if (index == 15 || index == 10) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 20 || index == 14 || index == 9) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 19 || index == 4) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 10 || ballPossessionTick == 5) {
                    if (index == 16 || index == 21) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 22 || index == 17 || index == 11 || index == 12) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 5 || index == 4 || index == 10) {
                        dist = Math.random() * 0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 6 || ballPossessionTick == 1) {
                    if (index == 20 || index == 25) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 24 || index == 19 || index == 15 || index == 14) {
                        dist = Math.random() * 1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 10 || index == 5) {
                        dist = Math.random() * 1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 1 || index == 2) {
                        dist = Math.random() * 0.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                    if (index == 2 || index == 3 || index == 4) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 7 || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random()*1.3;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                    if (index == 7 || index == 8 || index == 9) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 6 || index == 10 || index == 12 || index == 13 || index == 14 || index == 2
                            || index == 3 || index == 4) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 1 || index == 5 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                    if (index == 12 || index == 13 || index == 14) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 11 || index == 15 || index == 17 || index == 18 || index == 19 || index == 7
                            || index == 8 || index == 9) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 6 || index == 10) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 7 || ballPossessionTick == 8 || ballPossessionTick == 9) {
                    if (index == 17 || index == 18 || index == 19) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20 || index == 12 || index == 13 || index == 14 || index == 22
                            || index == 23 || index == 24) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 11 || index == 15) {
                        dist = Math.random()*1.15;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                    if (index == 22 || index == 23 || index == 24) {
                        dist = Math.random() * 1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 21 || index == 25 || index == 17 || index == 18 || index == 19) {
                        dist = Math.random()*1.4;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else if (index == 16 || index == 20) {
                        dist = Math.random()*1.5;
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    } else {
                        dist = Math.random();
                        if (dist > poss) {
                            poss = dist;
                            pick = index;
                        }
                    }
                }
            }
        }

        // pick can only be -1 or a key above zero, so this fires exactly when nothing won. That
        // happens when the map is empty, when every entry is the focus, excluded or keyed 0 or
        // below, or when the tick is outside 1..25 and no entry matches on form. It also happens
        // if every draw is exactly 0.0. The line only prints; it does not keep -1 from being
        // stored.
        if (pick < 1) {
            System.out.println(homeHasBall+": "+ballPossessionTick+": "+pick+": "+poss);
        }

        // This can store -1. Callers must treat -1 as "no pick". On the next call -1 skips
        // nothing, because keys at or below zero are rejected anyway.
        focusPlayerId = pick;
    }

    public int getCurrent() {
        return current;
    }

    // Returns the next zone without changing ballPossessionTick or current. Home moves only go up
    // (6 to 25) and away moves only go down (1 to 20).
    public int rollNext() {
        // Math.random() is in [0, 1), so the bands below 0.33, below 0.67 and the rest give
        // chances of 0.33, 0.34 and 0.33.
        double x = Math.random();
        int next;
        //HOME
        if(homeHasBall) {
            //The next zone depends on the zone the ball is in (ballPossessionTick); where three zones are possible,
            //the random parameter (x) picks one of them: below 0.33, below 0.67 or the rest.
            if(ballPossessionTick==1) {
                next = 6;
            } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                if (x < 0.33) next = 6; else if (x < 0.67) next = 7; else next = 8;
            } else if(ballPossessionTick==5) {
                next = 10;
            } else if(ballPossessionTick==6) {
                next = 11;
            } else if(ballPossessionTick==7 || ballPossessionTick==8 || ballPossessionTick==9) {
                if (x < 0.33) next = 12; else if (x < 0.67) next = 13; else next = 14;
            } else if(ballPossessionTick==10) {
                next = 15;
            } else if(ballPossessionTick==11) {
                next = 16;
            } else if(ballPossessionTick==12 || ballPossessionTick==13 || ballPossessionTick==14) {
                if (x < 0.33) next = 17; else if (x < 0.67) next = 18; else next = 19;
            } else if(ballPossessionTick==15) {
                next = 20;
            } else if(ballPossessionTick==16) {
                next = 21;
            } else if(ballPossessionTick==17 || ballPossessionTick==18 || ballPossessionTick==19) {
                if (x < 0.33) next = 22; else if (x < 0.67) next = 23; else next = 24;
            } else if(ballPossessionTick==20) {
                next = 25;
            } else if(ballPossessionTick==21) {
                next = 21;
            } else if(ballPossessionTick==22 || ballPossessionTick==23 || ballPossessionTick==24) {
                if (x < 0.33) next = 22; else if (x < 0.67) next = 23; else next = 24;
            } else {
                next = 25;
            }
            //AWAY => from top to bottom the zones go in descending order
        } else {
            if(ballPossessionTick==25) {
                next = 20;
            } else if (ballPossessionTick==22 || ballPossessionTick==23 || ballPossessionTick==24) {
                if (x < 0.33) next = 16; else if(x < 0.67) next = 17; else next = 18;
            } else if (ballPossessionTick==21) {
                next = 16;
            } else if (ballPossessionTick==20) {
                next = 15;
            } else if (ballPossessionTick==17 || ballPossessionTick==18 || ballPossessionTick==19) {
                if (x < 0.33) next = 12; else if(x < 0.67) next = 13; else next = 14;
            } else if (ballPossessionTick==16) {
                next = 11;
            } else if (ballPossessionTick==15) {
                next = 10;
            } else if (ballPossessionTick==12 || ballPossessionTick==13 || ballPossessionTick==14) {
                if (x < 0.33) next = 7; else if(x < 0.67) next = 8; else next = 9;
            } else if (ballPossessionTick==11) {
                next = 6;
            } else if (ballPossessionTick==10) {
                next = 5;
            } else if (ballPossessionTick==7 || ballPossessionTick==8 || ballPossessionTick==9) {
                if (x < 0.33) next = 2; else if(x < 0.67) next = 3; else next = 4;
            } else if (ballPossessionTick==6) {
                next = 1;
            } else if (ballPossessionTick==5) {
                next = 5;
            } else if (ballPossessionTick==2 || ballPossessionTick==3 || ballPossessionTick==4) {
                if (x < 0.33) next = 2; else if(x < 0.67) next = 3; else next = 4;
            } else {
                next = 1;
            }
        }

        // This must run before startBallPosition is overwritten. In the other order, previousBallPosition would
        // also get next instead of the earlier value.
        previousBallPosition = startBallPosition;
        startBallPosition = next;
        // Reset on every roll, whatever zone was picked.
        changed = false;
        return next;
    }

    /**
     * Draws a weighted random value for every eligible entry (positive key, not excluded),
     * the weight depending on the entry's key and the current ball position, and returns
     * the key with the highest draw, or -1 if there is none.
     */
    public int pickWeightedKey() {

        // The running maximum starts at 0 and a draw must be strictly greater to win.
        // Math.random() can return 0.0, so a draw of exactly 0 never selects its key.
        double highestRand = 0;
        // Stays -1 when the chosen map is empty, when every entry is excluded or has a key of 0 or
        // below, or when ballPossessionTick is outside 1 to 25.
        int currentBestPlayerId = -1;
        // Reset to true for each entry inside the loops; this initial value is never read.
        boolean isSelected = true;

        // The side drawn from is the opposite of the side named by homeHasBall. Each side also has
        // its own exclusion list: excludedIdsAlt here, excludedIds in the else branch.
        if (homeHasBall) {

            // Ties need two exactly equal doubles. Because the comparison is strict, the entry met
            // first in HashMap iteration order keeps the lead.
            for (Map.Entry<Integer, Player> playerKey: awayPlayers2.entrySet()) {

                double randF = 0;
                isSelected = true;

                // The value's getForm() is compared, not the map key. The loop does not stop at a
                // match, so a number listed twice has no extra effect.
                for (int i = 0; i < excludedIdsAlt.size();i++) {

                    if (excludedIdsAlt.get(i) == playerKey.getValue().getForm()) {
                        isSelected = false;
                    }
                }

                // A key of 0 or below is skipped even when it is not excluded.
                if (playerKey.getKey() > 0 && isSelected) {
                    // Each tick maps to a table of key groups and multipliers; a key draws
                    // uniformly in [0, multiplier). For two keys with multipliers a ≥ b, the a-key
                    // wins with probability 1 − b/(2a). Example: 1.5 against 1.0 gives 1 − 1/3 =
                    // 2/3. The away table for tick t lists the same key groups as the home table
                    // for tick 26 − t, so tick 1 here pairs with tick 25 there.
                    if (ballPossessionTick == 1) {
                        // Within a table the first matching branch decides, so a key listed in two
                        // groups would take the earlier group's multiplier.
                        if (playerKey.getKey() == 25) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 20 || playerKey.getKey() == 19 || playerKey.getKey() == 24) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 14 || playerKey.getKey() == 15 || playerKey.getKey() == 13 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerKey.getKey();
                                }
                            } else if (playerKey.getKey() == 1 || playerKey.getKey() == 2 || playerKey.getKey() == 6 || playerKey.getKey() == 7 ) {
                                // Multiplier 0.5 against a key at 1.0 wins with probability 0.5 /
                                // (2 × 1.0) = 1/4, below the 1/2 of two equal keys.
                                randF = 0.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerKey.getKey();
                                }
                            } else {
                                // Every positive key not listed in a group, including any key
                                // above 25, draws at multiplier 1.0. The same default closes every
                                // table.
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerKey.getKey();
                                }
                            }
                    } else if (ballPossessionTick == 5) {
                        if (playerKey.getKey() == 21) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 16 || playerKey.getKey() == 17 || playerKey.getKey() == 22) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 11 || playerKey.getKey() == 12 || playerKey.getKey() == 13 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 5 || playerKey.getKey() == 4 || playerKey.getKey() == 10 || playerKey.getKey() == 9 ) {
                            randF = 0.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 20 || ballPossessionTick == 25) {
                        if (playerKey.getKey() == 6 || playerKey.getKey() == 1 ) {
                            // 1.6 is the largest multiplier in any table; against a key at 0.75, a
                            // 1.6 key wins with probability 1 − 0.75/3.2 ≈ 0.77.
                            randF = 1.6 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 7 || playerKey.getKey() == 2 || playerKey.getKey() == 11  || playerKey.getKey() == 3 || playerKey.getKey() == 8 ) {
                            randF = 1.3 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 12 || playerKey.getKey() == 13 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 22 || playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 || playerKey.getKey() == 20 || playerKey.getKey() == 15 || playerKey.getKey() == 10  || playerKey.getKey() == 17 ) {
                            // 0.75 against a key at 1.0 wins with probability 0.75 / 2 = 0.375.
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 15 || ballPossessionTick == 10) {
                        if (playerKey.getKey() == 11 || playerKey.getKey() == 16 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 1 ) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 17 || playerKey.getKey() == 12  || playerKey.getKey() == 6 || playerKey.getKey() == 7 || playerKey.getKey() == 21 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 2 || playerKey.getKey() == 3 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 || playerKey.getKey() == 20 || playerKey.getKey() == 15 || playerKey.getKey() == 10 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 16 || ballPossessionTick == 21) {
                        if (playerKey.getKey() == 5 || playerKey.getKey() == 10 ) {
                            randF = 1.6 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 9 || playerKey.getKey() == 4  || playerKey.getKey() == 3 || playerKey.getKey() == 2 || playerKey.getKey() == 15 ) {
                            randF = 1.3 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 13 || playerKey.getKey() == 14 || playerKey.getKey() == 8 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 22 || playerKey.getKey() == 16 || playerKey.getKey() == 21 || playerKey.getKey() == 6 || playerKey.getKey() == 11   || playerKey.getKey() == 17 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 6 || ballPossessionTick == 11) {
                        if (playerKey.getKey() == 20 || playerKey.getKey() == 15 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 5 ) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 19 || playerKey.getKey() == 14  || playerKey.getKey() == 9 || playerKey.getKey() == 10 || playerKey.getKey() == 25 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 4 || playerKey.getKey() == 3 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 23 || playerKey.getKey() == 22 || playerKey.getKey() == 6 || playerKey.getKey() == 11 || playerKey.getKey() == 21 || playerKey.getKey() == 16 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                        if (playerKey.getKey() == 2 || playerKey.getKey() == 3 || playerKey.getKey() == 4 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 7 || playerKey.getKey() == 8 || playerKey.getKey() == 9 ) {
                            randF = 1.35 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 1 || playerKey.getKey() == 5 ) {
                            randF = 1.3 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 6 || playerKey.getKey() == 10 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 21 || playerKey.getKey() == 22 || playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 || playerKey.getKey() == 16 || playerKey.getKey() == 20 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 7 || ballPossessionTick == 8 || ballPossessionTick == 9) {
                        if (playerKey.getKey() == 24 || playerKey.getKey() == 23 || playerKey.getKey() == 22 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 19 || playerKey.getKey() == 18 || playerKey.getKey() == 17 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 25 || playerKey.getKey() == 20 || playerKey.getKey() == 21 || playerKey.getKey() == 16 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 12 || playerKey.getKey() == 13 || playerKey.getKey() == 14 ) {
                            randF = 1.35 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 1 || playerKey.getKey() == 10 || playerKey.getKey() == 6 || playerKey.getKey() == 5  ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                        if (playerKey.getKey() == 12 || playerKey.getKey() == 13 || playerKey.getKey() == 14 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 7 || playerKey.getKey() == 8 || playerKey.getKey() == 9 ) {
                            randF = 1.35 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 11 || playerKey.getKey() == 15  ) {
                            // This 1.25 group and the next one draw identically; splitting them
                            // changes only readability.
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 2 || playerKey.getKey() == 3 || playerKey.getKey() == 4 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 21 || playerKey.getKey() == 22 || playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                        if (playerKey.getKey() == 12 || playerKey.getKey() == 13 || playerKey.getKey() == 14 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 7 || playerKey.getKey() == 8 || playerKey.getKey() == 9 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 10 || playerKey.getKey() == 6  || playerKey.getKey() == 1 || playerKey.getKey() == 5 ) {
                            randF = 1.25 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 2 || playerKey.getKey() == 3 || playerKey.getKey() == 4 ) {
                            randF = 1.45 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 21 || playerKey.getKey() == 22 || playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 25 || playerKey.getKey() == 16 || playerKey.getKey() == 20 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    } else if (ballPossessionTick == 2 || ballPossessionTick == 3 || ballPossessionTick == 4) {
                        if (playerKey.getKey() == 23 || playerKey.getKey() == 24 || playerKey.getKey() == 22 ) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 25 || playerKey.getKey() == 19 || playerKey.getKey() == 18 || playerKey.getKey() == 17 || playerKey.getKey() == 21 ) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 16 || playerKey.getKey() == 20  ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 12 || playerKey.getKey() == 13 || playerKey.getKey() == 14 ) {
                            randF = 1.3 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else if (playerKey.getKey() == 11 || playerKey.getKey() == 6 || playerKey.getKey() == 15 || playerKey.getKey() == 10 || playerKey.getKey() == 1 || playerKey.getKey() == 5 ) {
                            randF = 0.75 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerKey.getKey();
                            }
                        }
                    }
                }
            }

        } else {
            for (Map.Entry<Integer, Player> playerKey: homePlayers.entrySet()) {
                double randF = 0;
                // The key is read once into playerK. Otherwise this loop follows the same rules as
                // the away loop: an exclusion check, a positive-key check, then a tick-selected
                // table.
                int playerK = playerKey.getKey();
                isSelected = true;

                // Entries are compared by their value's getForm(), as on the away side, but
                // against excludedIds.
                for (int i = 0; i < excludedIds.size();i++) {

                    if (excludedIds.get(i) == playerKey.getValue().getForm()) {
                        isSelected = false;
                    }
                }

                // Entries with a key of 0 or below are skipped here as well.
                if (playerK > 0 && isSelected) {
                    // The home tables mirror the away tables: home tick t uses the groups of away
                    // tick 26 − t. This one matches away tick 1.
                    if (ballPossessionTick == 25) {
                        if (playerK == 25) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 20 || playerK == 19 || playerK == 24) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 14 || playerK == 15 || playerK == 13 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 1 || playerK == 2 || playerK == 6 || playerK == 7 ) {
                            randF = 0.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        }
                    } else if (ballPossessionTick == 21) {
                        if (playerK == 21) {
                            randF = 1.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 16 || playerK == 17 || playerK == 22) {
                            randF = 1.4 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 11 || playerK == 12 || playerK == 13 ) {
                            randF = 1.15 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else if (playerK == 5 || playerK == 4 || playerK == 10 || playerK == 9 ) {
                            randF = 0.5 * Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        } else {
                            randF = Math.random();
                            if (randF > highestRand) {
                                highestRand = randF;
                                currentBestPlayerId = playerK;
                            }
                        }
                    } else {
                        // The remaining ticks are handled inside this else. A tick outside 1 to 25
                        // falls through every test below, so no entry is drawn and -1 is returned.
                        if (ballPossessionTick == 20 || ballPossessionTick == 15) {
                            if (playerK == 20 || playerK == 15 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 5 ) {
                                // This carries the same 1.5 weight as the branch above, so key 5
                                // draws exactly like keys 20 and 15 at these ticks.
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 19 || playerK == 14  || playerK == 9 || playerK == 10 || playerK == 25 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 4 || playerK == 3 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 23 || playerK == 22 || playerK == 21 || playerK == 16 || playerK == 11 || playerK == 6 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 11 || ballPossessionTick == 16) {
                            if (playerK == 11 || playerK == 16 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 1 ) {
                                randF = 1.4 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 17 || playerK == 12  || playerK == 6 || playerK == 7 || playerK == 21 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 2 || playerK == 3 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 23 || playerK == 24 || playerK == 25 || playerK == 20 || playerK == 15 || playerK == 10 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 10 || ballPossessionTick == 5) {
                            if (playerK == 10 || playerK == 5 ) {
                                randF = 1.6 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 9 || playerK == 4  || playerK == 15 || playerK == 3 || playerK == 2 ) {
                                randF = 1.3 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 14 || playerK == 13  || playerK == 8 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 23 || playerK == 22 || playerK == 24 || playerK == 21 || playerK == 16 || playerK == 11 || playerK == 6 || playerK == 17 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 6 || ballPossessionTick == 1) {
                            if (playerK == 6 || playerK == 1 ) {
                                randF = 1.6 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 7 || playerK == 2  || playerK == 11 || playerK == 3 || playerK == 8 ) {
                                randF = 1.3 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 12 || playerK == 13 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 22 || playerK == 23 || playerK == 24 || playerK == 25 || playerK == 20 || playerK == 15 || playerK == 10  || playerK == 17 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 22 || ballPossessionTick == 23 || ballPossessionTick == 24) {
                            if (playerK == 22 || playerK == 23 || playerK == 24 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 25 || playerK == 19 || playerK == 18 || playerK == 17 || playerK == 21 ) {
                                randF = 1.4 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 16 || playerK == 20  ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 12 || playerK == 13 || playerK == 14 ) {
                                randF = 1.3 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 11 || playerK == 6 || playerK == 15 || playerK == 10 || playerK == 1 || playerK == 5 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 17 || ballPossessionTick == 18 || ballPossessionTick == 19) {
                            if (playerK == 12 || playerK == 13 || playerK == 14 ) {
                                randF = 1.35 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 17 || playerK == 18 || playerK == 19 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 20 || playerK == 16  || playerK == 21 || playerK == 25 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 22 || playerK == 23 || playerK == 24 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 1 || playerK == 10 || playerK == 6 || playerK == 5 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 12 || ballPossessionTick == 13 || ballPossessionTick == 14) {
                            if (playerK == 12 || playerK == 13 || playerK == 14 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 7 || playerK == 8 || playerK == 9 ) {
                                randF = 1.35 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 11 || playerK == 15  ) {
                                // Identical weight to the {2, 3, 4} group below, so the split has
                                // no effect on the draw.
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 2 || playerK == 3 || playerK == 4 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 25 || playerK == 24 || playerK == 23 || playerK == 22 || playerK == 21 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 9 || ballPossessionTick == 8 || ballPossessionTick == 7) {
                            if (playerK == 8 || playerK == 9 || playerK == 7 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 2 || playerK == 3 || playerK == 4 ) {
                                randF = 1.45 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 10 || playerK == 6  || playerK == 1 || playerK == 5 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 12 || playerK == 13 || playerK == 14 ) {
                                randF = 1.15 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 21 || playerK == 22 || playerK == 23 || playerK == 24 || playerK == 25 || playerK == 16 || playerK == 20 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        } else if (ballPossessionTick == 3 || ballPossessionTick == 4 || ballPossessionTick == 2) {
                            if (playerK == 3 || playerK == 4 || playerK == 2 ) {
                                randF = 1.5 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 7 || playerK == 8 || playerK == 9 ) {
                                randF = 1.35 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 1 || playerK == 5 ) {
                                randF = 1.3 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 6 || playerK == 10 ) {
                                randF = 1.25 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else if (playerK == 21 || playerK == 22 || playerK == 23 || playerK == 24 || playerK == 25 || playerK == 16 || playerK == 20 ) {
                                randF = 0.75 * Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            } else {
                                randF = Math.random();
                                if (randF > highestRand) {
                                    highestRand = randF;
                                    currentBestPlayerId = playerK;
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is a map key, not a Player. Callers must handle -1 before looking it up.
        return currentBestPlayerId;
    }

    // Sets the slot flags of both teams from their formation codes.
    public void resetFlags(){
        // Every flag is cleared first because the branches below only ever set flags to true, so
        // flags from an earlier code would otherwise survive the call. This also replaces each
        // Boolean field's initial null, so reading a flag before the first call throws a
        // NullPointerException on unboxing.
        formationSlot0 = false;
        formationSlot1 = false;
        formationSlot2 = false;
        formationSlot3 = false;
        formationSlot4 = false;
        formationSlot5 = false;
        formationSlot6 = false;
        formationSlot7 = false;
        formationSlot8 = false;
        formationSlot9 = false;
        formationSlot10 = false;
        formationSlot11 = false;
        formationSlot12 = false;
        formationSlot13 = false;
        formationSlot14 = false;
        formationSlot15 = false;
        formationSlot16 = false;
        formationSlot17 = false;
        formationSlot18 = false;
        formationSlot19 = false;
        formationSlot20 = false;
        formationSlot21 = false;
        formationSlot22 = false;
        formationSlot23 = false;
        formationSlot24 = false;
        awaySlot0 = false;
        awaySlot1 = false;
        awaySlot2 = false;
        awaySlot3 = false;
        awaySlot4 = false;
        awaySlot5 = false;
        awaySlot6 = false;
        awaySlot7 = false;
        awaySlot8 = false;
        awaySlot9 = false;
        awaySlot10 = false;
        awaySlot11 = false;
        awaySlot12 = false;
        awaySlot13 = false;
        awaySlot14 = false;
        awaySlot15 = false;
        awaySlot16 = false;
        awaySlot17 = false;
        awaySlot18 = false;
        awaySlot19 = false;
        awaySlot20 = false;
        awaySlot21 = false;
        awaySlot22 = false;
        awaySlot23 = false;
        awaySlot24 = false;

        // slots 0-4
        if ((formationCode >= 0 && formationCode <= 20) || formationCode == 49) {
            // For every code from 0 to 49 the three blocks together set exactly ten flags. For
            // example, code 0 sets slots 0, 1, 3 and 4, then 10, 11, 13 and 14, then 21 and 23.
            // Editing one branch changes that total unless another block makes up for it.
            formationSlot0 = true;
            formationSlot1 = true;
            formationSlot3 = true;
            formationSlot4 = true;
        } else if (formationCode >= 21 && formationCode <= 34) {
            formationSlot0 = true;
            formationSlot1 = true;
            formationSlot2 = true;
            formationSlot3 = true;
            formationSlot4 = true;
        } else {
            // This branch takes codes 35 to 48 and also any code outside 0 to 49. Such an
            // out-of-range code sets nothing in slots 5-19 and only slot 22 at the end, so it gets
            // four flags in all (3 + 0 + 1).
            formationSlot1 = true;
            formationSlot2 = true;
            formationSlot3 = true;
        }
        // slots 5-19
        if (formationCode == 49) {
            formationSlot11 = true;
            formationSlot13 = true;
        } else if (formationCode == 35) {
            formationSlot5 = true;
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
            formationSlot9 = true;
        } else if (formationCode == 36) {
            formationSlot5 = true;
            formationSlot11 = true;
            formationSlot17 = true;
            formationSlot13 = true;
            formationSlot9 = true;
        } else if (formationCode == 37) {
            formationSlot5 = true;
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot13 = true;
            formationSlot9 = true;
        } else if (formationCode == 38) {
            formationSlot5 = true;
            formationSlot16 = true;
            formationSlot7 = true;
            formationSlot18 = true;
            formationSlot9 = true;
        } else if (formationCode == 39 || formationCode == 18) {
            // Code 18 shares this midfield set with 39, and code 20 further down shares its set
            // with 41. Each pair still differs in slots 0-4 and in slots 20-24.
            formationSlot10 = true;
            formationSlot11 = true;
            formationSlot17 = true;
            formationSlot13 = true;
            formationSlot14 = true;
        } else if (formationCode == 40) {
            formationSlot10 = true;
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
            formationSlot14 = true;
        } else if (formationCode == 41 || formationCode == 20) {
            formationSlot10 = true;
            formationSlot16 = true;
            formationSlot7 = true;
            formationSlot18 = true;
            formationSlot14 = true;
        } else if (formationCode == 14) {
            formationSlot15 = true;
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
            formationSlot19 = true;
        } else if (formationCode == 15) {
            formationSlot15 = true;
            formationSlot11 = true;
            formationSlot17 = true;
            formationSlot13 = true;
            formationSlot19 = true;
        } else if (formationCode == 16) {
            formationSlot15 = true;
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot13 = true;
            formationSlot19 = true;
        } else if (formationCode == 17) {
            formationSlot10 = true;
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot13 = true;
            formationSlot14 = true;
        } else if (formationCode == 19) {
            formationSlot10 = true;
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
            formationSlot14 = true;
        } else if (formationCode == 42 || formationCode == 0 || formationCode == 21) {
            // Codes grouped in one branch, such as 0 and 21 or 42 and 0, share this midfield set
            // but not their flags in slots 0-4. For example, code 0 gets four flags there and code
            // 21 gets five.
            formationSlot10 = true;
            formationSlot11 = true;
            formationSlot13 = true;
            formationSlot14 = true;
        } else if (formationCode == 43) {
            formationSlot16 = true;
            formationSlot6 = true;
            formationSlot8 = true;
            formationSlot18 = true;
        } else if (formationCode == 44 || formationCode == 2 || formationCode == 23) {
            formationSlot10 = true;
            formationSlot7 = true;
            formationSlot17 = true;
            formationSlot14 = true;
        } else if (formationCode == 45) {
            formationSlot5 = true;
            formationSlot7 = true;
            formationSlot17 = true;
            formationSlot9 = true;
        } else if (formationCode == 46) {
            formationSlot5 = true;
            formationSlot11 = true;
            formationSlot13 = true;
            formationSlot9 = true;
        } else if (formationCode == 47 || formationCode == 5 || formationCode == 26) {
            formationSlot10 = true;
            formationSlot6 = true;
            formationSlot8 = true;
            formationSlot14 = true;
        } else if (formationCode == 48 || formationCode == 6 || formationCode == 27) {
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot17 = true;
            formationSlot13 = true;
        } else if (formationCode == 1 || formationCode == 22) {
            formationSlot15 = true;
            formationSlot6 = true;
            formationSlot8 = true;
            formationSlot19 = true;
        } else if (formationCode == 3 || formationCode == 24) {
            formationSlot15 = true;
            formationSlot7 = true;
            formationSlot17 = true;
            formationSlot19 = true;
        } else if (formationCode == 4 || formationCode == 25) {
            formationSlot15 = true;
            formationSlot11 = true;
            formationSlot13 = true;
            formationSlot19 = true;
        } else if (formationCode == 7 || formationCode == 28) {
            formationSlot11 = true;
            formationSlot12 = true;
            formationSlot13 = true;
        } else if (formationCode == 8 || formationCode == 29) {
            formationSlot11 = true;
            formationSlot7 = true;
            formationSlot13 = true;
        } else if (formationCode == 9 || formationCode == 30) {
            formationSlot11 = true;
            formationSlot17 = true;
            formationSlot13 = true;
        } else if (formationCode == 10 || formationCode == 31) {
            formationSlot6 = true;
            formationSlot17 = true;
            formationSlot8 = true;
        } else if (formationCode == 11 || formationCode == 32) {
            formationSlot6 = true;
            formationSlot12 = true;
            formationSlot8 = true;
        } else if (formationCode == 12 || formationCode == 33) {
            formationSlot16 = true;
            formationSlot12 = true;
            formationSlot18 = true;
        } else if (formationCode == 13 || formationCode == 34) {
            formationSlot16 = true;
            formationSlot7 = true;
            formationSlot18 = true;
        }
        // slots 20-24
        if (formationCode == 49) {
            // Code 49 is the only code with four flags in slots 20-24. This makes up for the two
            // midfield flags it gets above, keeping its total at ten.
            formationSlot20 = true;
            formationSlot21 = true;
            formationSlot23 = true;
            formationSlot24 = true;
        } else if ((formationCode >= 0 && formationCode <= 6) || (formationCode >= 28 && formationCode <= 41)) {
            formationSlot21 = true;
            formationSlot23 = true;
        } else if ((formationCode >= 7 && formationCode <= 13) || (formationCode >= 42 && formationCode <= 48)) {
            formationSlot20 = true;
            formationSlot22 = true;
            formationSlot24 = true;
        } else {
            // Codes 14 to 27 land here, as does any code outside 0 to 49.
            formationSlot22 = true;
        }

        // slots 0-4
        if ((awayTacticChoice >= 0 && awayTacticChoice <= 20) || awayTacticChoice == 49) {
            // The away block repeats the home block branch for branch, keyed on awayTacticChoice
            // instead of formationCode. A change to one mapping needs the same change in the
            // other, or the two sides read the same code differently.
            awaySlot0 = true;
            awaySlot1 = true;
            awaySlot3 = true;
            awaySlot4 = true;
        } else if (awayTacticChoice >= 21 && awayTacticChoice <= 34) {
            awaySlot0 = true;
            awaySlot1 = true;
            awaySlot2 = true;
            awaySlot3 = true;
            awaySlot4 = true;
        } else {
            awaySlot1 = true;
            awaySlot2 = true;
            awaySlot3 = true;
        }
        // slots 5-19
        if (awayTacticChoice == 49) {
            awaySlot11 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 35) {
            awaySlot5 = true;
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 36) {
            awaySlot5 = true;
            awaySlot11 = true;
            awaySlot17 = true;
            awaySlot13 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 37) {
            awaySlot5 = true;
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot13 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 38) {
            awaySlot5 = true;
            awaySlot16 = true;
            awaySlot7 = true;
            awaySlot18 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 39 || awayTacticChoice == 18) {
            awaySlot10 = true;
            awaySlot11 = true;
            awaySlot17 = true;
            awaySlot13 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 40) {
            awaySlot10 = true;
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 41 || awayTacticChoice == 20) {
            awaySlot10 = true;
            awaySlot16 = true;
            awaySlot7 = true;
            awaySlot18 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 14) {
            awaySlot15 = true;
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 15) {
            awaySlot15 = true;
            awaySlot11 = true;
            awaySlot17 = true;
            awaySlot13 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 16) {
            awaySlot15 = true;
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot13 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 17) {
            awaySlot10 = true;
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot13 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 19) {
            awaySlot10 = true;
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 42 || awayTacticChoice == 0 || awayTacticChoice == 21) {
            awaySlot10 = true;
            awaySlot11 = true;
            awaySlot13 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 43) {
            awaySlot16 = true;
            awaySlot6 = true;
            awaySlot8 = true;
            awaySlot18 = true;
        } else if (awayTacticChoice == 44 || awayTacticChoice == 2 || awayTacticChoice == 23) {
            awaySlot10 = true;
            awaySlot7 = true;
            awaySlot17 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 45) {
            awaySlot5 = true;
            awaySlot7 = true;
            awaySlot17 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 46) {
            awaySlot5 = true;
            awaySlot11 = true;
            awaySlot13 = true;
            awaySlot9 = true;
        } else if (awayTacticChoice == 47 || awayTacticChoice == 5 || awayTacticChoice == 26) {
            awaySlot10 = true;
            awaySlot6 = true;
            awaySlot8 = true;
            awaySlot14 = true;
        } else if (awayTacticChoice == 48 || awayTacticChoice == 6 || awayTacticChoice == 27) {
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot17 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 1 || awayTacticChoice == 22) {
            awaySlot15 = true;
            awaySlot6 = true;
            awaySlot8 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 3 || awayTacticChoice == 24) {
            awaySlot15 = true;
            awaySlot7 = true;
            awaySlot17 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 4 || awayTacticChoice == 25) {
            awaySlot15 = true;
            awaySlot11 = true;
            awaySlot13 = true;
            awaySlot19 = true;
        } else if (awayTacticChoice == 7 || awayTacticChoice == 28) {
            awaySlot11 = true;
            awaySlot12 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 8 || awayTacticChoice == 29) {
            awaySlot11 = true;
            awaySlot7 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 9 || awayTacticChoice == 30) {
            awaySlot11 = true;
            awaySlot17 = true;
            awaySlot13 = true;
        } else if (awayTacticChoice == 10 || awayTacticChoice == 31) {
            awaySlot6 = true;
            awaySlot17 = true;
            awaySlot8 = true;
        } else if (awayTacticChoice == 11 || awayTacticChoice == 32) {
            awaySlot6 = true;
            awaySlot12 = true;
            awaySlot8 = true;
        } else if (awayTacticChoice == 12 || awayTacticChoice == 33) {
            awaySlot16 = true;
            awaySlot12 = true;
            awaySlot18 = true;
        } else if (awayTacticChoice == 13 || awayTacticChoice == 34) {
            awaySlot16 = true;
            awaySlot7 = true;
            awaySlot18 = true;
        }
        // slots 20-24
        if (awayTacticChoice == 49) {
            awaySlot20 = true;
            awaySlot21 = true;
            awaySlot23 = true;
            awaySlot24 = true;
        } else if ((awayTacticChoice >= 0 && awayTacticChoice <= 6) || (awayTacticChoice >= 28 && awayTacticChoice <= 41)) {
            awaySlot21 = true;
            awaySlot23 = true;
        } else if ((awayTacticChoice >= 7 && awayTacticChoice <= 13) || (awayTacticChoice >= 42 && awayTacticChoice <= 48)) {
            awaySlot20 = true;
            awaySlot22 = true;
            awaySlot24 = true;
        } else {
            awaySlot22 = true;
        }
    }

    public int getMatchCount() {
        return this.attackRatingA;
    }

    /**
     * Returns awayDraws, the number of toggleActive calls that set the flag to false.
     */
    public int getIdleCount() {
        return this.awayDraws;
    }

    /**
     * Returns homeHasBall, the flag that toggleActive flips.
     */
    public boolean isActive() {
        return this.homeHasBall;
    }

    /**
     * The flip comes first because the branch below tests the new value of homeHasBall.
     */
    public void toggleActive() {
        this.homeHasBall = !this.homeHasBall;
        this.dirty = true;
        // ballPossessionTick is set to 13 here but is always overwritten below. It ends at 23
        // after a toggle to false and at 3 after a toggle to true, while previousBallPosition and
        // startBallPosition keep 13.
        this.ballPossessionTick = 13;
        this.previousBallPosition = 13;
        this.startBallPosition = 13;
        // eventCount rises on every toggle. With all counters starting at zero and no other
        // writes, it equals awayDraws plus activeCount.
        this.eventCount++;
        if (!this.homeHasBall) {
            // Turning off: awayDraws and awayGoals2 each count transitions from true to false.
            this.ballPossessionTick = 23;
            this.awayDraws++;
            this.awayGoals2++;
        } else {
            // Turning on: eventCounterB, activeCount and cornerCount each count transitions from
            // false to true.
            this.eventCounterB++;
            this.ballPossessionTick = 3;
            this.activeCount++;
            this.cornerCount++;
        }
    }

    /**
     * Replaces the count kept by toggleActive, so later toggles to true add to the given value.
     * There is no check on i, so a negative value is kept as given.
     */
    public void setStepCount(int i) {
        this.eventCounterB = i;
    }

    public int getScore() {
        return this.awayAttack;
    }

    public int getRestTicks() {
        return this.awayCards;
    }

    /**
     * One call rolls at most one injury: a 0.25% chance, landing on the home side 40% of the time.
     * Each side's four injury lists grow together and share one index per injury.
     */
    public void checkInjury(int minute) {
        this.homeInjury = false;
        awayInjury = false;
        double sideRoll = Math.random();
        double injuryRoll = Math.random();
        boolean homeSide = sideRoll < 0.4;
        if (injuryRoll < 0.0025) {
            if (homeSide) {
                this.homeInjury = true;
            } else {
                awayInjury = true;
            }
        }
        // Keeping the highest of independent rolls picks every available player with equal chance.
        // If every player is listed off the pitch, injuredKey stays 0 and the player under key 0
        // is the one injured.
        double bestRoll = 0.0;
        if (homeInjury) {
            double severity = randomInjuryLength();
            int injuredKey = 0;
            // pick a random player who is still on the pitch
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                boolean available = true;
                for (int j = 0; j < excludedIds.size(); j++) {
                    if (excludedIds.get(j) == entry.getValue().getId()) {
                        available = false;
                    }
                }
                if (available) {
                    double roll = Math.random();
                    if (roll > bestRoll) {
                        injuredKey = entry.getKey();
                        bestRoll = roll;
                    }
                }
            }
            homeInjuredNames.add(homePlayers.get(injuredKey).getName());
            // Fitness drops by the unrounded severity while the list stores it rounded, so 7.6 is
            // recorded as 8.
            homePlayers.get(injuredKey).addFitness(-severity);
            homeInjuredIds.add(homePlayers.get(injuredKey).getId());
            homeInjuryMinutes.add(minute);
            homeInjurySeverities.add((int) Math.round(severity));
        } else if (awayInjury) {
            double severity = randomInjuryLength();
            int injuredKey = 0;
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                boolean available = true;
                for (int j = 0; j < excludedIdsAlt.size(); j++) {
                    if (excludedIdsAlt.get(j) == entry.getValue().getId()) {
                        available = false;
                    }
                }
                if (available) {
                    double roll = Math.random();
                    if (roll > bestRoll) {
                        injuredKey = entry.getKey();
                        bestRoll = roll;
                    }
                }
            }
            awayInjuredNames.add(awayPlayers2.get(injuredKey).getName());
            awayPlayers2.get(injuredKey).addFitness(-severity);
            awayInjuredIds.add(awayPlayers2.get(injuredKey).getId());
            awayInjuryMinutes.add(minute);
            awayInjurySeverities.add((int) Math.round(severity));
        }
    }

    /**
     * Hands the ball to the other side and restarts play from the centre of that side's back row:
     * zone 3 for home, zone 23 for away.
     */
    public void swapSides() {

        finished = true;

        homeHasBall = !homeHasBall;
        possessionChanged = true;

        // refreshState runs before ballPossessionTick is reset, so it and the third tallies below still see
        // the zone where play stopped.
        refreshState();
        if(homeHasBall) {
            homePossessions++;

            // A home possession starting from zone 6 upward, final third included, is tallied as
            // middle.
            if (ballPossessionTick < 6) {
                homePossessionsOwnThird++;
            } else {
                homePossessionsMiddle++;
            }

            homePossessionsCentre++;
            ballPossessionTick = 3;
            restartZone = 3;
            possessionStartZone = 3;
        }
        else {
            // The away side has no overall possession counter; only its third and column tallies
            // grow.
            if (ballPossessionTick > 20) {
                awayPossessionsOwnThird++;
            } else {
                awayPossessionsMiddle++;
            }
            awayPossessionsCentre++;
            ballPossessionTick = 23;
            restartZone = 23;
            possessionStartZone = 23;
        }
    }

    public void setHomePossessionsCentre(int homePossessionsCentre) {
        this.homePossessionsCentre = homePossessionsCentre;
    }

    public boolean resolveBallOutcome() {
        int defIndex = pickDefenderKey();
        double homeProb;
        if (homeHasBall) {
            double attackRandomness = homePlayers.get(focusPlayerId).getDefending()*homePlayers.get(focusPlayerId).getPassing2()*(homePlayers.get(focusPlayerId).getShooting()*homePlayers.get(focusPlayerId).getShooting()*0.6+homePlayers.get(focusPlayerId).getPassing()*homePlayers.get(focusPlayerId).getPassing()*0.40);
            double defendAttackRandomness = awayPlayers2.get(defIndex).getTackling()*awayPlayers2.get(defIndex).getTackling()*(awayPlayers2.get(defIndex).getShooting()*awayPlayers2.get(defIndex).getShooting()*0.40+awayPlayers2.get(defIndex).getPassing()*awayPlayers2.get(defIndex).getPassing()*0.60);
            // This is the ball carrier's chance to win the duel with the picked defender,
            // whichever side has the ball: the carrier's score over the sum of both scores.
            homeProb = attackRandomness/(attackRandomness+defendAttackRandomness);
        }
        else {
            double attackRandomness = awayPlayers2.get(focusPlayerId).getDefending()*awayPlayers2.get(focusPlayerId).getPassing2()*(awayPlayers2.get(focusPlayerId).getShooting()*awayPlayers2.get(focusPlayerId).getShooting()*0.6+awayPlayers2.get(focusPlayerId).getPassing()*awayPlayers2.get(focusPlayerId).getPassing()*0.40);
            double defendAttackRandomness = homePlayers.get(defIndex).getTackling()*homePlayers.get(defIndex).getTackling()*(homePlayers.get(defIndex).getShooting()*homePlayers.get(defIndex).getShooting()*0.40+homePlayers.get(defIndex).getPassing()*homePlayers.get(defIndex).getPassing()*0.60);
            homeProb = attackRandomness/(attackRandomness+defendAttackRandomness);
        }
        double passCompletion;
        // Winning raises the carrier's potential by position index, most for 1, then 2, then the
        // rest, with a smaller gain inside the attacking third. The beaten defender loses more
        // there.
        if (Math.random() < homeProb) {
            if(homeHasBall) {
                if (homePlayers.get(focusPlayerId).getPositionIndex()==1) {
                    if (ballPossessionTick < 21) {
                        homePlayers.get(focusPlayerId).addPotential(0.60);
                    } else {
                        homePlayers.get(focusPlayerId).addPotential(0.55);
                    }
                } else if (homePlayers.get(focusPlayerId).getPositionIndex()==2) {
                    if (ballPossessionTick < 21) {
                        homePlayers.get(focusPlayerId).addPotential(0.45);
                    } else {
                        homePlayers.get(focusPlayerId).addPotential(0.35);
                    }
                } else {
                    if (ballPossessionTick < 21) {
                        homePlayers.get(focusPlayerId).addPotential(0.35);
                    } else {
                        homePlayers.get(focusPlayerId).addPotential(0.3);
                    }
                }
                if (ballPossessionTick < 21) {
                    awayPlayers2.get(defIndex).addPotential(-0.25);
                }
                else{
                    awayPlayers2.get(defIndex).addPotential(-0.40);
                }
            }
            else {
                if (awayPlayers2.get(focusPlayerId).getPositionIndex()==1) {
                    if (ballPossessionTick > 5) {
                        awayPlayers2.get(focusPlayerId).addPotential(0.60);
                    } else {
                        awayPlayers2.get(focusPlayerId).addPotential(0.55);
                    }
                } else if (awayPlayers2.get(focusPlayerId).getPositionIndex()==2) {
                    if (ballPossessionTick > 5) {
                        awayPlayers2.get(focusPlayerId).addPotential(0.45);
                    } else {
                        awayPlayers2.get(focusPlayerId).addPotential(0.35);
                    }
                } else {
                    if (ballPossessionTick > 5) {
                        awayPlayers2.get(focusPlayerId).addPotential(0.35);
                    } else {
                        awayPlayers2.get(focusPlayerId).addPotential(0.3);
                    }
                }
                if (ballPossessionTick > 5) {
                    homePlayers.get(defIndex).addPotential(-0.25);
                }
                else{
                    homePlayers.get(defIndex).addPotential(-0.40);
                }
            }
            passCompletion = 0.22;
        }
        else {
            // A lost duel rewards only the defender.
            if(homeHasBall) {
                awayPlayers2.get(defIndex).addPotential(0.40);
            }
            else{
                homePlayers.get(defIndex).addPotential(0.40);
            }
            passCompletion = -0.15;
        }
        // Absolute goal margin, 0 when the score is level.
        int difference;
        if(homeGoals>awayGoals) {
            difference=homeGoals-awayGoals;
        }
        else if(homeGoals<awayGoals) {
            difference=awayGoals-homeGoals;
        }
        else {
            difference=0;
        }
        double closeSpaces=1.0;
        // The crowd boost applies only when the home side attacks; an attendance of 40,000 gives
        // 1.16.
        if(homeHasBall) {
            if (attendance<=35000) {
                closeSpaces=1.14;
            }
            else if (attendance<=50000) {
                closeSpaces=1.16;
            }
            else if (attendance<=67000) {
                closeSpaces=1.18;
            }
            else {
                closeSpaces=1.20;
            }
        }
        double eventProb = Math.random();
        double realProb;
        if(homeHasBall) {
            double homeStrengthId=homeAttackByZone.get(ballPossessionTick)*1.1;
            int stdcode2 = invertSlotIndex();
            // The defending side's zones 1 to 5 always count at 0.45. Outside the final third,
            // three neighbouring zones of the same row are added at 0.28.
            double rookiesRandomnessHome = 0.45 * (awayDefenceByZone.get(1) + awayDefenceByZone.get(2) + awayDefenceByZone.get(3) + awayDefenceByZone.get(4) + awayDefenceByZone.get(5));

            if (ballPossessionTick < 21) {
                if (ballPossessionTick % 5 == 1) {
                    rookiesRandomnessHome += 0.28 * (awayDefenceByZone.get(stdcode2) + awayDefenceByZone.get(stdcode2 - 1) + awayDefenceByZone.get(stdcode2 - 2));
                } else if (ballPossessionTick % 5 == 0) {
                    rookiesRandomnessHome += 0.28 * (awayDefenceByZone.get(stdcode2) + awayDefenceByZone.get(stdcode2 + 1) + awayDefenceByZone.get(stdcode2 + 2));
                } else {
                    rookiesRandomnessHome += 0.28 * (awayDefenceByZone.get(stdcode2) + awayDefenceByZone.get(stdcode2 + 1) + awayDefenceByZone.get(stdcode2 - 1));
                }
            }
            if(homeWingPlay) {
                // Wing play adds 7% only on these four outer zones.
                if(ballPossessionTick==21||ballPossessionTick==25||ballPossessionTick==16||ballPossessionTick==20) {
                    homeStrengthId=homeStrengthId*1.07;
                }
            }
            double newUpgradeLevel1=homeMentality;
            double newUpgradeLevel2=awayMentality;
            // keep the combined mentality between 50 and 120
            while(newUpgradeLevel1+newUpgradeLevel2>120) {
                if (newUpgradeLevel1>=20) {
                    newUpgradeLevel1=newUpgradeLevel1-10;
                }
                if (newUpgradeLevel2>=20) {
                    newUpgradeLevel2=newUpgradeLevel2-10;
                }
            }
            while(newUpgradeLevel1+newUpgradeLevel2<50) {
                if (newUpgradeLevel1<=80) {
                    newUpgradeLevel1=newUpgradeLevel1+10;
                }
                if (newUpgradeLevel2<=80) {
                    newUpgradeLevel2=newUpgradeLevel2+10;
                }
            }
            // The defending side's adjusted mentality picks the value. Anything that is not a
            // multiple of 10 from 20 to 90 falls through to 40.0. With 48.0 the defence is scaled
            // by 130 - 62.4 = 67.6 and by (120 - 48) / 200 + 0.75 = 1.11.
            double myPower;
            if(newUpgradeLevel2==20) {
                myPower=42.5;
            }
            else if(newUpgradeLevel2==30) {
                myPower=44.0;
            }
            else if(newUpgradeLevel2==40) {
                myPower=46.0;
            }
            else if(newUpgradeLevel2==50) {
                myPower=48.0;
            }
            else if(newUpgradeLevel2==60) {
                myPower=51.5;
            }
            else if(newUpgradeLevel2==70) {
                myPower=53.0;
            }
            else if(newUpgradeLevel2==80) {
                myPower=57.0;
            }
            else if(newUpgradeLevel2==90) {
                myPower=60.0;
            }
            else {
                myPower=40.0;
            }
            // Forwards weigh most in attack: each counts 40/286, about 0.14, of the zone strength,
            // against 1/16 for a midfielder and 1/24 for a defender. The crowd factor only affects
            // the home side.
            double attackPower=(backSlotLimit*40.0*homeStrengthId/960.0+awayPlayers*40.0*homeStrengthId/640.0+attackSlotLimit*40.0*homeStrengthId/286.0)*closeSpaces*homeTacticFactor;
            // share of the defending side still on the pitch
            double onPitchShare=(11-excludedIdsAlt.size())/11.0;
            // In defence the weights reverse: the divisors 400, 700 and 1150 make a defender count
            // almost three times as much as a forward.
            double defencePower=(130.0-1.3*myPower)*(altBackSlotLimit*onPitchShare*rookiesRandomnessHome/400.0+altMidSlotLimit*onPitchShare*rookiesRandomnessHome/700.0+altAttackSlotLimit*onPitchShare*rookiesRandomnessHome/1150.0)*awayTacticFactor*((120.0-myPower)/200.0+0.75);
            // The fitness term is (100.5 - fitness) / 1500 + 0.96, so fitness 100 gives about
            // 0.9603 and fitness 70 about 0.9803. The last factor compares the attacker's three
            // attack channels with the defender's three defence channels.
            realProb=attackPower/defencePower*((100.5-homeFitness)/1500.0+0.96)*((homeAttackRight+homeAttackCentre+homeAttackLeft)/(awayDefenceRight+awayDefenceCentre+awayDefenceLeft));
            if(!homeBoostDisabled) {
                realProb=realProb*1.03;
            }
        }
        else {
            int stdcode3 = invertSlotIndex();

            double homeStrengthId2=awayAttackByZone.get(stdcode3)*1.1;
            double rookiesRandomnessAway=0.45*(homeDefenceByZone.get(1)+homeDefenceByZone.get(2)+homeDefenceByZone.get(3)+homeDefenceByZone.get(4)+homeDefenceByZone.get(5));
            // Zones 6, 11, 16 and 21 and zones 10, 15, 20 and 25 are the outer columns of their
            // row, so the three-zone window is shifted inward rather than centred.
            if(ballPossessionTick>=6) {
                if(ballPossessionTick%5==1) {
                    rookiesRandomnessAway+=0.28*(homeDefenceByZone.get(ballPossessionTick)+homeDefenceByZone.get(ballPossessionTick+1)+homeDefenceByZone.get(ballPossessionTick+2));
                }
                else if (ballPossessionTick%5==0) {
                    rookiesRandomnessAway+=0.28*(homeDefenceByZone.get(ballPossessionTick)+homeDefenceByZone.get(ballPossessionTick-1)+homeDefenceByZone.get(ballPossessionTick-2));
                }
                else {
                    rookiesRandomnessAway+=0.28*(homeDefenceByZone.get(ballPossessionTick)+homeDefenceByZone.get(ballPossessionTick+1)+homeDefenceByZone.get(ballPossessionTick-1));
                }
            }
            if(awayWingPlay) {
                if(ballPossessionTick==1||ballPossessionTick==5||ballPossessionTick==6||ballPossessionTick==10) {
                    homeStrengthId2=homeStrengthId2*1.07;
                }
            }
            double newUpgradeLevel3=homeMentality;
            double newUpgradeLevel4=awayMentality;
            // keep the combined mentality between 50 and 120
            while(newUpgradeLevel3+newUpgradeLevel4>120) {
                if (newUpgradeLevel3>=20) {
                    newUpgradeLevel3=newUpgradeLevel3-10;
                }
                if (newUpgradeLevel4>=20) {
                    newUpgradeLevel4=newUpgradeLevel4-10;
                }
            }
            while(newUpgradeLevel3+newUpgradeLevel4<50) {
                if (newUpgradeLevel3<=80) {
                    newUpgradeLevel3=newUpgradeLevel3+10;
                }
                if (newUpgradeLevel4<=80) {
                    newUpgradeLevel4=newUpgradeLevel4+10;
                }
            }
            // Here the home side defends, so its adjusted mentality chooses the value, with the
            // same 40.0 fallback.
            double myPower2;
            if(newUpgradeLevel3==20) {
                myPower2=42.5;
            }
            else if(newUpgradeLevel3==30) {
                myPower2=44.0;
            }
            else if(newUpgradeLevel3==40) {
                myPower2=46.0;
            }
            else if(newUpgradeLevel3==50) {
                myPower2=48.0;
            }
            else if(newUpgradeLevel3==60) {
                myPower2=51.5;
            }
            else if(newUpgradeLevel3==70) {
                myPower2=53.0;
            }
            else if(newUpgradeLevel3==80) {
                myPower2=57.0;
            }
            else if(newUpgradeLevel3==90) {
                myPower2=60.0;
            }
            else {
                myPower2=40.0;
            }
            double attackPower=(altBackSlotLimit*40.0*homeStrengthId2/960.0+altMidSlotLimit*40.0*homeStrengthId2/640.0+altAttackSlotLimit*40.0*homeStrengthId2/286.0)*awayTacticFactor;
            // share of the defending side still on the pitch
            double onPitchShare=(11-excludedIds.size())/11.0;
            double defencePower=(130.0-1.3*myPower2)*(backSlotLimit*onPitchShare*rookiesRandomnessAway/400.0+awayPlayers*onPitchShare*rookiesRandomnessAway/700.0+attackSlotLimit*onPitchShare*rookiesRandomnessAway/1150.0)*homeTacticFactor*((120.0-myPower2)/200.0+0.75);
            realProb=attackPower/defencePower*((100.5-awayFitness)/1500.0+0.96)*((awayAttackRight+awayAttackCentre+awayAttackLeft)/(homeDefenceRight+homeDefenceCentre+homeDefenceLeft));
            if(!awayBoostDisabled) {
                realProb=realProb*1.02;
            }
        }
        // The duel result shifts the chance by +0.22 or -0.15 before the damping below.
        realProb=realProb+passCompletion;
        // These goal-count cuts stack: with 9 goals in the match, realProb is multiplied by 0.8 ×
        // 0.7 × 0.5 = 0.28.
        if(homeGoals+awayGoals>6) {
            realProb=realProb*0.80;
        }
        if(homeGoals+awayGoals>7) {
            realProb=realProb*0.70;
        }
        if(homeGoals+awayGoals>8) {
            realProb=realProb*0.50;
        }
        // The margin cuts stack too: a five-goal gap divides realProb by 1.5 × 2 × 2.5 = 7.5.
        if(difference>2) {
            realProb=realProb/1.5;
        }
        if(difference>3) {
            realProb=realProb/2.0;
        }
        if(difference>4) {
            realProb=realProb/2.50;
        }
        // realProb is not clamped, so a value above 1 always succeeds and a value at or below 0
        // never does.
        return eventProb < realProb;
    }

    public int getHomeMentality() {
        return homeMentality;
    }

    public int getHomePossessions() {
        return homePossessions;
    }

    public boolean isAwayInjury() {
        return awayInjury;
    }

    /**
     * Per-step flags are cleared before the move, so only what this step sets stays set. Every
     * call counts one possession for the side holding the ball, by third and by column.
     */
    public void advancePlay() {
        double distance = rollMoveDistance();
        stoppagePending = false;
        possessionChanged = false;
        setPieceReady = false;
        restartPending = false;
        moveBall(distance);
        if (homeHasBall) {
            homePossessions++;
            int zone = this.ballPossessionTick;
            if (zone <= 5) {
                homePossessionsOwnThird++;
            } else if (zone <= 20) {
                homePossessionsMiddle++;
            } else {
                homePossessionsFinalThird++;
            }
            // zones on the outer columns count as wing play
            if (zone != 1 && zone != 6 && zone != 11 && zone != 16 && zone != 21 && zone != 5 && zone != 10 && zone != 15 && zone != 20
                    && zone != 25) {
                homePossessionsCentre++;
            } else {
                homePossessionsWing++;
            }
        } else {
            int zone = this.ballPossessionTick;
            // Thirds are mirrored for the away side: zones 1 to 5 are its final third.
            if (zone <= 5) {
                awayPossessionsFinalThird++;
            } else if (zone <= 20) {
                awayPossessionsMiddle++;
            } else {
                awayPossessionsOwnThird++;
            }
            if (zone != 1 && zone != 6 && zone != 11 && zone != 16 && zone != 21 && zone != 5 && zone != 10 && zone != 15 && zone != 20
                    && zone != 25) {
                awayPossessionsCentre++;
            } else {
                awayPossessionsWing++;
            }
        }
    }

    public void setHomePossessionsMiddle(int homePossessionsMiddle) {
        this.homePossessionsMiddle = homePossessionsMiddle;
    }

    /**
     * A save hands the ball to the saving side and credits the shot on target to the shooter. Play
     * restarts at the saving side's zone 3 or 23, and that side's player under key 0 gains 0.12
     * potential.
     */
    public void keeperSave() {
        shotOnTarget = true;
        shotTaken = true;
        homeHasBall = !homeHasBall;
        possessionChanged = true;
        if (homeHasBall) {
            homePlayers.get(0).addPotential(0.12);
            awayShotsOnTarget++;
            ballPossessionTick = 3;
            possessionStartZone = 3;
            homePossessions++;
            homePossessionsOwnThird++;
            homePossessionsCentre++;
        } else {
            awayPlayers2.get(0).addPotential(0.12);
            homeShotsOnTarget++;
            ballPossessionTick = 23;
            possessionStartZone = 23;
            awayPossessionsOwnThird++;
            awayPossessionsCentre++;
        }
        // Unlike in swapSides, refreshState runs here after the restart zone is set.
        refreshState();
    }

    public int getAwayCornerTakerId() {
        return awayCornerTakerId;
    }

    public int getHomePossessionsFinalThird() {
        return homePossessionsFinalThird;
    }

    public boolean isHomeInjury() {
        return homeInjury;
    }

    public void setPauseRequested(boolean pauseRequested) {
        this.pauseRequested = pauseRequested;
    }

    public void setAwayOffsides(int awayOffsides) {
        this.awayOffsides = awayOffsides;
    }

    /**
     * The set piece is counted as a shot on target before its outcome is known. Possession flips
     * afterwards only if possessionLost() returns true.
     */
    public void takeSetPiece() {
        shotOnTarget = true;
        shotTaken = true;
        if (homeHasBall) {
            // If no player matches the taker id, the active player stays as it was; with duplicate
            // ids the last match wins.
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                if (entry.getValue().getId() == homeSetPieceTakerId) {
                    focusPlayerId = entry.getKey();
                    activePlayerId = entry.getValue().getId();
                    activePlayerName = entry.getValue().getName();
                }
            }
            awayPlayers2.get(0).addPotential(0.1);
            homeSetPieces++;
            homeShotsOnTarget++;
            // The home side attacks toward zone 23 and the away side toward zone 3, each the
            // centre of the opponent's back row.
            ballPossessionTick = 23;
            possessionStartZone = 23;
            homePossessions++;
            homePossessionsFinalThird++;
            homePossessionsWing++;
        } else {
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                if (entry.getValue().getId() == awaySetPieceTakerId) {
                    focusPlayerId = entry.getKey();
                    activePlayerId = entry.getValue().getId();
                    activePlayerName = entry.getValue().getName();
                }
            }
            homePlayers.get(0).addPotential(0.1);
            awaySetPieces++;
            awayShotsOnTarget++;
            ballPossessionTick = 3;
            possessionStartZone = 3;
            awayPossessionsFinalThird++;
            awayPossessionsWing++;
        }
        if (possessionLost()) {
            homeHasBall = !homeHasBall;
            possessionChanged = true;
        }
        refreshState();
    }

    public int getHomeCornerTakerId() {
        return homeCornerTakerId;
    }

    public int getHomePossessionsCentre() {
        return homePossessionsCentre;
    }

    public boolean isExtraTime() {
        return extraTime;
    }

    public void setAwayTempo(int awayTempo) {
        this.awayTempo = awayTempo;
    }

    public void setAwayFouls(int awayFouls) {
        this.awayFouls = awayFouls;
    }

    public int getAwaySetPieceTakerId() {
        return awaySetPieceTakerId;
    }

    public int getHomePossessionsOwnThird() {
        return homePossessionsOwnThird;
    }

    public boolean isSetPieceReady() {
        return setPieceReady;
    }

    public void setHomeTempo(int homeTempo) {
        this.homeTempo = homeTempo;
    }

    public void setHomeCorners(int homeCorners) {
        this.homeCorners = homeCorners;
    }

    public int getHomeSetPieceTakerId() {
        return homeSetPieceTakerId;
    }

    public int getHomePossessionsMiddle() {
        return homePossessionsMiddle;
    }

    public void setAwayWingPlay(boolean awayWingPlay) {
        this.awayWingPlay = awayWingPlay;
    }

    public void setAwayCorners(int awayCorners) {
        this.awayCorners = awayCorners;
    }

    public int getAwayCaptainId() {
        return awayCaptainId;
    }

    public int getHomePossessionsWing() {
        return homePossessionsWing;
    }

    public boolean isPossessionChanged() {
        return possessionChanged;
    }

    public void setHomeWingPlay(boolean homeWingPlay) {
        this.homeWingPlay = homeWingPlay;
    }

    public void setHomeOffsides(int homeOffsides) {
        this.homeOffsides = homeOffsides;
    }

    public int getHomeCaptainId() {
        return homeCaptainId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setHomeSubstitutions(int homeSubstitutions) {
        this.homeSubstitutions = homeSubstitutions;
    }

    public void setHomeFouls(int homeFouls) {
        this.homeFouls = homeFouls;
    }

    public int getAwayFreeKickTakerId() {
        return awayFreeKickTakerId;
    }

    public boolean isMatchStopped() {
        return matchStopped;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Rolls the result (1, 2 or 3) and lane (1, 2 or 3) of the current attack for the side
     * homeHasBall names, then corrects both against ballPossessionTick. Home and away thresholds
     * mirror each other around 13: 21 and 5, 16 and 10, 11 and 15, 3 and 23.
     */
    public void rollMatchOutcome() {
        double resultRoll = Math.random();
        double laneRoll = Math.random();
        double homeRating = homeAttackRating;
        double awayRating = awayAttackRating;
        // keep the combined ratings between 50 and 120
        while (homeRating + awayRating > 120.0) {
            if (homeRating >= 20.0) {
                homeRating -= 10.0;
            }
            if (awayRating >= 20.0) {
                awayRating -= 10.0;
            }
        }
        while (homeRating + awayRating < 50.0) {
            if (homeRating <= 80.0) {
                homeRating += 10.0;
            }
            if (awayRating <= 80.0) {
                awayRating += 10.0;
            }
        }
        double successChance;
        double inverseRating;
        if (homeHasBall) {
            successChance = 0.0026 * homeRating + 0.2;
            inverseRating = 100.0 - homeRating;
        } else {
            successChance = 0.0026 * awayRating + 0.2;
            inverseRating = 100.0 - awayRating;
        }
        double counterChance = inverseRating * 0.001 + 0.125;
        // With rating 60, success is 0.0026*60+0.2 = 0.356 and counter is 40*0.001+0.125 = 0.165.
        // That gives result 1 about 35.6%, result 3 about 16.5%, and result 2 the remaining 47.9%.
        if (resultRoll < successChance) {
            attackResult = 1;
        } else if (resultRoll < successChance + counterChance) {
            attackResult = 3;
        } else {
            attackResult = 2;
        }
        // results that make no sense at the current ball position fall back to 2
        if (homeHasBall) {
            // For home, result 1 needs ballPossessionTick below 21 and result 3 needs at least 11.
            int result = attackResult;
            if (result == 1 && ballPossessionTick >= 21) {
                attackResult = 2;
            } else if (result == 3 && ballPossessionTick <= 5) {
                attackResult = 2;
            } else if (result == 3 && ballPossessionTick < 11) {
                attackResult = 2;
            }
        } else {
            // For away, result 1 needs ballPossessionTick above 5 and result 3 needs at most 15.
            int result = attackResult;
            if (result == 1 && ballPossessionTick <= 5) {
                attackResult = 2;
            } else if (result == 3 && ballPossessionTick >= 21) {
                attackResult = 2;
            } else if (result == 3 && ballPossessionTick > 15) {
                attackResult = 2;
            }
        }
        // With rating 60 this is 40*0.004+0.4 = 0.56, so lane 1 is 56%, lane 2 35% and lane 3 9%.
        // At rating 100 lane 1 drops to 40% and lane 3 rises to 25%.
        double laneChance = (homeHasBall ? 100.0 - homeRating : 100.0 - awayRating) * 0.004 + 0.4;
        if (laneRoll < laneChance) {
            attackLane = 1;
        } else if (laneRoll < laneChance + 0.35) {
            attackLane = 2;
        } else {
            attackLane = 3;
        }
        // Only the first matching branch applies. The break skips the ballPossessionTick check at the
        // end of the else branch, so at position 3 (home) or 23 (away) a lane 3, result 2 attack
        // becomes lane 2 and keeps result 2 instead of being forced to 1.
        lane: {
            if (homeHasBall) {
                int laneValue = attackLane;
                if (laneValue >= 2 && ballPossessionTick >= 21) {
                    attackLane = 1;
                } else if (laneValue >= 2 && attackResult == 3 && ballPossessionTick <= 10) {
                    attackLane = 1;
                    attackResult = 2;
                } else if (laneValue == 3 && attackResult == 3 && ballPossessionTick <= 15) {
                    attackLane = 2;
                } else if (laneValue >= 2 && attackResult == 1 && ballPossessionTick >= 16) {
                    attackLane = 1;
                } else if (laneValue == 3 && attackResult == 3) {
                    attackLane = 2;
                } else if (laneValue == 3 && attackResult == 1 && ballPossessionTick >= 11) {
                    attackLane = 2;
                } else {
                    if (laneValue == 3 && attackResult == 2) {
                        int position = ballPossessionTick;
                        if (position == 13 || position == 8 || position == 18 || position == 3) {
                            attackLane = 2;
                            break lane;
                        }
                    }
                    // Any attack reaching this point at position 3 becomes result 1, whatever was
                    // rolled.
                    if (ballPossessionTick == 3) {
                        attackResult = 1;
                    }
                }
            } else {
                int laneValue = attackLane;
                if (laneValue >= 2 && ballPossessionTick <= 5) {
                    attackLane = 1;
                } else if (laneValue >= 2 && attackResult == 3 && ballPossessionTick >= 16) {
                    attackLane = 1;
                    attackResult = 2;
                } else if (laneValue == 3 && attackResult == 3 && ballPossessionTick >= 11) {
                    attackLane = 2;
                } else if (laneValue >= 2 && attackResult == 1 && ballPossessionTick <= 10) {
                    attackLane = 1;
                } else if (laneValue == 3 && attackResult == 3) {
                    attackLane = 2;
                } else if (laneValue == 3 && attackResult == 1 && ballPossessionTick <= 15) {
                    attackLane = 2;
                } else {
                    if (laneValue == 3 && attackResult == 2) {
                        int position = ballPossessionTick;
                        if (position == 13 || position == 8 || position == 23 || position == 18) {
                            attackLane = 2;
                            break lane;
                        }
                    }
                    if (ballPossessionTick == 23) {
                        attackResult = 1;
                    }
                }
            }
        }
        // Runs for both sides after the block above: in the band 11 to 15, a result 3 is always on
        // lane 1.
        int position = ballPossessionTick;
        if (position >= 11 && position <= 15 && attackResult == 3 && attackLane > 1) {
            attackLane = 1;
        }
    }

    public int getSubsRemaining() {
        return subsRemaining;
    }

    public ArrayList<String> getEventLog() {
        return eventLog;
    }

    public double getMatchIntensity() {
        return avgRating;
    }

    public void setHomeMorale(int homeMorale) {
        this.homeMorale = homeMorale;
    }

    /**
     * Drains energy once per call. Players whose getForm value is in the side's excluded list are
     * skipped, and so is key 0, which gets a fixed 0.04 at the end instead.
     */
    public void decayRatings() {
        boolean playAtr;
        for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
            playAtr = true;
            for (int j = 0; j < excludedIds.size(); j++) {
                if (excludedIds.get(j) == entry.getValue().getForm()) {
                    playAtr = false;
                }
            }
            if (playAtr && entry.getKey() > 0) {
                double stat = homePlayers.get(entry.getKey()).getPassing();
                // With passing 80, home drain is 20.5/1500/1.45 ≈ 0.0094, plus 0.033, about 0.0424
                // per call. The away formula below, with 1.5 and 0.03, gives about 0.0391 for the
                // same passing.
                stat = ((100.5 - stat) / 1500) / 1.45;
                homePlayers.get(entry.getKey()).addEnergy(-stat - 0.033);
                if (homeHasBall) {
                    // Extra drain applies only to the side in possession: intensity 1 costs 0.005,
                    // intensity 2 costs 0.01, and other values cost nothing.
                    if (homeIntensity == 1) {
                        homePlayers.get(entry.getKey()).addEnergy(-0.005);
                    } else if (homeIntensity == 2) {
                        homePlayers.get(entry.getKey()).addEnergy(-0.01);
                    }
                }
            }
        }


        for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
            playAtr = true;
            for (int j = 0; j < excludedIdsAlt.size(); j++) {
                if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                    playAtr = false;
                }
            }
            if (playAtr && entry.getKey() > 0) {
                double stat = awayPlayers2.get(entry.getKey()).getPassing();
                stat = ((100.5 - stat) / 1500) / 1.5;
                awayPlayers2.get(entry.getKey()).addEnergy(-stat - 0.03);
                if (!homeHasBall) {
                    if (awayIntensity == 1) {
                        awayPlayers2.get(entry.getKey()).addEnergy(-0.005);
                    } else if (awayIntensity == 2) {
                        awayPlayers2.get(entry.getKey()).addEnergy(-0.01);
                    }
                }
            }
        }


        // Key 0 must exist in both maps; otherwise get returns null and this throws.
        homePlayers.get(0).addEnergy(-0.04);
        awayPlayers2.get(0).addEnergy(-0.04);
    }

    public int getHomeSubCount() {
        return homeSubCount;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public int getHomeFouls() {
        return homeFouls;
    }

    public void setHomeStrength(int homeTeamStrength) {
        this.homeTeamStrength = homeTeamStrength;
    }

    /**
     * Applies a change for the side in possession. If both flags are set, freeKickTaken runs last,
     * so its playerOut wins. With either flag set, playerIn becomes 0 and the position bonuses and
     * playerIn bookkeeping below are skipped.
     */
    public void registerGoal(int playerOut, int playerIn, int minute) {
        lastAssistName = "";
        // a forced change takes the affected player off with nobody coming on
        if (penaltyTaken) {

            if (homeHasBall) {
                playerOut = 0;
                // If several players match, the last one iterated wins, and HashMap order is
                // unspecified. If none match, playerOut stays 0.
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() == bestOverallId) {
                        playerOut = entry.getKey();
                    }
                }

            } else {
                playerOut = 0;
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() == awayBestOverallId) {
                        playerOut = entry.getKey();
                    }
                }

            }
            playerIn = 0;
        }
        if (freeKickTaken) {

            if (homeHasBall) {
                playerOut = 0;
                for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                    if (entry.getValue().getForm() == bestAttackerId) {
                        playerOut = entry.getKey();
                    }
                }


            } else {
                playerOut = 0;
                for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                    if (entry.getValue().getForm() == awayBestAttackerId) {
                        playerOut = entry.getKey();
                    }
                }
            }

            playerIn = 0;
        }


        // Both keys must be present in the possessing side's map; otherwise a new pair is chosen
        // below.
        boolean outFound = false;
        boolean inFound = false;
        if (homeHasBall) {
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                if (entry.getKey() == playerOut) {
                    outFound = true;
                }

                if (entry.getKey() == playerIn) {
                    inFound = true;
                }
            }
        } else {
            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                if (entry.getKey() == playerOut) {
                    outFound = true;
                }

                if (entry.getKey() == playerIn) {
                    inFound = true;
                }
            }
        }


        // unknown slots: pick a valid pair instead
        if (!outFound || !inFound) {
            playerOut = choosePlayerSlot();
            // Keeps calling until something other than -1 comes back, with no limit on attempts.
            while (playerOut == -1) {
                playerOut = choosePlayerSlot();
            }

            playerIn = pickCandidate(playerOut);
        }


        // Every non-excluded player on the side in possession gains 0.35 potential, and every
        // non-excluded opponent loses 0.15.
        if (homeHasBall) {

            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                boolean playAtr = true;
                for (int j = 0; j < excludedIds.size(); j++) {
                    if (excludedIds.get(j) == entry.getValue().getForm()) {
                        playAtr = false;
                    }
                }
                if (playAtr) {
                    entry.getValue().addPotential(0.350);
                }
            }

            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                boolean playAtr = true;
                for (int j = 0; j < excludedIdsAlt.size(); j++) {
                    if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                        playAtr = false;
                    }
                }
                if (playAtr) {
                    entry.getValue().addPotential(-0.15);
                }
            }


            homeGoals++;
            homeChanges++;
            // A home change is recorded in homeScorerIds and awayReserveIds, paired with the away
            // key-0 player's form. The away branch uses awayScorerIds and awayOutIds, paired with the
            // home key-0 form.
            homeScorerIds.add(homePlayers.get(playerOut).getForm());
            awayReserveIds.add(awayPlayers2.get(0).getForm());
            homePlayers.get(playerOut).applyFatigue();
            lastEventPlayerName = homePlayers.get(playerOut).getName();
            // Stored one minute later than passed, so minute 45 is recorded as 46.
            homeGoalMinutes.add(minute + 1);
            // Positions 22 to 24 count as deep for home; the away branch uses 2 to 4.
            if (ballPossessionTick != 23 && ballPossessionTick != 24 && ballPossessionTick != 22) {
                homeChangesOpen++;
            } else {
                homeChangesDeep++;
            }

            // Voluntary changes only. Position index 1 gives the outgoing player +1.6 and the
            // opposing key 0 -0.6; index 2 gives +1.2 and -0.3; any other index gives +0.8 and
            // -0.2.
            if (!penaltyTaken && !freeKickTaken) {
                if (homePlayers.get(playerOut).getPositionIndex() == 1) {
                    homePlayers.get(playerOut).addPotential(1.6);
                    awayPlayers2.get(0).addPotential(-0.6);
                } else if (homePlayers.get(playerOut).getPositionIndex() == 2) {
                    homePlayers.get(playerOut).addPotential(1.2);
                    awayPlayers2.get(0).addPotential(-0.3);
                } else {
                    homePlayers.get(playerOut).addPotential(0.8);
                    awayPlayers2.get(0).addPotential(-0.2);
                }


                if (homePlayers.get(playerIn).getPositionIndex() == 1) {
                    homePlayers.get(playerIn).addPotential(0.85);
                } else {
                    homePlayers.get(playerIn).addPotential(0.65);
                }
                // playerIn 0 still gets the potential bonus above, but it is never added to the
                // replaced list or given recovery.
                if (playerIn > 0) {
                    homeAssistIds.add(homePlayers.get(playerIn).getForm());
                    lastAssistName = homePlayers.get(playerIn).getName();
                    homePlayers.get(playerIn).applyRecovery();
                }
            }

        } else {

            for (Map.Entry<Integer, Player> entry : awayPlayers2.entrySet()) {
                boolean playAtr = true;
                for (int j = 0; j < excludedIdsAlt.size(); j++) {
                    if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                        playAtr = false;
                    }
                }
                if (playAtr) {
                    entry.getValue().addPotential(0.350);
                }
            }

            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                boolean playAtr = true;
                for (int j = 0; j < excludedIds.size(); j++) {
                    if (excludedIds.get(j) == entry.getValue().getForm()) {
                        playAtr = false;
                    }
                }
                if (playAtr) {
                    entry.getValue().addPotential(-0.15);
                }
            }

            // Unlike the home branch, these bonuses run before the counters and applyFatigue.
            if (!penaltyTaken && !freeKickTaken) {
                if (awayPlayers2.get(playerOut).getPositionIndex() == 1) {
                    awayPlayers2.get(playerOut).addPotential(1.6);
                    homePlayers.get(0).addPotential(-0.6);
                } else if (awayPlayers2.get(playerOut).getPositionIndex() == 2) {
                    awayPlayers2.get(playerOut).addPotential(1.2);
                    homePlayers.get(0).addPotential(-0.3);
                } else {
                    awayPlayers2.get(playerOut).addPotential(0.8);
                    homePlayers.get(0).addPotential(-0.2);
                }

                if (awayPlayers2.get(playerIn).getPositionIndex() == 1) {
                    awayPlayers2.get(playerIn).addPotential(0.85);
                } else {
                    awayPlayers2.get(playerIn).addPotential(0.65);
                }
                if (playerIn > 0) {

                    awayAssistIds.add(awayPlayers2.get(playerIn).getForm());
                    lastAssistName = awayPlayers2.get(playerIn).getName();

                    awayPlayers2.get(playerIn).applyRecovery();
                }
            }

            awayGoals++;
            awayChanges++;
            awayScorerIds.add(awayPlayers2.get(playerOut).getForm());
            awayOutIds.add(homePlayers.get(0).getForm());
            awayPlayers2.get(playerOut).applyFatigue();
            lastEventPlayerName = awayPlayers2.get(playerOut).getName();
            awayGoalMinutes.add(minute + 1);
            if (ballPossessionTick != 3 && ballPossessionTick != 4 && ballPossessionTick != 2) {
                awayChangesOpen++;
            } else {
                awayChangesDeep++;
            }

        }

        // Set on every path, including forced changes.
        goalJustScored = true;
        substitutionShown = true;
    }

    public int getAwayOffsidesValue() {
        return awayOffsides;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public int getAwayFouls() {
        return awayFouls;
    }

    public void setAwayMorale(int awayMorale) {
        this.awayMorale = awayMorale;
    }

    public int getHomeOffsidesValue() {
        return homeOffsides;
    }

    public int getHomeShots() {
        return homeShots;
    }

    public int getAwayShots() {
        return awayShots;
    }

    public void setAwayStrength(int awayTeamStrength) {
        this.awayTeamStrength = awayTeamStrength;
    }

    // Picks a lineup slot of the side in possession for the next action, weighted by
    // the current zone and the ball position; returns -1 if none can be used.
    public int chooseActionSlot() {
        // The zone selects the slot range: 1 gives slots 1-5, 2 gives 6-20, and 3 gives 21 and up.
        // Any other zone yields -1 in the weighted branch.
        int zone = getCurrentZone();
        int chosenSlot;
        // Three picks in four are zone-weighted. The rest fall to the zone-free draw further down.
        if (Math.random() < 0.75) {
            if (homeHasBall) {
                if (zone == 3) {
                    chosenSlot = -1;
                    // Each candidate draws Math.random() times a weight, and the highest draw
                    // wins, so a weight above 1 raises a slot's chance. With 1.15, a draw above
                    // 1.0 (about 13% of the time, 0.15/1.15) beats every unweighted rival
                    // outright. The comparison is strict, so ties keep the slot met first in
                    // HashMap order, and a draw of exactly 0.0 never wins.
                    double bestScore = 0.0;
                    for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                        int available = 1;
                        // The scan does not stop at the first match. A player id listed more than
                        // once still just marks the entry unavailable.
                        for (int index = 0; index < excludedIds.size(); index++) {
                            if (excludedIds.get(index).intValue() == entry.getValue().getId()) {
                                available = 0;
                            }
                        }
                        if (available != 0 && entry.getKey().intValue() >= 21) {
                            int slot = entry.getKey().intValue();
                            double score;
                            // This labelled block sends both scoring paths to one assignment:
                            // "break pick" records the slot, and "continue" drops it.
                            pick: {
                                // Slot 23 is favoured only while the ball is on 22, 23 or 24. The
                                // away side checks 2, 3 and 4 instead.
                                if (slot == 23) {
                                    int position = this.ballPossessionTick;
                                    if (position == 22 || position == 23 || position == 24) {
                                        score = Math.random() * 1.15;
                                        if (score > bestScore) {
                                            break pick;
                                        }
                                        continue;
                                    }
                                }
                                score = Math.random();
                                if (!(score > bestScore)) {
                                    continue;
                                }
                            }
                            chosenSlot = slot;
                            bestScore = score;
                        }
                    }
                } else if (zone == 2) {
                    chosenSlot = -1;
                    double bestScore = 0.0;
                    for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                        int available = 1;
                        for (int index = 0; index < excludedIds.size(); index++) {
                            if (excludedIds.get(index).intValue() == entry.getValue().getId()) {
                                available = 0;
                            }
                        }
                        if (available != 0 && entry.getKey().intValue() >= 6 && entry.getKey().intValue() <= 20) {
                            int slot = entry.getKey().intValue();
                            double score;
                            // For the home side, slots 17, 18 and 19 get weight 1.35 when the ball
                            // is on the same number. In that case a draw above 1.0 wins outright
                            // about 26% of the time (0.35/1.35).
                            if (slot == 17 && this.ballPossessionTick == 17) {
                                score = Math.random() * 1.35;
                                if (!(score > bestScore)) {
                                    continue;
                                }
                            } else if (slot == 18 && this.ballPossessionTick == 18) {
                                score = Math.random() * 1.35;
                                if (!(score > bestScore)) {
                                    continue;
                                }
                            } else {
                                if (slot != 19 || this.ballPossessionTick != 19) {
                                    double weightedScore;
                                    // Otherwise the weight follows the slot band: 16-20 get 1.25,
                                    // 11-15 get 1.05, and 6-10 get 0.95. For example, a draw of
                                    // 0.6 scores 0.75 in slot 16 but only 0.57 in slot 8.
                                    if (slot >= 16) {
                                        weightedScore = Math.random() * 1.25;
                                        if (!(weightedScore > bestScore)) {
                                            continue;
                                        }
                                    } else if (slot >= 11) {
                                        weightedScore = Math.random() * 1.05;
                                        if (!(weightedScore > bestScore)) {
                                            continue;
                                        }
                                    } else {
                                        weightedScore = Math.random() * 0.95;
                                        if (!(weightedScore > bestScore)) {
                                            continue;
                                        }
                                    }
                                    chosenSlot = slot;
                                    bestScore = weightedScore;
                                    continue;
                                }
                                score = Math.random() * 1.35;
                                if (!(score > bestScore)) {
                                    continue;
                                }
                            }
                            chosenSlot = slot;
                            bestScore = score;
                        }
                    }
                } else if (zone != 1) {
                    chosenSlot = -1;
                } else {
                    chosenSlot = -1;
                    double bestScore = 0.0;
                    for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                        int available = 1;
                        for (int index = 0; index < excludedIds.size(); index++) {
                            if (excludedIds.get(index).intValue() == entry.getValue().getId()) {
                                available = 0;
                            }
                        }
                        // In zone 1 the home side uses plain unweighted draws for slots 1-5.
                        if (available != 0 && entry.getKey().intValue() >= 1 && entry.getKey().intValue() <= 5) {
                            int slot = entry.getKey().intValue();
                            double random = Math.random();
                            if (random > bestScore) {
                                chosenSlot = slot;
                                bestScore = random;
                            }
                        }
                    }
                }
            } else if (zone == 3) {
                chosenSlot = -1;
                double bestScore = 0.0;
                for (Map.Entry<Integer, Player> entry : this.awayPlayers2.entrySet()) {
                    int available = 1;
                    for (int index = 0; index < excludedIdsAlt.size(); index++) {
                        if (excludedIdsAlt.get(index).intValue() == entry.getValue().getId()) {
                            available = 0;
                        }
                    }
                    if (available != 0 && entry.getKey().intValue() >= 21) {
                        int slot = entry.getKey().intValue();
                        double score;
                        pick: {
                            if (slot == 23) {
                                int position = this.ballPossessionTick;
                                if (position == 2 || position == 3 || position == 4) {
                                    score = Math.random() * 1.15;
                                    if (score > bestScore) {
                                        break pick;
                                    }
                                    continue;
                                }
                            }
                            score = Math.random();
                            if (!(score > bestScore)) {
                                continue;
                            }
                        }
                        chosenSlot = slot;
                        bestScore = score;
                    }
                }
            } else if (zone == 2) {
                chosenSlot = -1;
                double bestScore = 0.0;
                for (Map.Entry<Integer, Player> entry : this.awayPlayers2.entrySet()) {
                    int available = 1;
                    for (int index = 0; index < excludedIdsAlt.size(); index++) {
                        if (excludedIdsAlt.get(index).intValue() == entry.getValue().getId()) {
                            available = 0;
                        }
                    }
                    if (available != 0 && entry.getKey().intValue() >= 6 && entry.getKey().intValue() <= 20) {
                        int slot = entry.getKey().intValue();
                        double score;
                        // The away side uses ball positions 9, 8 and 7 for slots 17, 18 and 19,
                        // with weight 1.5. There a draw above 1.0 wins outright one time in three.
                        if (slot == 17 && this.ballPossessionTick == 9) {
                            score = Math.random() * 1.5;
                            if (!(score > bestScore)) {
                                continue;
                            }
                        } else if (slot == 18 && this.ballPossessionTick == 8) {
                            score = Math.random() * 1.5;
                            if (!(score > bestScore)) {
                                continue;
                            }
                        } else {
                            if (slot != 19 || this.ballPossessionTick != 7) {
                                if (slot >= 16) {
                                    double weightedScore = Math.random() * 1.25;
                                    if (weightedScore > bestScore) {
                                        chosenSlot = slot;
                                        bestScore = weightedScore;
                                    }
                                    continue;
                                }
                                if (slot >= 11) {
                                    double weightedScore = Math.random() * 1.05;
                                    if (weightedScore > bestScore) {
                                        chosenSlot = slot;
                                        bestScore = weightedScore;
                                    }
                                    continue;
                                }
                                double weightedScore = Math.random() * 0.95;
                                if (weightedScore > bestScore) {
                                    chosenSlot = slot;
                                    bestScore = weightedScore;
                                }
                                continue;
                            }
                            score = Math.random() * 1.5;
                            if (!(score > bestScore)) {
                                continue;
                            }
                        }
                        chosenSlot = slot;
                        bestScore = score;
                    }
                }
            } else if (zone != 1) {
                chosenSlot = -1;
            } else {
                chosenSlot = -1;
                double bestScore = 0.0;
                for (Map.Entry<Integer, Player> entry : this.awayPlayers2.entrySet()) {
                    int available = 1;
                    for (int index = 0; index < excludedIdsAlt.size(); index++) {
                        if (excludedIdsAlt.get(index).intValue() == entry.getValue().getId()) {
                            available = 0;
                        }
                    }
                    if (available != 0 && entry.getKey().intValue() >= 1 && entry.getKey().intValue() <= 5) {
                        int slot = entry.getKey().intValue();
                        double score;
                        // In zone 1 the away side damps slot 1 (ball on 1 or 6) and slot 5 (ball
                        // on 5 or 10) to weight 0.65. A damped slot then loses to any unweighted
                        // rival that draws above 0.65. The home zone-1 loop has no such damping.
                        pick: {
                            if (slot == 1) {
                                int position = this.ballPossessionTick;
                                if (position == 1 || position == 6) {
                                    score = Math.random() * 0.65;
                                    if (score > bestScore) {
                                        break pick;
                                    }
                                    continue;
                                }
                            }
                            if (slot == 5) {
                                int position = this.ballPossessionTick;
                                if (position == 5 || position == 10) {
                                    score = Math.random() * 0.65;
                                    if (score > bestScore) {
                                        break pick;
                                    }
                                    continue;
                                }
                            }
                            // Undamped away defenders are recorded here directly and skip the
                            // shared assignment after the block.
                            double random = Math.random();
                            if (random > bestScore) {
                                chosenSlot = slot;
                                bestScore = random;
                            }
                            continue;
                        }
                        chosenSlot = slot;
                        bestScore = score;
                    }
                }
            }
        } else if (homeHasBall) {
            chosenSlot = -1;
            double bestScore = 0.0;
            for (Map.Entry<Integer, Player> entry : homePlayers.entrySet()) {
                int available = 1;
                for (int index = 0; index < excludedIds.size(); index++) {
                    if (excludedIds.get(index).intValue() == entry.getValue().getId()) {
                        available = 0;
                    }
                }
                if (available != 0 && entry.getKey().intValue() >= 1) {
                    int slot = entry.getKey().intValue();
                    double random = Math.random();
                    if (random > bestScore) {
                        chosenSlot = slot;
                        bestScore = random;
                    }
                }
            }
        } else {
            chosenSlot = -1;
            double bestScore = 0.0;
            for (Map.Entry<Integer, Player> entry : this.awayPlayers2.entrySet()) {
                int available = 1;
                for (int index = 0; index < excludedIdsAlt.size(); index++) {
                    if (excludedIdsAlt.get(index).intValue() == entry.getValue().getId()) {
                        available = 0;
                    }
                }
                if (available != 0 && entry.getKey().intValue() >= 1) {
                    int slot = entry.getKey().intValue();
                    double random = Math.random();
                    if (random > bestScore) {
                        chosenSlot = slot;
                        bestScore = random;
                    }
                }
            }
        }
        // This is reached when the zone is outside 1-3, or when every slot in the zone's range is
        // excluded or absent. It only prints a console line; the method still returns -1 below.
        if (chosenSlot < 0) {
            System.out.println("ERROR +" + zone + ": " + homeHasBall);
        }
        // canUseSlot can still reject a slot picked above. playerSelected is set only on success
        // and is not cleared when -1 is returned.
        if (canUseSlot(chosenSlot) && chosenSlot > 0) {
            playerSelected = true;
            return chosenSlot;
        }
        return -1;
    }

    /**
     * userSide 1 hands the home side to the user and 2 the away side. Any other value leaves both
     * sides AI-controlled. Team data, lineups, tactics and the match setting are all read through
     * context.
     */
    public MatchPlayer(int userSide, int homeTeamId, int awayTeamId, int seasonYear, int roundNumber, int competitionId, Context context) {
        // Counter for the score-map loop below, which covers slots 1 to 25.
        int slot = 1;
        firstHalf = true;
        homeGoals = 0;
        awayGoals = 0;
        goalEvent = false;
        cardEvent = false;
        injuryEvent = false;
        substitutionEvent = false;
        homeSentOffIds = new ArrayList<>();
        excludedIds = new ArrayList<>();
        awaySentOffIds = new ArrayList<>();
        excludedIdsAlt = new ArrayList<>();
        // These zero defaults are replaced by the constructor arguments further down.
        this.homeTeamId = 0;
        this.awayTeamId = 0;
        homeTeamName = "";
        awayTeamName = "";
        homeTeamShortName = "";
        awayTeamShortName = "";
        homeShots = 0;
        awayShots = 0;
        homeShotsOnTarget = 0;
        awayShotsOnTarget = 0;
        matchSetting = 0;
        this.competitionId = 0;
        this.roundNumber = 0;
        this.seasonYear = 0;
        homeEventText = "";
        awayEventText = "";
        kickOffDone = false;
        playerSelected = false;
        halfTimeReached = false;
        fullTimeReached = false;
        extraTime = false;
        penaltyShootout = false;
        homeCornerPending = false;
        awayCornerPending = false;
        homeFreeKickPending = false;
        awayFreeKickPending = false;
        homePenaltyPending = false;
        awayPenaltyPending = false;
        homeInjuryPending = false;
        awayInjuryPending = false;
        homeControlledByAi = true;
        awayControlledByAi = true;
        simulationFinished = false;
        // The ball starts on position 13, the same value given to previousBallPosition and
        // startBallPosition.
        ballPossessionTick = 13;
        minute = 0;
        homeGoalMinutes = new ArrayList<>();
        awayGoalMinutes = new ArrayList<>();
        homeYellowCardIds = new ArrayList<>();
        awayYellowCardIds = new ArrayList<>();
        homeRedCardIds = new ArrayList<>();
        awayRedCardIds = new ArrayList<>();
        homeInjuredIds = new ArrayList<>();
        awayInjuredIds = new ArrayList<>();
        homeSubsUsed = 0;
        homeSubsPending = 0;
        homeTacticChanges = 0;
        // One Boolean.FALSE instance is shared by all 50 flags. Boolean is immutable, so
        // reassigning one flag never affects another.
        Boolean falseValue = Boolean.FALSE;
        formationSlot0 = falseValue;
        formationSlot1 = falseValue;
        formationSlot2 = falseValue;
        formationSlot3 = falseValue;
        formationSlot4 = falseValue;
        formationSlot5 = falseValue;
        formationSlot6 = falseValue;
        formationSlot7 = falseValue;
        formationSlot8 = falseValue;
        formationSlot9 = falseValue;
        formationSlot10 = falseValue;
        formationSlot11 = falseValue;
        formationSlot12 = falseValue;
        formationSlot13 = falseValue;
        formationSlot14 = falseValue;
        formationSlot15 = falseValue;
        formationSlot16 = falseValue;
        formationSlot17 = falseValue;
        formationSlot18 = falseValue;
        formationSlot19 = falseValue;
        formationSlot20 = falseValue;
        formationSlot21 = falseValue;
        formationSlot22 = falseValue;
        formationSlot23 = falseValue;
        formationSlot24 = falseValue;
        homeTacticIndex = 0;
        homePressing = 50;
        homeTempo = 50;
        homePassingStyle = 1;
        homeWidth = 50;
        homeMarking = 1;
        homeFormationId = 4;
        homeOffsideTrap = false;
        homeCounterAttack = false;
        homePlayers = new HashMap<>();
        homeSquad = new ArrayList<>();
        // Each side starts with 3 substitutions left and no substitutions counted.
        homeSubsLeft = 3;
        homeSubstitutionCount = 0;
        homeSubstitutionStops = 0;
        homeSubbedOutIds = new ArrayList<>();
        homeSubbedInIds = new ArrayList<>();
        homeSubstitutionMinutes = new ArrayList<>();
        homeScorerIds = new ArrayList<>();
        homeAssistIds = new ArrayList<>();
        homeInjuryMinutes = new ArrayList<>();
        awaySubsUsed = 0;
        awaySubsPending = 0;
        awayTacticChanges = 0;
        awaySlot0 = falseValue;
        awaySlot1 = falseValue;
        awaySlot2 = falseValue;
        awaySlot3 = falseValue;
        awaySlot4 = falseValue;
        awaySlot5 = falseValue;
        awaySlot6 = falseValue;
        awaySlot7 = falseValue;
        awaySlot8 = falseValue;
        awaySlot9 = falseValue;
        awaySlot10 = falseValue;
        awaySlot11 = falseValue;
        awaySlot12 = falseValue;
        awaySlot13 = falseValue;
        awaySlot14 = falseValue;
        awaySlot15 = falseValue;
        awaySlot16 = falseValue;
        awaySlot17 = falseValue;
        awaySlot18 = falseValue;
        awaySlot19 = falseValue;
        awaySlot20 = falseValue;
        awaySlot21 = falseValue;
        awaySlot22 = falseValue;
        awaySlot23 = falseValue;
        awaySlot24 = falseValue;
        awayTacticIndex = 0;
        awayPressing = 50;
        awayTempo = 50;
        awayPassingStyle = 1;
        awayWidth = 50;
        awayDefensiveLine = 50;
        awayMarking = 1;
        awayOffsideTrap = false;
        awayCounterAttack = false;
        awayPlayers2 = new HashMap<>();
        awaySquad = new ArrayList<>();
        awaySubsLeft = 3;
        awaySubstitutionCount = 0;
        awaySubstitutionStops = 0;
        awaySubbedOutIds = new ArrayList<>();
        awaySubbedInIds = new ArrayList<>();
        awaySubstitutionMinutes = new ArrayList<>();
        awayScorerIds = new ArrayList<>();
        awayAssistIds = new ArrayList<>();
        awayInjuryMinutes = new ArrayList<>();
        homePossession = 0;
        awayPossession = 0;
        homeCorners = 0;
        awayCorners = 0;
        homeFouls = 0;
        awayFouls = 0;
        homeOffsides = 0;
        awayOffsides = 0;
        homeYellowCards = 0;
        awayYellowCards = 0;
        homeRedCards = 0;
        awayRedCards = 0;
        homeRatingAverage = 0.0;
        awayRatingAverage = 0.0;
        homeBaseRates = new HashMap<>();
        awayBaseRates = new HashMap<>();
        awayBestA = new HashMap<>();
        awayBestB = new HashMap<>();
        slotGroupA = new HashMap<>();
        slotGroupB = new HashMap<>();
        slotGroupC = new HashMap<>();
        slotGroupD = new HashMap<>();
        // The duel methods read the first two maps of each side by these names: the first
        // (passing) as its attack and the second (tackling) as its defence.
        homeAttackRates = homeAttackByZone = homeBaseRates;
        homeDefenceRates = homeDefenceByZone = awayBaseRates;
        awayAttackRates = awayAttackByZone = slotGroupA;
        awayDefenceRates = awayDefenceByZone = slotGroupB;
        // Home starts in possession, so the first chooseActionSlot call picks from the home
        // lineup.
        homeHasBall = true;
        commentary = "";
        lastEventType = 0;
        goalJustScored = false;
        eventPaused = false;
        previousBallPosition = 13;
        startBallPosition = 13;
        possessionTicks = 0;
        homeAttackStrength = 0.0;
        awayAttackStrength = 0.0;
        homeMidfieldStrength = 0.0;
        awayMidfieldStrength = 0.0;
        homeDefenceStrength = 0.0;
        awayDefenceStrength = 0.0;
        homeGoalkeeperStrength = 0.0;
        awayGoalkeeperStrength = 0.0;
        homeFitness = 0.0;
        awayFitness = 0.0;
        homeMorale = 0.0;
        awayMorale = 0.0;
        homeAttacks = 0;
        awayAttacks = 0;
        homeDangerousAttacks = 0;
        awayDangerousAttacks = 0;
        homeChances = 0;
        awayChances = 0;
        homeSaves = 0;
        awaySaves = 0;
        homeTackles = 0;
        awayTackles = 0;
        homePasses = 0;
        awayPasses = 0;
        homeCompletedPasses = 0;
        awayCompletedPasses = 0;
        homeCrosses = 0;
        awayCrosses = 0;
        homeDribbles = 0;
        awayDribbles = 0;
        homeInterceptions = 0;
        awayInterceptions = 0;
        homeClearances = 0;
        awayClearances = 0;
        homeHeaders = 0;
        awayHeaders = 0;
        homeLongShots = 0;
        awayLongShots = 0;
        homeFreeKicks = 0;
        awayFreeKicks = 0;
        homePenalties = 0;
        awayPenalties = 0;
        addedTime = 0;
        homeEventLog = new ArrayList<>();
        homeOutgoingNames = new ArrayList<>();
        commentaryLines = new ArrayList<>();
        homeScorerNames = new ArrayList<>();
        awayScorerNames = new ArrayList<>();
        matchEvents = new ArrayList<>();
        // The argument values overwrite the zeros set above and are in place before loadTeams and
        // loadLineups run.
        this.competitionId = competitionId;
        this.seasonYear = seasonYear;
        this.roundNumber = roundNumber;
        // Only the side the user controls stops being AI-driven.
        if (userSide == 1) {
            homeControlledByAi = false;
        } else if (userSide == 2) {
            awayControlledByAi = false;
        }
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        // Keys 1 to 25 inclusive go into all eight maps, so a lookup for any lineup slot in that
        // range finds a value.
        for (; slot <= 25; slot++) {
            homeBaseRates.put(slot, 30000.0);
            awayBestA.put(slot, 30000.0);
            awayBaseRates.put(slot, 30000.0);
            awayBestB.put(slot, 30000.0);
            slotGroupA.put(slot, 30000.0);
            slotGroupC.put(slot, 30000.0);
            slotGroupB.put(slot, 30000.0);
            slotGroupD.put(slot, 30000.0);
        }
        loadTeams(context);
        loadLineups();
        // This comparator is raw, hence the casts. It orders players by ascending position group,
        // using the int difference.
        Comparator comparator = (first, second) -> {
            Player player1 = (Player) first;
            Player player2 = (Player) second;
            return player1.getPositionIndex() - player2.getPositionIndex();
        };
        // This comparator looks at position index only when both players share a group. Players in
        // different groups compare as equal.
        Comparator comparator1 = (first, second) -> {
            Player player1 = (Player) first;
            Player player2 = (Player) second;
            if (player1.getPositionIndex() == player2.getPositionIndex()) {
                return player1.getRole() - player2.getRole();
            }
            return 0;
        };
        // Each squad is sorted by group first and then by the in-group comparator.
        // Collections.sort is stable, so elements that compare equal keep the order left by the
        // previous pass.
        Collections.sort(awaySquad, comparator);
        Collections.sort(awaySquad, comparator1);
        Collections.sort(homeSquad, comparator);
        Collections.sort(homeSquad, comparator1);
        // Tactics load only after lineups are loaded and both squads are sorted.
        loadTactics(context);
        matchSetting = readMatchSetting(context);
        resetMatchStats();
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(0);
        instance.setMinimumFractionDigits(0);
        // Team strengths are computed last, once lineups, tactics, the match setting and the reset
        // statistics are in place.
        updateTeamStrengths();
    }

    protected ArrayList<String> matchEvents;
    protected ArrayList<String> homeEventLog;
    protected ArrayList<String> homeScorerNames;
    protected ArrayList<String> awayScorerNames;
    protected int addedTime;

    /**
     * Leaves every field at its declared value; MatchState() sets the starting ones.
     */
    protected MatchPlayer() {
    }

    /**
     * Reads both clubs from TeamDatabase: their names and squads, which side is the managed club
     * (its lineup, formation and settings come from the stores Squad writes), then the lineups.
     */
    protected void loadTeams(Context context) {
        GameState gameState = new GameState(context);
        int managedClub = gameState.getCurrentUserId();
        gameState.close();
        if (homeTeamId == managedClub) {
            homeControlledByAi = false;
        }
        if (awayTeamId == managedClub) {
            awayControlledByAi = false;
        }
        TeamDatabase db = new TeamDatabase(context);
        homeSquad = db.getPlayersByTeam(homeTeamId);
        awaySquad = db.getPlayersByTeam(awayTeamId);
        homeStyle = db.getTeamRecord(homeTeamId).getPassingStyle();
        awayStyle = db.getTeamRecord(awayTeamId).getPassingStyle();
        attendance = (int) (db.getCap(homeTeamId) * (0.7 + 0.3 * Math.random()));
        db.close();
        activePlayers = new ArrayList<>();
        altBench = new ArrayList<>();
        excludedIds = new ArrayList<>();
        excludedIdsAlt = new ArrayList<>();
        loadTeamData(context);
    }

    /**
     * Notes the ids of each side's starters as the lineups were loaded.
     */
    protected void loadLineups() {
        homeLineupIds = new ArrayList<>();
        awayLineupIds = new ArrayList<>();
        for (Player player : homePlayers.values()) {
            homeLineupIds.add(player.getId());
        }
        for (Player player : awayPlayers2.values()) {
            awayLineupIds.add(player.getId());
        }
    }

    /**
     * Sets both sides' tactics and key players, then how readily each side shoots: the computer's
     * from its mentality, the manager's from his slider.
     * The manager's come from FinanceStore: passing style 1, tempo 2, mentality 3, width 4, offside trap 5, counter attack 6, pressing 7, defensive line 8, captain 10, playmaker 11, defender 12, attacker 13, set-piece taker 14, best player 15.
     */
    protected void loadTactics(Context context) {
        initializeSquad(context);
        homeShooting = homeControlledByAi ? 30 + 20 * homeMentality : homeMentality * 10;
        awayShooting = awayControlledByAi ? 30 + 20 * awayMentality : awayMentality * 10;
    }

    /**
     * The match speed the options store holds.
     */
    protected int readMatchSetting(Context context) {
        OptionsDbHelper options = new OptionsDbHelper(context);
        int speed = options.getSpeed();
        options.close();
        return speed;
    }

    /**
     * Starts the lists the match fills: bookings, send-offs, injuries, substitutions and goals.
     */
    protected void resetMatchStats() {
        homeBookedIds = new ArrayList<>();
        awayBookedIds = new ArrayList<>();
        homeSentOffIds = new ArrayList<>();
        awaySentOffIds = new ArrayList<>();
        benchIds = new ArrayList<>();
        awayBenchIds = new ArrayList<>();
        homeInjuredNames = new ArrayList<>();
        awayInjuredNames = new ArrayList<>();
        homeInjurySeverities = new ArrayList<>();
        awayInjurySeverities = new ArrayList<>();
        awayReserveIds = new ArrayList<>();
        awayOutIds = new ArrayList<>();
        benchIdsA = new ArrayList<>();
        benchIdsB = new ArrayList<>();
        ageGroupIds = new ArrayList<>();
        benchIdsC = new ArrayList<>();
        altOutgoingIds = new ArrayList<>();
        altChangedSlots = new ArrayList<>();
        homeIncomingNames = new ArrayList<>();
        homeOutgoingNames = new ArrayList<>();
        altIncomingNames = new ArrayList<>();
        altOutgoingNames = new ArrayList<>();
        homeFormBonus = 1.0;
        awayFormBonus = 1.0;
    }

    /**
     * Works out both sides' strength from the players on the pitch.
     */
    protected abstract void updateTeamStrengths();

    /**
     * Brings a substitute on for the player in slotIdx.
     */
    protected abstract void substituteInSlot(boolean isHome, int slotIdx, int substituteWeight, int playerIdx, Context context);

    /**
     * A generated player who pads a squad too short to fill the bench.
     */
    protected abstract Player createReservePlayer(int index, int teamId);

    /**
     * The third of the pitch the ball is in, seen from the side in possession: 1 its own, 2 the
     * middle, 3 the one it attacks.
     */
    protected int getCurrentZone() {
        int row = (ballPossessionTick - 1) / 5;
        if (!homeHasBall) {
            row = 4 - row;
        }
        if (row == 0) {
            return 1;
        }
        return row == 4 ? 3 : 2;
    }

    /**
     * True when the side in possession has a player in this slot who is still on the pitch.
     */
    protected boolean canUseSlot(int slot) {
        HashMap<Integer, Player> lineup = homeHasBall ? homePlayers : awayPlayers2;
        ArrayList<Integer> off = homeHasBall ? excludedIds : excludedIdsAlt;
        return lineup.containsKey(slot) && !off.contains(lineup.get(slot).getId());
    }

    /**
     * Notes where the new possession starts and clears the last shot's flags.
     */
    protected void refreshState() {
        possessionStartZone = ballPossessionTick;
        shotTaken = false;
        shotOnTarget = false;
    }

    /**
     * The slot of the defender who challenges the ball carrier.
     */
    protected int pickDefenderKey() {
        int slot = pickWeightedIndex();
        while (slot < 1) {
            slot = pickWeightedIndex();
        }
        return slot;
    }

    /**
     * Carries the ball the given number of rows towards the goal the side in possession attacks,
     * staying on the pitch.
     */
    protected void moveBall(double distance) {
        int rows = (int) Math.round(distance) * (homeHasBall ? 5 : -5);
        ballPossessionTick = Math.max(1, Math.min(25, ballPossessionTick + rows));
    }

    /**
     * How many rows a run carries the ball: one, or two a quarter of the time.
     */
    protected double rollMoveDistance() {
        return Math.random() < 0.25 ? 2 : 1;
    }

    /**
     * After a set piece, the defending side wins the ball back unless the shot went in.
     */
    protected boolean possessionLost() {
        return !shotOnTarget;
    }

    /**
     * How hard an injury hits: 2 to 15 points of fitness.
     */
    protected double randomInjuryLength() {
        return 2 + Math.random() * 13;
    }

    /**
     * The slot of the scorer when none was given: a player of the side in possession.
     */
    protected int choosePlayerSlot() {
        return chooseActionSlot();
    }

    /**
     * The crowd: the home stadium's capacity, 70 to 100 per cent full, drawn when the clubs are loaded.
     */
    public int getAttendance() {
        return attendance;
    }

    /**
     * Steps played since kick-off (each advancePlay counts one).
     */
    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Names of the players each side lost to injury, in order.
     */
    public ArrayList<String> getHomeTiredPlayers() {
        return homeInjuredNames;
    }

    public ArrayList<String> getAwayTiredPlayers() {
        return awayInjuredNames;
    }

    /**
     * The name of the player who scored last.
     */
    public String getScorerName() {
        return lastEventPlayerName;
    }

    /**
     * How hard each injury was (fitness lost, rounded), in the order of getHomeTiredPlayers.
     */
    public ArrayList<Integer> getHomeTiredDetails() {
        return homeInjurySeverities;
    }

    public ArrayList<Integer> getAwayTiredDetails() {
        return awayInjurySeverities;
    }

    /**
     * Kick-off done: the match is under way.
     */
    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Gives the ball to a side: 1 home, any other value away.
     */
    public void setBallOwner(int side) {
        homeHasBall = side == 1;
    }

    /**
     * Clears (or sets) the foul flag of the last step once the screen has shown it.
     */
    public void setFoulPending(boolean pending) {
        foulCommitted = pending;
    }

    /**
     * Clears (or sets) the substitution flag of the last step once the screen has shown it.
     */
    public void setSubPending(boolean pending) {
        substitutionEvent = pending;
    }

    /**
     * Scorers in extra time; a league match has none, so these stay empty there.
     */
    protected final ArrayList<Integer> homeExtraScorerIds = new ArrayList<>();
    protected final ArrayList<Integer> awayExtraScorerIds = new ArrayList<>();

    public ArrayList<Integer> getHomeExtraScorers() {
        return homeExtraScorerIds;
    }

    public ArrayList<Integer> getAwayExtraScorers() {
        return awayExtraScorerIds;
    }
}
