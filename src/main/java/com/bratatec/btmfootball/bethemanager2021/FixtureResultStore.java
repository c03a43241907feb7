package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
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
     * The club's fixtures with their results: FixtureDatabase keeps the goals the round stores
     * with each fixture, so the fixtures read from it already hold them and come back as they are.
     */
    ArrayList<Fixture> applyResults(ArrayList<Fixture> fixtures, int teamId) {
        return fixtures;
    }
}
