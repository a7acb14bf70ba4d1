/*
 * Hosts a download manager view under an action bar titled from the DownloadManager string.
 * createView adds the view to a frame whose background depends on the dark theme, refreshes its
 * adapter and loads the downloads. Action bar ids 200, 201 and 202 go to the view's onMenuAction,
 * and -1 closes the fragment.
 */
package app.media;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.massengr.mobo.R;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ThemedFrameLayout;

import downloads.DownloadManagerView;

public class DownloadManagerFragment extends BaseFragment {
    private DownloadManagerView downloadManager;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("DownloadManager", R.string.DownloadManager));
        FrameLayout frameLayout = new ThemedFrameLayout(context);
        // 0xFF0A0A0A is an opaque near-black; the colour is chosen once here and is not updated if
        // the theme changes later.
        frameLayout.setBackgroundColor(Theme.isDarkTheme() ? 0xFF0A0A0A : Color.WHITE);
        fragmentView = frameLayout;

        downloadManager = new DownloadManagerView(context, this, 0, 0, 0, new DownloadManagerView.DownloadManagerListener() {

        });
        frameLayout.addView(downloadManager);

        if (downloadManager != null) {
            downloadManager.adapter.refresh();
            downloadManager.loadDownloads();

            actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuClickListener() {
                @Override
                public void onItemClick(int id) {
                    if (id == -1) {
                        finishFragment();
                    }

                    // Only these three ids are forwarded; the back arrow's -1 never matches here.
                    if (id == 201 || id == 200 || id == 202) {
                        if (downloadManager != null) {
                            downloadManager.onMenuAction(id);
                        }
                    }
                }
            });
        }

        return fragmentView;
    }

    @Override
    public boolean onFragmentCreate() {
        return super.onFragmentCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }
}
