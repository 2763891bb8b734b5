/*
 * Holds static filter state shared by the whole library: one TrackView per list and the composer,
 * genre and performer currently selected. updateFilter applies the selections to each list and
 * then calls applyFilters. For each composer, genre and performer, applyFilters sets region to the
 * count of works matching the other two selections, or restores it from indexLength when neither
 * is set. The selection fields must hold a Composer, Genre and Performer respectively, because
 * every use casts them.
 */
package app.audio.library;

import java.util.ArrayList;

public class LibraryFilters
{
	public static TrackView albumModel;
	public static TrackView albumList;
	public static TrackView genreList;
	public static TrackView performerList;
	public static TrackView workList;
	public static TrackView composerList;
	public static TrackView playlistList;
	public static TrackView trackList;
	public static TrackView masterList;
	/**
	 * Each is null when nothing is selected in that list.
	 */
	public static Album selectedAlbum, selectedGenre, selectedPerformer;

	static
	{
		albumModel = new TrackView();
		albumList = new TrackView();
		genreList = new TrackView();
		performerList = new TrackView();
		workList = new TrackView();
		composerList = new TrackView();
		playlistList = new TrackView();
		trackList = new TrackView();
		masterList = new TrackView();
	}

	public static void resetVisibility(TrackView trackView)
	{
		// Restores every item of the full list, not just the visible ones, to its unfiltered
		// count.
		for(int i = 0; i < trackView.allTracks.getCount(); i++)
		{
			Album item = trackView.allTracks.items.get(i);
			item.region = item.indexLength;
		}
	}

	static public void applyFilters()
	{
		// A list's own selection is left out of its counts: composers are recounted only when a
		// genre or performer is chosen, and likewise for the two lists below.
		if(selectedGenre != null || selectedPerformer != null)
		{
			ArrayList<Album> items = albumList.getVisibleList().items;
			int n = items.size();
			for(int i = 0; i < n; i++)
			{
				Composer album = (Composer) items.get(i);
				// Only visible composers are recounted; hidden ones keep their previous region
				// until resetVisibility runs.
				album.region = workList.countMatching(album, (Genre) selectedGenre, (Performer) selectedPerformer);
			}
		} else resetVisibility(albumList);

		if(selectedAlbum != null || selectedPerformer != null)
		{
			ArrayList<Album> items = genreList.getVisibleList().items;
			int n = items.size();
			for(int i = 0; i < n; i++)
			{
				Genre genre = (Genre) items.get(i);
				genre.region = workList.countMatching((Composer) selectedAlbum, genre, (Performer) selectedPerformer);
			}
		} else resetVisibility(genreList);

		if(selectedAlbum != null || selectedGenre != null)
		{
			ArrayList<Album> items = performerList.getVisibleList().items;
			int n = items.size();
			for(int i = 0; i < n; i++)
			{
				Performer performer = (Performer) items.get(i);
				performer.region = workList.countMatching((Composer) selectedAlbum, (Genre) selectedGenre, performer);
			}
		} else resetVisibility(performerList);
	}

	static public void setTrackItems(ArrayList<Album> tracks, boolean append)
	{
		if(append)
		{
			// Appending to an empty track list behaves like a replace through setTracks.
			if(trackList.getAllCount() < 1)
				trackList.setTracks(tracks);
			else
			{
				int n = tracks.size();
				for(int i = 0; i < n; i++)
					trackList.allTracks.items.add(tracks.get(i));
				// After items are added directly, the filtered and text-filtered lists are reset
				// to null, since they were built before the append.
				trackList.filteredTracks = null;
				trackList.textFiltered = null;
			}
		} else trackList.setTracks(tracks);
	}

	static public void setMasterItems(ArrayList<Album> tracks)
	{
		masterList.setTracks(tracks);
	}

	static public void updateFilter()
	{
		// Each step is timed with System.nanoTime and converted to whole milliseconds by dividing
		// by 1,000,000; e.g. 2,500,000 ns gives 2.
		long start = System.nanoTime(), milliseconds;
		albumModel.applyFilter((Composer) selectedAlbum, (Genre) selectedGenre, (Performer) selectedPerformer);
		milliseconds = (System.nanoTime() - start) / (1000 * 1000);
		String message = "updateFilter() : elapsed for album filter = " + milliseconds;
		start = System.nanoTime();
		albumList.applyFilter((Composer) selectedAlbum, (Genre) selectedGenre, (Performer) selectedPerformer);
		milliseconds = (System.nanoTime() - start) / (1000 * 1000);
		message = "updateFilter() : elapsed for composer filter = " + milliseconds;
		start = System.nanoTime();
		genreList.applyFilter((Composer) selectedAlbum, (Genre) selectedGenre, (Performer) selectedPerformer);
		milliseconds = (System.nanoTime() - start) / (1000 * 1000);
		message = "updateFilter() : elapsed for genre filter = " + milliseconds;
		start = System.nanoTime();
		performerList.applyFilter((Composer) selectedAlbum, (Genre) selectedGenre, (Performer) selectedPerformer);
		milliseconds = (System.nanoTime() - start) / (1000 * 1000);
		message = "updateFilter() : elapsed for performer filter = " + milliseconds;
		start = System.nanoTime();
		workList.applyFilter((Composer) selectedAlbum, (Genre) selectedGenre, (Performer) selectedPerformer);
		milliseconds = (System.nanoTime() - start) / (1000 * 1000);
		message = "updateFilter() : elapsed for work filter = " + milliseconds;
		start = System.nanoTime();
		applyFilters();
		milliseconds = (System.nanoTime() - start) / (1000 * 1000);
		message = "updateFilter() : elapsed for count works = " + milliseconds;
	}

	static public String describeFilters(TrackView allTracks)
	{
		String description = "";

		// The selection belonging to the list being described is skipped, so with a composer and
		// genre selected, describing genreList gives only the composer line; lines join with
		// newlines and the result is empty when nothing applies.
		if(selectedAlbum != null && allTracks != albumList)
			description = description + TextUtil.describe((Composer) selectedAlbum);

		if(selectedGenre != null && allTracks != genreList)
		{
			if(!description.isEmpty()) description = description + "\n";
			description = description + TextUtil.describe((Genre) selectedGenre);
		}

		if(selectedPerformer != null && allTracks != performerList)
		{
			if(!description.isEmpty()) description = description + "\n";
			description = description + TextUtil.describe((Performer) selectedPerformer);
		}

		return description;
	}
}
