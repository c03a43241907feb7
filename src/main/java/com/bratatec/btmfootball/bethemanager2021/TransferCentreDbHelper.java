/*
 * Stores transfer offers in a SQLite table, one row per offer, each tagged with the save game it
 * belongs to so several saves share one database. saveOffers replaces a save's whole set of
 * offers, while saveOffer appends a single row. The update methods change one offer's negotiated
 * values, found by player, buyer and save. loadOffers rebuilds PlayerValuation objects for a save.
 * onCreate makes the table the first time the database is opened.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class TransferCentreDbHelper extends SQLiteOpenHelper {



    /**
     * Used as the database file name passed to SQLiteOpenHelper.
     */
    private static final String PREFS_NAME = "SQLHandler_save_transferCentre_db";
    private static final String TABLE_NAME = "save_transferCentre";
    /**
     * onUpgrade does nothing, so raising this number leaves the existing table unchanged.
     */
    private static final int DATABASE_VERSION = 1;

    TransferCentreDbHelper(Context context) {
        super(context, PREFS_NAME, null, DATABASE_VERSION);
    }


    /**
     * Deletes every existing row for id_savegame, then inserts each offer inside one transaction,
     * so the save ends up holding exactly this list. An empty list just clears the save's offers.
     * One ContentValues is reused because each pass overwrites all eight keys.
     */
    public void saveOffers(ArrayList<PlayerValuation> offers, int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Runs before the transaction begins, so the delete is committed on its own.
        deleteOffers(id_savegame);
        db.beginTransaction();
        ContentValues values = new ContentValues();

        int i = 0;
        while (i < offers.size()) {

            values.put("id_player", offers.get(i).getPlayerId());
            values.put("id_team_buyer", offers.get(i).getBuyerTeamId());
            values.put("offerValue", offers.get(i).getOfferValue());
            values.put("id_team_seller", offers.get(i).getSellerTeamId());
            values.put("isRejected", offers.get(i).getIsRejected());
            values.put("valueAsked", offers.get(i).getValueAsked());
            values.put("salarySigned", offers.get(i).getSalarySigned());

            values.put("id_savegame", id_savegame);

            db.insert(TABLE_NAME, null, values);

            i++;
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Appends one offer without deleting anything, so calling it twice for the same player, buyer
     * and save leaves two rows.
     */
    public void saveOffer(int id_player, int id_team_buyer, int offerValue, int id_team_seller, int isRejected, int valueAsked, int salarySigned, int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();


            values.put("id_player", id_player);
            values.put("id_team_buyer", id_team_buyer);
            values.put("offerValue", offerValue);
            values.put("id_team_seller", id_team_seller);
            values.put("isRejected", isRejected);
            values.put("valueAsked", valueAsked);
            values.put("salarySigned", salarySigned);

            values.put("id_savegame", id_savegame);

            db.insert(TABLE_NAME, null, values);



        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Removes all offers for one save, with the id bound as a query parameter.
     */
    void deleteOffers(int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, "id_savegame = ? ", new String[]{Integer.toString(id_savegame)});
    }

    /**
     * Reads every row for one save; an unknown save id gives an empty list. Columns are looked up
     * by name, so their order in the table does not matter.
     */
    public ArrayList<PlayerValuation> loadOffers(int id_savegame) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<PlayerValuation> offerList = new ArrayList<PlayerValuation>();


        String selectQuery = "select * from " + TABLE_NAME + " where id_savegame = " + id_savegame;
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            int id_player = cursor.getInt(cursor.getColumnIndex("id_player"));
            int id_team_seller = cursor.getInt(cursor.getColumnIndex("id_team_seller"));
            int offerValue = cursor.getInt(cursor.getColumnIndex("offerValue"));
            int id_team_buyer = cursor.getInt(cursor.getColumnIndex("id_team_buyer"));
            int isRejected = cursor.getInt(cursor.getColumnIndex("isRejected"));
            int valueAsked = cursor.getInt(cursor.getColumnIndex("valueAsked"));
            int salarySigned = cursor.getInt(cursor.getColumnIndex("salarySigned"));

            // The constructor order differs from the column order: player, seller, offer value,
            // buyer, rejected flag, asked value, salary.
            offerList.add(new PlayerValuation(id_player, id_team_seller, offerValue, id_team_buyer, isRejected, valueAsked, salarySigned));
        }
        cursor.close();

        return offerList;

    }


    /**
     * Issues the same delete as deleteOffers; the where clause differs only in whitespace.
     */
    void deleteOffersForSave(int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, "id_savegame = ?", new String[]{Integer.toString(id_savegame)});
    }


    /**
     * Updates offerValue, isRejected and valueAsked on every row matching player, buyer and save.
     * Zero matches change nothing, and duplicate rows all get the same values. The ids are
     * concatenated into the where clause as plain numbers.
     */
    void updateOfferValues(int id_player, int id_team_buyer, int offerValue, int valueAsked, int isRejected, int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("offerValue", offerValue);
        values.put("isRejected", isRejected);
        values.put("valueAsked", valueAsked);

        db.update(TABLE_NAME, values, "id_player = " + id_player + " and id_team_buyer = " + id_team_buyer + " and id_savegame = " + id_savegame, null);

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Matches rows the same way as updateOfferValues, but sets salarySigned instead of offerValue,
     * which is left untouched.
     */
    void updateOfferSalary(int id_player, int id_team_buyer, int salarySigned, int valueAsked, int isRejected, int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("salarySigned", salarySigned);
        values.put("isRejected", isRejected);
        values.put("valueAsked", valueAsked);

        db.update(TABLE_NAME, values, "id_player = " + id_player + " and id_team_buyer = " + id_team_buyer + " and id_savegame = " + id_savegame, null);

        db.setTransactionSuccessful();
        db.endTransaction();

    }






    /**
     * SQLiteOpenHelper calls this only when the database file is first created. The table has no
     * key or index, so lookups scan the id columns.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CREATE_TABLE;

            CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
                    "id_player" + " INTEGER," +
                    "id_team_buyer" + " INTEGER," +
                    "offerValue" + " INTEGER," +
                    "valueAsked" + " INTEGER," +
                    "id_team_seller" + " INTEGER," +
                    "isRejected" + " INTEGER," +
                    "salarySigned" + " INTEGER," +
                    "id_savegame" + " INTEGER" + ")";

        sqLiteDatabase.execSQL(CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
