package com.bratatec.btmfootball.bethemanager2021;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The transfer offers of the game being played: which club offers what for whose player, what the
 * seller asked, whether the offer was rejected and the salary the player would sign for.
 */
public class OfferDatabase extends SQLiteOpenHelper {

    OfferDatabase(Context context) {
        super(context, "SQLHandler_offers_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE offers(id_player INTEGER,id_team_buyer INTEGER,offerValue INTEGER,"
                + "id_team_seller INTEGER,isRejected INTEGER,valueAsked INTEGER,salarySigned INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void clearOffers() {
        this.getWritableDatabase().delete("offers", null, null);
    }

    /**
     * Adds one offer; isRejected 1 marks an offer the player turned down.
     */
    void addOffer(int playerId, int buyerTeamId, int offerValue, int sellerTeamId, int isRejected,
                  int valueAsked, int salarySigned) {
        ContentValues values = new ContentValues();
        values.put("id_player", playerId);
        values.put("id_team_buyer", buyerTeamId);
        values.put("offerValue", offerValue);
        values.put("id_team_seller", sellerTeamId);
        values.put("isRejected", isRejected);
        values.put("valueAsked", valueAsked);
        values.put("salarySigned", salarySigned);
        this.getWritableDatabase().insert("offers", null, values);
    }

    /**
     * Every stored offer, or an empty list.
     */
    ArrayList<PlayerValuation> getOffers() {
        ArrayList<PlayerValuation> offers = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM offers", null);
        while (cursor.moveToNext()) {
            offers.add(new PlayerValuation(cursor.getInt(cursor.getColumnIndex("id_player")),
                    cursor.getInt(cursor.getColumnIndex("id_team_seller")),
                    cursor.getInt(cursor.getColumnIndex("offerValue")),
                    cursor.getInt(cursor.getColumnIndex("id_team_buyer")),
                    cursor.getInt(cursor.getColumnIndex("isRejected")),
                    cursor.getInt(cursor.getColumnIndex("valueAsked")),
                    cursor.getInt(cursor.getColumnIndex("salarySigned"))));
        }
        cursor.close();
        return offers;
    }

    /**
     * Adds every offer of the list.
     */
    void saveOffers(ArrayList<PlayerValuation> offers) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (PlayerValuation offer : offers) {
            addOffer(offer.getPlayerId(), offer.getBuyerTeamId(), offer.getOfferValue(),
                    offer.getSellerTeamId(), offer.getIsRejected(), offer.getValueAsked(),
                    offer.getSalarySigned());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
