/*
 * Keeps one row per saved game in its own SQLite file and reads single columns of a save by its
 * id. Rows are written whole through GameState.stateValues, with GameState.STATE_COLUMNS as the
 * schema, so the two must agree on columns. Each getter goes through getInt, which runs a fresh
 * query, reads the first matching row and closes the cursor. getSaveGames builds the list that the
 * load screen shows.
 */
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
        // The table has no columns of its own: it takes GameState.STATE_COLUMNS, so any column
        // read here by name, such as id_savegame, team_name or season, must appear there.
        db.execSQL("CREATE TABLE savegames(" + GameState.STATE_COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void insertSave(int userId, int season, int variant, int saveId, int mode, int phase,
                    String teamName, String city) {
        this.getWritableDatabase().insert("savegames", null,
                GameState.stateValues(userId, season, variant, saveId, mode, phase, teamName, city));
    }

    int getMode(int saveId) {
        return getInt("mode", saveId);
    }

    int getPhase(int saveId) {
        return getInt("phase", saveId);
    }

    int getVariant(int saveId) {
        return getInt("variant", saveId);
    }

    int getSeason(int saveId) {
        return getInt("season", saveId);
    }

    int getUserId(int saveId) {
        return getInt("id_user", saveId);
    }

    int getLeagueId(int saveId) {
        return getInt("id_league", saveId);
    }

    int getCompetitionId(int saveId) {
        return getInt("id_competition", saveId);
    }

    /**
     * A value of the save's row, 0 when the save or the value is missing.
     */
    private int getInt(String column, int saveId) {
        // The column name is spliced into the SQL text because placeholders bind only values, not
        // names; every caller in this class passes a fixed column name.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT " + column
                + " FROM savegames WHERE id_savegame = ?", new String[]{Integer.toString(saveId)});
        int value = 0;
        // If several rows share the id, only the first one returned is read.
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    void clearSave(int saveId) {
        this.getWritableDatabase().delete("savegames", "id_savegame = ?", new String[]{Integer.toString(saveId)});
    }

    /**
     * Every save, ordered by save id.
     */
    ArrayList<SquadEntry> getSaveGames() {
        ArrayList<SquadEntry> saves = new ArrayList<>();
        // ORDER BY id_savegame gives the list a stable order. Each row becomes a SquadEntry that
        // holds only the id, the club name and the season.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM savegames ORDER BY id_savegame", null);
        while (cursor.moveToNext()) {
            saves.add(new SquadEntry(cursor.getInt(cursor.getColumnIndex("id_savegame")),
                    cursor.getString(cursor.getColumnIndex("team_name")),
                    cursor.getInt(cursor.getColumnIndex("season"))));
        }
        cursor.close();
        return saves;
    }
}
