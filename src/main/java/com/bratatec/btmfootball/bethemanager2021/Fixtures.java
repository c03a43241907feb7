/*
 * Hosts a fixtures screen whose content depends on a chosen team. onCreate reads the starting team
 * id from the intent, loads every team record from TeamDatabase, resolves that team's division,
 * sorts the records by abbreviation and builds a side drawer with one entry per team. Picking a
 * drawer entry stores its id, resolves the division again, installs a bottom-navigation listener
 * and clicks the first tab. Each tab swaps one fragment into R.id.container_fixtures, passing the
 * team id or division as arguments. The tab handler sets selectedSection and invalidates the
 * options menu, so onCreateOptionsMenu rebuilds the menu for the current tab.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Fixtures extends AppCompatActivity {

    /**
     * Division of the team in teamId, filled by findTeamDivision or setTeamDivision; it stays 0
     * until either runs with a match.
     */
    private int teamDivision;
    /**
     * When true, the championship tab uses teamDivision as it stands instead of scanning teams
     * again.
     */
    private boolean divisionResolved=false;
    /**
     * Taken from getSupportFragmentManager on each drawer click and read by the tab listener when
     * it builds a transaction.
     */
    private  FragmentManager fragmentManager;
    /**
     * Stays null until criatutorial builds it; onBackPressed checks for null before using it.
     */
    private Drawer drawer = null;
    private Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Id of the team whose fixtures are shown; it starts from the "id_user" extra and is replaced
     * by the identifier of each drawer entry that is clicked.
     */
    private int teamId;
    /**
     * All team records from the database, sorted by abbreviation in onCreate before the drawer
     * reads them by index.
     */
    private ArrayList<PlayerRecord> teams = new ArrayList<>();
    /**
     * Current bottom tab: 0 before any tab is chosen, then 1 league, 2 team, 3 championship, 4
     * cup.
     */
    private int selectedSection = 0;

    /**
     * Builds the team-picker drawer from the sorted teams list, so it must run after the sort in
     * onCreate. Entries are read by fixed index 0 to 69, so teams must hold at least 70 records or
     * get throws IndexOutOfBoundsException. Each entry shows the abbreviation and uses the team id
     * as its identifier, which lets setSelection and the click handler work with ids rather than
     * positions.
     */
    private void criatutorial() {

        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(new SectionDrawerItem()
                                .withName(getResources().getString(R.string.CHOOSEATEAM)),

                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(teams.get(0).getAbbreviation()).withIdentifier(teams.get(0).getId()),
                        new PrimaryDrawerItem().withName(teams.get(1).getAbbreviation()).withIdentifier(teams.get(1).getId()),
                        new PrimaryDrawerItem().withName(teams.get(2).getAbbreviation()).withIdentifier(teams.get(2).getId()),
                        new PrimaryDrawerItem().withName(teams.get(3).getAbbreviation()).withIdentifier(teams.get(3).getId()),
                        new PrimaryDrawerItem().withName(teams.get(4).getAbbreviation()).withIdentifier(teams.get(4).getId()),
                        new PrimaryDrawerItem().withName(teams.get(5).getAbbreviation()).withIdentifier(teams.get(5).getId()),
                        new PrimaryDrawerItem().withName(teams.get(6).getAbbreviation()).withIdentifier(teams.get(6).getId()),
                        new PrimaryDrawerItem().withName(teams.get(7).getAbbreviation()).withIdentifier(teams.get(7).getId()),
                        new PrimaryDrawerItem().withName(teams.get(8).getAbbreviation()).withIdentifier(teams.get(8).getId()),
                        new PrimaryDrawerItem().withName(teams.get(9).getAbbreviation()).withIdentifier(teams.get(9).getId()),

                        new PrimaryDrawerItem().withName(teams.get(10).getAbbreviation()).withIdentifier(teams.get(10).getId()),
                        new PrimaryDrawerItem().withName(teams.get(11).getAbbreviation()).withIdentifier(teams.get(11).getId()),
                        new PrimaryDrawerItem().withName(teams.get(12).getAbbreviation()).withIdentifier(teams.get(12).getId()),
                        new PrimaryDrawerItem().withName(teams.get(13).getAbbreviation()).withIdentifier(teams.get(13).getId()),
                        new PrimaryDrawerItem().withName(teams.get(14).getAbbreviation()).withIdentifier(teams.get(14).getId()),
                        new PrimaryDrawerItem().withName(teams.get(15).getAbbreviation()).withIdentifier(teams.get(15).getId()),
                        new PrimaryDrawerItem().withName(teams.get(16).getAbbreviation()).withIdentifier(teams.get(16).getId()),
                        new PrimaryDrawerItem().withName(teams.get(17).getAbbreviation()).withIdentifier(teams.get(17).getId()),
                        new PrimaryDrawerItem().withName(teams.get(18).getAbbreviation()).withIdentifier(teams.get(18).getId()),
                        new PrimaryDrawerItem().withName(teams.get(19).getAbbreviation()).withIdentifier(teams.get(19).getId()),

                        new PrimaryDrawerItem().withName(teams.get(20).getAbbreviation()).withIdentifier(teams.get(20).getId()),
                        new PrimaryDrawerItem().withName(teams.get(21).getAbbreviation()).withIdentifier(teams.get(21).getId()),
                        new PrimaryDrawerItem().withName(teams.get(22).getAbbreviation()).withIdentifier(teams.get(22).getId()),
                        new PrimaryDrawerItem().withName(teams.get(23).getAbbreviation()).withIdentifier(teams.get(23).getId()),
                        new PrimaryDrawerItem().withName(teams.get(24).getAbbreviation()).withIdentifier(teams.get(24).getId()),
                        new PrimaryDrawerItem().withName(teams.get(25).getAbbreviation()).withIdentifier(teams.get(25).getId()),
                        new PrimaryDrawerItem().withName(teams.get(26).getAbbreviation()).withIdentifier(teams.get(26).getId()),
                        new PrimaryDrawerItem().withName(teams.get(27).getAbbreviation()).withIdentifier(teams.get(27).getId()),
                        new PrimaryDrawerItem().withName(teams.get(28).getAbbreviation()).withIdentifier(teams.get(28).getId()),
                        new PrimaryDrawerItem().withName(teams.get(29).getAbbreviation()).withIdentifier(teams.get(29).getId()),

                        new PrimaryDrawerItem().withName(teams.get(30).getAbbreviation()).withIdentifier(teams.get(30).getId()),
                        new PrimaryDrawerItem().withName(teams.get(31).getAbbreviation()).withIdentifier(teams.get(31).getId()),
                        new PrimaryDrawerItem().withName(teams.get(32).getAbbreviation()).withIdentifier(teams.get(32).getId()),
                        new PrimaryDrawerItem().withName(teams.get(33).getAbbreviation()).withIdentifier(teams.get(33).getId()),
                        new PrimaryDrawerItem().withName(teams.get(34).getAbbreviation()).withIdentifier(teams.get(34).getId()),
                        new PrimaryDrawerItem().withName(teams.get(35).getAbbreviation()).withIdentifier(teams.get(35).getId()),
                        new PrimaryDrawerItem().withName(teams.get(36).getAbbreviation()).withIdentifier(teams.get(36).getId()),
                        new PrimaryDrawerItem().withName(teams.get(37).getAbbreviation()).withIdentifier(teams.get(37).getId()),
                        new PrimaryDrawerItem().withName(teams.get(38).getAbbreviation()).withIdentifier(teams.get(38).getId()),
                        new PrimaryDrawerItem().withName(teams.get(39).getAbbreviation()).withIdentifier(teams.get(39).getId()),

                        new PrimaryDrawerItem().withName(teams.get(40).getAbbreviation()).withIdentifier(teams.get(40).getId()),
                        new PrimaryDrawerItem().withName(teams.get(41).getAbbreviation()).withIdentifier(teams.get(41).getId()),
                        new PrimaryDrawerItem().withName(teams.get(42).getAbbreviation()).withIdentifier(teams.get(42).getId()),
                        new PrimaryDrawerItem().withName(teams.get(43).getAbbreviation()).withIdentifier(teams.get(43).getId()),
                        new PrimaryDrawerItem().withName(teams.get(44).getAbbreviation()).withIdentifier(teams.get(44).getId()),
                        new PrimaryDrawerItem().withName(teams.get(45).getAbbreviation()).withIdentifier(teams.get(45).getId()),
                        new PrimaryDrawerItem().withName(teams.get(46).getAbbreviation()).withIdentifier(teams.get(46).getId()),
                        new PrimaryDrawerItem().withName(teams.get(47).getAbbreviation()).withIdentifier(teams.get(47).getId()),
                        new PrimaryDrawerItem().withName(teams.get(48).getAbbreviation()).withIdentifier(teams.get(48).getId()),
                        new PrimaryDrawerItem().withName(teams.get(49).getAbbreviation()).withIdentifier(teams.get(49).getId()),

                        new PrimaryDrawerItem().withName(teams.get(50).getAbbreviation()).withIdentifier(teams.get(50).getId()),
                        new PrimaryDrawerItem().withName(teams.get(51).getAbbreviation()).withIdentifier(teams.get(51).getId()),
                        new PrimaryDrawerItem().withName(teams.get(52).getAbbreviation()).withIdentifier(teams.get(52).getId()),
                        new PrimaryDrawerItem().withName(teams.get(53).getAbbreviation()).withIdentifier(teams.get(53).getId()),
                        new PrimaryDrawerItem().withName(teams.get(54).getAbbreviation()).withIdentifier(teams.get(54).getId()),
                        new PrimaryDrawerItem().withName(teams.get(55).getAbbreviation()).withIdentifier(teams.get(55).getId()),
                        new PrimaryDrawerItem().withName(teams.get(56).getAbbreviation()).withIdentifier(teams.get(56).getId()),
                        new PrimaryDrawerItem().withName(teams.get(57).getAbbreviation()).withIdentifier(teams.get(57).getId()),
                        new PrimaryDrawerItem().withName(teams.get(58).getAbbreviation()).withIdentifier(teams.get(58).getId()),
                        new PrimaryDrawerItem().withName(teams.get(59).getAbbreviation()).withIdentifier(teams.get(59).getId()),

                        new PrimaryDrawerItem().withName(teams.get(60).getAbbreviation()).withIdentifier(teams.get(60).getId()),
                        new PrimaryDrawerItem().withName(teams.get(61).getAbbreviation()).withIdentifier(teams.get(61).getId()),
                        new PrimaryDrawerItem().withName(teams.get(62).getAbbreviation()).withIdentifier(teams.get(62).getId()),
                        new PrimaryDrawerItem().withName(teams.get(63).getAbbreviation()).withIdentifier(teams.get(63).getId()),
                        new PrimaryDrawerItem().withName(teams.get(64).getAbbreviation()).withIdentifier(teams.get(64).getId()),
                        new PrimaryDrawerItem().withName(teams.get(65).getAbbreviation()).withIdentifier(teams.get(65).getId()),
                        new PrimaryDrawerItem().withName(teams.get(66).getAbbreviation()).withIdentifier(teams.get(66).getId()),
                        new PrimaryDrawerItem().withName(teams.get(67).getAbbreviation()).withIdentifier(teams.get(67).getId()),
                        new PrimaryDrawerItem().withName(teams.get(68).getAbbreviation()).withIdentifier(teams.get(68).getId()),
                        new PrimaryDrawerItem().withName(teams.get(69).getAbbreviation()).withIdentifier(teams.get(69).getId()))
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Identifiers are set from int ids, so narrowing the long back to int
                        // returns the same id.
                        teamId = (int) drawerItem.getIdentifier();
                        // The league tab reads teamDivision, so it has to be current before the
                        // first tab is clicked below.
                        findTeamDivision();
                        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
                        fragmentManager = getSupportFragmentManager();
                        // The listener is registered again on every drawer click and replaces the
                        // previous one; it reads the fields at click time, so it always sees the
                        // latest teamId and teamDivision.
                        if (bottomNavigationView != null) {
                            // Set action to perform when any menu-item is selected.
                            bottomNavigationView.setOnNavigationItemSelectedListener(
                                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                                        @Override
                                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                            // Only the fragment for the chosen tab is created; the
                                            // other three stay null, and selectedSection decides
                                            // which one is committed.
                                            Fragment f = null;
                                            FixturesCupFragment c = null;
                                            Fragment ft = null;
                                            FixturesChampionshipFragment fch = null;
                                            switch (item.getItemId()) {

                                                case R.id.action_fixtures_league:
                                                    f = FixturesLeagueFragment.newInstance();
                                                    Bundle argsteam = new Bundle();
                                                    // The league fragment receives the division, not the
                                                    // team id, under the key "team_div".
                                                    argsteam.putInt("team_div", teamDivision);
                                                    f.setArguments(argsteam);
                                                    // Rebuilds the options menu through
                                                    // onCreateOptionsMenu, which only inflates a menu
                                                    // for section 3, so this tab shows none.
                                                    Fixtures.this.invalidateOptionsMenu();
                                                    selectedSection = 1;
                                                    // Hides the toolbar's drawer icon on this tab; only
                                                    // the team tab puts it back.
                                                    toolbar.setNavigationIcon(null);

                                                    break;

                                                case R.id.action_fixtures_team:
                                                    ft = TeamFixturesFragment.newInstance();
                                                    Bundle argsreg = new Bundle();
                                                    // The team fixtures fragment receives the team id
                                                    // under "team_id", not the division.
                                                    argsreg.putInt("team_id", teamId);
                                                    ft.setArguments(argsreg);

                                                    Fixtures.this.invalidateOptionsMenu();
                                                    selectedSection = 2;
                                                    // Puts back the drawer icon that the other tabs
                                                    // clear, so the drawer can be opened from this tab.
                                                    if (actionBar != null) {
                                                        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
                                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                                        actionBar.setDisplayShowTitleEnabled(false);
                                                    }
                                                    break;

                                                case R.id.action_fixtures_championship:
                                                     fch = new FixturesChampionshipFragment();

                                                    // Scans teams again only when no division has been
                                                    // pushed in through setDivisionResolved(true);
                                                    // otherwise the value from setTeamDivision is used.
                                                    if (!divisionResolved) {
                                                        Fixtures.this.findTeamDivision();
                                                    }
                                                    Bundle args = new Bundle();
                                                    args.putInt("team_div", teamDivision);
                                                    fch.setArguments(args);

                                                    Fixtures.this.invalidateOptionsMenu();
                                                    selectedSection = 3;
                                                    toolbar.setNavigationIcon(null);
                                                    break;
                                                case R.id.action_fixtures_cup:
                                                    // The cup fragment gets no arguments, so it does not
                                                    // depend on the chosen team.
                                                    c = new FixturesCupFragment();

                                                    Fixtures.this.invalidateOptionsMenu();
                                                    selectedSection = 4;
                                                    toolbar.setNavigationIcon(null);

                                                    break;
                                            }

                                            FragmentManager fm = fragmentManager;
                                            FragmentTransaction ft1 = fm.beginTransaction();

                                            // Maps the section to its fragment: 1 league, 2 team,
                                            // 3 championship, and any other value, including 4,
                                            // cup.
                                            if (selectedSection == 1)
                                                ft1.replace(R.id.container_fixtures, f).commit();
                                            else if (selectedSection == 2)
                                                ft1.replace(R.id.container_fixtures, ft).commit();
                                            else  if (selectedSection == 3)ft1.replace(R.id.container_fixtures, fch).commit();
                                            else  ft1.replace(R.id.container_fixtures, c).commit();


                                            // Returning true marks the tapped tab as selected in
                                            // the bar.
                                            return true;
                                        }
                                    });
                        }
                        ((com.google.android.material.bottomnavigation.BottomNavigationMenuView)
                                        bottomNavigationView.getChildAt(0))
                                        .getChildAt(0)
                                .performClick();

                        // Returning false does not consume the click, so the drawer library
                        // carries out its default handling.
                        return false;
                    }
                })
                .build();
        // Highlights the entry whose identifier equals the starting teamId. With the library's
        // default, this also fires the click listener, which is what loads the first fragment when
        // the screen opens.
        drawer.setSelection(teamId);
    }

    /**
     * Linear scan of teams for the record whose id equals teamId. If several match, the last one
     * wins; if none match, teamDivision keeps its old value. Example: teamId 7 with a record {id
     * 7, division 2} sets teamDivision to 2. List order does not matter, so it works before or
     * after the sort.
     */
    private void findTeamDivision() {
        PlayerRecord chosentemaindados;
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).getId() == teamId) {
                chosentemaindados = teams.get(i);
                teamDivision = chosentemaindados.getDivision();
            }
        }
    }

    /**
     * Makes the toolbar the action bar and shows the drawer icon in the home slot with no title.
     * It must run after toolbar is found and before the drawer is built with that toolbar.
     */
    private   void callToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Clears the toolbar's own title and subtitle text as well as the action bar title, so no
        // text shows beside the icon.
        toolbar.setTitle("");
        toolbar.setSubtitle("");

    }

    /**
     * Overrides the division that the championship tab passes on; it only takes effect there when
     * divisionResolved is also set to true.
     */
    public void setTeamDivision(int teamDiv) {
        this.teamDivision = teamDiv;
    }
    public void setDivisionResolved(boolean b) {
       this.divisionResolved=b;
    }

    @Override
    public void onBackPressed() {

        // Back closes the drawer while it is open, and only otherwise leaves the activity.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fixtures);
        Intent inent = getIntent();
        // Falls back to team id 0 when the intent has no "id_user" extra.
        teamId = inent.getIntExtra("id_user", 0);
        TeamDatabase myDB = new TeamDatabase(this);
        teams = myDB.getPlayers();
        // getPlayers has already returned the list, so the database is closed before the list is
        // used.
        myDB.close();

        toolbar = findViewById(R.id.toolbar);
        Fixtures.this.callToolbar();
        // Resolves the division for the starting team before any tab reads teamDivision.
        Fixtures.this.findTeamDivision();
        // Compares the upper-cased abbreviations, so case does not affect the order: "abc" and
        // "ABD" compare as "ABC" and "ABD", and "abc" comes first.
        Comparator<PlayerRecord> siglaComparator = (PlayerRecord em1, PlayerRecord em2) -> em1.getAbbreviation().toUpperCase().compareTo(em2.getAbbreviation().toUpperCase());
        Collections.sort(teams, siglaComparator);
        // Runs last, because it needs both the sorted teams list and the toolbar configured above.
        criatutorial();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Only the championship tab (section 3) gets a menu; every other section returns false, so
        // no menu is shown.
        if (selectedSection == 3) {
            getMenuInflater().inflate(R.menu.lineup_menu, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);

                Drawable drawable = menuItem.getIcon();

                if (drawable != null) {
                    // mutate gives this icon its own drawable state, so the color filter does not
                    // change other users of the same drawable resource.
                    drawable.mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.primary_dark), PorterDuff.Mode.SRC_ATOP);
                }
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

       // The lineup action opens an information dialog built from the info_cup_fixture layout; its
       // dismiss button closes it.
       if (item.getItemId() == R.id.action_lineup) {

            View balloon = LayoutInflater.from(this).inflate(R.layout.info_cup_fixture, null);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setView(balloon);
            View tv = balloon.findViewById(R.id.bt_info_dismiss);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // Reports every item as handled, the lineup action and any other item alike.
        return true;

    }

    }
