/*
 * Binds a list of players to RecyclerView rows, one inflated row layout per player. Each row shows
 * a position label in a styled circle, the name and six whole-number figures read from the Player.
 * The adapter holds the list it is given, so later changes to that list reach the screen only
 * after the owner notifies the adapter.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MarketplaceSellAdapter extends RecyclerView.Adapter<MarketplaceSellAdapter.PlayerViewHolder> {
    private final ArrayList<Player> items;
    private final Context context;

    /**
     * Looks up each row's views once when the row is created, so binding only has to set text.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        CircularTextView marketplaceCircle;
        TextView nameText;
        TextView valueText;
        TextView paceText;
        TextView passText;
        TextView defenseText;
        TextView skillText;
        TextView physicalText;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            marketplaceCircle = (CircularTextView) itemView.findViewById(R.id.marketplace_circle);
            nameText = (TextView) itemView.findViewById(R.id.marketplace_name);
            defenseText = (TextView) itemView.findViewById(R.id.addfp_def);
            passText = (TextView) itemView.findViewById(R.id.addfp_pass);
            valueText = (TextView) itemView.findViewById(R.id.marketplace_value);
            skillText = (TextView) itemView.findViewById(R.id.addfp_skl);
            physicalText = (TextView) itemView.findViewById(R.id.addfp_phy);
            paceText = (TextView) itemView.findViewById(R.id.addfp_pace);
        }
    }
    /**
     * Keeps the given list itself rather than a copy; the context is used for position names and
     * colour lookup.
     */
    MarketplaceSellAdapter(Context context, ArrayList<Player> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MarketplaceSellAdapter.PlayerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_marketplace_sell_fp_listview, parent, false);
        PlayerViewHolder vh = new PlayerViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        // A new formatter on each bind with no decimals, so a figure such as 1234 shows as 1,234
        // in an English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Get posName3 letter

        String posN3 = items.get(position).getPositionName3(context);
        holder.marketplaceCircle.setText(posN3);
        holder.nameText.setText(items.get(position).getName());
        holder.defenseText.setText(formatter.format(items.get(position).getTackling()));
        holder.passText.setText(formatter.format(items.get(position).getMarking()));
        holder.valueText.setText(formatter.format(items.get(position).getPassing2()));
        holder.skillText.setText(formatter.format(items.get(position).getDefending()));
        holder.physicalText.setText(formatter.format(items.get(position).getPassing()));
        holder.paceText.setText(formatter.format(items.get(position).getShooting()));

        // Circle styling is the same for every row: accent text colour, fixed fill and stroke
        // colours given as hex strings, and a stroke width of 1.
        holder.marketplaceCircle.setTextColor(ContextCompat.getColor(context, R.color.accent));
        holder.marketplaceCircle.setSolidColor("#FEF5E3");
        holder.marketplaceCircle.setStrokeColor("#E04F1F");
        holder.marketplaceCircle.setStrokeWidth(1);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Uses the row position as the id, so an item's id changes if items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }
}
