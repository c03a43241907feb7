/*
 * Shows a club summary screen: a side drawer lists teams from TeamDatabase, and picking one loads
 * that team's name, division, stadium, manager, trophy counts and league ranks for club value and
 * seven attribute scores. A pick runs ClubLoadTask. Its loadClubData reads and ranks the data on a
 * background thread into the activity's fields, then showSeasonSummary fills the views on the UI
 * thread. It also starts a worker thread that posts ticks to progressHandler, growing each bar one
 * step per tick up to 71 minus its rank. The coin balance, refreshed on each resume, and the
 * resign state, read on create, decide whether the resign button offers a 4000-coin resignation or
 * a refusal notice.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Activity for one selected team. teamId is the shared key that every load and every button uses:
 * it comes first from the launching intent, then from each drawer pick. The activity handles its
 * own button clicks through onClick.
 */
@SuppressWarnings({"Convert2Lambda", "RedundantTypeArguments", "Convert2MethodRef"})
public class Club extends AppCompatActivity implements View.OnClickListener {
    // The manager, squad and stadium buttons are disabled while a load runs. The resign button is
    // never disabled.
    private Button managerButton, squadButton, stadiumButton, resignButton;

    // A new dialog is built on each resign click with resignState 0. The three dialog handlers
    // below dismiss whichever one is current.
    private ResignDialog resignDialog;

    private TextView teamNameView, divisionView, stadiumNameView, stadiumCityView, managerNameView, managerStarsView, gkPositionView, defPositionView, passPositionView, atkPositionView, sklPositionView, pacePositionView, phyPositionView, valuePositionView, div1CountView, div2CountView, div3CountView, div4CountView, div5CountView, cupCountView;
    // League positions, with 1 as the best, for each attribute and for club value. loadClubData
    // sets them. showSeasonSummary reads them for the suffix text, and progressHandler reads them
    // for the bar targets of 71 minus rank.
    private int gkRank = 0, defRank = 0, passRank = 0, atkRank = 0, sklRank = 0, phyRank = 0, paceRank = 0, valueRank = 0;
    private RoundCornerProgressBar goalkeepingBar, defendingBar, passingBar, attackingBar, skillBar, paceBar, physicalBar, valueBar;
    // One animation counter per bar, each climbing to 71 minus its rank; animationSteps is the
    // tick count for the whole animation. Trophy counts and divisionId are set in loadClubData off
    // the UI thread. balance comes from onResume and resignState from onCreate.
    private int goalkeepingProgress = 0, defendingProgress = 0, passingProgress = 0, attackingProgress = 0, skillProgress = 0, physicalProgress = 0, paceProgress = 0, valueProgress = 0, animationSteps = 0, div1Count = 0, div2Count = 0, div3Count = 0, div4Count = 0, div5Count = 0, cupCount = 0, teamId, divisionId, balance, resignState;
    private String teamName;
    private Toolbar toolbar;

    // Takes a View so it fits View.OnClickListener as the method reference Club.this::closeDialog.
    // It dismisses the resign dialog and changes nothing else.
    private void closeDialog(View view) {
        resignDialog.dismiss();
    }

    // Wired to the dialog's resign button only when the balance covers 4000 coins. resignClub
    // charges the coins, starts the next activity and finishes Club before the dialog is
    // dismissed.
    private void resignFromDialog(View view) {
        resignClub();
        resignDialog.dismiss();
    }

    // Opens the store and then dismisses the dialog. Club stays underneath, so coming back runs
    // onResume and picks up the new balance.
    private void openStoreFromDialog(View view) {
        openStore();
        resignDialog.dismiss();
    }

    // Wires views and buttons, reads the starting team from the intent and builds the team drawer.
    // No call here starts ClubLoadTask directly; the first load relies on the drawer selection
    // reaching the click listener.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club);

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        GameState db2 = new GameState(Club.this);
        // Read once per creation; a change in GameState made while this screen lives is not seen
        // until it is recreated.
        resignState = db2.getResignState();
        db2.close();

        managerButton = findViewById(R.id.bt_club_manager);
        stadiumButton = findViewById(R.id.bt_club_stadium);
        squadButton = findViewById(R.id.bt_club_squad);
        resignButton = findViewById(R.id.bt_resign);

