/*
 * Turns a tap on a RecyclerView row into a callback carrying the row's view and adapter position.
 * It never consumes touches.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a RecyclerView's row with the row's view and adapter position.
 */
public class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    private final OnItemClick listener;
    private final GestureDetector gestureDetector;

    public OnItemClickListener(Context context, OnItemClick listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector report true only on the release of a
                // single tap.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View row = view.findChildViewUnder(e.getX(), e.getY());
        if (row != null && gestureDetector.onTouchEvent(e)) {
            // The position may be RecyclerView.NO_POSITION when the row's adapter position is
            // unknown.
            listener.onItemClick(row, view.getChildAdapterPosition(row));
        }
        // Returning false leaves the gesture to the RecyclerView, so scrolling still works.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
