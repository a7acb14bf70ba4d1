/*
 * Shows an icon centered at its own size over a selector background in the theme's list selector
 * color.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;

public class ActionMenuItem extends ImageView {

    public ActionMenuItem(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER);
        setBackground(Theme.createSelectorDrawable(Theme.getColor("listSelectorSDK21")));
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }
}
