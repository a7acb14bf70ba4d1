package org.telegram.ui.Cells;

import android.content.Context;

/**
 * A row with a text over a detail line, which may wrap.
 */
public class TextDetailSettingsCell extends TextSettingsCell {

    public TextDetailSettingsCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setMultilineDetail(boolean value) {
        valueTextView.setSingleLine(!value);
    }
}
