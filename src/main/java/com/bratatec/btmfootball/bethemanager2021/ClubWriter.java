/*
 * Stores snapshots of saved games in SQLite. Each table copies the columns of a TeamDatabase table
 * and adds id_savegame, so many saves share one table. Write methods turn objects into rows with
 * TeamDatabase's value helpers and replace the save's rows in one transaction. Read methods
 * rebuild objects with TeamDatabase's readers. Clear methods delete one table's rows for a save,
 * and the update methods change single archived values in place.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The per-save archive of TeamDatabase: each of its tables with the same columns and the save's
 * id. Writing a save's table replaces what that save held in it.
 */
public class ClubWriter extends SQLiteOpenHelper {

    ClubWriter(Context context) {
        super(context, "SQLHandler_save_clubs_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column lists come from TeamDatabase, so a column added there reaches only databases
        // created afterwards, as onUpgrade is empty.
        create(db, "save_players", TeamDatabase.PLAYER_COLUMNS);
        create(db, "save_teams", TeamDatabase.TEAM_COLUMNS);
        create(db, "save_gameinfo", TeamDatabase.GAME_INFO_COLUMNS);
        create(db, "save_stadiums", TeamDatabase.STADIUM_COLUMNS);
        create(db, "save_competitions", TeamDatabase.COMPETITION_COLUMNS);
        create(db, "save_sponsors", TeamDatabase.SPONSOR_COLUMNS);
        create(db, "save_rounds", TeamDatabase.ROUND_COLUMNS);
        create(db, "save_managers", TeamDatabase.MANAGER_COLUMNS);
    }

    private void create(SQLiteDatabase db, String table, String columns) {
        // Primary keys are dropped because the same club or player id appears once per save. For
        // example, "id_team INTEGER PRIMARY KEY, name TEXT" becomes "id_team INTEGER, name TEXT,
        // id_savegame INTEGER". The replace is literal, so only the exact text " PRIMARY KEY" is
        // removed.
        db.execSQL("CREATE TABLE " + table + "(" + columns.replace(" PRIMARY KEY", "")
                + ", id_savegame INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Archives the players of every club.
     */
    void writePlayers(ArrayList<Player> players, int saveId) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (Player player : players) {
            rows.add(TeamDatabase.playerValues(player));
        }
        write("save_players", rows, saveId);
    }

    void writeStadiums(int saveId, ArrayList<Team> stadiums) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (Team stadium : stadiums) {
            rows.add(TeamDatabase.stadiumValues(stadium));
        }
        write("save_stadiums", rows, saveId);
    }

    /**
     * Archives the game info rows.
     */
    void writeLeagues(ArrayList<TableRow> gameInfo, int saveId) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (TableRow row : gameInfo) {
            rows.add(TeamDatabase.gameInfoValues(row));
        }
        write("save_gameinfo", rows, saveId);
    }

