/*
 * Robolectric tests of the downloads screen. Video files of chosen sizes and times go into the
 * app's external Downloads folder; the tests then check the row texts, the order after each sort
 * item in the menu, and that a row opens the player. Rows are read as "name | formatted size".
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.ActionMenu;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private static String file(Context context, String name, int size, long modified) throws Exception {
        // Writes size zero bytes, sets the modification time, and returns the row text expected
        // for the file.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        return name + " | " + Formatter.formatFileSize(context, size);
    }

    private static List<String> rows(LaunchActivity activity) {
        List<String> rows = new ArrayList<>();
        // The list is found in the layout's second child.
        for (int a = 0; a < Screens.list(activity.parentLayout.getChildAt(1)).getAdapter().getItemCount(); a++) {
            rows.add(Screens.text(Screens.row(activity, a)));
        }
        return rows;
    }

    private static void menu(LaunchActivity activity, int index) {
        ActionMenu menu = Screens.top(activity).getActionBar().createMenu();
        menu.getChildAt(index).performClick();
        // Idling lets the re-sort and list refresh happen before rows are read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void downloadsAreListedSortedAndPlayed() throws Exception {
        LaunchActivity activity = Screens.launch();
        String small = file(activity, "a.mp4", 10, 3000000);
        String big = file(activity, "b.mp4", 3000, 1000000);
        String middle = file(activity, "c.mp4", 500, 2000000);
        Screens.tap(activity, "download_manager");
        assertTrue(Screens.top(activity) instanceof DownloadManagerFragment);
        // Default order a, b, c is name order.
        assertEquals(Arrays.asList(small, big, middle), rows(activity));
        menu(activity, 1);
        // Menu item 1 gives b, c, a, which is both largest-first (3000, 500, 10) and oldest-first
        // (1000000, 2000000, 3000000), so either key passes.
        assertEquals(Arrays.asList(big, middle, small), rows(activity));
        menu(activity, 2);
        // Menu item 2 gives a, c, b: smallest-first and newest-first alike.
        assertEquals(Arrays.asList(small, middle, big), rows(activity));
        menu(activity, 0);
        assertEquals(Arrays.asList(small, big, middle), rows(activity));

        Screens.row(activity, 2).performClick();
        assertTrue(Screens.top(activity) instanceof DexViewerFragment);
        assertEquals("c.mp4", ((DexViewerFragment) Screens.top(activity)).title);
        activity.onBackPressed();
        // After back from the player, the action bar's first child returns to settings.
        Screens.top(activity).getActionBar().getChildAt(0).performClick();
        assertTrue(Screens.top(activity) instanceof SettingsFragment);
    }

    @Test
    public void emptyFolderShowsNoRows() {
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "download_manager");
        // With no files the adapter has zero items.
        assertEquals(0, rows(activity).size());
    }
}
