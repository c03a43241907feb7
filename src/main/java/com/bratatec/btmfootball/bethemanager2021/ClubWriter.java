package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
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
        create(db, "save_players", TeamDatabase.PLAYER_COLUMNS);
        create(db, "save_teams", TeamDatabase.TEAM_COLUMNS);
        create(db, "save_gameinfo", TeamDatabase.GAME_INFO_COLUMNS);
        create(db, "save_stadiums", TeamDatabase.STADIUM_COLUMNS);
        create(db, "save_competitions", TeamDatabase.COMPETITION_COLUMNS);
        create(db, "save_sponsors", TeamDatabase.SPONSOR_COLUMNS);
        create(db, "save_rounds", TeamDatabase.ROUND_COLUMNS);
    }

    private void create(SQLiteDatabase db, String table, String columns) {
        db.execSQL("CREATE TABLE " + table + "(" + columns.replace(" PRIMARY KEY", "")
                + ", id_savegame INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Archives the players of every club.
     */
    void writeClubs(ArrayList<Player> players, int saveId) {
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
    void writePlayers(ArrayList<PlayerRecord> clubs, int saveId) {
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
            ContentValues values = new ContentValues();
            values.put("id_competition", round.getKey());
            values.put("round", round.getValue());
            rows.add(values);
        }
        write("save_rounds", rows, saveId);
    }

    private void write(String table, ArrayList<ContentValues> rows, int saveId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        db.delete(table, "id_savegame = ?", new String[]{Integer.toString(saveId)});
        for (ContentValues values : rows) {
            values.put("id_savegame", saveId);
            db.insert(table, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
