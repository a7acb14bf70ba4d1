/*
 * Plays one stream URL in a full-width player with custom play, pause, hide, floating-window and
 * rotate buttons, and puts a day/night theme toggle and a settings entry in the action bar.
 * createView builds everything: it inflates the layout, prepares the player on the parsed URL, and
 * shows a loading dialog that the first reported video size dismisses. It also starts a repeating
 * native ad load whose result is only kept while the playing flag is set. The back arrow, a back
 * press and onPause each stop and rewind the player, cancel the ad callbacks and clear playing.
 * The back arrow and back press also return a landscape screen to portrait. onFragmentDestroy
 * releases the player and any ad still held.
 */
package app.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import core.MediaPeriodInfo;
import core.PlayerEvent;
import core.ResourceUtils;
import core.SettingsFragment;
import core.TrackGroups;
import core.TrackSelection;
import core.TrackSelector;
import core.VideoInfo;

import config.FeatureFlags;

import ads.AdRequest;
import ads.NativeAdLoader;

import nativead.NativeAd;
import nativead.NativeAdOptions;

import org.massengr.mobo.R;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionMenu;
import org.telegram.ui.ActionBar.ActionMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.LoadingDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.PermissionAlert;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.tools.dex_tv.BandwidthMeter;
import org.telegram.ui.tools.dex_tv.DataSourceFactory;
import org.telegram.ui.tools.dex_tv.LoopingMediaSource;
import org.telegram.ui.tools.dex_tv.MediaSource;
import org.telegram.ui.tools.dex_tv.PlaybackError;
import org.telegram.ui.tools.dex_tv.PlayerFactory;
import org.telegram.ui.tools.dex_tv.Player;
import org.telegram.ui.tools.dex_tv.PlayerEvents;
import org.telegram.ui.tools.dex_tv.PlayerView;
import org.telegram.ui.tools.dex_tv.Timeline;
import org.telegram.ui.tools.dex_tv.TrackSelectionArray;
import org.telegram.ui.tools.dex_tv.VideoListener;
import org.telegram.ui.tools.dex_tv.service.FloatingService;

/**
 * Registered with the player as its video listener, so onVideoSizeChanged can close the loading
 * dialog once video dimensions are known.
 */
public class DexViewerFragment extends BaseFragment implements VideoListener {

    /**
     * Set once by the constructor: title goes to the action bar, and videoUrl is parsed for the
     * player and handed to the floating service.
     */
    String title,videoUrl;
    private PlayerView playerView;
    private Player player;
    View contentView;
    /**
     * Tracks the rotate button's state; once it is false, the layout listener removes itself on
     * its next pass and updateLayoutHeight stops running.
     */
    boolean fullscreen = false;
    /**
     * Set in createView and cleared by the back arrow, back press and onPause; the ad callback
     * drops any ad that arrives while this is false.
     */
    boolean playing = false;
    ActionMenuItem themeButton;
    ActionMenuItem settingsButton;
    /**
     * Layout params of the player view's first child, captured by attachLayoutListener and
     * rewritten by updateLayoutHeight while in full screen.
     */
    private FrameLayout.LayoutParams rootLayoutParams;
    /**
     * Last height returned by computeVisibleHeight; it starts at 0, so the first full-screen
     * layout pass takes the update branch unless the visible frame is empty.
     */
    private int visibleHeight;
    private View rootView;
    LoadingDialog loadingDialog;
    /**
     * Built during construction, so it posts to the looper of the thread that creates the
     * fragment; it carries the repeating adRunnable.
     */
    private Handler handler = new Handler();
    private NativeAd nativeAd;
    /**
     * Set by the first playback error, so the retry in onPlayerError happens at most once per
     * fragment instance.
     */
    private boolean retried;
    public DexViewerFragment(String name, String videoUrl, String description){
        this.title = name;
        this.videoUrl = videoUrl;
    }