        teamNameView = findViewById(R.id.club_teamname);
        divisionView = findViewById(R.id.club_teamdivision);
        stadiumNameView = findViewById(R.id.club_stadiumname);
        stadiumCityView = findViewById(R.id.club_stadiumcity);
        managerNameView = findViewById(R.id.club_managername);
        managerStarsView = findViewById(R.id.club_managerstars);
        div1CountView = findViewById(R.id.numDiv1);
        div2CountView = findViewById(R.id.numDiv2);
        div3CountView = findViewById(R.id.numDiv3);
        div4CountView = findViewById(R.id.numDiv4);
        div5CountView = findViewById(R.id.numDiv5);
        cupCountView = findViewById(R.id.numCup);
        valueBar = findViewById(R.id.progressBar_ClubValue_club);
        valuePositionView = findViewById(R.id.club_valuePosition);
        goalkeepingBar = findViewById(R.id.progressBar_Goalkeeping_club);
        defendingBar = findViewById(R.id.progressBar_Defending_club);
        passingBar = findViewById(R.id.progressBar_Passing_club);
        attackingBar = findViewById(R.id.progressBar_Attacking_club);
        skillBar = findViewById(R.id.progressBar_Skill_club);
        paceBar = findViewById(R.id.progressBar_Pace_club);
        physicalBar = findViewById(R.id.progressBar_Physical_club);
        gkPositionView = findViewById(R.id.club_gkPosition);
        defPositionView = findViewById(R.id.club_defPosition);
        passPositionView = findViewById(R.id.club_passPosition);
        atkPositionView = findViewById(R.id.club_atkPosition);
        sklPositionView = findViewById(R.id.club_sklPosition);
        pacePositionView = findViewById(R.id.club_pacePosition);
        phyPositionView = findViewById(R.id.club_phyPosition);

        squadButton.setOnClickListener(this);
        managerButton.setOnClickListener(this);
        stadiumButton.setOnClickListener(this);
        resignButton.setOnClickListener(this);

        Intent teamIntent = getIntent();
        // Defaults to 0 when the intent has no id_user extra. This id is passed to setSelection,
        // so it picks the first team shown.
        teamId = teamIntent.getIntExtra("id_user", 0);

        TeamDatabase db = new TeamDatabase(this);
        // This list only feeds the drawer; loadClubData fetches its own copy for ranking.
        final ArrayList<PlayerRecord> plrlt = db.getPlayers();
        db.close();

        Collections.sort(plrlt, new Comparator<PlayerRecord>() {
            @Override
            public int compare(PlayerRecord lhs, PlayerRecord rhs) {
                // Upper-casing both names makes the order ignore case. "aston" and "Arsenal"
                // compare as ASTON and ARSENAL, so Arsenal comes first.
                return lhs.getName().toUpperCase().compareTo(rhs.getName().toUpperCase());
            }
        });

        toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar before the DrawerBuilder below attaches the drawer to
        // the same toolbar.
        setupToolbar();

