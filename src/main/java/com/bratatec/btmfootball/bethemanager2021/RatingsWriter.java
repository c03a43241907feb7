package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The per-save archive of the managed club's line-up (ExtraRecordsWriter): slot and player id.
 */
public class RatingsWriter extends SQLiteOpenHelper {

    RatingsWriter(Context context) {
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
        db.delete("save_lineup", "id_savegame = ?", new String[]{Integer.toString(saveId)});
        for (Map.Entry<Integer, Integer> slot : lineup.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("slot", slot.getKey());
            values.put("id_player", slot.getValue());
            values.put("id_savegame", saveId);
            db.insert("save_lineup", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
