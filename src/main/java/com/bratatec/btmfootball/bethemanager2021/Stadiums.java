/*
 * Shows one club's stadium figures and its place in four stadium rankings, and lets the user
 * switch club from a side drawer. onCreate reads stadium and club records from TeamDatabase and
 * the season count and league size from GameState. It sorts the records by id so that club id n
 * sits at index n - 1, then calls populateViews to fill the text views and start the bar
 * animations. The rank fields are written by loadRankings, which RankingLoader runs off the main
 * thread after a drawer pick before calling populateViews again. Bars grow one step per handler
 * message, sent every 15 ms by a worker thread started from populateViews, until each reaches 71
 * minus its rank.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Activity whose fields hold both the loaded records and the state shared by populateViews,
 * loadRankings and the animation handler; most are written in onCreate or on a drawer pick and
 * read again on each redraw.
 */
public class Stadiums extends AppCompatActivity {
    /**
     * Stadium records sorted by id in onCreate; populateViews reads the selected one at index
     * userId - 1, so the lookup depends on ids running from 1 without gaps.
     */
    private ArrayList<Team> stadiums;
    protected TextView minAttendRecordText;
    protected TextView avgAttendRecordText;
    protected TextView avgMaintenanceText;
    /**
     * The four bars each grow toward 71 minus the matching rank, so rank 1 reaches 70 steps and
     * rank 70 reaches 1.
     */
    private RoundCornerProgressBar avgBar;
    private RoundCornerProgressBar occupancyBar;
    private RoundCornerProgressBar seasonRevenueBar;
    protected TextView avgPositionText;
    protected TextView occupancyPositionText;
    protected TextView seasonRevenuePositionText;
    /**
     * Ranks are 1-based positions with 1 the best. They start at 0 and stay so until loadRankings
     * runs; loadRankings sets avg, occupancy and season revenue to 70 when the league has at most
     * one club.
     */
    private int avgRank = 0;
    private int occupancyRank = 0;
    private int seasonRevenueRank = 0;
    /**
     * Current bar values, raised by one per handler message until each reaches 71 minus its rank,
     * and reset to 0 at the start of populateViews.
     */
    private int avgProgress = 0;
    private int occupancyProgress = 0;
    private int seasonRevenueProgress = 0;
    /**
     * Season count from GameState; at 1 or less the record average attendance shows "-".
     */
    private int seasonsPlayed;
    /**
     * League size from GameState; at 1 or less three of the rankings are fixed at 70 and shown as
     * "-".
     */
    private int leagueSize;
    /**
     * Club names in the same order as stadiumsNames in onCreate, so entry i is the description for
     * drawer item i.
     */
    private ArrayList<String> teamNames = new ArrayList<>();
    /**
     * Club records (wins, draws, losses, division, name) sorted by id like stadiums, so index
     * userId - 1 in both lists refers to the same club.
     */
    private ArrayList<PlayerRecord> teams;
    protected TextView titleText;
    protected TextView locationText;
    protected TextView capacityText;
    protected TextView comfortText;
    protected TextView avgAttendanceText;
    protected TextView percentFullText;
    protected TextView ticketPriceTitle;
    protected TextView ticketPriceText;
    private RoundCornerProgressBar capacityBar;
    protected TextView capacityPositionText;
    /**
     * Id of the club being shown, 1-based; read from the id_user extra, then replaced by the
     * drawer identifier on each pick.
     */
    private int userId;
    /**
     * Division used for the ticket price and its title; taken from the div_user extra first, then
     * from the picked club's record.
     */
    private int division;
    private int capacityRank = 0;
    private int capacityProgress = 0;
    /**
     * Number of 15 ms ticks animateProgress sends; set in populateViews so the longest bar can
     * reach its target.
     */
    private int animationSteps = 0;
    private Toolbar toolbar;

