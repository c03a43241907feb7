package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The results of the matches played in the game being played, one row per fixture.
 */
public class FixtureResultStore extends SQLiteOpenHelper {

    FixtureResultStore(Context context) {
        super(context, "SQLHandler_results_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE results(id_fixture INTEGER,home_goals INTEGER,away_goals INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void clearResults() {
        this.getWritableDatabase().delete("results", null, null);
    }

    /**
     * The club's fixtures, each played one with its stored goals.
     */
    ArrayList<Fixture> applyResults(ArrayList<Fixture> fixtures, int teamId) {
        ArrayList<Fixture> withResults = new ArrayList<>();
        for (Fixture fixture : fixtures) {
            Cursor cursor = this.getReadableDatabase().rawQuery("SELECT home_goals, away_goals FROM results "
                    + "WHERE id_fixture = ?", new String[]{Integer.toString(fixture.getFixtureId())});
            withResults.add(cursor.moveToFirst() ? new Fixture(fixture.getFixtureId(), fixture.getRound(),
                    fixture.getHomeTeamId(), fixture.getAwayTeamId(), cursor.getInt(0), cursor.getInt(1)) : fixture);
            cursor.close();
        }
        return withResults;
    }
}
