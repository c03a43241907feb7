/*
 * Tests the new-game flow from CreateClub through the slot and package screens to MainMenu,
 * checking what is written to the team, save and settings databases. Its static helpers drive
 * those screens' dialogs and buttons and are reused by the match test classes. Those classes call
 * startCreateClub, fillForm and pickSlotAndPackage in that order, each feeding one screen's intent
 * into the next. Rx io and AsyncTask work is forced to run on the test thread, and the Rx hooks
 * are reset after each test.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.NumberFormat;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    @Before
    public void runBackgroundWorkInline() {
        // Any Rx io scheduler is replaced by the trampoline, so io work runs on the calling
        // thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // AsyncTasks run at once on the thread that executes them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetPlugins() {
        // Restores Rx's default schedulers so the inline hook does not carry into later tests.
        RxJavaPlugins.reset();
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects the click to show a dialog, which is then the latest one.
     */
    static Dialog open(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    static void ok(Dialog dialog) {
        // The dialogs confirm through bt_close, and the idle lets work posted on confirm finish.
        dialog.findViewById(R.id.bt_close).performClick();
        idle();
    }

    static CreateClub startCreateClub() {
        CreateClub screen = Robolectric.buildActivity(CreateClub.class).setup().get();
        // Lets work posted during setup finish before the form is used.
        idle();
        return screen;
    }

    /**
     * Fills the form through its dialogs, continues and gives the city; returns the next screen's
     * intent.
     */
    static Intent fillForm(CreateClub screen, String clubName, String nationality) {
        // The dialogs are filled in this order, ending with continue, whose dialog asks for the
        // city and then starts CreateClub_2.
        Dialog manager = open(screen, R.id.bt_change_managerName);
        type(manager, R.id.dialog_input, "Ana Sousa");
        ok(manager);
        Dialog nation = open(screen, R.id.bt_nationality);
        type(nation, R.id.dialog_nation, nationality);
        ok(nation);
        Dialog club = open(screen, R.id.bt_change_clubName);
        type(club, R.id.dialog_club_name, clubName);
        type(club, R.id.dialog_abbreviation, "MYC");
        ok(club);
        Dialog stadium = open(screen, R.id.bt_choose_std);
        type(stadium, R.id.dialog_input, "Harbour Park");
        ok(stadium);
        Dialog city = open(screen, R.id.bt_continue);
        type(city, R.id.dialog_input, "Porto");
        ok(city);
        // The intent is only recorded by Robolectric, so callers build the next activity from it.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Picks the club slot in CreateClub_2 and the first package in CreateClub_3; returns the
     * intent CreateClub_3 starts.
     */
    static Intent pickSlotAndPackage(Intent toSlots, int slotIndex) {
        CreateClub_2 slots = Robolectric.buildActivity(CreateClub_2.class, toSlots).setup().get();
        ListView list = slots.findViewById(R.id.clubs_list);
        // Item clicks need a row view, so one is built from the adapter for the same position.
        list.performItemClick(list.getAdapter().getView(slotIndex, null, list), slotIndex, slotIndex);
        Intent toPackages = shadowOf(slots).getNextStartedActivity();
        CreateClub_3 packages = Robolectric.buildActivity(CreateClub_3.class, toPackages).setup().get();
        // bt_select picks the first package.
        packages.findViewById(R.id.bt_select).performClick();
        idle();
        return shadowOf(packages).getNextStartedActivity();
    }

    /**
     * Returns the first column of the first row as an int, so the query must yield at least one
     * row.
     */
    static int queryInt(SQLiteOpenHelper db, String query) {
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    @Test
    public void formLoadsTheDatasetAndStoresTheManager() {
        CreateClub screen = startCreateClub();
        Intent next = fillForm(screen, "Harbour Athletic", "Portugal");
        assertEquals(CreateClub_2.class.getName(), next.getComponent().getClassName());
        assertEquals("Harbour Park", next.getStringExtra("stadName"));

        TeamDatabase tdb = new TeamDatabase(screen);
        // 70 clubs with 22 players each.
        assertEquals(70, tdb.getPlayers().size());
        assertEquals(70 * 22, tdb.getAllPlayers().size());
        // The first league row must hold the manager's name and nationality from the form.
        TableRow info = tdb.getLeagues().get(0);
        assertEquals("Ana Sousa", info.getManagerName());
        assertEquals("Portugal", info.getNationality());
        tdb.close();
    }

    @Test
    public void cyclingTheDatasetChangesTheLoadedData() {
        CreateClub screen = startCreateClub();
        TeamDatabase tdb = new TeamDatabase(screen);
        String firstDataPlayer = tdb.getAllPlayers().get(0).getName();
        String label = screen.dbNameView.getText().toString();

        // Cycles the dataset; the TeamDatabase opened earlier must see the new data afterwards.
        screen.chooseDbButton.performClick();
        idle();

        assertNotEquals(label, screen.dbNameView.getText().toString());
        assertNotEquals(firstDataPlayer, tdb.getAllPlayers().get(0).getName());
        tdb.close();
    }

    @Test
    public void takenClubNameIsReplacedAndShortNationalityKeepsContinueDisabled() {
        CreateClub screen = startCreateClub();
        // Takes an existing club's name in lower case, so the taken-name check must ignore case.
        String taken = new CreateClubData(screen, 0).getTeams().get(6).getName().toLowerCase();

        Dialog club = open(screen, R.id.bt_change_clubName);
        type(club, R.id.dialog_club_name, taken);
        ok(club);
        // A taken name falls back to the default club name.
        assertEquals(screen.getString(R.string.newclubfc), screen.clubNameView.getText().toString());

        Dialog stadium = open(screen, R.id.bt_choose_std);
        type(stadium, R.id.dialog_input, "Harbour Park");
        ok(stadium);
        Dialog nation = open(screen, R.id.bt_nationality);
        // A one-letter nationality leaves continue disabled, while two letters enable it below.
        type(nation, R.id.dialog_nation, "P");
        ok(nation);
        assertFalse(screen.continueButton.isClickable());

        nation = open(screen, R.id.bt_nationality);
        type(nation, R.id.dialog_nation, "PT");
        ok(nation);
        assertTrue(screen.continueButton.isClickable());
    }

    @Test
    public void theNewClubKeepsItsSlotsDivisionAndTheStadiumItsCardShows() {
        CreateClub_2 slots = Robolectric.buildActivity(CreateClub_2.class,
                fillForm(startCreateClub(), "Harbour Athletic", "Portugal")).setup().get();
        ListView list = slots.findViewById(R.id.clubs_list);
        // Row 28 becomes team id 29, one more than its position.
        list.performItemClick(list.getAdapter().getView(28, null, list), 28, 28);
        CreateClub_3 packages = Robolectric.buildActivity(CreateClub_3.class,
                shadowOf(slots).getNextStartedActivity()).setup().get();
        // Package 4's card shows a capacity of 10,000, which must be the stored capacity after
        // bt_select4.
        assertEquals(NumberFormat.getInstance().format(10000),
                ((android.widget.TextView) packages.findViewById(R.id.stad_num4)).getText().toString());
        packages.findViewById(R.id.bt_select4).performClick();
        idle();

        TeamDatabase tdb = new TeamDatabase(packages);
        assertEquals(3, tdb.getDivisionId(29));
        // Five divisions of 14 clubs account for all 70.
        for (int division = 1; division <= 5; division++) {
            assertEquals(14, queryInt(tdb, "SELECT COUNT(*) FROM teams WHERE division = " + division));
        }
        assertEquals(10000, tdb.getCap(29));
        assertEquals(1, queryInt(tdb, "SELECT level FROM stadiums WHERE id_stadium = (SELECT id_stadium FROM teams WHERE id_team = 29)"));
        assertEquals("Ana Sousa", tdb.getManagerName(29));
        tdb.close();
    }

    @Test
    public void newGameCreatesTheSaveAndOpensTheMainMenu() {
        Intent toSlots = fillForm(startCreateClub(), "Harbour Athletic", "Portugal");
        Intent toMenu = pickSlotAndPackage(toSlots, 0);
        assertEquals(MainMenu.class.getName(), toMenu.getComponent().getClassName());

        Activity menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
        TeamDatabase tdb = new TeamDatabase(menu);
        PlayerRecord club = tdb.getPlayers().get(0);
        assertEquals("Harbour Athletic", club.getName());
        // The managed club starts with 60,000,000 cash.
        assertEquals(60000000, club.getCash());
        ArrayList<Player> squad = tdb.getPlayersByTeam(club.getId());
        assertEquals(22, squad.size());
        assertEquals("Maxwel Michael", squad.get(0).getName());
        tdb.close();

        SaveGameDatabase saves = new SaveGameDatabase(menu);
        // The first save gets id 1 and must copy all 70 clubs, 1,540 players and one settings row.
        assertEquals(1, saves.getSaveGames().size());
        assertEquals(1, saves.getSaveGames().get(0).getSaveId());
        ClubWriter archive = new ClubWriter(menu);
        assertEquals(70, queryInt(archive, "SELECT COUNT(*) FROM save_teams WHERE id_savegame = 1"));
        assertEquals(70 * 22, queryInt(archive, "SELECT COUNT(*) FROM save_players WHERE id_savegame = 1"));
        assertEquals(1, queryInt(new SettingsWriter(menu), "SELECT COUNT(*) FROM save_settings WHERE id_savegame = 1"));
        assertEquals("Harbour Athletic", ((android.widget.TextView) menu.findViewById(R.id.main_club)).getText().toString());

        // A second game in another slot must add a save with id 2.
        pickSlotAndPackage(fillForm(startCreateClub(), "Second Club", "Spain"), 3);
        assertEquals(2, saves.getSaveGames().get(1).getSaveId());
    }
}
