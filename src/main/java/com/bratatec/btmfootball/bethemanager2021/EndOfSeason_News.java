package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The season's news: where the managed club plays next season. Continue starts the new season
 * (its fixtures for the new divisions, its first week) and goes back to MainMenu.
 */
public class EndOfSeason_News extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_of_season_news);

        GameState state = new GameState(this);
        int userId = state.getCurrentUserId();
        state.close();
        TeamDatabase tdb = new TeamDatabase(this);
        PlayerRecord club = tdb.getTeamRecord(userId);
        tdb.close();
        ((TextView) findViewById(R.id.news_text)).setText(
                getString(R.string.endSeason_news_manager, club.getName(), club.getDivision()));
        findViewById(R.id.bt_continue).setOnClickListener(v -> startNewSeason());
    }

    /**
     * The new season: each division's fixtures go to the clubs now in it, the season and the
     * game info's season move on, the players' stats at the season's start are taken, the week
     * goes back to the first round, every club is back in the cup and its preliminary round is
     * drawn in place of last season's ties; then MainMenu.
     */
    private void startNewSeason() {
        TeamDatabase tdb = new TeamDatabase(this);
        ArrayList<PlayerRecord> clubs = tdb.getPlayers();
        tdb.advanceSeason();
        tdb.startPlayerSeason();
        for (PlayerRecord club : clubs) {
            club.setCupQualified(true);
        }
        tdb.updateCupRecords(clubs);
        tdb.close();
        FixtureDatabase fdb = new FixtureDatabase(this);
        fdb.startNewSeason(clubs);
        fdb.close();
        GameState state = new GameState(this);
        state.startNextSeason();
        CreateClub_3.createMatchups(this, state.getSeason());
        state.close();
        Intent intent = new Intent(this, MainMenu.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
