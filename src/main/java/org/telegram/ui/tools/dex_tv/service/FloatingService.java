/*
 * A started, not bound, service. The first start command reads the static videoUrl, adds a
 * non-focusable overlay window holding a player view, then builds a player for the URL and starts
 * it. onDestroy releases the player and removes the window. Callers set videoUrl before starting
 * the service.
 */
package org.telegram.ui.tools.dex_tv.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.view.WindowManager;

import core.ResourceUtils;
import core.TrackSelection;
import core.TrackSelector;

import org.telegram.ui.tools.dex_tv.BandwidthMeter;
import org.telegram.ui.tools.dex_tv.DataSourceFactory;
import org.telegram.ui.tools.dex_tv.DexViewerPortable;
import org.telegram.ui.tools.dex_tv.MediaSource;
import org.telegram.ui.tools.dex_tv.Player;
import org.telegram.ui.tools.dex_tv.PlayerFactory;

// Plays videoUrl in a small overlay window until stopped.
public class FloatingService extends Service {

    public static String videoUrl;
    private DexViewerPortable playerView;
    private Player player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A later start while the window exists, or a start with no URL, does nothing, so each
        // service instance adds at most one overlay.
        if (playerView != null || videoUrl == null) return START_NOT_STICKY;
        // The window below is 320 by 180 pixels, not dp; the overlay type needs the draw-over-apps
        // permission, and not-focusable leaves key input to other windows.
        playerView = new DexViewerPortable(this);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(playerView, new WindowManager.LayoutParams(320, 180,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        // One meter is shared by the track selection and the data source.
        BandwidthMeter bandwidthMeter = new BandwidthMeter();
        player = PlayerFactory.create(this, new TrackSelector(new TrackSelection.Factory(bandwidthMeter)));
        playerView.setPlayer(player);
        DataSourceFactory factory = new DataSourceFactory(this, ResourceUtils.getUserAgent(this, "dex_tv"), bandwidthMeter);
        player.prepare(new MediaSource(Uri.parse(videoUrl), factory, 1, null, null));
        player.setPlayWhenReady(true);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Each is null-checked because the service can be destroyed without a start that built
        // them.
        if (player != null) player.release();
        if (playerView != null) ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(playerView);
        super.onDestroy();
    }
}
