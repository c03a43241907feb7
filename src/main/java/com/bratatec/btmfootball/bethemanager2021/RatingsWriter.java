/*
 * Stores one line-up per save in a single SQLite table, as rows of slot and player id tagged with
 * the save id. writeRatings replaces a save's rows, loadRatings reads them back into a
 * slot-to-player map, and clearRatings removes them.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The per-save archive of the managed club's line-up (ExtraRecordsWriter): slot and player id.
 */
public class RatingsWriter extends SQLiteOpenHelper {

    RatingsWriter(Context context) {
        // Database version 1; onUpgrade does nothing, so raising the version leaves the table as
        // it is.
        super(context, "SQLHandler_save_lineup_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE save_lineup(slot INTEGER,id_player INTEGER,id_savegame INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Replaces the save's line-up with this one, keyed by slot.
     */
    void writeRatings(HashMap<Integer, Integer> lineup, int saveId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Deleting first, inside the same transaction, makes the write a replacement: an empty map
        // leaves the save with no rows, and other saves' rows are untouched.
        db.delete("save_lineup", "id_savegame = ?", new String[]{Integer.toString(saveId)});
        for (Map.Entry<Integer, Integer> slot : lineup.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("slot", slot.getKey());
            values.put("id_player", slot.getValue());
            values.put("id_savegame", saveId);
            db.insert("save_lineup", null, values);
        }
        // Marking success before endTransaction commits the delete and all the inserts together.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The save's line-up, keyed by slot.
     */
    HashMap<Integer, Integer> loadRatings(int saveId) {
        HashMap<Integer, Integer> lineup = new HashMap<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT slot, id_player FROM save_lineup "
                + "WHERE id_savegame = ?", new String[]{Integer.toString(saveId)});
        while (cursor.moveToNext()) {
            // Column 0 is slot and column 1 is id_player, matching the SELECT order; a save with
            // no rows gives an empty map.
            lineup.put(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();
        return lineup;
    }

    void clearRatings(int saveId) {
        this.getWritableDatabase().delete("save_lineup", "id_savegame = ?", new String[]{Integer.toString(saveId)});
    }
}
