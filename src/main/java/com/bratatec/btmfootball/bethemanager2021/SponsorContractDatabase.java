/*
 * Stores sponsor and other contract offers in one SQLite table and reads them back as
 * AttributeRecord objects. saveContracts appends a list of records inside one transaction, and
 * clearContracts empties the table. Four list queries filter rows by the type column (1 or 0), two
 * of them also by divisionOffer, while getContractById looks up a single row by id. Inserts never
 * overwrite existing rows, so replacing the stored offers takes clearContracts before
 * saveContracts.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SponsorContractDatabase extends SQLiteOpenHelper {
    SponsorContractDatabase(Context context) {
        // Version 1 with no cursor factory; raising this number makes onUpgrade run on devices
        // that already hold the database file.
        super(context,"SQLHandler_contracts_sponsor_other_db",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_contract has no key or unique constraint, so the same id can be stored more than
        // once.
        String sqlQuery = "CREATE TABLE contracts_sponsor_other(id_contract INTEGER,base INTEGER,goal INTEGER,victory INTEGER,type INTEGER,divisionOffer INTEGER)";
        db.execSQL(sqlQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored contract and rebuilds the table empty.
        db.execSQL("DROP TABLE IF EXISTS contracts_sponsor_other");
        onCreate(db);
    }

    void saveContracts(ArrayList<AttributeRecord> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        // All inserts share one transaction and commit together; setTransactionSuccessful has to
        // come before endTransaction or the whole batch is rolled back.
        db.beginTransaction();
        // One ContentValues is reused for every row; this works because each pass puts all six
        // columns, replacing the previous record's values before the insert.
        ContentValues cValues = new ContentValues();

        for (int i = 0; i < list.size(); i++) {
            cValues.put("id_contract", list.get(i).getId());
            cValues.put("base", list.get(i).getBaseAmount());
            cValues.put("goal", list.get(i).getPerGoalAmount());
            cValues.put("victory", list.get(i).getWinAmount());
            cValues.put("type", list.get(i).getType());
            cValues.put("divisionOffer", list.get(i).getDivisionOffer());
            db.insert("contracts_sponsor_other", null, cValues);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    void clearContracts() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row while keeping the table.
        db.delete("contracts_sponsor_other", null, null);
    }

    ArrayList<AttributeRecord> getSponsorContracts() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<AttributeRecord> arrayId = new ArrayList<>();

        // Only rows with type 1 come back; with no match the result is an empty list, not null.
        String selectQuery = "SELECT * FROM contracts_sponsor_other WHERE type = "+ 1;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so the SELECT * column order does not matter; the
            // constructor takes id, type, base, goal, victory, divisionOffer, which is not the
            // table's column order.
            arrayId.add(new AttributeRecord(cursor.getInt(cursor.getColumnIndex("id_contract")),cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("base")), cursor.getInt(cursor.getColumnIndex("goal")), cursor.getInt(cursor.getColumnIndex("victory")), cursor.getInt(cursor.getColumnIndex("divisionOffer"))));
        }
        cursor.close();
        return arrayId;
    }

    ArrayList<AttributeRecord> getSponsorContractsByDivision(int division) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<AttributeRecord> arrayId = new ArrayList<>();

        // Both filters apply, e.g. division 2 returns only type-1 rows whose divisionOffer is 2.
        String selectQuery = "SELECT * FROM contracts_sponsor_other WHERE divisionOffer = "+ division + " AND type = "+ 1;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            arrayId.add(new AttributeRecord(cursor.getInt(cursor.getColumnIndex("id_contract")),cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("base")), cursor.getInt(cursor.getColumnIndex("goal")), cursor.getInt(cursor.getColumnIndex("victory")), cursor.getInt(cursor.getColumnIndex("divisionOffer"))));
        }
        cursor.close();
        return arrayId;
    }

    ArrayList<AttributeRecord> getOtherContracts() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<AttributeRecord> arrayId = new ArrayList<>();

        // Same as getSponsorContracts but for rows with type 0.
        String selectQuery = "SELECT * FROM contracts_sponsor_other WHERE type = "+ 0;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            arrayId.add(new AttributeRecord(cursor.getInt(cursor.getColumnIndex("id_contract")),cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("base")), cursor.getInt(cursor.getColumnIndex("goal")), cursor.getInt(cursor.getColumnIndex("victory")), cursor.getInt(cursor.getColumnIndex("divisionOffer"))));
        }
        cursor.close();
        return arrayId;
    }

    ArrayList<AttributeRecord> getOtherContractsByDivision(int division) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<AttributeRecord> arrayId = new ArrayList<>();

        String selectQuery = "SELECT * FROM contracts_sponsor_other WHERE divisionOffer = "+ division + " AND type = "+ 0;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            arrayId.add(new AttributeRecord(cursor.getInt(cursor.getColumnIndex("id_contract")),cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("base")), cursor.getInt(cursor.getColumnIndex("goal")), cursor.getInt(cursor.getColumnIndex("victory")), cursor.getInt(cursor.getColumnIndex("divisionOffer"))));
        }
        cursor.close();
        return arrayId;
    }

    AttributeRecord getContractById(int idContract) {
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM contracts_sponsor_other WHERE id_contract = " + idContract;
        Cursor cursor = database.rawQuery(selectQuery, null);
        // Stays null when no row has this id, so callers must handle a null result.
        AttributeRecord newAttributeRecord = null;
        // If an id was saved more than once, each match replaces the previous one and the last row
        // the cursor yields is returned.
        while (cursor.moveToNext()) {
            newAttributeRecord = new AttributeRecord(cursor.getInt(cursor.getColumnIndex("id_contract")),cursor.getInt(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("base")), cursor.getInt(cursor.getColumnIndex("goal")), cursor.getInt(cursor.getColumnIndex("victory")), cursor.getInt(cursor.getColumnIndex("divisionOffer")));
        }
        cursor.close();

        return newAttributeRecord;
    }
}
