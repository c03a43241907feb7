package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The state of the game being played, in one row: the managed club, season, variant (the week),
 * save id, mode and phase, the club's name and city, its league and competition, and whether the
 * manager resigned this season (1).
 */
public class GameState extends SQLiteOpenHelper {

    static final String STATE_COLUMNS = "id_user INTEGER,season INTEGER,variant INTEGER,"
            + "id_savegame INTEGER,mode INTEGER,phase INTEGER,team_name TEXT,city TEXT,"
            + "id_league INTEGER,id_competition INTEGER,resigned INTEGER";

    /** The number of league rounds in a season (14 clubs a division, each met twice). */
    static final int LEAGUE_ROUNDS = 26;

    private final Context context;

    GameState(Context context) {
        super(context, "SQLHandler_gamestate_db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE state(" + STATE_COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void clear() {
        this.getWritableDatabase().delete("state", null, null);
    }

    void insertState(int userId, int season, int variant, int saveId, int mode, int phase,
                     String teamName, String city) {
        this.getWritableDatabase().insert("state", null,
                stateValues(userId, season, variant, saveId, mode, phase, teamName, city));
    }

    /**
     * The state of a loaded save, whose club's name and city stay in TeamDatabase.
     */
    void saveState(int phase, int season, int variant, int saveId, int mode, int userId,
                   int leagueId, int competitionId) {
        ContentValues values = stateValues(userId, season, variant, saveId, mode, phase, null, null);
        values.put("id_league", leagueId);
        values.put("id_competition", competitionId);
        this.getWritableDatabase().insert("state", null, values);
    }

    static ContentValues stateValues(int userId, int season, int variant, int saveId, int mode,
                                     int phase, String teamName, String city) {
        ContentValues values = new ContentValues();
        values.put("id_user", userId);
        values.put("season", season);
        values.put("variant", variant);
        values.put("id_savegame", saveId);
        values.put("mode", mode);
        values.put("phase", phase);
        values.put("team_name", teamName);
        values.put("city", city);
        return values;
    }

    /**
     * The managed club's id, 0 while no game is in progress.
     */
    int getCurrentUserId() {
        return getInt("id_user");
    }

    int getCurrentSaveId() {
        return getInt("id_savegame");
    }

    int getSeason() {
        return getInt("season");
    }

    /**
     * The week being played: the rounds of the league so far.
     */
    int getLeagueSize() {
        return getInt("variant");
    }

    /**
     * The round is played: the next week comes up.
     */
    void advanceWeek() {
        this.getWritableDatabase().execSQL("UPDATE state SET variant = variant + ?", new Object[]{1});
    }

    /**
     * Sets the week being played.
     */
    void setWeek(int week) {
        this.getWritableDatabase().execSQL("UPDATE state SET variant = ?", new Object[]{week});
    }

    int getResignState() {
        return getInt("resigned");
    }

    /**
     * The manager takes over another club, and may not resign again this season.
     */
    void changeClub(int userId) {
        ContentValues values = new ContentValues();
        values.put("id_user", userId);
        values.put("resigned", 1);
        this.getWritableDatabase().update("state", values, null, null);
    }

    /**
     * Whether every league round of the season has been played.
     */
    boolean isSeasonOver() {
        return getLeagueSize() > LEAGUE_ROUNDS;
    }

    /**
     * What follows the season's updates: 0 when the board lets the manager go (its confidence in
     * him under 40, the lowest band of ClubRecord's status), the job offers; otherwise 1, the
     * season's news.
     */
    int getNextStage() {
        TeamDatabase tdb = new TeamDatabase(context);
        int confidence = 100;
        for (ClubRecord manager : tdb.getClubRecords()) {
            if (manager.getTeamId() == getCurrentUserId()) {
                confidence = manager.getBoardConfidence();
            }
        }
        tdb.close();
        return confidence < 40 ? 0 : 1;
    }

    /**
     * The manager takes the job at another club.
     */
    void takeJob(int userId) {
        ContentValues values = new ContentValues();
        values.put("id_user", userId);
        this.getWritableDatabase().update("state", values, null, null);
    }

    /**
     * The next season starts: its first week, and the manager may resign again.
     */
    void startNextSeason() {
        this.getWritableDatabase().execSQL("UPDATE state SET season = season + ?, variant = ?, resigned = ?",
                new Object[]{1, 1, 0});
    }

    private int getInt(String column) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT " + column + " FROM state", null);
        int value = 0;
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }
}
