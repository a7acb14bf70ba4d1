/*
 * One list screen per font style. The enum ties each style to the feature flag that stores its
 * family and to its title string. Each row shows the title matching its entry in font_families,
 * with its switch on when that family is the one stored. A tap writes the raw family to the
 * style's flag and pops the screen.
 */
package org.telegram.ui.tools.activty;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.massengr.mobo.R;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.TextCheckCell;

import java.util.Arrays;

import app.settings.BaseListFragment;
import config.FeatureFlags;

/**
 * Lists the device's font families (the rows of the string-array font_families); a tap stores the
 * family as the font of one style and closes.
 */
public class FontStyleFragment extends BaseListFragment {

    public enum FontStyle {
        NORMAL(FeatureFlags.Flag.FontFamilyNormal, R.string.SuperSettingsFontFamilyNormal),
        BOLD(FeatureFlags.Flag.FontFamilyBold, R.string.SuperSettingsFontFamilyBold),
        ITALIC(FeatureFlags.Flag.FontFamilyItalic, R.string.SuperSettingsFontFamilyItalic);

        final FeatureFlags.Flag flag;
        final int title;

        FontStyle(FeatureFlags.Flag flag, int title) {
            this.flag = flag;
            this.title = title;
        }
    }

    private final FontStyle fontStyle;

    public FontStyleFragment(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * The title of a stored family; an unset or unknown one is the first, the default.
     */
    public static String getFontTitle(String value) {
        Context context = ApplicationLoader.applicationContext;
        String[] families = context.getResources().getStringArray(R.array.font_families);
        // indexOf gives -1 for a null or unknown value, which Math.max turns into 0, so the first
        // title is returned; font_titles must follow the order of font_families and be at least as
        // long.
        int index = Arrays.asList(families).indexOf(value);
        return context.getResources().getStringArray(R.array.font_titles)[Math.max(index, 0)];
    }

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new FontAdapter(context);
    }

    @Override
    protected String getTitle() {
        // For BOLD the key is "SuperSettingsFontFamilyBold", built from the flag name.
        return LocaleController.getString("SuperSettings" + fontStyle.flag.name(), fontStyle.title);
    }

    @Override
    protected String getKey() {
        return "font_families";
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        String[] families = view.getResources().getStringArray(R.array.font_families);
        // The position indexes the same array the adapter binds from, so the family string itself,
        // not its title, is stored.
        FeatureFlags.setValue(fontStyle.flag, families[position]);
        finishFragment();
    }

    private class FontAdapter extends BaseListAdapter {

        public FontAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row reports the same type; the cast in onBindViewHolder relies on the holder
            // made for it holding a TextCheckCell.
            return 3;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String family = mContext.getResources().getStringArray(R.array.font_families)[position];
            TextCheckCell cell = (TextCheckCell) holder.itemView;
            // Titles are compared rather than raw values, so an unset or unknown stored family,
            // which maps to the first title, checks the first row.
            cell.setTextAndCheck(getFontTitle(family), getFontTitle(family).equals(getFontTitle(FeatureFlags.getValue(fontStyle.flag))), true);
        }
    }
}
