/*
 * Stores the game's option flags (sound, speed, ad settings and a pub value) in one SQLite table
 * that has no key column. insertDefaults adds a row. Each setter updates every row at once, and
 * each getter reads all rows and returns the value from the last one, or 0 when the table is
 * empty. A setter called before any row exists changes nothing, so a row must be inserted first;
 * getCount lets callers tell whether that has happened.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OptionsDbHelper extends SQLiteOpenHelper {
	// Database Version
	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = "SQLHandler_options_db";

	OptionsDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase options) {
		String CREATE_OPTION_TABLE = "CREATE TABLE options(sound INTEGER,speed INTEGER,"
				+ "no_ads INTEGER,no_ads_unlocked INTEGER,pub INTEGER)";
		options.execSQL(CREATE_OPTION_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase options, int oldVersion, int newVersion) {
		// Upgrading drops the table with all stored options and recreates it empty, so defaults
		// have to be inserted again.
		options.execSQL("DROP TABLE IF EXISTS options");
		onCreate(options);
	}

	/**
	 * Adds a row with sound 1, speed 2 and the other three columns 0; calling it again adds a
	 * second row rather than resetting the first.
	 */
	void insertDefaults() {
		SQLiteDatabase options = this.getWritableDatabase();
		options.beginTransaction();
		ContentValues values = new ContentValues();
		int yes = 1;
		values.put("sound", yes);
		int spd = 2;
		values.put("speed", (spd));
		int no_ads = 0;
		values.put("no_ads", no_ads);
		int no_ad_locked = 0;
		values.put("no_ads_unlocked", no_ad_locked);
		values.put("pub", no_ad_locked); //pubs
		options.insert("options", null, values);
		// Marking the transaction successful before ending it is what commits the insert; ending
		// without it rolls the insert back.
		options.setTransactionSuccessful();
		options.endTransaction();
	}

	int getPub() {
		String selectQuery = "SELECT * FROM options";
		SQLiteDatabase options = this.getReadableDatabase();
		Cursor cursor = options.rawQuery(selectQuery, null);
		int i=0;
		// Every row overwrites i in turn, so with several rows the last one read wins; with no
		// rows the initial 0 is returned.
		while (cursor.moveToNext()) {
			i = cursor.getInt(cursor.getColumnIndex("pub"));
		}
		cursor.close();
		return i;
	}

	public int getSound() {
		String selectQuery = "SELECT * FROM options";
		SQLiteDatabase options = this.getReadableDatabase();
		Cursor cursor = options.rawQuery(selectQuery, null);
		int i=0;
		while (cursor.moveToNext()) {
			i = cursor.getInt(cursor.getColumnIndex("sound"));
		}
		cursor.close();
		return i;
	}

	public int getSpeed() {
		String selectQuery = "SELECT * FROM options";
		SQLiteDatabase options = this.getReadableDatabase();
		Cursor cursor = options.rawQuery(selectQuery, null);
		int i=0;
		while (cursor.moveToNext()) {
			i = cursor.getInt(cursor.getColumnIndex("speed"));
		}
		cursor.close();
		return i;
	}

	void setPub(int p) {
		SQLiteDatabase options = this.getWritableDatabase();
		options.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("pub", p);
		// A null where clause updates all rows, so any duplicated rows all receive the same value.
		options.update("options",values,null,null);
		options.setTransactionSuccessful();
		options.endTransaction();
	}

	public int getCount() {
		String countQuery = "SELECT * FROM options";
		SQLiteDatabase options = this.getReadableDatabase();
		Cursor cursor = options.rawQuery(countQuery, null);
		// Counts rows by running the full select and asking the cursor for its size.
		int cnt = cursor.getCount();
		cursor.close();
		return cnt;
	}

	public void setSound(int s) {
		SQLiteDatabase options = this.getWritableDatabase();
		options.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("sound", s);
		options.update("options",values,null,null);
		options.setTransactionSuccessful();
		options.endTransaction();
	}

	public void setSpeed (int sp) {
		SQLiteDatabase options = this.getWritableDatabase();
		options.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("speed",sp);
		options.update("options",values,null,null);
		options.setTransactionSuccessful();
		options.endTransaction();
	}
}
