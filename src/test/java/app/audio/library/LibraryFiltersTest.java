/*
 * Runs LibraryFilters against lists linked to one TestLibrary. Because its lists and selections
 * are static, each test relinks them first, then checks how a selection recounts the other lists,
 * how the filters are described and how track items are replaced or appended.
 */
package app.audio.library;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class LibraryFiltersTest
{
	private final TestLibrary library = new TestLibrary();

	/**
	 * The static lists keep earlier state, so each test starts from freshly set lists with no
	 * album or performer selected.
	 */
	@Before public void linkLists()
	{
		LibraryFilters.albumModel.setTracks(TestLibrary.list(new AlbumRow(1, "Brandenburg", null, 2, 1721, 1721, null)));
		LibraryFilters.albumList.setTracks(TestLibrary.list(library.bach, library.vivaldi));
		LibraryFilters.workList.setTracks(library.works());
		LibraryFilters.genreList.setTracks(TestLibrary.list(library.classical, library.baroque));
		LibraryFilters.performerList.setTracks(TestLibrary.list(library.karajan, library.pinnock, library.hogwood));
		LibraryFilters.selectedAlbum = LibraryFilters.selectedPerformer = null;
	}

	@Test public void aSelectedGenreRecountsTheOtherLists()
	{
		LibraryFilters.selectedGenre = library.classical;
		// With classical selected, only mass and seasons remain: Bach keeps 1 track, Karajan 1,
		// and Hogwood drops out because his only work is baroque.
		LibraryFilters.updateFilter();
		assertEquals(TestLibrary.list(library.bach, library.vivaldi), LibraryFilters.albumList.getFilteredList().items);
		assertEquals(1, library.bach.region);
		assertEquals(2, LibraryFilters.genreList.getFilteredList().getCount());
		// The genre list is not narrowed by its own selection, so both genres stay and baroque
		// keeps its full 2.
		assertEquals(2, library.baroque.region);
		assertEquals(TestLibrary.list(library.karajan, library.pinnock), LibraryFilters.performerList.getFilteredList().items);
		assertEquals(1, library.karajan.region);
		assertEquals(TestLibrary.list(library.mass, library.seasons), LibraryFilters.workList.getFilteredList().items);

		LibraryFilters.selectedGenre = null;
		// Clearing the genre brings back the full counts: 3 performers, 2 for Bach and 2 for
		// Karajan.
		LibraryFilters.updateFilter();
		assertEquals(3, LibraryFilters.performerList.getFilteredList().getCount());
		assertEquals(2, library.bach.region);
		assertEquals(2, library.karajan.region);
	}

	@Test public void describeFiltersLeavesOutTheDescribedList()
	{
		LibraryFilters.selectedAlbum = library.bach;
		LibraryFilters.selectedGenre = library.classical;
		// Each selection gives one line, and the album line is left out when the album list itself
		// is described.
		assertEquals("Bach, Johann Sebastian\nClassical", LibraryFilters.describeFilters(LibraryFilters.workList));
		assertEquals("Classical", LibraryFilters.describeFilters(LibraryFilters.albumList));
	}

	@Test public void setTrackItemsReplacesOrAppends()
	{
		ArrayList<Album> tracks = library.tracks();
		// false replaces the track items and true appends to them, so the counts run 0, 1, 3, then
		// back to 1.
		LibraryFilters.setTrackItems(TestLibrary.list(), false);
		LibraryFilters.setTrackItems(TestLibrary.list(tracks.get(0)), true);
		LibraryFilters.setTrackItems(TestLibrary.list(tracks.get(1), tracks.get(2)), true);
		assertEquals(3, LibraryFilters.trackList.getAllCount());
		LibraryFilters.setTrackItems(TestLibrary.list(tracks.get(3)), false);
		assertEquals(1, LibraryFilters.trackList.getAllCount());
		// setMasterItems fills masterList with all four tracks.
		LibraryFilters.setMasterItems(tracks);
		assertEquals(4, LibraryFilters.masterList.getAllCount());
	}
}
