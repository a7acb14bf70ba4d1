/*
 * A spacer at least 12dp tall whose background is the greydivider image multiplied by the theme's
 * grey shadow colour at construction.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.massengr.mobo.R;
import org.telegram.ui.ActionBar.Theme;

import app.media.DexViewerFragment;

/**
 * A shadow line between sections.
 */
public class ShadowSectionCell extends View {

    public ShadowSectionCell(Context context) {
        super(context);
        setMinimumHeight(DexViewerFragment.dpToPx(12, context));
        setBackground(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"));
    }
}
