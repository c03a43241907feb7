/*
 * Binds a list of players to RecyclerView rows for a lineup picker. Each row shows either six
 * attribute values coloured by rating bands or, when showStats is set, appearance, goal, assist
 * and rating figures taken from statsById. A player's getForm() value is the key into statsById
 * and is matched against the values of slotByPlayerId to place the player. A key of 11 or below is
 * a lineup slot whose badge colour getSlotColorCategory derives from the formation counts, a
 * higher key means the bench, and no entry means unselected; injury overrides all of these.
 * setSlotMap swaps in a new slot map and rebinds every row so badges follow the selection.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SquadLineupAdapter extends RecyclerView.Adapter<SquadLineupAdapter.PlayerViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied; getItemCount and every bind read it directly, so changes to
     * it need a notify call to show.
     */
    private final ArrayList<Player> players;
    /**
     * Keys are slot numbers and values are the getForm() value of the player in that slot; keys up
     * to 11 count as the lineup and larger keys as the bench.
     */
    private HashMap<Integer, Integer> slotByPlayerId;
    /**
     * Read only when showStats is true and the player's getForm() value is above 0, and then it
     * must contain that key, since the looked-up stats are used directly.
     */
    private final HashMap<Integer, PlayerStats> statsById;
    /**
     * The formation counts are used only by getSlotColorCategory; midfielderCount only ever enters
     * as part of the sum midfielderCount + defenderCount + 1.
     */
    private final int defenderCount;
    private final int midfielderCount;
    private final int forwardCount;
    /**
     * Chooses between the stats columns and the attribute columns in onBindViewHolder, fixed for
     * the adapter's lifetime.
     */
    private final boolean showStats;

    SquadLineupAdapter(Context c, ArrayList<Player> p, HashMap<Integer, Integer> map, int defenderCount, int midfielderCount, int forwardCount, boolean showStats, HashMap<Integer, PlayerStats> statsMap) {
        this.showStats = showStats;
        this.context = c;
        this.players = p;
        this.slotByPlayerId = map;
        this.defenderCount = defenderCount;
        this.midfielderCount = midfielderCount;
        this.forwardCount = forwardCount;
        this.statsById = statsMap;
    }

    // Badge colour category for a player in a lineup slot: 1, 2, 3 or -1
    private int getSlotColorCategory(int position, int slot) {
        // For position index 1 the first defenderCount + 1 slots give 1; e.g. with defenderCount
        // 4, slots 1 to 5 return 1, slot 6 returns 2 through the next test, and slot 11 falls
        // through to 3.
        if (players.get(position).getPositionIndex() == 1) {
            if (slot <= this.defenderCount + 1) {
                return 1;
            }
            // With defenderCount 3 slots 5, 6 and 7 can give 2, while with 5 defenders only slot 7
            // reaches this test, because slot 6 already returned 1 above.
            if ((this.defenderCount == 3 && slot == 5) || (this.defenderCount <= 4 && slot == 6) || (this.defenderCount <= 5 && slot == 7)) {
                return 2;
            }
            // Slots 8, 9 and 10 give 2 depending on forwardCount: with 1 forward all three match,
            // with 3 forwards only slot 8, and with more forwards none.
            if ((this.forwardCount <= 3 && slot == 8) || (this.forwardCount <= 2 && slot == 9) || (this.forwardCount <= 1 && slot == 10)) {
                return 2;
            }
        } else if (players.get(position).getPositionIndex() == 2) {
            // For position index 2 the midfielderCount slots after the first defenderCount + 1
            // give 2; e.g. defenderCount 4 and midfielderCount 4 cover slots 6 to 9.
            if (slot <= (this.midfielderCount + this.defenderCount + 1) && slot > (this.defenderCount + 1)) {
                return 2;
            }
            // With defenderCount 4, slots 2 to 5 reach here and give 1, while slot 1 and slot 10
            // match nothing and end at 3.
            if (slot == 2 || slot == 3 || slot == 4
                    || (this.defenderCount <= 5 && this.defenderCount >= 4 && slot == 5)
                    || (this.defenderCount == 5 && slot == 6)) {
                return 1;
            }
        } else {
            // Other position indexes are tested only within the first midfielderCount +
            // defenderCount + 1 slots, and slots past that give 3.
            if (slot <= (this.midfielderCount + this.defenderCount + 1)) {
                // E.g. defenderCount 4, midfielderCount 4, forwardCount 2: slots 6 to 9 give 2,
                // slots 2 to 5 give 1, slot 1 gives -1 and slots 10 and 11 give 3.
                if ((this.defenderCount == 3 && slot == 5) || (this.defenderCount <= 4 && slot == 6) || (this.defenderCount <= 5 && slot == 7)) {
                    return 2;
                }
                if ((this.forwardCount <= 3 && slot == 8) || (this.forwardCount <= 2 && slot == 9) || (this.forwardCount <= 1 && slot == 10)) {
                    return 2;
                }
                if (slot == 2 || slot == 3 || slot == 4
                        || (this.defenderCount <= 5 && this.defenderCount >= 4 && slot == 5)
                        || (this.defenderCount == 5 && slot == 6)) {
                    return 1;
                }
                // -1 is shown like 3 (dark green) in onBindViewHolder.
                return -1;
            }
        }
        return 3;
    }

    /**
     * Stores the caller's map by reference and redraws every row, since any row's badge can change
     * when the slot assignment does.
     */
    public void setSlotMap(HashMap<Integer, Integer> map) {
        this.slotByPlayerId = map;
        notifyDataSetChanged();
    }

    /**
     * Looks each child view up once per inflated row, so binding reuses the references instead of
     * searching the layout again.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView defView;
        TextView passView;
        TextView valueView;
        TextView skillView;
        TextView physView;
        TextView paceView;
        TextView fitView;
        CircularTextView badgeView;

        public PlayerViewHolder(View v) {
            super(v);
            badgeView = v.findViewById(R.id.marketplace_circle);
            iconView = v.findViewById(R.id.marketplace_img);
            nameView = v.findViewById(R.id.marketplace_name);
            defView = v.findViewById(R.id.addfp_def);
            passView = v.findViewById(R.id.addfp_pass);
            valueView = v.findViewById(R.id.marketplace_value);
            skillView = v.findViewById(R.id.addfp_skl);
            physView = v.findViewById(R.id.addfp_phy);
            paceView = v.findViewById(R.id.addfp_pace);
            fitView = v.findViewById(R.id.addfp_fit);
        }
    }

    @NonNull
    @Override
    public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params are resolved, but attachToRoot is false
        // because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_squad_lineup_add_fp_listview, parent, false);
        return new PlayerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerViewHolder holder, int position) {
        // Stays 0 unless a rating average is computed in the stats branch.
        double averageForm = 0;
        // NumberFormat.getInstance follows the default locale, so separators change with it; e.g.
        // 1234 shows as "1,234" in English and "1.234" in German.
        NumberFormat numberFormat0 = NumberFormat.getInstance();
        numberFormat0.setMaximumFractionDigits(0);
        numberFormat0.setMinimumFractionDigits(0);

        // Always one decimal place, so an average of 7 shows as "7.0".
        NumberFormat numberFormat1 = NumberFormat.getInstance();
        numberFormat1.setMaximumFractionDigits(1);
        numberFormat1.setMinimumFractionDigits(1);

        holder.nameView.setText(players.get(position).getName());

        if (this.showStats) {
            // A getForm() value of 0 or below skips the statsById lookup, shows 0 in five columns
            // and "-" for the rating.
            if (players.get(position).getForm() > 0) {

                // In stats mode the six columns show appearances, fatigue, potential, goals,
                // assists and average rating, whatever the view names say.
                holder.defView.setText(numberFormat0.format(statsById.
                        get(players.get(position).getForm()).getApps()));
                holder.passView.setText(numberFormat0.format(players.get(position).getFatigue()));
                holder.valueView.setText(numberFormat0.format(players.get(position).getPotential()));
                holder.skillView.setText(numberFormat0.format(statsById.
                        get(players.get(position).getForm()).getGoals()));
                holder.physView.setText(numberFormat0.format(statsById.
                        get(players.get(position).getForm()).getAssists()));

                // The average is the rating total over appearances as a double, e.g. 34 over 5
                // apps shows "6.8"; with 0 apps "-" is shown, since that division would give an
                // infinite or undefined double.
                if (statsById.get(players.get(position).getForm()).getApps() > 0) {
                    averageForm = (double) statsById.
                            get(players.get(position).getForm()).getRatingTotal() /
                            statsById.get(players.get(position).getForm()).getApps();
                    holder.paceView.setText(numberFormat1.format(averageForm));
                } else {
                    holder.paceView.setText("-");
                }

            } else {
                holder.defView.setText(numberFormat0.format(0));
                holder.passView.setText(numberFormat0.format(0));
                holder.valueView.setText(numberFormat0.format(0));
                holder.skillView.setText(numberFormat0.format(0));
                holder.physView.setText(numberFormat0.format(0));
                holder.paceView.setText("-");
            }
            // Both branches show the accent colour, so a recycled holder never keeps colours from
            // a previous row.
            holder.defView.setTextColor(ContextCompat.getColor(this.context, R.color.accent));
            holder.passView.setTextColor(ContextCompat.getColor(this.context, R.color.accent));
            holder.valueView.setTextColor(ContextCompat.getColor(this.context, R.color.accent));
            holder.skillView.setTextColor(ContextCompat.getColor(this.context, R.color.accent));
            holder.paceView.setTextColor(ContextCompat.getColor(this.context, R.color.accent));
            holder.physView.setTextColor(ContextCompat.getColor(this.context, R.color.accent));
        } else {
            // Attribute mode shows six player attributes, each coloured by the same bands below.
            holder.defView.setText(numberFormat0.format(players.get(position).getTackling()));
            holder.passView.setText(numberFormat0.format(players.get(position).getMarking()));
            holder.valueView.setText(numberFormat0.format(players.get(position).getPassing2()));
            holder.skillView.setText(numberFormat0.format(players.get(position).getDefending()));
            holder.physView.setText(numberFormat0.format(players.get(position).getPassing()));
            holder.paceView.setText(numberFormat0.format(players.get(position).getShooting()));

            // Bands: up to 25 red, up to 45 lessred, up to 65 lessgreen, up to 79 green, below 90
            // lessdarkgreen, 90 or more darkgreen; e.g. 80 gets lessdarkgreen. Each chain ends in
            // else, so every bind sets a colour and a recycled row never keeps an old one.
            if (players.get(position).getTackling() <= 25) {
                holder.defView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_red));
            } else if (players.get(position).getTackling() > 25 &&
                    players.get(position).getTackling() <= 45) {
                holder.defView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessred));
            } else if (players.get(position).getTackling() > 45 &&
                    players.get(position).getTackling() <= 65) {
                holder.defView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessgreen));
            } else if (players.get(position).getTackling() > 65 &&
                    players.get(position).getTackling() <= 79) {
                holder.defView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_green));
            } else if (players.get(position).getTackling() > 79 &&
                    players.get(position).getTackling() < 90) {
                holder.defView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessdarkgreen));
            } else {
                holder.defView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_darkgreen));
            }

            if (players.get(position).getMarking() <= 25) {
                holder.passView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_red));
            } else if (players.get(position).getMarking() > 25 &&
                    players.get(position).getMarking() <= 45) {
                holder.passView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessred));
            } else if (players.get(position).getMarking() > 45 &&
                    players.get(position).getMarking() <= 65) {
                holder.passView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessgreen));
            } else if (players.get(position).getMarking() > 65 &&
                    players.get(position).getMarking() <= 79) {
                holder.passView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_green));
            } else if (players.get(position).getMarking() > 79 &&
                    players.get(position).getMarking() < 90) {
                holder.passView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessdarkgreen));
            } else {
                holder.passView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_darkgreen));
            }

            if (players.get(position).getPassing2() <= 25) {
                holder.valueView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_red));
            } else if (players.get(position).getPassing2() > 25 &&
                    players.get(position).getPassing2() <= 45) {
                holder.valueView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessred));
            } else if (players.get(position).getPassing2() > 45 &&
                    players.get(position).getPassing2() <= 65) {
                holder.valueView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessgreen));
            } else if (players.get(position).getPassing2() > 65 &&
                    players.get(position).getPassing2() <= 79) {
                holder.valueView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_green));
            } else if (players.get(position).getPassing2() > 79 &&
                    players.get(position).getPassing2() < 90) {
                holder.valueView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessdarkgreen));
            } else {
                holder.valueView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_darkgreen));
            }

            if (players.get(position).getDefending() <= 25) {
                holder.skillView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_red));
            } else if (players.get(position).getDefending() > 25 &&
                    players.get(position).getDefending() <= 45) {
                holder.skillView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessred));
            } else if (players.get(position).getDefending() > 45 &&
                    players.get(position).getDefending() <= 65) {
                holder.skillView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessgreen));
            } else if (players.get(position).getDefending() > 65 &&
                    players.get(position).getDefending() <= 79) {
                holder.skillView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_green));
            } else if (players.get(position).getDefending() > 79 &&
                    players.get(position).getDefending() < 90) {
                holder.skillView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessdarkgreen));
            } else {
                holder.skillView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_darkgreen));
            }

            if (players.get(position).getPassing() <= 25) {
                holder.physView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_red));
            } else if (players.get(position).getPassing() > 25 &&
                    players.get(position).getPassing() <= 45) {
                holder.physView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessred));
            } else if (players.get(position).getPassing() > 45 &&
                    players.get(position).getPassing() <= 65) {
                holder.physView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessgreen));
            } else if (players.get(position).getPassing() > 65 &&
                    players.get(position).getPassing() <= 79) {
                holder.physView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_green));
            } else if (players.get(position).getPassing() > 79 &&
                    players.get(position).getPassing() < 90) {
                holder.physView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessdarkgreen));
            } else {
                holder.physView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_darkgreen));
            }

            if (players.get(position).getShooting() <= 25) {
                holder.paceView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_red));
            } else if (players.get(position).getShooting() > 25 &&
                    players.get(position).getShooting() <= 45) {
                holder.paceView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessred));
            } else if (players.get(position).getShooting() > 45 &&
                    players.get(position).getShooting() <= 65) {
                holder.paceView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessgreen));
            } else if (players.get(position).getShooting() > 65 &&
                    players.get(position).getShooting() <= 79) {
                holder.paceView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_green));
            } else if (players.get(position).getShooting() > 79 &&
                    players.get(position).getShooting() < 90) {
                holder.paceView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_lessdarkgreen));
            } else {
                holder.paceView.setTextColor(ContextCompat.getColor(this.context, R.color.ball_darkgreen));
            }
        }

        // Energy is rounded to a whole number before formatting, e.g. 87.6 shows as "88%", in both
        // modes.
        holder.fitView.setText(numberFormat0.format(
                (int) Math.round(players.get(position).getEnergy())) + "%");

        // 2 means no entry holds this player, 1 means bench and 0 means a lineup slot, whose
        // number goes into slot.
        int idForDef = 2;
        int slot = 0;
        // Every entry is scanned because the map is keyed by slot, not by player; if the player's
        // value appeared under several keys, the entry visited last decides, and HashMap fixes no
        // order.
        for (Map.Entry<Integer, Integer> i : this.slotByPlayerId.entrySet()) {

            if (i.getValue() == players.get(position).getForm() && i.getKey() > 11) {
                idForDef = 1;
            } else if (i.getValue() == players.get(position).getForm() && i.getKey() <= 11) {
                slot = i.getKey();
                idForDef = 0;
            }
        }

        // Injury is tested first, so an injured player's badge turns transparent whether the
        // player is selected or not.
        if (players.get(position).isInjured()) {
            holder.badgeView.setTextColor(ContextCompat.getColor
                    (this.context, R.color.transp));
            holder.badgeView.setSolidColor(ContextCompat.getColor
                    (this.context, R.color.transp));
            holder.badgeView.setStrokeColor(ContextCompat.getColor
                    (this.context, R.color.transp));
            holder.badgeView.setStrokeWidth(1);
        } else if (idForDef == 0) {

                // Category 1 gives a red badge and 2 a subscolor2 badge, while 3 and -1 both reach
                // the final else and get dark green.
                if (getSlotColorCategory(position, slot) == 1) {
                    holder.badgeView.setTextColor(ContextCompat.getColor
                            (this.context, R.color.primary));
                    holder.badgeView.setSolidColor(ContextCompat.getColor
                            (this.context, R.color.ball_red));
                    holder.badgeView.setStrokeColor(ContextCompat.getColor
                            (this.context, R.color.ball_red));
                    holder.badgeView.setStrokeWidth(1);
                } else if (getSlotColorCategory(position, slot) == 2) {
                    holder.badgeView.setTextColor(ContextCompat.getColor
                            (this.context, R.color.primary));
                    holder.badgeView.setSolidColor(ContextCompat.getColor
                            (this.context, R.color.subscolor2));
                    holder.badgeView.setStrokeColor(ContextCompat.getColor
                            (this.context, R.color.subscolor2));
                    holder.badgeView.setStrokeWidth(1);
                } else {
                    holder.badgeView.setTextColor(ContextCompat.getColor
                            (this.context, R.color.primary));
                    holder.badgeView.setSolidColor(ContextCompat.getColor
                            (this.context, R.color.ball_darkgreen));
                    holder.badgeView.setStrokeColor(ContextCompat.getColor
                            (this.context, R.color.ball_darkgreen));
                    holder.badgeView.setStrokeWidth(1);
                }
        } else if (idForDef == 1) {    //bench
            holder.badgeView.setTextColor(ContextCompat.getColor
                    (this.context,R.color.primary));
            holder.badgeView.setSolidColor(ContextCompat.getColor
                    (this.context,R.color.darkgray));
            holder.badgeView.setStrokeColor(ContextCompat.getColor
                    (this.context,R.color.darkgray));
            holder.badgeView.setStrokeWidth(1);
        } else {    //unsquadded
            holder.badgeView.setTextColor(ContextCompat.getColor
                    (this.context,R.color.accent));
            holder.badgeView.setSolidColor(ContextCompat.getColor
                    (this.context,R.color.primary));
            holder.badgeView.setStrokeColor(ContextCompat.getColor
                    (this.context,R.color.accent));
            holder.badgeView.setStrokeWidth(1);
        }

        // Every branch sets the icon background, badge text and name colour, so a recycled row
        // keeps no leftover suspended icon or badge text.
        if (players.get(position).isInjured()) {
            holder.badgeView.setText("");
            holder.iconView.setBackgroundResource(R.drawable.suspended_icon);
            holder.nameView.setTextColor(ContextCompat.getColor(this.context,R.color.colorBarDisable));
        } else if (players.get(position).getForm() < 0) {
            holder.badgeView.setText(players.get(position).getPositionName3(this.context));
            holder.iconView.setImageResource(android.R.color.transparent);
            holder.iconView.setBackgroundResource(0);
            holder.nameView.setTextColor(ContextCompat.getColor(this.context,R.color.accent));
        } else {
            holder.iconView.setImageResource(android.R.color.transparent);
            holder.iconView.setBackgroundResource(0);
            holder.badgeView.setText(players.get(position).getPositionName3(this.context));
            holder.nameView.setTextColor(ContextCompat.getColor(this.context,R.color.primary_dark));
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the players list, so it reflects the list's size at
        // each call.
        return players.size();
    }
}
