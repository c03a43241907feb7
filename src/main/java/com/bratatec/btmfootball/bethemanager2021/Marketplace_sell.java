/*
 * Lets the user pick one of their own players to put up for sale. On creation it loads the user's
 * goalkeepers and outfield players from TeamDatabase and sorts them. It shows them in two
 * RecyclerViews, draws the team badge and name, and adds a switch that swaps both lists between
 * two sets of adapters. Tapping a row runs checkSellPlayer, which first calls recountPositions to
 * rebuild the per-position counts and the sellable flag from TeamDatabase and OfferDatabase, then
 * shows either a refusal message or a confirmation dialog. Confirming opens one of two negotiation
 * activities, and the neutral button opens PlayerProfile instead.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Marketplace_sell extends  AppCompatActivity {
    private SwitchCompat attSwitch;
    private LinearLayout gkStatsLayout, fpStatsLayout;
    private LinearLayout gkLayout, fpLayout;
    private RecyclerView gkList, fpList;
    private ArrayList<Player> goalkeepers = new ArrayList<Player>();
    private ArrayList<Player> fieldPlayers = new ArrayList<Player>();
    private TextView teamName;
    private ImageView teamBadge;
    private CustomCircleView badgeCircle;
    /**
     * Squad size per position index, rebuilt by recountPositions on every tap. Index 3 also
     * collects any index above 2, and players already in the offer list are subtracted.
     */
    private int pos0Count=0, pos1Count=0, pos2Count=0, pos3Count=0;
    /**
     * Read from the id_user extra, 0 when the extra is absent; every database query in this class
     * is keyed by it.
     */
    private int userId;
    /**
     * Written by recountPositions and read by checkSellPlayer right after, so it only describes
     * the player last tapped.
     */
    private boolean sellable;


    /**
     * Recounts first, so the limits use the current database state rather than the lists loaded in
     * onCreate. The counted squad must hold more than 18 players, and the tapped player's position
     * must hold at least 3 (index 0), 6 (index 1 or 2) or 4 (index 3), the player included. For
     * example, with 20 counted players and pos1Count at 6, a position-1 player gets the confirm
     * dialog; with pos1Count at 5 the SellNow_2 message appears.
     */
    private void checkSellPlayer(Player player){
        // getForm() is passed as the value to match against the offered player ids.
        recountPositions(player.getForm());
        if (sellable) {
            // a minimum number of players per position must remain in the squad
            if (pos0Count + pos1Count + pos2Count + pos3Count > 18) {
                if (player.getPositionIndex() == 0) {
                    if (pos0Count < 3) {
                        showMessage(getResources().getString(R.string.SellNow_1));
                    } else{
                        showSellConfirm(player);
                    }
                }
                else if (player.getPositionIndex() == 1) {
                    if (pos1Count < 6) {
                        showMessage(getResources().getString(R.string.SellNow_2));
                    } else{
                        showSellConfirm(player);
                    }
                }
                else if (player.getPositionIndex() == 2) {
                    if (pos2Count < 6) {
                        showMessage(getResources().getString(R.string.SellNow_3));
                    } else{
                        showSellConfirm(player);
                    }
                } else if (player.getPositionIndex() == 3){
                    if (pos3Count < 4) {
                        showMessage(getResources().getString(R.string.SellNow_4));
                    } else{
                        showSellConfirm(player);
                    }
                }
            } else{
                showMessage(getResources().getString(R.string.SellNow_0));
            }
        } else{
            // An already-offered player is refused here before any count rule is checked.
            showMessage(getResources().getString(R.string.SellError1, player.getName()));
        }
    }

    /**
     * Position index 0 gives type 0 and goes to Marketplace_sellNegotiationGK, while any positive
     * type goes to Marketplace_sellNegotiation. Both receive the id under the player_id extra.
     */
    private void startNegotiation(int player_id, int type){
        if (type > 0) {
            Intent intent = new Intent(Marketplace_sell.this, Marketplace_sellNegotiation.class);
            intent.putExtra("player_id",player_id);
            startActivity(intent);
        } else{
            Intent intent = new Intent(Marketplace_sell.this, Marketplace_sellNegotiationGK.class);
            intent.putExtra("player_id",player_id);
            startActivity(intent);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_sell);
        // Portrait is forced on every API level except 26, where the orientation is left
        // unchanged.
        if (android.os.Build.VERSION.SDK_INT!=26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        userId = getIntent().getIntExtra("id_user", 0);
        TeamDatabase database = new TeamDatabase(this);
        // These two lists are not reloaded anywhere in this class; only the counts in
        // checkSellPlayer reread the database.
        fieldPlayers = database.getOutfieldPlayers(userId);
        goalkeepers = database.getGoalkeepers(userId);
        database.close();
        attSwitch = findViewById(R.id.switch_att);
        gkStatsLayout = findViewById(R.id.linearLayout_stats_gk);
        fpStatsLayout = findViewById(R.id.linearLayout_stats_fp);
        gkLayout = findViewById(R.id.linearLayout_gk);
        fpLayout = findViewById(R.id.linearLayout_fp);
        teamName = findViewById(R.id.TeamName);
        badgeCircle = findViewById(R.id.badgesecondcolor);
        teamBadge = findViewById(R.id.teamBadge);
        // Starts in the stats view with the switch off. setChecked runs before the listener is
        // attached, so it fires no callback.
        gkStatsLayout.setVisibility(View.VISIBLE);
        gkLayout.setVisibility(View.INVISIBLE);
        fpStatsLayout.setVisibility(View.VISIBLE);
        fpLayout.setVisibility(View.INVISIBLE);
        attSwitch.setChecked(false);

        // Orders players by ascending position index.
        Comparator<Player> comparator_func = (Player s1, Player s2) -> (s1.getPositionIndex() - s2.getPositionIndex());
        // Returns 0 for players in different positions, so it only compares roles within one
        // position.
        Comparator<Player> comparator_role = (Player s1, Player s2) -> {
            if (s1.getPositionIndex() == s2.getPositionIndex()) {
                return s1.getRole() - s2.getRole();
            }
            return 0;
        };
        // Returns 0 unless position and role both match, so names are only compared inside one
        // position and role.
        Comparator<Player> comparator_name = (Player s1, Player s2) -> {
            if (s1.getPositionIndex() == s2.getPositionIndex()) {
                if (s1.getRole() == s2.getRole()) {
                    return s1.getName().compareTo(s2.getName());
                }
            }
            return 0;
        };

        // Goalkeepers skip the position pass. Sorting must finish before the adapters are built,
        // because the click handlers index into these same lists.
        Collections.sort(fieldPlayers, comparator_func);
        Collections.sort(fieldPlayers, comparator_role);
        Collections.sort(fieldPlayers, comparator_name);
        Collections.sort(goalkeepers, comparator_role);
        Collections.sort(goalkeepers, comparator_name);

        gkList = findViewById(R.id.listview_gk);
        // Every adapter here and in the switch wraps the same list objects, so a row position maps
        // straight back to goalkeepers or fieldPlayers.
        final PlayerListAdapter2 gkAdapter = new PlayerListAdapter2(this, goalkeepers, false, new HashMap<>());
        gkList.setHasFixedSize(false);
        gkList.setLayoutManager(new LinearLayoutManager(this));
        gkList.setAdapter(gkAdapter);

        fpList = findViewById(R.id.listview_fp);
        final PlayerListAdapter2 fpAdapter = new PlayerListAdapter2(this, fieldPlayers, false, new HashMap<>());
        fpList.setHasFixedSize(false);
        fpList.setLayoutManager(new LinearLayoutManager(this));
        fpList.setAdapter(fpAdapter);


        // position is the adapter position, and it stays valid under whichever adapter the switch
        // has installed, because each one shows the same list.
        gkList.addOnItemTouchListener(new OnItemClickListener(this, (view, position) -> {
            Player p1 = goalkeepers.get(position);
            checkSellPlayer(p1);
        }));

        fpList.addOnItemTouchListener(new OnItemClickListener(this, (view, position) -> {
            Player p2 = fieldPlayers.get(position);
            checkSellPlayer(p2);
        }));

        // Checked shows the layouts opposite to the stats layouts and installs GkListAdapter and
        // MarketplaceSellAdapter. Unchecked restores the stats view with fresh PlayerListAdapter2
        // instances. Each toggle also builds new layout managers.
        attSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (attSwitch.isChecked()) {
                gkStatsLayout.setVisibility(View.INVISIBLE);
                gkLayout.setVisibility(View.VISIBLE);
                fpStatsLayout.setVisibility(View.INVISIBLE);
                fpLayout.setVisibility(View.VISIBLE);
                final GkListAdapter gkAdapter1 = new GkListAdapter(Marketplace_sell.this, goalkeepers);
                gkList.setHasFixedSize(true);
                gkList.setLayoutManager(new LinearLayoutManager(Marketplace_sell.this));
                gkList.setAdapter(gkAdapter1);
                final MarketplaceSellAdapter fpAdapter1 = new MarketplaceSellAdapter(Marketplace_sell.this, fieldPlayers);
                fpList.setHasFixedSize(true);
                fpList.setLayoutManager(new LinearLayoutManager(Marketplace_sell.this));
                fpList.setAdapter(fpAdapter1);
            } else {
                gkStatsLayout.setVisibility(View.VISIBLE);
                gkLayout.setVisibility(View.INVISIBLE);
                fpStatsLayout.setVisibility(View.VISIBLE);
                fpLayout.setVisibility(View.INVISIBLE);
                final PlayerListAdapter2 gkAdapter12 = new PlayerListAdapter2(Marketplace_sell.this, goalkeepers, false, new HashMap<>());
                gkList.setHasFixedSize(true);
                gkList.setLayoutManager(new LinearLayoutManager(Marketplace_sell.this));
                gkList.setAdapter(gkAdapter12);
                final PlayerListAdapter2 fpAdapter1 = new PlayerListAdapter2(Marketplace_sell.this, fieldPlayers, false, new HashMap<>());
                fpList.setHasFixedSize(true);
                fpList.setLayoutManager(new LinearLayoutManager(Marketplace_sell.this));
                fpList.setAdapter(fpAdapter1);
            }
        });

        // Runs after the views are bound, since it writes to teamBadge, badgeCircle and teamName.
        loadTeamBadge(userId);
    }

    /**
     * getForm() serves as the player id and getPositionIndex() as the negotiation type.
     */
    private void onSellConfirmed(Player player, DialogInterface dialog, int which) {
        startNegotiation(player.getForm(),player.getPositionIndex());
        dialog.cancel();
    }

    private void onViewProfileClicked(Player player, DialogInterface dialog, int which) {
        Intent intent1 = new Intent(getApplicationContext(), PlayerProfile.class);
        intent1.putExtra("player_id", player.getForm());
        startActivity(intent1);
        dialog.cancel();
    }

    /**
     * Not cancelable, so only No, Yes or the profile button closes it. Yes and the profile button
     * each start an activity and then dismiss the dialog.
     */
    private void showSellConfirm(Player player) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.playerprofile_areyousuresell, player.getName()));
        builder.setNegativeButton(getResources().getString(R.string.No), (dialog, which) -> dialog.cancel());
        builder.setPositiveButton(getResources().getString(R.string.Yes), (dialog, which) -> onSellConfirmed(player, dialog, which));
        builder.setNeutralButton(getResources().getString(R.string.bt_player_profile), (dialog, which) -> onViewProfileClicked(player, dialog, which));
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Single close button; like the confirm dialog, it can't be dismissed by tapping outside or by
     * back.
     */
    private void showMessage(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(msg);
        builder.setNegativeButton(getResources().getString(R.string.bt_close), (dialog, which) -> dialog.cancel());
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Badge types 0 and 2 tint the badge with the secondary color and fill the circle with the
     * primary one. Type 1 and every other value swap the two colors.
     */
    private void loadTeamBadge(int user_id){
        int type;
        String name, color1, color2;
        TeamDatabase teamDatabase = new TeamDatabase(this);
        name = teamDatabase.getTeamName(user_id);
        type = teamDatabase.getBadgeType(user_id);
        color1 = teamDatabase.getPrimaryColor(user_id);
        color2 = teamDatabase.getSecondaryColor(user_id);
        teamDatabase.close();
        if (type==0) {
            Drawable myDrawable;
            myDrawable = ContextCompat.getDrawable(this, R.drawable.badge100_type0);
            // mutate() keeps the tint from spreading to other drawables loaded from the same
            // resource. Color.parseColor throws IllegalArgumentException if a stored color string
            // can't be parsed.
            myDrawable.mutate().setColorFilter(Color.parseColor(color2), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(myDrawable);
            badgeCircle.setCircleColor(Color.parseColor(color1));
        }
        else if (type==1) {
            Drawable myDrawable;
            myDrawable = ContextCompat.getDrawable(this, R.drawable.badge100_type1);
            myDrawable.mutate().setColorFilter(Color.parseColor(color1), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(myDrawable);
            badgeCircle.setCircleColor(Color.parseColor(color2));
        }
        else if (type==2) {
            Drawable myDrawable;
            myDrawable = ContextCompat.getDrawable(this, R.drawable.badge100_type2);
            myDrawable.mutate().setColorFilter(Color.parseColor(color2), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(myDrawable);
            badgeCircle.setCircleColor(Color.parseColor(color1));
        }
        else {
            // Any badge type outside 0–2 uses the type3 drawable.
            Drawable myDrawable;
            myDrawable = ContextCompat.getDrawable(this, R.drawable.badge100_type3);
            myDrawable.mutate().setColorFilter(Color.parseColor(color1), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(myDrawable);
            badgeCircle.setCircleColor(Color.parseColor(color2));
        }
        teamName.setText(name);
    }


    /**
     * Counts every player of the user's team by position index, then subtracts each player found
     * in the offer list. For example, 7 players at index 1 with 2 of them offered leave pos1Count
     * at 5. It also sets sellable to false when marked_player is among the offered ids.
     */
    private void recountPositions(int marked_player) {
        pos0Count = 0;
        pos1Count = 0;
        pos2Count = 0;
        pos3Count = 0;
        TeamDatabase database = new TeamDatabase(this);
        ArrayList<Player> db_players = database.getPlayersByTeam(userId);
        System.out.println(db_players.size());
        for (int i = 0; i < db_players.size(); i++) {
            if (db_players.get(i).getPositionIndex() == 0) {
                pos0Count++;
            } else if (db_players.get(i).getPositionIndex() == 1) {
                pos1Count++;
            } else if (db_players.get(i).getPositionIndex() == 2) {
                pos2Count++;
            } else {
                pos3Count++;
            }
        }
        OfferDatabase database2 = new OfferDatabase(this);
        ArrayList<Integer> list_player_list = database2.getOfferedPlayerIds(userId);
        database2.close();
        // database is still open at this point; it is closed only after this lookup.
        ArrayList<Player> list_players = database.getPlayersByIds(list_player_list);
        database.close();
        // a player already in the offer list cannot be sold again
        sellable = true;
        for (int i = 0; i < list_player_list.size(); i++) {
            // The Integer unboxes to int, so this compares values rather than references.
            if (list_player_list.get(i)==marked_player) {
                sellable=false;
            }
        }
        // players in the offer list no longer count for the squad
        for (int i = 0; i < list_players.size(); i++) {
            if (list_players.get(i).getPositionIndex() == 0) {
                pos0Count--;
            } else if (list_players.get(i).getPositionIndex() == 1) {
                pos1Count--;
            } else if (list_players.get(i).getPositionIndex() == 2) {
                pos2Count--;
            } else {
                pos3Count--;
            }
        }
    }


}
