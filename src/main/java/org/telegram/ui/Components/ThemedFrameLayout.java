/*
 * A plain FrameLayout that adds only a context constructor.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

public class ThemedFrameLayout extends FrameLayout {

    public ThemedFrameLayout(Context context) {
        super(context);
    }
}
