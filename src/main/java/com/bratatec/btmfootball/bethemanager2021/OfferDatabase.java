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

    private final Context context;

    OfferDatabase(Context context) {
        super(context, "SQLHandler_offers_db", null, 1);
        this.context = context;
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
     * Stores the values of the club's offer for the player.
     */
    void updateOffer(int playerId, int buyerTeamId, int offerValue, int valueAsked, int isRejected) {
        ContentValues values = new ContentValues();
        values.put("offerValue", offerValue);
        values.put("valueAsked", valueAsked);
        values.put("isRejected", isRejected);
        this.getWritableDatabase().update("offers", values, "id_player = ? AND id_team_buyer = ?",
                new String[]{Integer.toString(playerId), Integer.toString(buyerTeamId)});
    }

    /**
     * Stores the salary the player signed for with the club's offer.
     */
    void updateSalary(int playerId, int buyerTeamId, int salarySigned) {
        ContentValues values = new ContentValues();
        values.put("salarySigned", salarySigned);
        this.getWritableDatabase().update("offers", values, "id_player = ? AND id_team_buyer = ?",
                new String[]{Integer.toString(playerId), Integer.toString(buyerTeamId)});
    }

    /**
     * The club's offer for the player, null when it made none.
     */
    PlayerValuation getOffer(int playerId, int buyerTeamId) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM offers WHERE id_player = ? "
                + "AND id_team_buyer = ?", new String[]{Integer.toString(playerId), Integer.toString(buyerTeamId)});
        PlayerValuation offer = cursor.moveToFirst() ? readOffer(cursor) : null;
        cursor.close();
        return offer;
    }

    /**
     * What the player is worth in a negotiation: the highest stored offer for him with its asking
     * price; without one, his market value as both.
     */
    PlayerValuation getValuation(int playerId) {
        ArrayList<PlayerValuation> bids = getBids(playerId);
        PlayerValuation valuation = bids.isEmpty() ? null : bids.get(0);
        if (valuation == null) {
            TeamDatabase tdb = new TeamDatabase(context);
            Player player = tdb.getPlayer(playerId);
            tdb.close();
            valuation = new PlayerValuation(playerId, player.getExperience(), player.getSquadNumber(),
                    0, 0, player.getSquadNumber(), 0);
        }
        return valuation;
    }

    /**
     * Every stored offer, or an empty list.
     */
    ArrayList<PlayerValuation> getOffers() {
        return readOffers("SELECT * FROM offers", null);
    }

    /**
     * The bids for the player, the highest first.
     */
    ArrayList<PlayerValuation> getBids(int playerId) {
        return readOffers("SELECT * FROM offers WHERE id_player = ? ORDER BY offerValue DESC",
                new String[]{Integer.toString(playerId)});
    }

    /**
     * The ids of the club's players that other clubs have bid for and not signed: the players it
     * has on the market.
     */
    ArrayList<Integer> getOfferedPlayerIds(int teamId) {
        ArrayList<Integer> ids = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT DISTINCT id_player FROM offers "
                + "WHERE id_team_seller = ? AND salarySigned = ?", new String[]{Integer.toString(teamId), "0"});
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        return ids;
    }

    /**
     * Drops the club's bid for the player.
     */
    void deleteBid(int playerId, int buyerTeamId) {
        this.getWritableDatabase().delete("offers", "id_player = ? AND id_team_buyer = ?",
                new String[]{Integer.toString(playerId), Integer.toString(buyerTeamId)});
    }

    /**
     * Drops every bid for the player.
     */
    void deleteBids(int playerId) {
        this.getWritableDatabase().delete("offers", "id_player = ?", new String[]{Integer.toString(playerId)});
    }

    private ArrayList<PlayerValuation> readOffers(String query, String[] args) {
        ArrayList<PlayerValuation> offers = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            offers.add(readOffer(cursor));
        }
        cursor.close();
        return offers;
    }

    private static PlayerValuation readOffer(Cursor cursor) {
        return new PlayerValuation(cursor.getInt(cursor.getColumnIndex("id_player")),
                cursor.getInt(cursor.getColumnIndex("id_team_seller")),
                cursor.getInt(cursor.getColumnIndex("offerValue")),
                cursor.getInt(cursor.getColumnIndex("id_team_buyer")),
                cursor.getInt(cursor.getColumnIndex("isRejected")),
                cursor.getInt(cursor.getColumnIndex("valueAsked")),
                cursor.getInt(cursor.getColumnIndex("salarySigned")));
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

    /**
     * The fees the club holds in its standing bids (neither rejected nor signed): its money on the
     * transfer market.
     */
    int getTransferMarketCash(int teamId) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT SUM(offerValue) FROM offers "
                + "WHERE id_team_buyer = ? AND isRejected = ? AND salarySigned = ?",
                new String[]{Integer.toString(teamId), "0", "0"});
        int cash = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return cash;
    }
}
