/*
 * Turns fixtures into ListView rows. getView fills in the round, the two club names looked up in
 * teamNames and the score, reusing recycled rows, and bindClub sets each name's text and weight.
 * The club given as teamId is drawn bold and every other club normal.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of fixtures: the round, the home club, the score ("-" while unplayed) and the away club;
 * the club whose fixtures these are is shown bold.
 */
public class FixtureListAdapter extends ArrayAdapter<Fixture> {

    private final HashMap<Integer, String> teamNames;
    private final int teamId;

    FixtureListAdapter(Context context, ArrayList<Fixture> fixtures, HashMap<Integer, String> teamNames, int teamId) {
        super(context, R.layout.row_fixture, fixtures);
        this.teamNames = teamNames;
        this.teamId = teamId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in full, including each club's typeface, so bold from an
        // earlier fixture never carries over.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_fixture, parent, false);
        // Only the home goals are tested for the score: a negative value, -1 for an unplayed
        // fixture, shows "-", otherwise goals of 2 and 1 show "2 - 1".
        Fixture fixture = getItem(position);
        ((TextView) row.findViewById(R.id.fixture_round)).setText(String.valueOf(fixture.getRound()));
        bindClub(row.findViewById(R.id.fixture_home), fixture.getHomeTeamId());
        bindClub(row.findViewById(R.id.fixture_away), fixture.getAwayTeamId());
        ((TextView) row.findViewById(R.id.fixture_score)).setText(fixture.getHomeGoals() < 0 ? "-"
                : fixture.getHomeGoals() + " - " + fixture.getAwayGoals());
        return row;
    }

    private void bindClub(TextView view, int clubId) {
        view.setText(teamNames.get(clubId));
        view.setTypeface(null, clubId == teamId ? Typeface.BOLD : Typeface.NORMAL);
    }
}
