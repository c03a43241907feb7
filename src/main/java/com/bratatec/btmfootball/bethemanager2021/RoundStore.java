package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The cup ties of the game being played.
 */
public class RoundStore extends SQLiteOpenHelper {

    static final String TIE_COLUMNS = "id_home INTEGER,id_away INTEGER,season INTEGER,"
            + "result INTEGER,round INTEGER";

    RoundStore(Context context) {
        super(context, "SQLHandler_rounds_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cup(" + TIE_COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Stores the cup's ties in place of every tie stored before (a new game's draw or a loaded
     * save's cup).
     */
    void saveRound(ArrayList<PlayerMatchStats> ties) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        db.delete("cup", null, null);
        for (PlayerMatchStats tie : ties) {
            db.insert("cup", null, tieValues(tie));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    static ContentValues tieValues(PlayerMatchStats tie) {
        ContentValues values = new ContentValues();
        values.put("id_home", tie.getHomeTeamId());
        values.put("id_away", tie.getAwayTeamId());
        values.put("season", tie.getSeason());
        values.put("result", tie.getResult());
        values.put("round", tie.getRound());
        return values;
    }

    static PlayerMatchStats readTie(Cursor cursor) {
        return new PlayerMatchStats(cursor.getInt(cursor.getColumnIndex("id_home")),
                cursor.getInt(cursor.getColumnIndex("id_away")),
                cursor.getInt(cursor.getColumnIndex("season")),
                cursor.getInt(cursor.getColumnIndex("result")),
                cursor.getInt(cursor.getColumnIndex("round")));
    }

    void clearRounds() {
        this.getWritableDatabase().delete("cup", null, null);
    }

    /**
     * Every stored tie, in the order stored.
     */
    ArrayList<PlayerMatchStats> getTies() {
        ArrayList<PlayerMatchStats> ties = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM cup", null);
        while (cursor.moveToNext()) {
            ties.add(readTie(cursor));
        }
        cursor.close();
        return ties;
    }

    /**
     * The club's cup ties, home and away, in the order stored.
     */
    ArrayList<PlayerMatchStats> getFixturesForTeam(int teamId) {
        ArrayList<PlayerMatchStats> ties = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM cup WHERE id_home = ? OR id_away = ?",
                new String[]{Integer.toString(teamId), Integer.toString(teamId)});
        while (cursor.moveToNext()) {
            ties.add(readTie(cursor));
        }
        cursor.close();
        return ties;
    }

    /**
     * How many ties are stored, played or not.
     */
    int countCupFixtures() {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM cup", null);
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Adds the newly drawn ties to those already stored.
     */
    void addCupFixtures(ArrayList<PlayerMatchStats> ties) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (PlayerMatchStats tie : ties) {
            db.insert("cup", null, tieValues(tie));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The ties played in the league round, in the order stored.
     */
    ArrayList<PlayerMatchStats> getCupFixtures(int round) {
        ArrayList<PlayerMatchStats> ties = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM cup WHERE round = ?",
                new String[]{Integer.toString(round)});
        while (cursor.moveToNext()) {
            ties.add(readTie(cursor));
        }
        cursor.close();
        return ties;
    }

    /**
     * Stores who went through on each unplayed tie between the two clubs of a match: 1 the home
     * club, 2 the away club, by goals and, when level, by the shoot-out (the away club when the
     * home club did not score more penalties, as the cup's qualification rule has it).
     */
    void saveCupResults(ArrayList<MatchState> matches) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (MatchState match : matches) {
            int result = match.getHomeScore() > match.getAwayScore() ? 1
                    : match.getHomeScore() < match.getAwayScore() ? 2
                    : match.getTimeHome() > match.getTimeAway() ? 1 : 2;
            ContentValues values = new ContentValues();
            values.put("result", result);
            db.update("cup", values, "id_home = ? AND id_away = ? AND result = ?", new String[]{
                    String.valueOf(match.getHomeTeamId()), String.valueOf(match.getAwayTeamId()), "99"});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
