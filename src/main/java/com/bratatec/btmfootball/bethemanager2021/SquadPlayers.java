/*
 * Shows one team's players under its name and two-colour badge. A switch flips the list between
 * overall/salary/value columns and goals/apps/assists columns. loadTeam fills the header views,
 * the sorted player list and a per-player stats map, and every mode change or resume builds a
 * fresh adapter over that list and map. Tapping a row opens that player's profile, and the menu's
 * lineup item shows a positions help dialog.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class SquadPlayers extends AppCompatActivity {


    /**
     * Team id from the intent's "id_team" extra, 0 when absent; used for every load.
     */
    int teamId;
    private Toolbar toolbar;
    private ActionBar actionBar;

    private RecyclerView playerList;
    private TextView teamName;
    private ImageView teamBadge;
    private ArrayList<Player> players = new ArrayList<>();
    /**
     * Stats keyed per player, read for the current user and this team, and handed to every
     * adapter.
     */
    private HashMap<Integer, PlayerStats> playerMap;
    private SwitchCompat attackSwitch;
    private TextView overallLabel;
    private TextView salaryLabel;
    private TextView valueLabel;

    private CustomCircleView badgeSecondColor;
    private PlayerListAdapter2 playersAdapter = null;

    /**
     * Fills the header and reloads players and stats for selectedID. The badge, circle and name
     * views must be found first. Color.parseColor throws IllegalArgumentException on a colour
     * string it cannot parse.
     */
    private void loadTeam(Context context, int selectedID){

        TeamDatabase teamDb = new TeamDatabase(context);

            String tName = teamDb.getTeamName(selectedID);
            int tBadge= teamDb.getBadgeType(selectedID);

            String cp= teamDb.getPrimaryColor(selectedID);
            String cs= teamDb.getSecondaryColor(selectedID) ;


            // Badge types 0 and 2 tint the badge with the secondary colour and the circle with the
            // primary one; type 1 and any other value swap the two. The drawable is mutated first,
            // so other uses of the same resource keep their look.
            if (tBadge == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.badge100_type0);
                drawable.mutate().setColorFilter(Color.parseColor(cs), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(drawable);
                badgeSecondColor.setCircleColor(Color.parseColor(cp));
            } else if (tBadge == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.badge100_type1);
                drawable.mutate().setColorFilter(Color.parseColor(cp), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(drawable);
                badgeSecondColor.setCircleColor(Color.parseColor(cs));
            } else if (tBadge == 2) {
                Drawable drawable = getResources().getDrawable(R.drawable.badge100_type2);
                drawable.mutate().setColorFilter(Color.parseColor(cs), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(drawable);
                badgeSecondColor.setCircleColor(Color.parseColor(cp));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.badge100_type3);
                drawable.mutate().setColorFilter(Color.parseColor(cp), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(drawable);
                badgeSecondColor.setCircleColor(Color.parseColor(cs));

            }
            this.teamName.setText(tName);


        // The previous list object is emptied before the field is pointed at the new one, which
        // also empties it for anything still holding that object.
        this.players.clear();
        this.players = teamDb.getPlayersByTeam(selectedID);


                    GameState gameState = new GameState(context) ;
                    int currentUserId = gameState.getCurrentUserId() ;
                    gameState.close();

                    // Sorts by position index, lowest first. Example: indices 3 and 1 return 2, so
                    // the player with index 1 comes first.
                    Comparator<Player> positionComparator = (Player lineup1, Player lineup2) -> {
                        return lineup1.getPositionIndex() - lineup2.getPositionIndex();
                    };

                    // Returns the role difference only for players who share a position and 0
                    // otherwise, so role ranks players only within a position.
                    Comparator<Player> roleComparator = (Player lineup1, Player lineup2) -> {
                        if (lineup1.getPositionIndex() == lineup2.getPositionIndex()) {
                            return lineup1.getRole() - lineup2.getRole();
                        } else {
                            return 0;
                        }
                    };

                    // Compares names, case-sensitively, only for players with the same position
                    // and role.
                    Comparator<Player> nameComparator = (Player lineup1, Player lineup2) -> {
                        if (lineup1.getPositionIndex() == lineup2.getPositionIndex() && lineup1.getRole() == lineup2.getRole()) {
                            return lineup1.getName().compareTo(lineup2.getName());
                        } else {
                            return 0;
                        }
                    };

                    // Collections.sort is stable, so each later pass keeps the earlier order among
                    // players it reports as equal.
                    Collections.sort(players, positionComparator);
                    Collections.sort(players, roleComparator);
                    Collections.sort(players, nameComparator);

        // Uses the field teamId, which equals selectedID in both calls in this class.
        this.playerMap = teamDb.getPlayerMap(currentUserId, teamId);
        teamDb.close();

    }



    private void setupToolbar() {
        this.setSupportActionBar(toolbar);
        this.actionBar = this.getSupportActionBar();
        if (this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(false);
            this.actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }




    /**
     * Looks up the tapped row through the current adapter, so the position matches the list that
     * is showing, and passes the player's id as "player_id".
     */
    private void openPlayerProfile(View v, int position) {

        Intent intent = new Intent(getApplicationContext(), PlayerProfile.class);
        intent.putExtra("player_id", playersAdapter.getPlayer(position).getId());
        startActivity(intent);

    }

    /**
     * Reads the switch itself and ignores the arguments. It builds a new adapter whose flag
     * selects the attacking columns and relabels the three header columns to match.
     */
    private void switchListMode(CompoundButton buttonView, boolean isChecked) {
        if (attackSwitch.isChecked()) {
            playersAdapter = new PlayerListAdapter2(getApplicationContext(), players, true,playerMap);
            playerList.setAdapter(playersAdapter);
            playersAdapter.notifyDataSetChanged();
            valueLabel.setText(getResources().getString(R.string.Assists_min));
            salaryLabel.setText(getResources().getString(R.string.apps));
            overallLabel.setText(getResources().getString(R.string.goals));
        }else{
            playersAdapter = new PlayerListAdapter2(getApplicationContext(), players, false,playerMap);
            playerList.setAdapter(playersAdapter);
            playersAdapter.notifyDataSetChanged();
            salaryLabel.setText(getResources().getString(R.string.Salary));
            valueLabel.setText(getResources().getString(R.string.Value2));
            overallLabel.setText(getResources().getString(R.string.Overall));

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_players);

        final Intent intent = getIntent();

        teamId = intent.getIntExtra("id_team", 0);
        teamName= (TextView) findViewById(R.id.TeamName);
        teamBadge= (ImageView)findViewById((R.id.teamBadge));

        valueLabel= (TextView)findViewById(R.id.value_label);
        salaryLabel= (TextView)findViewById(R.id.Salary_label);
        overallLabel= (TextView)findViewById(R.id.overall_label);
        badgeSecondColor= (CustomCircleView)findViewById((R.id.badgesecondcolor));


        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        playerList = (RecyclerView) findViewById(R.id.listview_squad);
        attackSwitch = (SwitchCompat) findViewById(R.id.switch_att);
        // Starts in the default mode, matching the false flag of the first adapter below; the
        // listener is attached later, so this call cannot trigger switchListMode.
        attackSwitch.setChecked(false);

        // Must run after the header views are looked up, since it writes to them.
        loadTeam(this,teamId);

        playersAdapter = new PlayerListAdapter2(this, players, false,playerMap);
        playerList.setHasFixedSize(false);
        playerList.setLayoutManager(new LinearLayoutManager(this));
        playerList.setAdapter(playersAdapter);


        playerList.addOnItemTouchListener(new OnItemClickListener(this, (v, position) -> {
            openPlayerProfile(v, position);
        }));

        attackSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> switchListMode(buttonView, isChecked));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lineup_menu, menu);
        for(int i = 0; i < menu.size(); i++){
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary_dark), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }

    /**
     * Only the lineup item does anything: it shows the positions help in a dialog that its dismiss
     * button closes. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()  == R.id.action_lineup){
            View view = LayoutInflater.from(this).inflate(R.layout.info_positions, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setView(view);
            view.findViewById(R.id.bt_info_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
        return true;
    }

    /**
     * Reloads team, players and stats on each return so that edits made in the profile screen
     * appear, and keeps whichever mode the switch currently shows.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadTeam(this,teamId);

        playersAdapter = new PlayerListAdapter2(this, players, attackSwitch.isChecked(),playerMap);
        playerList.setAdapter(playersAdapter);
        playersAdapter.notifyDataSetChanged();

    }
}
