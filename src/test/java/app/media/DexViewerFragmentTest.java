/*
 * Robolectric tests of the video screen, each opened over the launch activity with a fake media
 * entry. They reach private fields by reflection to check the loading dialog, play and pause, and
 * a single retry after an error. They also cover stopping on back or pause, the layout on rotate,
 * the theme toggle, the overlay player and the ad refresh. Each test starts from Screens.launch,
 * so the settings screen sits under the viewer.
 */
package app.media;

import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import config.FeatureFlags;
import config.FeatureFlags.Flag;
import core.SettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.massengr.mobo.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.ui.ActionBar.*;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Screens;
import org.telegram.ui.tools.dex_tv.Player;
import org.telegram.ui.tools.dex_tv.service.FloatingService;

@RunWith(RobolectricTestRunner.class)
public class DexViewerFragmentTest {
    static final String URL = "https://example.com/v.mp4";
    LaunchActivity activity = Screens.launch();

    DexViewerFragment open() {
        // Registers the URL with the shadow media player: duration 5000 ms, preparation delay 100
        // ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(5000, 100));
        DexViewerFragment f = new DexViewerFragment("Title", URL, null);
        activity.parentLayout.presentFragment(f);
        // Idling 100 ms lets that preparation delay pass, so the player is prepared before the
        // test reads it.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        return f;
    }

    static MediaPlayer mp(DexViewerFragment f) {
        // Two reflective hops: the fragment's player field, then that object's mediaPlayer.
        return getField(getField(f, "player"), "mediaPlayer");
    }

    static View view(DexViewerFragment f, int id) {
        return ((View) getField(f, "fragmentView")).findViewById(id);
    }

    @Test
    public void showsTitleClosesLoadingAndPlaysPauses() {
        DexViewerFragment f = open();
        assertTrue(Screens.text(f.getActionBar()).contains("Title"));
        LoadingDialog loading = getField(f, "loadingDialog");
        assertTrue(loading.isShowing());
        MediaPlayer mp = mp(f);
        ((MediaPlayer.OnVideoSizeChangedListener) getField(mp, "mOnVideoSizeChangedListener")).onVideoSizeChanged(mp, 640, 360);
        assertFalse(loading.isShowing());
        assertTrue(mp.isPlaying());
        view(f, R.id.pause).performClick();
        assertFalse(mp.isPlaying());
        view(f, R.id.play).performClick();
        assertTrue(mp.isPlaying());

        // Static setting, read when the next viewer opens, so the second viewer must stay paused.
        Theme.autoPlayEnabled = false;
        assertFalse(mp(open()).isPlaying());
    }

    @Test
    public void backArrowAndPauseStopAndErrorRestartsOnce() {
        DexViewerFragment f = open();
        MediaPlayer mp = mp(f);
        LoadingDialog loading = getField(f, "loadingDialog");
        // First error: the player must not loop, and after 100 ms it plays again with the loading
        // dialog back up.
        shadowOf(mp).invokeErrorListener(1, 0);
        assertFalse(mp.isLooping());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertTrue(mp.isPlaying());
        assertTrue(loading.isShowing());
        // A second error must leave the player in ERROR and close the dialog, so exactly one
        // restart is allowed.
        shadowOf(mp).invokeErrorListener(1, 0);
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.ERROR, shadowOf(mp).getState());
        assertFalse(loading.isShowing());

        // Back must release the media player (state END) and pop to the settings screen.
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        assertTrue(Screens.top(activity) instanceof SettingsFragment);

        f = open();
        assertTrue(mp(f).isPlaying());
        // The action bar's first child is clicked as the back arrow; it must stop playback as back
        // does.
        f.getActionBar().getChildAt(0).performClick();
        assertStopped(f);
        assertTrue(Screens.top(activity) instanceof SettingsFragment);

