/*
 * A text view that passes its drawing, touch, enabled and selected changes to a TextViewHelper
 * built from the same XML attributes, so the helper tracks the view's state.
 */
package org.telegram.ui.tools.feed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import viewhelper.BaseViewHelper;
import viewhelper.TextViewHelper;

public class RTextView extends AppCompatTextView {

    private TextViewHelper helper;

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new TextViewHelper(context, this, attrs);
    }

    public BaseViewHelper getHelper() {
        return getTextHelper();
    }

    public TextViewHelper getTextHelper() {
        return helper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // helper is assigned only after the superclass constructor returns, so any override
        // reached from that constructor sees null; each override checks for it.
        if (helper != null) {
            helper.onDraw();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (helper != null) {
            // The helper's handling of the event does not affect the result, which comes only from
            // the superclass.
            helper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (helper != null) {
            helper.setEnabled(enabled);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Unlike setEnabled, the helper is told before the superclass updates the state.
        if (helper != null)
            helper.setSelected(selected);
        super.setSelected(selected);
    }
}
