/*
 * A popup window built on BasePopupWindow with null and zero constructor arguments; once the
 * content view is bound, the stored item is handed to applyItem, an empty hook that subclasses
 * override.
 */
package org.telegram.ui.tools.feed.view_pop.widget;

import android.view.View;

import org.telegram.ui.tools.feed.view_pop.basepopup.BasePopupWindow;
import org.telegram.ui.tools.feed.view_pop.basepopup.PopupItem;

/**
 * quick popup
 */
public class QuickPopup extends BasePopupWindow {

    private PopupItem item;

    protected QuickPopup() {
        super(null, 0, 0, 0);

    }

    @Override
    public void bindContentView(View contentView) {
        super.bindContentView(contentView);
        applyItem(item);
    }

    protected <T extends PopupItem> void applyItem(T item) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
