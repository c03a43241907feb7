package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Selling a field player ("player_id"): the other clubs' bids for him, kept in OfferDatabase with
 * the managed club as seller. Accepting a bid moves him to the buyer and the fee from the buyer's
 * cash to the managed club's; rejecting one drops it.
 */
public class Marketplace_sellNegotiation extends AppCompatActivity {

    /** At most this many clubs bid for a player put on the market. */
    private static final int MAX_BIDS = 5;

    protected Player player;
    private int userId, saveId, season;
    private ArrayList<PlayerValuation> bids;
    private HashMap<Integer, String> clubNames;
    private final NumberFormat nf = NumberFormat.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_marketplace_sell_negotiation);

        GameState state = new GameState(this);
        userId = state.getCurrentUserId();
        saveId = state.getCurrentSaveId();
        season = state.getSeason();
        state.close();

        TeamDatabase tdb = new TeamDatabase(this);
        player = tdb.getPlayer(getIntent().getIntExtra("player_id", 0));
        clubNames = tdb.getTeamNames();
        ((TextView) findViewById(R.id.negotiation_cash)).setText(nf.format(tdb.getCash(userId)));
        tdb.close();

        OfferDatabase offers = new OfferDatabase(this);
        bids = offers.getBids(player.getId());
        offers.close();
        if (bids.isEmpty()) {
            drawBids();
        }

        ((TextView) findViewById(R.id.negotiation_name)).setText(player.getName());
        ((TextView) findViewById(R.id.negotiation_position)).setText(player.getPositionName3(this));
        ((TextView) findViewById(R.id.negotiation_value)).setText(nf.format(player.getSquadNumber()));
        ((TextView) findViewById(R.id.negotiation_salary)).setText(nf.format(player.getSalary()));
        ((TextView) findViewById(R.id.negotiation_stats)).setText(stats());

        ListView list = findViewById(R.id.negotiation_bids);
        list.setEmptyView(findViewById(R.id.negotiation_empty));
        list.setOnItemClickListener((parent, view, position, id) -> showBid(bids.get(position)));
        showBids();
    }

    /**
     * The player's stats as the 17-argument constructor took them: tackling, passing, finishing,
     * technique, speed and heading.
     */
    protected String stats() {
        return getString(R.string.sell_stats_fp, nf.format(player.getTackling()), nf.format(player.getMarking()),
                nf.format(player.getPassing2()), nf.format(player.getTechnique()),
                nf.format(player.getSpeed()), nf.format(player.getHeading()));
    }

    /**
     * Puts the player on the market: the other clubs, in random order, each bid his market value
     * times a factor drawn in [0.8335, 1.1668), in whole thousands; a club bids only while the bid
     * stays within 82% of its cash, and the first five bidders are kept. A standing bid has no
     * salary signed yet. The save's archive follows.
     */
    private void drawBids() {
        TeamDatabase tdb = new TeamDatabase(this);
        ArrayList<PlayerRecord> clubs = tdb.getPlayers();
        tdb.close();
        Collections.shuffle(clubs);
        for (PlayerRecord club : clubs) {
            int bid = (int) (player.getSquadNumber() * (0.8335 + Math.random() / 3) / 1000) * 1000;
            if (club.getId() != userId && bid <= 0.82 * club.getCash() && bids.size() < MAX_BIDS) {
                bids.add(new PlayerValuation(player.getId(), userId, bid, club.getId(), 0,
                        player.getSquadNumber(), 0));
            }
        }
        Collections.sort(bids, (a, b) -> b.getOfferValue() - a.getOfferValue());
        OfferDatabase offers = new OfferDatabase(this);
        offers.saveOffers(bids);
        archiveOffers(offers);
        offers.close();
    }

    /**
     * One row per bid: the club and what it offers.
     */
    private void showBids() {
        ArrayList<String> rows = new ArrayList<>();
        for (PlayerValuation bid : bids) {
            rows.add(getString(R.string.sell_bid_row, clubNames.get(bid.getBuyerTeamId()), nf.format(bid.getOfferValue())));
        }
        ((ListView) findViewById(R.id.negotiation_bids)).setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, rows));
    }

    /**
     * The bid with its three answers: accept, reject, or leave it open.
     */
    private void showBid(PlayerValuation bid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Info));
        builder.setMessage(getString(R.string.sell_bid_message, clubNames.get(bid.getBuyerTeamId()),
                nf.format(bid.getOfferValue()), player.getName()));
        builder.setPositiveButton(getString(R.string.sell_accept), (dialog, which) -> acceptBid(bid));
        builder.setNegativeButton(getString(R.string.sell_reject), (dialog, which) -> rejectBid(bid));
        builder.setNeutralButton(getString(R.string.bt_close), (dialog, which) -> dialog.cancel());
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Drops the bid; with no bid left the player is off the market.
     */
    private void rejectBid(PlayerValuation bid) {
        OfferDatabase offers = new OfferDatabase(this);
        offers.deleteBid(player.getId(), bid.getBuyerTeamId());
        archiveOffers(offers);
        offers.close();
        bids.remove(bid);
        showBids();
    }

    /**
     * Sells the player to the bidder: he joins its squad for the salary he asks of it, the fee
     * moves from its cash to the managed club's, his other bids leave the market (the accepted one
     * stays, signed) and his slot in the managed club's line-up empties; the save's archive
     * follows. The sell list then opens again without him.
     */
    private void acceptBid(PlayerValuation bid) {
        int buyerId = bid.getBuyerTeamId();
        TeamDatabase tdb = new TeamDatabase(this);
        tdb.recordTransfer(player.getId(), season, userId, buyerId, bid.getOfferValue());
        int salary = player.getInterest(tdb.getTeamRecord(userId).getReputation(), tdb.getTeamRecord(buyerId).getReputation());
        tdb.setPlayerTeam(player.getId(), buyerId);
        long cash = tdb.getCash(userId) + bid.getOfferValue();
        long buyerCash = tdb.getCash(buyerId) - bid.getOfferValue();
        tdb.setCash(cash, userId);
        tdb.setCash(buyerCash, buyerId);
        ClubWriter w = new ClubWriter(this);
        w.updateClubFinances(cash, tdb.getBudget(userId), tdb.getWageBudget(userId), userId, saveId);
        w.updateClubFinances(buyerCash, tdb.getBudget(buyerId), tdb.getWageBudget(buyerId), buyerId, saveId);
        w.updatePlayerTeam(player.getId(), buyerId, saveId);
        w.close();
        tdb.close();

        OfferDatabase offers = new OfferDatabase(this);
        offers.deleteBids(player.getId());
        offers.addOffer(player.getId(), buyerId, bid.getOfferValue(), userId, 0, bid.getValueAsked(), salary);
        archiveOffers(offers);
        offers.close();

        ExtraRecordsWriter lineup = new ExtraRecordsWriter(this);
        HashMap<Integer, Integer> slots = lineup.getExtraRecords();
        for (Map.Entry<Integer, Integer> slot : slots.entrySet()) {
            if (slot.getValue() == player.getId()) {
                slot.setValue(0);
            }
        }
        lineup.saveLineups(slots);
        lineup.close();
        RatingsWriter archivedLineup = new RatingsWriter(this);
        archivedLineup.writeRatings(slots, saveId);
        archivedLineup.close();

        Intent intent = new Intent(this, Marketplace_sell.class);
        intent.putExtra("id_user", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The save's archive of offers (TransferCentreDbHelper) takes the offers as they now stand.
     */
    private void archiveOffers(OfferDatabase offers) {
        TransferCentreDbHelper archive = new TransferCentreDbHelper(this);
        archive.saveOffers(offers.getOffers(), saveId);
        archive.close();
    }
}