    /**
     * Returns true when the current theme is the saved day theme. Unknown saved names fall back to
     * "Blue" and "Dark Blue".
     */
    private boolean isDayTheme() {
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("themeconfig", Activity.MODE_PRIVATE);
        String dayThemeName = preferences.getString("lastDayTheme", "Blue");
        if (Theme.getTheme(dayThemeName) == null) {
            dayThemeName = "Blue";
        }
        String nightThemeName = preferences.getString("lastDarkTheme", "Dark Blue");
        if (Theme.getTheme(nightThemeName) == null) {
            nightThemeName = "Dark Blue";
        }
        Theme.ThemeInfo themeInfo = Theme.getCurrentTheme();
        // When both saved names match, a dark current theme makes the day side Blue; e.g. both
        // saved as Night with a dark theme named Night active gives day Blue, so the result is
        // false.
        if (dayThemeName.equals(nightThemeName)) {
            if (themeInfo.isDark()) {
                dayThemeName = "Blue";
            }
        }
        return dayThemeName.equals(themeInfo.getName());
    }

    /**
     * While in full screen, shrinks the root child to the window's visible frame when that frame
     * is more than a quarter shorter than the root. Example: root 1080 and visible 600 give a
     * difference of 480, above 270, so the height becomes 1080 - 480 = 600; visible 1000 gives 80,
     * so the height stays 1080.
     */
    private void updateLayoutHeight() {
        int newVisibleHeight = computeVisibleHeight();

        // Only acts when the visible height changed, so the layout pass triggered by requestLayout
        // finds the same height and does not resize again.
        if (newVisibleHeight != visibleHeight) {
            int heightDifference = rootView.getRootView().getHeight() - newVisibleHeight;

            if (heightDifference > rootView.getRootView().getHeight() / 4) {
                rootLayoutParams.height = rootView.getRootView().getHeight() - heightDifference;
            } else {
                rootLayoutParams.height = rootView.getRootView().getHeight();
            }

            rootView.requestLayout();
            visibleHeight = newVisibleHeight;
        }
    }

