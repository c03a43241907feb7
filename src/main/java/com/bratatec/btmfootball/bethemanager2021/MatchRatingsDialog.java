/*
 * Builds a dialog that lists both sides of a match, eleven rows per side, each row showing a
 * player name and a one-decimal rating in a coloured circle. When the dialog is created, it
 * inflates its layout and binds every view. It then reads each team's name, badge type and two
 * colours from the team database and tints each badge and the circle behind it. Next it copies
 * each lineup into a key-sorted map and numbers the players 1 upward in key order. Finally it
 * writes names and formatted ratings into the matching rows and picks a background for each rating
 * by band. The only state shared between the constructor and onCreate is the owner activity and
 * the match state.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Dialog over the given activity. The constructor only stores its inputs, and all view and data
 * work happens in onCreate, so every view field below stays null until the dialog is first created
 * or shown.
 */
public class MatchRatingsDialog extends Dialog

    {
    /**
     * Owner of the dialog, passed to the Dialog superclass. It is also the context for colour,
     * drawable and database lookups in onCreate, so it must still be usable when the dialog is
     * shown.
     */
    public Activity activity;

    /**
     * Source of both team ids and both lineups, read only inside onCreate. The lineups are copied
     * into local sorted maps there, so the dialog never reorders the match's own maps.
     */
    public MatchState match;

    /**
     * Home rating views for slots 10 and 11. Slots 1 to 9 are declared further down. Each rating
     * view gets the formatted rating as text and a banded circle as background.
     */
    protected TextView homeRating10;
    protected TextView homeRating11;
    /**
     * Home name views, one per slot 1 to 11, filled from the key-ordered home lineup.
     */
    protected TextView homePlayerName1;
    protected TextView homePlayerName2;
    protected TextView homePlayerName3;
    protected TextView homePlayerName4;
    protected TextView homePlayerName5;
    protected TextView homePlayerName6;
    protected TextView homePlayerName7;
    protected TextView homePlayerName8;
    protected TextView homePlayerName9;
    protected TextView homePlayerName10;
    protected TextView homePlayerName11;
    /**
     * Away rating views for slots 1 to 11. They receive the same formatting and banding as the
     * home column.
     */
    protected TextView awayRating1;
    protected TextView awayRating2;
    protected TextView awayRating3;
    protected TextView awayRating4;
    protected TextView awayRating5;
    protected TextView awayRating6;
    protected TextView awayRating7;
    protected TextView awayRating8;
    protected TextView awayRating9;
    protected TextView awayRating10;
    protected TextView awayRating11;
    /**
     * Away name views for slots 1 to 11, filled from the key-ordered away lineup.
     */
    protected TextView awayPlayerName1;
    protected TextView awayPlayerName2;
    protected TextView awayPlayerName3;
    protected TextView awayPlayerName4;
    protected TextView awayPlayerName5;
    protected TextView awayPlayerName6;
    protected TextView awayPlayerName7;
    protected TextView awayPlayerName8;
    protected TextView awayPlayerName9;
    protected TextView awayPlayerName10;
    protected TextView awayPlayerName11;
    /**
     * Header views: the two team names, the badge shape images and the circles drawn behind them.
     * Each circle takes whichever team colour the badge shape does not use.
     */
    protected TextView homeTeamName;
    protected TextView awayTeamName;
    protected ImageView homeBadge;
    protected ImageView awayBadge;
    protected CustomCircleView homeCircle;
    protected CustomCircleView awayCircle;
    /**
     * Home rating views for slots 1 to 9, completing the home rating column begun with slots 10
     * and 11 above.
     */
    protected TextView homeRating1;
    protected TextView homeRating2;
    protected TextView homeRating3;
    protected TextView homeRating4;
    protected TextView homeRating5;
    protected TextView homeRating6;
    protected TextView homeRating7;
    protected TextView homeRating8;
    protected TextView homeRating9;

    /**
     * Only stores the owner and the match. Nothing is inflated, looked up or read here, so changes
     * to the match made before the dialog is shown are still picked up by onCreate.
     */
    public MatchRatingsDialog(Activity activity, MatchState resultState) {
        super(activity);
        this.activity = activity;
        this.match = resultState;
    }

    /**
     * Builds the whole dialog in one pass: layout, then view binding, then team header, then
     * lineup rows, then rating colours. The layout must come first because findViewById can only
     * find these ids after setContentView. The header depends on database values that are all read
     * before the database is closed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_ratings_dialog);

        // Every rating prints with exactly one decimal in the device's default locale. With both
        // limits set to 1, 7 prints as 7.0 rather than 7, and 6.25 prints as 6.2 under the default
        // half-even rounding. Some locales use a comma, giving 6,2.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);

        int ball_red = ContextCompat.getColor(activity, R.color.ball_red);
        int ball_lessred = ContextCompat.getColor(activity, R.color.ball_lessred);
        int subscolor2 = ContextCompat.getColor(activity, R.color.subscolor2);
        int ball_darkgreen = ContextCompat.getColor(activity, R.color.ball_darkgreen);
        int ball_lessgreen = ContextCompat.getColor(activity, R.color.ball_lessgreen);
        int ball_green = ContextCompat.getColor(activity, R.color.ball_green);
        int ball_lessdarkgreen = ContextCompat.getColor(activity, R.color.ball_lessdarkgreen);

        // Header views are bound here, after setContentView. The ids come from the
        // match_ratings_dialog layout.
        homeTeamName = (TextView) findViewById(R.id.fix_champ_homeName);
        awayTeamName = (TextView) findViewById(R.id.fix_champ_awayName);
        homeBadge = (ImageView) findViewById(R.id.match_badgeHome);
        awayBadge = (ImageView) findViewById(R.id.match_badgeAway);
        homeCircle = (CustomCircleView) findViewById(R.id.badgesecondcolor_home);
        awayCircle = (CustomCircleView) findViewById(R.id.badgesecondcolor_away);

        // Name and rating views are bound by slot number 1 to 11. These slot numbers are the keys
        // the lineup loops below put into the four maps.
        homePlayerName1 = (TextView) findViewById(R.id.fix_home_name1);
        homePlayerName2 = (TextView) findViewById(R.id.fix_home_name2);
        homePlayerName3 = (TextView) findViewById(R.id.fix_home_name3);
        homePlayerName4 = (TextView) findViewById(R.id.fix_home_name4);
        homePlayerName5 = (TextView) findViewById(R.id.fix_home_name5);
        homePlayerName6 = (TextView) findViewById(R.id.fix_home_name6);
        homePlayerName7 = (TextView) findViewById(R.id.fix_home_name7);
        homePlayerName8 = (TextView) findViewById(R.id.fix_home_name8);
        homePlayerName9 = (TextView) findViewById(R.id.fix_home_name9);
        homePlayerName10 = (TextView) findViewById(R.id.fix_home_name10);
        homePlayerName11 = (TextView) findViewById(R.id.fix_home_name11);
        homeRating1 = (TextView) findViewById(R.id.avg_rating_home1);
        homeRating2 = (TextView) findViewById(R.id.avg_rating_home2);
        homeRating3 = (TextView) findViewById(R.id.avg_rating_home3);
        homeRating4 = (TextView) findViewById(R.id.avg_rating_home4);
        homeRating5 = (TextView) findViewById(R.id.avg_rating_home5);
        homeRating6 = (TextView) findViewById(R.id.avg_rating_home6);
        homeRating7 = (TextView) findViewById(R.id.avg_rating_home7);
        homeRating8 = (TextView) findViewById(R.id.avg_rating_home8);
        homeRating9 = (TextView) findViewById(R.id.avg_rating_home9);
        homeRating10 = (TextView) findViewById(R.id.avg_rating_home10);
        homeRating11 = (TextView) findViewById(R.id.avg_rating_home11);

        awayPlayerName1 = (TextView) findViewById(R.id.fix_away_name1);
        awayPlayerName2 = (TextView) findViewById(R.id.fix_away_name2);
        awayPlayerName3 = (TextView) findViewById(R.id.fix_away_name3);
        awayPlayerName4 = (TextView) findViewById(R.id.fix_away_name4);
        awayPlayerName5 = (TextView) findViewById(R.id.fix_away_name5);
        awayPlayerName6 = (TextView) findViewById(R.id.fix_away_name6);
        awayPlayerName7 = (TextView) findViewById(R.id.fix_away_name7);
        awayPlayerName8 = (TextView) findViewById(R.id.fix_away_name8);
        awayPlayerName9 = (TextView) findViewById(R.id.fix_away_name9);
        awayPlayerName10 = (TextView) findViewById(R.id.fix_away_name10);
        awayPlayerName11 = (TextView) findViewById(R.id.fix_away_name11);
        awayRating1 = (TextView) findViewById(R.id.avg_rating_away1);
        awayRating2 = (TextView) findViewById(R.id.avg_rating_away2);
        awayRating3 = (TextView) findViewById(R.id.avg_rating_away3);
        awayRating4 = (TextView) findViewById(R.id.avg_rating_away4);
        awayRating5 = (TextView) findViewById(R.id.avg_rating_away5);
        awayRating6 = (TextView) findViewById(R.id.avg_rating_away6);
        awayRating7 = (TextView) findViewById(R.id.avg_rating_away7);
        awayRating8 = (TextView) findViewById(R.id.avg_rating_away8);
        awayRating9 = (TextView) findViewById(R.id.avg_rating_away9);
        awayRating10 = (TextView) findViewById(R.id.avg_rating_away10);
        awayRating11 = (TextView) findViewById(R.id.avg_rating_away11);

        // Eight lookups, four per team, all keyed by the team ids held in the match. They run back
        // to back so the database can be closed before any view is touched.
        TeamDatabase teamDB = new TeamDatabase(activity);
        final String home = teamDB.getTeamName(match.getHomeTeamId());
        final int badgehome = teamDB.getBadgeType(match.getHomeTeamId());
        final String color1home = teamDB.getPrimaryColor(match.getHomeTeamId());
        final String color2home = teamDB.getSecondaryColor(match.getHomeTeamId());

        final String away = teamDB.getTeamName(match.getAwayTeamId());
        final int badgeaway = teamDB.getBadgeType(match.getAwayTeamId());
        final String color1away = teamDB.getPrimaryColor(match.getAwayTeamId());
        final String color2away = teamDB.getSecondaryColor(match.getAwayTeamId());

        // Closed once the eight values are held in locals; nothing after this line reads the
        // database.
        teamDB.close();

        // Badge types 0 and 2 tint the shape with the secondary colour and fill the circle with
        // the primary. Type 1 and every other value, including 3 or a negative number, tint with
        // the primary and fill with the secondary; any type other than 0, 1 or 2 draws the type 3
        // shape. Example: type 2 gives the type 2 shape in the secondary colour over a primary
        // circle. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (badgehome == 0) {
            Drawable badgeshape = activity.getResources().getDrawable(R.drawable.badge100_type0);
            // mutate gives this drawable its own state, so the colour filter does not spread to
            // other drawables loaded from the same resource. MULTIPLY keeps the shape's shading
            // while taking on the colour.
            badgeshape.mutate().setColorFilter(Color.parseColor(color2home), PorterDuff.Mode.MULTIPLY);
            homeBadge.setImageDrawable(badgeshape);
            homeCircle.setCircleColor(Color.parseColor(color1home));
        } else if (badgehome == 1) {
            Drawable badgeshape = activity.getResources().getDrawable(R.drawable.badge100_type1);
            badgeshape.mutate().setColorFilter(Color.parseColor(color1home), PorterDuff.Mode.MULTIPLY);
            homeBadge.setImageDrawable(badgeshape);
            homeCircle.setCircleColor(Color.parseColor(color2home));
        } else if (badgehome == 2) {
            Drawable badgeshape = activity.getResources().getDrawable(R.drawable.badge100_type2);
            badgeshape.mutate().setColorFilter(Color.parseColor(color2home), PorterDuff.Mode.MULTIPLY);
            homeBadge.setImageDrawable(badgeshape);
            homeCircle.setCircleColor(Color.parseColor(color1home));
        } else {
            Drawable badgeshape = activity.getResources().getDrawable(R.drawable.badge100_type3);
            badgeshape.mutate().setColorFilter(Color.parseColor(color1home), PorterDuff.Mode.MULTIPLY);
            homeBadge.setImageDrawable(badgeshape);
            homeCircle.setCircleColor(Color.parseColor(color2home));
        }

        // A null name from the database shows as empty text, since TextView treats null text as
        // empty.
        homeTeamName.setText(home);

        // The away badge uses the same type-to-colour mapping as the home block above. The two
        // blocks must change together, or the same badge type would look different on each side.
        if (badgeaway == 0) {
            Drawable badgeshape = activity.getResources().getDrawable(R.drawable.badge100_type0);
            badgeshape.mutate().setColorFilter(Color.parseColor(color2away), PorterDuff.Mode.MULTIPLY);
            awayBadge.setImageDrawable(badgeshape);
            awayCircle.setCircleColor(Color.parseColor(color1away));
        } else if (badgeaway == 1) {
            Drawable badgeshape = activity.getResources().getDrawable(R.drawable.badge100_type1);
            badgeshape.mutate().setColorFilter(Color.parseColor(color1away), PorterDuff.Mode.MULTIPLY);
            awayBadge.setImageDrawable(badgeshape);
            awayCircle.setCircleColor(Color.parseColor(color2away));
        } else if (badgeaway == 2) {
            Drawable badgeshape = activity.getResources().getDrawable(R.drawable.badge100_type2);
            badgeshape.mutate().setColorFilter(Color.parseColor(color2away), PorterDuff.Mode.MULTIPLY);
            awayBadge.setImageDrawable(badgeshape);
            awayCircle.setCircleColor(Color.parseColor(color1away));
        } else {
            Drawable badgeshape = activity.getResources().getDrawable(R.drawable.badge100_type3);
            badgeshape.mutate().setColorFilter(Color.parseColor(color1away), PorterDuff.Mode.MULTIPLY);
            awayBadge.setImageDrawable(badgeshape);
            awayCircle.setCircleColor(Color.parseColor(color2away));
        }

        // Set after the badge, as on the home side. The header does not depend on this order.
        awayTeamName.setText(away);

        // Keyed by display slot, 1 upward, not by lineup key. This lets the fixed rows below read
        // slot n directly whatever keys the match uses.
        Map<Integer, Double> homeRatings = new HashMap<>();
        Map<Integer, String> homeNames = new HashMap<>();
        Map<Integer, Double> awayRatings = new HashMap<>();
        Map<Integer, String> awayNames = new HashMap<>();

        // Copying into a TreeMap orders each side by ascending lineup key, whatever map type the
        // match returns. For example, keys 2, 5 and 9 become slots 1, 2 and 3.
        TreeMap<Integer, Player> team1 = new TreeMap<>(match.getHomeLineup());
        TreeMap<Integer, Player> team2 = new TreeMap<>(match.getAwayLineup());

        // Slot counter for the home loop. If a lineup holds more than eleven players it goes past
        // 11, and those extra slots are stored but never displayed.
        Integer contagem = 1;
        for (Map.Entry<Integer, Player> entry : team1.entrySet()) {
            // The match rating, getPotential, is what this dialog shows and colours as the slot's
            // rating.
            homeRatings.put(contagem, entry.getValue().getPotential());
            homeNames.put(contagem,entry.getValue().getName());
            contagem++;
        }
        // Reset so the away side also starts at slot 1. Without it, the first away player would
        // land in slot 12 on an eleven-player home side.
        contagem = 1;
        for (Map.Entry<Integer, Player> entry : team2.entrySet()) {
            // Same per-player values and slot keys as the home loop, so both columns are filled
            // and banded by identical rules.
            awayRatings.put(contagem, entry.getValue().getPotential());
            awayNames.put(contagem,entry.getValue().getName());
            contagem++;
        }

        // Rows are filled by slot, so slots 1 to 11 must exist on both sides. A missing slot
        // yields null, which NumberFormat.format rejects with IllegalArgumentException before any
        // colouring runs.
        homePlayerName1.setText(homeNames.get(1));
        homeRating1.setText(nf.format(homeRatings.get(1)));
        homePlayerName2.setText(homeNames.get(2));
        homeRating2.setText(nf.format(homeRatings.get(2)));
        homePlayerName3.setText(homeNames.get(3));
        homeRating3.setText(nf.format(homeRatings.get(3)));
        homePlayerName4.setText(homeNames.get(4));
        homeRating4.setText(nf.format(homeRatings.get(4)));
        homePlayerName5.setText(homeNames.get(5));
        homeRating5.setText(nf.format(homeRatings.get(5)));
        homePlayerName6.setText(homeNames.get(6));
        homeRating6.setText(nf.format(homeRatings.get(6)));
        homePlayerName7.setText(homeNames.get(7));
        homeRating7.setText(nf.format(homeRatings.get(7)));
        homePlayerName8.setText(homeNames.get(8));
        homeRating8.setText(nf.format(homeRatings.get(8)));
        homePlayerName9.setText(homeNames.get(9));
        homeRating9.setText(nf.format(homeRatings.get(9)));
        homePlayerName10.setText(homeNames.get(10));
        homeRating10.setText(nf.format(homeRatings.get(10)));
        homePlayerName11.setText(homeNames.get(11));
        homeRating11.setText(nf.format(homeRatings.get(11)));

        // Away rows mirror the home rows, one name and one formatted rating per slot.
        awayPlayerName1.setText(awayNames.get(1));
        awayRating1.setText(nf.format(awayRatings.get(1)));
        awayPlayerName2.setText(awayNames.get(2));
        awayRating2.setText(nf.format(awayRatings.get(2)));
        awayPlayerName3.setText(awayNames.get(3));
        awayRating3.setText(nf.format(awayRatings.get(3)));
        awayPlayerName4.setText(awayNames.get(4));
        awayRating4.setText(nf.format(awayRatings.get(4)));
        awayPlayerName5.setText(awayNames.get(5));
        awayRating5.setText(nf.format(awayRatings.get(5)));
        awayPlayerName6.setText(awayNames.get(6));
        awayRating6.setText(nf.format(awayRatings.get(6)));
        awayPlayerName7.setText(awayNames.get(7));
        awayRating7.setText(nf.format(awayRatings.get(7)));
        awayPlayerName8.setText(awayNames.get(8));
        awayRating8.setText(nf.format(awayRatings.get(8)));
        awayPlayerName9.setText(awayNames.get(9));
        awayRating9.setText(nf.format(awayRatings.get(9)));
        awayPlayerName10.setText(awayNames.get(10));
        awayRating10.setText(nf.format(awayRatings.get(10)));
        awayPlayerName11.setText(awayNames.get(11));
        awayRating11.setText(nf.format(awayRatings.get(11)));


        // Color Numbers according Rating Level

        if (homeRatings.get(1) != null) {
            // Example: 4.0 stops here and is red. There is no lower limit, so 0 or a negative
            // value is red too.
            if (homeRatings.get(1) <= 4) {
                homeRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
            } else if (homeRatings.get(1)> 4 && homeRatings.get(1) <= 5) {
                homeRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
            } else if (homeRatings.get(1) > 5 && homeRatings.get(1) <= 6) {
                homeRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
            } else if (homeRatings.get(1) > 6 && homeRatings.get(1) <= 7) {
                homeRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
            } else if (homeRatings.get(1) > 7 && homeRatings.get(1) < 7.7) {
                homeRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
            } else {
                homeRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
            }
        }

        // Slot 2 and the later home slots repeat the slot 1 bands without the null test. For
        // example, a rating of 6.0 takes the less green circle and 6.01 the green one.
        if (homeRatings.get(2) <= 4) {
            homeRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(2)> 4 && homeRatings.get(2) <= 5) {
            homeRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(2) > 5 && homeRatings.get(2) <= 6) {
            homeRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(2) > 6 && homeRatings.get(2) <= 7) {
            homeRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(2) > 7 && homeRatings.get(2) < 7.7) {
            homeRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Slot 3 example: 5.96 prints as 6.0 but takes less green, because the band compares the
        // unrounded 5.96 against 6.
        if (homeRatings.get(3) <= 4) {
            homeRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(3)> 4 && homeRatings.get(3) <= 5) {
            homeRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(3) > 5 && homeRatings.get(3) <= 6) {
            homeRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(3) > 6 && homeRatings.get(3) <= 7) {
            homeRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(3) > 7 && homeRatings.get(3) < 7.7) {
            homeRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Slot 4 example: 3.99 prints as 4.0 and is red, since 3.99 is not above 4.
        if (homeRatings.get(4) <= 4) {
            homeRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(4)> 4 && homeRatings.get(4) <= 5) {
            homeRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(4) > 5 && homeRatings.get(4) <= 6) {
            homeRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(4) > 6 && homeRatings.get(4) <= 7) {
            homeRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(4) > 7 && homeRatings.get(4) < 7.7) {
            homeRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Slot 5 example: 4.96 prints as 5.0 and takes less red, since it is above 4 and at most
        // 5.
        if (homeRatings.get(5) <= 4) {
            homeRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(5)> 4 && homeRatings.get(5) <= 5) {
            homeRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(5) > 5 && homeRatings.get(5) <= 6) {
            homeRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(5) > 6 && homeRatings.get(5) <= 7) {
            homeRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(5) > 7 && homeRatings.get(5) < 7.7) {
            homeRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Slot 6 example: 6.98 prints as 7.0 and is green, because the green band includes
        // everything up to and including 7.
        if (homeRatings.get(6) <= 4) {
            homeRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(6)> 4 && homeRatings.get(6) <= 5) {
            homeRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(6) > 5 && homeRatings.get(6) <= 6) {
            homeRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(6) > 6 && homeRatings.get(6) <= 7) {
            homeRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(6) > 7 && homeRatings.get(6) < 7.7) {
            homeRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Slot 7 example: exactly 7.0 is green, not less dark green, because the green band is
        // closed at 7.
        if (homeRatings.get(7) <= 4) {
            homeRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(7)> 4 && homeRatings.get(7) <= 5) {
            homeRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(7) > 5 && homeRatings.get(7) <= 6) {
            homeRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(7) > 6 && homeRatings.get(7) <= 7) {
            homeRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(7) > 7 && homeRatings.get(7) < 7.7) {
            homeRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Slot 8 example: 7.05 skips the green band and takes less dark green, since it is above 7
        // and below 7.7.
        if (homeRatings.get(8) <= 4) {
            homeRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(8)> 4 && homeRatings.get(8) <= 5) {
            homeRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(8) > 5 && homeRatings.get(8) <= 6) {
            homeRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(8) > 6 && homeRatings.get(8) <= 7) {
            homeRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(8) > 7 && homeRatings.get(8) < 7.7) {
            homeRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Slot 9 example: 8.5 exceeds every tested bound and takes the dark green else branch.
        if (homeRatings.get(9) <= 4) {
            homeRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(9)> 4 && homeRatings.get(9) <= 5) {
            homeRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(9) > 5 && homeRatings.get(9) <= 6) {
            homeRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(9) > 6 && homeRatings.get(9) <= 7) {
            homeRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(9) > 7 && homeRatings.get(9) < 7.7) {
            homeRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Slot 10 example: 7.69 prints as 7.7 but stays less dark green, since 7.69 is below 7.7.
        if (homeRatings.get(10) <= 4) {
            homeRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(10)> 4 && homeRatings.get(10) <= 5) {
            homeRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(10) > 5 && homeRatings.get(10) <= 6) {
            homeRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(10) > 6 && homeRatings.get(10) <= 7) {
            homeRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(10) > 7 && homeRatings.get(10) < 7.7) {
            homeRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Slot 11 is the last home row coloured. Any slot 12 or later from a longer lineup is
        // never displayed or banded.
        if (homeRatings.get(11) <= 4) {
            homeRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (homeRatings.get(11)> 4 && homeRatings.get(11) <= 5) {
            homeRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (homeRatings.get(11) > 5 && homeRatings.get(11) <= 6) {
            homeRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (homeRatings.get(11) > 6 && homeRatings.get(11) <= 7) {
            homeRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (homeRatings.get(11) > 7 && homeRatings.get(11) < 7.7) {
            homeRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            homeRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }

        // Away slot 1 takes the same six bands as the home side. As on the home side, the whole
        // test is skipped when slot 1 is absent.
        if (awayRatings.get(1) != null) {
            // Example: a rating of 3.2 is red. Values up to and including 4 stay in this band.
            if (awayRatings.get(1) <= 4) {
                awayRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
            } else if (awayRatings.get(1)> 4 && awayRatings.get(1) <= 5) {
                awayRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
            } else if (awayRatings.get(1) > 5 && awayRatings.get(1) <= 6) {
                awayRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
            } else if (awayRatings.get(1) > 6 && awayRatings.get(1) <= 7) {
                awayRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
            } else if (awayRatings.get(1) > 7 && awayRatings.get(1) < 7.7) {
                awayRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
            } else {
                awayRating1.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
            }
        }

        // Away slots 2 to 11 repeat these bands without the null test, relying on every slot
        // having been filled above. For example, 2.0 is red.
        if (awayRatings.get(2) <= 4) {
            awayRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(2)> 4 && awayRatings.get(2) <= 5) {
            awayRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(2) > 5 && awayRatings.get(2) <= 6) {
            awayRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(2) > 6 && awayRatings.get(2) <= 7) {
            awayRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(2) > 7 && awayRatings.get(2) < 7.7) {
            awayRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating2.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Away slot 3 example: 4.01 prints as 4.0 yet takes less red, because the unrounded value
        // is above 4.
        if (awayRatings.get(3) <= 4) {
            awayRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(3)> 4 && awayRatings.get(3) <= 5) {
            awayRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(3) > 5 && awayRatings.get(3) <= 6) {
            awayRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(3) > 6 && awayRatings.get(3) <= 7) {
            awayRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(3) > 7 && awayRatings.get(3) < 7.7) {
            awayRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating3.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Away slot 4 example: 5.04 prints as 5.0 yet takes less green, since it is above 5.
        if (awayRatings.get(4) <= 4) {
            awayRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(4)> 4 && awayRatings.get(4) <= 5) {
            awayRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(4) > 5 && awayRatings.get(4) <= 6) {
            awayRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(4) > 6 && awayRatings.get(4) <= 7) {
            awayRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(4) > 7 && awayRatings.get(4) < 7.7) {
            awayRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating4.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Away slot 5 example: 6.04 prints as 6.0 yet is green, since it is above 6.
        if (awayRatings.get(5) <= 4) {
            awayRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(5)> 4 && awayRatings.get(5) <= 5) {
            awayRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(5) > 5 && awayRatings.get(5) <= 6) {
            awayRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(5) > 6 && awayRatings.get(5) <= 7) {
            awayRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(5) > 7 && awayRatings.get(5) < 7.7) {
            awayRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating5.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Away slot 6 example: 7.04 prints as 7.0 yet takes less dark green, since it is above 7.
        if (awayRatings.get(6) <= 4) {
            awayRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(6)> 4 && awayRatings.get(6) <= 5) {
            awayRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(6) > 5 && awayRatings.get(6) <= 6) {
            awayRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(6) > 6 && awayRatings.get(6) <= 7) {
            awayRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(6) > 7 && awayRatings.get(6) < 7.7) {
            awayRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating6.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Away slot 7 example: 7.65 prints as 7.7 (half-even rounding), but as a raw value it is
        // below 7.7, so it stays less dark green.
        if (awayRatings.get(7) <= 4) {
            awayRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(7)> 4 && awayRatings.get(7) <= 5) {
            awayRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(7) > 5 && awayRatings.get(7) <= 6) {
            awayRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(7) > 6 && awayRatings.get(7) <= 7) {
            awayRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(7) > 7 && awayRatings.get(7) < 7.7) {
            awayRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating7.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Away slot 8 example: exactly 6.0 takes less green, not green, because the less green
        // band includes its upper bound.
        if (awayRatings.get(8) <= 4) {
            awayRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(8)> 4 && awayRatings.get(8) <= 5) {
            awayRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(8) > 5 && awayRatings.get(8) <= 6) {
            awayRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(8) > 6 && awayRatings.get(8) <= 7) {
            awayRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(8) > 7 && awayRatings.get(8) < 7.7) {
            awayRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating8.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Away slot 9 example: exactly 5.0 takes less red, because that band includes 5 while the
        // next one starts strictly above it.
        if (awayRatings.get(9) <= 4) {
            awayRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(9)> 4 && awayRatings.get(9) <= 5) {
            awayRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(9) > 5 && awayRatings.get(9) <= 6) {
            awayRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(9) > 6 && awayRatings.get(9) <= 7) {
            awayRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(9) > 7 && awayRatings.get(9) < 7.7) {
            awayRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating9.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Away slot 10 example: 0.0 is red, since the first test has no lower limit.
        if (awayRatings.get(10) <= 4) {
            awayRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(10)> 4 && awayRatings.get(10) <= 5) {
            awayRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(10) > 5 && awayRatings.get(10) <= 6) {
            awayRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(10) > 6 && awayRatings.get(10) <= 7) {
            awayRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(10) > 7 && awayRatings.get(10) < 7.7) {
            awayRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating10.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
        // Away slot 11 is the last row coloured; extra away slots from a longer lineup are neither
        // shown nor banded. Example: 10.0 is dark green, with no upper cap.
        if (awayRatings.get(11) <= 4) {
            awayRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_red));
        } else if (awayRatings.get(11)> 4 && awayRatings.get(11) <= 5) {
            awayRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessred));
        } else if (awayRatings.get(11) > 5 && awayRatings.get(11) <= 6) {
            awayRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessgreen));
        } else if (awayRatings.get(11) > 6 && awayRatings.get(11) <= 7) {
            awayRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_green));
        } else if (awayRatings.get(11) > 7 && awayRatings.get(11) < 7.7) {
            awayRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            awayRating11.setBackground(ContextCompat.getDrawable(activity, R.drawable.circletextview_32dp_darkgreen));
        }
    }

}
