/*
 * A horizontal row: a label that takes the free width, and a value text on the right, both
 * coloured from the theme when built. setTextAndValue fills both texts and turns an optional
 * bottom divider on or off. The two text fields have package access so the check and detail cells
 * in this package can reuse or remove the value view.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

import app.media.DexViewerFragment;

/**
 * A row with a text on the left and its value on the right.
 */
public class TextSettingsCell extends LinearLayout {

    final TextView textView;
    final TextView valueTextView;
    private boolean needDivider;
    private final Paint dividerPaint = new Paint();

    public TextSettingsCell(Context context) {
        super(context);
        int padding = DexViewerFragment.dpToPx(16, context);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        dividerPaint.setColor(Theme.getColor("windowBackgroundGrayShadow"));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        // Zero width with weight 1 lets the label take all the width the value leaves, which
        // pushes the value to the right edge.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        addView(valueTextView);
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        needDivider = divider;
        // Clearing the will-not-draw flag lets onDraw run so the divider appears.
        setWillNotDraw(!divider);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line lies one pixel above the bottom and starts at the left padding, so it is
            // indented 16dp but runs to the right edge.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth(), getHeight() - 1, dividerPaint);
        }
    }
}
