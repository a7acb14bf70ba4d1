/*
 * Robolectric tests of the settings screens. Each taps rows by key, then checks the static Theme
 * fields or FeatureFlags, the "plusconfig" preferences and the row text shown as "title | value".
 * Together they cover the quick-bar switches, the font pick per style, the view switches, auto
 * play and the player height the video screen uses.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.massengr.mobo.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Screens;
import org.telegram.ui.tools.activty.FontStyleFragment;

import app.media.DexViewerFragment;
import config.FeatureFlags;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static SharedPreferences plusconfig(Activity activity) {
        // The same preferences file Theme.loadPlusConfig reads.
        return activity.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
    }

    private static String row(LaunchActivity activity, String key) {
        return Screens.text(Screens.row(activity, key));
    }

    @Test
    public void quickBarSwitchesFlipTheirOwnValues() {
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "quick_bar");
        Screens.tap(activity, "back_vertical_bar");
        // One switch must write only its own key: centerQuickBarBtn stays unwritten.
        assertTrue(Theme.alwaysBackToMain);
        assertTrue(plusconfig(activity).getBoolean("alwaysBackToMain", false));
        assertFalse(Theme.centerQuickBarButton);
        assertFalse(plusconfig(activity).contains("centerQuickBarBtn"));
        assertEquals("Always back to main | [x]", row(activity, "back_vertical_bar"));

        Screens.tap(activity, "show_vertical_bar");
        Screens.tap(activity, "horizontal_vertical_bar");
        Screens.tap(activity, "center_vertical_bar");
        assertTrue(Theme.showQuickBar && Theme.verticalQuickBar && Theme.centerQuickBarButton);
        assertTrue(plusconfig(activity).getBoolean("showQuickBar", false));
        assertTrue(plusconfig(activity).getBoolean("verticalQuickBar", false));
        assertTrue(plusconfig(activity).getBoolean("centerQuickBarBtn", false));
        assertEquals("Show quick bar | [x]", row(activity, "show_vertical_bar"));

        // Turning back_vertical_bar off again must leave center on.
        Screens.tap(activity, "back_vertical_bar");
        assertFalse(Theme.alwaysBackToMain);
        assertTrue(Theme.centerQuickBarButton);
    }

    @Test
    public void fontPickIsStoredForItsStyleAndShown() {
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "view_settings");
        // With no stored bold family the first title, Sans serif, is shown.
        assertEquals("Bold font | Sans serif", row(activity, "bold_font"));
        Screens.tap(activity, "bold_font");
        assertTrue(Screens.top(activity) instanceof FontStyleFragment);
        assertEquals("Bold font", Screens.text(Screens.top(activity).getActionBar()));

        // Picking "serif" stores the raw family, returns to view settings and shows its title
        // "Serif"; the normal style keeps its default.
        Screens.tap(activity, "serif");
        assertTrue(Screens.top(activity) instanceof ViewSettingsFragment);
        assertEquals("serif", FeatureFlags.getValue(FeatureFlags.Flag.FontFamilyBold));
        assertEquals("Bold font | Serif", row(activity, "bold_font"));
        assertEquals("Normal font | Sans serif", row(activity, "normal_font"));
    }

    @Test
    public void viewSwitchesStoreTheirValues() {
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "view_settings");
        assertEquals("Show exact user | [x]", row(activity, "show_exact_user"));
        Screens.tap(activity, "row_show_feed_menu_in_dialogs");
        assertTrue(FeatureFlags.getBoolean(FeatureFlags.Flag.show_bottom_feed_view));
        assertEquals("Show feed view in dialogs | [x]", row(activity, "row_show_feed_menu_in_dialogs"));

        Screens.tap(activity, "show_exact_user");
        Screens.tap(activity, "separate_user");
        // Both defaults are true, so one tap each must store false under these exact keys.
        assertFalse(plusconfig(activity).getBoolean("ExactUser", true));
        assertFalse(plusconfig(activity).getBoolean("seprateUser", true));
        assertFalse(Theme.exactUser);
        assertFalse(Theme.separateUser);
        assertEquals("Separate mutual contacts | [ ]", row(activity, "separate_user"));
    }

    @Test
    public void autoPlayAndPlayerHeightAreStoredAndUsedByThePlayer() {
        LaunchActivity activity = Screens.launch();
        Screens.tap(activity, "auto_play");
        assertFalse(plusconfig(activity).getBoolean("autoPlayEnabled", true));
        assertFalse(Theme.autoPlayEnabled);

        Screens.tap(activity, "player_height");
        // The fourth item of the height dialog stores 300.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ShadowLooper.idleMainLooper();
        assertEquals(300, plusconfig(activity).getInt("playerHeightDp", 0));
        assertEquals("Player height (dp) | 300", row(activity, "player_height"));

        activity.parentLayout.presentFragment(new DexViewerFragment("Video", "http://localhost/video.mp4", null));
        View screen = ReflectionHelpers.getField(Screens.top(activity), "fragmentView");
        // The viewer must size its dex_ly view from the stored 300dp.
        assertEquals(DexViewerFragment.dpToPx(300, activity), screen.findViewById(R.id.dex_ly).getLayoutParams().height);
    }
}
