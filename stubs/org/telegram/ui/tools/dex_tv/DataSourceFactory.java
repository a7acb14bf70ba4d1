// Stand-in for the media engine.
package org.telegram.ui.tools.dex_tv;

import android.content.Context;

public class DataSourceFactory {
    final String userAgent;

    /**
     * Context and bandwidth meter are ignored; only the user agent is kept.
     */
    public DataSourceFactory(Context context, String userAgent, BandwidthMeter bandwidthMeter) {
        this.userAgent = userAgent;
    }
}
