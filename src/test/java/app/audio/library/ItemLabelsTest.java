/*
 * Checks the labels, display names, sort order, folder path and track identity of library items,
 * using TestLibrary's linked items and a few built directly.
 */
package app.audio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class ItemLabelsTest
{
	@Test public void composersShowLastNameFirstAndSortByIt()
	{
		TestLibrary library = new TestLibrary();
		assertEquals("Bach, Johann Sebastian", library.bach.getDisplayName());
		// A composer's label is its bare count in brackets, here the 2 passed to the constructor,
		// without the word "tracks" that Album.getLabel adds.
		assertEquals("(2)", library.bach.countLabel());
		ArrayList<Album> composers = TestLibrary.list(library.vivaldi, new Composer("Wolfgang Amadeus Mozart", null, null, 1), library.bach);
		// Sorting goes by last name (Bach, Mozart, Vivaldi), while title keeps the name
		// first-name-first.
		Collections.sort(composers);
		assertEquals("Johann Sebastian Bach", composers.get(0).title);
		assertEquals("Antonio Vivaldi", composers.get(2).title);
		// A single word with a trailing space is left as it is, with no comma swap.
		assertEquals("Bach ", new Composer("Bach ", null, null, 1).getDisplayName());
	}

	@Test public void worksLabelOrderAndMergePerformers()
	{
		TestLibrary library = new TestLibrary();
		Work mass = library.mass;
		mass.count = 3;
		// 2710000 ms is 2710 s, which is 45 min 10 s, so the label shows "45:10".
		mass.duration = 2710000;
		// The label has three lines: the performer, an empty artist line, then the count with the
		// duration.
		assertEquals("Karajan\nArtist: \n(3 tracks, 45:10)", mass.countLabel());
		assertEquals("Bach, Johann Sebastian: Mass in B minor", mass.getDisplayName());
		assertEquals("/music", mass.getPath());

		Track other = library.gloria.tracks.get(0);
		other.path = "/other/gloria.wav";
		mass.tracks.add(other);
		// Once the work's tracks lie in different folders, getPath gives this marker instead of a
		// common folder.
		assertEquals("\u2260", mass.getPath());
		// The performers of both tracks are combined, in track order.
		assertEquals(TestLibrary.list(library.karajan, library.hogwood), mass.getPerformers());

		ArrayList<Album> works = TestLibrary.list(library.seasons, library.passion, library.mass);
		Collections.sort(works);
		assertEquals(TestLibrary.list(library.mass, library.passion, library.seasons), works);
	}

	@Test public void countLabels()
	{
		// 3723000 ms is 3723 s, so 1 h, 2 min and 3 s.
		assertEquals("(12 tracks, 1:02:03)", new Playlist(1, "Favourites", 12, 3723000).countLabel());
		// A zero duration leaves the duration out of the label.
		assertEquals("(12 tracks)", new Playlist(1, "Favourites", 12, 0).countLabel());
		Folder folder = new Folder("/music/jazz", 12);
		folder.itemCount = 3;
		assertEquals("jazz", folder.title);
		assertEquals("(12 tracks in 3 items)", folder.countLabel());
		Genre genre = new Genre("g", "", 5);
		// An empty display name falls back to Album.unknownGenre.
		assertEquals(Album.unknownGenre, genre.getDisplayName());
		Performer performer = new Performer("Karajan", null, 7);
		performer.region = 2;
		assertEquals("(5)", genre.countLabel());
		// countLabel follows region, so the 2 set here wins over the 7 given to the constructor.
		assertEquals("(2)", performer.countLabel());
	}

	@Test public void sameTrackNeedsGroupingAlbumAndComposer()
	{
		Track a = new Track(1, 1, "a", null, 1, 0, "fp", null, null, null, null, null, null, 0, null);
		Track b = new Track(2, 2, "b", null, 1, 0, "fp", null, null, null, null, null, null, 0, null);
		// These tracks differ only in their first three arguments, so they still count as one
		// track.
		assertTrue(a.isSameTrack(b));
		b.composer = "Bach";
		assertFalse(a.isSameTrack(b));
		// An empty grouping on one side is enough for the two tracks to differ.
		assertFalse(a.isSameTrack(new Track(3, 1, "a", null, 1, 0, "", null, null, null, null, null, null, 0, null)));
	}
}
