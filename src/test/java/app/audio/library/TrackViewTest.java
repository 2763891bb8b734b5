/*
 * Checks TrackView's layers: the full list, the tag-filtered list and the text-filtered list, each
 * keeping its own position for the one selected item. indexInVisible maps an index in the full
 * list to the visible list.
 */
package app.audio.library;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrackViewTest
{
	private final TestLibrary library = new TestLibrary();
	private final TrackView view = new TrackView();

	@Test public void filtersKeepOneSelectedItemAcrossTheLists()
	{
		view.setTracks(library.works());
		// Index 2 in the full list is seasons.
		view.setSelectedIndex(2);
		view.applyFilter(null, library.classical, null);
		assertEquals(TestLibrary.list(library.mass, library.seasons), view.getFilteredList().items);
		// With classical, mass and seasons remain, and seasons sits at 1.
		assertEquals(1, view.indexInVisible(2));
		view.setTextFilter("four", false);
		// The case-free "four" keeps only seasons, now at 0, and mass, full index 0, is no longer
		// visible.
		assertEquals(0, view.indexInVisible(2));
		assertEquals(-1, view.indexInVisible(0));
		view.setSelectedIndex(0);
		// Selecting mass sets the tag-filtered position to 0, while the text-filtered list, which
		// lacks mass, has -1.
		assertEquals(0, view.filteredTracks.position);
		assertEquals(-1, view.textFiltered.position);
		// countMatching counts the full list under the given tags and ignores the text filter: 2
		// classical, 4 without tags.
		assertEquals(2, view.countMatching(null, library.classical, null));
		assertEquals(4, view.countMatching(null, null, null));
	}

	@Test public void aTagFilterThatDropsTheSelectedItemClearsTheSelection()
	{
		view.setTracks(library.works());
		view.setSelectedIndex(3);
		// The selected gloria is not by Bach, so the selection is cleared in the full and the
		// filtered list.
		view.applyFilter(library.bach, null, null);
		assertEquals(-1, view.allTracks.position);
		assertEquals(-1, view.filteredTracks.position);
	}

	@Test public void textFilterWithAndWithoutCase()
	{
		view.setTracks(library.tracks());
		// With matchCase, "four" misses "The Four Seasons", while "Four" below matches it.
		view.setTextFilter("four", true);
		assertEquals(0, view.getFilteredList().getCount());
		view.setTextFilter("Four", true);
		assertEquals(1, view.getFilteredList().getCount());
		// No title holds "karajan", yet the two tracks performed by Karajan match.
		view.setTextFilter("karajan", false);
		assertEquals(2, view.getFilteredList().getCount());
	}

	@Test public void theTextFilterFollowsTheTagFilter()
	{
		view.setTracks(library.works());
		// The text filter stays set and is applied again after each tag filter: with Bach nothing
		// is left, and once the tags are cleared seasons comes back.
		view.setTextFilter("seasons", false);
		view.applyFilter(library.bach, null, null);
		assertEquals(0, view.getFilteredList().getCount());
		view.applyFilter(null, null, null);
		assertEquals(TestLibrary.list(library.seasons), view.getFilteredList().items);
	}
}
