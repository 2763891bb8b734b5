/*
 * Reads an album list and a track list from a separate SQLite file opened read-only, as a
 * TrackGroup beside the media store source. The constructor opens the file; if that throws,
 * database stays null, isLoaded reports false and getItems and getTracks return null. The counters
 * and the track limit are static, so all instances share them and the latest constructor's limit
 * applies.
 */
package app.audio.library;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

public class SqliteSource implements TrackGroup
{
	public SQLiteDatabase database;
	/**
	 * trackSum totals song counts of named albums from getItems; tracksRead counts tracks returned
	 * by getTracks; trackLimit caps that count.
	 */
	public static int trackSum, tracksRead, trackLimit;
	
	public SqliteSource(String path, int limitTo)
	{
		String message = "open database \"" + path + "\"";
		trackLimit = limitTo;
		try
		{
			database = SQLiteDatabase.openDatabase
				(path, null, SQLiteDatabase.OPEN_READONLY);
		}
		catch(Exception e)
		{
			message = "cannot open database \"" + path + "\"";
			database = null;
		}
	}
	
	@Override
	public int getTrackCount()		{ return trackSum; }
	
	@Override
	public boolean isLoaded()		{ return database != null; }
	
	@Override
	public boolean isVisible()		{ return false; }
	
	@Override
	public int getIndex()			{ return tracksRead; }

	@Override
	public ArrayList<Album> getItems()
	{
		// trackSum is reset at the start of each call.
		trackSum = 0;
		if(database == null)
			return null;

		Cursor crs;
		String[] proj;
		String selection, order;
	
		proj = new String[] {
				"_id", "album", "artist", "composer",
				"performer", "numsongs", "duration",
				"minyear", "maxyear", "album_art" };
		selection = null;
		order = "album COLLATE NOCASE ASC";
		try
		{
			// A missing table or column raises SQLiteException, which becomes a null result rather
			// than a crash.
			crs = database.query("ALBUMS", proj, selection, null, null, null, order);
		}
		catch(SQLiteException e)
		{
			return null;
		}
		if(crs == null)
			return null;
		if(!crs.moveToFirst())
		{
			crs.close();
			return null;
		}
		ArrayList<Album> list = new ArrayList();
		// These indexes follow the order of proj, so the two must change together.
		int iid = 0;
		int iname = 1;
		int iartist = 2;
		int iComposerIdx = 3;
		int iPerformerIdx = 4;
		int itcount = 5;
		int iDurationIdx = 6;
		int ifirstYear = 7;
		int ilastYear = 8;
		int iartUri = 9;
		
		String message, param = "Album ";
		// total counts every row, named or not, so the logged album count can exceed list.size().
		int total = 0;
		do {
			long id = crs.getLong(iid);
			String name = crs.getString(iname);
			String composer = crs.getString(iComposerIdx);
			String performer = crs.getString(iPerformerIdx);
			String artist = crs.getString(iartist);
			int trackCount = crs.getInt(itcount);
			long duration = crs.getInt(iDurationIdx);
			int minYear = crs.getInt(ifirstYear);
			int maxYear = crs.getInt(ilastYear);
			String artUri = crs.getString(iartUri);
			
			message = param + "Id (_ID)     = " + id;
			message = param + "Name         = " + name;
			message = param + "Composer     = " + composer;
			message = param + "Performer    = " + performer;
			message = param + "No of Tracks = " + trackCount;
			message = param + "Duration     = " + duration;
			message = param + "First Year   = " + minYear;
			message = param + "Last Year    = " + maxYear;
			message = param + "Art          = " + artUri;
			++total;
			
			// Ignore entries without a name.
			if(name == null) continue;
			
			trackSum += trackCount;
			Album newRow = new AlbumRow(
					id, name, artist, composer, performer,
					trackCount, duration, minYear, maxYear, artUri);
			list.add(newRow);
		} while(crs.moveToNext());
		crs.close();
		message = "found " + total + " albums";
		return list;
	}

	@Override
	public ArrayList<Track> getTracks()
	{
		// tracksRead is reset on each call and rises with count, so getIndex reports this call's
		// number of returned tracks.
		tracksRead = 0;
		if(database == null)
			return null;
	
		Cursor crs;
		String[] cols = new String[] {
				"_id", "track", "title", "album", "album_id",
				"duration", "grouping", "subtitle", "composer",
				"artist", "conductor", "genre", "year", "path" };
		String table = "MUSICFILES";
		try
		{
			// Columns are read by position in cols below, so the two must stay in the same order.
			crs = database.query(table, cols, null, null, null, null,
								 "album_id, track, title");
		}
		catch(SQLiteException e)
		{
			return null;
		}
		if(crs == null)
			return null;
		if(!crs.moveToFirst())
		{
			crs.close();
			return null;
		}
		ArrayList<Track> list = new ArrayList();
		String message, param = "this";
		int count = 0;
		do {
			long entryId = crs.getLong(0);
			String track = crs.getString(1);
			String title = crs.getString(2);
			String album = crs.getString(3);
			int albumId = crs.getInt(4);
			long duration = crs.getInt(5);
			String grouping = crs.getString(6);
			String subtitle = crs.getString(7);
			String composer = crs.getString(8);
			String artist = crs.getString(9);
			String conductor = crs.getString(10);
			String genre = crs.getString(11);
			long year = crs.getInt(12);
			String path = crs.getString(13);
			
			message = param + "Id        = " + entryId;
			message = param + "Track     = " + track;
			message = param + "Title     = " + title;
			message = param + "Duration  = " + duration;
			message = param + "Grouping  = " + grouping;
			message = param + "Subtitle  = " + subtitle;
			message = param + "Composer  = " + composer;
			message = param + "Performer = " + artist;
			message = param + "Conductor = " + conductor;
			message = param + "Genre     = " + genre;
			message = param + "Year      = " + year;
			message = param + "Path      = " + path;
			// Rows past trackLimit are still read and logged but not added, so the cursor is
			// always walked to its end.
			if(count < trackLimit)
			{
				int trackNum = 0;
				try
				{
					// The track column is read as text; anything Integer.parseInt rejects, such as
					// "3/12" or null, leaves trackNum at 0.
					trackNum = Integer.parseInt(track);
				}
				catch(NumberFormatException e)
				{
				}
				++count;
				++tracksRead;
				// This table has no album performer column, so null is passed in that position;
				// year is narrowed back to int.
				Track newRow = new Track(
						entryId, trackNum, title, album, albumId,
						duration, grouping, subtitle, composer,
						artist, null, conductor, genre, (int) year, path);
				list.add(newRow);
			}
		} while(crs.moveToNext());
		crs.close();
		message = "found " + count + " tracks";
		return list;
	}
}