    /**
     * Archives the clubs of the teams table.
     */
    void writeClubs(ArrayList<PlayerRecord> clubs, int saveId) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (PlayerRecord club : clubs) {
            rows.add(TeamDatabase.teamValues(club));
        }
        write("save_teams", rows, saveId);
    }

    void writeCompetitions(ArrayList<Competition> competitions, int saveId) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (Competition competition : competitions) {
            rows.add(TeamDatabase.competitionValues(competition));
        }
        write("save_competitions", rows, saveId);
    }

    /**
     * Archives the clubs' deals, given as the five maps of TeamDatabase.getSponsors.
     */
    void writeSponsors(ArrayList<HashMap<Integer, Integer>> deals, int saveId) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        // Team ids come from the first map only; each club present there gets one row that
        // sponsorValues builds from all five maps. deals must hold at least one map, or get(0)
        // throws.
        for (int teamId : deals.get(0).keySet()) {
            rows.add(TeamDatabase.sponsorValues(deals, teamId));
        }
        write("save_sponsors", rows, saveId);
    }

    /**
     * Archives the current round of each competition.
     */
    void writeRounds(HashMap<Integer, Integer> rounds, int saveId) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (HashMap.Entry<Integer, Integer> round : rounds.entrySet()) {
            // Keys become id_competition and values become round, the same two columns readRounds
            // reads back into a map.
            ContentValues values = new ContentValues();
            values.put("id_competition", round.getKey());
            values.put("round", round.getValue());
            rows.add(values);
        }
        write("save_rounds", rows, saveId);
    }

    /**
     * Archives every manager's career.
     */
    void writeManagers(ArrayList<ClubRecord> managers, int saveId) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (ClubRecord manager : managers) {
            rows.add(TeamDatabase.managerValues(manager));
        }
        write("save_managers", rows, saveId);
    }

    ArrayList<ClubRecord> readManagers(int saveId) {
        ArrayList<ClubRecord> managers = new ArrayList<>();
        Cursor cursor = read("save_managers", saveId);
        while (cursor.moveToNext()) {
            managers.add(TeamDatabase.readManager(cursor));
        }
        cursor.close();
        return managers;
    }

    /**
     * The career of the save's manager of the club, null when the save has none.
     */
    ClubRecord getClubRecord(int saveId, int teamId) {
        // Both ids are bound as strings, and the save id keeps managers of other saves out. Since
        // no key is kept, one club can have several rows in a save.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM save_managers "
                + "WHERE id_savegame = ? AND id_team = ?", new String[]{Integer.toString(saveId),
                Integer.toString(teamId)});
        // Only the first matching row is used.
        ClubRecord manager = cursor.moveToFirst() ? TeamDatabase.readManager(cursor) : null;
        cursor.close();
        return manager;
    }

    /**
     * Sets the archived club's cash, budget and wage budget in the save.
     */
    void updateClubFinances(long cash, int budget, int wageBudget, int teamId, int saveId) {
        // Changes only the save's copy in save_teams; nothing else in this class touches the live
        // tables.
        this.getWritableDatabase().execSQL("UPDATE save_teams SET cash = ?, budget = ?, salary_budget = ? "
                + "WHERE id_team = ? AND id_savegame = ?", new Object[]{cash, budget, wageBudget, teamId, saveId});
    }

    /**
     * Moves the archived player to the club in the save.
     */
    void updatePlayerTeam(int playerId, int teamId, int saveId) {
        // Only id_team of the save's copy changes; a player missing from the save updates no row.
        this.getWritableDatabase().execSQL("UPDATE save_players SET id_team = ? "
                + "WHERE id_player = ? AND id_savegame = ?", new Object[]{teamId, playerId, saveId});
    }

    /**
     * Gives the archived club's stadium in the save its new capacity and the top comfort level.
     */
    void updateStadium(int capacity, int teamId, int saveId) {
        // The stadium is found through the save's own copy of save_teams, so it changes only if
        // that club row exists in the same save. level is always set to 10.
        this.getWritableDatabase().execSQL("UPDATE save_stadiums SET capacity = ?, level = 10 "
                + "WHERE id_savegame = ? AND id_stadium = (SELECT id_stadium FROM save_teams "
                + "WHERE id_team = ? AND id_savegame = ?)", new Object[]{capacity, saveId, teamId, saveId});
    }

    void clearManagers(int saveId) {
        clear("save_managers", saveId);
    }

    /**
     * Gives each archived club of the save the name of its division's archived league.
     */
    void prepareClub(int saveId) {
        // A correlated subquery looks up, for each club row, the competition of the same save and
        // division. When none matches, league_name becomes NULL; when several match, SQLite takes
        // the first row it finds.
        this.getWritableDatabase().execSQL("UPDATE save_teams SET league_name = (SELECT name "
                + "FROM save_competitions c WHERE c.division = save_teams.division "
                + "AND c.id_savegame = save_teams.id_savegame) WHERE id_savegame = ?",
                new Object[]{saveId});
    }

    /**
     * Sets the save's competitions to the round of its variant, the week the save was made at.
     */
    void applyVariant(int saveId, int variant) {
        // There is no competition filter: all of the save's rows in save_rounds receive the same
        // value.
        this.getWritableDatabase().execSQL("UPDATE save_rounds SET round = ? WHERE id_savegame = ?",
                new Object[]{variant, saveId});
    }

    /**
     * The save's clubs of the teams table.
     */
    ArrayList<PlayerRecord> readClubs(int saveId) {
        ArrayList<PlayerRecord> clubs = new ArrayList<>();
        Cursor cursor = read("save_teams", saveId);
        while (cursor.moveToNext()) {
            clubs.add(TeamDatabase.readTeam(cursor));
        }
        cursor.close();
        return clubs;
    }

    /**
     * The save's players of every club.
     */
    ArrayList<Player> readPlayers(int saveId) {
        ArrayList<Player> players = new ArrayList<>();
        Cursor cursor = read("save_players", saveId);
        while (cursor.moveToNext()) {
            players.add(TeamDatabase.readPlayer(cursor));
        }
        cursor.close();
        return players;
    }

    /**
     * The save's game info rows.
     */
    ArrayList<TableRow> readTableRows(int saveId) {
        ArrayList<TableRow> rows = new ArrayList<>();
        Cursor cursor = read("save_gameinfo", saveId);
        while (cursor.moveToNext()) {
            rows.add(TeamDatabase.readGameInfo(cursor));
        }
        cursor.close();
        return rows;
    }

    /**
     * The save's stadiums.
     */
    ArrayList<Team> readStadiums(int saveId) {
        ArrayList<Team> stadiums = new ArrayList<>();
        Cursor cursor = read("save_stadiums", saveId);
        while (cursor.moveToNext()) {
            stadiums.add(TeamDatabase.readStadium(cursor));
        }
        cursor.close();
        return stadiums;
    }

    /**
     * The save's competitions.
     */
    ArrayList<Competition> readCompetitions(int saveId) {
        ArrayList<Competition> competitions = new ArrayList<>();
        Cursor cursor = read("save_competitions", saveId);
        while (cursor.moveToNext()) {
            competitions.add(TeamDatabase.readCompetition(cursor));
        }
        cursor.close();
        return competitions;
    }

    /**
     * The save's club deals, as the five maps of TeamDatabase.getSponsors.
     */
    ArrayList<HashMap<Integer, Integer>> readSponsors(int saveId) {
        ArrayList<HashMap<Integer, Integer>> deals = new ArrayList<>();
        // The list follows the order of SPONSOR_KEYS, so each position holds the same deal column
        // as in TeamDatabase.getSponsors. Each map goes from team id to that column's value.
        for (String key : TeamDatabase.SPONSOR_KEYS) {
            deals.add(readMap("SELECT id_team, " + key + " FROM save_sponsors WHERE id_savegame = ?", saveId));
        }
        return deals;
    }

    /**
     * The save's current round of each competition.
     */
    HashMap<Integer, Integer> readRounds(int saveId) {
        return readMap("SELECT id_competition, round FROM save_rounds WHERE id_savegame = ?", saveId);
    }

    void clearPlayerRecords(int saveId) {
        // Deletes from save_players.
        clear("save_players", saveId);
    }

    void clearTableRows(int saveId) {
        // Deletes from save_gameinfo.
        clear("save_gameinfo", saveId);
    }

    void clearTeams(int saveId) {
        // Deletes from save_stadiums.
        clear("save_stadiums", saveId);
    }

    void clearTransfers(int saveId) {
        // Deletes from save_competitions.
        clear("save_competitions", saveId);
    }

    void clearPlayerStats(int saveId) {
        // Deletes from save_sponsors.
        clear("save_sponsors", saveId);
    }

    void clearExtraRecords(int saveId) {
        // Deletes from save_rounds.
        clear("save_rounds", saveId);
    }

    void clearPlayers(int saveId) {
        // Deletes from save_teams.
        clear("save_teams", saveId);
    }

    /**
     * Every column is selected, so the TeamDatabase reader sees the archived columns plus
     * id_savegame.
     */
    private Cursor read(String table, int saveId) {
        return this.getReadableDatabase().rawQuery("SELECT * FROM " + table + " WHERE id_savegame = ?",
                new String[]{Integer.toString(saveId)});
    }

    /**
     * A repeated key keeps the value of the last row read, and both columns are read as ints.
     */
    private HashMap<Integer, Integer> readMap(String query, int saveId) {
        HashMap<Integer, Integer> map = new HashMap<>();
        Cursor cursor = this.getReadableDatabase().rawQuery(query, new String[]{Integer.toString(saveId)});
        while (cursor.moveToNext()) {
            map.put(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();
        return map;
    }

    private void clear(String table, int saveId) {
        // Other saves keep their rows, and clearing a save with no rows does nothing.
        this.getWritableDatabase().delete(table, "id_savegame = ?", new String[]{Integer.toString(saveId)});
    }

    /**
     * Deleting before inserting makes a write replace the save's previous rows, and the
     * transaction makes the delete and inserts land together. Writing an empty list simply clears
     * the save's rows.
     */
    private void write(String table, ArrayList<ContentValues> rows, int saveId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        db.delete(table, "id_savegame = ?", new String[]{Integer.toString(saveId)});
        for (ContentValues values : rows) {
            // The save id is put into the caller's ContentValues objects themselves before each
            // insert.
            values.put("id_savegame", saveId);
            db.insert(table, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
