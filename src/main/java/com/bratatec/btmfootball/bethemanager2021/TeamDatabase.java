/*
 * Keeps the SQLite file of the game in play and gives the screens typed reads and writes over it.
 * Each method fetches the helper's database itself, so a caller creates the helper, calls what it
 * needs and closes it; the batch writers wrap their rows in one transaction so a set is kept or
 * dropped whole. Club rows live in teams, read into PlayerRecord by readTeam and written by
 * teamValues, which must name the same columns. Stadiums join to clubs through id_stadium, while
 * players, their seasons and transfers point at clubs by id_team. The column strings are both the
 * CREATE TABLE bodies and the lists several queries join into their SQL.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * The working database of the game being played: game info (row 0), the clubs of the teams table,
 * their stadiums, players, players' seasons, deals and managers, and the competitions with their
 * current rounds.
 */
public class TeamDatabase extends SQLiteOpenHelper {

    /** The season's and the last match's incomes and costs of a club, and what each deal paid. */
    static final String[] FINANCE_COLUMNS = {"season_ticket_income", "season_sponsor_income",
            "season_bonus_income", "season_scout_income", "season_income", "season_salaries",
            "match_ticket_income", "match_sponsor_income", "match_bonus_income", "match_extra_income",
            "match_income", "match_scout_income", "match_salaries", "match_other_expenses",
            "first_sponsor_income", "second_sponsor_income", "other_contract_income", "rating_income",
            "season_tv_position_income", "season_extra_income", "season_prize_income",
            "season_sales_income", "season_other_expenses"};
    /** The season's totals of FINANCE_COLUMNS that a club's season summary keeps. */
    static final String[] SEASON_FINANCE_COLUMNS = {"season_income", "season_scout_income",
            "season_tv_position_income", "season_sponsor_income", "season_bonus_income",
            "season_ticket_income", "season_sales_income", "season_extra_income", "season_prize_income",
            "season_salaries", "transfer_spent", "season_costs", "season_other_expenses"};
    /** The finance screens' tasks: each 1 once the manager has looked at it. */
    static final String[] DONE_COLUMNS = {"done_sponsors", "done_prizes", "done_finances", "done_tv",
            "done_transfers"};

    /**
     * The club's training level (1 to 5, 3 the plain one) of each skill the season's player
     * evolution reads: goalkeeping, finishing, passing, dribbling, defending, stamina, strength.
     */
    static final String[] TRAINING_COLUMNS = {"training_goalkeeping", "training_finishing",
            "training_passing", "training_dribbling", "training_defending", "training_stamina",
            "training_strength"};

    /**
     * Body of the teams table. The three arrays are joined in with their defaults: every finance
     * and done column starts at 0 and every training column at 3. A new column here also needs
     * readTeam and teamValues, since both list the columns by name and readTeam fails on a name
     * the table lacks.
     */
    static final String TEAM_COLUMNS = "id_team INTEGER, name TEXT, abbreviation TEXT, division INTEGER, league_position INTEGER,"
            + "id_stadium INTEGER, reputation INTEGER, budget INTEGER, cash INTEGER, salary_budget INTEGER,"
            + "shirt_color TEXT, shorts_color TEXT, socks_color TEXT, away_shirt_color TEXT, away_shorts_color TEXT,"
            + "id_badge INTEGER, id_rival INTEGER, fans INTEGER, city TEXT, manager_name TEXT,"
            + "training_level INTEGER, youth_level INTEGER, medical_level INTEGER, ticket_price INTEGER, season_ticket_price INTEGER,"
            + "id_sponsor INTEGER, sponsor_value INTEGER, tv_rights INTEGER, merchandising INTEGER, attack_tactic INTEGER,"
            + "defense_tactic INTEGER, formation INTEGER, pressing INTEGER, tempo INTEGER, passing_style INTEGER,"
            + "width INTEGER, morale INTEGER, chemistry INTEGER, points INTEGER, goals_for INTEGER,"
            + "wins INTEGER, draws INTEGER, losses INTEGER, goals_against INTEGER, cup_round INTEGER,"
            + "europe_round INTEGER, titles INTEGER, cups INTEGER, europe_titles INTEGER, super_cups INTEGER,"
            + "promotions INTEGER, transfer_budget INTEGER, transfer_spent INTEGER, academy_rating INTEGER, scouting_level INTEGER,"
            + "facilities_level INTEGER, last_position INTEGER, last_division INTEGER, previous_position INTEGER, previous_division INTEGER,"
            + "league_name TEXT, squad_tier INTEGER, pos0_rating INTEGER, pos1_rating INTEGER, pos2_rating INTEGER,"
            + "pos3_rating INTEGER, pos4_rating INTEGER, pos5_rating INTEGER, pos6_rating INTEGER, pos0_contract INTEGER,"
            + "pos1_contract INTEGER, pos2_contract INTEGER, pos3_contract INTEGER, pos4_contract INTEGER, pos5_contract INTEGER,"
            + "pos6_contract INTEGER, status INTEGER, budget_share REAL, wage_share REAL, "
            + "div1_count INTEGER, div2_count INTEGER, div3_count INTEGER, div4_count INTEGER, div5_count INTEGER, season_revenue INTEGER, "
            + "home_matches INTEGER DEFAULT 0, total_attendance INTEGER DEFAULT 0, match_cost INTEGER DEFAULT 0, "
            + "cup_qualified INTEGER DEFAULT 1, "
            + "season_costs INTEGER DEFAULT 0, " + String.join(" INTEGER DEFAULT 0, ", FINANCE_COLUMNS)
            + " INTEGER DEFAULT 0, " + String.join(" INTEGER DEFAULT 0, ", DONE_COLUMNS)
            + " INTEGER DEFAULT 0, " + String.join(" INTEGER DEFAULT 3, ", TRAINING_COLUMNS)
            + " INTEGER DEFAULT 3";
    /**
     * One row per club and season; the primary key refuses a second row for the same pair. The
     * columns are SEASON_FINANCE_COLUMNS, which saveSeasonSummaries copies straight from teams, so
     * each name must also be a column of teams.
     */
    static final String FINANCE_SEASON_COLUMNS = "id_team INTEGER, season INTEGER, "
            + String.join(" INTEGER, ", SEASON_FINANCE_COLUMNS) + " INTEGER, PRIMARY KEY(id_team, season)";
    /**
     * Players keep their current stats and, under base_, the stats at the season's start, which
     * startPlayerSeason copies over. id_player is the key that CONFLICT_REPLACE in insertPlayers
     * matches on.
     */
    static final String PLAYER_COLUMNS = "id_player INTEGER PRIMARY KEY, id_team INTEGER, name TEXT, "
            + "position TEXT, role INTEGER, handling INTEGER, reflexes INTEGER, kicking INTEGER, "
            + "tackling INTEGER, passing INTEGER, finishing INTEGER, technique INTEGER, speed INTEGER, "
            + "heading INTEGER, stamina INTEGER, age INTEGER, nationality TEXT, value INTEGER, "
            + "salary INTEGER, price REAL, rating REAL, injured INTEGER, energy REAL, condition REAL, fitness REAL, "
            + "substituted INTEGER DEFAULT 0, "
            + "base_handling INTEGER, base_reflexes INTEGER, base_kicking INTEGER, base_tackling INTEGER, "
            + "base_passing INTEGER, base_finishing INTEGER, base_technique INTEGER, base_heading INTEGER, "
            + "base_stamina INTEGER";
    /**
     * Game info has no key, so two rows may share an id; updateGameInfo and the renames change
     * every row with the id.
     */
    static final String GAME_INFO_COLUMNS = "id INTEGER, season INTEGER, manager_name TEXT, "
            + "nationality TEXT, club_name TEXT, league_name TEXT";
    /**
     * The stadium row a club points at through its id_stadium; the attendance columns are written
     * back by updateTeams.
     */
    static final String STADIUM_COLUMNS = "id_stadium INTEGER PRIMARY KEY, name TEXT, capacity INTEGER, "
            + "city TEXT, level INTEGER, maintenance INTEGER, avg_attendance INTEGER, "
            + "record_avg_attendance INTEGER, min_attendance INTEGER";
    /**
     * One manager per club: id_team is the key, which is why transferManager parks one manager at
     * -1 while swapping two.
     */
    static final String MANAGER_COLUMNS = "id_team INTEGER PRIMARY KEY, name TEXT, nationality TEXT, "
            + "stars INTEGER, board_confidence INTEGER, wins INTEGER, draws INTEGER, losses INTEGER, "
            + "div1_titles INTEGER, div2_titles INTEGER, div3_titles INTEGER, div4_titles INTEGER, "
            + "div5_titles INTEGER, cups INTEGER, promotions INTEGER, relegations INTEGER, "
            + "teams_managed INTEGER, times_fired INTEGER, players_bought INTEGER, "
            + "players_sold INTEGER, value_bought REAL, value_sold REAL";
    /**
     * No key: getPlayerStats adds a row only where none exists for the player and season, and the
     * updates match rows by player and season.
     */
    static final String PLAYER_STATS_COLUMNS = "id_player INTEGER, season INTEGER, id_team INTEGER, "
            + "apps INTEGER, goals INTEGER, assists INTEGER, rating_total INTEGER, id_stats INTEGER DEFAULT 0, "
            + "shirt_number INTEGER DEFAULT 0, competition INTEGER DEFAULT 1, position INTEGER DEFAULT 0";
    static final String COMPETITION_COLUMNS = "id_competition INTEGER, name TEXT, division INTEGER";
    /**
     * One row per club with the ids of its five deals, in the column order of SPONSOR_KEYS.
     */
    static final String SPONSOR_COLUMNS = "id_team INTEGER PRIMARY KEY, id_tv_contract INTEGER, "
            + "id_stadium_contract INTEGER, id_other_contract INTEGER, id_first_sponsor INTEGER, "
            + "id_second_sponsor INTEGER";
    /**
     * Column order of the five deal maps; saveRatingMaps, getSponsors, saveLeague and the deal
     * index of getPlayerRecords all follow it.
     */
    static final String[] SPONSOR_KEYS = {"id_tv_contract", "id_stadium_contract",
            "id_other_contract", "id_first_sponsor", "id_second_sponsor"};
    /** The completed transfers: the player, the season, the selling and the buying club, the fee. */
    static final String TRANSFER_COLUMNS = "id_player INTEGER, season INTEGER, id_from INTEGER, "
            + "id_to INTEGER, fee INTEGER";
    /** A club's finished season: its division and place, its record, its global rank and its squad's value. */
    static final String CLUB_SEASON_COLUMNS = "id_team INTEGER, season INTEGER, division INTEGER, "
            + "position INTEGER, points INTEGER, wins INTEGER, draws INTEGER, losses INTEGER, "
            + "goals_for INTEGER, goals_against INTEGER, name TEXT, cup_round INTEGER, "
            + "standing INTEGER, titles INTEGER, promotions INTEGER, cash INTEGER, "
            + "season_income INTEGER, season_salaries INTEGER, squad_value INTEGER";
    /**
     * One current round per competition, keyed so insertCompetitions can replace it.
     */
    static final String ROUND_COLUMNS = "id_competition INTEGER PRIMARY KEY, round INTEGER";

