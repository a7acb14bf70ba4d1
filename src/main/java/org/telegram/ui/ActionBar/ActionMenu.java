package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.media.DexViewerFragment;

public class ActionMenu extends LinearLayout {

    private final ActionBar parentActionBar;

    public ActionMenu(Context context, ActionBar actionBar) {
        super(context);
        parentActionBar = actionBar;
    }

    /**
     * A click on the item reaches the action bar's listener with the id, unless the item is given
     * an OnClickListener of its own.
     */
    public ActionMenuItem addItem(final int id, int icon) {
        ActionMenuItem item = new ActionMenuItem(getContext());
        item.setIcon(icon);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                parentActionBar.onItemClick(id);
            }
        });
        addView(item, new LayoutParams(DexViewerFragment.dpToPx(48, getContext()), LayoutParams.MATCH_PARENT));
        return item;
    }
}
