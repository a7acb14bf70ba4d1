// Stand-in for an outside popup library.
package org.telegram.ui.tools.feed.view_pop.basepopup;

import android.view.View;
import android.widget.PopupWindow;

/** Holds a content view in a PopupWindow of the given size; context and flag are not used. */
public class BasePopupWindow {

    private PopupWindow popupWindow;
    private final int width;
    private final int height;

    public BasePopupWindow(Object context, int width, int height, int flag) {
        this.width = width;
        this.height = height;
    }

    public void bindContentView(View contentView) {
        popupWindow = new PopupWindow(contentView, width, height);
    }

    public void onDestroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
