/*
 * Keeps two store unlock flags, div1 and div2, in a single-row SQLite table. setFlag writes a flag
 * and makes the row when the table is empty; getFlag reads one and treats a missing row as locked.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the single-row table of divisions unlocked in the store: 1 unlocked, 0 locked.
 */
public class CompetitionDatabase extends SQLiteOpenHelper {

    CompetitionDatabase(Context context) {
        super(context, "SQLHandler_unlocks_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE unlocks(div1 INTEGER,div2 INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void unlockDiv1(int value) {
        setFlag("div1", value);
    }

    void unlockDiv2(int value) {
        setFlag("div2", value);
    }

    /**
     * Returns 0 while no division has been unlocked.
     */
    int isDiv1Unlocked() {
        return getFlag("div1");
    }

    int isDiv2Unlocked() {
        return getFlag("div2");
    }

    /**
     * Updates the row, or makes it (the other flag 0) when the table is still empty.
     */
    private void setFlag(String column, int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(column, value);
        // update has no WHERE clause, so it writes every row and returns 0 only while the table is
        // empty.
        if (db.update("unlocks", values, null, null) == 0) {
            // The new row gets the other flag set to 0 so that it is never NULL. For example,
            // unlockDiv2(1) on an empty table inserts div1 = 0, div2 = 1.
            values.put(column.equals("div1") ? "div2" : "div1", 0);
            db.insert("unlocks", null, values);
        }
    }

    private int getFlag(String column) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The column name is concatenated into the SQL, so only the two names the callers pass,
        // div1 and div2, are expected here.
        Cursor cursor = db.rawQuery("SELECT " + column + " FROM unlocks", null);
        int flag = 0;
        if (cursor.moveToFirst()) {
            flag = cursor.getInt(0);
        }
        cursor.close();
        return flag;
    }
}
