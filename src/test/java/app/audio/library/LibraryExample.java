/*
 * Fills the media provider with one row per audio file of a folder, then reads the albums and
 * tracks back through MediaStoreSource. The track database is opened and the provider registered
 * before any row is inserted, since the source needs both.
 */
package app.audio.library;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

import app.audio.library.stubs.MediaProvider;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: does the player's part for the audio files of one folder, then prints the albums
 * and tracks that MediaStoreSource gives. Not one of the tests; run it with
 * mvn -q test -Dtest=LibraryExample -Dfolder=/path/to/music
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample
{
	@Test public void run()
	{
		Application context = RuntimeEnvironment.getApplication();
		// open sets TrackDatabase.lastModified from the database file, or to 0 when there is no
		// file yet.
		TrackDatabase.open(context);
		// After this, resolver calls at the MediaStore URIs reach MediaProvider under the
		// authority "media".
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		ContentResolver resolver = context.getContentResolver();

		// Without -Dfolder the current directory is read.
		File folder = new File(System.getProperty("folder", ".")).getAbsoluteFile();
		for(File file : folder.listFiles())
		{
			// The type is guessed from the file name alone, and files with no audio/ type are
			// skipped.
			String type = URLConnection.guessContentTypeFromName(file.getName());
			if(type == null || !type.startsWith("audio/")) continue;
			ContentValues values = new ContentValues();
			// Only the last extension is cut, so "a.b.mp3" becomes "a.b".
			values.put(MediaStore.Audio.Media.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
			// Every row gets the folder's name as its album, so all files fall into one album.
			values.put(MediaStore.Audio.Media.ALBUM, folder.getName());
			values.put(MediaStore.Audio.Media.DATA, file.getPath());
			values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
			// DATE_ADDED is kept in seconds, so the millisecond file time is divided by 1000.
			values.put(MediaStore.Audio.Media.DATE_ADDED, file.lastModified() / 1000);
			resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		}

		MediaStoreSource source = new MediaStoreSource(resolver, true, 1000);
		ArrayList<Album> albums = source.getItems();
		ArrayList<Track> tracks = source.getTracks();
		if(albums == null || tracks == null)
		{
			System.out.println("No audio files in " + folder);
			return;
		}
		for(Album album : albums)
			System.out.println("Album: " + album.name + " (" + album.trackCount + " tracks)");
		for(Track track : tracks)
			System.out.println("Track: " + track.title + " | work: " + track.grouping
					+ " | composer: " + track.composer + " | conductor: " + track.conductor
					+ " | subtitle: " + track.subtitle + " | album artist: " + track.albumPerformer
					+ " | genre: " + track.genreName + " | year: " + track.year + " | " + track.path);
	}
}
