// Stand-in for the media engine.
package core;

import org.telegram.ui.tools.dex_tv.BandwidthMeter;

public class TrackSelection {
    public static class Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
