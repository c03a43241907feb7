/*
 * Creates two saved games, then loads the first and deletes the second through the Loadgame
 * screen's row buttons and confirmation dialogs. It checks the data restored into the working
 * tables and what is left in the save tables. A second test checks that no saves give an empty
 * list. Background work runs inline for every test, and the plugins are reset after it.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.queryInt;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadgameTest {

    private final NewGameTest newGame = new NewGameTest();

    @Before
    public void runBackgroundWorkInline() {
        newGame.runBackgroundWorkInline();
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    /**
     * Gets the row's view from the adapter instead of from the list's children, clicks the given
     * button in it, then accepts the dialog that opens.
     */
    private static void confirm(Loadgame screen, int row, int button) {
        ListView list = screen.findViewById(R.id.loadgame_listview);
        View view = list.getAdapter().getView(row, null, list);
        view.findViewById(button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void loadingSaveOneRestoresItsDataAndDeletingSaveTwoRemovesIt() {
        pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        // A second club goes to slot 3, giving the screen two rows.
        pickSlotAndPackage(fillForm(startCreateClub(), "Second Club", "Spain"), 3);
        Loadgame screen = Robolectric.buildActivity(Loadgame.class).setup().get();
        TeamDatabase tdb = new TeamDatabase(screen);
        // Cash and offers are changed in the working data, so the checks below pass only if the
        // load overwrites them.
        tdb.setCash(1, 1);
        new OfferDatabase(screen).clearOffers();
        assertEquals(2, screen.listView.getAdapter().getCount());

        confirm(screen, 0, R.id.bt_load);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        PlayerRecord club = tdb.getPlayers().get(0);
        assertEquals("Harbour Athletic", club.getName());
        // 60000000 is the cash restored from the save, replacing the 1 set above.
        assertEquals(60000000, club.getCash());
        assertEquals("Maxwel Michael", tdb.getPlayersByTeam(1).get(0).getName());
        assertEquals(70 * 22, tdb.getAllPlayers().size());
        assertEquals(5 * GameState.LEAGUE_ROUNDS * 7, new FixtureDatabase(screen).getFixtures().size());
        assertEquals(2, queryInt(new FinanceStore(screen), "SELECT setting1 FROM settings"));
        // The transfer-centre offers for user 1 must match the working offer table that was
        // cleared before loading.
        assertEquals(new TransferCentreDbHelper(screen).loadOffers(1).size(),
                new OfferDatabase(screen).getOffers().size());
        GameState state = new GameState(screen);
        assertEquals(1, state.getCurrentUserId());
        assertEquals(1, state.getCurrentSaveId());

        // A fresh screen is built so its list reflects the state after the load.
        screen = Robolectric.buildActivity(Loadgame.class).setup().get();
        confirm(screen, 1, R.id.bt_delete);

        assertEquals(1, screen.listView.getAdapter().getCount());
        // After row 1 is deleted, no team or settings rows for save id 2 remain.
        assertEquals(0, queryInt(new ClubWriter(screen), "SELECT COUNT(*) FROM save_teams WHERE id_savegame = 2"));
        assertEquals(0, queryInt(new SettingsWriter(screen), "SELECT COUNT(*) FROM save_settings WHERE id_savegame = 2"));
        assertEquals(1, new SaveGameDatabase(screen).getSaveGames().size());
    }

    @Test
    public void noSavesShowNoRows() {
        // No club was created in this test, so there is nothing to list.
        Loadgame screen = Robolectric.buildActivity(Loadgame.class).setup().get();
        assertEquals(0, screen.listView.getAdapter().getCount());
    }
}
