/*
 * Archives fifteen integer settings per save in a table keyed by id_savegame. writeSettings
 * replaces a save's row as a whole. Each named getter reads one column through getSetting, which
 * returns 0 when the save has no row, so a save that was cleared or never written reads as all
 * zeros.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The per-save archive of the fifteen squad settings, one row per save.
 */
public class SettingsWriter extends SQLiteOpenHelper {

    SettingsWriter(Context context) {
        super(context, "SQLHandler_save_settings_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder columns = new StringBuilder();
        // Each of setting1 to setting15 gets a trailing comma, so id_savegame closes the column
        // list as the sixteenth column.
        for (int i = 1; i <= 15; i++) {
            columns.append("setting").append(i).append(" INTEGER,");
        }
        db.execSQL("CREATE TABLE save_settings(" + columns + "id_savegame INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Replaces the save's settings with these fifteen values.
     */
    void writeSettings(int setting1, int setting2, int setting3, int setting4, int setting5,
                       int setting6, int setting7, int setting8, int setting9, int setting10,
                       int setting11, int setting12, int setting13, int setting14, int setting15,
                       int saveId) {
        // The values go into an array so the loop can name the columns setting1 to setting15 by
        // position; this keeps the order of writeSettings' parameters equal to the column numbers.
        int[] settings = {setting1, setting2, setting3, setting4, setting5, setting6, setting7,
                setting8, setting9, setting10, setting11, setting12, setting13, setting14, setting15};
        ContentValues values = new ContentValues();
        for (int i = 0; i < settings.length; i++) {
            values.put("setting" + (i + 1), settings[i]);
        }
        values.put("id_savegame", saveId);
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The delete and the insert run inside one transaction, which keeps at most one row per
        // save. Without the delete, repeated writes would pile up rows, and getSetting would read
        // whichever row came first.
        db.delete("save_settings", "id_savegame = ?", new String[]{Integer.toString(saveId)});
        db.insert("save_settings", null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Setting number (1 to 15) of the save, 0 when the save has none.
     */
    private int getSetting(int number, int saveId) {
        // The number is spliced into the column name, so it must be 1 to 15; any other number
        // names no column and the query fails.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT setting" + number
                + " FROM save_settings WHERE id_savegame = ?", new String[]{Integer.toString(saveId)});
        int value = 0;
        // If the save has no row, the value stays 0.
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * The fifteen getters read settings 1 to 15 in the order writeSettings takes them.
     */
    int getCashBalance(int saveId) {
        return getSetting(1, saveId);
    }

    int getTransferBudget(int saveId) {
        return getSetting(2, saveId);
    }

    int getWageBudget(int saveId) {
        return getSetting(3, saveId);
    }

    int getSponsorIncome(int saveId) {
        return getSetting(4, saveId);
    }

    int getTicketPrice(int saveId) {
        return getSetting(5, saveId);
    }

    int getFacilityLevel(int saveId) {
        return getSetting(6, saveId);
    }

    int getStaffCount(int saveId) {
        return getSetting(7, saveId);
    }

    int getTrainingBudget(int saveId) {
        return getSetting(8, saveId);
    }

    int getScoutBudget(int saveId) {
        return getSetting(9, saveId);
    }

    int getMerchandise(int saveId) {
        return getSetting(10, saveId);
    }

    int getStadiumCapacity(int saveId) {
        return getSetting(11, saveId);
    }

    int getMediaRights(int saveId) {
        return getSetting(12, saveId);
    }

    int getFanCount(int saveId) {
        return getSetting(13, saveId);
    }

    int getDebt(int saveId) {
        return getSetting(14, saveId);
    }

    int getReserve(int saveId) {
        return getSetting(15, saveId);
    }

    void clearSettings(int saveId) {
        // After this call every getter returns 0 for the save until writeSettings runs again.
        this.getWritableDatabase().delete("save_settings", "id_savegame = ?", new String[]{Integer.toString(saveId)});
    }
}
