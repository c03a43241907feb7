/*
 * Drives the club screens of a newly created game under Robolectric: the club browser and its
 * drawer, the stadium, manager and squad screens, store cash packs, and resigning. @Before creates
 * the game through NewGameTest and keeps the Intent that opens MainMenu, and every test starts
 * from that Intent or from the Store. A test moves from screen to screen by taking the Intent the
 * last click started and building the next activity from it. layOut and clickText let the tests
 * reach rows of RecyclerView drawers and lists, which hold no child views until they are measured
 * and laid out.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.queryInt;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClubScreensTest {

    /**
     * Used only for its instance helpers: runBackgroundWorkInline during setup and resetPlugins
     * after each test.
     */
    private final NewGameTest newGame = new NewGameTest();
    private Intent toMenu;

    /**
     * A new game managing the first club of the list, with save 1.
     */
    @Before
    public void newGame() {
        newGame.runBackgroundWorkInline();
        // The disabled-resign test relies on this starting balance being below the 4000 that
        // resigning costs.
        new CoinsDatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication()).insertInitialCoins();
        // Slot index 0 is save 1, as the store test's query on id_savegame = 1 shows.
        toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next queued started Intent off the shadow, so calls must follow the
     * clicks in the order they happened.
     */
    private static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Clicks the row of the drawer or list that shows the text.
     */
    static boolean clickText(View view, String text) {
        // A match needs the exact full text. The walk then climbs to the first clickable ancestor,
        // because the text view inside a row is usually not the clickable view. If no ancestor is
        // clickable, the climb ends at the root, which is clicked instead. A match returns true
        // even if that click handled nothing.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!row.isClickable() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            row.performClick();
            return true;
        }
        // The search is depth-first in child order, so when several views show the same text, the
        // earliest one in the tree is clicked.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Measures and lays out at exactly 1000 by 20000 pixels. The tall height lets a RecyclerView
     * create rows far down the list, such as the last of the 70 managers in the drawer.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 20000);
    }

    /**
     * MainMenu's club button starts the Club screen, which is built from that Intent. idle() then
     * runs the screen's queued work before any text is read.
     */
    private Club openClub() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
        menu.findViewById(R.id.bt_club).performClick();
        Club club = Robolectric.buildActivity(Club.class, next(menu)).setup().get();
        idle();
        return club;
    }

    @Test
    public void pickingAClubShowsItAndOpensItsStadiumManagerAndSquad() {
        Club club = openClub();
        assertEquals("Harbour Athletic", text(club, R.id.club_teamname));

        TeamDatabase tdb = new TeamDatabase(club);
        // Club 20 is a club other than the managed one (club 1), so picking it in the drawer must
        // change every label.
        PlayerRecord other = tdb.getTeamRecord(20);
        String stadium = tdb.getStadiumName(20);
        String manager = tdb.getManagerName(20);
        tdb.close();
        // The drawer is a view from the material drawer library attached to the window, so it is
        // looked up from the decor view and not from the content layout.
        RecyclerView drawer = club.getWindow().getDecorView().findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        layOut(drawer);
        clickText(drawer, other.getName());
        idle();
        assertEquals(other.getName(), text(club, R.id.club_teamname));
        assertEquals("Division " + other.getDivision(), text(club, R.id.club_teamdivision));
        assertEquals(stadium, text(club, R.id.club_stadiumname));

        club.findViewById(R.id.bt_club_stadium).performClick();
        Stadiums stadiums = Robolectric.buildActivity(Stadiums.class, next(club)).setup().get();
        assertEquals(stadium, text(stadiums, R.id.paymentdiv_title));

        club.findViewById(R.id.bt_club_manager).performClick();
        userManager managers = Robolectric.buildActivity(userManager.class, next(club)).setup().get();
        assertEquals(manager, text(managers, R.id.manager_name));
        // One manager per club, the typed one in his slot's row: the last by name is in the
        // drawer too and shows his own record.
        tdb = new TeamDatabase(club);
        ArrayList<ClubRecord> byName = tdb.getClubRecords();
        tdb.close();
        // Sorting by upper-cased name ignores case, so index 69 is the last of the 70 managers by
        // name.
        assertEquals(70, byName.size());
        Collections.sort(byName, (a, b) -> a.getName().toUpperCase().compareTo(b.getName().toUpperCase()));
        RecyclerView managerDrawer = managers.getWindow().getDecorView().findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        layOut(managerDrawer);
        assertTrue(clickText(managerDrawer, byName.get(69).getName()));
        assertEquals(byName.get(69).getName(), text(managers, R.id.manager_name));

        club.findViewById(R.id.bt_club_squad).performClick();
        SquadPlayers squad = Robolectric.buildActivity(SquadPlayers.class, next(club)).setup().get();
        RecyclerView list = squad.findViewById(R.id.listview_squad);
        // A club's squad holds 22 players, one list row each.
        assertEquals(22, list.getAdapter().getItemCount());
        // The overall column shows each player's grade, computed from his stored stats; storing
        // a player read back and reading him again keeps his grade and rating.
        layOut(list);
        Player first = ((PlayerListAdapter2) list.getAdapter()).getPlayer(0);
        // The player_first column shows the player's price formatted by NumberFormat.
        assertEquals(NumberFormat.getInstance().format(first.getPrice()),
                ((TextView) list.getChildAt(0).findViewById(R.id.player_first)).getText().toString());
        assertTrue(first.getPrice() >= 1.0 && first.getOverallRating() > 0);
        tdb = new TeamDatabase(squad);
        // The player is stored again and read back. A delta of 0 demands that price and overall
        // rating match exactly after the round trip.
        tdb.insertPlayers(new ArrayList<>(Collections.singletonList(first)));
        Player again = tdb.getPlayer(first.getId());
        assertEquals(first.getPrice(), again.getPrice(), 0);
        assertEquals(first.getOverallRating(), again.getOverallRating(), 0);
        ((SwitchCompat) squad.findViewById(R.id.switch_att)).setChecked(true);
        assertEquals(squad.getString(R.string.goals), text(squad, R.id.overall_label));

        // Laid out again, so that row 0 has coordinates for the touch below.
        layOut(list);
        View row = list.getChildAt(0);
        // The tap is sent as a down and an up touch 10 pixels inside the first row and 50 ms
        // apart, through the list's touch dispatch rather than performClick. The profile it opens
        // must belong to the first player.
        float x = row.getX() + 10, y = row.getY() + 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        PlayerProfile profile = Robolectric.buildActivity(PlayerProfile.class, next(squad)).setup().get();
        assertEquals(first.getName(), text(profile, R.id.profile_name));
    }

    @Test
    public void buyingACashPackRaisesCashInTheGameAndTheSave() {
        Store store = Robolectric.buildActivity(Store.class).setup().get();
        // The bt_180 pack asks for confirmation, so the dialog's positive button is clicked before
        // idle() runs the purchase.
        store.findViewById(R.id.bt_180).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        TeamDatabase tdb = new TeamDatabase(store);
        // Cash must reach 75,000,000 both in the game's club table and in save 1's save_teams row
        // for club 1.
        assertEquals(75000000, tdb.getCash(1));
        tdb.close();
        assertEquals(75000000, queryInt(new ClubWriter(store), "SELECT cash FROM save_teams WHERE id_savegame = 1 AND id_team = 1"));
    }

    @Test
    public void resigningCosts4000CoinsAndThePickedClubBecomesTheManagedOne() {
        // 4500 coins minus the 4000 resign cost leaves the 500 asserted below.
        new CoinsDatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication()).updateCoins(4500);
        Club club = openClub();
        // Club 6's manager is read before resigning, because afterwards that manager must appear
        // at club 1.
        String sixthManager = new TeamDatabase(club).getManagerName(6);
        club.findViewById(R.id.bt_resign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_resign).performClick();
        assertEquals(500, new CoinsDatabaseHelper(club).getCoins());

        Choose_teamAfterResign choose = Robolectric.buildActivity(Choose_teamAfterResign.class, next(club)).setup().get();
        ListView list = choose.findViewById(R.id.choose_team_list);
        // Picking row 4 must make club 6 the managed club, as the asserts below show, and then go
        // back to MainMenu.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        assertEquals(MainMenu.class.getName(), next(choose).getComponent().getClassName());
        GameState state = new GameState(choose);
        assertEquals(6, state.getCurrentUserId());
        assertEquals(1, state.getResignState());
        // The user's manager takes over club 6, and club 6's former manager moves to club 1: the
        // two clubs swap managers.
        assertEquals("Ana Sousa", new TeamDatabase(choose).getManagerName(6));
        assertEquals(sixthManager, new TeamDatabase(choose).getManagerName(1));
    }

    @Test
    public void withFewerThan4000CoinsResigningIsDisabled() {
        // No coins are added here, so the balance stays at the starting value below 4000, and the
        // dialog's resign button must not be clickable.
        Club club = openClub();
        club.findViewById(R.id.bt_resign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.bt_resign).isClickable());
    }
}
