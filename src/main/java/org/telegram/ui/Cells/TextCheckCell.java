package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.Switch;

/**
 * A row with a text and a switch; the row, not the switch, takes the clicks.
 */
public class TextCheckCell extends TextSettingsCell {

    private final Switch checkBox;

    public TextCheckCell(Context context) {
        super(context);
        removeView(valueTextView);
        checkBox = new Switch(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox);
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        setTextAndValue(text, null, divider);
        checkBox.setChecked(checked);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