        f = open();
        assertTrue(mp(f).isPlaying());
        // onPause is called by reflection to check that pausing the activity stops playback and
        // hides the dialog.
        ReflectionHelpers.callInstanceMethod(activity, "onPause");
        assertStopped(f);
        assertFalse(((LoadingDialog) getField(f, "loadingDialog")).isShowing());
    }

    static void assertStopped(DexViewerFragment f) {
        // Stopped means the wrapper is idle and the media player is not playing.
        assertEquals(Player.STATE_IDLE, ((Player) getField(f, "player")).getPlaybackState());
        assertFalse(mp(f).isPlaying());
    }

    @Test
    public void hideAndRotate() {
        DexViewerFragment f = open();
        view(f, R.id.hidden).performClick();
        assertEquals(View.GONE, view(f, R.id.tools).getVisibility());

        View rotate = view(f, R.id.roate), player = view(f, R.id.player_view);
        rotate.performClick();
        // Landscape makes the player fill the screen in both dimensions.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().width);
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Portrait restores a 200dp height, the default playerHeightDp; at density 2 that is 400
        // px.
        assertEquals((int) (200 * activity.getResources().getDisplayMetrics().density), player.getLayoutParams().height);
    }

    @Test
    public void themeButtonTogglesNightAndSettingsButtonOpensSettings() {
        DexViewerFragment f = open();
        ActionMenuItem theme = getField(f, "themeButton");
        View frame = getField(f, "fragmentView");
        assertFalse(Theme.getCurrentTheme().isDark());
        assertEquals(R.drawable.menu_night, shadowOf(theme.getDrawable()).getCreatedFromResId());
        theme.performClick();
        assertTrue(Theme.getCurrentTheme().isDark());
        // 0xff1c2731 is the dark set's windowBackgroundWhite, so the frame is recoloured at once;
        // the icon flips between menu_night and brightness_high.
        assertEquals(0xff1c2731, ((ColorDrawable) frame.getBackground()).getColor());
        assertEquals(R.drawable.brightness_high, shadowOf(theme.getDrawable()).getCreatedFromResId());
        theme.performClick();
        assertFalse(Theme.getCurrentTheme().isDark());
        assertEquals(0xffffffff, ((ColorDrawable) frame.getBackground()).getColor());
        assertEquals(R.drawable.menu_night, shadowOf(theme.getDrawable()).getCreatedFromResId());

        ((View) getField(f, "settingsButton")).performClick();
        assertTrue(Screens.top(activity) instanceof SettingsFragment);
        // Three fragments: the launch settings screen, the viewer and the new settings screen.
        assertEquals(3, activity.parentLayout.fragmentsStack.size());
    }

    @Test
    public void floatButtonAsksPermissionThenStartsFloatingService() {
        DexViewerFragment f = open();
        view(f, R.id.floate).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Without the permission the click shows the explanation dialog and opens the overlay
        // permission page, and no service starts.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        view(f, R.id.floate).performClick();
        assertEquals(URL, FloatingService.videoUrl);
        assertEquals(FloatingService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Building and starting the service must attach its player view to a window, seen as a
        // non-null parent.
        FloatingService service = Robolectric.buildService(FloatingService.class).create().startCommand(0, 1).get();
        assertNotNull(((View) getField(service, "playerView")).getParent());
    }

    @Test
    public void adsRefreshEveryRunOnlyWithAllFlagsOn() {
        // All three flags must be on for the native ad to load.
        for (Flag flag : new Flag[]{Flag.active_main_admob, Flag.active_admob_after_time, Flag.active_native_main}) {
            FeatureFlags.setBoolean(flag, true);
        }
        DexViewerFragment f = open();
        Object first = getField(f, "nativeAd");
        assertNotNull(first);
        // After five seconds the ad must be replaced, the old one destroyed, and the refresh
        // runnable posted again.
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertNotSame(first, getField(f, "nativeAd"));
        assertTrue(getField(first, "destroyed"));
        assertTrue(((Handler) getField(f, "handler")).hasCallbacks(getField(f, "adRunnable")));
        Object held = getField(f, "nativeAd");
        activity.onBackPressed();
        assertTrue(getField(held, "destroyed"));

        // With one flag off nothing loads and no refresh is scheduled.
        FeatureFlags.setBoolean(Flag.active_native_main, false);
        f = open();
        assertNull(getField(f, "nativeAd"));
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertNull(getField(f, "nativeAd"));
        assertFalse(((Handler) getField(f, "handler")).hasCallbacks(getField(f, "adRunnable")));
    }
}
