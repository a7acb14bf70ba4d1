// Stand-in for the media engine.
package core;

public class TrackSelector {
    public TrackSelector(TrackSelection.Factory factory) {
    }
}
