// Stand-in for the media engine.
package org.telegram.ui.tools.dex_tv;

public class TrackSelectionArray {
}
