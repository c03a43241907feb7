/*
 * Shows one list row per season record, filling season, team name, appearances, goals and assists
 * from PlayerStats entries and a caller-supplied map from team id to name. Rows are recycled
 * through a holder object kept as each view's tag, so the child views are looked up only once per
 * inflated row.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class SeasonStatsAdapter extends ArrayAdapter<PlayerStats> {

    private final Context context;
    /**
     * getCount and getView read this list directly by position.
     */
    private ArrayList<PlayerStats> records;
    private HashMap<Integer, String> teamNames;

    public SeasonStatsAdapter(Context context, ArrayList<PlayerStats> records, HashMap<Integer, String> teamNames){
        super(context, 0, records);
        this.context = context;
        this.records = records;
        this.teamNames = teamNames;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the records
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SeasonRowHolder holder;
        // The formatter uses the default locale with no fraction digits, so every value prints as
        // a whole number.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // re-use views
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_player_profile_frag2_listview, parent, false);
            holder = new SeasonRowHolder();

            holder.season = convertView.findViewById(R.id.season);
            holder.team = convertView.findViewById(R.id.team);
            holder.apps = convertView.findViewById(R.id.apps);
            holder.goals = convertView.findViewById(R.id.goals);
            holder.assists = convertView.findViewById(R.id.assists);

            convertView.setTag(holder);

        } else {
            holder = (SeasonRowHolder) convertView.getTag();
        }


        // Grouping is turned off for the season so a four-digit number such as 1234 prints with no
        // separator, then turned back on so counts like 1,250 are grouped in locales that use
        // separators.
        nf.setGroupingUsed(false);
        holder.season.setText(nf.format(records.get(position).getSeason()));
        nf.setGroupingUsed(true);
        // The team name comes from the supplied map, keyed by the record's team id.
        holder.team.setText(teamNames.get(records.get(position).getTeamId()));
        holder.apps.setText(nf.format(records.get(position).getApps()));
        holder.goals.setText(nf.format(records.get(position).getGoals()));
        holder.assists.setText(nf.format(records.get(position).getAssists()));

        return convertView;
    }

    private class SeasonRowHolder {

        TextView season;
        TextView team;
        TextView apps;
        TextView goals;
        TextView assists;
    }
}
