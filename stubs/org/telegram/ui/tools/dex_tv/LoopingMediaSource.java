// Stand-in for the media engine.
package org.telegram.ui.tools.dex_tv;

public class LoopingMediaSource extends MediaSource {
    public LoopingMediaSource(MediaSource source) {
        super(source.uri, source.factory, 0, null, null);
        looping = true;
    }
}
