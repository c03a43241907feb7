package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The base records row that a new game starts with; no screen reads it yet.
 */
public class BaseRecordsWriter extends SQLiteOpenHelper {

    BaseRecordsWriter(Context context) {
        super(context, "SQLHandler_records_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE records(id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void clearRecords() {
        this.getWritableDatabase().delete("records", null, null);
    }

    /**
     * Adds the new game's row.
     */
    void createRecords() {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        this.getWritableDatabase().insert("records", null, values);
    }
}
