// Stand-in for the ExpandableLayout view (net.cachapa.expandablelayout), which no registry here
// serves: a FrameLayout that starts expanded and shows or hides its children.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the children.
     */
    public void expand() {
        setExpanded(true);
    }

    /**
     * Hides the children; the layout then takes no room.
     */
    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
