/*
 * Stores a single integer, the managed club's formation, in a one-column SQLite table.
 * setFormation replaces whatever is stored, and getFormation reads it back, returning 0 when the
 * table is empty.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The managed club's formation, an index from 0 to 49 into FormationFragment's list.
 */
public class FormationDatabase extends SQLiteOpenHelper {

    FormationDatabase(Context context) {
        super(context, "SQLHandler_formation_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE formation(formation INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The stored formation, 0 while none is stored.
     */
    int getFormation() {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT formation FROM formation", null);
        // A stored 0 and an empty table read the same.
        int formation = 0;
        if (cursor.moveToFirst()) {
            formation = cursor.getInt(0);
        }
        cursor.close();
        return formation;
    }

    /**
     * Stores the formation in place of the stored one.
     */
    void setFormation(int formation) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The delete and the insert commit together in one transaction, so the table keeps at most
        // one row.
        db.delete("formation", null, null);
        ContentValues values = new ContentValues();
        values.put("formation", formation);
        db.insert("formation", null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
