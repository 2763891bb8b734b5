/*
 * Builds a library file with ALBUMS and MUSICFILES tables in a temporary folder, reads it through
 * SqliteSource, and checks that a file that cannot be opened gives null lists.
 */
package app.audio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteSourceTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@Test public void readsAlbumsAndTracksOfALibraryFile()
	{
		File file = new File(folder.getRoot(), "library.db");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE ALBUMS (_id INTEGER, album TEXT, artist TEXT, composer TEXT, performer TEXT,"
				+ " numsongs INTEGER, duration INTEGER, minyear INTEGER, maxyear INTEGER, album_art TEXT)");
		db.execSQL("CREATE TABLE MUSICFILES (_id INTEGER, track TEXT, title TEXT, album TEXT, album_id INTEGER,"
				+ " duration INTEGER, grouping TEXT, subtitle TEXT, composer TEXT, artist TEXT, conductor TEXT,"
				+ " genre TEXT, year INTEGER, path TEXT)");
		String album = "INSERT INTO ALBUMS (_id, album, composer, numsongs) VALUES (?, ?, ?, ?)";
		db.execSQL(album, new Object[] {1, "Brandenburg", "Bach", 2});
		// This album has no name, and only the named album is expected in the result.
		db.execSQL(album, new Object[] {2, null, null, 5});
		String track = "INSERT INTO MUSICFILES (_id, track, title, album_id, grouping, year) VALUES (?, ?, ?, ?, ?, ?)";
		// The track field holds "3/12" here and a bare number in the other rows.
		db.execSQL(track, new Object[] {10, "3/12", "Allegro", 1, "Concerto No. 1", 1721});
		db.execSQL(track, new Object[] {11, "4", "Adagio", 1, "Concerto No. 1", 1721});
		db.execSQL(track, new Object[] {12, "5", "Menuet", 1, "Concerto No. 1", 1721});
		db.close();

		// The second argument is 2, and the test expects two of the three track rows back, with
		// getIndex 2 after two calls to getTracks.
		SqliteSource source = new SqliteSource(file.getPath(), 2);
		ArrayList<Album> albums = source.getItems();
		assertEquals(1, albums.size());
		assertEquals("Bach", ((AlbumRow) albums.get(0)).composer);
		assertEquals(2, source.getTrackCount());

		source.getTracks();
		ArrayList<Track> tracks = source.getTracks();
		assertEquals(2, tracks.size());
		assertEquals(2, source.getIndex());
		// The test expects trackNumber 0 for the first track returned.
		assertEquals(0, tracks.get(0).trackNumber);
		assertEquals("Concerto No. 1", tracks.get(0).grouping);
		assertEquals(1721, tracks.get(0).year);
		// The source keeps its database open, so the test closes it.
		source.database.close();
	}

	@Test public void aFileThatCannotBeOpenedGivesNoLists()
	{
		// The file is never created, so isLoaded is false and both lists are null.
		SqliteSource source = new SqliteSource(new File(folder.getRoot(), "missing.db").getPath(), 10);
		assertFalse(source.isLoaded());
		assertNull(source.getItems());
		assertNull(source.getTracks());
	}
}