    TeamDatabase(Context context) {
        // The framework runs onCreate only when the file does not exist yet, so column strings
        // edited later do not change tables already created.
        super(context, "SQLHandler_teams_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Thirteen tables, all created empty; the insert and save methods fill them.
        db.execSQL("CREATE TABLE teams(" + TEAM_COLUMNS + ")");
        db.execSQL("CREATE TABLE players(" + PLAYER_COLUMNS + ")");
        db.execSQL("CREATE TABLE gameinfo(" + GAME_INFO_COLUMNS + ")");
        db.execSQL("CREATE TABLE stadiums(" + STADIUM_COLUMNS + ")");
        db.execSQL("CREATE TABLE competitions(" + COMPETITION_COLUMNS + ")");
        db.execSQL("CREATE TABLE sponsors(" + SPONSOR_COLUMNS + ")");
        db.execSQL("CREATE TABLE rounds(" + ROUND_COLUMNS + ")");
        db.execSQL("CREATE TABLE managers(" + MANAGER_COLUMNS + ")");
        db.execSQL("CREATE TABLE player_stats(" + PLAYER_STATS_COLUMNS + ")");
        db.execSQL("CREATE TABLE finance_seasons(" + FINANCE_SEASON_COLUMNS + ")");
        db.execSQL("CREATE TABLE transfers(" + TRANSFER_COLUMNS + ")");
        db.execSQL("CREATE TABLE club_seasons(" + CLUB_SEASON_COLUMNS + ")");
        // Kept apart from teams so saveTeamRatings can replace a club's rating through the key.
        db.execSQL("CREATE TABLE team_ratings(id_team INTEGER PRIMARY KEY, rating INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // ---- game info ----

    void clearGameInfo() {
        // Empties the table, leaving it for insertGameInfo.
        this.getWritableDatabase().delete("gameinfo", null, null);
    }

    void insertGameInfo(ArrayList<TableRow> rows) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction for the rows: if an insert throws before setTransactionSuccessful,
        // endTransaction rolls every row back.
        db.beginTransaction();
        for (TableRow row : rows) {
            db.insert("gameinfo", null, gameInfoValues(row));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes every value of the row over the stored row with the same id.
     */
    void updateGameInfo(TableRow row) {
        // Matches by id alone, so every row sharing that id takes these values.
        this.getWritableDatabase().update("gameinfo", gameInfoValues(row), "id = ?",
                new String[]{Integer.toString(row.getId())});
    }

    /**
     * The game info rows, each holding the managed club's name and its league's name.
     */
    ArrayList<TableRow> getLeagues() {
        ArrayList<TableRow> rows = new ArrayList<>();
        // No ORDER BY, so the rows come in whatever order SQLite reads them.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM gameinfo", null);
        while (cursor.moveToNext()) {
            rows.add(readGameInfo(cursor));
        }
        cursor.close();
        return rows;
    }

    /**
     * The six column names here and in readGameInfo are the same, so a row written here reads back
     * as an equal TableRow.
     */
    static ContentValues gameInfoValues(TableRow row) {
        ContentValues values = new ContentValues();
        values.put("id", row.getId());
        values.put("season", row.getSeason());
        values.put("manager_name", row.getManagerName());
        values.put("nationality", row.getNationality());
        values.put("club_name", row.getTeamName());
        values.put("league_name", row.getLeagueName());
        return values;
    }

    static TableRow readGameInfo(Cursor cursor) {
        // Each column is found by name, so the order of the SELECT does not matter.
        return new TableRow(cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("season")),
                cursor.getString(cursor.getColumnIndex("manager_name")),
                cursor.getString(cursor.getColumnIndex("nationality")),
                cursor.getString(cursor.getColumnIndex("club_name")),
                cursor.getString(cursor.getColumnIndex("league_name")));
    }

    /**
     * Id 0 is the game info row; any other id is a club of the teams table. Empty when neither
     * holds the id.
     */
    String getTeamName(int id) {
        // The same id is bound twice, once per half of the union; getName keeps only the first row
        // the union returns, so when both tables hold the id the game info name is the one
        // returned.
        String arg = Integer.toString(id);
        return getName("SELECT club_name FROM gameinfo WHERE id = ? "
                + "UNION ALL SELECT name FROM teams WHERE id_team = ?", arg, arg);
    }

    String getLeagueName(int id) {
        String arg = Integer.toString(id);
        // Same lookup as getTeamName, reading the league name of either table.
        return getName("SELECT league_name FROM gameinfo WHERE id = ? "
                + "UNION ALL SELECT league_name FROM teams WHERE id_team = ?", arg, arg);
    }

    String getCityName(int teamId) {
        // An unknown club or a NULL city gives an empty string through getName.
        return getName("SELECT city FROM teams WHERE id_team = ?", Integer.toString(teamId));
    }

    /**
     * First column of the first row, or an empty string when there is no row or the value is NULL,
     * so callers never get null from it.
     */
    private String getName(String query, String... args) {
        Cursor cursor = this.getReadableDatabase().rawQuery(query, args);
        String name = "";
        if (cursor.moveToFirst() && cursor.getString(0) != null) {
            name = cursor.getString(0);
        }
        cursor.close();
        return name;
    }

    /**
     * Renames game info row id, or the club id of the teams table.
     */
    void setClubName(String name, int id) {
        // Writes both tables: club_name of the game info row with the id and name of the club with
        // the same id; an id found in only one table changes just that one.
        setNameColumns("club_name", "name", name, id);
    }

    void setLeagueName(String name, int id) {
        // league_name has the same name in both tables, so the column is passed twice.
        setNameColumns("league_name", "league_name", name, id);
    }

    /**
     * Two separate updates with the same id argument; neither depends on the other matching a row.
     */
    private void setNameColumns(String infoColumn, String teamColumn, String name, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {Integer.toString(id)};
        ContentValues info = new ContentValues();
        info.put(infoColumn, name);
        db.update("gameinfo", info, "id = ?", args);
        ContentValues team = new ContentValues();
        team.put(teamColumn, name);
        db.update("teams", team, "id_team = ?", args);
    }

    // ---- teams ----

    void clearTeams() {
        // Empties teams; managers, players and the other tables keep their rows.
        this.getWritableDatabase().delete("teams", null, null);
    }

    void insertTeam(int id, String name, String abbreviation, int division,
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
        // Builds a PlayerRecord only to reuse teamValues, so every column teamValues lists is
        // written, including those the parameters do not cover, which take the new record's own
        // values.
        this.getWritableDatabase().insert("teams", null, teamValues(new PlayerRecord(
                id, name, abbreviation, division, leaguePosition, stadiumId, reputation, budget,
                cash, salaryBudget, shirtColor, shortsColor, socksColor, awayShirtColor,
                awayShortsColor, badgeId, rivalId, fansCount, city, managerName, trainingLevel,
                youthLevel, medicalLevel, ticketPrice, seasonTicketPrice, sponsorId, sponsorValue,
                tvRights, merchandising, attackTactic, defenseTactic, formation, pressing, tempo,
                passingStyle, width, morale, chemistry, points, goalsFor, wins, draws, losses,
                goalsAgainst, cupRound, europeRound, titles, cups, europeTitles, superCups,
                promotions, transferBudget, transferSpent, academyRating, scoutingLevel,
                facilitiesLevel, lastPosition, lastDivision, previousPosition, previousDivision)));
    }

    /**
     * Works out what the teams table derives from the other tables: each club's league name from
     * its division's competition, and the level of each of its seven positions as the number of
     * its players there (goalkeepers; defenders, midfielders and attackers by role 0 and 1).
     */
    void refreshTeams() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // A club whose division has no competition gets a NULL league name.
        db.execSQL("UPDATE teams SET league_name = (SELECT name FROM competitions "
                + "WHERE competitions.division = teams.division)");
        // Entry i fills pos{i}_rating: goalkeepers, then defenders, midfielders and attackers,
        // each split by role 0 and 1.
        Object[][] positions = {{"GK", 0}, {"DEF", 0}, {"DEF", 1}, {"MED", 0}, {"MED", 1},
                {"ATK", 0}, {"ATK", 1}};
        // Goalkeepers are counted without a role filter. Example: a club with 2 goalkeepers, 3
        // role-0 and 2 role-1 defenders gets pos0 2, pos1 3 and pos2 2.
        db.execSQL("UPDATE teams SET pos0_rating = (SELECT COUNT(*) FROM players "
                + "WHERE players.id_team = teams.id_team AND position = ?)", new Object[]{"GK"});
        // Starts at 1 because the goalkeeper column is done above; each entry's two values fill
        // the position and role placeholders.
        for (int i = 1; i < positions.length; i++) {
            db.execSQL("UPDATE teams SET pos" + i + "_rating = (SELECT COUNT(*) FROM players "
                    + "WHERE players.id_team = teams.id_team AND position = ? AND role = ?)",
                    positions[i]);
        }
        // The league names and the seven counts are committed together.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Starts a new season's record: points, goals, results, league position, cup rounds and
     * transfer spending back to 0.
     */
    void resetTeamStats() {
        // Every club at once; honours, cash and history columns are left as they are.
        this.getWritableDatabase().execSQL("UPDATE teams SET points = 0, goals_for = 0, wins = 0, "
                + "draws = 0, losses = 0, goals_against = 0, league_position = 0, cup_round = 0, "
                + "europe_round = 0, transfer_spent = 0");
    }

    /**
     * Clears the honours and the positions of the past seasons, the players' and clubs' kept
     * seasons, finances and transfers, and starts every club's manager on a new career: his stars
     * follow the club's reputation (one per 20 points, 1 to 5).
     */
    void resetTeamHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The four history tables lose every row, for every club, before the honours in teams are
        // cleared.
        for (String table : new String[]{"player_stats", "club_seasons", "finance_seasons", "transfers"}) {
            db.delete(table, null, null);
        }
        // Points and results are resetTeamStats' work; this clears honours, past placings, the
        // per-division title counts and the season revenue.
        db.execSQL("UPDATE teams SET titles = 0, cups = 0, "
                + "europe_titles = 0, super_cups = 0, promotions = 0, last_position = 0, "
                + "last_division = 0, previous_position = 0, previous_division = 0, div1_count = 0, "
                + "div2_count = 0, div3_count = 0, div4_count = 0, div5_count = 0, season_revenue = 0");
        db.delete("managers", null, null);
        // One new manager row per club, named after the club's manager_name with an empty
        // nationality. Stars: reputation 65 gives 65 / 20 = 3 by integer division; 10 gives 0,
        // raised to 1; 120 gives 6, held to 5. Board confidence starts at 50 and teams_managed at
        // 1.
        db.execSQL("INSERT INTO managers(id_team, name, nationality, stars, board_confidence, wins, "
                + "draws, losses, div1_titles, div2_titles, div3_titles, div4_titles, div5_titles, "
                + "cups, promotions, relegations, teams_managed, times_fired, players_bought, "
                + "players_sold, value_bought, value_sold) SELECT id_team, manager_name, '', "
                + "MAX(1, MIN(5, reputation / 20)), 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, "
                + "0, 0 FROM teams");
        // The deletes, the honours reset and the new managers are committed together.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * A new manager takes over the club's manager row and starts a one-star career there, so the
     * game keeps one manager per club.
     */
    void hireManager(int teamId, String name, String nationality) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Deleting first keeps the single row per club that the managers key demands.
        db.delete("managers", "id_team = ?", new String[]{Integer.toString(teamId)});
        // Stars 1, board confidence 50 and teams managed 1; every other count and total starts at
        // 0.
        db.insert("managers", null, managerValues(new ClubRecord(teamId, name, nationality, 1, 50,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0)));
        // getWritableDatabase hands back the same open database, so this update runs inside the
        // transaction begun above.
        setTeamValue("manager_name", name, teamId);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The manager of club from moves to club to, and to's manager takes the club left behind.
     */
    void transferManager(int from, int to) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Three steps because id_team is the key. Example with from 3 and to 8: manager A moves 3
        // to -1, manager B moves 8 to 3, then A moves -1 to 8 and counts one more club managed;
        // B's count is left unchanged.
        db.execSQL("UPDATE managers SET id_team = -1 WHERE id_team = ?", new Object[]{from});
        db.execSQL("UPDATE managers SET id_team = ? WHERE id_team = ?", new Object[]{from, to});
        db.execSQL("UPDATE managers SET id_team = ?, teams_managed = teams_managed + 1 "
                + "WHERE id_team = -1", new Object[]{to});
        // Both clubs' manager_name is copied from the swapped rows; a club left with no manager
        // row gets NULL.
        db.execSQL("UPDATE teams SET manager_name = (SELECT name FROM managers "
                + "WHERE managers.id_team = teams.id_team) WHERE id_team IN (?, ?)", new Object[]{from, to});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Every manager, by club id.
     */
    ArrayList<ClubRecord> getClubRecords() {
        ArrayList<ClubRecord> managers = new ArrayList<>();
        // Ordered by club id, so the statistics lists start from the same order before ranking.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM managers ORDER BY id_team", null);
        while (cursor.moveToNext()) {
            managers.add(readManager(cursor));
        }
        cursor.close();
        return managers;
    }

    /**
     * The clubs still in the cup, ordered by id.
     */
    ArrayList<PlayerRecord> getAllTeamRecords() {
        ArrayList<PlayerRecord> records = new ArrayList<>();
        // cup_qualified is bound as the text 1; the column's integer affinity makes SQLite compare
        // it as the number 1.
        Cursor cursor = this.getReadableDatabase().rawQuery(
                "SELECT * FROM teams WHERE cup_qualified = ? ORDER BY id_team", new String[]{"1"});
        while (cursor.moveToNext()) {
            records.add(readTeam(cursor));
        }
        cursor.close();
        return records;
    }

    /**
     * Writes back whether each club is still in the cup.
     */
    void updateCupRecords(ArrayList<PlayerRecord> records) {
        // One transaction for the whole list, so the cup draw's result is stored whole.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (PlayerRecord record : records) {
            ContentValues values = new ContentValues();
            // Only cup_qualified is written; the rest of each record is left as stored.
            values.put("cup_qualified", record.isCupQualified() ? 1 : 0);
            db.update("teams", values, "id_team = ?", new String[]{Integer.toString(record.getId())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * A new season starts: every player's current stats become his stats at the season's start.
     */
    void startPlayerSeason() {
        // Copies the current stats into the base_ columns for every player; playerValues then
        // carries those base stats through every later write.
        this.getWritableDatabase().execSQL("UPDATE players SET base_handling = handling, "
                + "base_reflexes = reflexes, base_kicking = kicking, base_tackling = tackling, "
                + "base_passing = passing, base_finishing = finishing, base_technique = technique, "
                + "base_heading = heading, base_stamina = stamina");
    }

    /**
     * Replaces every manager with these.
     */
    void updateTableRows(ArrayList<ClubRecord> managers) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Deletes before inserting, so a manager missing from the list loses his row.
        db.delete("managers", null, null);
        for (ClubRecord manager : managers) {
            db.insert("managers", null, managerValues(manager));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The names match MANAGER_COLUMNS and readManager; a ClubRecord written here reads back
     * through readManager.
     */
    static ContentValues managerValues(ClubRecord manager) {
        ContentValues values = new ContentValues();
        values.put("id_team", manager.getTeamId());
        values.put("name", manager.getName());
        values.put("nationality", manager.getNationality());
        values.put("stars", manager.getStars());
        values.put("board_confidence", manager.getBoardConfidence());
        values.put("wins", manager.getWins());
        values.put("draws", manager.getDraws());
        values.put("losses", manager.getLosses());
        values.put("div1_titles", manager.getDiv1Titles());
        values.put("div2_titles", manager.getDiv2Titles());
        values.put("div3_titles", manager.getDiv3Titles());
        values.put("div4_titles", manager.getDiv4Titles());
        values.put("div5_titles", manager.getDiv5Titles());
        values.put("cups", manager.getCups());
        values.put("promotions", manager.getPromotions());
        values.put("relegations", manager.getRelegations());
        values.put("teams_managed", manager.getTeamsManaged());
        values.put("times_fired", manager.getTimesFired());
        values.put("players_bought", manager.getPlayersBought());
        values.put("players_sold", manager.getPlayersSold());
        values.put("value_bought", manager.getValueBought());
        values.put("value_sold", manager.getValueSold());
        return values;
    }

    static ClubRecord readManager(Cursor cursor) {
        // The 17 integer columns are read into v in the constructor's order; players_sold and the
        // two money totals are read apart, the totals as doubles because recordTransfer adds fees
        // in millions.
        int[] v = new int[17];
        String[] columns = {"id_team", "stars", "board_confidence", "wins", "draws", "losses",
                "div1_titles", "div2_titles", "div3_titles", "div4_titles", "div5_titles", "cups",
                "promotions", "relegations", "teams_managed", "times_fired", "players_bought"};
        for (int i = 0; i < columns.length; i++) {
            v[i] = cursor.getInt(cursor.getColumnIndex(columns[i]));
        }
        return new ClubRecord(v[0], cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("nationality")), v[1], v[2], v[3], v[4], v[5],
                v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16],
                cursor.getInt(cursor.getColumnIndex("players_sold")),
                cursor.getDouble(cursor.getColumnIndex("value_bought")),
                cursor.getDouble(cursor.getColumnIndex("value_sold")));
    }

    String getManagerName(int teamId) {
        // An empty string when the club has no manager row.
        return getName("SELECT name FROM managers WHERE id_team = ?", Integer.toString(teamId));
    }

    int getManagerStars(int teamId) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT stars FROM managers WHERE id_team = ?",
                new String[]{Integer.toString(teamId)});
        // 0 when the club has no manager row.
        int stars = 0;
        if (cursor.moveToFirst()) {
            stars = cursor.getInt(0);
        }
        cursor.close();
        return stars;
    }

    /**
     * Every club of the teams table, ordered by id.
     */
    ArrayList<PlayerRecord> getPlayers() {
        ArrayList<PlayerRecord> records = new ArrayList<>();
        // Every club, in or out of the cup, ordered by id.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM teams ORDER BY id_team", null);
        while (cursor.moveToNext()) {
            records.add(readTeam(cursor));
        }
        cursor.close();
        return records;
    }

    static PlayerRecord readTeam(Cursor cursor) {
        // Every column is read by name; a name the table lacks makes getColumnIndex return -1 and
        // the read fails.
        PlayerRecord record = new PlayerRecord(
                cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("abbreviation")), cursor.getInt(cursor.getColumnIndex("division")),
                cursor.getInt(cursor.getColumnIndex("league_position")), cursor.getInt(cursor.getColumnIndex("id_stadium")),
                cursor.getInt(cursor.getColumnIndex("reputation")), cursor.getInt(cursor.getColumnIndex("budget")),
                cursor.getInt(cursor.getColumnIndex("cash")), cursor.getInt(cursor.getColumnIndex("salary_budget")),
                cursor.getString(cursor.getColumnIndex("shirt_color")), cursor.getString(cursor.getColumnIndex("shorts_color")),
                cursor.getString(cursor.getColumnIndex("socks_color")), cursor.getString(cursor.getColumnIndex("away_shirt_color")),
                cursor.getString(cursor.getColumnIndex("away_shorts_color")), cursor.getInt(cursor.getColumnIndex("id_badge")),
                cursor.getInt(cursor.getColumnIndex("id_rival")), cursor.getInt(cursor.getColumnIndex("fans")),
                cursor.getString(cursor.getColumnIndex("city")), cursor.getString(cursor.getColumnIndex("manager_name")),
                cursor.getInt(cursor.getColumnIndex("training_level")), cursor.getInt(cursor.getColumnIndex("youth_level")),
                cursor.getInt(cursor.getColumnIndex("medical_level")), cursor.getInt(cursor.getColumnIndex("ticket_price")),
                cursor.getInt(cursor.getColumnIndex("season_ticket_price")), cursor.getInt(cursor.getColumnIndex("id_sponsor")),
                cursor.getInt(cursor.getColumnIndex("sponsor_value")), cursor.getInt(cursor.getColumnIndex("tv_rights")),
                cursor.getInt(cursor.getColumnIndex("merchandising")), cursor.getInt(cursor.getColumnIndex("attack_tactic")),
                cursor.getInt(cursor.getColumnIndex("defense_tactic")), cursor.getInt(cursor.getColumnIndex("formation")),
                cursor.getInt(cursor.getColumnIndex("pressing")), cursor.getInt(cursor.getColumnIndex("tempo")),
                cursor.getInt(cursor.getColumnIndex("passing_style")), cursor.getInt(cursor.getColumnIndex("width")),
                cursor.getInt(cursor.getColumnIndex("morale")), cursor.getInt(cursor.getColumnIndex("chemistry")),
                cursor.getInt(cursor.getColumnIndex("points")), cursor.getInt(cursor.getColumnIndex("goals_for")),
                cursor.getInt(cursor.getColumnIndex("wins")), cursor.getInt(cursor.getColumnIndex("draws")),
                cursor.getInt(cursor.getColumnIndex("losses")), cursor.getInt(cursor.getColumnIndex("goals_against")),
                cursor.getInt(cursor.getColumnIndex("cup_round")), cursor.getInt(cursor.getColumnIndex("europe_round")),
                cursor.getInt(cursor.getColumnIndex("titles")), cursor.getInt(cursor.getColumnIndex("cups")),
                cursor.getInt(cursor.getColumnIndex("europe_titles")), cursor.getInt(cursor.getColumnIndex("super_cups")),
                cursor.getInt(cursor.getColumnIndex("promotions")), cursor.getInt(cursor.getColumnIndex("transfer_budget")),
                cursor.getInt(cursor.getColumnIndex("transfer_spent")), cursor.getInt(cursor.getColumnIndex("academy_rating")),
                cursor.getInt(cursor.getColumnIndex("scouting_level")), cursor.getInt(cursor.getColumnIndex("facilities_level")),
                cursor.getInt(cursor.getColumnIndex("last_position")), cursor.getInt(cursor.getColumnIndex("last_division")),
                cursor.getInt(cursor.getColumnIndex("previous_position")), cursor.getInt(cursor.getColumnIndex("previous_division")));
        // The columns the constructor does not take are set afterwards, one setter each.
        record.setLeagueName(cursor.getString(cursor.getColumnIndex("league_name")));
        record.setSquadTier(cursor.getInt(cursor.getColumnIndex("squad_tier")));
        record.setPos0Rating(cursor.getInt(cursor.getColumnIndex("pos0_rating")));
        record.setPos1Rating(cursor.getInt(cursor.getColumnIndex("pos1_rating")));
        record.setPos2Rating(cursor.getInt(cursor.getColumnIndex("pos2_rating")));
        record.setPos3Rating(cursor.getInt(cursor.getColumnIndex("pos3_rating")));
        record.setPos4Rating(cursor.getInt(cursor.getColumnIndex("pos4_rating")));
        record.setPos5Rating(cursor.getInt(cursor.getColumnIndex("pos5_rating")));
        record.setPos6Rating(cursor.getInt(cursor.getColumnIndex("pos6_rating")));
        record.setPos0Contract(cursor.getInt(cursor.getColumnIndex("pos0_contract")));
        record.setPos1Contract(cursor.getInt(cursor.getColumnIndex("pos1_contract")));
        record.setPos2Contract(cursor.getInt(cursor.getColumnIndex("pos2_contract")));
        record.setPos3Contract(cursor.getInt(cursor.getColumnIndex("pos3_contract")));
        record.setPos4Contract(cursor.getInt(cursor.getColumnIndex("pos4_contract")));
        record.setPos5Contract(cursor.getInt(cursor.getColumnIndex("pos5_contract")));
        record.setPos6Contract(cursor.getInt(cursor.getColumnIndex("pos6_contract")));
        record.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        record.setBudgetShare(cursor.getDouble(cursor.getColumnIndex("budget_share")));
        record.setWageShare(cursor.getDouble(cursor.getColumnIndex("wage_share")));
        record.setDiv1Count(cursor.getInt(cursor.getColumnIndex("div1_count")));
        record.setDiv2Count(cursor.getInt(cursor.getColumnIndex("div2_count")));
        record.setDiv3Count(cursor.getInt(cursor.getColumnIndex("div3_count")));
        record.setDiv4Count(cursor.getInt(cursor.getColumnIndex("div4_count")));
        record.setDiv5Count(cursor.getInt(cursor.getColumnIndex("div5_count")));
        record.setSeasonRevenue(cursor.getInt(cursor.getColumnIndex("season_revenue")));
        // Stored as 1 or 0; any other stored value reads as out of the cup.
        record.setCupQualified(cursor.getInt(cursor.getColumnIndex("cup_qualified")) == 1);
        // FINANCE_COLUMNS and TRAINING_COLUMNS are read by index, so index i of setFinance and
        // setTraining follows the arrays' order.
        for (int i = 0; i < FINANCE_COLUMNS.length; i++) {
            record.setFinance(i, cursor.getInt(cursor.getColumnIndex(FINANCE_COLUMNS[i])));
        }
        for (int i = 0; i < TRAINING_COLUMNS.length; i++) {
            record.setTraining(i, cursor.getInt(cursor.getColumnIndex(TRAINING_COLUMNS[i])));
        }
        return record;
    }

    /**
     * The mirror of readTeam. Columns neither touches (home matches, total attendance, match cost,
     * season costs and the done marks) keep their stored values when a record is written back
     * through update.
     */
    static ContentValues teamValues(PlayerRecord record) {
        ContentValues values = new ContentValues();
        values.put("id_team", record.getId());
        values.put("name", record.getName());
        values.put("abbreviation", record.getAbbreviation());
        values.put("division", record.getDivision());
        values.put("league_position", record.getLeaguePosition());
        values.put("id_stadium", record.getStadiumId());
        values.put("reputation", record.getReputation());
        values.put("budget", record.getBudget());
        values.put("cash", record.getCash());
        values.put("salary_budget", record.getSalaryBudget());
        values.put("shirt_color", record.getShirtColor());
        values.put("shorts_color", record.getShortsColor());
        values.put("socks_color", record.getSocksColor());
        values.put("away_shirt_color", record.getAwayShirtColor());
        values.put("away_shorts_color", record.getAwayShortsColor());
        values.put("id_badge", record.getBadgeId());
        values.put("id_rival", record.getRivalId());
        values.put("fans", record.getFansCount());
        values.put("city", record.getCity());
        values.put("manager_name", record.getManagerName());
        // Read from the record's field directly, where the other columns use getters.
        values.put("training_level", record.trainingLevel);
        values.put("youth_level", record.getYouthLevel());
        values.put("medical_level", record.getMedicalLevel());
        values.put("ticket_price", record.getTicketPrice());
        values.put("season_ticket_price", record.getSeasonTicketPrice());
        values.put("id_sponsor", record.getSponsorId());
        values.put("sponsor_value", record.getSponsorValue());
        values.put("tv_rights", record.getTvRights());
        values.put("merchandising", record.getMerchandising());
        values.put("attack_tactic", record.getAttackTactic());
        values.put("defense_tactic", record.getDefenseTactic());
        values.put("formation", record.getFormation());
        values.put("pressing", record.getPressing());
        values.put("tempo", record.getTempo());
        values.put("passing_style", record.getPassingStyle());
        values.put("width", record.getWidth());
        values.put("morale", record.getMorale());
        values.put("chemistry", record.getChemistry());
        values.put("points", record.getPoints());
        values.put("goals_for", record.getGoalsFor());
        values.put("wins", record.getWins());
        values.put("draws", record.getDraws());
        values.put("losses", record.getLosses());
        values.put("goals_against", record.getGoalsAgainst());
        values.put("cup_round", record.getCupRound());
        values.put("europe_round", record.getEuropeRound());
        values.put("titles", record.getTitles());
        values.put("cups", record.getCups());
        values.put("europe_titles", record.getEuropeTitles());
        values.put("super_cups", record.getSuperCups());
        values.put("promotions", record.getPromotions());
        values.put("transfer_budget", record.getTransferBudget());
        values.put("transfer_spent", record.getTransferSpent());
        values.put("academy_rating", record.getAcademyRating());
        values.put("scouting_level", record.getScoutingLevel());
        values.put("facilities_level", record.getFacilitiesLevel());
        values.put("last_position", record.getLastPosition());
        values.put("last_division", record.getLastDivision());
        values.put("previous_position", record.getPreviousPosition());
        values.put("previous_division", record.getPreviousDivision());
        values.put("league_name", record.getLeagueName());
        values.put("squad_tier", record.getSquadTier());
        values.put("pos0_rating", record.getPos0Rating());
        values.put("pos1_rating", record.getPos1Rating());
        values.put("pos2_rating", record.getPos2Rating());
        values.put("pos3_rating", record.getPos3Rating());
        values.put("pos4_rating", record.getPos4Rating());
        values.put("pos5_rating", record.getPos5Rating());
        values.put("pos6_rating", record.getPos6Rating());
        values.put("pos0_contract", record.getPos0Contract());
        values.put("pos1_contract", record.getPos1Contract());
        values.put("pos2_contract", record.getPos2Contract());
        values.put("pos3_contract", record.getPos3Contract());
        values.put("pos4_contract", record.getPos4Contract());
        values.put("pos5_contract", record.getPos5Contract());
        values.put("pos6_contract", record.getPos6Contract());
        values.put("status", record.getStatus());
        values.put("budget_share", record.getBudgetShare());
        values.put("wage_share", record.getWageShare());
        values.put("div1_count", record.getDiv1Count());
        values.put("div2_count", record.getDiv2Count());
        values.put("div3_count", record.getDiv3Count());
        values.put("div4_count", record.getDiv4Count());
        values.put("div5_count", record.getDiv5Count());
        values.put("season_revenue", record.getSeasonRevenue());
        values.put("cup_qualified", record.isCupQualified() ? 1 : 0);
        for (int i = 0; i < FINANCE_COLUMNS.length; i++) {
            values.put(FINANCE_COLUMNS[i], record.getFinance(i));
        }
        for (int i = 0; i < TRAINING_COLUMNS.length; i++) {
            values.put(TRAINING_COLUMNS[i], record.getTraining(i));
        }
        return values;
    }

    /**
     * Sets the club's cash.
     */
    void setCash(long cash, int teamId) {
        // cash is bound as a long, while getCash reads it back through getTeamInt, which reads an
        // int.
        setTeamValue("cash", cash, teamId);
    }

    long getCash(int teamId) {
        // getTeamInt's int, widened to long; 0 when no club has the id.
        return getTeamInt("cash", teamId);
    }

    int getBudget(int teamId) {
        // 0 when no club has the id, like every getTeamInt read.
        return getTeamInt("budget", teamId);
    }

    void setBudget(int budget, int teamId) {
        setTeamValue("budget", budget, teamId);
    }

    int getWageBudget(int teamId) {
        return getTeamInt("salary_budget", teamId);
    }

    void setWageBudget(int budget, int teamId) {
        setTeamValue("salary_budget", budget, teamId);
    }

    /**
     * The division number, which refreshTeams matches against competitions.division for the league
     * name.
     */
    int getDivisionId(int teamId) {
        return getTeamInt("division", teamId);
    }

    int getBadgeType(int teamId) {
        return getTeamInt("id_badge", teamId);
    }

    String getPrimaryColor(int teamId) {
        // An empty string for an unknown club or a NULL colour, through getName.
        return getName("SELECT shirt_color FROM teams WHERE id_team = ?", Integer.toString(teamId));
    }

    String getSecondaryColor(int teamId) {
        return getName("SELECT shorts_color FROM teams WHERE id_team = ?", Integer.toString(teamId));
    }

    /**
     * The club's row, null when there is none.
     */
    PlayerRecord getTeamRecord(int teamId) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM teams WHERE id_team = ?",
                new String[]{Integer.toString(teamId)});
        // readTeam runs only when a row exists, so an unknown id returns null instead of failing.
        PlayerRecord record = cursor.moveToFirst() ? readTeam(cursor) : null;
        cursor.close();
        return record;
    }

