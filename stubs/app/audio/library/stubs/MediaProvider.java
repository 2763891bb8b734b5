// Stand-in for the device's media provider (authority "media"), for tests and the example: an
// in-memory SQLite table takes the rows inserted at MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
// and answers queries on it and on MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, whose albums are
// grouped from the same rows by album name and artist. It does not scan files. Register it with
// Robolectric.setupContentProvider(MediaProvider.class, "media").
package app.audio.library.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaProvider extends ContentProvider
{
	private SQLiteDatabase database;

	@Override public boolean onCreate()
	{
		database = SQLiteDatabase.create(null);
		database.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, album TEXT,"
				+ " album_id INTEGER, artist TEXT, composer TEXT, track INTEGER, duration INTEGER,"
				+ " year INTEGER, _data TEXT, _size INTEGER, is_music INTEGER, date_added INTEGER)");
		database.execSQL("CREATE VIEW albums AS SELECT MIN(_id) AS _id, album, artist,"
				+ " COUNT(*) AS numsongs, MIN(year) AS minyear, MAX(year) AS maxyear, NULL AS album_art"
				+ " FROM audio GROUP BY album, artist");
		return true;
	}

	/**
	 * Item URIs with an appended id throw here, whereas the device's media provider answers them.
	 */
	private static String table(Uri uri)
	{
		if(uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) return "audio";
		if(uri.equals(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI)) return "albums";
		throw new IllegalArgumentException("no such table: " + uri);
	}

	@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override public Uri insert(Uri uri, ContentValues values)
	{
		return ContentUris.withAppendedId(uri, database.insertOrThrow(table(uri), null, values));
	}

	@Override public String getType(Uri uri)
	{
		return null;
	}

	/**
	 * Update and delete throw here, unlike the device's media provider.
	 */
	@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException("update");
	}

	@Override public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException("delete");
	}
}
