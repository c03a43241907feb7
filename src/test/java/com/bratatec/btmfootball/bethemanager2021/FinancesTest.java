/*
 * Drives the Finances screens of a freshly created club under Robolectric and checks their figures
 * against the databases: after a played round, for an earlier season, on the TV contract screen,
 * on the wages tab, and for the transfer-market cash in the offer store. Each test starts from the
 * club created in the @Before method and reads what it needs through short-lived database helpers
 * that it closes straight after. The static helpers openFinances, selectTab, text and millions are
 * also called from other test classes, so changing them changes those tests too.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FinancesTest {

    private final NewGameTest newGame = new NewGameTest();
    private MainMenu menu;
    /**
     * Id of the managed club, read once from GameState so each test can query that club's rows.
     */
    private int userId;

    @Before
    public void newGame() {
        // Called before any screen is built, so every later step in the test runs with it in
        // effect.
        newGame.runBackgroundWorkInline();
        // Creates the club in save slot 0 and yields the intent that opens MainMenu.
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
        GameState state = new GameState(menu);
        userId = state.getCurrentUserId();
        // The helper is closed at once; each later read opens its own.
        state.close();
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    private Finances openFinances() {
        return openFinances(menu);
    }

    /** Opens Finances from MainMenu's button, on its first tab. */
    static Finances openFinances(MainMenu menu) {
        // The click only records the started intent; the Finances activity is built by hand from
        // that same intent further down.
        menu.findViewById(R.id.bt_finances).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Finances.class.getName(), intent.getComponent().getClassName());
        GameState state = new GameState(menu);
        // The user id must travel as the id_user extra; 0 is the default the check would see if
        // the extra were absent.
        assertEquals(state.getCurrentUserId(), intent.getIntExtra("id_user", 0));
        state.close();
        Finances finances = Robolectric.buildActivity(Finances.class, intent).setup().get();
        // idle() runs after setup, so the caller reads the first tab once its pending work is
        // done.
        idle();
        return finances;
    }

    static void selectTab(Finances finances, int tab) {
        ((BottomNavigationView) finances.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        // Selecting a tab can post work; idling here lets callers read the new tab straight away.
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the text the screen shows for a money amount: millions with exactly three decimals in
     * the default locale, e.g. 1234567 gives 1.235M in an English locale. Dividing by 1000000d
     * keeps the fraction that long division would drop.
     */
    static String millions(long value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(3);
        return nf.format(value / 1000000d) + "M";
    }

    /**
     * Reads the club's record fresh from TeamDatabase each call, so reads before and after a round
     * see different values.
     */
    private PlayerRecord club() {
        TeamDatabase tdb = new TeamDatabase(menu);
        PlayerRecord club = tdb.getTeamRecord(userId);
        tdb.close();
        return club;
    }

    @Test
    public void afterARoundTheFinancesTabShowsItsTicketAndTvIncomeAndTheCash() {
        // Cash before the round, the base for the balance check below.
        long cash = club().getCash();
        MatchDivTest.playRound(menu);
        Finances finances = openFinances();
        PlayerRecord club = club();
        assertTrue(club.getLastTvIncome() > 0);
        // The round charges the squad's salaries and moves the cash by its income less its costs.
        TeamDatabase tdb = new TeamDatabase(menu);
        int salaries = 0;
        for (Player player : tdb.getPlayersByTeam(userId)) {
            salaries += player.getSalary();
        }
        // The getGoals() value of loadExtraFinance is the second cost taken from the cash,
        // alongside the salaries, in the check below.
        int stadiumCost = tdb.loadExtraFinance(userId).getGoals();
        tdb.close();
        assertEquals(salaries, club.getMatchSalaries());
        // Cash after = cash before + round income − salaries − stadiumCost; e.g. 60,000,000 +
        // 500,000 − 300,000 − 50,000 = 60,150,000.
        assertEquals(cash + club.getMatchIncomeTotal() - salaries - stadiumCost, club.getCash());
        assertEquals(millions(club.getLastTicketIncome()), text(finances, R.id.finances_tickets_week));
        assertEquals(millions(club.getSeasonTicketIncome()), text(finances, R.id.finances_tickets_season));
        assertEquals(millions(club.getLastTvIncome()), text(finances, R.id.finances_tv_week));
        assertEquals(millions(club.getMatchSalaries()), text(finances, R.id.finances_wages_week));
        // Available cash is shown as a whole number with grouping, not in millions.
        assertEquals(NumberFormat.getInstance().format(club.getCash()), text(finances, R.id.finances_CashAvailable));
        // The finances tab is looked at; the badge counts the four other tasks.
        BottomNavigationView tabs = finances.findViewById(R.id.bottom_navigation);
        assertEquals(4, tabs.getBadge(R.id.action_finances_sponsors).getNumber());
    }

    @Test
    public void steppingBackASeasonShowsItsStoredTotals() {
        MatchDivTest.playRound(menu);
        PlayerRecord seasonOne = club();
        // The state moves on to season 2 by hand.
        GameState state = new GameState(menu);
        // Rewriting every row of state jumps to season 2 without playing it, so season 1 holds
        // only the single round just played.
        state.getWritableDatabase().execSQL("UPDATE state SET season = ?", new Object[]{2});
        state.close();

        Finances finances = openFinances();
        assertEquals(finances.getString(R.string.Season2, 2).toUpperCase(), text(finances, R.id.season_textview));
        // After bt_back the weekly ticket column has no figure for a past season, while the season
        // columns come from season one's stored totals.
        finances.findViewById(R.id.bt_back).performClick();
        assertEquals(finances.getString(R.string.Season2, 1).toUpperCase(), text(finances, R.id.season_textview));
        assertEquals("-", text(finances, R.id.finances_tickets_week));
        assertEquals(millions(seasonOne.getSeasonTicketIncome()), text(finances, R.id.finances_tickets_season));
        assertEquals(millions(seasonOne.getTvIncome()), text(finances, R.id.finances_tv_season));
        assertEquals(millions(seasonOne.getSeasonSalaries()), text(finances, R.id.finances_wages_season));
        assertEquals(millions(seasonOne.getSeasonSponsorIncome()), text(finances, R.id.finances_sponsor_season));
    }

    @Test
    public void theTvContractScreenShowsItsPayoutsForEachDivisionAndPosition() {
        Finances finances = openFinances();
        selectTab(finances, R.id.action_finances_sponsors);
        finances.findViewById(R.id.bt_tv_contract).performClick();
        Intent intent = shadowOf(finances).getNextStartedActivity();
        assertEquals(Finances_TV_contract.class.getName(), intent.getComponent().getClassName());
        Finances_TV_contract screen = Robolectric.buildActivity(Finances_TV_contract.class, intent).setup().get();

        TeamDatabase tdb = new TeamDatabase(menu);
        // Id of the TV deal the club holds, looked up by the user id in the first entry of
        // getSponsors().
        int tvId = tdb.getSponsors().get(0).get(userId);
        tdb.close();
        ScoutStore scouts = new ScoutStore(menu);
        ScoringRates rates = scouts.getScoringRates(tvId);
        scouts.close();
        // Checked first so a missing rates row fails here rather than inside the loops.
        assertNotNull(rates);
        NumberFormat nf = NumberFormat.getInstance();
        int[] divisions = {R.id.div1_payment, R.id.div2_payment, R.id.div3_payment, R.id.div4_payment, R.id.div5_payment};
        for (int d = 1; d <= 5; d++) {
            // The screen shows each stored payment multiplied by 1000, formatted with grouping.
            assertEquals(nf.format(rates.getDivisionPayment(d) * 1000), text(screen, divisions[d - 1]));
        }
        for (int p = 1; p <= 14; p++) {
            // The fourteen position views are found by name, pos1_payment to pos14_payment,
            // instead of being listed one by one.
            int id = screen.getResources().getIdentifier("pos" + p + "_payment", "id", screen.getPackageName());
            assertEquals(nf.format(rates.getPositionPayment(p) * 1000), text(screen, id));
        }
    }

    @Test
    public void theWagesTabTotalIsTheSquadsSalaries() {
        Finances finances = openFinances();
        selectTab(finances, R.id.action_finances_wages);
        TeamDatabase tdb = new TeamDatabase(menu);
        ArrayList<Player> squad = tdb.getPlayersByTeam(userId);
        tdb.close();
        int total = 0;
        for (Player player : squad) {
            total += player.getSalary();
        }
        // Rules out an empty squad, where both sides would agree on zero.
        assertTrue(total > 0);
        assertEquals(finances.getString(R.string.wages_total, NumberFormat.getInstance().format(total)),
                text(finances, R.id.wages_total));
    }

    @Test
    public void theTransferMarketCashIsTheFeesOfTheStandingBids() {
        OfferDatabase offers = new OfferDatabase(menu);
        // Cleared first so only the four offers added below can count.
        offers.clearOffers();
        offers.addOffer(1, userId, 500000, 2, 0, 600000, 0);
        offers.addOffer(2, userId, 300000, 2, 1, 400000, 0);
        offers.addOffer(3, userId, 200000, 2, 0, 250000, 9000);
        offers.addOffer(4, 2, 700000, userId, 0, 800000, 0);
        // Only the first offer's 500000 is counted: the second differs by a 1 in its fifth
        // argument, the third by 9000 in its last, and the fourth has the user id fourth instead
        // of second.
        assertEquals(500000, offers.getTransferMarketCash(userId));
        offers.close();
    }
}