    @Override
    public void onPlayerEventStart(PlayerEvent event) {

    }
    /**
     * Only on API levels above 28 and only when drawing overlays is not yet allowed, it notifies
     * LaunchActivity and shows a permission alert; it does not wait for the user's answer.
     */
    public void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(getParentActivity())) {
            LaunchActivity.onOverlayPermissionRequest();
            PermissionAlert.create(getParentActivity(),null).show();
        }
    }
    @Override
    public void onPlayerEventEnd(PlayerEvent event) {

    }

    /**
     * Starts one native ad load only when all three ad flags are on. A loaded ad replaces the
     * previous one, which is destroyed first.
     */
    private void loadNativeAd(){
        if (FeatureFlags.isEnabled(FeatureFlags.Flag.active_main_admob) &&
                FeatureFlags.isEnabled(FeatureFlags.Flag.active_admob_after_time)) {
            if (FeatureFlags.isEnabled(FeatureFlags.Flag.active_native_main)){
                NativeAdLoader.Builder builder = new NativeAdLoader.Builder(getParentActivity(), FeatureFlags.getValue(FeatureFlags.Flag.token_native_admob));
                builder.withListener(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd ad) {
                                // Playback has already been left; the exit paths cleared playing,
                                // so this ad is not stored.
                                if (!playing) return;

                                // Destroy the previous ad before replacing it, because
                                // onFragmentDestroy only destroys the one held at the end.
                                if (DexViewerFragment.this.nativeAd != null){
                                    DexViewerFragment.this.nativeAd.destroy();
                                }
                                DexViewerFragment.this.nativeAd = ad;
                                FrameLayout adPlaceholder = contentView.findViewById(R.id.fl_adplaceholder);
                            }
                        });
                AdRequest adRequest = new AdRequest.AdRequestBuilder()
                        .setTesting(true)
                        .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setAdRequest(adRequest)
                        .build();
                builder.withOptions(adOptions);
                builder.build().loadAd();
            }
        }
    }

    /**
     * Posts the global day/night switch with the target theme, its dark flag, the theme button
     * itself, and the button's centre in window coordinates as the origin point.
     */
    private void postDayNightTheme(Theme.ThemeInfo themeInfo, boolean isDark) {
        int[] location = new int[2];
        themeButton.getLocationInWindow(location);
        // Moves from the top-left corner to the centre; e.g. a 96x96 button at (900, 40) gives
        // (948, 88).
        location[0] += themeButton.getMeasuredWidth() / 2;
        location[1] += themeButton.getMeasuredHeight() / 2;
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needSetDayNightTheme, themeInfo, false, location, -1, isDark, themeButton);
    }

    /**
     * The root is the player view's first child; its layout params are cast to FrameLayout params,
     * so that child must sit in a FrameLayout. The listener removes itself on the first layout
     * after full screen is left.
     */
    private void attachLayoutListener(PlayerView playerView) {
        // Each switch into full screen calls this and adds another listener; each listener removes
        // itself on its first layout pass after full screen ends.
        rootView = playerView.getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!fullscreen) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                updateLayoutHeight();
            }
        });
        // Captured right after registering the listener and before any layout pass can run on this
        // thread, so updateLayoutHeight finds it set.
        rootLayoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
    }

    /**
     * Height of the window area not covered by system decorations, as reported for rootView;
     * rootView must already be set by attachLayoutListener.
     */
    private int computeVisibleHeight() {
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame.bottom - visibleFrame.top;
    }

    /**
     * Rounds to the nearest pixel; e.g. 200 dp at density 2.75 gives 550.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Must run before any button or lifecycle callback, since they all use the player, views and
     * loading dialog created here.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(title);
        // Set before the first ad load, so its callback accepts the ad.
        playing = true;
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuClickListener() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back arrow; it repeats onBackPressed's stop and portrait reset, then
                // also finishes the fragment.
                if (id == -1) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        player.stop();
                        player.seekTo(0);
                    }
                    playing = false;
                    handler.removeCallbacks(adRunnable);
                    // Only a landscape configuration is undone; the player goes back to a fixed
                    // 200 dp height before the fragment closes.
                    if (getParentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        getParentActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        getParentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // 200 dp times density, truncated toward zero; at density 3 this is 600
                        // px.
                        params.height = (int) (200 * getParentActivity().getResources().getDisplayMetrics().density);
                        playerView.setLayoutParams(params);
                        fullscreen = false;
                    }
                    finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        // The dialog stays up until a video size report, a second playback error or onPause
        // dismisses it.
        loadingDialog = new LoadingDialog(getParentActivity(), 3);
        loadingDialog.show();
        // The background is white in day mode.
        frameLayout.setBackgroundColor(isDayTheme() ? Color.WHITE : Theme.getColor("chats_menuBackground"));
        contentView = getParentActivity().getLayoutInflater().inflate(R.layout.dex_tv, null);

        ActionMenu menu = actionBar.createMenu();
        // onItemClick only handles -1, so ids 4 and 6 act through their own click listeners set
        // below.
        themeButton = menu.addItem(4, isDayTheme() ? R.drawable.menu_night : R.drawable.brightness_high);
        settingsButton = menu.addItem(6, R.drawable.menu_settings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presentFragment(new SettingsFragment());
            }
        });
        // The first delayed ad refresh fires 5 s after the view is built; adRunnable then
        // reschedules itself every 50 s while the flags stay on.
        handler.postDelayed(adRunnable,5000);
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves the theme names as isDayTheme does, but a clash of day and night names
                // is settled differently: a light current theme whose day name is not Dark Blue or
                // Night keeps that day name and pairs it with Dark Blue; otherwise the day side
                // becomes Blue.
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("themeconfig", Activity.MODE_PRIVATE);
                String dayThemeName = preferences.getString("lastDayTheme", "Blue");
                if (Theme.getTheme(dayThemeName) == null) {
                    dayThemeName = "Blue";
                }
                String nightThemeName = preferences.getString("lastDarkTheme", "Dark Blue");
                if (Theme.getTheme(nightThemeName) == null) {
                    nightThemeName = "Dark Blue";
                }

                Theme.ThemeInfo themeInfo = Theme.getCurrentTheme();

                if (dayThemeName.equals(nightThemeName)) {
                    if (!themeInfo.isDark() && !dayThemeName.equals("Dark Blue") && !dayThemeName.equals("Night")) {
                        nightThemeName = "Dark Blue";
                    } else {
                        dayThemeName = "Blue";
                    }
                }

                // If the current theme is the day theme, switch to night; any other current theme
                // switches to day.
                boolean toDark = dayThemeName.equals(themeInfo.getName());
                themeInfo = Theme.getTheme(toDark ? nightThemeName : dayThemeName);

                // A non-zero theme version is reset to 0, applied and saved before the switch is
                // posted.
                if (Theme.themeVersion != 0) {
                    Theme.themeVersion = 0;
                    Theme.applyThemeChanges();
                    Theme.saveThemeConfig();
                }
                postDayNightTheme(themeInfo, toDark);
                NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.updateDialogsTheme, 15);
                // Background, icon and action bar colour are read again from the current theme
                // after the switch is posted.
                frameLayout.setBackgroundColor(isDayTheme() ? Color.WHITE : Theme.getColor("chats_menuBackground"));
                themeButton.setIcon(isDayTheme() ? R.drawable.menu_night : R.drawable.brightness_high);
                actionBar.setBackgroundColor(Theme.getColor("actionBarDefault"));

            }
        });

        // Uri.parse does not validate the string.
        Uri uri = Uri.parse(videoUrl);
        // The same bandwidth meter feeds both track selection and the data source factory.
        BandwidthMeter bandwidthMeter = new BandwidthMeter();
        TrackSelection.Factory trackSelectionFactory = new TrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new TrackSelector(trackSelectionFactory);
        player = PlayerFactory.create(getParentActivity(), trackSelector);
        playerView = contentView.findViewById(R.id.player_view);
        RelativeLayout relativeLayout = contentView.findViewById(R.id.dex_ly);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The container height comes from Theme.playerHeightDp, the same value
        // onConfigurationChanged uses for portrait.
        layoutParams.height = dpToPx(Theme.playerHeightDp, getParentActivity());
        relativeLayout.setLayoutParams(layoutParams);
        // The built-in controller is off; playback is driven by the play and pause buttons below.
        playerView.setUseController(false);
        playerView.requestFocus();
        playerView.setPlayer(player);
        DataSourceFactory factory = new DataSourceFactory(getParentActivity(), ResourceUtils.getUserAgent(getParentActivity(), "dex_tv"), bandwidthMeter);
        MediaSource mediaSource = new MediaSource(uri, factory, 1, null, null);
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource);
        // The error retry below prepares this same mediaSource again.
        player.prepare(mediaSource);
        PlayerEvents.PlayerEventListener listener = new PlayerEvents.PlayerEventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroups trackGroups, TrackSelectionArray trackSelectionArray) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            // The first playback error restarts the source once; a second one gives up and closes
            // the loading dialog.
            @Override
            public void onPlayerError(PlaybackError error) {
                if (retried) {
                    loadingDialog.dismiss();
                    return;
                }
                retried = true;
                player.stop();
                player.prepare(mediaSource);
                player.setPlayWhenReady(true);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onMediaPeriodCreated(MediaPeriodInfo mediaPeriodInfo) {

            }
        };
        player.addListener(listener);
        // Lets onVideoSizeChanged close the loading dialog.
        player.setVideoListener(this);
        // Loads one ad right away, in addition to the delayed adRunnable chain.
        loadNativeAd();

        // fragmentView is the themed FrameLayout; the inflated contentView is added to it at the
        // end of this method.
        fragmentView = frameLayout;
        ImageView play = contentView.findViewById(R.id.play);
        // Selector backgrounds are only applied from Lollipop on, here and for each button below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            play.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("listSelectorSDK21")));
        }
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from the player are caught and ignored, so a tap cannot throw out of
                // the click handler.
                try {
                    player.setPlayWhenReady(true);
                } catch (Exception e) {

                }
            }
        });

        // Starts playback without a tap only when the auto-play setting is on; otherwise the play
        // button starts it.
        if (Theme.autoPlayEnabled && player != null) {
            player.setPlayWhenReady(true);
        }

        ImageView pause = contentView.findViewById(R.id.pause);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pause.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("listSelectorSDK21")));
        }
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                } catch (Exception e) {

                }
            }
        });
        LinearLayout tools = contentView.findViewById(R.id.tools);
        ImageView hide = contentView.findViewById(R.id.hidden);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hide.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("listSelectorSDK21")));
        }
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No control in this class makes the tool row visible again.
                tools.setVisibility(View.GONE);
            }
        });
        ImageView floate = contentView.findViewById(R.id.floate);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            floate.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("listSelectorSDK21")));
        }
        floate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission is checked again after the request, because the request itself does
                // not grant it. On API 28 and below, the floating window is not started.
                requestOverlayPermission();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && Settings.canDrawOverlays(getParentActivity())) {
                    FloatingService.videoUrl = videoUrl;
                    // Stopped and then started again, so each tap begins a new service run after
                    // the URL above is set.
                    getParentActivity().stopService(new Intent(getParentActivity(), FloatingService.class));
                    getParentActivity().startService(new Intent(getParentActivity(), FloatingService.class));
                }
            }
        });
        ImageView rotate = contentView.findViewById(R.id.roate);
        FrameLayout root = contentView.findViewById(R.id.root);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rotate.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("listSelectorSDK21")));
        }
        rotate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // Toggles between portrait with a 200 dp player and immersive landscape with a
                // full-size player; the player view's params are cast to RelativeLayout params, so
                // it must sit in a RelativeLayout.
                try {
                    if (fullscreen) {
                        getParentActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        getParentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = (int) (200 * getParentActivity().getResources().getDisplayMetrics().density);
                        playerView.setLayoutParams(params);
                        fullscreen = false;
                    } else {
                        // The listener is attached before the orientation change, so the landscape
                        // layout passes reach updateLayoutHeight.
                        attachLayoutListener(playerView);
                        // Sticky immersive mode hides the status and navigation bars; a swipe
                        // shows them only briefly.
                        getParentActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        getParentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        playerView.setLayoutParams(params);
                        fullscreen = true;
                    }

                } catch (Exception e) {

                }
            }


        });
        frameLayout.addView(contentView);

        return fragmentView;
    }

    /**
     * Reschedules itself before loading, so the 50 s chain continues even if a load throws. Once
     * any of the three flags is off, it stops rescheduling and the chain ends.
     */
    private Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            if (FeatureFlags.isEnabled(FeatureFlags.Flag.active_main_admob) &&
                    FeatureFlags.isEnabled(FeatureFlags.Flag.active_admob_after_time)
                    && FeatureFlags.isEnabled(FeatureFlags.Flag.active_native_main)) {
                handler.postDelayed(adRunnable, 50000);
                loadNativeAd();
            }
        }
    };

    /**
     * Repeats the back arrow's stop, rewind and portrait reset, but does not call finishFragment
     * itself.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onBackPressed() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.seekTo(0);
        }
        handler.removeCallbacks(adRunnable);
        playing = false;
        if (getParentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getParentActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getParentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) (200 * getParentActivity().getResources().getDisplayMetrics().density);
            playerView.setLayoutParams(params);
            fullscreen = false;
        }
        return true;
    }

    /**
     * Full size in landscape and Theme.playerHeightDp in portrait; any other orientation value
     * leaves the player view unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.setLayoutParams(params);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params2.height = dpToPx(Theme.playerHeightDp, getParentActivity());
                playerView.setLayoutParams(params2);
                break;
        }
    }

    @Override
    public boolean onFragmentCreate() {
        return super.onFragmentCreate();
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoInputFormatChanged(VideoInfo vf) {

    }

    /**
     * Dismisses the dialog on every size report, not only the first.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        loadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pausing fully stops and rewinds the player, stops the ad chain and closes the loading dialog;
     * onResume does not restart any of them.
     */
    @Override
    public void onPause() {
        super.onPause();
        loadingDialog.dismiss();
        playing = false;
        // Cancels the pending ad refresh so the chain does not continue after leaving.
        handler.removeCallbacks(adRunnable);
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.seekTo(0);
        }
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    /**
     * release is called only here; pause and back only stop the player.
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (player != null) {
            player.release();
        }
        // Only the ad currently held is destroyed here; earlier ones were destroyed as they were
        // replaced.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
