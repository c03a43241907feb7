package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The match being played, in two one-row tables: the coaches' confidence and level (coach), which
 * MatchDiv writes each time it opens the changes screen and reads back,
 * and the two clubs' names with the substitutions each has left (match_info).
 */
public class MatchPreferences extends SQLiteOpenHelper {

    MatchPreferences(Context context) {
        super(context, "SQLHandler_match_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE coach(home_confidence INTEGER, away_confidence INTEGER, "
                + "home_level INTEGER, away_level INTEGER)");
        db.execSQL("CREATE TABLE match_info(home_name TEXT, away_name TEXT, "
                + "home_subs_left INTEGER, away_subs_left INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Removes the coaches' row; the match info stays.
     */
    void clear() {
        this.getWritableDatabase().delete("coach", null, null);
    }

    /**
     * Adds the coaches' row: each side's coach confidence and level.
     */
    void insertCoachData(int homeConfidence, int awayConfidence, int homeLevel, int awayLevel) {
        ContentValues values = new ContentValues();
        values.put("home_confidence", homeConfidence);
        values.put("away_confidence", awayConfidence);
        values.put("home_level", homeLevel);
        values.put("away_level", awayLevel);
        this.getWritableDatabase().insert("coach", null, values);
    }

    /**
     * The home coach's confidence, 0 while no coaches' row is stored.
     */
    int getHomeCoachConfidence() {
        return getInt("coach", "home_confidence");
    }

    int getAwayCoachConfidence() {
        return getInt("coach", "away_confidence");
    }

    /**
     * The home coach's level, 0 while no coaches' row is stored.
     */
    int getHomeCoachLevel() {
        return getInt("coach", "home_level");
    }

    int getAwayCoachLevel() {
        return getInt("coach", "away_level");
    }

    /**
     * Removes the match info row; the coaches' row stays.
     */
    void clearMatchInfo() {
        this.getWritableDatabase().delete("match_info", null, null);
    }

    /**
     * Adds the match info row: both clubs' names and the substitutions each has left.
     */
    void saveMatchInfo(String homeName, String awayName, int homeSubsLeft, int awaySubsLeft) {
        ContentValues values = new ContentValues();
        values.put("home_name", homeName);
        values.put("away_name", awayName);
        values.put("home_subs_left", homeSubsLeft);
        values.put("away_subs_left", awaySubsLeft);
        this.getWritableDatabase().insert("match_info", null, values);
    }

    /**
     * Substitutions the home side has left, 0 while no match info is stored.
     */
    int getHomeSubsLeft() {
        return getInt("match_info", "home_subs_left");
    }

    int getAwaySubsLeft() {
        return getInt("match_info", "away_subs_left");
    }

    /**
     * The home club's name, empty while no match info is stored.
     */
    String getHomeTeamName() {
        return getString("match_info", "home_name");
    }

    String getAwayTeamName() {
        return getString("match_info", "away_name");
    }

    private int getInt(String table, String column) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT " + column + " FROM " + table, null);
        int value = 0;
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    private String getString(String table, String column) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT " + column + " FROM " + table, null);
        String value = "";
        if (cursor.moveToFirst()) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }
}
