package com.bratatec.btmfootball.bethemanager2021;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The match's figures so far, home against away: goals, passes, completed and missed passes,
 * bookings and sendings-off. Its button is bt_close; the caller wires it.
 */
public class MatchInfo extends Dialog {
    private final MatchState match;

    public MatchInfo(Context context, MatchState match) {
        super(context);
        this.match = match;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_match_info);
        String text = match.getHomeTeamName() + " - " + match.getAwayTeamName() + "\n"
                + line(R.string.info_goals, match.getHomeScore(), match.getAwayScore())
                + line(R.string.info_passes, match.getTackleCount(), match.getPassCount())
                + line(R.string.info_completed, match.getInterceptCount(), match.getShotCount())
                + line(R.string.info_missed, match.getClearCount(), match.getFoulCount())
                + line(R.string.info_yellow, match.getHomeYellowCards().size(), match.getAwayYellowCards().size())
                + line(R.string.info_red, match.getHomeRedCards().size(), match.getAwayRedCards().size());
        ((TextView) findViewById(R.id.match_info_text)).setText(text);
    }

    /** One row: the label, then the home and the away figure. */
    private String line(int label, int home, int away) {
        return getContext().getString(label) + ": " + home + " - " + away + "\n";
    }
}
