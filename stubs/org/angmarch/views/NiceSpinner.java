// Stand-in for NiceSpinner (org.angmarch.views), a drop-down text view that is not served here. It
// shows the selected item's text with an arrow at its end, opens a list of the items on a click, and
// on a pick selects that item and tells its AdapterView.OnItemSelectedListener.
package org.angmarch.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setSingleLine(true);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }
    }

    /** Replaces the items with the text of each element of list and selects the first. */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        for (T item : list) {
            items.add(String.valueOf(item));
        }
        selectedIndex = 0;
        showSelected();
    }

    /** Selects the item at position and shows its text, without telling the listener. */
    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) {
            throw new IllegalArgumentException("No item at position " + position);
        }
        selectedIndex = position;
        showSelected();
    }

    /** Shows the drawable resource drawableId at the end of the text as the drop-down arrow. */
    public void setArrowDrawable(int drawableId) {
        Drawable arrow = AppCompatResources.getDrawable(getContext(), drawableId);
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
    }

    /** The listener told of each item picked from the list; null tells no one. */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** A click opens the list of items below this view while it is clickable and holds items. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled() && isClickable() && !items.isEmpty()) {
            showPopup();
            return true;
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (popup != null) {
            popup.dismiss();
        }
        super.onDetachedFromWindow();
    }

    private void showSelected() {
        setText(items.isEmpty() ? "" : items.get(selectedIndex));
    }

    private void showPopup() {
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setOnItemClickListener((parent, view, position, id) -> {
                selectedIndex = position;
                showSelected();
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            });
        }
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.show();
        popup.setSelection(selectedIndex);
    }
}
