package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws a filled circle with a ring around it behind its text, as large as the
 * view allows; the squad and market rows show a player's position in it.
 */
public class CircularTextView extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidthPx;

    public CircularTextView(Context context) {
        this(context, null);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.TRANSPARENT);
        // The text sits in the middle of the circle unless the layout says otherwise.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }

    /** Sets the colour that fills the circle. */
    public void setSolidColor(int color) {
        solidPaint.setColor(color);
        invalidate();
    }

    /** Sets the fill colour from a colour string such as "#FEF5E3". */
    public void setSolidColor(String color) {
        setSolidColor(Color.parseColor(color));
    }

    /** Sets the colour of the ring around the circle. */
    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    /** Sets the ring colour from a colour string such as "#E04F1F". */
    public void setStrokeColor(String color) {
        setStrokeColor(Color.parseColor(color));
    }

    /** Sets the width of the ring in dp; 0 draws no ring. */
    public void setStrokeWidth(int dp) {
        strokeWidthPx = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The ring is the outer band of a disc in the stroke colour, the fill disc drawn inside it.
        if (strokeWidthPx > 0) {
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
        canvas.drawCircle(cx, cy, Math.max(0f, radius - strokeWidthPx), solidPaint);
        super.onDraw(canvas);
    }
}
