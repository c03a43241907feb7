/*
 * Feeds a RecyclerView with one row per Player in the given list, showing a three-letter position
 * label in a circular badge, the name and three attributes as whole numbers. onCreateViewHolder
 * inflates a row layout and caches its views in GkViewHolder. onBindViewHolder then reads the
 * Player at that row's position and fills those cached views. The list is kept by reference, not
 * copied, so changes the caller makes to it show once the adapter is notified.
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

public class GkListAdapter extends RecyclerView.Adapter<GkListAdapter.GkViewHolder>{

    /**
     * Backing list shared with the caller; its size is the item count and its indices are the row
     * positions.
     */
    private final ArrayList<Player> players;
    /**
     * Used to resolve the position label text and the accent colour while binding.
     */
    private final Context context;


    GkListAdapter(Context context,
                    ArrayList<Player> players) {

        this.context = context;
        this.players = players;

    }





    //Stores and recycles views as they are scrolled off screen
    public static class GkViewHolder extends RecyclerView.ViewHolder{

        /**
         * Views are found once per inflated row, so binding does not search the layout again on
         * every scroll.
         */
        CircularTextView circleView;
        TextView nameView;
        TextView handView;
        TextView concView;
        TextView aerialView;

        public GkViewHolder(View itemView) {
            super(itemView);

            //Get references from Build in Layout
            circleView = (CircularTextView)itemView.findViewById(R.id.addgk_circle);
            nameView = (TextView)itemView.findViewById(R.id.addgk_name);
            handView = (TextView)itemView.findViewById(R.id.addgk_hand);
            concView = (TextView)itemView.findViewById(R.id.addgk_conc);
            aerialView = (TextView)itemView.findViewById(R.id.addgk_aerial);

        }
    }

    @Override
    public void onBindViewHolder(GkViewHolder holder, int position) {


        // Zero fraction digits make each attribute print as a whole number, e.g. 1234 becomes
        // 1,234 in a locale that groups thousands with commas.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        //Populate the TextViews with data
        holder.circleView.setText(players.get(position).getPositionName3(context));
        holder.nameView.setText(players.get(position).getName());
        // The hand, conc and aerial views are filled from handling, reflexes and kicking
        // respectively.
        holder.handView.setText(format.format(players.get(position).getHandling()));
        holder.concView.setText(format.format(players.get(position).getReflexes()));
        holder.aerialView.setText(format.format(players.get(position).getKicking()));

        // Badge styling is applied on every bind, giving each row accent-coloured text on a light
        // fill with a 1-wide outline.
        holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.accent));
        holder.circleView.setSolidColor("#FEF5E3");
        holder.circleView.setStrokeColor("#E04F1F");
        holder.circleView.setStrokeWidth(1);

    }


    //Create new views (invoked by LayoutManager)
    @Override
    public GkViewHolder onCreateViewHolder(final ViewGroup parent,
                                                   int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_marketplace_sell_gk_listview, parent, false);



        return new GkViewHolder(v);

    }



    //Returns the number of items to display
    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return players.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot, not a particular player; moving a
        // player in the list changes its id.
        return position;
    }

}
