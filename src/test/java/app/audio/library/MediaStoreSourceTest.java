/*
 * Runs MediaStoreSource on the media provider, with tagged WAV files in a temporary folder. The
 * first test follows the track database from a first fill, to reuse in the same process, to reuse
 * after reopening, to a rebuild once the media store holds a newer row. The second checks album
 * listing with and without merging equal names.
 */
package app.audio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.database.DatabaseUtils;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreSourceTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@Test public void tracksCarryTheirTagsAndTheDatabaseIsReusedOrRebuilt() throws Exception
	{
		ContentResolver resolver = TestMedia.mediaStore();
		// DATE_ADDED is in seconds, so the current time is taken in seconds to date the rows
		// before or after the database file.
		long now = System.currentTimeMillis() / 1000;
		// The movement number 14 and the movement name are expected to join as "XIV. Allegro", and
		// the bracketed genre tag to come out as "Classical".
		File concerto = TestMedia.wav(folder.getRoot(), "a.wav", "MOVEMENT", "Allegro", "MOVEMENT_NO", "14",
				"WORK", "Concerto", "COMPOSER", "Bach", "CONDUCTOR", "Karajan", "SUBTITLE", "BWV 1046",
				"ALBUM_ARTIST", "Berliner", "GENRE", "(32)", "YEAR", "1721");
		// This file holds its work in ITUNES_GROUPING, not WORK, and is still expected to give
		// "Suite" as its grouping.
		File suite = TestMedia.wav(folder.getRoot(), "b.wav", "TITLE", "Prelude", "ITUNES_GROUPING", "Suite");
		TestMedia.add(resolver, "a", "Brandenburg", "<unknown>", concerto.getPath(), now - 60);
		TestMedia.add(resolver, "b", "Brandenburg", "Pinnock", suite.getPath(), now - 60);
		TrackDatabase.open(RuntimeEnvironment.getApplication());

		// The database was just opened, so this first call reads the media store and the file tags
		// and writes the table.
		ArrayList<Track> tracks = new MediaStoreSource(resolver, false, 10).getTracks();
		assertConcertoAndSuite(tracks);
		// The media store artist "<unknown>" is expected back as null.
		assertNull(tracks.get(0).artist);
		// A refresh in the same process reads the new database back and adds no rows to it.
		assertConcertoAndSuite(new MediaStoreSource(resolver, false, 10).getTracks());

		// A later start: the database is not older than the media store, so it is read back, and
		// a row that the media store dates earlier is not seen.
		TestMedia.add(resolver, "c", "Brandenburg", "Pinnock", suite.getPath(), now - 120);
		// Reopening reads the file time again; row c is dated two minutes back, older than the
		// file, so the database is read back and c stays out.
		TrackDatabase.open(RuntimeEnvironment.getApplication());
		assertConcertoAndSuite(new MediaStoreSource(resolver, false, 10).getTracks());

		// A newer media store: the database is emptied and filled once again.
		TestMedia.add(resolver, "d", "Brandenburg", "Pinnock", suite.getPath(), now + 3600);
		// Row d is dated an hour ahead, newer than the database, so all four rows a to d are read,
		// and the table holds exactly four rows with none left from the earlier fills.
		assertEquals(4, new MediaStoreSource(resolver, false, 10).getTracks().size());
		assertEquals(4, DatabaseUtils.queryNumEntries(TrackDatabase.database, "musicfiles"));
	}

	private static void assertConcertoAndSuite(ArrayList<Track> tracks)
	{
		assertEquals(2, tracks.size());
		Track concerto = tracks.get(0), suite = tracks.get(1);
		assertEquals("XIV. Allegro", concerto.title);
		assertEquals("Concerto", concerto.grouping);
		assertEquals("Bach", concerto.composer);
		assertEquals("Karajan", concerto.conductor);
		assertEquals("BWV 1046", concerto.subtitle);
		assertEquals("Berliner", concerto.albumPerformer);
		assertEquals("Classical", concerto.genreName);
		assertEquals(1721, concerto.year);
		assertEquals("Prelude", suite.title);
		assertEquals("Suite", suite.grouping);
		assertEquals("Pinnock", suite.artist);
	}

	@Test public void albumsSkipSystemRowsAndMergeEqualNames()
	{
		ContentResolver resolver = TestMedia.mediaStore();
		// The provider's album view groups by album and artist, so the three Symphonies rows
		// become two album rows, of 2 and 1 tracks.
		TestMedia.add(resolver, "1", "Symphonies", "Karajan", "/m/1", 1);
		TestMedia.add(resolver, "2", "Symphonies", "Karajan", "/m/2", 1);
		TestMedia.add(resolver, "3", "Symphonies", "Abbado", "/m/3", 1);
		TestMedia.add(resolver, "4", "Alpha", "<unknown>", "/m/4", 1);
		// Notifications, Ringtones and a null album are expected to be skipped.
		TestMedia.add(resolver, "5", "Notifications", null, "/m/5", 1);
		TestMedia.add(resolver, "6", "Ringtones", null, "/m/6", 1);
		TestMedia.add(resolver, "7", null, null, "/m/7", 1);

		MediaStoreSource merged = new MediaStoreSource(resolver, true, 10);
		// A second getItems call must give the same two albums, not counts raised again.
		merged.getItems();
		ArrayList<Album> albums = merged.getItems();
		assertEquals(2, albums.size());
		assertEquals("Alpha", albums.get(0).name);
		assertNull(((AlbumRow) albums.get(0)).artist);
		// Merging adds up the two Symphonies rows: 2 + 1 = 3 tracks.
		assertEquals(3, albums.get(1).trackCount);
		// The track count is 4: 3 for Symphonies and 1 for Alpha.
		assertEquals(4, merged.getTrackCount());

		// Without merging, the two Symphonies rows stay apart, giving 3 albums.
		assertEquals(3, new MediaStoreSource(resolver, false, 10).getItems().size());
	}
}
