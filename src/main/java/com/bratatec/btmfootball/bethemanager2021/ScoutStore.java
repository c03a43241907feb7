/*
 * Stores the TV contracts as flat rows of 21 integers and turns them back into ScoringRates.
 * onCreate fixes the column order, insertScouts writes the columns by name and readContracts reads
 * them by position, so all three rely on one layout: id, offering division, five division
 * payments, then fourteen position payments. insertScouts only appends, so a caller replacing the
 * offer must call clearScouts first.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The TV contracts on offer: each with the division that offers it, its payment in each division
 * and its payment for each final league position.
 */
public class ScoutStore extends SQLiteOpenHelper {

    ScoutStore(Context context) {
        super(context, "SQLHandler_contracts_tv_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SELECT * returns the columns in this order, and readContracts relies on it: index 0 is
        // id_contract, 1 is divisionOffer, 2 to 6 are division1 to division5, and 7 to 20 are
        // position1 to position14.
        StringBuilder columns = new StringBuilder("id_contract INTEGER,divisionOffer INTEGER");
        for (int i = 1; i <= 5; i++) {
            columns.append(",division").append(i).append(" INTEGER");
        }
        for (int i = 1; i <= 14; i++) {
            columns.append(",position").append(i).append(" INTEGER");
        }
        db.execSQL("CREATE TABLE contracts_tv(" + columns + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void clearScouts() {
        this.getWritableDatabase().delete("contracts_tv", null, null);
    }

    void insertScouts(ArrayList<ScoringRates> contracts) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction commits all the inserts together instead of one write per row.
        db.beginTransaction();
        for (ScoringRates contract : contracts) {
            ContentValues values = new ContentValues();
            values.put("id_contract", contract.getId());
            values.put("divisionOffer", contract.getDivisionOffer());
            // The loop starts at 1 so that i matches both the column suffix and the 1-based index
            // that getDivisionPayment takes.
            for (int i = 1; i <= 5; i++) {
                values.put("division" + i, contract.getDivisionPayment(i));
            }
            for (int i = 1; i <= 14; i++) {
                values.put("position" + i, contract.getPositionPayment(i));
            }
            db.insert("contracts_tv", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Every stored TV contract, or an empty list.
     */
    ArrayList<ScoringRates> getScoringRates() {
        return readContracts("SELECT * FROM contracts_tv", null);
    }

    /**
     * The TV contract with this id, null when there is none.
     */
    ScoringRates getScoringRates(int contractId) {
        // If several rows share the id, the first row returned wins.
        ArrayList<ScoringRates> contracts = readContracts("SELECT * FROM contracts_tv WHERE id_contract = ?",
                new String[]{Integer.toString(contractId)});
        return contracts.isEmpty() ? null : contracts.get(0);
    }

    private ArrayList<ScoringRates> readContracts(String query, String[] args) {
        ArrayList<ScoringRates> contracts = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            // Values are read by index, not by name: v[2] is division1 and v[7] is position1,
            // which matches the order of the constructor's parameters.
            int[] v = new int[21];
            for (int i = 0; i < 21; i++) {
                v[i] = cursor.getInt(i);
            }
            contracts.add(new ScoringRates(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                    v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]));
        }
        cursor.close();
        return contracts;
    }
}
