/*
 * Builds the post-round screen from the intent extras. It loads every club, keeps those of the
 * given division sorted by league position, loads the round's fixtures and keeps those whose home
 * club is in that division. It then writes the results and the table as formatted text into three
 * TextViews. Both databases are closed once their data is in memory, before any text is built.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * After a round: the results of the round in the managed club's division (extras div_user and
 * week), that division's table, and a button back to MainMenu.
 */
public class PosMatchFixtures extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_match_fixtures);
        // Missing extras default to 0, giving division 0 and week 0.
        int division = getIntent().getIntExtra("div_user", 0);
        int week = getIntent().getIntExtra("week", 0);

        TeamDatabase tdb = new TeamDatabase(this);
        HashMap<Integer, String> names = tdb.getTeamNames();
        ArrayList<PlayerRecord> table = divisionTable(tdb.getPlayers(), division);
        tdb.close();
        FixtureDatabase fdb = new FixtureDatabase(this);
        ArrayList<Fixture> round = fdb.getRoundFixtures(week);
        fdb.close();

        StringBuilder results = new StringBuilder();
        for (Fixture fixture : round) {
            // Only the home club is checked, so a fixture counts as in the division when its home
            // side is; the table is searched linearly for each fixture.
            if (isInDivision(table, fixture.getHomeTeamId())) {
                results.append(String.format(Locale.US, "%s %d - %d %s%n", names.get(fixture.getHomeTeamId()),
                        fixture.getHomeGoals(), fixture.getAwayGoals(), names.get(fixture.getAwayTeamId())));
            }
        }
        StringBuilder rows = new StringBuilder(getString(R.string.pos_table_header)).append('\n');
        for (PlayerRecord club : table) {
            // Columns are position, name padded and cut to 18 characters, played (wins + draws +
            // losses, e.g. 5 + 2 + 1 = 8), wins, draws, losses, goals for, goals against and
            // points.
            rows.append(String.format(Locale.US, "%-2d %-18.18s %2d %2d %2d %2d %3d %2d %3d%n",
                    club.getLeaguePosition(), club.getName(), club.getWins() + club.getDraws() + club.getLosses(),
                    club.getWins(), club.getDraws(), club.getLosses(), club.getGoalsFor(),
                    club.getGoalsAgainst(), club.getPoints()));
        }
        ((TextView) findViewById(R.id.pos_title)).setText(getString(R.string.pos_title, division, week));
        ((TextView) findViewById(R.id.pos_results)).setText(results.toString());
        ((TextView) findViewById(R.id.pos_table)).setText(rows.toString());
        findViewById(R.id.pos_back).setOnClickListener(v -> {
            // CLEAR_TOP returns to an existing MainMenu by removing the activities above it;
            // finish() also closes this screen.
            startActivity(new Intent(this, MainMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    /**
     * The division's clubs in table order (their league position).
     */
    static ArrayList<PlayerRecord> divisionTable(ArrayList<PlayerRecord> clubs, int division) {
        ArrayList<PlayerRecord> table = new ArrayList<>();
        for (PlayerRecord club : clubs) {
            if (club.getDivision() == division) {
                table.add(club);
            }
        }
        // Ascending by league position, so position 1 comes first; ties keep their input order
        // because List.sort is stable.
        table.sort((a, b) -> a.getLeaguePosition() - b.getLeaguePosition());
        return table;
    }

    private static boolean isInDivision(ArrayList<PlayerRecord> table, int teamId) {
        for (PlayerRecord club : table) {
            if (club.getId() == teamId) {
                return true;
            }
        }
        return false;
    }
}
