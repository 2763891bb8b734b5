package app.audio.library;

import java.util.ArrayList;

public class TrackView
{
	// Holds the full item list, the list derived from it by tag
	//	filters and the list derived from that by a text filter,
	//	each with its own selected position.
	public Selection allTracks;
	public Selection filteredTracks; // from tag filter selection
	public Selection textFiltered;   // from search string
	public int selectedIndex;
	public int pendingIndex;
	public String filterText;
	public boolean caseSensitive;

	public static class Selection
	{
		public int position;
		public ArrayList<Album> items;

		public Selection()
		{
			items = null;
			position = -1;
		}

		/**
		 * A count of -1 means no list has been loaded, which is different from an empty list (0).
		 */
		public int getCount()
		{
			if(items == null)
				return -1;
			return items.size();
		}
	
		public void selectTrack(Album item)
		{
			// The match uses object identity, so the item must be an instance taken from the same
			// list and not an equal copy.
			position = -1;
			if(item != null)
				for(int i = 0; i < getCount(); ++i)
					if(items.get(i) == item)
					{
						position = i;
						break;
					}
		}
	}

	public TrackView()
	{
		allTracks = new Selection();
		filteredTracks = null;
		textFiltered = null;
		selectedIndex = -1;
		pendingIndex = -1;
		filterText = null;
		caseSensitive = false;
	}

	public void setSelectedIndex(int index)
	{
		// The index refers to allTracks, and the derived lists look up the same object so that
		// every view highlights the same item.
		allTracks.position = index;
		if(filteredTracks != null)
			filteredTracks.selectTrack
				((index >= 0)? allTracks.items.get(index): null);
		if(textFiltered != null)
			textFiltered.selectTrack
				((index >= 0)? allTracks.items.get(index): null);
	}

	public int getAllCount()
	{
		return (allTracks == null)? -1: allTracks.getCount();
	}

	public int indexInVisible(int index)
	{
		// Find the current visible index corresponding to an item's
		//	index in allTracks.
		if((index < 0) || (index >= allTracks.getCount()))
			return -1;
		Album track = allTracks.items.get(index);
		Selection visible = getFilteredList();
		for(int i = 0; i < visible.getCount(); ++i)
			if(visible.items.get(i) == track)
				return i;
		return -1;
	}

	public void setTracks(ArrayList<Album> tracks)
	{
		// Set the loaded items as 'allTracks' and drop all filters.
		allTracks.items = tracks;
		allTracks.position = -1;
		selectedIndex = pendingIndex = -1;
		filteredTracks = null;
		textFiltered = null;
	}

	public Selection getVisibleList()
	{
		return (filteredTracks == null)? allTracks: filteredTracks;
	}

	public Selection getFilteredList()
	{
		return (textFiltered == null)? getVisibleList(): textFiltered;
	}

	public void applyFilter(Composer album, Genre genre, Performer performer)
	{
		// Filter by track tag(s), then reapply the text filter.
		if(album == null && genre == null && performer == null)
		{
			// Clearing an absent tag filter does nothing. Otherwise the text filter is reapplied
			// to the full list.
			if(filteredTracks != null)
			{
				filteredTracks = null;
				reapplyTextFilter();
			}
			return;
		}

		Selection tracks = new Selection();
		tracks.items = new ArrayList();
		int count = getAllCount(), filteredPosition = 0;
		for(int i = 0; i < count; ++i)
		{
			Album item = allTracks.items.get(i);
			if(item.matchesFilter(album, performer, genre))
			{
				tracks.items.add(item);
				if(i == allTracks.position)
					tracks.position = filteredPosition;
				++filteredPosition;
			}
		}
		filteredTracks = tracks;
		// When the selected item is filtered out, the selection in allTracks is cleared as well.
		if(filteredTracks.position < 0)
			allTracks.position = -1;
		reapplyTextFilter();
	}

	/**
	 * Recomputes the stored text filter against the visible list; setTextFilter alone returns
	 * early when the filter has not changed.
	 */
	private void reapplyTextFilter()
	{
		String filter = filterText;
		filterText = null;
		setTextFilter(filter, caseSensitive);
	}

	public int countMatching(Composer album, Genre genre, Performer performer)
	{
		// Find the number of tracks in 'allTracks' that match the
		//	specified track tags.
		if(album == null && genre == null && performer == null)
			return getAllCount();

		int count = 0;
		for(int i = 0; i < getAllCount(); ++i)
		{
			Album item = allTracks.items.get(i);
			if(item.matchesFilter(album, performer, genre))
				++count;
		}
		return count;
	}
	
	public void setTextFilter(String filter, boolean match_case)
	{
		// Apply a text filter to the currently visible tracklist
		//	(which already has any tag filters applied).
		caseSensitive = match_case;
		if(filter != null && filter.isEmpty())
			filter = null;
		// Without case matching, the filter is uppercased before being compared and stored, so
		// matchesText is presumably given uppercase text when caseSensitive is false.
		if(filter != null && !match_case)
			filter = filter.toUpperCase();
		if(filter == null)
		{
			textFiltered = null;
			filterText = null;
			return;
		}
		else if(filterText != null && filterText.equals(filter))
			return; // filter has not changed

		Selection visible = getVisibleList();
		Selection tracks = new Selection();
		tracks.items = new ArrayList();
		int filteredPosition = 0;
		for(int i = 0; i < visible.getCount(); ++i)
		{
			Album item = visible.items.get(i);
			if(item.matchesFilter(filter, caseSensitive))
			{
				tracks.items.add(item);
				if(i == visible.position)
					tracks.position = filteredPosition;
				++filteredPosition;
			}
		}
			
		filterText = filter;
		textFiltered = tracks;
	}
}
