package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The list of saved games: one row per save with the same values as GameState.
 */
public class SaveGameDatabase extends SQLiteOpenHelper {

    SaveGameDatabase(Context context) {
        super(context, "SQLHandler_savegames_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE savegames(" + GameState.STATE_COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void insertSave(int userId, int season, int week, int saveId, int mode, int phase,
                    String teamName, String city) {
        this.getWritableDatabase().insert("savegames", null,
                GameState.stateValues(userId, season, week, saveId, mode, phase, teamName, city));
    }

    /**
     * Every save, ordered by save id.
     */
    ArrayList<SquadEntry> getSquadEntries() {
        ArrayList<SquadEntry> saves = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM savegames ORDER BY id_savegame", null);
        while (cursor.moveToNext()) {
            saves.add(new SquadEntry(cursor.getInt(cursor.getColumnIndex("id_savegame")),
                    cursor.getInt(cursor.getColumnIndex("id_user")),
                    cursor.getString(cursor.getColumnIndex("team_name")),
                    cursor.getString(cursor.getColumnIndex("city")),
                    cursor.getInt(cursor.getColumnIndex("season"))));
        }
        cursor.close();
        return saves;
    }
}
