/*
 * Shows four on/off rows for a quick bar and keeps each value in two places: a boolean in the
 * "plusconfig" shared preferences and a matching static field on Theme. updateRows resolves the
 * row positions by name. The adapter uses those positions to give the rows a check cell and to
 * label each one with its Theme value. onItemClick flips the value behind a clicked row, and it
 * must update Theme as well as preferences, because a later rebind reads only Theme.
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
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;

/**
 * List fragment that relies on the inherited updateRows, getRowIndex and listView, and supplies
 * the adapter, title, key string and per-row click handling.
 */
public class QuickBarSettingsFragment extends BaseListFragment {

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
     * Adapter positions of the four toggle rows. As Java ints they start at 0 and only match real
     * rows after updateRows has run, because onItemClick and the adapter compare positions against
     * them.
     */
    private int backBarRow;
    private int centerBarRow;
    private int showBarRow;
    private int verticalBarRow;

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new QuickBarAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("QuickBarSettings", R.string.QuickBarSettings);
    }

    @Override
    protected String getKey() {
        return "ve";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        // The branches are tested in order, so if getRowIndex gave two fields the same index, the
        // earlier branch would handle the click and the later row would never toggle.
        if (position == showBarRow) {
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
            // The new value is written to preferences first and then to Theme.showQuickBar, so both
            // hold the same value after the click.
            boolean isChecked = Theme.showQuickBar;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("showQuickBar", !isChecked);
            editor.apply();
            Theme.showQuickBar = !isChecked;
            // The clicked view is updated directly only when it is a TextCheckCell; any other view
            // keeps its old check until the next bind.
            if (view instanceof TextCheckCell) {
                TextCheckCell cell = (TextCheckCell) view;
                cell.setChecked(!isChecked);
            }
            // Only this branch rebinds the whole list, so every visible row re-reads its Theme
            // field; the other three branches refresh just the clicked cell.
            if(listView != null) {
                listView.getAdapter().notifyDataSetChanged();
            }
        } else if (position == verticalBarRow) {
            // Same read-invert-write sequence as above under "verticalQuickBar": a current false
            // becomes true in both preferences and Theme.verticalQuickBar.
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
            boolean isChecked = Theme.verticalQuickBar;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("verticalQuickBar", !isChecked);
            editor.apply();
            Theme.verticalQuickBar = !isChecked;
            if (view instanceof TextCheckCell) {
                TextCheckCell cell = (TextCheckCell) view;
                cell.setChecked(!isChecked);
            }
        } else if (position == centerBarRow) {
            // The preference key "centerQuickBarBtn" differs from the Theme field name, so a
            // rename of either must be made in both places.
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
            boolean isChecked = Theme.centerQuickBarButton;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("centerQuickBarBtn", !isChecked);
            editor.apply();
            Theme.centerQuickBarButton = !isChecked;
            if (view instanceof TextCheckCell) {
                TextCheckCell cell = (TextCheckCell) view;
                cell.setChecked(!isChecked);
            }
        } else if (position == backBarRow) {
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
            boolean isChecked = Theme.alwaysBackToMain;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("alwaysBackToMain", !isChecked);
            editor.apply();
            Theme.alwaysBackToMain = !isChecked;
            if (view instanceof TextCheckCell) {
                TextCheckCell cell = (TextCheckCell) view;
                cell.setChecked(!isChecked);
            }
        }
    }

    @Override
    protected void updateRows() {
        // The base pass runs first, then each field takes the index returned for its row name.
        super.updateRows();
        showBarRow = getRowIndex("show_vertical_bar");
        verticalBarRow = getRowIndex("horizontal_vertical_bar");
        centerBarRow = getRowIndex("center_vertical_bar");
        backBarRow = getRowIndex("back_vertical_bar");
    }

    private class QuickBarAdapter extends BaseListAdapter {

        public QuickBarAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            // The four toggle rows get view type 3, the check cell; any other position, including
            // one that matches no field, gets type 2.
            if (position == backBarRow || position == centerBarRow || position == showBarRow || position == verticalBarRow) {
                viewType = 3;
            } else {
                viewType = 2;
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch uses the holder's own view type, set by getItemViewType for this position;
            // type 1 gets the grey divider background.
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 1:
                    holder.itemView.setBackground(Theme.getThemedDrawable(mContext, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                    break;
                case 3:
                    TextCheckCell textCell2 = (TextCheckCell) holder.itemView;
                    String value = "";
                    boolean isChecked = false;
                    // Each row's check state comes from the same Theme field that onItemClick
                    // flips, so a rebind after a toggle shows the new value.
                    if (position == showBarRow) {
                        value = LocaleController.getString("ShowQuickBar", R.string.ShowQuickBar);
                        isChecked = Theme.showQuickBar;
                    } else if (position == verticalBarRow) {
                        value = LocaleController.getString("VerticalQuickBar",R.string.VerticalQuickBar);
                        isChecked = Theme.verticalQuickBar;
                    } else if (position == centerBarRow) {
                        value = LocaleController.getString("CenterQuickBarButton", R.string.CenterQuickBarButton);
                        isChecked = Theme.centerQuickBarButton;
                    } else if (position == backBarRow) {
                        value =LocaleController.getString("AlwaysBackToMain", R.string.AlwaysBackToMain);
                        isChecked = Theme.alwaysBackToMain;
                    } else {
                        // A type-3 holder at a position that no field claims is left unbound.
                        return;
                    }
                    textCell2.setTextAndCheck(value, isChecked, false);
                    break;
                case 6:
                    TextDetailSettingsCell detailCell = (TextDetailSettingsCell) holder.itemView;
                    detailCell.setMultilineDetail(true);
                    break;
            }
        }
    }
}
