/*
 * Stores AttributeBonus records in one SQLite table with ten integer columns, one row per record,
 * and rebuilds them on read. saveContracts only appends rows, so replacing the stored set means
 * calling clearContracts first. The three loaders turn each row back into an AttributeBonus
 * through the same ten-argument constructor, in column order. They return every row, the rows with
 * a given divisionOffer, or a single record by id. Raising the schema version drops the table and
 * all its rows before creating it again.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ContractStore extends SQLiteOpenHelper {

    public ContractStore(Context context) {
        // Database name and schema version 1. Opening with a higher version runs onUpgrade, which
        // deletes all stored contracts.
        super(context, "SQLHandler_contracts_sponsor_stadium_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so the same id_contract can be stored
        // in several rows.
        db.execSQL("CREATE TABLE contracts_sponsor_stadium(id_contract INTEGER,base INTEGER,goal INTEGER,victory INTEGER,division1 INTEGER,division2 INTEGER,division3 INTEGER,division4 INTEGER,division5 INTEGER,divisionOffer INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading moves no data: the old table and its rows are dropped, then onCreate builds an
        // empty one.
        db.execSQL("DROP TABLE IF EXISTS contracts_sponsor_stadium");
        onCreate(db);
    }

    /**
     * Appends one row per list element inside a single transaction. An empty list commits nothing.
     */
    void saveContracts(ArrayList<AttributeBonus> contractList) {
        // Get the database
        SQLiteDatabase db = this.getWritableDatabase();

        // Insert each contract as an individual entry in the DB
        db.beginTransaction();
        // One ContentValues is reused for every row. All ten keys are put on every pass, so each
        // value overwrites the previous element's value and nothing carries over between rows.
        ContentValues values = new ContentValues();
        for (int i=0; i<contractList.size(); i++) {
            values.put("id_contract", contractList.get(i).getId());
            values.put("base" , contractList.get(i).getBaseAmount());
            values.put("goal" , contractList.get(i).getPerGoalAmount());
            values.put("victory" , contractList.get(i).getWinAmount());
            values.put("division1" , contractList.get(i).getAmountDivision1());
            values.put("division2" , contractList.get(i).getAmountDivision2());
            values.put("division3" , contractList.get(i).getAmountDivision3());
            values.put("division4" , contractList.get(i).getAmountDivision4());
            values.put("division5" , contractList.get(i).getAmountDivision5());
            values.put("divisionOffer" , contractList.get(i).getDivisionOffer());
            db.insert("contracts_sponsor_stadium", null, values);
        }
        // Marking the transaction successful before endTransaction makes all the inserts commit
        // together.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Deletes every row but keeps the table, so a following saveContracts can write straight into
     * it.
     */
    void clearContracts() {
        // Get the database
        SQLiteDatabase db = this.getWritableDatabase();

        // Delete all rows
        db.delete("contracts_sponsor_stadium", null, null);
    }

    /**
     * Returns a new AttributeBonus for each stored row, in the order the query yields them. An
     * empty table gives an empty list, not null.
     */
    ArrayList<AttributeBonus> loadContracts() {

        // Get the database
        SQLiteDatabase db = this.getReadableDatabase();

        // Retrieve the contracts from the database
        ArrayList<AttributeBonus> contracts = new ArrayList<>();

        Cursor cursor = db.rawQuery("SELECT * FROM contracts_sponsor_stadium", null);

        while (cursor.moveToNext()) {
            AttributeBonus RDcontract;
            // Columns are looked up by name and passed in table order: id, base, goal, victory,
            // division1 to division5, divisionOffer.
            RDcontract = new AttributeBonus(
                    cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("base")),
                    cursor.getInt(cursor.getColumnIndex("goal")),
                    cursor.getInt(cursor.getColumnIndex("victory")),
                    cursor.getInt(cursor.getColumnIndex("division1")),
                    cursor.getInt(cursor.getColumnIndex("division2")),
                    cursor.getInt(cursor.getColumnIndex("division3")),
                    cursor.getInt(cursor.getColumnIndex("division4")),
                    cursor.getInt(cursor.getColumnIndex("division5")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer"))
            );

            contracts.add(RDcontract);
        }

        // The cursor is closed only after every row has been copied into the list.
        cursor.close();

        return contracts;
    }

    /**
     * Works like loadContracts but keeps only rows whose divisionOffer equals the argument. For
     * example, 3 returns just the rows saved with divisionOffer 3, and an unmatched value returns
     * an empty list.
     */
    ArrayList<AttributeBonus> loadContractsByOffer(int divisionOffer) {

        // Get the database
        SQLiteDatabase db = this.getReadableDatabase();

        // Retrieve the contracts from the database
        ArrayList<AttributeBonus> contracts = new ArrayList<>();

        // The int argument is written directly into the WHERE clause.
        Cursor cursor = db.rawQuery("SELECT * FROM contracts_sponsor_stadium WHERE divisionOffer = "+divisionOffer, null);

        while (cursor.moveToNext()) {
            AttributeBonus RDcontract;
            RDcontract = new AttributeBonus(
                    cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("base")),
                    cursor.getInt(cursor.getColumnIndex("goal")),
                    cursor.getInt(cursor.getColumnIndex("victory")),
                    cursor.getInt(cursor.getColumnIndex("division1")),
                    cursor.getInt(cursor.getColumnIndex("division2")),
                    cursor.getInt(cursor.getColumnIndex("division3")),
                    cursor.getInt(cursor.getColumnIndex("division4")),
                    cursor.getInt(cursor.getColumnIndex("division5")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer"))
            );

            contracts.add(RDcontract);
        }

        cursor.close();

        return contracts;
    }
    /**
     * Returns the record with the given id, or null if no row matches.
     */
    AttributeBonus loadContract(int contractId) {

        // Get the database
        SQLiteDatabase db = this.getReadableDatabase();

        // Retrieve the contract from the database

        AttributeBonus RDcontract = null;

        Cursor cursor = db.rawQuery("SELECT * FROM contracts_sponsor_stadium WHERE id_contract = "+contractId, null);

        // If several rows share the id, each pass replaces RDcontract, so the last row the cursor
        // yields is the one returned.
        while (cursor.moveToNext()) {
            RDcontract = new AttributeBonus(
                    cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("base")),
                    cursor.getInt(cursor.getColumnIndex("goal")),
                    cursor.getInt(cursor.getColumnIndex("victory")),
                    cursor.getInt(cursor.getColumnIndex("division1")),
                    cursor.getInt(cursor.getColumnIndex("division2")),
                    cursor.getInt(cursor.getColumnIndex("division3")),
                    cursor.getInt(cursor.getColumnIndex("division4")),
                    cursor.getInt(cursor.getColumnIndex("division5")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer"))
            );
        }

        cursor.close();

        return RDcontract;
    }

}
