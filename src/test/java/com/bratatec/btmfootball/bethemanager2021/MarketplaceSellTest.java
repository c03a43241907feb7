/*
 * Tests the sell screen of a new game whose managed club is the first club, reached through
 * MainMenu's Sell button in the setup. The tap helper sends real touch events to a laid-out
 * RecyclerView row, and the dialog helpers read and press the latest AlertDialog, which is where
 * each refusal or confirmation shows. putOnTheMarket chains a keeper tap, the confirmation and the
 * start of the keeper negotiation screen. One test accepts the best bid and checks the databases,
 * the lineup, Finances and the saved archive. The other checks the refusal messages and that
 * rejecting every bid frees the keeper again.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.queryInt;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MarketplaceSellTest {

    /**
     * Shared helper: runBackgroundWorkInline must come before any activity is built, and
     * resetPlugins undoes it after each test.
     */
    private final NewGameTest newGame = new NewGameTest();
    private MainMenu menu;
    private Marketplace_sell sell;

    /**
     * A new game managing the first club (3 goalkeepers, 8 defenders, 8 midfielders, 3 forwards),
     * then MainMenu's Sell button.
     */
    @Before
    public void openSellList() {
        newGame.runBackgroundWorkInline();
        // The club name and country fill the new-game form, and the intent this returns starts
        // MainMenu.
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
        menu.findViewById(R.id.bt_sell).performClick();
        // Built from the intent the Sell click started, so the screen gets exactly the extras
        // MainMenu put on it.
        sell = Robolectric.buildActivity(Marketplace_sell.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    /**
     * Taps the row of the list and returns the player it shows.
     */
    private Player tap(int listId, int row) {
        // A second apart, so that no two taps make a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = sell.findViewById(listId);
        // The list is measured and laid out by hand on a 1000 x 20000 area so that every row has a
        // child view; without a layout getChildAt returns null, and the outfield list's row 18
        // must exist too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        View child = list.getChildAt(row);
        // Ten pixels inside the row's top-left corner, so the touch lands on that row.
        float x = child.getX() + 10, y = child.getY() + 10;
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later, at the same point, make a short tap rather than a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The adapter position is taken to equal the child index, which holds here because the
        // list is laid out from its top with no scrolling.
        return ((PlayerListAdapter2) list.getAdapter()).getPlayer(row);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Presses the button of the latest dialog.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        // Lets the click's posted work run, so the next dialog or started activity exists before
        // the caller looks for it.
        idle();
    }

    private static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** The list of Finances' transfers tab, opened from MainMenu. */
    private String transfersTab() {
        Finances finances = FinancesTest.openFinances(menu);
        FinancesTest.selectTab(finances, R.id.action_finances_transfers);
        return FinancesTest.text(finances, R.id.transfers_list);
    }

    /**
     * Taps the goalkeeper's row, confirms and opens the negotiation it starts.
     */
    private Marketplace_sellNegotiation putOnTheMarket(int row) {
        Player keeper = tap(R.id.listview_gk, row);
        assertEquals(sell.getString(R.string.playerprofile_areyousuresell, keeper.getName()), message());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent toNegotiation = shadowOf(sell).getNextStartedActivity();
        // The negotiation must be the keeper variant and carry the tapped player's id under
        // "player_id".
        assertEquals(Marketplace_sellNegotiationGK.class.getName(), toNegotiation.getComponent().getClassName());
        assertEquals(keeper.getId(), toNegotiation.getIntExtra("player_id", 0));
        return Robolectric.buildActivity(Marketplace_sellNegotiationGK.class, toNegotiation).setup().get();
    }

    @Test
    public void acceptingABidMovesTheKeeperToTheBuyerAndAddsTheFee() {
        RecyclerView keepers = sell.findViewById(R.id.listview_gk);
        assertEquals(3, keepers.getAdapter().getItemCount());
        // The other 19 rows are the 8 defenders, 8 midfielders and 3 forwards.
        assertEquals(19, ((RecyclerView) sell.findViewById(R.id.listview_fp)).getAdapter().getItemCount());
        int keeperId = ((PlayerListAdapter2) keepers.getAdapter()).getPlayer(0).getId();
        ExtraRecordsWriter lineup = new ExtraRecordsWriter(sell);
        HashMap<Integer, Integer> slots = new HashMap<>();
        slots.put(1, keeperId);
        // The keeper goes into lineup slot 1 so the test can see the sale clear that slot
        // (asserted as 0 further down).
        lineup.saveLineups(slots);
        TeamDatabase tdb = new TeamDatabase(sell);
        long cash = tdb.getCash(1);

        Marketplace_sellNegotiation negotiation = putOnTheMarket(0);
        // The first stored bid is taken as the best one; it is also the row clicked below.
        PlayerValuation best = new OfferDatabase(sell).getBids(keeperId).get(0);
        long buyerCash = tdb.getCash(best.getBuyerTeamId());
        ListView bids = negotiation.findViewById(R.id.negotiation_bids);
        bids.performItemClick(bids.getAdapter().getView(0, null, bids), 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(best.getBuyerTeamId(), tdb.getPlayer(keeperId).getExperience());
        // The fee moves exactly: club 1 gains the offer value and the buyer loses the same amount.
        assertEquals(cash + best.getOfferValue(), tdb.getCash(1));
        assertEquals(buyerCash - best.getOfferValue(), tdb.getCash(best.getBuyerTeamId()));
        tdb.close();
        assertEquals(0, (int) lineup.getExtraRecords().get(1));
        // The accepted bid stays, signed; the sale shows in Finances' players sold and transfers.
        assertEquals(1, new OfferDatabase(sell).getBids(keeperId).size());
        assertTrue(new OfferDatabase(sell).getBids(keeperId).get(0).getSalarySigned() > 0);
        assertEquals(FinancesTest.millions(best.getOfferValue()),
                FinancesTest.text(FinancesTest.openFinances(menu), R.id.finances_playerssold_season));
        assertTrue(transfersTab().endsWith("(" + sell.getString(R.string.transfers_signed) + ")"));
        ClubWriter archive = new ClubWriter(sell);
        // The save_teams and save_players tables for savegame 1 must hold the new cash and the
        // keeper's new team.
        assertEquals(cash + best.getOfferValue(), queryInt(archive, "SELECT cash FROM save_teams WHERE id_savegame = 1 AND id_team = 1"));
        assertEquals(best.getBuyerTeamId(), queryInt(archive, "SELECT id_team FROM save_players WHERE id_savegame = 1 AND id_player = " + keeperId));
        // After the sale the negotiation screen goes back to the sell list.
        assertEquals(Marketplace_sell.class.getName(), shadowOf(negotiation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlayerOnTheMarketAndSalesBelowThePositionMinimumsAreRefused() {
        Marketplace_sellNegotiation negotiation = putOnTheMarket(0);
        int bids = ((ListView) negotiation.findViewById(R.id.negotiation_bids)).getAdapter().getCount();
        // A keeper on the market gets at least one bid and at most five.
        assertTrue(bids > 0 && bids <= 5);
        // The keeper's bids are listed as standing, none as signed.
        int listed = 0;
        for (String row : transfersTab().split("\n")) {
            // A row belongs to the keeper when it starts with his name followed by a comma.
            if (row.startsWith(negotiation.player.getName() + ",")) {
                assertTrue(row, row.endsWith("(" + sell.getString(R.string.transfers_standing) + ")"));
                listed++;
            }
        }
        assertEquals(bids, listed);

        // Already offered: refused.
        Player offered = tap(R.id.listview_gk, 0);
        assertEquals(sell.getString(R.string.SellError1, offered.getName()), message());
        // With one keeper on the market, a second keeper's sale would leave 2 in the squad: refused.
        tap(R.id.listview_gk, 1);
        assertEquals(sell.getString(R.string.SellNow_1), message());
        // The squad has 3 forwards, fewer than the 4 a sale needs.
        Player forward = tap(R.id.listview_fp, 18);
        // Row 18 is the last of the 19 outfield rows, and its position index 3 marks a forward.
        assertEquals(3, forward.getPositionIndex());
        assertEquals(sell.getString(R.string.SellNow_4), message());

        // Rejecting every bid takes the keeper off the market again.
        ListView list = negotiation.findViewById(R.id.negotiation_bids);
        for (int i = 0; i < bids; i++) {
            // Row 0 each time: the loop relies on each rejection removing that bid, so the next
            // bid moves up to the first row.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            press(AlertDialog.BUTTON_NEGATIVE);
        }
        // Club 1 no longer has any player on offer.
        assertEquals(0, new OfferDatabase(sell).getOfferedPlayerIds(1).size());
        tap(R.id.listview_gk, 0);
        assertEquals(sell.getString(R.string.playerprofile_areyousuresell, offered.getName()), message());
    }
}
