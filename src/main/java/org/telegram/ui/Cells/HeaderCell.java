/*
 * A section title in 15dp text, padded 16dp on three sides and 8dp below; its colour is read once,
 * when the cell is built.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

import app.media.DexViewerFragment;

/**
 * A section title; setText is TextView's.
 */
public class HeaderCell extends TextView {

    public HeaderCell(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        setTextColor(Theme.getColor("windowBackgroundWhiteBlueHeader"));
        int padding = DexViewerFragment.dpToPx(16, context);
        setPadding(padding, padding, padding, padding / 2);
    }
}
