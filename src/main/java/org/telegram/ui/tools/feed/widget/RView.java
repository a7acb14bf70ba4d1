/*
 * A plain view that creates a BaseViewHelper from its XML attributes and exposes it through
 * getHelper; the two-argument constructor passes default style attribute 0.
 */
package org.telegram.ui.tools.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import viewhelper.BaseViewHelper;

public class RView extends View {

    private BaseViewHelper helper;

    public RView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new BaseViewHelper(context, this, attrs);
    }

    public BaseViewHelper getHelper() {
        return helper;
    }

}
