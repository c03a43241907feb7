package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the match screen's event list: minute, a mark for the kind of event, and its text.
 */
public class MatchEventsAdapter extends ArrayAdapter<MatchEvent> {

    /** Marks shown for kinds 1 to 9 (see MatchEvent). */
    private static final String[] MARKS = {"", "GOAL", "CHANCE", "IN", "OUT", "TIRED", "CARD", "CARDS", "CARD", "OFFSIDE"};

    public MatchEventsAdapter(Context context, ArrayList<MatchEvent> events) {
        super(context, R.layout.row_match_event, events);
    }

    /** Binds one event to its row. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_match_event, parent, false);
        MatchEvent event = getItem(position);
        ((TextView) row.findViewById(R.id.event_minute)).setText(event.getMinute() + "'");
        int kind = event.getKind();
        ((TextView) row.findViewById(R.id.event_kind)).setText(kind >= 0 && kind < MARKS.length ? MARKS[kind] : "");
        ((TextView) row.findViewById(R.id.event_text)).setText(event.getText());
        return row;
    }
}
