/*
 * Stores the player's coin balance in a one-column SQLite table named coins, opened through
 * SQLiteOpenHelper, which creates the table the first time the database is opened.
 * insertInitialCoins adds a row worth 1000, getCoins reads the balance back, updateCoins
 * overwrites it, and getCount reports how many rows the table holds.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CoinsDatabaseHelper extends SQLiteOpenHelper {

    CoinsDatabaseHelper(Context context) {
        super(context, "SQLHandler_coins_db", null, 1);

    }
    
    public void insertInitialCoins() {
    	        SQLiteDatabase db = this.getWritableDatabase();
    	        db.beginTransaction();
    	        ContentValues cv = new ContentValues();
    	            // Each call inserts a new row and nothing checks for an existing one, so
    	            // getCount can be consulted first to see whether the table is still empty.
    	            cv.put("key_coins", 1000);
    	           
    	            db.insert("coins", null, cv);
    	        db.setTransactionSuccessful();
    	        db.endTransaction();
    	    }
    
    public int getCoins() {
        int coins = 0;
        String selectQuery = "SELECT * FROM coins";

        SQLiteDatabase database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery(selectQuery, null);

        // If several rows exist, the value from the last row read is returned; on an empty table
        // the result stays 0.
        while (cursor.moveToNext()) {

            coins = cursor.getInt(cursor.getColumnIndex("key_coins"));

        }
        cursor.close();
        
        return coins;
    }
    
        public void updateCoins(int coins) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
            cv.put("key_coins", coins);
           
            // The where clause matches every row whose value is not negative, so all such rows
            // take the new amount; a row holding a negative value is left unchanged.
            db.update("coins", cv, "key_coins >= 0" , null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
            
        public int getCount() {
            int count = 0;
            String selectQuery = "SELECT * FROM coins";

            SQLiteDatabase database = this.getReadableDatabase();

            Cursor cursor = database.rawQuery(selectQuery, null);

            count = cursor.getCount();
                
            cursor.close();
            return count;
        }
        
        
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
            String createTable = "CREATE TABLE coins(key_coins INTEGER)";
            sqLiteDatabase.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
