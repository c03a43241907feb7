package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A player's chip on the formation pitch: a band in the colour of the player's line with his
 * position, then his name, two ratings and his fitness; it can pulse to mark a swap target.
 */
public class CustomPositionView extends LinearLayout {

    private static final int GOALKEEPER_COLOR = Color.rgb(0xF9, 0xA8, 0x25);
    private static final int DEFENDER_COLOR = Color.rgb(0x15, 0x65, 0xC0);
    private static final int MIDFIELDER_COLOR = Color.rgb(0x2E, 0x7D, 0x32);
    private static final int FORWARD_COLOR = Color.rgb(0xC6, 0x28, 0x28);

    private final TextView positionText;
    private final TextView nameText;
    private final TextView ratingsText;
    private final TextView fitnessText;
    private final GradientDrawable frame = new GradientDrawable();
    private Animation anime;

    public CustomPositionView(Context context) {
        this(context, null);
    }

    public CustomPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(2 * density);
        setPadding(pad, pad, pad, pad);
        frame.setColor(Color.argb(0xE6, 0xFF, 0xFF, 0xFF));
        frame.setCornerRadius(4 * density);
        setBackground(frame);

        positionText = addLine(context, 10, true);
        nameText = addLine(context, 11, true);
        ratingsText = addLine(context, 10, false);
        fitnessText = addLine(context, 10, false);
        positionText.setTextColor(Color.WHITE);
        nameText.setTextColor(Color.BLACK);
        ratingsText.setTextColor(Color.DKGRAY);
        fitnessText.setTextColor(Color.DKGRAY);
    }

    private TextView addLine(Context context, int sp, boolean bold) {
        TextView line = new TextView(context);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        line.setGravity(Gravity.CENTER);
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        if (bold) {
            line.setTypeface(line.getTypeface(), android.graphics.Typeface.BOLD);
        }
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    /**
     * Shows a player in this chip: his name, the two ratings, his position (positionIndex 0
     * goalkeeper to 3 forward, role 0 central or 1 wide) with the colour of his line, and his fitness
     * rounded as a percentage. slot is the pitch slot the chip stands for and changes nothing shown.
     */
    public void bindPlayer(Context context, String name, int rating1, int rating2, int positionIndex,
                           int role, int slot, double fitness) {
        positionText.setText(context.getString(positionNameId(positionIndex, role)));
        nameText.setText(name);
        ratingsText.setText(rating1 + " \u00B7 " + rating2);
        fitnessText.setText(Math.round(fitness) + "%");
        setPositionColor(context, lineColor(positionIndex));
    }

    /** Paints the position band and the chip's border in color, e.g. a disabled grey for an empty slot. */
    public void setPositionColor(Context context, int color) {
        positionText.setBackgroundColor(color);
        frame.setStroke(Math.round(getResources().getDisplayMetrics().density), color);
        invalidate();
    }

    /** Starts an endless fade in and out that marks this chip as a target; getAnime returns it. */
    public void startAnimation(Context context) {
        stopAnimation();
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.35f);
        pulse.setDuration(450);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        anime = pulse;
        startAnimation(pulse);
    }

    /** The animation started by startAnimation, or null when none was started or it was stopped. */
    public Animation getAnime() {
        return anime;
    }

    /** Cancels the animation started by startAnimation and shows the chip still again. */
    public void stopAnimation() {
        if (anime != null) {
            anime.cancel();
            anime = null;
        }
        clearAnimation();
    }

    /** Same names as Player.getPositionName3 for each position and role. */
    private static int positionNameId(int positionIndex, int role) {
        if (positionIndex == 0) {
            return R.string.pos_0;
        } else if (positionIndex == 1) {
            return role == 0 ? R.string.pos_1 : R.string.pos_2;
        } else if (positionIndex == 2) {
            return role == 0 ? R.string.pos_3 : R.string.pos_4;
        } else if (positionIndex == 3 && role == 0) {
            return R.string.pos_5;
        }
        return R.string.pos_6;
    }

    private static int lineColor(int positionIndex) {
        switch (positionIndex) {
            case 0:
                return GOALKEEPER_COLOR;
            case 1:
                return DEFENDER_COLOR;
            case 2:
                return MIDFIELDER_COLOR;
            default:
                return FORWARD_COLOR;
        }
    }
}
