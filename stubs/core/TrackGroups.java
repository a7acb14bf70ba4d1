// Stand-in for the media engine.
package core;

public class TrackGroups {
}
