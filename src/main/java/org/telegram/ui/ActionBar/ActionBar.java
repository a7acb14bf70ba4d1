/*
 * Lays out a horizontal title bar: an optional back button first, the title filling the free
 * width, and the menu last. Clicks from the back button and from menu items all pass through
 * onItemClick to the one listener set on the bar. While no listener is set, those clicks are
 * ignored.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.DexViewerFragment;

/**
 * The title bar of a fragment: an optional back button (item id -1), the title and the menu.
 */
public class ActionBar extends LinearLayout {

    public interface ActionBarMenuClickListener {
        void onItemClick(int id);
    }

    private ImageView backButton;
    private final TextView titleTextView;
    private ActionMenu menu;
    ActionBarMenuClickListener actionBarMenuOnItemClick;

    public ActionBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Theme.getColor("actionBarDefault"));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Theme.getColor("actionBarDefaultTitle"));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleTextView.setSingleLine(true);
        int padding = DexViewerFragment.dpToPx(16, context);
        titleTextView.setPadding(padding, 0, padding, 0);
        // Zero width with weight 1 lets the title take all the space the button and the menu
        // leave.
        addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Package-visible so ActionMenu can forward its item ids here.
     */
    void onItemClick(int id) {
        if (actionBarMenuOnItemClick != null) {
            actionBarMenuOnItemClick.onItemClick(id);
        }
    }

    public void setBackButtonImage(int resource) {
        // The button is made once and put at index 0, left of the title. Later calls only change
        // its image.
        if (backButton == null) {
            backButton = new ActionMenuItem(getContext());
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(-1);
                }
            });
            addView(backButton, 0, new LayoutParams(DexViewerFragment.dpToPx(54, getContext()), LayoutParams.MATCH_PARENT));
        }
        backButton.setImageResource(resource);
    }

    /**
     * The title always has its own place between the back button and the menu here.
     */
    public void setAllowOverlayTitle(boolean value) {
    }

    public void setTitle(String value) {
        titleTextView.setText(value);
    }

    public ActionMenu createMenu() {
        // Made once on the first call and added after the title, so it sits at the right end.
        // Later callers get the same menu.
        if (menu == null) {
            menu = new ActionMenu(getContext(), this);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        return menu;
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuClickListener listener) {
        actionBarMenuOnItemClick = listener;
    }
}
