package org.telegram.ui.tools.dex_tv;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PlayerView with only the code and layout-inflation constructors, each passing straight to the
 * parent.
 */
public class DexViewerPortable extends PlayerView {
    public DexViewerPortable(Context context) {
        super(context);
    }

    public DexViewerPortable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
