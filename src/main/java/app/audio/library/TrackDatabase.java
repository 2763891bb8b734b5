package app.audio.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * The private track database that MediaStoreSource fills from the media store and the file tags,
 * and reads back while it is not older than the media store. open(Context) comes first.
 */
public class TrackDatabase
{
	public static final String NAME = "tracks.db";
	public static long lastModified;
	public static SQLiteDatabase database;
	public static boolean dirty;
	public static SQLiteOpenHelper dbHelper;

	/**
	 * lastModified becomes the time of the database file, or 0 when there is none yet. An earlier
	 * open is closed.
	 */
	public static void open(Context context)
	{
		// Closes the earlier helper before it is replaced.
		if(dbHelper != null) dbHelper.close();
		dbHelper = new SQLiteOpenHelper(context, NAME, null, 1)
		{
			@Override public void onCreate(SQLiteDatabase db)
			{
				db.execSQL("CREATE TABLE musicfiles (entryid INTEGER, trackno INTEGER, title TEXT,"
						+ " album TEXT, album_id INTEGER, duration INTEGER, grouping TEXT, subtitle TEXT,"
						+ " composer TEXT, performer TEXT, album_performer TEXT, conductor TEXT,"
						+ " genre TEXT, year INTEGER, path TEXT)");
			}

			// Version 1 is the only schema, so there is nothing to migrate.
			@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{}
		};
		// Drops the handle of the closed helper; rebuild() takes a new one from this helper.
		database = null;
		File file = context.getDatabasePath(NAME);
		// Checked before anything opens the helper, so on a first start the file is absent and the
		// time is 0.
		lastModified = file.exists() ? file.lastModified() : 0;
	}

	/**
	 * Empties the table, so that MediaStoreSource.getTracks() fills it again.
	 */
	public static void rebuild()
	{
		// open(Context) must come first, or dbHelper is null.
		database = dbHelper.getWritableDatabase();
		// A null where clause deletes every row and keeps the table.
		database.delete("musicfiles", null, null);
	}
}
