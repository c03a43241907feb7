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

    GameState(Context context) {
        super(context, "SQLHandler_gamestate_db", null, 1);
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

    int getSeasonsPlayed() {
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