    /**
     * Created while the activity is constructed on the main thread, so its callback runs there and
     * may touch views; the worker thread in animateProgress only sends it messages.
     */
    private Handler animationHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is the only tick: each bar that has not reached 71 minus its rank moves up
            // one step. Example: with capacityRank 10, capacityProgress stops at 61 while bars
            // with better ranks keep moving.
            switch (msg.what) {
                case 0:
                    if (capacityProgress < 71 - capacityRank) {
                        capacityProgress++;
                        capacityBar.setProgress(capacityProgress);
                    }

                    if (avgProgress < 71 - avgRank) {
                        avgProgress++;
                        avgBar.setProgress(avgProgress);
                    }

                    if (occupancyProgress < 71 - occupancyRank) {
                        occupancyProgress++;
                        occupancyBar.setProgress(occupancyProgress);
                    }

                    if (seasonRevenueProgress < 71 - seasonRevenueRank) {
                        seasonRevenueProgress++;
                        seasonRevenueBar.setProgress(seasonRevenueProgress);
                    }

                    break;
            }
            // Returning true marks every message as handled, including any what other than 0,
            // which changes nothing.
            return true;
        }
    });

    /**
     * Installs the toolbar as action bar with a menu icon as the home indicator and no title;
     * toolbar must already be set, which onCreate does just before calling this.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's own title and subtitle are blanked as well, so no text is drawn next to
        // the menu icon.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * Runs on the worker thread started by populateViews: sleeps 15 ms, then sends one tick,
     * animationSteps times. A full 70-step bar takes about 70 × 15 = 1050 ms; the views only
     * change inside the handler on the main thread.
     */
    private void animateProgress() {
        for (int i = 0; i < animationSteps; i++) {
            try {
                Thread.sleep(15);
                animationHandler.sendEmptyMessage(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recomputes the four ranks of club userId from fresh lists read from TeamDatabase, leaving
     * the id-ordered stadiums and teams fields untouched so populateViews can still index them by
     * userId - 1. Each ranking sorts a list best first and takes the club's 1-based position.
     * RankingLoader calls this off the main thread; its results are read when onPostExecute calls
     * populateViews.
     */
    private void loadRankings() {
        final TeamDatabase leagueStore = new TeamDatabase(this);
        final ArrayList<Team> teams = leagueStore.getStadiums();
        final ArrayList<PlayerRecord> players = leagueStore.getPlayers();
        // The store is closed once both lists are in memory; everything below works on those
        // lists.
        leagueStore.close();
        // Each integer comparator puts larger values first by subtracting lhs from rhs. Example:
        // revenues 500 and 800 give compare(500, 800) = 800 - 500 = 300 > 0, so 800 sorts ahead.
        final Comparator<PlayerRecord> COMPARE_BY_SEASON_REVENUE = (lhs, rhs) -> rhs.getSeasonRevenue() - lhs.getSeasonRevenue();

        final Comparator<Team> COMPARE_BY_STADIUM_VALUE = (lhs, rhs) -> rhs.getCapacity() - lhs.getCapacity();

        final Comparator<Team> COMPARE_BY_STADIUM_OCCUPANCY = (lhs, rhs) -> Double.compare(rhs.getRatingPercent(), lhs.getRatingPercent());

        final Comparator<Team> COMPARE_BY_AVG_ATTENDANCE = (lhs, rhs) -> rhs.getAverageAttendance() - lhs.getAverageAttendance();
        // Every rank starts at 1, so a club id not found in a list keeps rank 1.
        capacityRank = 1;
        avgRank = 1;
        occupancyRank = 1;
        seasonRevenueRank = 1;
        Collections.sort(players, COMPARE_BY_SEASON_REVENUE);

        // With one club or none there is nothing to compare, so the rank is set to 70, which makes
        // its bar target 71 - 70 = 1 step.
        if (leagueSize > 1) {
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).getId() == userId) {
                    seasonRevenueRank = i + 1;
                }
            }
        } else {
            seasonRevenueRank = 70;
        }
        // Capacity is ranked whatever the league size, so capacityRank never gets the 70 fallback.
        Collections.sort(teams, COMPARE_BY_STADIUM_VALUE);
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).getId() == userId) {
                capacityRank = i + 1;
            }
        }
        Collections.sort(teams, COMPARE_BY_STADIUM_OCCUPANCY);

        if (leagueSize > 1) {
            // Teams with equal occupancy share the same rank
            int rank = 1;
            // start holds the previous club's percentage and rank moves to i + 1 only when the
            // percentage changes. Example: 95, 90, 90, 80 gives ranks 1, 2, 2, 4. Starting at
            // 100.0 lets a first club at exactly 100 keep the initial rank 1.
            double start = 100.0;
            for (int i = 0; i < teams.size(); i++) {
                if (start != teams.get(i).getRatingPercent()) {
                    start = teams.get(i).getRatingPercent();
                    rank = i + 1;
                }
                if (teams.get(i).getId() == userId) {
                    occupancyRank = rank;
                }
            }
        } else {
            occupancyRank = 70;
        }

        // The same list is sorted again; Collections.sort is stable, so clubs with equal average
        // attendance stay in their occupancy order and the first of them gets the better position.
        Collections.sort(teams, COMPARE_BY_AVG_ATTENDANCE);

        if (leagueSize > 1) {
            for (int i = 0; i < teams.size(); i++) {
                if (teams.get(i).getId() == userId) {
                    avgRank = i + 1;
                }
            }
        } else {
            avgRank = 70;
        }
    }

    /**
     * Fills every text view for club userId from the id-ordered lists and the current rank fields,
     * then resets all four bars to 0 and starts a new worker thread for the animation. It sets
     * views, so it must run on the main thread; onCreate, the drawer click and
     * RankingLoader.onPostExecute call it.
     */
    public void populateViews() {
        // The Font Awesome asset lets the star icon strings show as glyphs in comfortText.
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        // Formats with the device locale, grouping digits and keeping at most two decimals; in an
        // English locale 12345 becomes 12,345 and 87.456 becomes 87.46.
        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(2);
        // Matches played by the club, wins plus draws plus losses; zero means no attendance
        // figures yet, so the next two values show "-".
        int players = teams.get(userId - 1).getWins() + teams.get(userId - 1).getDraws() + teams.get(userId - 1).getLosses();

        titleText.setText(stadiums.get(userId - 1).getName());
        locationText.setText(stadiums.get(userId - 1).getCity());
        capacityText.setText(String.valueOf(df.format(stadiums.get(userId - 1).getCapacity())));
        if (players == 0) {
            avgAttendanceText.setText("-");
        } else {
            avgAttendanceText.setText(String.valueOf(df.format(stadiums.get(userId - 1).getAverageAttendance())));
        }
        if (players == 0) {
            percentFullText.setText("-");
        } else {
            // The percentage gets at most two decimals and a trailing % sign, for example 87.5
            // shows as 87.5%.
            percentFullText.setText(String.valueOf(df.format(stadiums.get(userId - 1).getRatingPercent()) + "%"));
        }
        // The division fills a format argument in the ticket price title string.
        ticketPriceTitle.setText(getResources().getString(R.string.stadium_ticketprice, division));
        ticketPriceText.setText(String.valueOf(df.format(getTicketPrice())));

        comfortText.setTypeface(font);
        String star = getString(R.string.font_awesome_empty_stars_icon);
        String feather = getString(R.string.font_awesome_full_stars_icon);

        // Tier n from 1 to 4 shows n full icons followed by 5 - n empty ones; any other tier,
        // including 0 or above 5, shows five full icons. Example: tier 3 gives three full and two
        // empty.
        if (stadiums.get(userId - 1).getTier() == 1) {
            comfortText.setText(feather + star + star + star + star);
        } else if (stadiums.get(userId - 1).getTier() == 2) {
            comfortText.setText(feather + feather + star + star + star);
        } else if (stadiums.get(userId - 1).getTier() == 3) {
            comfortText.setText(feather + feather + feather + star + star);
        } else if (stadiums.get(userId - 1).getTier() == 4) {
            comfortText.setText(feather + feather + feather + feather + star);
        } else {
            comfortText.setText(feather + feather + feather + feather + feather);
        }
        avgMaintenanceText.setText(String.valueOf(df.format(stadiums.get(userId - 1).getMaintenance())));
        // A record average needs more than one season, so seasons 0 and 1 show "-".
        if (seasonsPlayed <= 1) {
            avgAttendRecordText.setText("-");
        } else {
            avgAttendRecordText.setText(String.valueOf(df.format(stadiums.get(userId - 1).getRecordAverageAttendance())));
        }
        // A lowest attendance of 0 is shown as "-" rather than as a number.
        if (stadiums.get(userId - 1).getLowestAttendance() == 0) {
            minAttendRecordText.setText("-");
        } else {
            minAttendRecordText.setText(String.valueOf(df.format(stadiums.get(userId - 1).getLowestAttendance())));
        }

        // Reset animation values
        avgBar.setProgress(0);
        capacityBar.setProgress(0);
        seasonRevenueBar.setProgress(0);
        occupancyBar.setProgress(0);
        // The counters must return to 0 together with the bars, since the handler only raises them
        // and would otherwise start from the previous club's values.
        avgProgress = 0;
        capacityProgress = 0;
        seasonRevenueProgress = 0;
        occupancyProgress = 0;

        // Steps for the longest bar: the best (smallest) rank gives the largest target 71 - rank.
        // Example: ranks 3, 10, 5 and 20 give 71 - 3 = 68 ticks, about 1 s at 15 ms each. Ranks
        // still at 0 give 71.
        animationSteps = (71 - Math.min(
                Math.min(Math.min(avgRank, capacityRank), occupancyRank),
                seasonRevenueRank));

        // The sleeping happens on this new thread; animateProgress only posts ticks to the
        // main-thread handler.
        new Thread(() -> animateProgress()).start();

        // Examples of the rule below: 21 gets st, 111 gets th because 111 % 100 is 11, 22 gets nd,
        // 13 gets th, and 0 gets th.
        String rankingNumber = getString(R.string.endSeason_summary_th);
        // Ranks ending in 1, 2 and 3, except 11, 12 and 13, get their own suffix. Every other rank
        // takes the endSeason_summary_th string.
        if (capacityRank % 10 == 1 && capacityRank % 100 != 11) {
            String st = getString(R.string.endSeason_summary_st);
            capacityPositionText.setText(capacityRank + st);
        } else if (capacityRank % 10 == 2 && capacityRank % 100 != 12) {
            String nd = getString(R.string.endSeason_summary_nd);
            capacityPositionText.setText(capacityRank + nd);
        } else if (capacityRank % 10 == 3 && capacityRank % 100 != 13) {
            String rd = getString(R.string.endSeason_summary_rd);
            capacityPositionText.setText(capacityRank + rd);
        } else {
            capacityPositionText.setText(capacityRank + rankingNumber);
        }

        // The capacity position is always shown, but the other three show "-" when the league has
        // at most one club, matching the fallback rank 70 set in loadRankings.
        if (leagueSize > 1) {
            rankingNumber = getString(R.string.endSeason_summary_th);
            if (avgRank % 10 == 1 && avgRank % 100 != 11) {
                String st = getString(R.string.endSeason_summary_st);
                avgPositionText.setText(avgRank + st);
            } else if (avgRank % 10 == 2 && avgRank % 100 != 12) {
                String nd = getString(R.string.endSeason_summary_nd);
                avgPositionText.setText(avgRank + nd);
            } else if (avgRank % 10 == 3 && avgRank % 100 != 13) {
                String rd = getString(R.string.endSeason_summary_rd);
                avgPositionText.setText(avgRank + rd);
            } else {
                avgPositionText.setText(avgRank + rankingNumber);
            }
        } else {
            avgPositionText.setText("-");
        }

        if (leagueSize > 1) {
            rankingNumber = getString(R.string.endSeason_summary_th);
            if (occupancyRank % 10 == 1 && occupancyRank % 100 != 11) {
                String st = getString(R.string.endSeason_summary_st);
                occupancyPositionText.setText(occupancyRank + st);
            } else if (occupancyRank % 10 == 2 && occupancyRank % 100 != 12) {
                String nd = getString(R.string.endSeason_summary_nd);
                occupancyPositionText.setText(occupancyRank + nd);
            } else if (occupancyRank % 10 == 3 && occupancyRank % 100 != 13) {
                String rd = getString(R.string.endSeason_summary_rd);
                occupancyPositionText.setText(occupancyRank + rd);
            } else {
                occupancyPositionText.setText(occupancyRank + rankingNumber);
            }
        } else {
            occupancyPositionText.setText("-");
        }

        if (leagueSize > 1) {
            rankingNumber = getString(R.string.endSeason_summary_th);
            if (seasonRevenueRank % 10 == 1 && seasonRevenueRank % 100 != 11) {
                String st = getString(R.string.endSeason_summary_st);
                seasonRevenuePositionText.setText(seasonRevenueRank + st);
            } else if (seasonRevenueRank % 10 == 2 && seasonRevenueRank % 100 != 12) {
                String nd = getString(R.string.endSeason_summary_nd);
                seasonRevenuePositionText.setText(seasonRevenueRank + nd);
            } else if (seasonRevenueRank % 10 == 3 && seasonRevenueRank % 100 != 13) {
                String rd = getString(R.string.endSeason_summary_rd);
                seasonRevenuePositionText.setText(seasonRevenueRank + rd);
            } else {
                seasonRevenuePositionText.setText(
                        seasonRevenueRank + rankingNumber);
            }
        } else {
            seasonRevenuePositionText.setText("-");
        }
    }

    /**
     * Builds the screen in a fixed order: views are looked up first, then the intent extras and
     * database lists are read, then the lists are sorted so populateViews can index them by userId
     * - 1, and only after that are the toolbar and drawer built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_stadiums);

        titleText = findViewById(R.id.paymentdiv_title);
        locationText = findViewById(R.id.stadium_location);
        capacityText = findViewById(R.id.stadium_capacity);
        avgAttendanceText = findViewById(R.id.stadium_avgattend);
        percentFullText = findViewById(R.id.stadium_percent_full);
        ticketPriceTitle = findViewById(R.id.stadium_title_ticket_price);
        ticketPriceText = findViewById(R.id.stadium_ticket_price);
        comfortText = findViewById(R.id.stadium_comfort);
        avgMaintenanceText = findViewById(R.id.stadium_avg_maintenance);
        avgAttendRecordText = findViewById(R.id.stadium_avg_attend_record);
        minAttendRecordText = findViewById(R.id.stadium_min_attend_record);
        capacityBar = findViewById(R.id.progressBar_capacity);
        avgBar = findViewById(R.id.progressBar_avg);
        occupancyBar = findViewById(R.id.progressBar_Occupancy);
        seasonRevenueBar = findViewById(R.id.progressBar_SeasonRevenue);
        capacityPositionText = findViewById(R.id.capacityPosition);
        avgPositionText = findViewById(R.id.std_avgPosition);
        occupancyPositionText = findViewById(R.id.OccupancyPosition);
        seasonRevenuePositionText = findViewById(R.id.SeasonRevenuePosition);

        Intent intent = getIntent();
        // Both extras default to 0 when absent; userId must lie between 1 and the list size, since
        // populateViews reads index userId - 1.
        userId = intent.getIntExtra("id_user", 0);
        division = intent.getIntExtra("div_user", 0);

        TeamDatabase leagueStore = new TeamDatabase(this);
        // stadiumsNames comes from a second getStadiums call and is sorted by name below, while
        // stadiums is sorted by id.
        stadiums = leagueStore.getStadiums();
        final ArrayList<Team> stadiumsNames = leagueStore.getStadiums();
        teams = leagueStore.getPlayers();
        leagueStore.close();

        GameState gameState = new GameState(this);
        // Season count and league size are read once here; populateViews and loadRankings use
        // these values for every later club pick.
        seasonsPlayed = gameState.getSeason();
        leagueSize = gameState.getLeagueSize();
        gameState.close();

        // Orders stadium records by ascending id, so id n lands at index n - 1 when ids run from 1
        // without gaps.
        Comparator c = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team p1 = (Team) o1;
                Team p2 = (Team) o2;
                return p1.getId() - p2.getId();
            }
        };

        // Same id order for the club records, keeping teams and stadiums aligned index by index.
        Comparator c2 = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PlayerRecord p1 = (PlayerRecord) o1;
                PlayerRecord p2 = (PlayerRecord) o2;
                return p1.getId() - p2.getId();
            }
        };
        // Case-insensitive alphabetical order for the drawer, by upper-casing both names in the
        // default locale.
        Comparator c3 = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return lhs.getName().toUpperCase().compareTo(rhs.getName().toUpperCase());
            }
        };

        Collections.sort(stadiums, c);
        Collections.sort(teams, c2);
        Collections.sort(stadiumsNames, c3);

        // For each stadium in name order, finds its club at index id - 1 in teams, so
        // teamNames.get(i) describes stadiumsNames.get(i). This relies on teams already being in
        // id order from the sort above.
        for (int i = 0; i < stadiumsNames.size(); i++) {
            teamNames.add(teams.get(stadiumsNames.get(i).getId() - 1).getName());
        }
        // Shows the club given by the intent before the drawer exists; the rank fields still hold
        // their initial 0 here, as loadRankings first runs after a drawer pick.
        populateViews();

        // The toolbar is looked up here, after populateViews, and must be set before setupToolbar
        // and the drawer use it.
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        // Builds a drawer with a section header, a divider and one entry per stadium in name order
        // for indexes 0 to 69, so stadiumsNames and teamNames both need at least 70 entries. Each
        // entry shows the stadium name with its club name below and carries the stadium id as its
        // identifier. setSelection(userId) at the end selects the entry whose identifier equals
        // the current club id.
        new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(new SectionDrawerItem()
                                .withName(getResources().getString(R.string.CHOOSEASTADIUM)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(0).getName())
                                .withIdentifier(stadiumsNames.get(0).getId())
                                .withDescription(teamNames.get(0)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(1).getName())
                                .withIdentifier(stadiumsNames.get(1).getId())
                                .withDescription(teamNames.get(1)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(2).getName())
                                .withIdentifier(stadiumsNames.get(2).getId())
                                .withDescription(teamNames.get(2)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(3).getName())
                                .withIdentifier(stadiumsNames.get(3).getId())
                                .withDescription(teamNames.get(3)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(4).getName())
                                .withIdentifier(stadiumsNames.get(4).getId())
                                .withDescription(teamNames.get(4)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(5).getName())
                                .withIdentifier(stadiumsNames.get(5).getId())
                                .withDescription(teamNames.get(5)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(6).getName())
                                .withIdentifier(stadiumsNames.get(6).getId())
                                .withDescription(teamNames.get(6)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(7).getName())
                                .withIdentifier(stadiumsNames.get(7).getId())
                                .withDescription(teamNames.get(7)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(8).getName())
                                .withIdentifier(stadiumsNames.get(8).getId())
                                .withDescription(teamNames.get(8)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(9).getName())
                                .withIdentifier(stadiumsNames.get(9).getId())
                                .withDescription(teamNames.get(9)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(10).getName())
                                .withIdentifier(stadiumsNames.get(10).getId())
                                .withDescription(teamNames.get(10)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(11).getName())
                                .withIdentifier(stadiumsNames.get(11).getId())
                                .withDescription(teamNames.get(11)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(12).getName())
                                .withIdentifier(stadiumsNames.get(12).getId())
                                .withDescription(teamNames.get(12)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(13).getName())
                                .withIdentifier(stadiumsNames.get(13).getId())
                                .withDescription(teamNames.get(13)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(14).getName())
                                .withIdentifier(stadiumsNames.get(14).getId())
                                .withDescription(teamNames.get(14)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(15).getName())
                                .withIdentifier(stadiumsNames.get(15).getId())
                                .withDescription(teamNames.get(15)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(16).getName())
                                .withIdentifier(stadiumsNames.get(16).getId())
                                .withDescription(teamNames.get(16)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(17).getName())
                                .withIdentifier(stadiumsNames.get(17).getId())
                                .withDescription(teamNames.get(17)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(18).getName())
                                .withIdentifier(stadiumsNames.get(18).getId())
                                .withDescription(teamNames.get(18)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(19).getName())
                                .withIdentifier(stadiumsNames.get(19).getId())
                                .withDescription(teamNames.get(19)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(20).getName())
                                .withIdentifier(stadiumsNames.get(20).getId())
                                .withDescription(teamNames.get(20)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(21).getName())
                                .withIdentifier(stadiumsNames.get(21).getId())
                                .withDescription(teamNames.get(21)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(22).getName())
                                .withIdentifier(stadiumsNames.get(22).getId())
                                .withDescription(teamNames.get(22)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(23).getName())
                                .withIdentifier(stadiumsNames.get(23).getId())
                                .withDescription(teamNames.get(23)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(24).getName())
                                .withIdentifier(stadiumsNames.get(24).getId())
                                .withDescription(teamNames.get(24)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(25).getName())
                                .withIdentifier(stadiumsNames.get(25).getId())
                                .withDescription(teamNames.get(25)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(26).getName())
                                .withIdentifier(stadiumsNames.get(26).getId())
                                .withDescription(teamNames.get(26)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(27).getName())
                                .withIdentifier(stadiumsNames.get(27).getId())
                                .withDescription(teamNames.get(27)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(28).getName())
                                .withIdentifier(stadiumsNames.get(28).getId())
                                .withDescription(teamNames.get(28)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(29).getName())
                                .withIdentifier(stadiumsNames.get(29).getId())
                                .withDescription(teamNames.get(29)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(30).getName())
                                .withIdentifier(stadiumsNames.get(30).getId())
                                .withDescription(teamNames.get(30)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(31).getName())
                                .withIdentifier(stadiumsNames.get(31).getId())
                                .withDescription(teamNames.get(31)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(32).getName())
                                .withIdentifier(stadiumsNames.get(32).getId())
                                .withDescription(teamNames.get(32)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(33).getName())
                                .withIdentifier(stadiumsNames.get(33).getId())
                                .withDescription(teamNames.get(33)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(34).getName())
                                .withIdentifier(stadiumsNames.get(34).getId())
                                .withDescription(teamNames.get(34)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(35).getName())
                                .withIdentifier(stadiumsNames.get(35).getId())
                                .withDescription(teamNames.get(35)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(36).getName())
                                .withIdentifier(stadiumsNames.get(36).getId())
                                .withDescription(teamNames.get(36)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(37).getName())
                                .withIdentifier(stadiumsNames.get(37).getId())
                                .withDescription(teamNames.get(37)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(38).getName())
                                .withIdentifier(stadiumsNames.get(38).getId())
                                .withDescription(teamNames.get(38)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(39).getName())
                                .withIdentifier(stadiumsNames.get(39).getId())
                                .withDescription(teamNames.get(39)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(40).getName())
                                .withIdentifier(stadiumsNames.get(40).getId())
                                .withDescription(teamNames.get(40)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(41).getName())
                                .withIdentifier(stadiumsNames.get(41).getId())
                                .withDescription(teamNames.get(41)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(42).getName())
                                .withIdentifier(stadiumsNames.get(42).getId())
                                .withDescription(teamNames.get(42)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(43).getName())
                                .withIdentifier(stadiumsNames.get(43).getId())
                                .withDescription(teamNames.get(43)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(44).getName())
                                .withIdentifier(stadiumsNames.get(44).getId())
                                .withDescription(teamNames.get(44)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(45).getName())
                                .withIdentifier(stadiumsNames.get(45).getId())
                                .withDescription(teamNames.get(45)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(46).getName())
                                .withIdentifier(stadiumsNames.get(46).getId())
                                .withDescription(teamNames.get(46)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(47).getName())
                                .withIdentifier(stadiumsNames.get(47).getId())
                                .withDescription(teamNames.get(47)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(48).getName())
                                .withIdentifier(stadiumsNames.get(48).getId())
                                .withDescription(teamNames.get(48)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(49).getName())
                                .withIdentifier(stadiumsNames.get(49).getId())
                                .withDescription(teamNames.get(49)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(50).getName())
                                .withIdentifier(stadiumsNames.get(50).getId())
                                .withDescription(teamNames.get(50)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(51).getName())
                                .withIdentifier(stadiumsNames.get(51).getId())
                                .withDescription(teamNames.get(51)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(52).getName())
                                .withIdentifier(stadiumsNames.get(52).getId())
                                .withDescription(teamNames.get(52)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(53).getName())
                                .withIdentifier(stadiumsNames.get(53).getId())
                                .withDescription(teamNames.get(53)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(54).getName())
                                .withIdentifier(stadiumsNames.get(54).getId())
                                .withDescription(teamNames.get(54)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(55).getName())
                                .withIdentifier(stadiumsNames.get(55).getId())
                                .withDescription(teamNames.get(55)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(56).getName())
                                .withIdentifier(stadiumsNames.get(56).getId())
                                .withDescription(teamNames.get(56)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(57).getName())
                                .withIdentifier(stadiumsNames.get(57).getId())
                                .withDescription(teamNames.get(57)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(58).getName())
                                .withIdentifier(stadiumsNames.get(58).getId())
                                .withDescription(teamNames.get(58)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(59).getName())
                                .withIdentifier(stadiumsNames.get(59).getId())
                                .withDescription(teamNames.get(59)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(60).getName())
                                .withIdentifier(stadiumsNames.get(60).getId())
                                .withDescription(teamNames.get(60)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(61).getName())
                                .withIdentifier(stadiumsNames.get(61).getId())
                                .withDescription(teamNames.get(61)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(62).getName())
                                .withIdentifier(stadiumsNames.get(62).getId())
                                .withDescription(teamNames.get(62)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(63).getName())
                                .withIdentifier(stadiumsNames.get(63).getId())
                                .withDescription(teamNames.get(63)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(64).getName())
                                .withIdentifier(stadiumsNames.get(64).getId())
                                .withDescription(teamNames.get(64)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(65).getName())
                                .withIdentifier(stadiumsNames.get(65).getId())
                                .withDescription(teamNames.get(65)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(66).getName())
                                .withIdentifier(stadiumsNames.get(66).getId())
                                .withDescription(teamNames.get(66)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(67).getName())
                                .withIdentifier(stadiumsNames.get(67).getId())
                                .withDescription(teamNames.get(67)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(68).getName())
                                .withIdentifier(stadiumsNames.get(68).getId())
                                .withDescription(teamNames.get(68)),
                        new PrimaryDrawerItem().withName(stadiumsNames.get(69).getName())
                                .withIdentifier(stadiumsNames.get(69).getId())
                                .withDescription(teamNames.get(69))

                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    // On a pick, switches to the chosen club: its division comes from the
                    // id-ordered teams list, RankingLoader recomputes the ranks in the background,
                    // and populateViews runs at once with the old ranks and again from
                    // onPostExecute with the new ones. Returning false leaves the event unconsumed
                    // so the drawer applies its default handling.
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The identifier set with .withIdentifier(...) above is the team id, cast back to int.
                        userId = (int) drawerItem.getIdentifier();
                        division = teams.get(userId - 1).getDivision();
                        // execute() returns at once; the rank fields change only after
                        // doInBackground finishes.
                        new RankingLoader(Stadiums.this).execute();
                        populateViews();
                        return false;
                    }
                })
                .build()
                .setSelection(userId);
    }

    /**
     * Maps division to a fixed ticket price: 1 gives 60, 2 gives 44, 3 gives 38, 4 gives 30, and 5
     * or any other value, including the default 0, gives 20. The first assignment of 60 is always
     * replaced by one of the branches.
     */
    public int getTicketPrice() {
        int price = 60;
        if (division == 1) {
            price = 60;
        } else if (division == 2) {
            price = 44;
        } else if (division == 3) {
            price = 38;
        } else if (division == 4) {
            price = 30;
        } else if (division == 5) {
            price = 20;
        } else
            price = 20;
        return price;
    }

    /**
     * Runs loadRankings off the main thread and then redraws on it. The activity is held through a
     * WeakReference so a pending task does not keep it alive; each step does nothing if the
     * activity has been collected or is finishing.
     */
    private static class RankingLoader extends AsyncTask<Void, Void, Void> {
        private WeakReference<Stadiums> activityRef;

        RankingLoader(Stadiums context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Checked again in the background, since the activity may have closed between
            // execute() and this point.
            Stadiums act = activityRef.get();
            if (act == null || act.isFinishing()) {
                return null;
            }
            try {
                act.loadRankings();
            } finally {
                System.out.println();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread after doInBackground returns, so the ranks
            // written by loadRankings are complete when populateViews reads them.
            Stadiums act = activityRef.get();
            if (act == null || act.isFinishing()) {
                return;
            }
            act.populateViews();
        }

        @Override
        protected void onPreExecute() {
            // Only the same guard; no work is done before the background step.
            Stadiums act = activityRef.get();
            if (act == null || act.isFinishing()) {
                return;
            }
        }
    }
}
