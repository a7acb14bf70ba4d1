// Stand-in for the media engine.
package org.telegram.ui.tools.dex_tv;

import android.view.Surface;

import core.PlayerEvent;
import core.VideoInfo;

public interface VideoListener {
    void onPlayerEventStart(PlayerEvent event);
    void onPlayerEventEnd(PlayerEvent event);
    void onDroppedFrames(int count, long elapsedMs);
    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);
    void onVideoInputFormatChanged(VideoInfo info);
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    void onRenderedFirstFrame(Surface surface);
}