        // The picker lists exactly indexes 0 to 69, so getPlayers must return at least 70 teams
        // or get() throws IndexOutOfBoundsException. Entries follow the case-insensitive name
        // order sorted above.
        new DrawerBuilder().withActivity(Club.this).withToolbar(toolbar)
                .addDrawerItems(
                        new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEATEAM)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(plrlt.get(0).getName()).withIdentifier(plrlt.get(0).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(1).getName()).withIdentifier(plrlt.get(1).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(2).getName()).withIdentifier(plrlt.get(2).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(3).getName()).withIdentifier(plrlt.get(3).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(4).getName()).withIdentifier(plrlt.get(4).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(5).getName()).withIdentifier(plrlt.get(5).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(6).getName()).withIdentifier(plrlt.get(6).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(7).getName()).withIdentifier(plrlt.get(7).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(8).getName()).withIdentifier(plrlt.get(8).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(9).getName()).withIdentifier(plrlt.get(9).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(10).getName()).withIdentifier(plrlt.get(10).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(11).getName()).withIdentifier(plrlt.get(11).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(12).getName()).withIdentifier(plrlt.get(12).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(13).getName()).withIdentifier(plrlt.get(13).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(14).getName()).withIdentifier(plrlt.get(14).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(15).getName()).withIdentifier(plrlt.get(15).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(16).getName()).withIdentifier(plrlt.get(16).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(17).getName()).withIdentifier(plrlt.get(17).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(18).getName()).withIdentifier(plrlt.get(18).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(19).getName()).withIdentifier(plrlt.get(19).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(20).getName()).withIdentifier(plrlt.get(20).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(21).getName()).withIdentifier(plrlt.get(21).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(22).getName()).withIdentifier(plrlt.get(22).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(23).getName()).withIdentifier(plrlt.get(23).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(24).getName()).withIdentifier(plrlt.get(24).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(25).getName()).withIdentifier(plrlt.get(25).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(26).getName()).withIdentifier(plrlt.get(26).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(27).getName()).withIdentifier(plrlt.get(27).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(28).getName()).withIdentifier(plrlt.get(28).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(29).getName()).withIdentifier(plrlt.get(29).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(30).getName()).withIdentifier(plrlt.get(30).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(31).getName()).withIdentifier(plrlt.get(31).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(32).getName()).withIdentifier(plrlt.get(32).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(33).getName()).withIdentifier(plrlt.get(33).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(34).getName()).withIdentifier(plrlt.get(34).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(35).getName()).withIdentifier(plrlt.get(35).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(36).getName()).withIdentifier(plrlt.get(36).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(37).getName()).withIdentifier(plrlt.get(37).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(38).getName()).withIdentifier(plrlt.get(38).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(39).getName()).withIdentifier(plrlt.get(39).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(40).getName()).withIdentifier(plrlt.get(40).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(41).getName()).withIdentifier(plrlt.get(41).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(42).getName()).withIdentifier(plrlt.get(42).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(43).getName()).withIdentifier(plrlt.get(43).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(44).getName()).withIdentifier(plrlt.get(44).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(45).getName()).withIdentifier(plrlt.get(45).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(46).getName()).withIdentifier(plrlt.get(46).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(47).getName()).withIdentifier(plrlt.get(47).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(48).getName()).withIdentifier(plrlt.get(48).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(49).getName()).withIdentifier(plrlt.get(49).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(50).getName()).withIdentifier(plrlt.get(50).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(51).getName()).withIdentifier(plrlt.get(51).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(52).getName()).withIdentifier(plrlt.get(52).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(53).getName()).withIdentifier(plrlt.get(53).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(54).getName()).withIdentifier(plrlt.get(54).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(55).getName()).withIdentifier(plrlt.get(55).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(56).getName()).withIdentifier(plrlt.get(56).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(57).getName()).withIdentifier(plrlt.get(57).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(58).getName()).withIdentifier(plrlt.get(58).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(59).getName()).withIdentifier(plrlt.get(59).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(60).getName()).withIdentifier(plrlt.get(60).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(61).getName()).withIdentifier(plrlt.get(61).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(62).getName()).withIdentifier(plrlt.get(62).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(63).getName()).withIdentifier(plrlt.get(63).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(64).getName()).withIdentifier(plrlt.get(64).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(65).getName()).withIdentifier(plrlt.get(65).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(66).getName()).withIdentifier(plrlt.get(66).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(67).getName()).withIdentifier(plrlt.get(67).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(68).getName()).withIdentifier(plrlt.get(68).getId()),
                        new PrimaryDrawerItem().withName(plrlt.get(69).getName()).withIdentifier(plrlt.get(69).getId())
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Each identifier was set from a team's getId, so casting the long
                        // identifier back to int gives the team id used by loadClubData and the
                        // buttons.
                        teamId = (int) drawerItem.getIdentifier();

