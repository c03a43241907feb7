/*
 * Draws each player in a list as a lineup row: a name, six figures, a fitness percentage and a
 * coloured circle. The positions map is keyed by slot number, and its values are compared with
 * each player's getForm(). A key of 11 or less marks a starter, a larger key a bench player, and
 * no matching value means not selected. For starters, slotCategory compares getPositionIndex with
 * the slot number, using the defender, midfielder and forward counts given to the constructor.
 * showStats switches the six figures between statistics looked up in statsById by getForm() and
 * attribute values coloured in threshold bands. setPositions replaces the map and redraws the
 * rows.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SquadLineupAdapter2 extends ArrayAdapter<Player> {
    private final Context context;
    /**
     * The same list is given to ArrayAdapter in the constructor. getCount and getView read from
     * this field.
     */
    private ArrayList<Player> players;
    /**
     * Maps a slot number to the getForm() value of the player placed there. Keys up to 11 are
     * starters and higher keys are the bench.
     */
    private HashMap<Integer, Integer> positions;
    /**
     * Keyed by the player's getForm() value. Read only when showStats is true and that value is
     * positive.
     */
    private HashMap<Integer, PlayerStats> statsById;
    /**
     * Together with midfielders and forwards, this count is read only by slotCategory to decide
     * which slot numbers belong to which line.
     */
    private int defenders;
    private int midfielders;
    private int forwards;
    private boolean showStats;

    SquadLineupAdapter2(Context context, ArrayList<Player> players, HashMap<Integer, Integer> positions, int defenders, int midfielders, int forwards, boolean showStats, HashMap<Integer, PlayerStats> statsById) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, players);
        this.showStats = showStats;
        this.context = context;
        this.players = players;
        this.positions = positions;
        this.defenders = defenders;
        this.midfielders = midfielders;
        this.forwards = forwards;
        this.statsById = statsById;
    }

    /**
     * notifyDataSetChanged makes the visible rows rebind, so their circles match the new selection
     * at once.
     */
    public void setPositions(HashMap<Integer, Integer> positions) {
        this.positions = positions;
        notifyDataSetChanged();
    }

    // View holder class
    private class ViewHolder {
        TextView nameView;
        TextView defenseView;
        TextView passView;
        TextView valueView;
        TextView skillView;
        TextView physicalView;
        TextView paceView;
        TextView fitnessView;
        CircularTextView circleView;
        ImageView imageView;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it does not follow a player when the list is reordered.
        return position;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // nf prints whole numbers for counts and attributes. Both formatters use the default
        // locale and are built again on every getView call.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // nf2 always shows one decimal for the average rating. For example, a rating total of 34
        // over 5 apps prints 6.8, and 7 over 1 prints 7.0.
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(1);
        nf2.setMinimumFractionDigits(1);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView adds the returned row itself.
            view = inflater.inflate(R.layout.activity_squad_lineup_add_fp_listview, parent, false);

            // Set up the ViewHolder
            holder = new ViewHolder();
            holder.circleView = view.findViewById(R.id.marketplace_circle);
            holder.imageView = view.findViewById(R.id.marketplace_img);
            holder.nameView = view.findViewById(R.id.marketplace_name);
            holder.defenseView = view.findViewById(R.id.addfp_def);
            holder.passView = view.findViewById(R.id.addfp_pass);
            holder.valueView = view.findViewById(R.id.marketplace_value);
            holder.skillView = view.findViewById(R.id.addfp_skl);
            holder.physicalView = view.findViewById(R.id.addfp_phy);
            holder.paceView = view.findViewById(R.id.addfp_pace);
            holder.fitnessView = view.findViewById(R.id.addfp_fit);

            // Cache the viewHolder object inside the fresh view
            view.setTag(holder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            view = convertView;
            // The tag was set when this view was inflated, so a recycled view always carries its
            // ViewHolder.
            holder = (ViewHolder) view.getTag();
        }

        // Update the view with the correct data
        holder.nameView.setText(players.get(position).getName());
        if (showStats) {
            // Statistics are looked up only for a positive getForm(). statsById must hold an entry
            // for that value, or the get returns null and the call on it throws.
            if (players.get(position).getForm() > 0) {
                // In stats mode the columns are reused: defense shows apps, pass shows fatigue,
                // value shows potential, skill shows goals, physical shows assists and pace shows
                // the average rating.
                holder.defenseView.setText(nf.format(statsById.get(players.get(position).getForm()).getApps()));
                holder.passView.setText(nf.format(players.get(position).getFatigue()));
                holder.valueView.setText(nf.format(players.get(position).getPotential()));
                holder.skillView.setText(nf.format(statsById.get(players.get(position).getForm()).getGoals()));
                holder.physicalView.setText(nf.format(statsById.get(players.get(position).getForm()).getAssists()));
                // Checking apps first avoids dividing by zero. A player with no apps shows "-"
                // instead of an average.
                if (statsById.get(players.get(position).getForm()).getApps() > 0) {
                    // The cast to double keeps the fraction. For example, a total of 20 over 3
                    // apps is 6.666…, which nf2 prints as 6.7.
                    holder.paceView.setText(nf2.format((double) statsById.get(players.get(position).getForm()).getRatingTotal() / statsById.get(players.get(position).getForm()).getApps()));
                } else {
                    holder.paceView.setText("-");
                }
            } else {
                // A zero or negative getForm() has no statistics entry, so the row shows zeros and
                // "-" without touching statsById.
                holder.defenseView.setText(nf.format(0));
                holder.passView.setText(nf.format(0));
                holder.valueView.setText(nf.format(0));
                holder.skillView.setText(nf.format(0));
                holder.physicalView.setText(nf.format(0));
                holder.paceView.setText("-");
            }
            // Every figure except fitness is reset to the accent colour. A recycled row may still
            // carry band colours from attribute mode.
            holder.defenseView.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.passView.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.skillView.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.paceView.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.physicalView.setTextColor(ContextCompat.getColor(context, R.color.accent));
        } else {
            // In attribute mode the columns show tackling, marking, passing2, defending, passing
            // and shooting, each coloured by the bands below.
            holder.defenseView.setText(nf.format(players.get(position).getTackling()));
            holder.passView.setText(nf.format(players.get(position).getMarking()));
            holder.valueView.setText(nf.format(players.get(position).getPassing2()));
            holder.skillView.setText(nf.format(players.get(position).getDefending()));
            holder.physicalView.setText(nf.format(players.get(position).getPassing()));
            holder.paceView.setText(nf.format(players.get(position).getShooting()));
            // Bands: up to 25 red, above 25 to 45 lessred, above 45 to 65 lessgreen, above 65 to
            // 79 green, above 79 and below 90 lessdarkgreen, and 90 or more darkgreen. For
            // example, 79 is green, 80 is lessdarkgreen and 90 is darkgreen. Each lower-bound test
            // repeats what the earlier branch already ruled out.
            if (players.get(position).getTackling() <= 25) {
                holder.defenseView.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getTackling() > 25 && players.get(position).getTackling() <= 45) {
                holder.defenseView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getTackling() > 45 && players.get(position).getTackling() <= 65) {
                holder.defenseView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getTackling() > 65 && players.get(position).getTackling() <= 79) {
                holder.defenseView.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getTackling() > 79 && players.get(position).getTackling() < 90) {
                holder.defenseView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.defenseView.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            // Marking uses the same six bands to colour the pass column.
            if (players.get(position).getMarking() <= 25) {
                holder.passView.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getMarking() > 25 && players.get(position).getMarking() <= 45) {
                holder.passView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getMarking() > 45 && players.get(position).getMarking() <= 65) {
                holder.passView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getMarking() > 65 && players.get(position).getMarking() <= 79) {
                holder.passView.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getMarking() > 79 && players.get(position).getMarking() < 90) {
                holder.passView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.passView.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            // Passing2 uses the same bands to colour the value column.
            if (players.get(position).getPassing2() <= 25) {
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getPassing2() > 25 && players.get(position).getPassing2() <= 45) {
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getPassing2() > 45 && players.get(position).getPassing2() <= 65) {
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getPassing2() > 65 && players.get(position).getPassing2() <= 79) {
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getPassing2() > 79 && players.get(position).getPassing2() < 90) {
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            // Defending uses the same bands to colour the skill column.
            if (players.get(position).getDefending() <= 25) {
                holder.skillView.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getDefending() > 25 && players.get(position).getDefending() <= 45) {
                holder.skillView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getDefending() > 45 && players.get(position).getDefending() <= 65) {
                holder.skillView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getDefending() > 65 && players.get(position).getDefending() <= 79) {
                holder.skillView.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getDefending() > 79 && players.get(position).getDefending() < 90) {
                holder.skillView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.skillView.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            // Passing uses the same bands to colour the physical column.
            if (players.get(position).getPassing() <= 25) {
                holder.physicalView.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getPassing() > 25 && players.get(position).getPassing() <= 45) {
                holder.physicalView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getPassing() > 45 && players.get(position).getPassing() <= 65) {
                holder.physicalView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getPassing() > 65 && players.get(position).getPassing() <= 79) {
                holder.physicalView.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getPassing() > 79 && players.get(position).getPassing() < 90) {
                holder.physicalView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.physicalView.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            // Shooting uses the same bands to colour the pace column.
            if (players.get(position).getShooting() <= 25) {
                holder.paceView.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getShooting() > 25 && players.get(position).getShooting() <= 45) {
                holder.paceView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getShooting() > 45 && players.get(position).getShooting() <= 65) {
                holder.paceView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getShooting() > 65 && players.get(position).getShooting() <= 79) {
                holder.paceView.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getShooting() > 79 && players.get(position).getShooting() < 90) {
                holder.paceView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.paceView.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
        }
        // Energy is rounded to the nearest whole number before the percent sign is added. For
        // example, 87.5 becomes 88 and prints as "88%". This runs in both display modes.
        holder.fitnessView.setText(nf.format((int) Math.round(players.get(position).getEnergy())) + "%");

        // 0 = in the starting eleven, 1 = on the bench, 2 = not selected
        int case_symbol = 2;
        // Holds the slot key of a starter. It stays 0 for bench and unselected players, and is
        // only read when case_symbol is 0.
        int case_symbol_num = 0;

        // Every entry is scanned. If the player's value appears under several keys, the last match
        // in HashMap iteration order decides the case.
        for (Map.Entry<Integer, Integer> entry : positions.entrySet()) {
            // For example, a match under key 12 marks a bench player, and a match under key 7
            // marks a starter in slot 7.
            if (entry.getValue() == players.get(position).getForm() && entry.getKey() > 11) {
                case_symbol = 1;
            } else if (entry.getValue() == players.get(position).getForm() && entry.getKey() <= 11) {
                case_symbol = 0;
                case_symbol_num = entry.getKey();
            }
        }
        // An injured player's circle is fully transparent, whatever their selection state.
        if (players.get(position).isInjured()) {
            holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.transp));
            holder.circleView.setSolidColor(ContextCompat.getColor(context, R.color.transp));
            holder.circleView.setStrokeColor(ContextCompat.getColor(context, R.color.transp));
            holder.circleView.setStrokeWidth(1);
        } else {
            if (case_symbol == 0) {
                // A starter's circle is coloured by slotCategory: 1 red, 2 subscolor2, 3 dark
                // green. Any other result is shown dark green as well.
                if (slotCategory(position, case_symbol_num) == 1) {
                    holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    holder.circleView.setSolidColor(ContextCompat.getColor(context, R.color.ball_red));
                    holder.circleView.setStrokeColor(ContextCompat.getColor(context, R.color.ball_red));
                    holder.circleView.setStrokeWidth(1);
                } else if (slotCategory(position, case_symbol_num) == 2) {
                    holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    holder.circleView.setSolidColor(ContextCompat.getColor(context, R.color.subscolor2));
                    holder.circleView.setStrokeColor(ContextCompat.getColor(context, R.color.subscolor2));
                    holder.circleView.setStrokeWidth(1);
                } else {
                    holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    holder.circleView.setSolidColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
                    holder.circleView.setStrokeColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
                    holder.circleView.setStrokeWidth(1);
                }
            } else if (case_symbol == 1) {
                // Bench players get a dark gray filled circle.
                holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.circleView.setSolidColor(ContextCompat.getColor(context, R.color.darkgray));
                holder.circleView.setStrokeColor(ContextCompat.getColor(context, R.color.darkgray));
                holder.circleView.setStrokeWidth(1);
            } else {
                // An unselected player gets an accent outline on a primary fill, with accent text.
                holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.accent));
                holder.circleView.setSolidColor(ContextCompat.getColor(context, R.color.primary));
                holder.circleView.setStrokeColor(ContextCompat.getColor(context, R.color.accent));
                holder.circleView.setStrokeWidth(1);
            }
        }
        // This second pass sets the circle text, the icon and the name colour. It runs after the
        // colours above, so injury again takes precedence.
        if (players.get(position).isInjured()) {
            holder.circleView.setText("");
            // Only injured rows set an icon. The other branches clear the image and background to
            // 0, so a recycled row does not keep the icon.
            holder.imageView.setBackgroundResource(R.drawable.suspended_icon);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (players.get(position).getForm() < 0) {
            holder.circleView.setText(players.get(position).getPositionName3(getContext()));
            holder.imageView.setImageResource(android.R.color.transparent);
            holder.imageView.setBackgroundResource(0);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.accent));
        } else {
            holder.imageView.setImageResource(android.R.color.transparent);
            holder.imageView.setBackgroundResource(0);
            holder.circleView.setText(players.get(position).getPositionName3(getContext()));
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.primary_dark));
        }
        return view;
    }

    // 1 = wrong line, 2 = neighbouring line, 3 = fits the slot
    private int slotCategory(int pl, int sl) {
        // Position index 1: any slot up to defenders + 1 counts as wrong. For example, with 4
        // defenders, slots 1 to 5 give 1, slot 6 gives 2, and slot 11 matches no test and gives 3.
        if (players.get(pl).getPositionIndex() == 1) {
            if (sl <= defenders + 1) {
                return 1;
            } else if ((defenders == 3 && sl == 5) || (defenders <= 4 && sl == 6) || (defenders <= 5 && sl == 7)) {
                return 2;
            } else if ((forwards <= 3 && sl == 8) || (forwards <= 2 && sl == 9) || (forwards <= 1 && sl == 10)) {
                return 2;
            } else {
                return 3;
            }
        } else if (players.get(pl).getPositionIndex() == 2) {
            // Position index 2: slots above defenders + 1 and up to defenders + midfielders + 1
            // give 2. For example, with 4 defenders and 4 midfielders, slots 6 to 9 give 2, slots
            // 2 to 5 give 1, and slots 1, 10 and 11 give 3.
            if ((sl <= midfielders + defenders + 1) && (sl > defenders + 1)) {
                return 2;
            } else if (sl == 2 || sl == 3 || sl == 4) {
                return 1;
            } else if ((defenders <= 5 && defenders >= 4 && sl == 5) || (defenders == 5 && sl == 6)) {
                return 1;
            } else {
                return 3;
            }
        } else {
            // Any other index: slots beyond defenders + midfielders + 1 give 3, and slots inside
            // that range are checked below.
            if ((sl <= midfielders + defenders + 1)) {
                if ((defenders == 3 && sl == 5) || (defenders <= 4 && sl == 6) || (defenders <= 5 && sl == 7)) {
                    return 2;
                } else if ((forwards <= 3 && sl == 8) || (forwards <= 2 && sl == 9) || (forwards <= 1 && sl == 10)) {
                    return 2;
                } else if (sl == 2 || sl == 3 || sl == 4) {
                    return 1;
                } else if ((defenders <= 5 && defenders >= 4 && sl == 5) || (defenders == 5 && sl == 6)) {
                    return 1;
                }
                // The result is -1 when no test above matches. For example, slot 1 fails every
                // check and returns -1, which getView colours dark green.
                return -1;
            } else {
                return 3;
            }
        }
    }
}
