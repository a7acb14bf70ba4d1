// Stand-in for the media engine.
package org.telegram.ui.tools.dex_tv;

import android.net.Uri;
import android.os.Handler;

public class MediaSource {
    final Uri uri;
    final DataSourceFactory factory;
    boolean looping;

    /**
     * Retry count, handler and listener are ignored.
     */
    public MediaSource(Uri uri, DataSourceFactory factory, int retryCount, Handler handler, Object listener) {
        this.uri = uri;
        this.factory = factory;
    }
}
