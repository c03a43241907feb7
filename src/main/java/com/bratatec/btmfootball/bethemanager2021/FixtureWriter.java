/*
 * Archives RoundStore's cup ties per save game in their own SQLite table, whose columns are
 * RoundStore's tie columns plus id_savegame. writeFixtures replaces one save's rows,
 * loadFixtureList reads them back through RoundStore.readTie, and clearFixtureRecords drops them.
 * Each call touches only the rows with the given save id.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The per-save archive of RoundStore's cup ties.
 */
public class FixtureWriter extends SQLiteOpenHelper {

    FixtureWriter(Context context) {
        super(context, "SQLHandler_save_cup_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE save_cup(" + RoundStore.TIE_COLUMNS + ",id_savegame INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Replaces the save's ties with these.
     */
    void writeFixtures(ArrayList<PlayerMatchStats> ties, int saveId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The delete and the inserts share one transaction and commit together, so after the call
        // the save holds just the given ties.
        db.delete("save_cup", "id_savegame = ?", new String[]{Integer.toString(saveId)});
        for (PlayerMatchStats tie : ties) {
            ContentValues values = RoundStore.tieValues(tie);
            // tieValues gives the tie's own columns, and id_savegame is added so that rows of
            // different saves can share the table.
            values.put("id_savegame", saveId);
            db.insert("save_cup", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The save's cup ties.
     */
    ArrayList<PlayerMatchStats> loadFixtureList(int saveId) {
        ArrayList<PlayerMatchStats> ties = new ArrayList<>();
        // The query has no ORDER BY, so ties come back in whatever order SQLite returns them.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM save_cup WHERE id_savegame = ?",
                new String[]{Integer.toString(saveId)});
        while (cursor.moveToNext()) {
            ties.add(RoundStore.readTie(cursor));
        }
        cursor.close();
        return ties;
    }

    void clearFixtureRecords(int saveId) {
        this.getWritableDatabase().delete("save_cup", "id_savegame = ?", new String[]{Integer.toString(saveId)});
    }
}
