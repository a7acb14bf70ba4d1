/*
 * Builds a view-settings list with three font rows that open a font picker, three on/off rows, two
 * section headers and a divider row. updateRows resolves the positions by name, and onItemClick
 * and the adapter both use them. The on/off rows use two stores. The feed row lives in
 * FeatureFlags. The two contact rows are written to the "plusconfig" preferences and then pulled
 * back into Theme through loadPlusConfig. When binding, the adapter shows each font row with the
 * current font title from FeatureFlags and reads the contact rows straight from preferences.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.massengr.mobo.R;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.tools.activty.FontStyleFragment;
import org.telegram.ui.tools.activty.FontStyleFragment.FontStyle;
import config.FeatureFlags;

/**
 * Fragment on BaseListFragment that supplies the adapter, title, key string and click handling for
 * the view-settings rows.
 */
public class ViewSettingsFragment extends BaseListFragment {

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    /**
     * Row positions filled by updateRows. Until then every field is 0, so a click at position 0
     * would match the first branch of onItemClick that tests it.
     */
    private int boldFontRow;
    private int italicFontRow;
    private int exactUserRow;

    private int fontHeaderRow;
    private int normalFontRow;

    private int othersHeaderRow;
    private int feedMenuRow;
    private int emptyRow;
    private int separateUserRow;

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new ViewAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("ViewSetting", R.string.ViewSetting);
    }

    @Override
    protected String getKey() {
        return "v";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        // Each font row opens a FontStyleFragment for one style. The chosen font is read back
        // through FeatureFlags at bind time, so the row's title changes when the list is bound
        // again.
        if (position == normalFontRow) {
            presentFragment(new FontStyleFragment(FontStyle.NORMAL));
        } else if (position == boldFontRow) {
            presentFragment(new FontStyleFragment(FontStyle.BOLD));
        } else if (position == italicFontRow) {
            presentFragment(new FontStyleFragment(FontStyle.ITALIC));
        } else if (position == feedMenuRow) {
            // The flag is flipped by reading its current value and writing the inverse; a stored
            // true becomes false.
            FeatureFlags.Flag flag = FeatureFlags.Flag.show_bottom_feed_view;
            FeatureFlags.setBoolean(flag, !FeatureFlags.getBoolean(flag));
            // All fragment views in the parent layout are rebuilt after the write, so the rebuild
            // sees the new flag value; this is skipped when there is no parent layout.
            if (this.parentLayout != null) {
                this.parentLayout.rebuildAllFragmentViews(false, false);
            }
            // The check is set from a fresh read of the flag, not from the inverted value, so it
            // shows what the flag store returns after the write.
            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(FeatureFlags.getBoolean(flag));
            }
            // With an activity present, the PhotoViewer instance is destroyed first and then given
            // this fragment's activity again, in that order.
            if (this.getParentActivity() != null) {
                PhotoViewer.getInstance().destroyPhotoViewer();
                PhotoViewer.getInstance().setParentActivity(this.getParentActivity());
            }
        } else if (position == exactUserRow) {
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
            // The toggle starts from Theme.exactUser and writes the inverse to the "ExactUser" key.
            // Theme.exactUser is not assigned here; Theme.loadPlusConfig() is called afterwards.
            boolean isChecked = Theme.exactUser;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("ExactUser", !isChecked);
            editor.apply();
            if (view instanceof TextCheckCell) {
                TextCheckCell c = (TextCheckCell) view;
                c.setChecked(!isChecked);
            }
            Theme.loadPlusConfig();
        } else if (position == separateUserRow) {
            // Same pattern as the exact-user row under the key "seprateUser". The adapter reads
            // this same key, so the spelling must stay identical in both places.
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
            boolean isChecked = Theme.separateUser;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("seprateUser", !isChecked);
            editor.apply();
            if (view instanceof TextCheckCell) {
                TextCheckCell c = (TextCheckCell) view;
                c.setChecked(!isChecked);
            }
            Theme.loadPlusConfig();
        }
    }

    @Override
    protected void updateRows() {
        // The base pass runs first, then each field takes the index for its row name; emptyRow is
        // the row drawn with the grey divider background.
        super.updateRows();
        fontHeaderRow = getRowIndex("header_font");
        normalFontRow = getRowIndex("normal_font");
        boldFontRow = getRowIndex("bold_font");
        italicFontRow = getRowIndex("italic_font");

        emptyRow = getRowIndex("empty_view_01");
        othersHeaderRow = getRowIndex("header_others_view");
        feedMenuRow = getRowIndex("row_show_feed_menu_in_dialogs");
        exactUserRow = getRowIndex("show_exact_user");
        separateUserRow = getRowIndex("separate_user");
    }

    private class ViewAdapter extends BaseListAdapter {

        public ViewAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            // Checks run top to bottom, so emptyRow wins if it shares an index with another row.
            // An unmatched position falls to type 2, and case 2 of onBindViewHolder then returns
            // without setting text, because no font row matches.
            if (position == emptyRow) {
                viewType = 1;
            } else if (position == normalFontRow) {
                viewType = 2;
            } else if (position == boldFontRow) {
                viewType = 2;
            } else if (position == italicFontRow) {
                viewType = 2;
            } else if (position == exactUserRow || position == separateUserRow || position == feedMenuRow) {
                viewType = 3;
            } else if (position == fontHeaderRow || position == othersHeaderRow){
                viewType = 4;
            } else {
                viewType = 2;
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 1:
                    holder.itemView.setBackground(Theme.getThemedDrawable(mContext, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                    break;
                case 2:
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;

                    String value = "";
                    String valueUp = "";
                    boolean canDivider = true;
                        // Each font row shows its label plus the title FontStyleFragment gives for
                        // the stored font value of that style.
                        if (position == normalFontRow) {
                            value = LocaleController.getString("SuperSettingsFontFamilyNormal", R.string.SuperSettingsFontFamilyNormal);
                            valueUp = FontStyleFragment.getFontTitle(FeatureFlags.getValue(FeatureFlags.Flag.FontFamilyNormal));
                        } else if (position == boldFontRow) {
                            value = LocaleController.getString("SuperSettingsFontFamilyBold", R.string.SuperSettingsFontFamilyBold);
                            valueUp = FontStyleFragment.getFontTitle(FeatureFlags.getValue(FeatureFlags.Flag.FontFamilyBold));
                        } else if (position == italicFontRow) {
                        value = LocaleController.getString("SuperSettingsFontFamilyItalic", R.string.SuperSettingsFontFamilyItalic);
                        valueUp = FontStyleFragment.getFontTitle(FeatureFlags.getValue(FeatureFlags.Flag.FontFamilyItalic));
                    } else {
                        return;
                    }

                    textCell.setTextAndValue(value, valueUp, canDivider);
                    break;
                case 3:
                    TextCheckCell textCell2 = (TextCheckCell) holder.itemView;
                    String value1 = "";
                    boolean isChecked = false;
                    if (position == exactUserRow) {
                        value1 = LocaleController.getString("ExactUser", R.string.ExactUser);
                        // The check state is read from preferences rather than from Theme, and
                        // defaults to true when the key has never been written.
                        isChecked = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).getBoolean("ExactUser", true);
                    } else if (position == separateUserRow) {
                        value1 = LocaleController.getString("SeparateMutualContacts", R.string.SeparateMutualContacts);
                        isChecked = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).getBoolean("seprateUser", true);
                    } else if (position == feedMenuRow) {
                        value1 = LocaleController.getString("ShowFeedViewInDialogs", R.string.ShowFeedViewInDialogs);
                        // The feed row reads the same flag that onItemClick flips.
                        isChecked = FeatureFlags.getBoolean(FeatureFlags.Flag.show_bottom_feed_view);
                    } else {
                        return;
                    }
                    textCell2.setTextAndCheck(value1, isChecked, true);
                    break;
                case 4:
                    // Headers get a label by position; a type-4 holder at any other position
                    // returns without text.
                    HeaderCell headerCell = (HeaderCell) holder.itemView;

                    String value3 = "";
                    if (position == fontHeaderRow) {
                        value3 = LocaleController.getString("SETTINGS", R.string.SETTINGS);
                    } else if (position == othersHeaderRow) {
                        value3 = LocaleController.getString("OthersViewSetting", R.string.OthersViewSetting);
                    } else {
                        return;
                    }
                    headerCell.setText(value3);
                    break;
                case 6:
                    TextDetailSettingsCell detailCell = (TextDetailSettingsCell) holder.itemView;
                    detailCell.setMultilineDetail(true);
                    break;
            }
        }
    }
}
