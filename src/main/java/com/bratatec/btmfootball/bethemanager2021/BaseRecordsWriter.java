package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The managed club's tactics in one row: mentality, tempo, width, pressing, passing style,
 * defensive line, offside trap and counter-attack, and the players given a role (0 while none is).
 */
public class BaseRecordsWriter extends SQLiteOpenHelper {

    BaseRecordsWriter(Context context) {
        super(context, "SQLHandler_tactics_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tactics(mentality INTEGER,tempo INTEGER,width INTEGER,"
                + "pressing INTEGER,passingStyle INTEGER,defensiveLine INTEGER,offsideTrap INTEGER,"
                + "counterAttack INTEGER,captainId INTEGER,setPieceTakerId INTEGER,"
                + "playMakerId INTEGER,attackerId INTEGER,defenderId INTEGER,bestPlayerId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void clearRecords() {
        this.getWritableDatabase().delete("tactics", null, null);
    }

    /**
     * Adds the starting tactics: every setting at its middle value 2, trap and counter-attack off,
     * no player given a role.
     */
    void createRecords() {
        ContentValues values = new ContentValues();
        for (String setting : new String[]{"mentality", "tempo", "width", "pressing",
                "passingStyle", "defensiveLine"}) {
            values.put(setting, 2);
        }
        for (String flag : new String[]{"offsideTrap", "counterAttack", "captainId",
                "setPieceTakerId", "playMakerId", "attackerId", "defenderId", "bestPlayerId"}) {
            values.put(flag, 0);
        }
        this.getWritableDatabase().insert("tactics", null, values);
    }
}
