// Stand-in for RingProgressBar (io.netopen.hotbitmapgg.library.view), a ring-shaped progress view
// that is not served here. It draws a grey track, a coloured arc for progress out of 100 and the
// percentage in the middle, and tells its listener when the progress reaches the maximum.
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RingProgressBar extends View {

    /** Told once each time the progress is set to the maximum. */
    public interface OnProgressListener {
        void progressToComplete();
    }

    private static final int TRACK_COLOR = Color.rgb(0xDD, 0xDD, 0xDD);
    private static final int DEFAULT_RING_COLOR = Color.rgb(0x3F, 0x51, 0xB5);
    private static final int MAX = 100;

    private int progress;
    private OnProgressListener onProgressListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(TRACK_COLOR);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(themeAccent(context));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    /** The ring takes the theme's accent colour, or a plain blue when the theme has none. */
    private static int themeAccent(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        try {
            return a.getColor(0, DEFAULT_RING_COLOR);
        } finally {
            a.recycle();
        }
    }

    /** Sets the progress, kept between 0 and 100, redraws, and tells the listener at 100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, MAX));
        postInvalidate();
        if (this.progress == MAX && onProgressListener != null) {
            onProgressListener.progressToComplete();
        }
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        float left = getPaddingLeft() + (width - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (height - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        trackPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeWidth(stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (progress > 0) {
            canvas.drawArc(oval, -90, 360f * progress / MAX, false, ringPaint);
        }
        textPaint.setTextSize(size / 4f);
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", oval.centerX(), baseline, textPaint);
    }
}