                        // A fresh task per pick, because an AsyncTask instance can execute only
                        // once. With the default serial executor, quick successive picks load one
                        // after another in order.
                        new ClubLoadTask(Club.this).execute();
                        // Returning false leaves the click unconsumed, so the drawer keeps its
                        // default behaviour after a pick.
                        return false;
                    }
                })
                .build().setSelection(teamId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rereads coins on every resume, so coins bought in the Store count when the user returns.
        // The resign dialog and resignClub both use this value.
        CoinsDatabaseHelper coins = new CoinsDatabaseHelper(this);
        balance = coins.getCoins();
        coins.close();
    }

    // Built without a Looper argument during activity construction, so it is bound to the main
    // thread. That lets handleMessage set bar progress even though the ticks come from a worker
    // thread.
    private Handler progressHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Ticks are sent as what 0. Any other message is marked handled and does nothing.
            if (msg.what == 0) {

                // Each tick adds one to every bar still short of its target of 71 minus its rank,
                // so rank 1 stops at 70 and rank 70 at 1. A bar with rank 10 reaches 61 after 61
                // ticks and ignores later ticks.
                if (valueProgress < (71 - valueRank)) {
                    valueProgress++;
                    valueBar.setProgress(valueProgress);
                }

                if (goalkeepingProgress < (71 - gkRank)) {
                    goalkeepingProgress++;
                    goalkeepingBar.setProgress(goalkeepingProgress);
                }

                if (defendingProgress < (71 - defRank)) {
                    defendingProgress++;
                    defendingBar.setProgress(defendingProgress);
                }

                if (passingProgress < (71 - passRank)) {
                    passingProgress++;
                    passingBar.setProgress(passingProgress);
                }

                if (attackingProgress < (71 - atkRank)) {
                    attackingProgress++;
                    attackingBar.setProgress(attackingProgress);
                }

                if (skillProgress < (71 - sklRank)) {
                    skillProgress++;
                    skillBar.setProgress(skillProgress);
                }

                if (paceProgress < (71 - paceRank)) {
                    paceProgress++;
                    paceBar.setProgress(paceProgress);
                }

                if (physicalProgress < (71 - phyRank)) {
                    physicalProgress++;
                    physicalBar.setProgress(physicalProgress);
                }
            }
            // Returning true tells Handler the message was handled, so its own handleMessage is
            // not called.
            return true;
        }
    });

    // Static, so it holds no implicit reference to Club. The activity is reached through the weak
    // reference, and each step stops when the activity is gone or finishing.
    private static class ClubLoadTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Club> activityReference;

        // only retain a weak reference to the activity
        ClubLoadTask(Club context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... args) {
            Club activity = activityReference.get();
            // A cleared reference or a finishing activity means there is nothing to load.
            // onPostExecute makes the same check, so no views are touched afterwards.
            if (activity == null || activity.isFinishing()) return null;

            try {
                // Runs off the UI thread and only writes fields and reads the database. AsyncTask
                // makes those field writes visible to onPostExecute on the UI thread.
                activity.loadClubData();
            } finally {
                System.out.println();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            Club activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            // Runs on the UI thread before the load. Stadium, manager and squad cannot be clicked
            // while the data for the new teamId is loading; resign stays clickable.
            activity.stadiumButton.setClickable(false);
            activity.managerButton.setClickable(false);
            activity.squadButton.setClickable(false);
        }

        @Override
        protected void onPostExecute(Void result) {
            Club activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            // Resets and refills every view from the fields loadClubData just set. The three
            // buttons are then made clickable again.
            activity.showSeasonSummary();

            activity.stadiumButton.setClickable(true);
            activity.managerButton.setClickable(true);
            activity.squadButton.setClickable(true);
        }
    }

    // Gathers everything the summary shows for teamId and stores it in fields, with no view calls.
    // The club value rank comes from sorting all team values; the seven attribute ranks come from
    // counting better teams in each attribute map.
    private void loadClubData() {
        ArrayList<Integer> teamValueList = new ArrayList<Integer>();
        TeamDatabase db = new TeamDatabase(Club.this);
        teamName = db.getTeamName(teamId);

        final ArrayList<PlayerRecord> plrlt = db.getPlayers();
        divisionId = db.getDivisionId(teamId);

        int thisTeamValue = 0, thisTeamGOKPc = 0, thisTeamDefPc = 0, thisTeamPassPc = 0, thisTeamAtkPc = 0, thisTeamSklPc = 0, thisTeamPacePc = 0, thisTeamPhyPc = 0;

        for (int i = 0; i < plrlt.size(); i++) {
            // getValue takes the activity as its context. Every team's value is collected, and the
            // selected team's value is kept by matching ids.
            int teamValue = plrlt.get(i).getValue(Club.this);
            teamValueList.add(teamValue);

            if (plrlt.get(i).getId() == teamId) {
                thisTeamValue = teamValue;
            }
        }

        // Descending order, so index 0 holds the highest value and a position is index plus one.
        Collections.sort(teamValueList, Collections.reverseOrder());

        // The loop keeps the last index holding this value, so tied teams all take the lowest of
        // their shared positions. Values 900, 800, 800 and 700, with this team at 800, give
        // valueRank 3, not 2.
        for (int i = 0; i < teamValueList.size(); i++) {
            if (teamValueList.get(i) == thisTeamValue) {
                valueRank = i + 1;
            }
        }

        // Every attribute rank restarts at 1 and grows by one for each other team with a strictly
        // higher score.
        gkRank = 1;
        defRank = 1;
        passRank = 1;
        atkRank = 1;
        sklRank = 1;
        paceRank = 1;
        phyRank = 1;

        HashMap<Integer, Integer> vPcListGOK = db.getGoalkeepingMap();
        HashMap<Integer, Integer> vPcListDef = db.getDefendingMap();
        HashMap<Integer, Integer> vPcListPass = db.getPassingMap();
        HashMap<Integer, Integer> vPcListAtk = db.getAttackingMap();
        HashMap<Integer, Integer> vPcListSkl = db.getSkillMap();
        HashMap<Integer, Integer> vPcListPace = db.getPaceMap();
        HashMap<Integer, Integer> vPcListPhy = db.getPhysicalMap();

        // Finds this team's goalkeeping score by scanning the map. If teamId is not a key, the
        // score stays 0.
        for (Map.Entry<Integer, Integer> entry : vPcListGOK.entrySet()) {
            if (entry.getKey() == teamId) {
                thisTeamGOKPc = entry.getValue();
            }
        }

        // Unlike club value, ties do not push the rank down. Scores 90, 85, 80 and 80, with this
        // team at one of the 80s, give gkRank 3, shared with the other 80.
        for (Map.Entry<Integer, Integer> entry : vPcListGOK.entrySet()) {
            if (entry.getKey() != teamId && entry.getValue() > thisTeamGOKPc) {
                gkRank += 1;
            }
        }

        // Defending, passing, attacking, skill, pace and physical repeat the same
        // lookup-then-count pair, each with its own map and rank field.
        for (Map.Entry<Integer, Integer> entry : vPcListDef.entrySet()) {
            if (entry.getKey() == teamId) {
                thisTeamDefPc = entry.getValue();
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListDef.entrySet()) {
            if (entry.getKey() != teamId && entry.getValue() > thisTeamDefPc) {
                defRank += 1;
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListPass.entrySet()) {
            if (entry.getKey() == teamId) {
                thisTeamPassPc = entry.getValue();
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListPass.entrySet()) {
            if (entry.getKey() != teamId && entry.getValue() > thisTeamPassPc) {
                passRank += 1;
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListAtk.entrySet()) {
            if (entry.getKey() == teamId) {
                thisTeamAtkPc = entry.getValue();
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListAtk.entrySet()) {
            if (entry.getKey() != teamId && entry.getValue() > thisTeamAtkPc) {
                atkRank += 1;
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListSkl.entrySet()) {
            if (entry.getKey() == teamId) {
                thisTeamSklPc = entry.getValue();
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListSkl.entrySet()) {
            if (entry.getKey() != teamId && entry.getValue() > thisTeamSklPc) {
                sklRank += 1;
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListPace.entrySet()) {
            if (entry.getKey() == teamId) {
                thisTeamPacePc = entry.getValue();
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListPace.entrySet()) {
            if (entry.getKey() != teamId && entry.getValue() > thisTeamPacePc) {
                paceRank += 1;
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListPhy.entrySet()) {
            if (entry.getKey() == teamId) {
                thisTeamPhyPc = entry.getValue();
            }
        }

        for (Map.Entry<Integer, Integer> entry : vPcListPhy.entrySet()) {
            if (entry.getKey() != teamId && entry.getValue() > thisTeamPhyPc) {
                phyRank += 1;
            }
        }

        // The team's own record supplies the five division counts and the cup count shown in the
        // trophy row.
        PlayerRecord player = db.getTeamRecord(teamId);
        div1Count = player.getDiv1Count();
        div2Count = player.getDiv2Count();
        div3Count = player.getDiv3Count();
        div4Count = player.getDiv4Count();
        div5Count = player.getDiv5Count();
        cupCount = player.getCups();

        // Closed after the last read, since every lookup above goes through this one helper.
        db.close();
    }

    // Charges 4000 coins, hands the old team and division to Choose_teamAfterResign, and finishes
    // Club so Back does not return to it.
    private void resignClub() {
        CoinsDatabaseHelper coins = new CoinsDatabaseHelper(this);
        // The new total is worked out from balance as read in onResume, not reread here. The
        // dialog wires this path only when that balance is at least 4000, so the stored total
        // stays at or above 0.
        coins.updateCoins(balance - 4000);
        coins.close();

        Intent intent = new Intent(this, Choose_teamAfterResign.class);
        // The extra keys here are id_team and div_team, which differ from the id_user key this
        // activity reads.
        intent.putExtra("id_team", teamId);
        intent.putExtra("div_team", divisionId);
        startActivity(intent);

        Club.this.finish();
    }

    private void openStore() {
        Intent intent = new Intent(this, Store.class);
        // Club is not finished, so the store returns to this screen and onResume refreshes the
        // balance.
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void showSeasonSummary() {
        // Default-locale format with no decimals, used for the trophy counts at the end, so
        // grouping follows the locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // Bars and counters go back to 0 together, so each newly picked team's bars grow from
        // empty. The handler increments from the counters, so they must match the bars.
        attackingBar.setProgress(0);
        valueBar.setProgress(0);
        passingBar.setProgress(0);
        defendingBar.setProgress(0);
        goalkeepingBar.setProgress(0);
        skillBar.setProgress(0);
        physicalBar.setProgress(0);
        paceBar.setProgress(0);

        goalkeepingProgress = 0;
        defendingProgress = 0;
        passingProgress = 0;
        attackingProgress = 0;
        skillProgress = 0;
        physicalProgress = 0;
        paceProgress = 0;
        valueProgress = 0;

        teamNameView.setText(teamName);
        // The division number is appended directly after the Division_a string, so divisionId 3
        // gives that text followed by 3.
        String division = getResources().getString(R.string.Division_a) + divisionId;
        divisionView.setText(division);

        // Stadium and manager data are read here on the UI thread, outside the background load.
        refreshManagerInfo();

        // The animation needs as many ticks as its longest bar, which belongs to the smallest
        // rank. So steps are 71 minus the smallest of the eight ranks: a best rank of 5 gives 66
        // ticks, about one second at 15 ms each.
        animationSteps = Math.min(gkRank, Math.min(Math.min(Math.min(Math.min(Math.min(Math.min(defRank, passRank), atkRank), sklRank), phyRank), paceRank), valueRank));
        animationSteps = 71 - animationSteps;

        // A plain thread paces the ticks. It never touches views itself, and only posts messages
        // to progressHandler.
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < animationSteps; i++) {
                    try {
                        // The 15 ms sleep before each message sets the speed. An interrupt jumps
                        // to the catch before sendEmptyMessage, so that tick is not sent.
                        Thread.sleep(15);
                        progressHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // The suffix strings are resources, while the choice among them below follows English
        // ordinal rules.
        String valueU = getString(R.string.endSeason_summary_th);
        String valueS = getString(R.string.endSeason_summary_st);
        String valueD = getString(R.string.endSeason_summary_nd);
        String valueR = getString(R.string.endSeason_summary_rd);

        // Ranks ending in 1, 2 and 3, except 11, 12 and 13, get their own suffix string. Every
        // other rank, up to 70, uses the th string.
        if (valueRank % 10 == 1 && valueRank % 100 != 11) {
            String myValue = valueRank + valueS;
            valuePositionView.setText(myValue);
        } else if (valueRank % 10 == 2 && valueRank % 100 != 12) {
            String myValue = valueRank + valueD;
            valuePositionView.setText(myValue);
        } else if (valueRank % 10 == 3 && valueRank % 100 != 13) {
            String myValue = valueRank + valueR;
            valuePositionView.setText(myValue);
        } else {
            String myValue = valueRank + valueU;
            valuePositionView.setText(myValue);
        }

        // Goalkeeping applies the value rule unchanged: 1 and 21 take the st string, 11 and 12
        // take th, and 22 takes nd.
        String goalkeepingU = getString(R.string.endSeason_summary_th);
        String goalkeepingS = getString(R.string.endSeason_summary_st);
        String goalkeepingD = getString(R.string.endSeason_summary_nd);
        String goalkeepingR = getString(R.string.endSeason_summary_rd);

        if (gkRank % 10 == 1 && gkRank % 100 != 11) {
            String myValue = gkRank + goalkeepingS;
            gkPositionView.setText(myValue);
        } else if (gkRank % 10 == 2 && gkRank % 100 != 12) {
            String myValue = gkRank + goalkeepingD;
            gkPositionView.setText(myValue);
        } else if (gkRank % 10 == 3 && gkRank % 100 != 13) {
            String myValue = gkRank + goalkeepingR;
            gkPositionView.setText(myValue);
        } else {
            String myValue = gkRank + goalkeepingU;
            gkPositionView.setText(myValue);
        }

        // Defending uses the same rule: 3 and 23 take rd, while 13 falls through to th.
        String defendingU = getString(R.string.endSeason_summary_th);
        String defendingS = getString(R.string.endSeason_summary_st);
        String defendingD = getString(R.string.endSeason_summary_nd);
        String defendingR = getString(R.string.endSeason_summary_rd);

        if (defRank % 10 == 1 && defRank % 100 != 11) {
            String myValue = defRank + defendingS;
            defPositionView.setText(myValue);
        } else if (defRank % 10 == 2 && defRank % 100 != 12) {
            String myValue = defRank + defendingD;
            defPositionView.setText(myValue);
        } else if (defRank % 10 == 3 && defRank % 100 != 13) {
            String myValue = defRank + defendingR;
            defPositionView.setText(myValue);
        } else {
            String myValue = defRank + defendingU;
            defPositionView.setText(myValue);
        }

        // Passing repeats the rule, and each block fetches its own copy of the four suffix
        // strings.
        String passU = getString(R.string.endSeason_summary_th);
        String passS = getString(R.string.endSeason_summary_st);
        String passD = getString(R.string.endSeason_summary_nd);
        String passR = getString(R.string.endSeason_summary_rd);

        if (passRank % 10 == 1 && passRank % 100 != 11) {
            String myValue = passRank + passS;
            passPositionView.setText(myValue);
        } else if (passRank % 10 == 2 && passRank % 100 != 12) {
            String myValue = passRank + passD;
            passPositionView.setText(myValue);
        } else if (passRank % 10 == 3 && passRank % 100 != 13) {
            String myValue = passRank + passR;
            passPositionView.setText(myValue);
        } else {
            String myValue = passRank + passU;
            passPositionView.setText(myValue);
        }

        // Attacking uses the same rule: 2 and 32 take nd, while 12 takes th.
        String atkU = getString(R.string.endSeason_summary_th);
        String atkS = getString(R.string.endSeason_summary_st);
        String atkD = getString(R.string.endSeason_summary_nd);
        String atkR = getString(R.string.endSeason_summary_rd);

        if (atkRank % 10 == 1 && atkRank % 100 != 11) {
            String myValue = atkRank + atkS;
            atkPositionView.setText(myValue);
        } else if (atkRank % 10 == 2 && atkRank % 100 != 12) {
            String myValue = atkRank + atkD;
            atkPositionView.setText(myValue);
        } else if (atkRank % 10 == 3 && atkRank % 100 != 13) {
            String myValue = atkRank + atkR;
            atkPositionView.setText(myValue);
        } else {
            String myValue = atkRank + atkU;
            atkPositionView.setText(myValue);
        }

        // Skill uses the same rule: 41 takes st and 11 takes th.
        String sklU = getString(R.string.endSeason_summary_th);
        String sklS = getString(R.string.endSeason_summary_st);
        String sklD = getString(R.string.endSeason_summary_nd);
        String sklR = getString(R.string.endSeason_summary_rd);

        if (sklRank % 10 == 1 && sklRank % 100 != 11) {
            String myValue = sklRank + sklS;
            sklPositionView.setText(myValue);
        } else if (sklRank % 10 == 2 && sklRank % 100 != 12) {
            String myValue = sklRank + sklD;
            sklPositionView.setText(myValue);
        } else if (sklRank % 10 == 3 && sklRank % 100 != 13) {
            String myValue = sklRank + sklR;
            sklPositionView.setText(myValue);
        } else {
            String myValue = sklRank + sklU;
            sklPositionView.setText(myValue);
        }

        // Pace uses the same rule: 53 takes rd and 13 takes th.
        String paceU = getString(R.string.endSeason_summary_th);
        String paceS = getString(R.string.endSeason_summary_st);
        String paceD = getString(R.string.endSeason_summary_nd);
        String paceR = getString(R.string.endSeason_summary_rd);

        if (paceRank % 10 == 1 && paceRank % 100 != 11) {
            String myValue = paceRank + paceS;
            pacePositionView.setText(myValue);
        } else if (paceRank % 10 == 2 && paceRank % 100 != 12) {
            String myValue = paceRank + paceD;
            pacePositionView.setText(myValue);
        } else if (paceRank % 10 == 3 && paceRank % 100 != 13) {
            String myValue = paceRank + paceR;
            pacePositionView.setText(myValue);
        } else {
            String myValue = paceRank + paceU;
            pacePositionView.setText(myValue);
        }

        // Physical uses the same rule: 62 takes nd, and 70 falls through to th.
        String phyU = getString(R.string.endSeason_summary_th);
        String phyS = getString(R.string.endSeason_summary_st);
        String phyD = getString(R.string.endSeason_summary_nd);
        String phyR = getString(R.string.endSeason_summary_rd);

        if (phyRank % 10 == 1 && phyRank % 100 != 11) {
            String myValue = phyRank + phyS;
            phyPositionView.setText(myValue);
        } else if (phyRank % 10 == 2 && phyRank % 100 != 12) {
            String myValue = phyRank + phyD;
            phyPositionView.setText(myValue);
        } else if (phyRank % 10 == 3 && phyRank % 100 != 13) {
            String myValue = phyRank + phyR;
            phyPositionView.setText(myValue);
        } else {
            String myValue = phyRank + phyU;
            phyPositionView.setText(myValue);
        }

        // Trophy counts use the whole-number format from the start of the method, so larger counts
        // get the locale's grouping separator.
        div1CountView.setText(nf.format(div1Count));
        div2CountView.setText(nf.format(div2Count));
        div3CountView.setText(nf.format(div3Count));
        div4CountView.setText(nf.format(div4Count));
        div5CountView.setText(nf.format(div5Count));
        cupCountView.setText(nf.format(cupCount));
    }

    @SuppressLint("SetTextI18n")
    private void refreshManagerInfo() {
        TeamDatabase db = new TeamDatabase(Club.this);
        stadiumNameView.setText(db.getStadiumName(teamId));
        stadiumCityView.setText(db.getStadiumCity(teamId));
        managerNameView.setText(db.getManagerName(teamId));
        int managerStars = db.getManagerStars(teamId);
        db.close();

        String star_empty = getString(R.string.font_awesome_empty_stars_icon);
        String star_full = getString(R.string.font_awesome_full_stars_icon);

        // The view is switched to the bundled Font Awesome font, in which the two glyph strings
        // render. The font file is loaded from assets on each call.
        Typeface fontAwesomeFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        managerStarsView.setTypeface(fontAwesomeFont);

        String value;

        // Always five glyphs. Star counts 1 to 4 fill that many and leave the rest empty; any
        // other value, 5 but also 0 or more than 5, falls to the else and shows five full stars.
        if (managerStars == 1) {
            value = star_full + star_empty + star_empty + star_empty + star_empty;
            managerStarsView.setText(value);
        } else if (managerStars == 2) {
            value = star_full + star_full + star_empty + star_empty + star_empty;
            managerStarsView.setText(value);
        } else if (managerStars == 3) {
            value = star_full + star_full + star_full + star_empty + star_empty;
            managerStarsView.setText(value);
        } else if (managerStars == 4) {
            value = star_full + star_full + star_full + star_full + star_empty;
            managerStarsView.setText(value);
        } else {
            value = star_full + star_full + star_full + star_full + star_full;
            managerStarsView.setText(value);
        }
    }

    private void setupToolbar() {
        // Makes the toolbar the action bar, with the menu icon as its home indicator and no title.
        // The toolbar's own title and subtitle are cleared as well.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    @Override
    public void onClick(View v) {
        if (v == stadiumButton) {
            Intent stad = new Intent(this, Stadiums.class);
            stad.putExtra("id_user", teamId);
            stad.putExtra("div_user", divisionId);
            startActivity(stad);
        }

        if (v == managerButton) {
            Intent man = new Intent(this, userManager.class);
            man.putExtra("id_user", teamId);
            startActivity(man);
        }

        if (v == squadButton) {
            Intent squad = new Intent(this, SquadPlayers.class);
            squad.putExtra("id_team", teamId);
            startActivity(squad);
        }

        if (v == resignButton) {
            // resignState, read in onCreate, decides the path. A value of 0 opens the resign
            // dialog; any other value shows a notice that resigning is not possible.
            if (resignState == 0) {
                // The dialog is given the balance read in onResume.
                resignDialog = new ResignDialog(Club.this, balance);
                // The window animation is set before show() so it applies when the dialog opens.
                resignDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                resignDialog.show();
                // Not cancelable, so Back and outside touches leave it open. Its buttons dismiss
                // it.
                resignDialog.setCancelable(false);
                Button resignDialogButton = resignDialog.findViewById(R.id.bt_close);
                resignDialogButton.setOnClickListener(Club.this::closeDialog);
                resignDialogButton = resignDialog.findViewById(R.id.bt_resign);
                // With under 4000 coins, the resign button gets the disabled look, is made
                // unclickable and gets no listener, so resignClub cannot be reached. The store
                // button stays live either way.
                if (balance >= 4000) {
                    resignDialogButton.setOnClickListener(Club.this::resignFromDialog);
                } else {
                    resignDialogButton.setBackgroundResource(R.drawable.bt_disabled);
                    resignDialogButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
                    resignDialogButton.setClickable(false);
                }
                resignDialogButton = resignDialog.findViewById(R.id.bt_store);
                resignDialogButton.setOnClickListener(Club.this::openStoreFromDialog);
            } else {
                // For any non-zero resignState, a plain alert is shown. Its close button just
                // cancels it, and it is also not cancelable by Back.
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(getString(R.string.Info));
                alert.setMessage(getString(R.string.CannotResign));
                alert.setNegativeButton(getString(R.string.bt_close), (dialog, which) -> {
                    dialog.cancel();
                });
                alert.setCancelable(false);
                alert.create().show();
            }
        }
    }
}
