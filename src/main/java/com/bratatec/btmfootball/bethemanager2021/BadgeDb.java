/*
 * Maps a nationality name to the name of its flag drawable through a small SQLite table. onCreate
 * fills one row per entry of NATIONS, and getFlagName looks a nationality up, falling back to
 * flag_unknown.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The flag drawn for each nationality: the name of its drawable.
 */
public class BadgeDb extends SQLiteOpenHelper {

    /**
     * Only names listed here get a row. onCreate runs once per database file and onUpgrade is
     * empty, so a nation added here reaches only databases created afterwards.
     */
    private static final String[] NATIONS = {"Argentina", "Austria", "Belgium",
            "Bosnia and Herzegovina", "Brazil", "Denmark", "England", "France", "Germany", "Ghana",
            "Italy", "Ivory Coast", "Mexico", "Netherlands", "Portugal", "Russia", "Spain", "Sweden",
            "Switzerland", "Turkey", "Uruguay"};

    BadgeDb(Context context) {
        super(context, "SQLHandler_flags_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE flags(nationality TEXT PRIMARY KEY,drawable TEXT)");
        for (String nation : NATIONS) {
            ContentValues values = new ContentValues();
            values.put("nationality", nation);
            // Lower-cases the name and turns spaces into underscores, so "Ivory Coast" gives
            // flag_ivory_coast and "Bosnia and Herzegovina" gives flag_bosnia_and_herzegovina.
            values.put("drawable", "flag_" + nation.toLowerCase().replace(' ', '_'));
            db.insert("flags", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The nationality's flag; flag_unknown for a nationality without one.
     */
    String getFlagName(String nationality) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT drawable FROM flags "
                + "WHERE nationality = ?", new String[]{nationality});
        // This stays the result when the query finds no row, such as for a nationality missing
        // from NATIONS. The match is exact, including case.
        String flag = "flag_unknown";
        if (cursor.moveToFirst()) {
            flag = cursor.getString(0);
        }
        cursor.close();
        return flag;
    }
}
