package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The fifteen squad settings of the game being played, in one row; SettingsWriter archives them
 * per save. Settings 1 to 8 are the strategy (SquadStrategyFragment), 10 to 15 the players given
 * a role (SquadRolesFragment), 0 for none.
 */
public class FinanceStore extends SQLiteOpenHelper {

    FinanceStore(Context context) {
        super(context, "SQLHandler_settings_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder columns = new StringBuilder("setting1 INTEGER");
        for (int i = 2; i <= 15; i++) {
            columns.append(",setting").append(i).append(" INTEGER");
        }
        db.execSQL("CREATE TABLE settings(" + columns + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void clearRecords() {
        this.getWritableDatabase().delete("settings", null, null);
    }

    /**
     * Adds the row of a new game's settings, the ones CreateClub_3 archives with the save.
     */
    void createRecords() {
        saveRecords(2, 4, 4, 4, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0);
    }

    /**
     * Stores value as setting number (1 to 15) of the row.
     */
    void setSetting(int number, int value) {
        this.getWritableDatabase().execSQL("UPDATE settings SET setting" + number + " = ?", new Object[]{value});
    }

    /**
     * Setting number (1 to 15), 0 while there is no row.
     */
    int getSetting(int number) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT setting" + number + " FROM settings", null);
        int value = 0;
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * Adds the row of the fifteen settings, in SettingsWriter's order.
     */
    void saveRecords(int setting1, int setting2, int setting3, int setting4, int setting5,
                     int setting6, int setting7, int setting8, int setting9, int setting10,
                     int setting11, int setting12, int setting13, int setting14, int setting15) {
        int[] settings = {setting1, setting2, setting3, setting4, setting5, setting6, setting7,
                setting8, setting9, setting10, setting11, setting12, setting13, setting14, setting15};
        ContentValues values = new ContentValues();
        for (int i = 0; i < settings.length; i++) {
            values.put("setting" + (i + 1), settings[i]);
        }
        this.getWritableDatabase().insert("settings", null, values);
    }
}
