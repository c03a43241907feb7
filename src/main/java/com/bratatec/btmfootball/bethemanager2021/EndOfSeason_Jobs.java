package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The board has let the manager of club user_id go: the clubs of the division below his (or of
 * the last division) whose boards trust their own managers least offer him a job. Taking one
 * makes it the managed club; the season's news follows.
 */
public class EndOfSeason_Jobs extends AppCompatActivity {

    /** How many clubs offer a job. */
    static final int OFFERS = 3;

    private int userId;
    private final ArrayList<PlayerRecord> offers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_of_season_jobs);
        userId = getIntent().getIntExtra("user_id", 0);

        TeamDatabase tdb = new TeamDatabase(this);
        offers.addAll(findOffers(tdb.getPlayers(), tdb.getClubRecords(), userId));
        tdb.close();

        ArrayList<String> rows = new ArrayList<>();
        for (PlayerRecord club : offers) {
            rows.add(getString(R.string.endSeason_job_row, club.getName(), club.getDivision()));
        }
        ListView list = findViewById(R.id.jobs_listview);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> takeJob(offers.get(position)));
    }

    /**
     * The clubs that offer the manager of userId a job: those of the division below his club's
     * (the last division stays the last) whose managers have the lowest board confidence.
     */
    static ArrayList<PlayerRecord> findOffers(ArrayList<PlayerRecord> clubs, ArrayList<ClubRecord> managers,
                                              int userId) {
        HashMap<Integer, Integer> confidence = new HashMap<>();
        for (ClubRecord manager : managers) {
            confidence.put(manager.getTeamId(), manager.getBoardConfidence());
        }
        int division = 5;
        for (PlayerRecord club : clubs) {
            if (club.getId() == userId) {
                division = Math.min(5, club.getDivision() + 1);
            }
        }
        ArrayList<PlayerRecord> candidates = new ArrayList<>();
        for (PlayerRecord club : clubs) {
            if (club.getDivision() == division && club.getId() != userId) {
                candidates.add(club);
            }
        }
        Collections.sort(candidates, (a, b) -> Integer.compare(confidence.getOrDefault(a.getId(), 50),
                confidence.getOrDefault(b.getId(), 50)));
        return new ArrayList<>(candidates.subList(0, Math.min(OFFERS, candidates.size())));
    }

    /**
     * The manager moves to the club: its line-up starts empty, and the season's news follows.
     */
    private void takeJob(PlayerRecord club) {
        TeamDatabase tdb = new TeamDatabase(this);
        tdb.transferManager(userId, club.getId());
        tdb.close();
        GameState state = new GameState(this);
        state.takeJob(club.getId());
        state.close();
        ExtraRecordsWriter lineup = new ExtraRecordsWriter(this);
        lineup.clearRecords();
        lineup.createRecords();
        lineup.close();
        startActivity(new Intent(this, EndOfSeason_News.class));
        finish();
    }
}