    /**
     * Every club's name, keyed by id.
     */
    HashMap<Integer, String> getTeamNames() {
        HashMap<Integer, String> names = new HashMap<>();
        // Takes every club; a club with a NULL name maps to null.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT id_team, name FROM teams", null);
        while (cursor.moveToNext()) {
            names.put(cursor.getInt(0), cursor.getString(1));
        }
        cursor.close();
        return names;
    }

    void setSquadTier(int tier, int teamId) {
        setTeamValue("squad_tier", tier, teamId);
    }

    void setClubStatus(int teamId, int status) {
        setTeamValue("status", status, teamId);
    }

    void setBudgetShare(double share, int teamId) {
        setTeamValue("budget_share", share, teamId);
    }

    void setWageShare(double share, int teamId) {
        setTeamValue("wage_share", share, teamId);
    }

    void setAbbreviation(String abbreviation, int teamId) {
        setTeamValue("abbreviation", abbreviation, teamId);
    }

    /**
     * The pos setters write one position's level or contract years; refreshTeams later overwrites
     * every pos rating with a player count.
     */
    void setPos0Rating(int level, int teamId) {
        setTeamValue("pos0_rating", level, teamId);
    }

    void setPos0Contract(int years, int teamId) {
        setTeamValue("pos0_contract", years, teamId);
    }

