/*
 * Keeps the current season's league fixtures in one SQLite table, one row per match, with goals of
 * -1 until the match is played. Fixtures are written in bulk and read back as Fixture objects
 * through readFixture, for one club, one round or the whole season, and saveFixtureResults fills
 * in the goals after a round. startNewSeason rebuilds the table from itself: it reads every
 * fixture, works out which clubs form each division from who plays whom, and swaps in the clubs
 * now in that division. It then rewrites the rows with clearFixtures and insertFixtures.
 * fixtureValues and readFixture are static, so LeagueTableWriter can store the same rows per save.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The league fixtures of the season being played.
 */
public class FixtureDatabase extends SQLiteOpenHelper {

    /**
     * The column list is shared with LeagueTableWriter's save_fixtures table, so both tables hold
     * the same fields and readFixture can read rows from either.
     */
    static final String FIXTURE_COLUMNS = "id_fixture INTEGER,round INTEGER,id_home INTEGER,"
            + "id_away INTEGER,home_goals INTEGER,away_goals INTEGER";

    FixtureDatabase(Context context) {
        super(context, "SQLHandler_fixtures_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE fixtures(" + FIXTURE_COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void clearFixtures() {
        this.getWritableDatabase().delete("fixtures", null, null);
    }

    /**
     * All inserts run inside one transaction, so they commit together when endTransaction follows
     * setTransactionSuccessful rather than once per row.
     */
    void insertFixtures(ArrayList<Fixture> fixtures) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Fixture fixture : fixtures) {
            db.insert("fixtures", null, fixtureValues(fixture));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    static ContentValues fixtureValues(Fixture fixture) {
        ContentValues values = new ContentValues();
        values.put("id_fixture", fixture.getFixtureId());
        values.put("round", fixture.getRound());
        values.put("id_home", fixture.getHomeTeamId());
        values.put("id_away", fixture.getAwayTeamId());
        values.put("home_goals", fixture.getHomeGoals());
        values.put("away_goals", fixture.getAwayGoals());
        return values;
    }

    /**
     * Columns are looked up by name, not by position, so a cursor over a table with extra columns,
     * such as save_fixtures with its id_savegame, reads the same way.
     */
    static Fixture readFixture(Cursor cursor) {
        return new Fixture(cursor.getInt(cursor.getColumnIndex("id_fixture")),
                cursor.getInt(cursor.getColumnIndex("round")),
                cursor.getInt(cursor.getColumnIndex("id_home")),
                cursor.getInt(cursor.getColumnIndex("id_away")),
                cursor.getInt(cursor.getColumnIndex("home_goals")),
                cursor.getInt(cursor.getColumnIndex("away_goals")));
    }

    /**
     * The club's fixtures, home and away, ordered by round.
     */
    ArrayList<Fixture> getFixturesForTeam(int teamId) {
        ArrayList<Fixture> fixtures = new ArrayList<>();
        // teamId is bound twice, once for each placeholder, so the club's home and away matches
        // both come back.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM fixtures WHERE id_home = ? "
                + "OR id_away = ? ORDER BY round", new String[]{Integer.toString(teamId), Integer.toString(teamId)});
        while (cursor.moveToNext()) {
            fixtures.add(readFixture(cursor));
        }
        cursor.close();
        return fixtures;
    }

    /**
     * Every fixture, ordered by id.
     */
    ArrayList<Fixture> getFixtures() {
        ArrayList<Fixture> fixtures = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM fixtures ORDER BY id_fixture", null);
        while (cursor.moveToNext()) {
            fixtures.add(readFixture(cursor));
        }
        cursor.close();
        return fixtures;
    }

    /**
     * The fixtures of one round, ordered by id (the match screen's round).
     */
    ArrayList<Fixture> getRoundFixtures(int round) {
        ArrayList<Fixture> fixtures = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery(
                "SELECT * FROM fixtures WHERE round = ? ORDER BY id_fixture", new String[]{String.valueOf(round)});
        while (cursor.moveToNext()) {
            fixtures.add(readFixture(cursor));
        }
        cursor.close();
        return fixtures;
    }

    /**
     * The club's fixture in the round.
     */
    Fixture getUserFixture(int round, int teamId) {
        Cursor cursor = this.getReadableDatabase().rawQuery(
                "SELECT * FROM fixtures WHERE round = ? AND (id_home = ? OR id_away = ?)",
                new String[]{String.valueOf(round), String.valueOf(teamId), String.valueOf(teamId)});
        // Only the first matching row is read; the result is null when the club has no fixture in
        // that round.
        Fixture fixture = cursor.moveToFirst() ? readFixture(cursor) : null;
        cursor.close();
        return fixture;
    }

    /**
     * Stores the goals of each played match on its fixture of the round.
     */
    void saveFixtureResults(int round, ArrayList<MatchState> matches) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (MatchState match : matches) {
            ContentValues values = new ContentValues();
            values.put("home_goals", match.getHomeScore());
            values.put("away_goals", match.getAwayScore());
            // Each match finds its row by round and both club ids; a match with no such fixture
            // updates no row.
            db.update("fixtures", values, "round = ? AND id_home = ? AND id_away = ?", new String[]{
                    String.valueOf(round), String.valueOf(match.getHomeTeamId()), String.valueOf(match.getAwayTeamId())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The new season's fixtures: the season's schedule stays, each division's clubs (found as the
     * clubs that meet each other) hand their places, in club id order, to the clubs now in the
     * division the most of them are in, taken by their place in the table; every goal is -1.
     */
    void startNewSeason(ArrayList<PlayerRecord> clubs) {
        // Every club id that appears in a fixture must be among clubs, and every division must be
        // below 7, because both are used here as map keys and array indexes.
        HashMap<Integer, PlayerRecord> byId = new HashMap<>();
        for (PlayerRecord club : clubs) {
            byId.put(club.getId(), club);
        }
        ArrayList<Fixture> fixtures = getFixtures();
        // group is a union-find forest. Every club starts as its own root, and each fixture puts
        // the home club's root under the away club's root, so clubs joined by any chain of
        // fixtures end up sharing one root.
        HashMap<Integer, Integer> group = new HashMap<>();
        for (PlayerRecord club : clubs) {
            group.put(club.getId(), club.getId());
        }
        for (Fixture fixture : fixtures) {
            int home = find(group, fixture.getHomeTeamId());
            int away = find(group, fixture.getAwayTeamId());
            group.put(home, away);
        }
        // members maps each root to its club ids. The ids are sorted next so that the old clubs
        // hand over their places in id order.
        HashMap<Integer, ArrayList<Integer>> members = new HashMap<>();
        for (PlayerRecord club : clubs) {
            members.computeIfAbsent(find(group, club.getId()), k -> new ArrayList<>()).add(club.getId());
        }
        HashMap<Integer, Integer> newId = new HashMap<>();
        for (ArrayList<Integer> ids : members.values()) {
            Collections.sort(ids);
            // count[d] is how many of the group's clubs are now in division d. The scan starts at
            // 1 and keeps the first division with the most clubs, so division 0 is never chosen
            // and a tie goes to the lower number; for example, 3 clubs in division 1 and 11 in
            // division 2 pick division 2.
            int[] count = new int[7];
            for (int id : ids) {
                count[byId.get(id).getDivision()]++;
            }
            int division = 1;
            for (int d = 1; d < count.length; d++) {
                if (count[d] > count[division]) {
                    division = d;
                }
            }
            ArrayList<PlayerRecord> now = new ArrayList<>();
            for (PlayerRecord club : clubs) {
                if (club.getDivision() == division) {
                    now.add(club);
                }
            }
            // Clubs are sorted by league position, then by id, and the i-th old id maps to the
            // i-th of these. For example, old ids [3, 5, 9] and division clubs 20, 3, 7 in table
            // order give 3→20, 5→3 and 9→7. Clubs past the end of the shorter list get no mapping.
            Collections.sort(now, (a, b) -> a.getLeaguePosition() != b.getLeaguePosition()
                    ? a.getLeaguePosition() - b.getLeaguePosition() : a.getId() - b.getId());
            for (int i = 0; i < ids.size() && i < now.size(); i++) {
                newId.put(ids.get(i), now.get(i).getId());
            }
        }
        // Each fixture keeps its id and round, and both clubs are replaced through newId, so every
        // club in a fixture needs an entry there.
        ArrayList<Fixture> season = new ArrayList<>();
        for (Fixture fixture : fixtures) {
            season.add(new Fixture(fixture.getFixtureId(), fixture.getRound(),
                    newId.get(fixture.getHomeTeamId()), newId.get(fixture.getAwayTeamId()), -1, -1));
        }
        // The old fixtures are already held in memory, so the table can be cleared before the new
        // rows go in.
        clearFixtures();
        insertFixtures(season);
    }

    /**
     * Follows parent links until it reaches an id that maps to itself, which is the root of that
     * id's group.
     */
    private static int find(HashMap<Integer, Integer> group, int id) {
        while (group.get(id) != id) {
            id = group.get(id);
        }
        return id;
    }
}
