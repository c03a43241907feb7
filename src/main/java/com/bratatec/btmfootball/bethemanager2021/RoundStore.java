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

    static final String TIE_COLUMNS = "id_home INTEGER,id_away INTEGER,round INTEGER,"
            + "result INTEGER,competition INTEGER";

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
     * Stores a round's ties in place of any stored before for the same rounds.
     */
    void saveRound(ArrayList<PlayerMatchStats> ties) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (PlayerMatchStats tie : ties) {
            db.delete("cup", "round = ?", new String[]{Integer.toString(tie.getRound())});
        }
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
        values.put("round", tie.getRound());
        values.put("result", tie.getResult());
        values.put("competition", tie.getCompetition());
        return values;
    }

    static PlayerMatchStats readTie(Cursor cursor) {
        return new PlayerMatchStats(cursor.getInt(cursor.getColumnIndex("id_home")),
                cursor.getInt(cursor.getColumnIndex("id_away")),
                cursor.getInt(cursor.getColumnIndex("round")),
                cursor.getInt(cursor.getColumnIndex("result")),
                cursor.getInt(cursor.getColumnIndex("competition")));
    }

    void clearRounds() {
        this.getWritableDatabase().delete("cup", null, null);
    }

    /**
     * Every stored tie, in the order stored.
     */
    ArrayList<PlayerMatchStats> getRoundAways() {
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
}
