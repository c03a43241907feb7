/*
 * Checks buying a player: opening talks from the transfer list, agreeing a fee and salary,
 * refusing low, oversized or unaffordable offers, ending talks after three low salaries, and the
 * search filters. The static helpers cheapest, negotiate and sign chain the negotiation screens by
 * hand. Each click only records the next intent or opens an alert dialog, which press answers
 * before it idles. Cash and club are read from TeamDatabase before and after, and a signing is
 * also traced into Finances and Statistics.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.NumberFormat;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    private final NewGameTest newGame = new NewGameTest();
    private MainMenu menu;

    @Before
    public void newGame() {
        newGame.runBackgroundWorkInline();
        menu = Robolectric.buildActivity(MainMenu.class,
                pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0)).setup().get();
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    private static String message() {
        // Reads the text of the most recent alert dialog, whichever screen opened it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** The cheapest outfield player of another club, whose asking price is his market value. */
    static Player cheapest() {
        TeamDatabase tdb = new TeamDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        Player cheapest = null;
        for (Player player : tdb.getAllPlayers()) {
            if (player.getExperience() != 1 && player.getPositionIndex() > 0
                    && (cheapest == null || player.getSquadNumber() < cheapest.getSquadNumber())) {
                cheapest = player;
            }
        }
        tdb.close();
        return cheapest;
    }

    private static Marketplace_PlayerNegotiations negotiate(Player player, int offer) {
        Intent intent = new Intent().putExtra("player_id", player.getId());
        Marketplace_PlayerNegotiations screen = Robolectric.buildActivity(Marketplace_PlayerNegotiations.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.nego_editText)).setText(Integer.toString(offer));
        screen.findViewById(R.id.bt_proposal).performClick();
        return screen;
    }

    /** Offers the fee, makes it the final offer and offers a salary he takes; returns the salary talk. */
    static Marketplace_PlayerNegotiations_salary sign(Player player, int fee) {
        Marketplace_PlayerNegotiations talks = negotiate(player, fee);
        // Accepts the first dialog, then picks the negative button on the next, in that order;
        // each press idles before the next dialog is read.
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_NEGATIVE);
        talks.findViewById(R.id.bt_proposal).performClick();
        Marketplace_PlayerNegotiations_salary salary = Robolectric.buildActivity(Marketplace_PlayerNegotiations_salary.class,
                shadowOf(talks).getNextStartedActivity()).setup().get();
        ((EditText) salary.findViewById(R.id.salary_editText)).setText("99999999");
        salary.findViewById(R.id.bt_salary_offer).performClick();
        return salary;
    }

    @Test
    public void aPlayerPickedInTheMarketSignsForTheFeeAndSalaryAndTheFeeLeavesTheCash() {
        menu.findViewById(R.id.bt_transfers).performClick();
        Marketplace_buy market = Robolectric.buildActivity(Marketplace_buy.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = market.findViewById(R.id.marketplace_list);
        // The list is given a size and laid out so its first row sits under the touch point (10,
        // 10).
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot 50 ms apart make a tap on the first row, which starts
        // the talks.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent toTalks = shadowOf(market).getNextStartedActivity();
        Player first = ((PlayerListAdapter2) list.getAdapter()).getPlayer(0);
        assertEquals(first.getId(), toTalks.getIntExtra("player_id", 0));

        // From here the signing goes through the helpers, not through the list.
        Player player = cheapest();
        TeamDatabase tdb = new TeamDatabase(menu);
        long cash = tdb.getCash(1);
        // getExperience() of the unsigned player gives the selling side's id passed to getCash;
        // the captured object keeps that value after the move.
        long sellerCash = tdb.getCash(player.getExperience());
        // Three times the asking price, e.g. 3 × 400,000 = 1,200,000.
        int fee = 3 * player.getSquadNumber();
        Marketplace_PlayerNegotiations_salary salary = sign(player, fee);

        assertEquals(salary.getString(R.string.salary_signed, player.getName()), message());
        // A fresh read shows getExperience() is now 1, the id whose cash pays the fee.
        assertEquals(1, tdb.getPlayer(player.getId()).getExperience());
        assertEquals(cash - fee, tdb.getCash(1));
        // Uses the captured player, so this is still the seller's cash.
        assertEquals(sellerCash + fee, tdb.getCash(player.getExperience()));
        tdb.close();

        // The signing shows in Finances' players bought and in the managers' players bought.
        assertEquals(FinancesTest.millions(fee), FinancesTest.text(FinancesTest.openFinances(menu), R.id.finances_playerbought_season));
        menu.findViewById(R.id.bt_statistics).performClick();
        Statistics statistics = Robolectric.buildActivity(Statistics.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        TrainingStatisticsTest.section(statistics, R.id.action_statistics_transfers);
        // The first value of the transfer_0 row must read 1, with no tolerance.
        assertEquals(1, TrainingStatisticsTest.value(TrainingStatisticsTest.pick(statistics, R.string.statistics_title_transfer_0), 0), 0);
    }

    @Test
    public void offersBelowTheAskingPriceOrAboveTheCashAreRefusedAndThreeLowSalariesEndTheTalks() {
        Player player = cheapest();
        NumberFormat nf = NumberFormat.getInstance();
        // One below the asking price is refused, with the asking price in the message.
        Marketplace_PlayerNegotiations talks = negotiate(player, player.getSquadNumber() - 1);
        assertEquals(talks.getString(R.string.negotiations_popup_0, nf.format(player.getSquadNumber())), message());
        // An offer too long for an int keeps the last one.
        ((EditText) talks.findViewById(R.id.nego_editText)).setText("99999999999");
        talks.findViewById(R.id.bt_proposal).performClick();
        assertEquals(talks.getString(R.string.negotiations_popup_0, nf.format(player.getSquadNumber())), message());
        TeamDatabase tdb = new TeamDatabase(menu);
        long cash = tdb.getCash(1);
        // One more than the cash is refused, with the cash in the message; cash is cast to int
        // before the 1 is added.
        negotiate(player, (int) cash + 1);
        assertEquals(talks.getString(R.string.negotiations_popup_1, nf.format(cash)), message());

        talks = negotiate(player, 3 * player.getSquadNumber());
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_NEGATIVE);
        // The fee leaves the cash as soon as it is agreed, before any salary is settled.
        assertEquals(cash - 3 * player.getSquadNumber(), tdb.getCash(1));
        talks.findViewById(R.id.bt_proposal).performClick();
        Marketplace_PlayerNegotiations_salary salary = Robolectric.buildActivity(Marketplace_PlayerNegotiations_salary.class,
                shadowOf(talks).getNextStartedActivity()).setup().get();
        ((EditText) salary.findViewById(R.id.salary_editText)).setText("99999999999");
        salary.findViewById(R.id.bt_salary_offer).performClick();
        // Three salary offers of 1 in a row end the talks.
        for (int round = 0; round < 3; round++) {
            ((EditText) salary.findViewById(R.id.salary_editText)).setText("1");
            salary.findViewById(R.id.bt_salary_offer).performClick();
        }
        assertEquals(salary.getString(R.string.salary_talks_over, player.getName()), message());
        // Ended talks leave the player at his club, and the fee goes back into the cash.
        assertEquals(player.getExperience(), tdb.getPlayer(player.getId()).getExperience());
        assertEquals(cash, tdb.getCash(1));
        tdb.close();
    }

    @Test
    public void theSearchNarrowsTheListToAPositionAndAHighestValue() {
        menu.findViewById(R.id.bt_search).performClick();
        Marketplace_Search search = Robolectric.buildActivity(Marketplace_Search.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        ((android.view.ViewGroup) search.findViewById(R.id.marketplace_search_tabstrip)).getChildAt(1).performClick();
        idle();
        search.findViewById(R.id.bt_search).performClick();
        RecyclerView list = search.findViewById(R.id.marketplace_list);
        // With no filter the list holds 69 × 22 = 1518 players.
        assertEquals(69 * 22, list.getAdapter().getItemCount());
        // A highest value too long for an int sets no limit.
        ((EditText) search.findViewById(R.id.search_max_value)).setText("99999999999");
        search.findViewById(R.id.bt_search).performClick();
        assertEquals(69 * 22, list.getAdapter().getItemCount());

        ((Spinner) search.findViewById(R.id.search_position)).setSelection(1);
        ((EditText) search.findViewById(R.id.search_max_value)).setText("2000000");
        search.findViewById(R.id.bt_search).performClick();
        PlayerListAdapter2 shown = (PlayerListAdapter2) list.getAdapter();
        // The filtered count must be above zero and below 69 × 3 = 207.
        assertTrue(shown.getItemCount() > 0 && shown.getItemCount() < 69 * 3);
        for (int i = 0; i < shown.getItemCount(); i++) {
            assertEquals(0, shown.getPlayer(i).getPositionIndex());
            // getSquadNumber() is the value compared against the typed highest value.
            assertTrue(shown.getPlayer(i).getSquadNumber() <= 2000000);
        }
    }
}
