// Stand-in for the NavigationTabStrip view (com.gigamole.navigationtabstrip), which no registry
// here serves: a row of tab titles, taken from setTitles or the layout's nts_titles string array;
// the selected one is shown bold and underlined, and a tap or setTabIndex reports it to the
// listener.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The library's view draws its titles itself, while this stub lays each title out as a child
 * TextView with equal weight.
 */
public class NavigationTabStrip extends LinearLayout {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private String[] titles = new String[0];
    private int tabIndex = -1;
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            // Only nts_titles is read from the layout; the library's other nts_ attributes, such
            // as colours and sizes, are ignored in this stub.
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{context.getResources()
                    .getIdentifier("nts_titles", "attr", context.getPackageName())});
            CharSequence[] fromLayout = array.getTextArray(0);
            array.recycle();
            if (fromLayout != null) {
                String[] names = new String[fromLayout.length];
                for (int i = 0; i < names.length; i++) {
                    names[i] = fromLayout[i].toString();
                }
                setTitles(names);
            }
        }
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            int index = i;
            tab.setOnClickListener(v -> setTabIndex(index, false));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelected();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab; the listener hears of it unless the tab was already selected and force is
     * false.
     */
    public void setTabIndex(int index, boolean force) {
        if (index == tabIndex && !force) {
            return;
        }
        tabIndex = index;
        showSelected();
        if (listener != null) {
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
    }

    private void showSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == tabIndex;
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setPaintFlags(selected ? tab.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                    : tab.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