    void setPos1Rating(int level, int teamId) {
        setTeamValue("pos1_rating", level, teamId);
    }

    void setPos1Contract(int years, int teamId) {
        setTeamValue("pos1_contract", years, teamId);
    }

    void setPos2Rating(int level, int teamId) {
        setTeamValue("pos2_rating", level, teamId);
    }

    void setPos2Contract(int years, int teamId) {
        setTeamValue("pos2_contract", years, teamId);
    }

    void setPos3Rating(int level, int teamId) {
        setTeamValue("pos3_rating", level, teamId);
    }

    void setPos3Contract(int years, int teamId) {
        setTeamValue("pos3_contract", years, teamId);
    }

    void setPos4Rating(int level, int teamId) {
        setTeamValue("pos4_rating", level, teamId);
    }

    void setPos4Contract(int years, int teamId) {
        setTeamValue("pos4_contract", years, teamId);
    }

    void setPos5Rating(int level, int teamId) {
        setTeamValue("pos5_rating", level, teamId);
    }

    void setPos5Contract(int years, int teamId) {
        setTeamValue("pos5_contract", years, teamId);
    }

    void setPos6Rating(int level, int teamId) {
        setTeamValue("pos6_rating", level, teamId);
    }

    void setPos6Contract(int years, int teamId) {
        setTeamValue("pos6_contract", years, teamId);
    }

    /**
     * Stores the club's training level of a skill (an index of TRAINING_COLUMNS).
     */
    void setTrainingLevel(int skill, int level, int teamId) {
        // skill has to lie in 0 to 6: another index throws before any SQL runs.
        setTeamValue(TRAINING_COLUMNS[skill], level, teamId);
    }

    /**
     * The column name goes into the SQL text, so callers pass a column of teams; the value and the
     * club are bound parameters.
     */
    private void setTeamValue(String column, Object value, int teamId) {
        this.getWritableDatabase().execSQL("UPDATE teams SET " + column + " = ? WHERE id_team = ?",
                new Object[]{value, teamId});
    }

