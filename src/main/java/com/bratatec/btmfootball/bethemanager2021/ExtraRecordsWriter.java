package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * The managed club's line-up: the player id in each of the 18 slots (1 to 11 starters, 12 to 18
 * substitutes), 0 for an empty slot.
 */
public class ExtraRecordsWriter extends SQLiteOpenHelper {

    ExtraRecordsWriter(Context context) {
        super(context, "SQLHandler_lineup_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE lineup(slot INTEGER PRIMARY KEY,id_player INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void clearRecords() {
        this.getWritableDatabase().delete("lineup", null, null);
    }

    /**
     * Adds the 18 slots, all empty.
     */
    void createRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (int slot = 1; slot <= 18; slot++) {
            ContentValues values = new ContentValues();
            values.put("slot", slot);
            values.put("id_player", 0);
            db.insert("lineup", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The player id of each slot, keyed by slot.
     */
    HashMap<Integer, Integer> getExtraRecords() {
        HashMap<Integer, Integer> lineup = new HashMap<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT slot, id_player FROM lineup", null);
        while (cursor.moveToNext()) {
            lineup.put(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();
        return lineup;
    }

    /**
     * Stores the line-up, keyed by slot, in place of the stored slots with the same numbers.
     */
    void saveLineups(HashMap<Integer, Integer> lineup) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (HashMap.Entry<Integer, Integer> slot : lineup.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("slot", slot.getKey());
            values.put("id_player", slot.getValue());
            db.insertWithOnConflict("lineup", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Empties the slot of the line-up.
     */
    void deleteRecord(int slot) {
        ContentValues values = new ContentValues();
        values.put("id_player", 0);
        this.getWritableDatabase().update("lineup", values, "slot = ?", new String[]{Integer.toString(slot)});
    }
}
