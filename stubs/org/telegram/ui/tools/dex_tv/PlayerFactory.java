// Stand-in for the media engine.
package org.telegram.ui.tools.dex_tv;

import android.content.Context;

import core.TrackSelector;

public class PlayerFactory {
    /**
     * The track selector is ignored.
     */
    public static Player create(Context context, TrackSelector trackSelector) {
        return new Player(context);
    }
}
