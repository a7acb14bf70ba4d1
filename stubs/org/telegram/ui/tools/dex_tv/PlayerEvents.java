// Stand-in for the media engine.
package org.telegram.ui.tools.dex_tv;

import core.MediaPeriodInfo;
import core.TrackGroups;

public class PlayerEvents {
    public interface PlayerEventListener {
        void onTimelineChanged(Timeline timeline, Object manifest, int reason);
        void onTracksChanged(TrackGroups trackGroups, TrackSelectionArray trackSelections);
        void onLoadingChanged(boolean isLoading);
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
        void onRepeatModeChanged(int repeatMode);
        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);
        void onPlayerError(PlaybackError error);
        void onPositionDiscontinuity(int reason);
        void onSeekProcessed();
        void onMediaPeriodCreated(MediaPeriodInfo mediaPeriodInfo);
    }
}
