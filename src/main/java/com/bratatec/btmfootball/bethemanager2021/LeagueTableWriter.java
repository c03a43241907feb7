/*
 * Archives FixtureDatabase's league fixtures per save game in a save_fixtures table that has the
 * fixture columns plus id_savegame. writeLeagueTables replaces one save's rows using
 * FixtureDatabase.fixtureValues, readTable returns them ordered by fixture id through
 * FixtureDatabase.readFixture, and clearTable drops them. Sharing those helpers and
 * FIXTURE_COLUMNS keeps the two tables' layouts in step.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The per-save archive of FixtureDatabase's league fixtures, from which the league tables follow.
 */
public class LeagueTableWriter extends SQLiteOpenHelper {

    LeagueTableWriter(Context context) {
        super(context, "SQLHandler_save_fixtures_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE save_fixtures(" + FixtureDatabase.FIXTURE_COLUMNS + ",id_savegame INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Replaces the save's fixtures with these.
     */
    void writeLeagueTables(ArrayList<Fixture> fixtures, int saveId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Deleting first, inside the same transaction as the inserts, makes a write replace the
        // save's fixtures instead of adding to them, and both steps commit together.
        db.delete("save_fixtures", "id_savegame = ?", new String[]{Integer.toString(saveId)});
        for (Fixture fixture : fixtures) {
            ContentValues values = FixtureDatabase.fixtureValues(fixture);
            values.put("id_savegame", saveId);
            db.insert("save_fixtures", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The save's fixtures, ordered by id.
     */
    ArrayList<Fixture> readTable(int saveId) {
        ArrayList<Fixture> fixtures = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM save_fixtures "
                + "WHERE id_savegame = ? ORDER BY id_fixture", new String[]{Integer.toString(saveId)});
        while (cursor.moveToNext()) {
            // readFixture reads columns by name, so the extra id_savegame column is ignored.
            fixtures.add(FixtureDatabase.readFixture(cursor));
        }
        cursor.close();
        return fixtures;
    }

    /**
     * Only the given save's rows are removed; other saves keep theirs.
     */
    void clearTable(int saveId) {
        this.getWritableDatabase().delete("save_fixtures", "id_savegame = ?", new String[]{Integer.toString(saveId)});
    }
}
