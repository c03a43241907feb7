/*
 * Records achievement unlocks in a single-row SQLite table. Each unlock method names one column
 * and hands it to unlock, which sets that column to 1, creating the row on first use. Nothing here
 * reads the flags back.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The achievements unlocked on this device, in one row: 1 for each one unlocked, 0 otherwise.
 */
public class ClubDatabase extends SQLiteOpenHelper {

    ClubDatabase(Context context) {
        super(context, "SQLHandler_achievements_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key and is meant to hold one row, with every column a separate
        // achievement flag.
        db.execSQL("CREATE TABLE achievements(cup1 INTEGER,cup5 INTEGER,division_one_title1 INTEGER,division_one_titles10 INTEGER,division_one_titles5 INTEGER,matches100 INTEGER,matches250 INTEGER,matches30 INTEGER,matches350 INTEGER,matches500 INTEGER,victories10 INTEGER,victories150 INTEGER,victories250 INTEGER,victories350 INTEGER,victories50 INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Each unlock method passes its own column name, which must match a column of the CREATE TABLE
     * above, one method per column.
     */
    void unlockCup1() {
        unlock("cup1");
    }

    void unlockCup5() {
        unlock("cup5");
    }

    void unlockDivisionOneTitle1() {
        unlock("division_one_title1");
    }

    void unlockDivisionOneTitles10() {
        unlock("division_one_titles10");
    }

    void unlockDivisionOneTitles5() {
        unlock("division_one_titles5");
    }

    void unlockMatches100() {
        unlock("matches100");
    }

    void unlockMatches250() {
        unlock("matches250");
    }

    void unlockMatches30() {
        unlock("matches30");
    }

    void unlockMatches350() {
        unlock("matches350");
    }

    void unlockMatches500() {
        unlock("matches500");
    }

    void unlockVictories10() {
        unlock("victories10");
    }

    void unlockVictories150() {
        unlock("victories150");
    }

    void unlockVictories250() {
        unlock("victories250");
    }

    void unlockVictories350() {
        unlock("victories350");
    }

    void unlockVictories50() {
        unlock("victories50");
    }

    /**
     * Sets the achievement's flag, making the row first when there is none.
     */
    private void unlock(String achievement) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(achievement, 1);
        // update has no WHERE clause, so it sets the flag on every row and returns how many it
        // changed; 0 means no row exists yet. The inserted row carries only this column, so the
        // other flags start as NULL until their own unlock.
        if (db.update("achievements", values, null, null) == 0) {
            db.insert("achievements", null, values);
        }
    }
}
