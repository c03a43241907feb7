/*
 * Shows one manager's career record: title counts, cups, promotions, transfers, star rating,
 * nationality flag, club badge and three rings that fill to the win, draw and loss percentages.
 * onCreate binds the views and loads club and player records from TeamDatabase. It keeps one copy
 * of the clubs ordered by team id for lookups and a second copy ordered by name, which feeds a
 * navigation drawer of 70 entries. The chosen id lives in userId: it indexes the id-ordered list,
 * is passed as the team id to TeamDatabase, and is the drawer item identifier. refreshStats
 * redraws everything for the current userId and runs from onResume and from every drawer click; it
 * then starts a background thread that ticks animationHandler so the rings grow one percent at a
 * time.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Views are looked up once in onCreate and must all exist before refreshStats runs. That holds
 * because the first refresh comes from onResume, which the framework calls after onCreate.
 */
public class userManager extends AppCompatActivity {

    //Attributes for our UI Elements
    protected TextView managerName;
    protected TextView managerTeamName;
    protected TextView managerStars;
    protected TextView managerNation;
    /**
     * Circle drawn behind the badge image, painted with whichever of the two club colours the
     * badge itself does not use.
     */
    protected CustomCircleView badgeSecondColor;
    protected ImageView teamBadge;
    protected TextView managerDescription;
    protected TextView boardConfidenceStatus;
    protected TextView nChamps;
    protected TextView nDiv1;
    protected TextView nDiv2;
    protected TextView nDiv3;
    protected TextView nDiv4;
    protected TextView nDiv5;
    protected TextView nCups;
    protected TextView nPromoted;
    protected TextView nRelegated;
    protected TextView nManaged;
    protected TextView nFired;
    protected TextView nBought;
    protected TextView valueBought;
    protected TextView nSold;
    protected TextView valueSold;
    protected ImageView managerFlag;
    protected TextView nWins;
    protected TextView nDraws;
    protected TextView nLosses;
    /**
     * Each ring's progress is an integer percentage, from 0 up to its target percentage.
     */
    protected RingProgressBar winsProgressBar;
    protected RingProgressBar drawsProgressBar;
    protected RingProgressBar lostProgressBar;


    /**
     * Filled once in onCreate, where its ordering is set up, and then read only through
     * managers.get(userId).
     */
    private ArrayList<ClubRecord> managers;
    /**
     * Drawer descriptions, kept in step with the name-sorted club list: entry c belongs to the
     * club at position c of that list.
     */
    private ArrayList<String> rankedTeamNames = new ArrayList<String>();
    /**
     * Comes from the launching intent and is replaced on each drawer click. It is at once a list
     * index, a TeamDatabase team id and a drawer item identifier.
     */
    private int userId;
    private Toolbar toolbar;

    /**
     * Target ring percentages. refreshStats writes them and animationHandler reads them on the
     * main thread.
     */
    int winsPercent = 0;
    int drawsPercent = 0;
    int lossesPercent = 0;

    /**
     * Percentages currently shown. The handler raises each one by one per tick until it reaches
     * its target.
     */
    int winsAnimated = 0;
    int drawsAnimated = 0;
    int lossesAnimated = 0;
    /**
     * Number of ticks the animation thread sends: the largest of the three targets, so the slowest
     * ring still completes.
     */
    int maxPercent = 0;

    //Adding ToolBar

