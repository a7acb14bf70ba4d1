// Stand-in for the media engine.
package org.telegram.ui.tools.dex_tv;

public class PlaybackError extends Exception {
    public PlaybackError(String message, Throwable cause) {
        super(message, cause);
    }
}
