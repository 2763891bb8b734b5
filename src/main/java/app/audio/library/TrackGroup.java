/*
 * Contract for a track group reporting its tracks, items, load state, visibility and index.
 */
package app.audio.library;

import java.util.ArrayList;

public interface TrackGroup
{
	int getTrackCount();

	ArrayList<Track> getTracks();

	ArrayList<Album> getItems();

	boolean isLoaded();

	boolean isVisible();

	int getIndex();
}
