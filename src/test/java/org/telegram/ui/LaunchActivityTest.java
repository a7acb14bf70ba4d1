/*
 * Robolectric tests that drive LaunchActivity through the Screens helpers. The first opens two
 * screens from rows of the first settings screen, closes one with the action bar and one with a
 * back press, and checks that the first screen's view is hidden while covered and shown again
 * afterwards; a back press on that first screen finishes the activity. The second posts the global
 * day/night theme notification twice and checks the applied theme and the "themeconfig"
 * preferences.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

import app.settings.QuickBarSettingsFragment;
import app.settings.ViewSettingsFragment;
import core.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void firstScreenComesBackAfterClosedScreensAndBackThenFinishes() {
        LaunchActivity activity = Screens.launch();
        BaseFragment first = Screens.top(activity);
        assertTrue(first instanceof SettingsFragment);
        assertEquals("Settings", Screens.text(first.getActionBar()));
        // Child 0 of parentLayout is taken as the first screen's view; the checks below expect it
        // to be hidden, not removed, while another screen covers it.
        View firstScreen = activity.parentLayout.getChildAt(0);

        Screens.tap(activity, "quick_bar");
        assertTrue(Screens.top(activity) instanceof QuickBarSettingsFragment);
        assertEquals(View.GONE, firstScreen.getVisibility());
        // Child 0 of the top action bar is clicked as its back control, the path a tap takes,
        // while the second round below closes its screen with onBackPressed instead.
        Screens.top(activity).getActionBar().getChildAt(0).performClick();
        assertSame(first, Screens.top(activity));
        assertEquals(View.VISIBLE, firstScreen.getVisibility());

        Screens.tap(activity, "view_settings");
        assertTrue(Screens.top(activity) instanceof ViewSettingsFragment);
        activity.onBackPressed();
        assertSame(first, Screens.top(activity));
        // One child left shows that the closed screen's view was removed from the layout, not just
        // hidden.
        assertEquals(1, activity.parentLayout.getChildCount());
        // Back on the only screen left must not finish yet; the next back press is the one
        // expected to finish.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dayNightNotificationAppliesAndSavesTheTheme() {
        LaunchActivity activity = Screens.launch();
        // The assertions follow at once, so the theme is expected to be applied and saved within
        // the post call itself.
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needSetDayNightTheme, Theme.getTheme("Dark Blue"), false, null, -1, true, null);
        assertTrue(Theme.isDarkTheme());
        SharedPreferences preferences = activity.getSharedPreferences("themeconfig", Activity.MODE_PRIVATE);
        assertEquals("Dark Blue", preferences.getString("theme", null));
        assertEquals("Dark Blue", preferences.getString("lastDarkTheme", null));

        // This post differs from the first only in the theme and the fifth argument, false here;
        // lastDarkTheme is not checked after it.
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needSetDayNightTheme, Theme.getTheme("Blue"), false, null, -1, false, null);
        assertEquals("Blue", Theme.getCurrentTheme().getName());
        assertEquals("Blue", preferences.getString("theme", null));
    }
}
