/*
 * Lets the user choose up to seven substitutes from a goalkeeper list and a field player list, and
 * saves the lineup when the back button is pressed. onCreate loads the players, their stats, the
 * formation id and the slot map from local stores, sorts the lists, and attaches two switches and
 * two row click handlers. The shared slotAssignments map links slot numbers to player ids, with 0
 * marking an empty slot. Slot 1 is the goalkeeper, 2 to 11 the other starters and keys above 11
 * the bench. The click handlers change the map, subCount and its label together, and fade the
 * tapped row's circle between colours.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class Squad_lineup_addSUB extends AppCompatActivity {


    /**
     * Rebuilt whenever a switch changes. Goalkeeper row clicks use their position to index
     * goalkeepers directly, so this adapter must always be built from the current goalkeepers
     * list.
     */
    protected PlayerListAdapter3 goalkeeperAdapter;
    protected ExpandableHeightListView goalkeeperList;
    protected TextView gkNameText;

    protected SquadLineupAdapter2 fieldPlayerAdapter;
    protected ExpandableHeightListView fieldPlayerList;
    protected TextView fpNameText;





    /**
     * Lists behind the two adapters. Click handlers call get(position) on them, so replacing a
     * list without also rebuilding its adapter would point clicks at the wrong player.
     */
    private ArrayList<Player> goalkeepers = new ArrayList<Player>();
    private ArrayList<Player> fieldPlayers = new ArrayList<Player>();

    /**
     * Lineup slot number mapped to player id, where 0 means empty. Loaded in onCreate, changed in
     * place by both click handlers, and written back in onBackPressed.
     */
    private HashMap<Integer, Integer> slotAssignments;

    /**
     * When checked, the lists hold the whole squad. When unchecked, players sitting in starting
     * slots 1 to 11 are removed from them.
     */
    protected SwitchCompat startersSwitch;
    protected SwitchCompat statsSwitch;
    private Toolbar toolbar;
    /**
     * Passed unchanged to every adapter that is built, for the stats columns.
     */
    private HashMap<Integer, PlayerStats> playerStats;

    /**
     * Set by computeSlotLimits from formationId. getPositionFit reads them as consecutive slot
     * ranges: defenders from 2 to defenderSlots + 1, then the midfielders, then the forwards.
     */
    private int defenderSlots;
    private int midfielderSlots;
    private int forwardSlots;
    private int formationId;

    /**
     * Number of bench slots holding a listed player. The click handlers only add a player while
     * this is below 7, and update it together with subCountText.
     */
    private int subCount;

    protected TextView subCountText;



    protected TextView handLabel;
    protected TextView aerialLabel;
    protected TextView concentrationLabel;
    protected TextView gkFitnessText;

    protected TextView defendingLabel;
    protected TextView passingLabel;
    protected TextView attackingLabel;
    protected TextView skillLabel;
    protected TextView physicalLabel;
    protected TextView paceLabel;
    protected TextView fpFitnessText;
    private ActionBar actionBar;


    /**
     * Swaps the column headers between attribute labels and season statistic labels, and rebuilds
     * both adapters with the matching boolean. It reads statsSwitch directly instead of isChecked,
     * which holds the same value inside the listener.
     */
    private void onStatsSwitchChanged(final CompoundButton buttonView, boolean isChecked) {
        if (statsSwitch.isChecked()) {
            handLabel.setText(getResources().getString(R.string.apps_dim));
            concentrationLabel.setText(getResources().getString(R.string.goals_dim));
            aerialLabel.setText(getResources().getString(R.string.rating_dim));

            // Passing true makes PlayerListAdapter3 show playerStats values instead of attributes.
            // The same list is reused, so row positions stay the same.
            goalkeeperAdapter = new PlayerListAdapter3(this, goalkeepers, true, playerStats);
            goalkeeperList.setAdapter(goalkeeperAdapter);
            goalkeeperList.setExpanded(true);

            defendingLabel.setText(getResources().getString(R.string.apps_dim));
            passingLabel.setText(getResources().getString(R.string.yellow_dim));
            attackingLabel.setText(getResources().getString(R.string.red_dim));
            skillLabel.setText(getResources().getString(R.string.assists_dim));
            physicalLabel.setText(getResources().getString(R.string.goals_dim));
            paceLabel.setText(getResources().getString(R.string.rating_dim));

            // The field adapter also takes the slot map and the three slot counts, so it is
            // rebuilt with the current values of each.
            fieldPlayerAdapter = new SquadLineupAdapter2(this, fieldPlayers, slotAssignments, defenderSlots, midfielderSlots, forwardSlots, true, playerStats);
            fieldPlayerList.setAdapter(fieldPlayerAdapter);
            fieldPlayerAdapter.notifyDataSetChanged();

        } else {
            // Unchecked restores the attribute headers and rebuilds both adapters with false.
            handLabel.setText(getResources().getString(R.string.Handling_dim));
            concentrationLabel.setText(getResources().getString(R.string.Concentration_dim));
            aerialLabel.setText(getResources().getString(R.string.Aerial_dim));

            goalkeeperAdapter = new PlayerListAdapter3(this, goalkeepers, false, playerStats);
            goalkeeperList.setAdapter(goalkeeperAdapter);
            goalkeeperList.setExpanded(true);

            defendingLabel.setText(getResources().getString(R.string.Defending_dim));
            passingLabel.setText(getResources().getString(R.string.Passing_dim));
            attackingLabel.setText(getResources().getString(R.string.Attacking_dim));
            skillLabel.setText(getResources().getString(R.string.Skill_dim));
            physicalLabel.setText(getResources().getString(R.string.Physical_dim));
            paceLabel.setText(getResources().getString(R.string.Pace_dim));

            fieldPlayerAdapter = new SquadLineupAdapter2(this, fieldPlayers, slotAssignments, defenderSlots, midfielderSlots, forwardSlots, false, playerStats);
            fieldPlayerList.setAdapter(fieldPlayerAdapter);
            fieldPlayerAdapter.notifyDataSetChanged();

        }
    }


    /**
     * Toggles a goalkeeper as a substitute
     */
    private void onGoalkeeperItemClick(AdapterView<?> parent, View view, int position, long id) {



        // Every animator below fades between two colour resources over 550 ms. Which ones start
        // depends on the mode worked out further down.
        Context mContext = getApplication().getApplicationContext();

        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);



        int Color = ContextCompat.getColor(mContext, R.color.primary);
        int orange = ContextCompat.getColor(mContext, R.color.bluegk);
        int orange1 = ContextCompat.getColor(mContext, R.color.accent);
        int orange2 = ContextCompat.getColor(mContext, R.color.darkgray);

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), orange, orange2);
        colorAnimation.setDuration(550);

        ValueAnimator VA = ValueAnimator.ofObject(new ArgbEvaluator(), Color, orange2);
        VA.setDuration(550);

        ValueAnimator VA1 = ValueAnimator.ofObject(new ArgbEvaluator(), orange2, Color);
        VA1.setDuration(550);

        ValueAnimator VA2 = ValueAnimator.ofObject(new ArgbEvaluator(), orange1, orange2);
        VA2.setDuration(550);

        ValueAnimator VA3 = ValueAnimator.ofObject(new ArgbEvaluator(), orange2, orange1);
        VA3.setDuration(550);

        ValueAnimator VA4 = ValueAnimator.ofObject(new ArgbEvaluator(), Color, orange1);
        VA4.setDuration(550);

        ValueAnimator VA5 = ValueAnimator.ofObject(new ArgbEvaluator(), orange1, Color);
        VA5.setDuration(550);

        // Circle in the tapped row, recoloured to show whether the goalkeeper is now on the bench.
        CircularTextView circle = (CircularTextView) view.findViewById(R.id.addgk_circle);

        // 18 is the fallback bench slot when no lower free bench key exists. Mode 2 means the
        // goalkeeper is in no slot, mode 1 means on the bench, mode 0 means in slot 1.
        int target_slot = 18;
        int mode = 2;



        // Finds where the tapped goalkeeper currently sits. A bench hit also records that slot so
        // it can be cleared in the removal branch.
        for (Map.Entry<Integer, Integer> entry : slotAssignments.entrySet()) {
            if(entry.getValue() == goalkeepers.get(position).getId() && entry.getKey() > 11) {
                target_slot = entry.getKey();
                mode = 1;
            } else if(entry.getValue() == goalkeepers.get(position).getId() && entry.getKey()==1) {
                mode = 0;
            }
        }

        // Picks the lowest free bench key below 18. Example: if 12 and 13 hold players and 14 and
        // 16 hold 0, target_slot becomes 14.
        if(mode == 2 || mode == 0) {
            for (Map.Entry<Integer, Integer> entry : slotAssignments.entrySet()) {
                if (entry.getKey() > 11 && entry.getValue() == 0 && entry.getKey() < target_slot) {
                    target_slot = entry.getKey();
                }
            }
        }

        // Adding is refused once seven substitutes are counted. Removal in mode 1 below is still
        // allowed at the cap.
        if (subCount < 7 && (mode == 0 || mode == 2)) {

            // A starting goalkeeper moves to the bench, so slot 1 is emptied before the bench slot
            // is filled. The circle then fades from bluegk to darkgray.
            if(mode == 0) {
                slotAssignments.put(1, 0);
                slotAssignments.put(target_slot, goalkeepers.get(position).getId());
                subCountText.setText(format.format(++subCount));
                colorAnimation.addUpdateListener(animation -> circle.setSolidColor((Integer) animation.getAnimatedValue()));
                colorAnimation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
                colorAnimation.start();
                colorAnimation.addUpdateListener(animation -> circle.setStrokeColor((Integer) animation.getAnimatedValue()));
                colorAnimation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
                colorAnimation.start();
            } else {
                // A goalkeeper in no slot simply takes the chosen bench slot. The fill and stroke
                // fade toward darkgray, and the text fades to primary.
                slotAssignments.put(target_slot, goalkeepers.get(position).getId());
                subCountText.setText(format.format(++subCount));
                VA.addUpdateListener(animation -> circle.setSolidColor((Integer) animation.getAnimatedValue()));
                VA.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
                VA.start();
                VA5.addUpdateListener(animation -> circle.setTextColor((Integer) animation.getAnimatedValue()));
                VA5.start();
                VA2.addUpdateListener(animation -> circle.setStrokeColor((Integer) animation.getAnimatedValue()));
                VA2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
                VA2.start();
            }
        } else if (subCount >= 7 && (mode==0 || mode == 2)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getResources().getString(R.string.Info));
            dialogBuilder.setMessage(getResources().getString(R.string.lineuup_alert2));
            dialogBuilder.setNegativeButton(getResources().getString(R.string.Ok),
                    (dialogInterface, i) -> dialogInterface.cancel());
            dialogBuilder.setCancelable(false);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }

        // Frees the bench slot and lowers the count. The goalkeeper goes back to no slot, not to
        // slot 1, and the circle colours fade back.
        if(mode==1) {
            slotAssignments.put(target_slot, 0);
            subCountText.setText(format.format(--subCount));
            VA1.addUpdateListener(animation -> circle.setSolidColor((Integer) animation.getAnimatedValue()));
            VA1.start();
            VA3.addUpdateListener(animation -> circle.setStrokeColor((Integer) animation.getAnimatedValue()));
            VA3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                }
            });
            VA3.start();
            VA4.addUpdateListener(animation -> circle.setTextColor((Integer) animation.getAnimatedValue()));
            VA4.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                }
            });
            VA4.start();
        }
    }


    /**
     * Reloads or filters the player lists when the starters switch changes
     */
    private void onStartersSwitchChanged(int formation, final CompoundButton buttonView, boolean isChecked) {

        // Rechecking replaces both lists with fresh TeamDatabase results instead of undoing the
        // filter below.
        if(startersSwitch.isChecked()) {

            TeamDatabase tdb = new TeamDatabase(this);
            fieldPlayers = tdb.getOutfieldPlayers(formation);
            goalkeepers = tdb.getGoalkeepers(formation);
            tdb.close();

            // Orders by position index. c3 then orders by name, but only inside a position index,
            // and treats all other pairs as equal. Unlike onCreate, there is no role pass.
            Comparator<Player> c1 = (e1, e2) ->  e1.getPositionIndex() - e2.getPositionIndex();

            Comparator<Player> c3 = (e1, e2) -> {
                if (e1.getPositionIndex() == e2.getPositionIndex() )
                    return e1.getName().compareTo(e2.getName());
                else
                    return 0;
            };

            Collections.sort(fieldPlayers, c1);
            Collections.sort(fieldPlayers, c3);
            Collections.sort(goalkeepers, c3);

        } else {
            // Removes listed players whose id sits in starting slots 2 to 11 (field players) or
            // slot 1 (goalkeeper). Once a match is removed the inner loop stops, so each slot
            // removes at most one player.
            for (Map.Entry<Integer, Integer> entry : slotAssignments.entrySet()) {
                if (entry.getKey() < 12 && entry.getKey() > 1 && entry.getValue() > 0) {
                    for (int i = 0; i < fieldPlayers.size(); i++) {
                        if (fieldPlayers.get(i).getId() == entry.getValue()) {
                            fieldPlayers.remove(i);
                            break;
                        }
                    }
                }
                if (entry.getKey() == 1 && entry.getValue() > 0) {
                    for (int i = 0; i < goalkeepers.size(); i++) {
                        if (goalkeepers.get(i).getId() == entry.getValue()) {
                            goalkeepers.remove(i);
                            break;
                        }
                    }
                }
            }
        }


        // Both adapters are rebuilt from the new or filtered lists, keeping the current stats
        // switch state, so click positions match the rows shown.
        goalkeeperAdapter = new PlayerListAdapter3(getApplicationContext(), goalkeepers, statsSwitch.isChecked(), playerStats);
        goalkeeperList.setAdapter(goalkeeperAdapter);
        goalkeeperList.setExpanded(true);

        fieldPlayerAdapter = new SquadLineupAdapter2(getApplicationContext(), fieldPlayers, slotAssignments, defenderSlots, midfielderSlots, forwardSlots, statsSwitch.isChecked(), playerStats);
        fieldPlayerList.setAdapter(fieldPlayerAdapter);
        fieldPlayerList.setExpanded(true);
    }




    /**
     * Turns formationId into defender, midfielder and forward slot counts. Example: id 30 gives 5,
     * 3 and 2, id 16 gives 4, 5 and 1, and id 49 gives 4, 2 and 4. Every id from 0 to 49 totals
     * ten outfield slots. Any other id falls through to 3, 4 and 1.
     */
    private void computeSlotLimits() {

        // Ids 0 to 20 and 49 get four defenders, 21 to 34 get five, and the rest get three.
        if (formationId == 0 || formationId == 1 || formationId == 2 || formationId == 3 || formationId == 4 || formationId == 5 || formationId == 6 || formationId == 7 || formationId == 8 || formationId == 9 || formationId == 10 || formationId == 11 || formationId == 12 || formationId == 13 || formationId == 14 || formationId == 15 || formationId == 16 || formationId == 17 || formationId == 18 || formationId == 19 ||formationId == 20 ||formationId == 49) {
            defenderSlots = 4;
        } else if (formationId == 21 || formationId == 22 || formationId == 23 || formationId == 24 || formationId == 25 || formationId == 26 || formationId == 27 || formationId == 28 || formationId == 29 || formationId == 30 || formationId == 31 || formationId == 32 || formationId == 33 || formationId == 34) {
            defenderSlots = 5;
        } else {defenderSlots = 3;}

        // Midfield count: 3 for ids 7 to 13 and 28 to 34, 2 for 49, 5 for 14 to 20 and 35 to 41,
        // otherwise 4.
        if (formationId == 7 || formationId == 8 || formationId == 9 || formationId == 10 || formationId == 11 || formationId == 12 || formationId == 13 || formationId == 28 || formationId == 29 || formationId == 30 || formationId == 31 || formationId == 32 || formationId == 33 || formationId == 34) {
            midfielderSlots = 3;
        } else if (formationId == 49) {
            midfielderSlots = 2;
        } else if (formationId == 14 || formationId == 15 || formationId == 16 || formationId == 17 || formationId == 18 || formationId == 19 ||formationId == 20 ||formationId == 35 ||formationId == 36 ||formationId == 37 ||formationId == 38 ||formationId == 39 ||formationId == 40 ||formationId == 41) {
            midfielderSlots = 5;
        }else {
            midfielderSlots = 4;
        }

        // Forward count: 4 for 49, 2 for ids 0 to 6 and 28 to 41, 3 for 7 to 13 and 42 to 48,
        // otherwise 1.
        if (formationId == 49) {
            forwardSlots = 4;
        } else if(formationId == 0 || formationId == 1 || formationId == 2 || formationId == 3 || formationId == 4 || formationId == 5 || formationId == 6 || formationId == 28 || formationId == 29 || formationId == 30 || formationId == 31 || formationId == 32 || formationId == 33|| formationId == 34|| formationId == 35|| formationId == 36|| formationId == 37|| formationId == 38 || formationId == 39|| formationId == 40|| formationId == 41) {
            forwardSlots = 2;
        } else if(formationId == 7 || formationId == 8 || formationId == 9 || formationId == 10 || formationId == 11 || formationId == 12 || formationId == 13 ||formationId == 42 ||formationId == 43 ||formationId == 44 ||formationId == 45 ||formationId == 46 ||formationId == 47 ||formationId == 48) {
            forwardSlots = 3;
        } else {
            forwardSlots = 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int formation = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_lineup_add_sub);

        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        // Counter label for the substitutes, kept in step with subCount by every add and remove.
        subCountText = findViewById(R.id.addSUB_numSUB);

        toolbar = findViewById(R.id.toolbar);
        startersSwitch = findViewById(R.id.switch_starters);
        statsSwitch = findViewById(R.id.switch_stats);

        gkNameText = findViewById(R.id.name_gk);

        handLabel = findViewById(R.id.hand);
        concentrationLabel = findViewById(R.id.conc);
        aerialLabel = findViewById(R.id.aer);
        gkFitnessText = findViewById(R.id.fit_gk);


        fpNameText = findViewById(R.id.name_fp);
        defendingLabel = findViewById(R.id.def);
        passingLabel = findViewById(R.id.pass);
        attackingLabel = findViewById(R.id.att);
        skillLabel = findViewById(R.id.skl);
        paceLabel = findViewById(R.id.pce);
        physicalLabel = findViewById(R.id.phy);
        fpFitnessText = findViewById(R.id.fit_fp);

        // Must run after the toolbar view is looked up, because setupToolbar uses the toolbar
        // field.
        setupToolbar();

        // Switch states are set before their listeners are attached further down, so these calls
        // do not trigger the reload or stats handlers.
        startersSwitch.setChecked(true);
        statsSwitch.setChecked(false);

        GameState tdba = new GameState(this);
        int teamId = tdba.getCurrentUserId();
        formation = tdba.getCurrentUserId();
        tdba.close();

        // Player stats and both lists come from one TeamDatabase instance, which is closed right
        // after.
        TeamDatabase tdb = new TeamDatabase(this);
        playerStats = tdb.getPlayerMap(teamId, formation);
        fieldPlayers = tdb.getOutfieldPlayers(formation);
        goalkeepers = tdb.getGoalkeepers(formation);
        tdb.close();

        FormationDatabase bl = new FormationDatabase(this);
        formationId = bl.getFormation();
        bl.close();

        // The saved slot map. Its keys and zero-for-empty values drive every click handler and
        // countSubstitutes.
        ExtraRecordsWriter sta = new ExtraRecordsWriter(this);
        slotAssignments = sta.getExtraRecords();
        sta.close();

        // Three passes are used. c1 orders by position index, c2 orders by role only when position
        // indices match, and c3 orders by name only when position index and role both match. Each
        // pass treats all other pairs as equal.
        Comparator<Player> c1 = (e1, e2) -> e1.getPositionIndex() - e2.getPositionIndex();

        Comparator<Player> c2 = (e1, e2) -> {
            if (e1.getPositionIndex() == e2.getPositionIndex())
                return e1.getRole() - e2.getRole();
            else
                return 0;
        };

        Comparator<Player> c3 =(e1, e2) -> {
            if (e1.getPositionIndex() == e2.getPositionIndex() && e1.getRole() == e2.getRole())
                return e1.getName().compareTo(e2.getName());
            else
                return 0;
        };

        Collections.sort(fieldPlayers, c1);
        Collections.sort(fieldPlayers, c2);
        Collections.sort(fieldPlayers, c3);
        Collections.sort(goalkeepers, c2);
        Collections.sort(goalkeepers, c3);

        // Slot counts must exist before the field adapter is built below. countSubstitutes needs
        // the lists and the slot map already loaded.
        computeSlotLimits();
        countSubstitutes();

        // Shows the starting count with no fraction digits.
        subCountText.setText(format.format(subCount));

        // Both switches start in the full squad, attribute view state, so both adapters begin with
        // false.
        goalkeeperList = findViewById(R.id.listview_lineup_addStub_gk);
        goalkeeperAdapter = new PlayerListAdapter3(this, goalkeepers, false, playerStats);
        goalkeeperList.setAdapter(goalkeeperAdapter);
        goalkeeperList.setExpanded(true);

        fieldPlayerList = findViewById(R.id.listview_lineup_addfp_sub);
        fieldPlayerAdapter = new SquadLineupAdapter2(this, fieldPlayers, slotAssignments, defenderSlots, midfielderSlots, forwardSlots, false, playerStats);
        fieldPlayerList.setAdapter(fieldPlayerAdapter);
        fieldPlayerList.setExpanded(true);

        // A final copy is needed for the lambda. The starters switch passes it to
        // onStartersSwitchChanged, which reloads the lists with the same argument used here.
        final int finalFormation = formation;
        statsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onStatsSwitchChanged(buttonView, isChecked));

        startersSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onStartersSwitchChanged(finalFormation,buttonView, isChecked));

        fieldPlayerList.setOnItemClickListener((parent, view, position, id) -> onFieldPlayerItemClick(parent, view, position, id));

        goalkeeperList.setOnItemClickListener((parent, view, position, id) -> onGoalkeeperItemClick(parent, view, position, id));

        // Hands the shared slot map to both adapters.
        fieldPlayerAdapter.setPositions(slotAssignments);

        goalkeeperAdapter.setPositions(slotAssignments);
    }

    /**
     * Toggles a field player as a substitute
     */
    private void onFieldPlayerItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Colours for the fit result and for the add and remove fades. Each animator runs for 550
        // ms between two of them.
        Context mContext = getApplication().getApplicationContext();


        int Color = ContextCompat.getColor(mContext, R.color.ball_red);
        int Color1 = ContextCompat.getColor(mContext, R.color.subscolor2);
        int Color2 = ContextCompat.getColor(mContext, R.color.ball_darkgreen);
        int orange = ContextCompat.getColor(mContext, R.color.primary);
        int orange6 = ContextCompat.getColor(mContext, R.color.primary_dark);
        int orange1 = ContextCompat.getColor(mContext, R.color.accent);
        int orange2 = ContextCompat.getColor(mContext, R.color.darkgray);

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color, orange2);
        colorAnimation.setDuration(550);

        ValueAnimator VA = ValueAnimator.ofObject(new ArgbEvaluator(), Color1, orange2);
        VA.setDuration(550);

        ValueAnimator VA6 = ValueAnimator.ofObject(new ArgbEvaluator(), Color2, orange2);
        VA6.setDuration(550);

        ValueAnimator VA1 = ValueAnimator.ofObject(new ArgbEvaluator(), orange, orange2);
        VA1.setDuration(550);

        ValueAnimator VA5 = ValueAnimator.ofObject(new ArgbEvaluator(), orange2, orange);
        VA5.setDuration(550);

        ValueAnimator VA2 = ValueAnimator.ofObject(new ArgbEvaluator(), orange1, orange2);
        VA2.setDuration(550);

        ValueAnimator VA4 = ValueAnimator.ofObject(new ArgbEvaluator(), orange6, orange1);
        VA4.setDuration(550);

        ValueAnimator VA3 = ValueAnimator.ofObject(new ArgbEvaluator(), orange2, orange1);
        VA3.setDuration(550);

        ValueAnimator VA0 = ValueAnimator.ofObject(new ArgbEvaluator(), orange1, orange);
        VA0.setDuration(550);

        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        // Unavailable players cannot be added or removed. A dialog names the player and the lineup
        // stays as it is.
        if(fieldPlayers.get(position).isUnavailable()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getResources().getString(R.string.Info));
            dialogBuilder.setMessage(getResources().getString(R.string.lineuup_alert3, fieldPlayers.get(position).getName()));
            dialogBuilder.setNegativeButton(getResources().getString(R.string.Ok), (dialogInterface, i) -> dialogInterface.cancel());
            dialogBuilder.setCancelable(false);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        } else {
            CircularTextView circle = (CircularTextView) view.findViewById(R.id.marketplace_circle);

            // target_slot records a starting slot (mode 0), move_slot a bench slot (mode 1), and
            // mode 2 means the player is in no slot. 18 is the bench fallback.
            int target_slot = 0;
            int move_slot = 18;
            int mode = 2;

            // Keys up to 11 count as starting slots here, so a field player found in any of them,
            // slot 1 included, is treated as a starter.
            for (Map.Entry<Integer, Integer> entry : slotAssignments.entrySet()) {
                if (entry.getValue() == fieldPlayers.get(position).getId() && entry.getKey() > 11) {
                    move_slot = entry.getKey();
                    mode = 1;
                } else if (entry.getValue() == fieldPlayers.get(position).getId() && entry.getKey() <= 11) {
                    target_slot = entry.getKey();
                    mode = 0;
                }
            }

            // Picks the lowest free bench key below 18, as in the goalkeeper handler. Example: if
            // 12 to 15 are filled and 17 holds 0, move_slot becomes 17.
            if(mode == 2 || mode == 0) {
                for (Map.Entry<Integer, Integer> entry : slotAssignments.entrySet()) {
                    if (entry.getKey() > 11 && entry.getValue()==0 && entry.getKey() < move_slot ) {
                        move_slot = entry.getKey();
                    }
                }
            }

            if (subCount < 7 && (mode == 0 || mode == 2)) {

                if(mode == 0) {
                    // The fit is taken against the starting slot the player is leaving. It chooses
                    // which colour the circle fades from toward darkgray: ball_red for 1,
                    // subscolor2 for 2, ball_darkgreen otherwise.
                    int teststring = getPositionFit(position, target_slot);

                    // The starting slot is emptied before the player is written to the bench, so
                    // the player moves rather than appearing twice.
                    slotAssignments.put(target_slot, 0);
                    slotAssignments.put(move_slot, fieldPlayers.get(position).getId());

                    subCountText.setText( format.format(++subCount));
                    switch (teststring) {
                        case 1:
                            colorAnimation.addUpdateListener(animation -> circle.setSolidColor((Integer) animation.getAnimatedValue()));
                            colorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorAnimation.start();
                            colorAnimation.addUpdateListener(animation -> circle.setStrokeColor((Integer) animation.getAnimatedValue()));
                            colorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorAnimation.start();
                            break;
                        case 2:
                            VA.addUpdateListener(animation -> circle.setSolidColor((Integer) animation.getAnimatedValue()));
                            VA.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            VA.start();
                            VA.addUpdateListener(animation -> circle.setStrokeColor((Integer) animation.getAnimatedValue()));
                            VA.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            VA.start();
                            break;
                        default:
                            VA6.addUpdateListener(animation -> circle.setSolidColor((Integer) animation.getAnimatedValue()));
                            VA6.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            VA6.start();
                            VA6.addUpdateListener(animation -> circle.setStrokeColor((Integer) animation.getAnimatedValue()));
                            VA6.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            VA6.start();
                            break;
                    }


                } else {

                    // A player in no slot takes the free bench slot. The fill fades to darkgray,
                    // the text to primary and the stroke to darkgray.
                    slotAssignments.put(move_slot, fieldPlayers.get(position).getId());
                    subCountText.setText(format.format(++subCount));
                    VA1.addUpdateListener(animation -> circle.setSolidColor((Integer) animation.getAnimatedValue()));
                    VA1.start();
                    VA0.addUpdateListener(animation -> circle.setTextColor((Integer) animation.getAnimatedValue()));
                    VA0.start();
                    VA2.addUpdateListener(animation -> circle.setStrokeColor((Integer) animation.getAnimatedValue()));
                    VA2.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    VA2.start();
                }

            } else if(subCount >= 7 && (mode==0 || mode == 2)) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(getResources().getString(R.string.Info));
                dialogBuilder.setMessage(getResources().getString(R.string.lineuup_alert2));
                dialogBuilder.setNegativeButton(getResources().getString(R.string.Ok), (dialogInterface, i) -> dialogInterface.cancel());
                dialogBuilder.setCancelable(false);
                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            }
            // Removes the player from the bench only. The count drops, the slot becomes 0, and the
            // circle fades back to primary, with accent text and stroke.
            if(mode==1) {
                subCountText.setText(format.format(--subCount));
                slotAssignments.put(move_slot, 0);
                VA5.addUpdateListener(animation -> circle.setSolidColor((Integer) animation.getAnimatedValue()));
                VA5.start();
                VA4.addUpdateListener(animation -> circle.setTextColor((Integer) animation.getAnimatedValue()));
                VA4.start();
                VA3.addUpdateListener(animation -> circle.setStrokeColor((Integer) animation.getAnimatedValue()));
                VA3.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
                VA3.start();
            }
        }
    }

    /**
     * Rates how the field player at the given list index fits the given lineup slot.
     * The caller picks the circle colour from the result: 1, 2 or any other value.
     *
     * @param pos index of the player in the field player list
     * @param slot lineup slot to check
     * @return fit code 1, 2, 3 or -1
     */
    private int getPositionFit(int pos, int slot) {
        int fit = 1;


        // Defender branch. Example with 4 defenders and 2 forwards: slot 3 gives 1, slots 6 to 9
        // give 2, slot 10 gives 3.
        if (fieldPlayers.get(pos).getPositionIndex() == 1) {
            //defenders
            if ( slot <= defenderSlots + 1 ) {
                fit = 1;
            } else if ( (defenderSlots == 3 && slot == 5) || (defenderSlots <= 4 && slot == 6) || (defenderSlots <= 5 && slot == 7) ) {
                // The conditions use <= on the slot counts, so with 3 defenders slots 5, 6 and 7
                // all match. With 5 defenders only slot 7 matches.
                fit = 2;
            } else if ( (forwardSlots <= 3 && slot == 8) || (forwardSlots <= 2 && slot == 9) || (forwardSlots <= 1 && slot == 10) ){
                fit = 2;
            } else {
                fit = 3;
            }
        } else if(fieldPlayers.get(pos).getPositionIndex() == 2) {
            //midfielders
            if ((slot  <= midfielderSlots + defenderSlots + 1)&& (slot > defenderSlots + 1)) {
                // Midfielder in the midfield range gets 2. Example with 4 defenders and 4
                // midfielders: slots 6 to 9 give 2, slots 2 to 5 give 1, slot 10 gives 3.
                fit = 2;
            } else if ( slot == 2 || slot == 3 || slot == 4 || (defenderSlots <= 5 && defenderSlots >= 4 && slot == 5) || (defenderSlots == 5 && slot == 6) ) {
                fit = 1;
            } else {
                fit = 3;
            }
        } else {
            //forwards
            if ( slot <= midfielderSlots + defenderSlots + 1 ) {
                // Forward in any slot up to the end of midfield is sorted by the same slot ladders
                // used above. Any slot past midfield gives 3.
                if ( (defenderSlots == 3 && slot == 5) || (defenderSlots <= 4 && slot == 6) || (defenderSlots <= 5 && slot == 7) ) {
                    fit = 2;
                } else if ( (forwardSlots <= 3 && slot == 8) || (forwardSlots <= 2 && slot == 9) || (forwardSlots <= 1 && slot == 10) ) {
                    fit = 2;
                } else if ( slot == 2 || slot == 3 || slot == 4 || (defenderSlots <= 5 && defenderSlots >= 4 && slot == 5) || (defenderSlots == 5 && slot == 6) ) {
                    fit = 1;
                } else {
                    // Reached when none of the ladders match, for example slot 1. The caller
                    // handles -1 the same way as 3.
                    fit = -1;
                }
            } else {
                fit = 3;
            }
        }

        return fit;
    }

    /**
     * Recounts subCount from scratch. A bench key counts once if its value matches the id of any
     * player in either list. Because only listed players count, it depends on the lists loaded at
     * the time of the call.
     */
    public void countSubstitutes() {
        subCount = 0;

        for (Map.Entry<Integer, Integer> entry : slotAssignments.entrySet()) {
            if (entry.getKey() > 11) {
                boolean check = false;

                for (int i = 0; i < goalkeepers.size(); i++) {
                    if (goalkeepers.get(i).getId() == entry.getValue()) {
                        check = true;
                    }
                }

                for (int i = 0; i < fieldPlayers.size(); i++) {
                    if (fieldPlayers.get(i).getId() == entry.getValue()) {
                        check = true;
                    }
                }

                if(check) {
                    subCount++;
                }
            }
        }
    }

    /**
     * Shows the toolbar as the action bar with no up arrow and no title text.
     */
    private void setupToolbar() {

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }



        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.lineup_menu, menu);


        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate keeps the colour filter on this drawable instance, so other users of the
                // same icon resource keep their own look.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(
                        R.color.primary_dark), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }




    /**
     * Only the lineup info item does anything: it opens a dialog with its own dismiss button.
     * Every item, handled or not, returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_lineup) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            View v = mInflater.inflate(R.layout.info_lineup, null);
            AlertDialog mPopupDialog = new AlertDialog.Builder(this).create();
            mPopupDialog.setView(v);

            View bt_cancell = v.findViewById(R.id.bt_info_dismiss);
            bt_cancell.setOnClickListener(v1 -> mPopupDialog.dismiss());

            mPopupDialog.show();
        }



        return true;
    }




    /**
     * Writes the edited slot map through ExtraRecordsWriter before the normal back handling closes
     * the screen. Leaving the screen any other way saves nothing here.
     */
    @Override
    public void onBackPressed() {


        ExtraRecordsWriter sta = new ExtraRecordsWriter(this);
        sta.saveLineups(slotAssignments);
        sta.close();

        super.onBackPressed();
    }

}