    private void setupToolbar() {
        // The toolbar has to be installed as the action bar before getSupportActionBar can return
        // it. The null check skips the styling when no action bar is available.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The home slot shows a menu icon, and the title and subtitle are blanked, so only
            // that icon appears on the toolbar.
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    //This method is refreshing Statistics,
    private void refreshStats(){

        // The font is loaded from assets on every refresh. The two star strings are glyphs of this
        // font and only render correctly once setTypeface is applied further down.
        Typeface face = Typeface.createFromAsset(this.getAssets(), "fontawesome-webfont.ttf");
        String star_empty = this.getString(R.string.font_awesome_empty_stars_icon);
        String star = this.getString(R.string.font_awesome_full_stars_icon);

        // Dec keeps at most one decimal, so 12.34 becomes "12.3". n shows whole numbers only, with
        // the locale's grouping, for example 1234 as "1,234" in an English locale.
        NumberFormat Dec = NumberFormat.getInstance(); //Setting Decimal Format
        Dec.setMaximumFractionDigits(1);
        NumberFormat n = NumberFormat.getInstance(); //Setting NUmber Format
        n.setMaximumFractionDigits(0);
        n.setMinimumFractionDigits(0);


        // Every figure below comes from the same ClubRecord. userId must therefore be a valid
        // position: index 0 holds null, and the largest usable value is the highest team id.
        managerDescription.setText(managers.get(userId).getDescription(this));
        boardConfidenceStatus.setText(managers.get(userId).getBoardConfidenceStatus(this));

        // nGames is the denominator for the ring percentages, and its zero case is handled below.
        // nLeague adds up only the five division titles, so the champions total shown in nChamps
        // excludes cups.
        int nGames = managers.get(userId).getWins()+managers.get(userId).getDraws()+managers.get(userId).getLosses();
        int nLeague = managers.get(userId).getDiv1Titles()+ managers.get(userId).getDiv2Titles()+managers.get(userId).getDiv3Titles()+managers.get(userId).getDiv4Titles()+managers.get(userId).getDiv5Titles();

        nChamps.setText(n.format(nLeague));
        nDiv1.setText(n.format(managers.get(userId).getDiv1Titles()));
        nDiv2.setText(n.format(managers.get(userId).getDiv2Titles()));
        nDiv3.setText(n.format(managers.get(userId).getDiv3Titles()));
        nDiv4.setText(n.format(managers.get(userId).getDiv4Titles()));
        nDiv5.setText(n.format(managers.get(userId).getDiv5Titles()));
        nCups.setText(n.format(managers.get(userId).getCups()));

        nPromoted.setText(n.format(managers.get(userId).getPromotions()));
        nRelegated.setText(n.format(managers.get(userId).getRelegations()));

        nManaged.setText(n.format(managers.get(userId).getTeamsManaged()));
        nFired.setText(n.format(managers.get(userId).getTimesFired()));

        nBought.setText(n.format(managers.get(userId).getPlayersBought()));
        nSold.setText(n.format(managers.get(userId).getPlayersSold()));

        // Transfer values get an "M" suffix after formatting, so 12.34 shows as "12.3M".
        valueBought.setText(Dec.format(managers.get(userId).getValueBought())+"M");
        valueSold.setText(Dec.format(managers.get(userId).getValueSold())+"M");

        // A rating of 1 to 4 gives that many full stars, padded with empty stars to five. Any
        // other value shows five full stars.
        if (managers.get(userId).getStars()==1) managerStars.setText(star+star_empty+star_empty+star_empty+star_empty);
        else if (managers.get(userId).getStars()==2) managerStars.setText(star+star+star_empty+star_empty+star_empty);
        else if (managers.get(userId).getStars()==3) managerStars.setText(star+star+star+star_empty+star_empty);
        else if (managers.get(userId).getStars()==4) managerStars.setText(star+star+star+star+star_empty);
        else managerStars.setText(star+star+star+star+star);

        // Each counter shows two lines, the number and then a label. The wins and draws labels are
        // upper-cased at run time, while the losses label is used exactly as stored.
        nWins.setText(n.format(managers.get(userId).getWins())+
                "\n"+getResources().getString(R.string.Wins).toUpperCase());
        nDraws.setText(n.format(managers.get(userId).getDraws())+
                "\n"+getResources().getString(R.string.Draws).toUpperCase());
        nLosses.setText(n.format(managers.get(userId).getLosses())+
                "\n"+getResources().getString(R.string.rankings_DEFEATS));

        // The typeface is applied after the text is set. Without it the star glyph strings would
        // not render as stars.
        managerStars.setTypeface(face);

        //Set Manager's Name
        managerName.setText(managers.get(userId).getName());
        managerNation.setText(managers.get(userId).getNationality());

        //Show Nation
        BadgeDb badge = new BadgeDb(this);
        // BadgeDb maps the nationality to a drawable name and is closed straight after this single
        // lookup.
        String drawable0 = badge.getFlagName(managers.get(userId).getNationality());
        badge.close();

        Resources res = getResources();
        // getIdentifier resolves the name to a resource id at run time. It returns 0 when no
        // drawable of that name exists, and getDrawable then throws Resources.NotFoundException.
        Drawable draw = res.getDrawable(res.getIdentifier(drawable0,"drawable",getPackageName()));
        managerFlag.setVisibility(View.VISIBLE);
        managerFlag.setImageDrawable(draw);
        //Show TeamName
        TeamDatabase teamInfo = new TeamDatabase(this);
        // userId is passed here as a team id, the same value that indexed managers above. The
        // database stays open for the three badge reads that follow and is closed after them.
        managerTeamName.setText(teamInfo.getTeamName(userId));

        //Get Badge Type
        int type = teamInfo.getBadgeType(userId);
        String primaryColor = teamInfo.getPrimaryColor(userId);
        String secondaryColor = teamInfo.getSecondaryColor(userId);
        teamInfo.close();


        // The badge is drawn only for a positive id. Otherwise the image is cleared and the circle
        // colour is set to 0, which is fully transparent in ARGB.
        if (userId>0) {

            // The badge type picks the drawable and the colour split. Types 0 and 2 tint the badge
            // with the secondary colour and the circle with the primary; type 1 and every other
            // value do the reverse. Color.parseColor throws IllegalArgumentException on a string
            // it cannot parse.
            if (type == 0) {
                //Change Circle Badge Color
                Drawable mDrawable = getResources().getDrawable(R.drawable.badge100_type0);
                // mutate gives this drawable its own state, so the tint does not spread to other
                // uses of the same resource. MULTIPLY keeps dark outline pixels dark while white
                // areas take on the colour.
                mDrawable.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(mDrawable);
                badgeSecondColor.setCircleColor(Color.parseColor(primaryColor));
            } else if (type == 1) {
                //Change Badge Color
                Drawable mDrawable = getResources().getDrawable(R.drawable.badge100_type1);
                mDrawable.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(mDrawable);
                badgeSecondColor.setCircleColor(Color.parseColor(secondaryColor));
            } else if (type == 2) {
                //Change Badge Color
                Drawable mDrawable = getResources().getDrawable(R.drawable.badge100_type2);
                mDrawable.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(mDrawable);
                badgeSecondColor.setCircleColor(Color.parseColor(primaryColor));
            } else {
                //Change Badge Color
                Drawable mDrawable = getResources().getDrawable(R.drawable.badge100_type3);
                mDrawable.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(mDrawable);
                badgeSecondColor.setCircleColor(Color.parseColor(secondaryColor));
            }
        }
        else {
            teamBadge.setImageDrawable(null);
            badgeSecondColor.setCircleColor(0);
        }

        //Charts
        winsProgressBar.setProgress(0);
        drawsProgressBar.setProgress(0);
        lostProgressBar.setProgress(0);

        winsPercent = 0;
        drawsPercent = 0;
        lossesPercent = 0;
        winsAnimated = 0;
        drawsAnimated = 0;
        lossesAnimated = 0;

        //Perform Percent Calculation
        if (nGames>0) {
            // Each percentage is rounded on its own, so the three need not add up to 100. One win,
            // one draw and one loss give 33, 33 and 33. Two wins and one draw give 67, 33 and 0.
            // With no games all three stay 0.
            winsPercent = (int) Math.round(((double) managers.get(userId).getWins() / (double) nGames) * 100.0);
            drawsPercent = (int) Math.round(((double) managers.get(userId).getDraws() / (double) nGames) * 100.0);
            lossesPercent = (int) Math.round(((double) managers.get(userId).getLosses() / (double) nGames) * 100.0);
        }

        // For 7 wins, 2 draws and 1 loss the targets are 70, 20 and 10, so maxPercent is 70. The
        // draws ring stops after 20 ticks and the wins ring fills on the 70th.
        maxPercent = Math.max(Math.max(winsPercent,drawsPercent),lossesPercent);

        // Sleeping on the main thread would freeze the screen, so the delay runs on a separate
        // thread that only posts messages. 70 ticks of 25 ms take about 1.75 s. The loop rereads
        // the shared maxPercent field, and a refresh that starts while an earlier thread is still
        // running resets the counters, after which ticks from both threads advance the same rings.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i< maxPercent; i++) {
                    try {
                        Thread.sleep(25);
                        animationHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged. The loop still posts that tick's message
                        // and carries on.
                        e.printStackTrace();
                    }
                }
            }
        });

        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_user_manager);

        //Assign Attributes
        managerName = (TextView) findViewById(R.id.manager_name);
        managerTeamName = (TextView) findViewById(R.id.manager_team_name);
        managerStars = (TextView) findViewById(R.id.manager_stars);
        managerNation = (TextView) findViewById(R.id.manager_nation);
        teamBadge = (ImageView) findViewById(R.id.manager_teamBadge);
        badgeSecondColor = (CustomCircleView)findViewById(R.id.badgesecondcolor);


        managerFlag = (ImageView) findViewById(R.id.manager_flag);
        managerDescription = (TextView) findViewById(R.id.manager_description);
        boardConfidenceStatus = (TextView) findViewById(R.id.manager_BoardconfidenceStatus);

        nChamps = (TextView) findViewById(R.id.n_champs);
        nDiv1 = (TextView) findViewById(R.id.n_div1);
        nDiv2 = (TextView) findViewById(R.id.n_div2);
        nDiv3 = (TextView) findViewById(R.id.n_div3);
        nDiv4= (TextView) findViewById(R.id.n_div4);
        nDiv5= (TextView) findViewById(R.id.n_div5);
        nCups= (TextView) findViewById(R.id.n_cups);

        nPromoted= (TextView) findViewById(R.id.n_promoted);
        nRelegated= (TextView) findViewById(R.id.n_relegated);

        nManaged= (TextView) findViewById(R.id.n_managed);
        nFired= (TextView) findViewById(R.id.n_fired);

        nBought= (TextView) findViewById(R.id.n_bought);
        valueBought = (TextView) findViewById(R.id.value_bought);
        nSold= (TextView) findViewById(R.id.n_sold);
        valueSold= (TextView) findViewById(R.id.value_sold);

        nWins = (TextView) findViewById(R.id.manager_nwins);
        nDraws = (TextView) findViewById(R.id.manager_ndraws);
        nLosses = (TextView) findViewById(R.id.manager_nlosses);

        winsProgressBar = (RingProgressBar)findViewById(R.id.manager_progress_bar_wins);
        drawsProgressBar = (RingProgressBar)findViewById(R.id.manager_progress_bar_draws);
        lostProgressBar = (RingProgressBar)findViewById(R.id.manager_progress_bar_lost);

        //Find the User ID
        Intent intent = getIntent();
        // Falls back to 0 when the intent carries no such extra.
        userId = intent.getIntExtra("id_user",0);

        //Load the manager lists
        TeamDatabase t = new TeamDatabase(this);
        // The player records are read in the same session, and the database is closed once all
        // three lists are loaded.
        managers = t.getClubRecords(); //get a managers list
        ArrayList<ClubRecord> teams = t.getClubRecords(); //second copy, sorted by name below
        ArrayList<PlayerRecord> playerRecords = t.getPlayers();
        t.close();

        // Orders clubs by ascending team id using subtraction of the two ids.
        Comparator<ClubRecord> compareById = new Comparator<ClubRecord>() {
            @Override
            public int compare(ClubRecord o1, ClubRecord o2) {
                return o1.getTeamId()-o2.getTeamId();
            }
        };

        // Orders player records by ascending id, so that the lookup by position below can find a
        // club's entry.
        Comparator<PlayerRecord> comparePlayersById = new Comparator<PlayerRecord>() {
            @Override
            public int compare(PlayerRecord o1, PlayerRecord o2) {
                return o1.getId()-o2.getId();
            }
        };

        //Comparator
        Comparator<ClubRecord> compareByName = new Comparator<ClubRecord>() {
            @Override
            public int compare(ClubRecord o1, ClubRecord o2) {
                return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
            }
        };

        Collections.sort(managers, compareById);
        // Every manager has a club and club ids run 1, 2, 3, ...: index 0 stays empty, so
        // managers.get(userId) reads the manager of club userId.
        managers.add(0, null);
        Collections.sort(playerRecords, comparePlayersById);
        Collections.sort(teams,compareByName);


        // Builds one description per name-sorted club. A positive team id reads the player record
        // at position id minus 1, so team id 5 reads playerRecords.get(4). Any other id uses the
        // Unemployed string.
        for (int c=0;c<teams.size();c++){
            if (teams.get(c).getTeamId() > 0) {
                rankedTeamNames.add(playerRecords.get(teams.get(c).getTeamId() - 1).getName());
            } else {
                rankedTeamNames.add(getResources().getString(R.string.Unemployed));
            }

        }


        // The toolbar must be assigned before setupToolbar and the drawer use it. The drawer lists
        // teams positions 0 to 69 in name order, so teams needs at least 70 entries. Each item's
        // identifier is its team id, and after building, the item whose identifier equals the
        // intent's id is selected.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //Set UP Toolbar
        setupToolbar();

        //Implement Menu Left
        new DrawerBuilder().withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(new SectionDrawerItem().withName(this.getResources().getString(R.string.CHOOSEAMANAGER)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(teams.get(0).getName()).withIdentifier(teams.get(0).getTeamId()).withDescription(rankedTeamNames.get(0)),
                        new PrimaryDrawerItem().withName(teams.get(1).getName()).withIdentifier(teams.get(1).getTeamId()).withDescription(rankedTeamNames.get(1)),
                        new PrimaryDrawerItem().withName(teams.get(2).getName()).withIdentifier(teams.get(2).getTeamId()).withDescription(rankedTeamNames.get(2)),
                        new PrimaryDrawerItem().withName(teams.get(3).getName()).withIdentifier(teams.get(3).getTeamId()).withDescription(rankedTeamNames.get(3)),
                        new PrimaryDrawerItem().withName(teams.get(4).getName()).withIdentifier(teams.get(4).getTeamId()).withDescription(rankedTeamNames.get(4)),
                        new PrimaryDrawerItem().withName(teams.get(5).getName()).withIdentifier(teams.get(5).getTeamId()).withDescription(rankedTeamNames.get(5)),
                        new PrimaryDrawerItem().withName(teams.get(6).getName()).withIdentifier(teams.get(6).getTeamId()).withDescription(rankedTeamNames.get(6)),
                        new PrimaryDrawerItem().withName(teams.get(7).getName()).withIdentifier(teams.get(7).getTeamId()).withDescription(rankedTeamNames.get(7)),
                        new PrimaryDrawerItem().withName(teams.get(8).getName()).withIdentifier(teams.get(8).getTeamId()).withDescription(rankedTeamNames.get(8)),
                        new PrimaryDrawerItem().withName(teams.get(9).getName()).withIdentifier(teams.get(9).getTeamId()).withDescription(rankedTeamNames.get(9)),
                        new PrimaryDrawerItem().withName(teams.get(10).getName()).withIdentifier(teams.get(10).getTeamId()).withDescription(rankedTeamNames.get(10)),
                        new PrimaryDrawerItem().withName(teams.get(11).getName()).withIdentifier(teams.get(11).getTeamId()).withDescription(rankedTeamNames.get(11)),
                        new PrimaryDrawerItem().withName(teams.get(12).getName()).withIdentifier(teams.get(12).getTeamId()).withDescription(rankedTeamNames.get(12)),
                        new PrimaryDrawerItem().withName(teams.get(13).getName()).withIdentifier(teams.get(13).getTeamId()).withDescription(rankedTeamNames.get(13)),
                        new PrimaryDrawerItem().withName(teams.get(14).getName()).withIdentifier(teams.get(14).getTeamId()).withDescription(rankedTeamNames.get(14)),
                        new PrimaryDrawerItem().withName(teams.get(15).getName()).withIdentifier(teams.get(15).getTeamId()).withDescription(rankedTeamNames.get(15)),
                        new PrimaryDrawerItem().withName(teams.get(16).getName()).withIdentifier(teams.get(16).getTeamId()).withDescription(rankedTeamNames.get(16)),
                        new PrimaryDrawerItem().withName(teams.get(17).getName()).withIdentifier(teams.get(17).getTeamId()).withDescription(rankedTeamNames.get(17)),
                        new PrimaryDrawerItem().withName(teams.get(18).getName()).withIdentifier(teams.get(18).getTeamId()).withDescription(rankedTeamNames.get(18)),
                        new PrimaryDrawerItem().withName(teams.get(19).getName()).withIdentifier(teams.get(19).getTeamId()).withDescription(rankedTeamNames.get(19)),
                        new PrimaryDrawerItem().withName(teams.get(20).getName()).withIdentifier(teams.get(20).getTeamId()).withDescription(rankedTeamNames.get(20)),
                        new PrimaryDrawerItem().withName(teams.get(21).getName()).withIdentifier(teams.get(21).getTeamId()).withDescription(rankedTeamNames.get(21)),
                        new PrimaryDrawerItem().withName(teams.get(22).getName()).withIdentifier(teams.get(22).getTeamId()).withDescription(rankedTeamNames.get(22)),
                        new PrimaryDrawerItem().withName(teams.get(23).getName()).withIdentifier(teams.get(23).getTeamId()).withDescription(rankedTeamNames.get(23)),
                        new PrimaryDrawerItem().withName(teams.get(24).getName()).withIdentifier(teams.get(24).getTeamId()).withDescription(rankedTeamNames.get(24)),
                        new PrimaryDrawerItem().withName(teams.get(25).getName()).withIdentifier(teams.get(25).getTeamId()).withDescription(rankedTeamNames.get(25)),
                        new PrimaryDrawerItem().withName(teams.get(26).getName()).withIdentifier(teams.get(26).getTeamId()).withDescription(rankedTeamNames.get(26)),
                        new PrimaryDrawerItem().withName(teams.get(27).getName()).withIdentifier(teams.get(27).getTeamId()).withDescription(rankedTeamNames.get(27)),
                        new PrimaryDrawerItem().withName(teams.get(28).getName()).withIdentifier(teams.get(28).getTeamId()).withDescription(rankedTeamNames.get(28)),
                        new PrimaryDrawerItem().withName(teams.get(29).getName()).withIdentifier(teams.get(29).getTeamId()).withDescription(rankedTeamNames.get(29)),
                        new PrimaryDrawerItem().withName(teams.get(30).getName()).withIdentifier(teams.get(30).getTeamId()).withDescription(rankedTeamNames.get(30)),
                        new PrimaryDrawerItem().withName(teams.get(31).getName()).withIdentifier(teams.get(31).getTeamId()).withDescription(rankedTeamNames.get(31)),
                        new PrimaryDrawerItem().withName(teams.get(32).getName()).withIdentifier(teams.get(32).getTeamId()).withDescription(rankedTeamNames.get(32)),
                        new PrimaryDrawerItem().withName(teams.get(33).getName()).withIdentifier(teams.get(33).getTeamId()).withDescription(rankedTeamNames.get(33)),
                        new PrimaryDrawerItem().withName(teams.get(34).getName()).withIdentifier(teams.get(34).getTeamId()).withDescription(rankedTeamNames.get(34)),
                        new PrimaryDrawerItem().withName(teams.get(35).getName()).withIdentifier(teams.get(35).getTeamId()).withDescription(rankedTeamNames.get(35)),
                        new PrimaryDrawerItem().withName(teams.get(36).getName()).withIdentifier(teams.get(36).getTeamId()).withDescription(rankedTeamNames.get(36)),
                        new PrimaryDrawerItem().withName(teams.get(37).getName()).withIdentifier(teams.get(37).getTeamId()).withDescription(rankedTeamNames.get(37)),
                        new PrimaryDrawerItem().withName(teams.get(38).getName()).withIdentifier(teams.get(38).getTeamId()).withDescription(rankedTeamNames.get(38)),
                        new PrimaryDrawerItem().withName(teams.get(39).getName()).withIdentifier(teams.get(39).getTeamId()).withDescription(rankedTeamNames.get(39)),
                        new PrimaryDrawerItem().withName(teams.get(40).getName()).withIdentifier(teams.get(40).getTeamId()).withDescription(rankedTeamNames.get(40)),
                        new PrimaryDrawerItem().withName(teams.get(41).getName()).withIdentifier(teams.get(41).getTeamId()).withDescription(rankedTeamNames.get(41)),
                        new PrimaryDrawerItem().withName(teams.get(42).getName()).withIdentifier(teams.get(42).getTeamId()).withDescription(rankedTeamNames.get(42)),
                        new PrimaryDrawerItem().withName(teams.get(43).getName()).withIdentifier(teams.get(43).getTeamId()).withDescription(rankedTeamNames.get(43)),
                        new PrimaryDrawerItem().withName(teams.get(44).getName()).withIdentifier(teams.get(44).getTeamId()).withDescription(rankedTeamNames.get(44)),
                        new PrimaryDrawerItem().withName(teams.get(45).getName()).withIdentifier(teams.get(45).getTeamId()).withDescription(rankedTeamNames.get(45)),
                        new PrimaryDrawerItem().withName(teams.get(46).getName()).withIdentifier(teams.get(46).getTeamId()).withDescription(rankedTeamNames.get(46)),
                        new PrimaryDrawerItem().withName(teams.get(47).getName()).withIdentifier(teams.get(47).getTeamId()).withDescription(rankedTeamNames.get(47)),
                        new PrimaryDrawerItem().withName(teams.get(48).getName()).withIdentifier(teams.get(48).getTeamId()).withDescription(rankedTeamNames.get(48)),
                        new PrimaryDrawerItem().withName(teams.get(49).getName()).withIdentifier(teams.get(49).getTeamId()).withDescription(rankedTeamNames.get(49)),
                        new PrimaryDrawerItem().withName(teams.get(50).getName()).withIdentifier(teams.get(50).getTeamId()).withDescription(rankedTeamNames.get(50)),
                        new PrimaryDrawerItem().withName(teams.get(51).getName()).withIdentifier(teams.get(51).getTeamId()).withDescription(rankedTeamNames.get(51)),
                        new PrimaryDrawerItem().withName(teams.get(52).getName()).withIdentifier(teams.get(52).getTeamId()).withDescription(rankedTeamNames.get(52)),
                        new PrimaryDrawerItem().withName(teams.get(53).getName()).withIdentifier(teams.get(53).getTeamId()).withDescription(rankedTeamNames.get(53)),
                        new PrimaryDrawerItem().withName(teams.get(54).getName()).withIdentifier(teams.get(54).getTeamId()).withDescription(rankedTeamNames.get(54)),
                        new PrimaryDrawerItem().withName(teams.get(55).getName()).withIdentifier(teams.get(55).getTeamId()).withDescription(rankedTeamNames.get(55)),
                        new PrimaryDrawerItem().withName(teams.get(56).getName()).withIdentifier(teams.get(56).getTeamId()).withDescription(rankedTeamNames.get(56)),
                        new PrimaryDrawerItem().withName(teams.get(57).getName()).withIdentifier(teams.get(57).getTeamId()).withDescription(rankedTeamNames.get(57)),
                        new PrimaryDrawerItem().withName(teams.get(58).getName()).withIdentifier(teams.get(58).getTeamId()).withDescription(rankedTeamNames.get(58)),
                        new PrimaryDrawerItem().withName(teams.get(59).getName()).withIdentifier(teams.get(59).getTeamId()).withDescription(rankedTeamNames.get(59)),
                        new PrimaryDrawerItem().withName(teams.get(60).getName()).withIdentifier(teams.get(60).getTeamId()).withDescription(rankedTeamNames.get(60)),
                        new PrimaryDrawerItem().withName(teams.get(61).getName()).withIdentifier(teams.get(61).getTeamId()).withDescription(rankedTeamNames.get(61)),
                        new PrimaryDrawerItem().withName(teams.get(62).getName()).withIdentifier(teams.get(62).getTeamId()).withDescription(rankedTeamNames.get(62)),
                        new PrimaryDrawerItem().withName(teams.get(63).getName()).withIdentifier(teams.get(63).getTeamId()).withDescription(rankedTeamNames.get(63)),
                        new PrimaryDrawerItem().withName(teams.get(64).getName()).withIdentifier(teams.get(64).getTeamId()).withDescription(rankedTeamNames.get(64)),
                        new PrimaryDrawerItem().withName(teams.get(65).getName()).withIdentifier(teams.get(65).getTeamId()).withDescription(rankedTeamNames.get(65)),
                        new PrimaryDrawerItem().withName(teams.get(66).getName()).withIdentifier(teams.get(66).getTeamId()).withDescription(rankedTeamNames.get(66)),
                        new PrimaryDrawerItem().withName(teams.get(67).getName()).withIdentifier(teams.get(67).getTeamId()).withDescription(rankedTeamNames.get(67)),
                        new PrimaryDrawerItem().withName(teams.get(68).getName()).withIdentifier(teams.get(68).getTeamId()).withDescription(rankedTeamNames.get(68)),
                        new PrimaryDrawerItem().withName(teams.get(69).getName()).withIdentifier(teams.get(69).getTeamId()).withDescription(rankedTeamNames.get(69))

                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    // A click turns the item identifier back into userId and redraws. Returning
                    // false leaves the event unconsumed, so the drawer carries on with its own
                    // handling.
                    @Override
                    public boolean onItemClick(View v, int position, IDrawerItem drawerItem) {
                        // getIdentifier returns a long, which is narrowed to the int team id.
                        userId = (int)drawerItem.getIdentifier(); //the item identifier is the selected id
                        refreshStats();

                        return false;
                    }
                }) // add an item click listener
                .build()
                .setSelection(userId);
    }
    /**
     * This is where the first refresh happens, after onCreate has loaded the lists. Coming back to
     * the screen recalculates everything and restarts the ring animation.
     */
    @Override
    //Always check stats in onResume method
    public void onResume(){
        super.onResume();
        refreshStats();
    }

    //Add Handler for animation
    private Handler animationHandler = new Handler(new Handler.Callback() {
        // The handler is created with the activity on the main thread, so this callback runs there
        // and may update views. Each message with what 0 moves every ring that is still below its
        // target up by one; rings already at their targets stay put.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what ==0){
                if (winsAnimated < winsPercent){
                    winsAnimated++;
                    winsProgressBar.setProgress(winsAnimated);
                    winsProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                            //No Actions
                        }
                    });
                }

                if (drawsAnimated < drawsPercent){
                    drawsAnimated++;
                    drawsProgressBar.setProgress(drawsAnimated);
                    drawsProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                            //No Actions
                        }
                    });
                }

                if (lossesAnimated < lossesPercent){
                    lossesAnimated++;
                    lostProgressBar.setProgress(lossesAnimated);
                    lostProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                            //No Actions
                        }
                    });
                }
            }
            // Returning true marks the message as handled, so the Handler does not pass it on to
            // its own handleMessage.
            return true;
        }
    });
}
