/*
 * Shows the top-level settings list from the "settings" array. Three rows open other screens, one
 * toggles auto-play and one picks the player height from a dialog. updateRows turns row keys into
 * positions, and both the click handler and the adapter compare positions against them. The two
 * stored options are written to the preferences store and then re-read into Theme's static fields,
 * which the rows display.
 */
package core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.massengr.mobo.R;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSettingsCell;

import app.media.DownloadManagerFragment;
import app.settings.BaseListFragment;
import app.settings.QuickBarSettingsFragment;
import app.settings.ViewSettingsFragment;

/**
 * The app's settings, its first screen. Auto-play and the player height are stored in
 * "plusconfig" and read through Theme.loadPlusConfig().
 */
public class SettingsFragment extends BaseListFragment {

    /**
     * Each row index is the key's place in the "settings" array, or -1 when the key is absent, so
     * that row never matches a position.
     */
    private int downloadManagerRow;
    private int quickBarRow;
    private int viewSettingsRow;
    private int autoPlayRow;
    private int playerHeightRow;

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new SettingsAdapter(context);
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("Settings", R.string.Settings);
    }

    @Override
    protected String getKey() {
        return "settings";
    }

    @Override
    protected void updateRows() {
        // Keys must be loaded before their positions can be looked up.
        super.updateRows();
        downloadManagerRow = getRowIndex("download_manager");
        quickBarRow = getRowIndex("quick_bar");
        viewSettingsRow = getRowIndex("view_settings");
        autoPlayRow = getRowIndex("auto_play");
        playerHeightRow = getRowIndex("player_height");
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        if (position == downloadManagerRow) {
            presentFragment(new DownloadManagerFragment());
        } else if (position == quickBarRow) {
            presentFragment(new QuickBarSettingsFragment());
        } else if (position == viewSettingsRow) {
            presentFragment(new ViewSettingsFragment());
        } else if (position == autoPlayRow) {
            // Stores the opposite of the current value, then reloads so Theme.autoPlayEnabled
            // holds the new one. The cell is a TextCheckCell because this row has view type 3, and
            // it is updated in place.
            ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit()
                    .putBoolean("autoPlayEnabled", !Theme.autoPlayEnabled).commit();
            Theme.loadPlusConfig();
            ((TextCheckCell) view).setChecked(Theme.autoPlayEnabled);
        } else if (position == playerHeightRow) {
            // Each entry is parsed as an int when chosen, so every entry of player_heights must be
            // a decimal integer; picking "300" makes playerHeightDp 300.
            final String[] heights = getParentActivity().getResources().getStringArray(R.array.player_heights);
            new AlertDialog.Builder(getParentActivity())
                    .setTitle(LocaleController.getString("PlayerHeight", R.string.PlayerHeight))
                    .setItems(heights, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE).edit()
                                    .putInt("playerHeightDp", Integer.parseInt(heights[which])).commit();
                            Theme.loadPlusConfig();
                            // Rebinding the row redraws its value from the reloaded
                            // Theme.playerHeightDp.
                            listView.getAdapter().notifyItemChanged(playerHeightRow);
                        }
                    })
                    .show();
        }
    }

    private class SettingsAdapter extends BaseListAdapter {

        public SettingsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the auto-play row is a check cell. Every other position, matched or not, is a
            // TextSettingsCell.
            return position == autoPlayRow ? 3 : 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == autoPlayRow) {
                ((TextCheckCell) holder.itemView).setTextAndCheck(LocaleController.getString("AutoPlay", R.string.AutoPlay), Theme.autoPlayEnabled, true);
                // The check cell has no value text, so the TextSettingsCell path below is skipped.
                return;
            }
            String text;
            String value = null;
            if (position == downloadManagerRow) {
                text = LocaleController.getString("DownloadManager", R.string.DownloadManager);
            } else if (position == quickBarRow) {
                text = LocaleController.getString("QuickBarSettings", R.string.QuickBarSettings);
            } else if (position == viewSettingsRow) {
                text = LocaleController.getString("ViewSetting", R.string.ViewSetting);
            } else if (position == playerHeightRow) {
                text = LocaleController.getString("PlayerHeight", R.string.PlayerHeight);
                value = String.valueOf(Theme.playerHeightDp);
            } else {
                // A position that matches no known row is left as it was created, with no text.
                return;
            }
            ((TextSettingsCell) holder.itemView).setTextAndValue(text, value, true);
        }
    }
}
