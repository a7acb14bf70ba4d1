/*
 * A single activity hosts an ActionBarLayout as its whole content and pushes the settings screen
 * first. It passes back presses, lifecycle events and configuration changes on to that layout. It
 * also keeps a static reference to itself so static helpers can start activities.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;

import core.SettingsFragment;

/**
 * The start: holds the fragment stack with the settings screen first, and applies the day/night
 * switch.
 */
public class LaunchActivity extends Activity implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Set in onCreate and cleared in onDestroy, giving static callers such as
     * onOverlayPermissionRequest an activity to start from.
     */
    private static LaunchActivity instance;
    public ActionBarLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        parentLayout = new ActionBarLayout(this);
        setContentView(parentLayout);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.needSetDayNightTheme);
        parentLayout.presentFragment(new SettingsFragment());
    }

    /**
     * Opens the system screen that grants this app the permission to draw over other apps.
     */
    public static void onOverlayPermissionRequest() {
        if (instance != null) {
            // The package URI opens the page for this app directly; with no live activity the
            // request is dropped.
            instance.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + instance.getPackageName())));
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.needSetDayNightTheme) {
            // args[0] must be a ThemeInfo or the cast throws; saving right after applying keeps
            // the stored names in step with the live ones.
            Theme.applyTheme((Theme.ThemeInfo) args[0]);
            Theme.saveThemeConfig();
        }
    }

    @Override
    public void onBackPressed() {
        parentLayout.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        parentLayout.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        parentLayout.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        parentLayout.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.needSetDayNightTheme);
        // Keeps the destruction of an older activity from clearing a newer one that already set
        // instance in its onCreate.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