    private int getTeamInt(String column, int teamId) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT " + column
                + " FROM teams WHERE id_team = ?", new String[]{Integer.toString(teamId)});
        // Stays 0 when no club has the id.
        int value = 0;
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * One value of every club, keyed by club id.
     */
    private HashMap<Integer, Integer> getTeamMap(String column) {
        return getMap("SELECT id_team, " + column + " FROM teams");
    }

    /**
     * A two-column query read into a map; a key seen twice keeps the last row's value.
     */
    private HashMap<Integer, Integer> getMap(String query) {
        HashMap<Integer, Integer> map = new HashMap<>();
        Cursor cursor = this.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            map.put(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();
        return map;
    }

    int getGoalkeeperLevel(int teamId) {
        // Each level pair reads pos0 to pos6: the int form for one club, 0 when it is absent, and
        // the map form for every club.
        return getTeamInt("pos0_rating", teamId);
    }

    HashMap<Integer, Integer> getGoalkeeperLevels() {
        return getTeamMap("pos0_rating");
    }

    int getFullbackLevel(int teamId) {
        return getTeamInt("pos1_rating", teamId);
    }

    HashMap<Integer, Integer> getFullbackLevels() {
        return getTeamMap("pos1_rating");
    }

    int getCentreBackLevel(int teamId) {
        return getTeamInt("pos2_rating", teamId);
    }

    HashMap<Integer, Integer> getCentreBackLevels() {
        return getTeamMap("pos2_rating");
    }

    int getMidfielderLevel(int teamId) {
        return getTeamInt("pos3_rating", teamId);
    }

    HashMap<Integer, Integer> getMidfielderLevels() {
        return getTeamMap("pos3_rating");
    }

    int getCentreMidLevel(int teamId) {
        return getTeamInt("pos4_rating", teamId);
    }

    HashMap<Integer, Integer> getCentreMidLevels() {
        return getTeamMap("pos4_rating");
    }

    int getAttackerLevel(int teamId) {
        return getTeamInt("pos5_rating", teamId);
    }

    HashMap<Integer, Integer> getAttackerLevels() {
        return getTeamMap("pos5_rating");
    }

    int getStrikerLevel(int teamId) {
        return getTeamInt("pos6_rating", teamId);
    }

    HashMap<Integer, Integer> getStrikerLevels() {
        return getTeamMap("pos6_rating");
    }

    /**
     * The seven attribute maps: the average of an attribute over each club's players who use it
     * (goalkeepers for goalkeeping, outfield players for the others), rounded, keyed by club id.
     */
    HashMap<Integer, Integer> getGoalkeepingMap() {
        // Each goalkeeper's three skills are averaged by integer division first, then over the
        // club's goalkeepers: single keepers at 70, 71 and 72 give 71, 70 and 71 (70, 70, 71 gives
        // 211 / 3 = 70).
        return getAttributeMap("(handling + reflexes + kicking) / 3", "position = 'GK'");
    }

    HashMap<Integer, Integer> getDefendingMap() {
        return getAttributeMap("tackling", "position <> 'GK'");
    }

    HashMap<Integer, Integer> getPassingMap() {
        return getAttributeMap("passing", "position <> 'GK'");
    }

    HashMap<Integer, Integer> getAttackingMap() {
        return getAttributeMap("finishing", "position <> 'GK'");
    }

    HashMap<Integer, Integer> getSkillMap() {
        return getAttributeMap("technique", "position <> 'GK'");
    }

    HashMap<Integer, Integer> getPaceMap() {
        return getAttributeMap("speed", "position <> 'GK'");
    }

    HashMap<Integer, Integer> getPhysicalMap() {
        // The physical average reads heading alone.
        return getAttributeMap("heading", "position <> 'GK'");
    }

    private HashMap<Integer, Integer> getAttributeMap(String attribute, String players) {
        // ROUND(AVG(...)) yields a whole real, which getMap reads through getInt. A club with no
        // matching players has no key in the map.
        return getMap("SELECT id_team, ROUND(AVG(" + attribute + ")) FROM players WHERE " + players
                + " GROUP BY id_team");
    }

    /**
     * The club's rank among all clubs by its stadium's capacity: 1 plus the clubs above it.
     */
    int getInfraRank(int teamId) {
        // A club whose stadium id has no stadiums row drops out of the join and ranks as if
        // absent.
        return getRank("SELECT t.id_team, s.capacity FROM teams t JOIN stadiums s ON s.id_stadium = t.id_stadium", teamId);
    }

    int getCashRank(int teamId) {
        return getRank("SELECT id_team, cash FROM teams", teamId);
    }

    int getTrainingRank(int teamId) {
        // Ranks by training_level, so higher levels come first.
        return getRank("SELECT id_team, training_level FROM teams", teamId);
    }

    /**
     * The club's rank by the market value of its players.
     */
    int getSquadRank(int teamId) {
        // A club with no players has no row here and so takes rank 1 from getRank.
        return getRank("SELECT id_team, SUM(value) FROM players GROUP BY id_team", teamId);
    }

    /**
     * Rank is 1 plus the clubs with a strictly greater value, so ties share a rank: values 10, 8,
     * 8 and 5 rank 1, 2, 2 and 4. A club absent from the map gets 1.
     */
    private int getRank(String query, int teamId) {
        HashMap<Integer, Integer> values = getMap(query);
        int rank = 1;
        Integer own = values.get(teamId);
        for (int value : values.values()) {
            if (own != null && value > own) {
                rank++;
            }
        }
        return rank;
    }

    /**
     * Number of players of each club, keyed by club id.
     */
    HashMap<Integer, Integer> getSquadPositions() {
        // A club with no players has no key.
        return getMap("SELECT id_team, COUNT(*) FROM players GROUP BY id_team");
    }

    /**
     * Average rating of each club's players, rounded, keyed by club id.
     */
    HashMap<Integer, Integer> getBaseRatings() {
        // ROUND(AVG(rating)) over each club's players; a club with no players has no key.
        return getMap("SELECT id_team, ROUND(AVG(rating)) FROM players GROUP BY id_team");
    }

    /**
     * Average age of the club's players, rounded down; 0 for a club without players.
     */
    int getPlayerAge(int teamId) {
        // AVG gives a real and getInt drops the fraction: ages 20 and 21 give 20.5, read as 20.
        return getPlayerSum("SELECT AVG(age) FROM players WHERE id_team = ?", teamId);
    }

    /**
     * Sum of the salaries of the club's players.
     */
    int getWageBill(int teamId) {
        return getPlayerSum("SELECT SUM(salary) FROM players WHERE id_team = ?", teamId);
    }

    private int getPlayerSum(String query, int teamId) {
        // teamId fills the single placeholder; any query with one club placeholder and one value
        // column can use it.
        Cursor cursor = this.getReadableDatabase().rawQuery(query, new String[]{Integer.toString(teamId)});
        int value = 0;
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * Stores each club's deals: TV contract, stadium contract, other contract and two sponsors,
     * each map keyed by club id. Replaces the deals stored before.
     */
    void saveRatingMaps(HashMap<Integer, Integer> tvContracts, HashMap<Integer, Integer> stadiumContracts,
                        HashMap<Integer, Integer> otherContracts, HashMap<Integer, Integer> firstSponsors,
                        HashMap<Integer, Integer> secondSponsors) {
        // The list order follows SPONSOR_KEYS, so map i fills column i in sponsorValues.
        ArrayList<HashMap<Integer, Integer>> maps = new ArrayList<>();
        maps.add(tvContracts);
        maps.add(stadiumContracts);
        maps.add(otherContracts);
        maps.add(firstSponsors);
        maps.add(secondSponsors);
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Old deals go first. Only clubs keyed in the TV map get a row, and a club missing from
        // one of the other maps stores NULL for that deal.
        db.delete("sponsors", null, null);
        for (int teamId : tvContracts.keySet()) {
            db.insert("sponsors", null, sponsorValues(maps, teamId));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    static ContentValues sponsorValues(ArrayList<HashMap<Integer, Integer>> maps, int teamId) {
        ContentValues values = new ContentValues();
        values.put("id_team", teamId);
        for (int i = 0; i < SPONSOR_KEYS.length; i++) {
            // Map i fills column i; a club without a key in map i puts NULL.
            values.put(SPONSOR_KEYS[i], maps.get(i).get(teamId));
        }
        return values;
    }

    /**
     * The five deal maps in the order saveRatingMaps takes them.
     */
    ArrayList<HashMap<Integer, Integer>> getSponsors() {
        ArrayList<HashMap<Integer, Integer>> maps = new ArrayList<>();
        for (String key : SPONSOR_KEYS) {
            // One map per key; a club without a sponsors row is missing from every map.
            maps.add(getMap("SELECT id_team, " + key + " FROM sponsors"));
        }
        return maps;
    }

    /**
     * Replaces every table with a save's copy: stadiums, game info, players, competitions, the
     * clubs' deals (the five maps of getSponsors), the competitions' rounds and the clubs.
     */
    void saveLeague(ArrayList<Team> stadiums, ArrayList<TableRow> gameInfo, ArrayList<Player> players,
                    ArrayList<Competition> competitions, ArrayList<HashMap<Integer, Integer>> deals,
                    HashMap<Integer, Integer> rounds, ArrayList<PlayerRecord> clubs) {
        // One transaction over seven tables, so a load either replaces them all or none. Managers,
        // player seasons, finance seasons, transfers, club seasons and team ratings are left as
        // they are.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (String table : new String[]{"stadiums", "gameinfo", "players", "competitions",
                "sponsors", "rounds", "teams"}) {
            db.delete(table, null, null);
        }
        for (Team stadium : stadiums) {
            // Stadiums are written before the clubs that point at them; no foreign keys enforce
            // the link.
            db.insert("stadiums", null, stadiumValues(stadium));
        }
        for (TableRow row : gameInfo) {
            db.insert("gameinfo", null, gameInfoValues(row));
        }
        for (Player player : players) {
            db.insert("players", null, playerValues(player));
        }
        for (Competition competition : competitions) {
            db.insert("competitions", null, competitionValues(competition));
        }
        // Clubs are taken from the first map, the TV deals, as saveRatingMaps does.
        for (int teamId : deals.get(0).keySet()) {
            db.insert("sponsors", null, sponsorValues(deals, teamId));
        }
        // Each map entry becomes one rounds row, competition id to round.
        for (HashMap.Entry<Integer, Integer> round : rounds.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("id_competition", round.getKey());
            values.put("round", round.getValue());
            db.insert("rounds", null, values);
        }
        for (PlayerRecord club : clubs) {
            db.insert("teams", null, teamValues(club));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // ---- stadiums ----

    void clearStadiums() {
        this.getWritableDatabase().delete("stadiums", null, null);
    }

    void insertStadiums(HashMap<Integer, Team> stadiums) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Only the map's values are stored; each stadium goes in under its own id, not the map
        // key.
        for (Team stadium : stadiums.values()) {
            db.insert("stadiums", null, stadiumValues(stadium));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Mirrors readStadium column by column, so a stadium written here reads back the same.
     */
    static ContentValues stadiumValues(Team stadium) {
        ContentValues values = new ContentValues();
        values.put("id_stadium", stadium.getId());
        values.put("name", stadium.getName());
        values.put("capacity", stadium.getCapacity());
        values.put("city", stadium.getCity());
        values.put("level", stadium.getTier());
        values.put("maintenance", stadium.getMaintenance());
        values.put("avg_attendance", stadium.getAverageAttendance());
        values.put("record_avg_attendance", stadium.getRecordAverageAttendance());
        values.put("min_attendance", stadium.getLowestAttendance());
        return values;
    }

    static Team readStadium(Cursor cursor) {
        return new Team(cursor.getInt(cursor.getColumnIndex("id_stadium")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getInt(cursor.getColumnIndex("capacity")),
                cursor.getString(cursor.getColumnIndex("city")),
                cursor.getInt(cursor.getColumnIndex("level")),
                cursor.getInt(cursor.getColumnIndex("maintenance")),
                cursor.getInt(cursor.getColumnIndex("avg_attendance")),
                cursor.getInt(cursor.getColumnIndex("record_avg_attendance")),
                cursor.getInt(cursor.getColumnIndex("min_attendance")));
    }

    ArrayList<Team> getStadiums() {
        ArrayList<Team> stadiums = new ArrayList<>();
        // Ordered by stadium id; a stadium no club points at is still listed.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM stadiums ORDER BY id_stadium", null);
        while (cursor.moveToNext()) {
            stadiums.add(readStadium(cursor));
        }
        cursor.close();
        return stadiums;
    }

    /**
     * Renames the club's stadium and moves the club to the city.
     */
    void setStadiumAndCity(String stadiumName, String city, int teamId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The stadium is found through the club's id_stadium, so every club sharing that stadium
        // sees the new name.
        db.execSQL("UPDATE stadiums SET name = ?, city = ? WHERE id_stadium = "
                + "(SELECT id_stadium FROM teams WHERE id_team = ?)", new Object[]{stadiumName, city, teamId});
        // The club's own city is set apart, so another club sharing the stadium keeps its city.
        setTeamValue("city", city, teamId);
    }

    void setCapacity(int capacity, int teamId) {
        setStadiumValue("capacity", capacity, teamId);
    }

    /**
     * Sets the comfort level of the club's stadium.
     */
    void setStadiumLevel(int level, int teamId) {
        setStadiumValue("level", level, teamId);
    }

    /**
     * A club with no id_stadium makes the subquery NULL, and the update changes nothing.
     */
    private void setStadiumValue(String column, int value, int teamId) {
        this.getWritableDatabase().execSQL("UPDATE stadiums SET " + column + " = ? WHERE id_stadium = "
                + "(SELECT id_stadium FROM teams WHERE id_team = ?)", new Object[]{value, teamId});
    }

    int getCap(int teamId) {
        return getStadiumInt("capacity", teamId);
    }

    String getStadiumName(int teamId) {
        return getName("SELECT name FROM stadiums WHERE id_stadium = "
                + "(SELECT id_stadium FROM teams WHERE id_team = ?)", Integer.toString(teamId));
    }

    String getStadiumCity(int teamId) {
        return getName("SELECT city FROM stadiums WHERE id_stadium = "
                + "(SELECT id_stadium FROM teams WHERE id_team = ?)", Integer.toString(teamId));
    }

    private int getStadiumInt(String column, int teamId) {
        // 0 when the club or its stadium row is missing.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT " + column + " FROM stadiums "
                + "WHERE id_stadium = (SELECT id_stadium FROM teams WHERE id_team = ?)",
                new String[]{Integer.toString(teamId)});
        int value = 0;
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    // ---- competitions ----

    void clearCompetitions() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rounds go too, since each belongs to a competition.
        db.delete("competitions", null, null);
        db.delete("rounds", null, null);
    }

    /**
     * Adds the competitions, each starting at round 1.
     */
    void insertCompetitions(ArrayList<Competition> competitions) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Competition competition : competitions) {
            db.insert("competitions", null, competitionValues(competition));
            ContentValues round = new ContentValues();
            round.put("id_competition", competition.getId());
            round.put("round", 1);
            // REPLACE on the rounds key sets round 1 even where the competition already had a
            // round.
            db.insertWithOnConflict("rounds", null, round, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes each competition's name and division over the stored one with the same id.
     */
    void updateCompetitions(ArrayList<Competition> competitions) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Competition competition : competitions) {
            // Matched by competition id; rounds are left alone.
            db.update("competitions", competitionValues(competition), "id_competition = ?",
                    new String[]{Integer.toString(competition.getId())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    static ContentValues competitionValues(Competition competition) {
        ContentValues values = new ContentValues();
        values.put("id_competition", competition.getId());
        values.put("name", competition.getName());
        values.put("division", competition.getDivision());
        return values;
    }

    static Competition readCompetition(Cursor cursor) {
        return new Competition(cursor.getInt(cursor.getColumnIndex("id_competition")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getInt(cursor.getColumnIndex("division")));
    }

    ArrayList<Competition> getCompetitions() {
        ArrayList<Competition> competitions = new ArrayList<>();
        // Ordered by competition id.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM competitions ORDER BY id_competition", null);
        while (cursor.moveToNext()) {
            competitions.add(readCompetition(cursor));
        }
        cursor.close();
        return competitions;
    }

    /**
     * The current round of each competition, keyed by competition id.
     */
    HashMap<Integer, Integer> getRounds() {
        // Read back through getMap, so a competition without a round has no key.
        return getMap("SELECT id_competition, round FROM rounds");
    }

    // ---- players ----

    static final String[] POSITION_CODES = {"GK", "DEF", "MED", "ATK"};

    /**
     * Adds the players, each in place of a stored player with the same id.
     */
    void insertPlayers(ArrayList<Player> players) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Player player : players) {
            // CONFLICT_REPLACE on id_player: a player already stored is deleted and written again
            // with these values, his substituted mark back at its default 0.
            db.insertWithOnConflict("players", null, playerValues(player), SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The constructor's values of the player, then the value, salary and price it derived from
     * them, his rating, and his stats at the season's start.
     */
    static ContentValues playerValues(Player player) {
        ContentValues values = new ContentValues();
        values.put("id_player", player.getId());
        values.put("id_team", player.getExperience());
        values.put("name", player.getName());
        // The position index picks the stored code: 0 GK, 1 DEF, 2 MED, 3 ATK; readPlayer hands
        // the code back to the constructor.
        values.put("position", POSITION_CODES[player.getPositionIndex()]);
        values.put("role", player.getRole());
        values.put("handling", player.getHandling());
        values.put("reflexes", player.getReflexes());
        values.put("kicking", player.getKicking());
        values.put("tackling", player.getTackling());
        // The constructor keeps its passing under marking and its finishing under passing.
        values.put("passing", player.getMarking());
        values.put("finishing", player.getPassing2());
        values.put("technique", player.getTechnique());
        values.put("speed", player.getSpeed());
        values.put("heading", player.getHeading());
        values.put("stamina", player.getStamina());
        values.put("age", player.getAge());
        values.put("nationality", player.getNationality());
        values.put("value", player.getValue());
        values.put("salary", player.getSalary());
        values.put("price", player.getPrice());
        values.put("rating", player.getRating());
        values.put("injured", player.isInjured() ? 1 : 0);
        values.put("energy", player.getEnergy());
        values.put("condition", player.getCondition());
        values.put("fitness", player.getFitness());
        // base_passing takes getBaseMarking and base_finishing getBasePassing, the same shift as
        // the two current skills above.
        values.put("base_handling", player.getBaseHandling());
        values.put("base_reflexes", player.getBaseReflexes());
        values.put("base_kicking", player.getBaseKicking());
        values.put("base_tackling", player.getBaseTackling());
        values.put("base_passing", player.getBaseMarking());
        values.put("base_finishing", player.getBasePassing());
        values.put("base_technique", player.getBaseTechnique());
        values.put("base_heading", player.getBaseHeading());
        values.put("base_stamina", player.getBaseStamina());
        return values;
    }

    /**
     * Rebuilds the player through the constructor the new-game screens use, with his injury,
     * energy, condition, match rating (fitness), rating and value, and his stats at the season's start.
     */
    static Player readPlayer(Cursor cursor) {
        // The stored stats go back through the same constructor; the setters below then put back
        // what the row kept.
        Player player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")),
                cursor.getInt(cursor.getColumnIndex("id_player")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("position")),
                cursor.getInt(cursor.getColumnIndex("role")),
                cursor.getInt(cursor.getColumnIndex("handling")),
                cursor.getInt(cursor.getColumnIndex("reflexes")),
                cursor.getInt(cursor.getColumnIndex("kicking")),
                cursor.getInt(cursor.getColumnIndex("tackling")),
                cursor.getInt(cursor.getColumnIndex("passing")),
                cursor.getInt(cursor.getColumnIndex("finishing")),
                cursor.getInt(cursor.getColumnIndex("technique")),
                cursor.getInt(cursor.getColumnIndex("speed")),
                cursor.getInt(cursor.getColumnIndex("heading")),
                cursor.getInt(cursor.getColumnIndex("stamina")),
                cursor.getInt(cursor.getColumnIndex("age")),
                cursor.getString(cursor.getColumnIndex("nationality")));
        // Stored 0 or 1; any non-zero value reads as injured.
        player.setInjured(cursor.getInt(cursor.getColumnIndex("injured")) != 0);
        player.setEnergy(cursor.getDouble(cursor.getColumnIndex("energy")));
        player.setCondition(cursor.getDouble(cursor.getColumnIndex("condition")));
        player.setFitness(cursor.getDouble(cursor.getColumnIndex("fitness")));
        player.setRating(cursor.getDouble(cursor.getColumnIndex("rating")));
        // The stored value, which moves only with the season's value update.
        player.setShirtNumber(cursor.getInt(cursor.getColumnIndex("value")));
        // Handling, reflexes, kicking, tackling, passing, finishing, technique, heading, stamina:
        // the order playerValues writes the base columns in.
        player.setBaseStats(cursor.getInt(cursor.getColumnIndex("base_handling")),
                cursor.getInt(cursor.getColumnIndex("base_reflexes")),
                cursor.getInt(cursor.getColumnIndex("base_kicking")),
                cursor.getInt(cursor.getColumnIndex("base_tackling")),
                cursor.getInt(cursor.getColumnIndex("base_passing")),
                cursor.getInt(cursor.getColumnIndex("base_finishing")),
                cursor.getInt(cursor.getColumnIndex("base_technique")),
                cursor.getInt(cursor.getColumnIndex("base_heading")),
                cursor.getInt(cursor.getColumnIndex("base_stamina")));
        return player;
    }

    /**
     * The club's players, ordered by id.
     */
    ArrayList<Player> getPlayersByTeam(int teamId) {
        // Every player of the club, injured or not, ordered by id.
        return readPlayers("SELECT * FROM players WHERE id_team = ? ORDER BY id_player",
                new String[]{Integer.toString(teamId)});
    }

    /**
     * The ids of the club's players, who may be picked for its lineup.
     */
    ArrayList<Integer> getLineupPlayerIds(int teamId) {
        ArrayList<Integer> ids = new ArrayList<>();
        // Reads whole players to take just their ids.
        for (Player player : getPlayersByTeam(teamId)) {
            ids.add(player.getId());
        }
        return ids;
    }

    /**
     * The club's goalkeepers, ordered by id.
     */
    ArrayList<Player> getGoalkeepers(int teamId) {
        // position is compared with the GK code, so this list and getOutfieldPlayers split the
        // squad without overlap.
        return readPlayers("SELECT * FROM players WHERE id_team = ? AND position = ? ORDER BY id_player",
                new String[]{Integer.toString(teamId), POSITION_CODES[0]});
    }

    /**
     * The club's outfield players, ordered by id.
     */
    ArrayList<Player> getOutfieldPlayers(int teamId) {
        return readPlayers("SELECT * FROM players WHERE id_team = ? AND position <> ? ORDER BY id_player",
                new String[]{Integer.toString(teamId), POSITION_CODES[0]});
    }

    /**
     * The player of each slot, keyed by slot; null for an empty slot.
     */
    HashMap<Integer, Player> getPlayersForSlots(HashMap<Integer, Integer> slots) {
        HashMap<Integer, Player> players = new HashMap<>();
        for (HashMap.Entry<Integer, Integer> slot : slots.entrySet()) {
            // A slot holding null stays null; a player id with no row also gives null through
            // getPlayer.
            players.put(slot.getKey(), slot.getValue() == null ? null : getPlayer(slot.getValue()));
        }
        return players;
    }

    /**
     * The slots again, each slot without a player of the club given an empty player, so that
     * every slot shows one. saveId is the save being played.
     */
    HashMap<Integer, Player> adjustLineup(int teamId, HashMap<Integer, Player> slots, int saveId) {
        for (HashMap.Entry<Integer, Player> slot : slots.entrySet()) {
            // Empty slots and players now at another club both get an empty Player; the map is
            // changed in place and returned.
            if (slot.getValue() == null || slot.getValue().getExperience() != teamId) {
                slot.setValue(new Player());
            }
        }
        return slots;
    }

    /**
     * The players of every club, ordered by id.
     */
    ArrayList<Player> getAllPlayers() {
        return readPlayers("SELECT * FROM players ORDER BY id_player", null);
    }

    /**
     * The player, null when there is none.
     */
    Player getPlayer(int playerId) {
        // id_player is the key, so the query gives at most one row.
        ArrayList<Player> players = readPlayers("SELECT * FROM players WHERE id_player = ?",
                new String[]{Integer.toString(playerId)});
        return players.isEmpty() ? null : players.get(0);
    }

    /**
     * The players with these ids, in the same order.
     */
    ArrayList<Player> getPlayersByIds(ArrayList<Integer> ids) {
        // An id without a row puts null at its place, keeping the list aligned with ids.
        ArrayList<Player> players = new ArrayList<>();
        for (int id : ids) {
            players.add(getPlayer(id));
        }
        return players;
    }

    /**
     * The players of the line-up's slots (slot to player id) who play for the club, in slot order.
     */
    ArrayList<Player> loadPlayers(HashMap<Integer, Integer> slots, int teamId) {
        ArrayList<Player> players = new ArrayList<>();
        // TreeSet sorts the slot keys, so slot 1 comes before slot 2. Null ids, missing players
        // and players of another club are skipped, so the list can be shorter than the slots.
        for (int slot : new TreeSet<>(slots.keySet())) {
            Integer playerId = slots.get(slot);
            Player player = playerId == null ? null : getPlayer(playerId);
            if (player != null && player.getExperience() == teamId) {
                players.add(player);
            }
        }
        return players;
    }

    // ---- in-match changes ----

    /**
     * Stores the player's fitness (Player.getFitness()).
     */
    void updatePlayerFitness(int playerId, double fitness) {
        // The in-match setters each write one column at once, outside any transaction.
        setPlayerValue("fitness", fitness, playerId);
    }

    void updatePlayerEnergy(int playerId, double energy) {
        setPlayerValue("energy", energy, playerId);
    }

    void updatePlayerCondition(int playerId, double condition) {
        setPlayerValue("condition", condition, playerId);
    }

    void updatePlayerRating(int playerId, double rating) {
        setPlayerValue("rating", rating, playerId);
    }

    /**
     * Marks the player as taken off in the match being played.
     */
    void markPlayerSubstituted(int playerId) {
        // resetMatchFlags and prepareUpdates set the mark back to 0.
        setPlayerValue("substituted", 1, playerId);
    }

    /**
     * As in setTeamValue, the column name goes into the SQL text and the value and the player are
     * bound.
     */
    private void setPlayerValue(String column, Object value, int playerId) {
        this.getWritableDatabase().execSQL("UPDATE players SET " + column + " = ? WHERE id_player = ?",
                new Object[]{value, playerId});
    }

    /**
     * Moves the player to the club.
     */
    void setPlayerTeam(int playerId, int teamId) {
        ContentValues values = new ContentValues();
        // Only id_team changes; the player's seasons keep the club they were played at.
        values.put("id_team", teamId);
        this.getWritableDatabase().update("players", values, "id_player = ?",
                new String[]{Integer.toString(playerId)});
    }

    /**
     * The latest season of each of the club's players, keyed by player id; a player without one
     * gets a season of zeros. userId is the managed club, which the stats do not depend on.
     */
    HashMap<Integer, PlayerStats> getPlayerMap(int userId, int teamId) {
        // Each club player starts with a zero row; a stored row of the latest season then replaces
        // it. The latest season is the highest over every club, so a club without rows in that
        // season keeps the zero rows. Example: rows for seasons 1 and 2 exist; only season 2
        // counts.
        HashMap<Integer, PlayerStats> map = new HashMap<>();
        for (Player player : getPlayersByTeam(teamId)) {
            map.put(player.getId(), new PlayerStats(player.getId(), 0, teamId, 0, 0, 0, 0));
        }
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM player_stats WHERE id_team = ? "
                + "AND season = (SELECT MAX(season) FROM player_stats)", new String[]{Integer.toString(teamId)});
        while (cursor.moveToNext()) {
            PlayerStats stats = readPlayerStats(cursor);
            // Keyed by the row's own id_player column.
            map.put(cursor.getInt(cursor.getColumnIndex("id_player")), stats);
        }
        cursor.close();
        return map;
    }

    /**
     * Every season of the player, the latest first.
     */
    ArrayList<PlayerStats> getPlayerSeasons(int playerId) {
        ArrayList<PlayerStats> seasons = new ArrayList<>();
        // Latest first through ORDER BY season DESC; an unknown player gives an empty list.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM player_stats WHERE id_player = ? "
                + "ORDER BY season DESC", new String[]{Integer.toString(playerId)});
        while (cursor.moveToNext()) {
            seasons.add(readPlayerStats(cursor));
        }
        cursor.close();
        return seasons;
    }

    /**
     * Each player's games, goals, assists and rating total summed over all his seasons.
     */
    ArrayList<PlayerStats> getCareerStats() {
        ArrayList<PlayerStats> careers = new ArrayList<>();
        // Sums over every season at any club; a player without rows does not appear.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT id_player, SUM(apps), SUM(goals), "
                + "SUM(assists), SUM(rating_total) FROM player_stats GROUP BY id_player", null);
        while (cursor.moveToNext()) {
            careers.add(new PlayerStats(cursor.getInt(0), 0, 0, cursor.getInt(1), cursor.getInt(2),
                    cursor.getInt(3), cursor.getInt(4)));
        }
        cursor.close();
        return careers;
    }

    /**
     * Feeds the constructor in its own argument order, which differs from playerStatsValues'
     * column order, with a final 0.0.
     */
    static PlayerStats readPlayerStats(Cursor cursor) {
        return new PlayerStats(cursor.getInt(cursor.getColumnIndex("id_stats")),
                cursor.getInt(cursor.getColumnIndex("season")),
                cursor.getInt(cursor.getColumnIndex("id_player")),
                cursor.getInt(cursor.getColumnIndex("id_team")),
                cursor.getInt(cursor.getColumnIndex("goals")),
                cursor.getInt(cursor.getColumnIndex("assists")),
                cursor.getInt(cursor.getColumnIndex("shirt_number")),
                cursor.getInt(cursor.getColumnIndex("competition")),
                cursor.getInt(cursor.getColumnIndex("position")),
                cursor.getInt(cursor.getColumnIndex("apps")),
                cursor.getInt(cursor.getColumnIndex("rating_total")), 0.0);
    }

    /**
     * id_stats and the defaulted columns are written too, so a row added here keeps the object's
     * values, not the table defaults.
     */
    static ContentValues playerStatsValues(PlayerStats stats) {
        ContentValues values = new ContentValues();
        values.put("id_stats", stats.getId());
        values.put("id_player", stats.getPlayerId());
        values.put("season", stats.getSeason());
        values.put("id_team", stats.getTeamId());
        values.put("apps", stats.getGames());
        values.put("goals", stats.getGoals());
        values.put("assists", stats.getAssists());
        values.put("rating_total", stats.getRatingTotal());
        values.put("shirt_number", stats.getShirtNumber());
        values.put("competition", stats.getCompetition());
        values.put("position", stats.getPosition());
        return values;
    }

    /**
     * args may be null for a query without placeholders.
     */
    private ArrayList<Player> readPlayers(String query, String[] args) {
        ArrayList<Player> players = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            players.add(readPlayer(cursor));
        }
        cursor.close();
        return players;
    }

    /**
     * Writes the players back over their stored rows (fitness, energy, condition, morale...).
     */
    void updatePlayers(ArrayList<Player> players) {
        // Every column of playerValues is written, base stats included; substituted is not among
        // them and keeps its stored value.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Player player : players) {
            db.update("players", playerValues(player), "id_player = ?", new String[]{String.valueOf(player.getId())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes the players of a lineup back over their stored rows.
     */
    void updatePlayers(HashMap<Integer, Player> lineup) {
        // Each value is written through playerValues, so the lineup must hold no null slot.
        updatePlayers(new ArrayList<>(lineup.values()));
    }

    // ---- the round played ----

    /**
     * Every club's stadium finances, ordered by club id: the stadium's name, capacity, level and
     * city, the club's division as the cost tier, its medical level as the recovery tier and its
     * facilities level as the marketing tier, and its home matches, total and lowest attendance,
     * last match cost and the season's costs, and its seven training levels.
     */
    ArrayList<Player2> getTeams() {
        ArrayList<Player2> teams = new ArrayList<>();
        // Columns 0 to 14 are the named ones; the training columns follow at 15 to 21 in
        // TRAINING_COLUMNS order, joined with the t. prefix. A club whose stadium id has no
        // stadiums row is left out by the join.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT t.id_team, s.name, s.capacity, "
                + "s.level, t.division, t.total_attendance, t.home_matches, t.match_cost, t.season_costs, "
                + "s.min_attendance, s.record_avg_attendance, s.city, t.facilities_level, t.training_level, "
                + "t.medical_level, t." + String.join(", t.", TRAINING_COLUMNS)
                + " FROM teams t JOIN stadiums s ON s.id_stadium = t.id_stadium ORDER BY t.id_team", null);
        while (cursor.moveToNext()) {
            // Player2 takes its values by position, with 0 for those this query does not supply;
            // its argument order differs from the SELECT's, so a change to either has to follow
            // the constructor.
            teams.add(new Player2(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                    0, cursor.getInt(4), 0, 0, 0, 0, 0, 0, 0, cursor.getInt(5), cursor.getInt(6),
                    cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10),
                    cursor.getInt(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18),
                    cursor.getInt(19), cursor.getInt(21), cursor.getInt(20), cursor.getString(11),
                    cursor.getInt(12), cursor.getInt(13),
                    cursor.getInt(14)));
        }
        cursor.close();
        return teams;
    }

    /**
     * Writes back each club's home matches, total attendance, last match cost and season costs,
     * and its stadium's lowest and average attendance.
     */
    void updateTeams(ArrayList<Player2> teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Player2 team : teams) {
            // Player2's getters carry other figures here: getMatches the home matches,
            // getTotalScore the total attendance, getGoals the last match cost, getAssists the
            // season costs and getFitness the lowest attendance.
            db.execSQL("UPDATE teams SET home_matches = ?, total_attendance = ?, match_cost = ?, "
                    + "season_costs = ? WHERE id_team = ?", new Object[]{team.getMatches(),
                    team.getTotalScore(), team.getGoals(), team.getAssists(), team.getId()});
            // With no home matches the average is 0, avoiding a division by zero.
            db.execSQL("UPDATE stadiums SET min_attendance = ?, avg_attendance = ? WHERE id_stadium = "
                    + "(SELECT id_stadium FROM teams WHERE id_team = ?)", new Object[]{team.getFitness(),
                    team.getMatches() == 0 ? 0 : team.getTotalScore() / team.getMatches(), team.getId()});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Every club of the teams table with its deals, ordered by id.
     */
    ArrayList<PlayerRecord> getPlayerRecords() {
        // Reads getPlayers and then getSponsors; deal i follows SPONSOR_KEYS.
        ArrayList<PlayerRecord> records = getPlayers();
        ArrayList<HashMap<Integer, Integer>> deals = getSponsors();
        for (PlayerRecord record : records) {
            for (int i = 0; i < deals.size(); i++) {
                Integer dealId = deals.get(i).get(record.getId());
                // A club with no deal in map i gets 0.
                record.setDeal(i, dealId == null ? 0 : dealId);
            }
        }
        return records;
    }

    /**
     * Writes the clubs back over their rows of the teams table.
     */
    void updatePlayerRecords(ArrayList<PlayerRecord> records) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (PlayerRecord record : records) {
            // Columns outside teamValues (attendance, match cost, season costs, done marks) keep
            // their stored values.
            db.update("teams", teamValues(record), "id_team = ?", new String[]{Integer.toString(record.getId())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The players' rows of the season, keyed by player id; every player without one first gets a
     * stored row of zeros at his club.
     */
    HashMap<Integer, PlayerStats> getPlayerStats(int season) {
        HashMap<Integer, PlayerStats> map = new HashMap<>();
        // Adds a zero row of the season, at his current club, for each player lacking one; so this
        // read writes to the database, and afterwards every player has a row of that season.
        this.getWritableDatabase().execSQL("INSERT INTO player_stats(id_player, season, id_team, apps, goals, "
                + "assists, rating_total) SELECT id_player, ?, id_team, 0, 0, 0, 0 FROM players WHERE NOT EXISTS "
                + "(SELECT 1 FROM player_stats s WHERE s.id_player = players.id_player AND s.season = ?)",
                new Object[]{season, season});
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM player_stats WHERE season = ?",
                new String[]{Integer.toString(season)});
        while (cursor.moveToNext()) {
            PlayerStats stats = readPlayerStats(cursor);
            // Keyed by player id; a player with two rows of the season keeps the one read last.
            map.put(stats.getPlayerId(), stats);
        }
        cursor.close();
        return map;
    }

    /**
     * Adds a player's row of a season.
     */
    void addPlayerStats(PlayerStats stats) {
        this.getWritableDatabase().insert("player_stats", null, playerStatsValues(stats));
    }

    /**
     * Writes the players' games, goals and assists of the season over their rows (the rating total
     * stays as saveMatchStates left it).
     */
    void updatePlayerStats(HashMap<Integer, PlayerStats> statsByPlayer, ArrayList<MatchState> matches) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Only apps, goals and assists are written, matched by player and season, so a stats
        // object whose season has no row changes nothing.
        for (PlayerStats stats : statsByPlayer.values()) {
            ContentValues values = new ContentValues();
            values.put("apps", stats.getGames());
            values.put("goals", stats.getGoals());
            values.put("assists", stats.getAssists());
            db.update("player_stats", values, "id_player = ? AND season = ?", new String[]{
                    Integer.toString(stats.getPlayerId()), Integer.toString(stats.getSeason())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Adds each starter's match rating (Player.getPotential(), rounded) to the rating total of his
     * latest season.
     */
    void saveMatchStates(ArrayList<MatchState> matches) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (MatchState match : matches) {
            // Starters of both sides only; bench players' ratings are not added.
            ArrayList<Player> starters = new ArrayList<>(match.getHomeLineup().values());
            starters.addAll(match.getAwayLineup().values());
            for (Player player : starters) {
                // getForm is bound as the player id, both for the row and for finding his latest
                // season; a value of 0 or less skips the player. The rating added is getPotential
                // rounded: 6.5 adds 7.
                if (player != null && player.getForm() > 0) {
                    db.execSQL("UPDATE player_stats SET rating_total = rating_total + ? WHERE id_player = ? "
                            + "AND season = (SELECT MAX(season) FROM player_stats WHERE id_player = ?)",
                            new Object[]{Math.round(player.getPotential()), player.getForm(), player.getForm()});
                }
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Clears every player's taken-off mark of the match played.
     */
    void resetMatchFlags() {
        this.getWritableDatabase().execSQL("UPDATE players SET substituted = ?", new Object[]{0});
    }

    /**
     * Each stored player takes the condition and injury his copy ended the matches with (starters
     * and bench of both sides), then every player is written back.
     */
    void updatePlayerMatchData(ArrayList<Player> players, ArrayList<MatchState> matches) {
        // Copies are keyed by getForm, the same key the stored players are looked up by below; a
        // player met in several matches keeps the copy met last.
        HashMap<Integer, Player> played = new HashMap<>();
        for (MatchState match : matches) {
            ArrayList<Player> all = new ArrayList<>(match.getHomeLineup().values());
            all.addAll(match.getAwayLineup().values());
            all.addAll(match.getHomeSubs());
            all.addAll(match.getAwaySubstitutes());
            for (Player player : all) {
                if (player != null) {
                    played.put(player.getForm(), player);
                }
            }
        }
        for (Player player : players) {
            // A stored player without a copy keeps his condition and injury; every player in the
            // list is still written back.
            Player copy = played.get(player.getForm());
            if (copy != null) {
                player.setCondition(copy.getCondition());
                player.setInjured(copy.isInjured());
            }
        }
        updatePlayers(players);
    }

    // ---- finances ----

    /**
     * The club's stadium finances of getTeams (last match cost getGoals(), season costs
     * getAssists()), null when there is none.
     */
    Player2 loadExtraFinance(int teamId) {
        // Reads every club's finances through getTeams to find the one id.
        for (Player2 team : getTeams()) {
            if (team.getId() == teamId) {
                return team;
            }
        }
        return null;
    }

    /**
     * Keeps every club's season totals as the summary of the season, over the one kept before.
     */
    void saveSeasonSummaries(int season) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Delete then insert in one transaction, so rerunning for a season replaces its rows
        // instead of failing on the primary key.
        db.execSQL("DELETE FROM finance_seasons WHERE season = ?", new Object[]{season});
        // The same column list on both sides copies the teams values straight into
        // finance_seasons, for every club.
        db.execSQL("INSERT INTO finance_seasons(id_team, season, " + String.join(", ", SEASON_FINANCE_COLUMNS)
                + ") SELECT id_team, ?, " + String.join(", ", SEASON_FINANCE_COLUMNS) + " FROM teams",
                new Object[]{season});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The club's kept totals of the season, all 0 when none were kept.
     */
    FinanceSummary loadSeasonSummary(int teamId, int season) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT " + String.join(", ", SEASON_FINANCE_COLUMNS)
                + " FROM finance_seasons WHERE id_team = ? AND season = ?",
                new String[]{Integer.toString(teamId), Integer.toString(season)});
        // Left at zeros when no row was kept; index i follows SEASON_FINANCE_COLUMNS.
        int[] totals = new int[SEASON_FINANCE_COLUMNS.length];
        if (cursor.moveToFirst()) {
            for (int i = 0; i < totals.length; i++) {
                totals[i] = cursor.getInt(i);
            }
        }
        cursor.close();
        return new FinanceSummary(totals);
    }

    /** 1 once the manager has looked at the club's deals, else 0. */
    int getDoneSponsors(int teamId) {
        // The done readers go through getTeamInt, so an unknown club reads as 0, not done.
        return getTeamInt("done_sponsors", teamId);
    }

    /** 1 once the manager has looked at the prize money, else 0. */
    int getDonePrizes(int teamId) {
        return getTeamInt("done_prizes", teamId);
    }

    /** 1 once the manager has looked at the income and costs, else 0. */
    int getDoneFinances(int teamId) {
        return getTeamInt("done_finances", teamId);
    }

    /** 1 once the manager has looked at the TV contract, else 0. */
    int getDoneTv(int teamId) {
        return getTeamInt("done_tv", teamId);
    }

    /** 1 once the manager has looked at the season's transfers, else 0. */
    int getDoneTransfers(int teamId) {
        return getTeamInt("done_transfers", teamId);
    }

    /**
     * Marks one of the finance screens' tasks (a name of DONE_COLUMNS) as done for the club.
     */
    void setDone(String task, int teamId) {
        // Only a name from DONE_COLUMNS reaches the SQL text; any other string does nothing.
        if (Arrays.asList(DONE_COLUMNS).contains(task)) {
            this.getWritableDatabase().execSQL("UPDATE teams SET " + task + " = ? WHERE id_team = ?",
                    new Object[]{1, teamId});
        }
    }

    // ---- end of season ----

    /**
     * The club's short name (its abbreviation).
     */
    String getShortTeamName(int teamId) {
        // An empty string when the club is unknown.
        return getName("SELECT abbreviation FROM teams WHERE id_team = ?", Integer.toString(teamId));
    }

    /**
     * The club's place among all 70 clubs: 14 a division above it plus its place in its table.
     */
    int getTeamPlace(int teamId) {
        // The expression goes into getTeamInt as the column: division 3 and place 5 give 2 × 14 +
        // 5 = 33.
        return getTeamInt("(division - 1) * 14 + league_position", teamId);
    }

    /**
     * The value of the club's squad: the sum of its players' values.
     */
    int getTeamValue(int teamId) {
        return getPlayerSum("SELECT SUM(value) FROM players WHERE id_team = ?", teamId);
    }

    /**
     * The club's season as the end-of-season summary reads it: its name, place and division
     * (under Team's swapped names), points, place among all clubs at the start of the season, its
     * division titles, cash, the season's income and wages, and its transfer fees of the season.
     */
    Team getTeamInfo(int teamId, int season) {
        PlayerRecord club = getTeamRecord(teamId);
        // getTeamRecord gives null for an unknown club, so the id has to exist. The fees come from
        // the transfers table for the season, not from transfer_spent.
        return new Team(teamId, club.getName(), club.getLeaguePosition(), club.getDivision(), club.getPoints(),
                club.getPositionIndex(), club.getTitles(), club.getCash(), club.getSeasonTicketIncome(),
                club.getSeasonSponsorIncome(), club.getSeasonBonusIncome(), club.getTvIncome(),
                club.getSeasonSalaries(), getTeamInt("season_costs", teamId), getTransferSpend(teamId, season),
                getTransferIncome(teamId, season));
    }

    /**
     * Stores a completed transfer of the season (GameState's season number): the fee adds to the
     * buying club's players bought and the selling club's players sold, and to their managers'
     * players and money (in millions) bought and sold.
     */
    void recordTransfer(int playerId, int season, int fromTeamId, int toTeamId, int fee) {
        ContentValues values = new ContentValues();
        values.put("id_player", playerId);
        values.put("season", season);
        values.put("id_from", fromTeamId);
        values.put("id_to", toTeamId);
        values.put("fee", fee);
        SQLiteDatabase db = this.getWritableDatabase();
        // Not in a transaction: the insert and the four updates each stand alone.
        db.insert("transfers", null, values);
        // transfer_spent and season_sales_income are running totals in teams; they grow whatever
        // season is passed.
        db.execSQL("UPDATE teams SET transfer_spent = transfer_spent + ? WHERE id_team = ?", new Object[]{fee, toTeamId});
        db.execSQL("UPDATE teams SET season_sales_income = season_sales_income + ? WHERE id_team = ?",
                new Object[]{fee, fromTeamId});
        // Manager totals are in millions: a fee of 2,500,000 adds 2.5.
        db.execSQL("UPDATE managers SET players_bought = players_bought + 1, value_bought = value_bought + ? "
                + "WHERE id_team = ?", new Object[]{fee / 1000000d, toTeamId});
        db.execSQL("UPDATE managers SET players_sold = players_sold + 1, value_sold = value_sold + ? "
                + "WHERE id_team = ?", new Object[]{fee / 1000000d, fromTeamId});
    }

    /**
     * The fees the club paid in the season.
     */
    int getTransferSpend(int teamId, int season) {
        // Summed from the transfers table, so they cover only deals stored through recordTransfer.
        return getTransferInt("SELECT SUM(fee) FROM transfers WHERE id_to = ? AND season = ?", teamId, season);
    }

    /**
     * The fees the club received in the season.
     */
    int getTransferIncome(int teamId, int season) {
        return getTransferInt("SELECT SUM(fee) FROM transfers WHERE id_from = ? AND season = ?", teamId, season);
    }

    /**
     * The players the club bought in the season.
     */
    int getSigningCount(int teamId, int season) {
        // COUNT gives 0 for a season without deals.
        return getTransferInt("SELECT COUNT(*) FROM transfers WHERE id_to = ? AND season = ?", teamId, season);
    }

    /**
     * The players the club sold in the season.
     */
    int getSellingCount(int teamId, int season) {
        return getTransferInt("SELECT COUNT(*) FROM transfers WHERE id_from = ? AND season = ?", teamId, season);
    }

    /**
     * All the fees the club ever paid.
     */
    int getTransferFeeTotal(int teamId) {
        // Reuses getPlayerSum, since this query has a single club placeholder and no season.
        return getPlayerSum("SELECT SUM(fee) FROM transfers WHERE id_to = ?", teamId);
    }

    private int getTransferInt(String query, int teamId, int season) {
        Cursor cursor = this.getReadableDatabase().rawQuery(query,
                new String[]{Integer.toString(teamId), Integer.toString(season)});
        // 0 when the cursor has no row.
        int value = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return value;
    }

    /**
     * Opens the players table for the season's value updates: the energy and condition the last
     * round left go back to full before the values are worked out.
     */
    void prepareUpdates() {
        // For every player: energy back to 100, condition to 1 and the taken-off mark cleared.
        this.getWritableDatabase().execSQL("UPDATE players SET energy = ?, condition = ?, substituted = ?",
                new Object[]{100.0, 1.0, 0});
    }

    /**
     * Empties the players table.
     */
    void deleteAllPlayers() {
        // Only players; their seasons and transfers keep their rows.
        this.getWritableDatabase().delete("players", null, null);
    }

    /**
     * The value of each club's squad, keyed by club id.
     */
    HashMap<Integer, Integer> getNumberMap() {
        // A club with no players has no key.
        return getMap("SELECT id_team, SUM(value) FROM players GROUP BY id_team");
    }

    /**
     * Stores a club's finished season: its division and place, its record, name and cup round,
     * its rank among all clubs, titles, promotions, cash, income, wages and squad value.
     */
    void insertPlayerRecord(int teamId, int season, int division, int position, int points, int wins,
                            int draws, int losses, int goalsFor, int goalsAgainst, String name,
                            int cupRound, int standing, int titles, int promotions, int cash,
                            int income, int salaries, Integer squadValue) {
        ContentValues values = new ContentValues();
        values.put("id_team", teamId);
        values.put("season", season);
        values.put("division", division);
        values.put("position", position);
        values.put("points", points);
        values.put("wins", wins);
        values.put("draws", draws);
        values.put("losses", losses);
        values.put("goals_for", goalsFor);
        values.put("goals_against", goalsAgainst);
        values.put("name", name);
        values.put("cup_round", cupRound);
        values.put("standing", standing);
        values.put("titles", titles);
        values.put("promotions", promotions);
        values.put("cash", cash);
        values.put("season_income", income);
        values.put("season_salaries", salaries);
        // A club missing from the squad value map stores 0.
        values.put("squad_value", squadValue == null ? 0 : squadValue);
        this.getWritableDatabase().insert("club_seasons", null, values);
    }

    /**
     * Stores the clubs of the new season in the teams table.
     */
    void savePlayerRecords(ArrayList<PlayerRecord> records) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (PlayerRecord record : records) {
            // teams has no key, so these rows are added beside any rows already there.
            db.insert("teams", null, teamValues(record));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The game info's season moves on by one.
     */
    void advanceSeason() {
        // Every game info row moves on, whatever its id.
        this.getWritableDatabase().execSQL("UPDATE gameinfo SET season = season + ?", new Object[]{1});
    }

    /**
     * Keeps each club's team rating (as getBaseRatings gives it, keyed by club id) in place of the
     * one kept before.
     */
    void saveTeamRatings(HashMap<Integer, Integer> ratings) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (HashMap.Entry<Integer, Integer> rating : ratings.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("id_team", rating.getKey());
            values.put("rating", rating.getValue());
            // REPLACE on the team_ratings key keeps one rating per club.
            db.insertWithOnConflict("team_ratings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
