/*
 * Is the main screen once a save is loaded: it reads the managed club, save, week and season state
 * once, then fills the header and buttons. Every screen button passes the club id as id_user and
 * the week. The match button first checks Squad's lineup rule and also passes the division as
 * div_user.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The in-game hub: it shows the managed club and the save, and opens the in-game screens with the
 * managed club's id as id_user.
 */
public class MainMenu extends AppCompatActivity {

    /**
     * Set once in onCreate and read by every button handler, so a change in the game state shows
     * only when the screen is created again.
     */
    private int userId;
    private int week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // All values are read before close, since the handlers use only the copies kept here.
        GameState state = new GameState(this);
        userId = state.getCurrentUserId();
        int saveId = state.getCurrentSaveId();
        // The week shown and passed on comes from getLeagueSize.
        week = state.getLeagueSize();
        boolean seasonOver = state.isSeasonOver();
        state.close();

        TeamDatabase tdb = new TeamDatabase(this);
        String clubName = tdb.getTeamName(userId);
        tdb.close();

        ((TextView) findViewById(R.id.main_club)).setText(clubName);
        ((TextView) findViewById(R.id.main_save)).setText(getString(R.string.main_save, saveId));

        Button nextMatch = findViewById(R.id.bt_next_match);
        nextMatch.setText(getString(R.string.menu_next_match, week));
        nextMatch.setOnClickListener(v -> playNextMatch());
        Button endOfSeason = findViewById(R.id.bt_end_of_season);
        endOfSeason.setOnClickListener(v -> open(EndOfSeason_Summary.class));
        // Exactly one of the two buttons stays visible: end of season once the season is over, the
        // next match before that.
        if (seasonOver) {
            nextMatch.setVisibility(android.view.View.GONE);
        } else {
            endOfSeason.setVisibility(android.view.View.GONE);
        }
        findViewById(R.id.bt_club).setOnClickListener(v -> open(Club.class));
        findViewById(R.id.bt_squad).setOnClickListener(v -> open(Squad.class));
        findViewById(R.id.bt_fixtures).setOnClickListener(v -> open(Fixtures.class));
        findViewById(R.id.bt_transfers).setOnClickListener(v -> open(Marketplace_buy.class));
        findViewById(R.id.bt_search).setOnClickListener(v -> open(Marketplace_Search.class));
        findViewById(R.id.bt_sell).setOnClickListener(v -> open(Marketplace_sell.class));
        findViewById(R.id.bt_finances).setOnClickListener(v -> open(Finances.class));
        findViewById(R.id.bt_rankings).setOnClickListener(v -> open(Rankings_mode1.class));
        findViewById(R.id.bt_training).setOnClickListener(v -> open(Training.class));
        findViewById(R.id.bt_statistics).setOnClickListener(v -> open(Statistics.class));
    }

    /**
     * Starts the round's match on MatchDiv, or says the lineup is not valid (Squad's rule).
     */
    private void playNextMatch() {
        // The lineup is checked before any database is opened, so an invalid lineup starts
        // nothing.
        if (!Squad.isLineupValid(this, userId)) {
            Toast.makeText(this, R.string.lineup_not_valid, Toast.LENGTH_LONG).show();
            return;
        }
        TeamDatabase tdb = new TeamDatabase(this);
        // The division is read only when the match is actually started, not in onCreate.
        int division = tdb.getDivisionId(userId);
        tdb.close();
        Intent intent = new Intent(this, MatchDiv.class);
        intent.putExtra("div_user", division);
        intent.putExtra("id_user", userId);
        intent.putExtra("week", week);
        startActivity(intent);
    }

    /**
     * The extras are the same for every screen but MatchDiv, which also gets div_user.
     */
    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("id_user", userId);
        intent.putExtra("week", week);
        startActivity(intent);
    }
}
