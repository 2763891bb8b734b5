/*
 * Builds the track and album lists from the Android media store, and keeps the tracks in a private
 * SQLite table through TrackDatabase. The constructor records when the newest media store entry
 * was added as dbModified. getTracks compares dbModified with TrackDatabase.lastModified to decide
 * between reading that table and rescanning the media store plus each file's tags with
 * JAudioTagger; after a rescan it writes the rows back and stamps lastModified. getItems
 * separately reads album rows and can merge neighbours with the same name. All settings and
 * counters are static, so the most recently constructed instance's resolver and limit apply to
 * every call.
 */
package app.audio.library;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

public class MediaStoreSource implements TrackGroup
{
	public static ContentResolver resolver;
	/**
	 * albumTrackSum totals the song counts of the albums getItems keeps; trackCount counts tracks
	 * getTracks adds; maxTracks caps how many media store rows getTracks turns into tracks.
	 */
	public static int albumTrackSum, trackCount, maxTracks;
	public static long dbModified;
	/**
	 * tracksUnchanged is set by a media store scan in getTracks and reported by isVisible;
	 * mergeAlbums makes getItems join adjacent albums with equal names.
	 */
	public static boolean tracksUnchanged, mergeAlbums;
	
	public MediaStoreSource(ContentResolver resolver,
							boolean mergeAlbums, int limitTo)
	{
		MediaStoreSource.resolver = resolver;
		MediaStoreSource.mergeAlbums = mergeAlbums;
		maxTracks = limitTo;
		
		Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		int colDate;
		String[] cols = { "date_added" };
		String order = "date_added DESC";
		long date = 0;
		// Sorting by date_added descending puts the most recently added audio entry first, so only
		// the first row is read.
		Cursor cur = resolver.query(uri, cols, null, null, order);
		
		if(cur != null)
		{
			if(cur.moveToFirst())
			{
				colDate = cur.getColumnIndex("date_added");
				date = cur.getLong(colDate);
			}
			cur.close();
		}
		// date_added holds seconds; multiplying gives milliseconds to compare with
		// TrackDatabase.lastModified, e.g. 1700000000 becomes 1700000000000. With no cursor or no
		// rows the value stays 0, so any positive cache stamp counts as fresh.
		dbModified = date * 1000L;
		String message = "Android audio db modification date = "
			+ dbModified + " (" + TextUtil.formatDate(dbModified) + ")";
	}
	
	@Override
	public int getTrackCount()		{ return albumTrackSum; }
	
	@Override
	public boolean isLoaded()		{ return true; }
	
	@Override
	public boolean isVisible()		{ return tracksUnchanged; }
	
	@Override
	public int getIndex()			{ return trackCount; }
	
	/**
	 * Maps both null and the empty string to null, so blank tag fields end up as SQL NULL in the
	 * cache rather than as empty text.
	 */
	public static String nullIfEmpty(String s)
	{
		if((s != null) && !s.isEmpty())
			return s;
		return null;
	}
	
	@Override
	public ArrayList<Track> getTracks()
	{
		// Retrieve the tracklist from the private track database if it
		//	is not older than the Android media database; otherwise read
		//	it from the Android media database and the audio file tags,
		//	and store it in the private track database.
		String message;
		
		long accessedAt = TrackDatabase.lastModified;
		ArrayList<Track> list = null;
		int count = 0;
		// When the stamp is 0 the private table is skipped entirely and the media store is scanned
		// below.
		if(accessedAt != 0)
		{
			// Retrieve from private track database.
			Cursor crs;
			if(accessedAt >= dbModified)
			{
				// Track database is fresh.
				if(TrackDatabase.database == null ||
				   TrackDatabase.dirty == true)
					TrackDatabase.database =
						TrackDatabase.dbHelper.getReadableDatabase();
				
				crs = TrackDatabase.database.query(
						"musicfiles", null,
						null, null, null, null,
						"album, trackno");
				if(crs != null)
				{
					if(crs.moveToFirst())
					{
						list = new ArrayList();
						do {
							// Columns are looked up by name, so the table's column order does not
							// matter; row order comes from the album, trackno sort.
							Track track = new Track(
								crs.getLong(crs.getColumnIndex
										("entryid")),
								crs.getInt(crs.getColumnIndex
										("trackno")),
								crs.getString(crs.getColumnIndex
										("title")),
								crs.getString(crs.getColumnIndex
										("album")),
								crs.getInt(crs.getColumnIndex
											   ("album_id")),
								crs.getLong(crs.getColumnIndex
											   ("duration")),
								crs.getString(crs.getColumnIndex
											   ("grouping")),
								crs.getString(crs.getColumnIndex
											   ("subtitle")),
								crs.getString(crs.getColumnIndex
											   ("composer")),
								crs.getString(crs.getColumnIndex
											   ("performer")),
								crs.getString(crs.getColumnIndex
											   ("album_performer")),
								crs.getString(crs.getColumnIndex
											   ("conductor")),
								crs.getString(crs.getColumnIndex
											   ("genre")),
								crs.getInt(crs.getColumnIndex
											   ("year")),
								crs.getString(crs.getColumnIndex
											   ("path"))
							);
							list.add(track);
						} while(crs.moveToNext());
						crs.close();
					}
					else
						crs.close();
				}
				if(list != null)
					count = list.size();
				trackCount = count;
				message = "found " + count + " tracks in private db";
				// A fresh but empty table falls through to the media store scan below instead of
				// returning an empty or null list.
				if(count > 0)
					return list;
			}
			else
			{
				// Cached db is older than Android db;
				//	rebuild track database from Android db.
				TrackDatabase.rebuild();
			}
		}
		
		// Read album & track metadata from the Android media database.
		TagReader.missingCount = 0;
		TagReader.unreadableCount = 0;
		TagReader.loadedCount = 0;
		list = new ArrayList();
		trackCount = 0;
		
		String order = "album,track";
		// IS_MUSIC alone as the selection keeps only rows whose music flag is nonzero.
		String selection = MediaStore.Audio.Media.IS_MUSIC;
		String[] proj = {
			MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.TRACK,
			MediaStore.Audio.Media.ALBUM,
			MediaStore.Audio.Media.ALBUM_ID,
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.COMPOSER,
			MediaStore.Audio.Media.ARTIST,
			MediaStore.Audio.Media.DURATION,
			MediaStore.Audio.Media.YEAR,
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.SIZE
		};
		
		Cursor crs = resolver.query(
						android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						proj, selection, null, order);
		if(crs != null)
		{
			int colTitle, colArtist, colDuration, colYear;
			long entryId;
			String albumTitle;
			
			if(crs.moveToFirst())
			{
				int colEntryId = crs.getColumnIndex(
						android.provider.MediaStore.Audio.Media._ID);
				int colNumber = crs.getColumnIndex(
						android.provider.MediaStore.Audio.Media.TRACK);
				colTitle = crs.getColumnIndex(
						android.provider.MediaStore.Audio.Media.TITLE);
				colArtist = crs.getColumnIndex(
						android.provider.MediaStore.Audio.Media.ARTIST);
				colDuration = crs.getColumnIndex(
						android.provider.MediaStore.Audio.Media.DURATION);
				colYear = crs.getColumnIndex(
						android.provider.MediaStore.Audio.Media.YEAR);
				int colPath = crs.getColumnIndex(
						android.provider.MediaStore.Audio.Media.DATA);
				int colAlbum = crs.getColumnIndex(
						android.provider.MediaStore.Audio.Media.ALBUM);
				int colAlbumId = crs.getColumnIndex(
						android.provider.MediaStore.Audio.Media.ALBUM_ID);
				// The limit is checked only after a row has been handled, so the first row is
				// processed even when maxTracks is 0, and the scan stops once the list holds
				// maxTracks tracks.
				do {
					entryId = crs.getLong(colEntryId);
					int trackNo = crs.getInt(colNumber);
					albumTitle = crs.getString(colAlbum);
					int albumId = crs.getInt(colAlbumId);
					String trackTitle = crs.getString(colTitle);
					String trackArtist = crs.getString(colArtist);
					long duration = crs.getInt(colDuration);	// milliseconds
					int year = crs.getInt(colYear);
					String filepath = crs.getString(colPath);
					// Rows missing a title or a file path are skipped and not counted in
					// trackCount.
					if((trackTitle != null) && (filepath != null))
					{
						if((trackArtist != null) &&
						   trackArtist.equals("<unknown>"))	// invalid return from android
							trackArtist = null;
						// The Track starts with media store values; the tag data below may
						// override its title, year and credit fields.
						Track thisTrack = new Track(
								entryId, trackNo, trackTitle,
								albumTitle, albumId, filepath,
								duration, trackArtist, year);
						
						// Read detailed metadata tags with JAudioTagger.
						TagReader reader = new TagReader(filepath);
						AudioFile audioFile = reader.audioFile;
						String work = "";
						TagReader.TagFields tagData;
						// When TagReader yields no audioFile, tagData stays null and the track
						// keeps only its media store values.
						if(audioFile == null)
							tagData = null;
						else
						{
							tagData = new TagReader.TagFields();
							Tag tag = reader.audioFile.getTag();
							// Without a tag every field is cleared and year is 0, so further down
							// the track's year becomes 0 and its credit fields null.
							if(tag == null)
							{
								message = "no audio tags for "
									+ reader.audioFile.getFile().getAbsolutePath();
								tagData.title = null;
								tagData.year = 0;
								tagData.composer = null;
								tagData.conductor = null;
								tagData.work = null;
								tagData.movement = null;
								tagData.subtitle = null;
								tagData.albumArtist = null;
								tagData.genre = null;
							}
							else
							{
								String movement = TagReader.readField(tag, FieldKey.MOVEMENT);
								// WORK is read only when a movement is present; otherwise the work
								// name falls back to GROUPING and then ITUNES_GROUPING.
								if(!movement.isEmpty())
								{
									// Prefix the movement with its number,
									//	in Roman numerals below 40.
									String movementNo = TagReader.readField(tag, FieldKey.MOVEMENT_NO);
									int number;
									// A missing movement number gives 0 here, and any number not
									// above 0 leaves the movement text without a prefix.
									if((movementNo != null) && !movementNo.isEmpty())
										number = TextUtil.parseInt(movementNo, 0);
									else
										number = 0;
									if(number > 0)
									{
										String numeral;
										// The loops below have no L, so numbers of 40 and up stay
										// decimal, e.g. 45 gives "45. Allegro".
										if(number >= 40)
											numeral = "" + number;
										else
										{
											numeral = "";
											// Greedy subtraction from the largest value: 14 gives
											// X then IV, "XIV"; 39 gives XXX then IX, "XXXIX"; 8
											// gives V then III, "VIII".
											for(; number >= 10; number -= 10)
												numeral += "X";
											for(; number >= 9; number -= 9)
												numeral += "IX";
											for(; number >= 5; number -= 5)
												numeral += "V";
											for(; number >= 4; number -= 4)
												numeral += "IV";
											for(; number >= 1; --number)
												numeral += "I";
										}
										// For example, movement "Allegro" with number 2 becomes
										// "II. Allegro".
										movement = numeral + ". " + movement;
									}
									work = TagReader.readField(tag, FieldKey.WORK);
								}
								if(work.isEmpty())
									work = TagReader.readField(tag, FieldKey.GROUPING);
								if(work.isEmpty())
									work = TagReader.readField(tag, FieldKey.ITUNES_GROUPING);
								tagData.title = TagReader.readField(tag, FieldKey.TITLE);
								tagData.composer = TagReader.readField(tag, FieldKey.COMPOSER);
								tagData.conductor = TagReader.readField(tag, FieldKey.CONDUCTOR);
								tagData.work = work;
								tagData.movement = movement;
								tagData.subtitle = TagReader.readField(tag, FieldKey.SUBTITLE);
								TagReader.readField(tag, FieldKey.ALBUM);
								tagData.albumArtist = TagReader.readField(tag, FieldKey.ALBUM_ARTIST);
								TagReader.readField(tag, FieldKey.DISC_NO);
								TagReader.readField(tag, FieldKey.DISC_TOTAL);
								TagReader.readField(tag, FieldKey.TRACK);
								TagReader.readField(tag, FieldKey.TRACK_TOTAL);
								tagData.genre = TagReader.readField(tag, FieldKey.GENRE);
								tagData.year = TextUtil.parseInt(
										TagReader.readField(tag, FieldKey.YEAR), 0);
							}
							// ID3v1 genre code 32 is "Classical".
							String tagGenre = tagData.genre;
							if((tagGenre != null) && tagGenre.equals("(32)"))
								tagData.genre = "Classical";
							System.gc();
						}
						if(tagData != null)
						{
							// The tagger's title replaces the media store title only when the two
							// differ and the tag title is nonempty; an empty tag title keeps the
							// media store one.
							if(tagData.title != null &&
							   !trackTitle.equals(tagData.title))
							{
								message = "InitAudioTracklist(): track title mismatch"
									+ ", tagger: \""
									+ tagData.title
									+ "\", Android: \""
									+ trackTitle
									+ "\"";
								if(!tagData.title.isEmpty())
								{
									trackTitle = tagData.title;
									if(trackTitle == null)
										trackTitle = "";
									thisTrack.title = trackTitle;
								}
								String chosen = thisTrack.title;
								message = "InitAudioTracklist(): choosing: \""
										+ chosen + "\"";
							}
							String movement = nullIfEmpty(tagData.movement);
							String grouping = nullIfEmpty(tagData.work);
							String subtitle = nullIfEmpty(tagData.subtitle);
							String composer = nullIfEmpty(tagData.composer);
							String conductor = nullIfEmpty(tagData.conductor);
							String genre = nullIfEmpty(tagData.genre);
							String albumArtist = nullIfEmpty(tagData.albumArtist);
							// A movement, when present, replaces the title chosen above, e.g. "II.
							// Allegro". The tag year then replaces the media store year, and is 0
							// when the tag has none.
							if(movement != null)
								thisTrack.title = movement;
							
							// Stored in the "grouping" column.
							thisTrack.grouping = grouping;
							
							// Stored in the "subtitle" column.
							thisTrack.subtitle = subtitle;
							
							// Stored in the "composer" column.
							thisTrack.composer = composer;
							
							// Stored in the "album_performer" column.
							thisTrack.albumPerformer = albumArtist;
							
							// Stored in the "conductor" column.
							thisTrack.conductor = conductor;
							
							// Stored in the "genre" column.
							thisTrack.genreName = genre;
							
							// Stored in the "year" column.
							thisTrack.year = tagData.year;
						}
						list.add(thisTrack);
						++trackCount;
					}
				} while(crs.moveToNext() && (list.size() < maxTracks));
				crs.close();
				message = "found " + list.size() + " tracks";
			}
			else
			{
				crs.close();
				list = null;
			}
		}
		else
			list = null;
		message = "found " + ((list != null)? list.size(): count)
				+ " tracks in system db";
		message = TagReader.missingCount + " files not found";
		message = TagReader.unreadableCount + " not accessible";
		message = TagReader.loadedCount
				+ " files successfully read";
		tracksUnchanged = false;
		if(list != null)
		{
			// loadedCount was reset before the scan and stays 0 unless TagReader raises it; with
			// no file read, the list is returned without writing the cache and tracksUnchanged is
			// set.
			boolean dbNeedsUpdate = TagReader.loadedCount != 0;
			if(!dbNeedsUpdate)
				tracksUnchanged = true;
			else
			{
				if((TrackDatabase.database == null) ||
				   TrackDatabase.dirty == false)
					TrackDatabase.database =
							TrackDatabase.dbHelper.getWritableDatabase();
				
				count = list.size();
				// The rows go into an empty table: a new database, or one that rebuild() emptied;
				// a new time stamp then lets the next call read them back.
				for(int index = 0; index < count; ++index)
				{
					Track track = list.get(index);
					ContentValues values = new ContentValues();
					values.put("entryid", track.id);
					values.put("trackno", track.trackNumber);
					values.put("title", track.title);
					values.put("album", track.albumTitle);
					// Track.albumId is written to the album_id column, and the Track
					// constructor used when reading fills that field back from album_id.
					values.put("album_id", track.albumId);
					values.put("duration", track.duration);
					values.put("grouping", track.grouping);
					values.put("subtitle", track.subtitle);
					values.put("composer", track.composer);
					values.put("performer", track.artist);
					values.put("album_performer", track.albumPerformer);
					values.put("conductor", track.conductor);
					values.put("genre", track.genreName);
					values.put("year", track.year);
					values.put("path", track.path);
					TrackDatabase.database.
						insert("musicfiles", null, values);
				}
				TrackDatabase.lastModified = System.currentTimeMillis();
			}
		}
		return list;
	}
	
	@Override
	public ArrayList<Album> getItems()
	{
		String message;
		albumTrackSum = 0;
		
		String selection = null;
		// COLLATE NOCASE puts equal names next to each other, which the merge below depends on;
		// the merge compares names with case-sensitive equals, so "Mass" and "mass" stay separate
		// rows.
		String order = MediaStore.Audio.Albums.ALBUM + " COLLATE NOCASE ASC";
		String[] proj = {
				MediaStore.Audio.Albums._ID,
				MediaStore.Audio.Albums.ALBUM,
				MediaStore.Audio.Albums.ARTIST,
				MediaStore.Audio.Albums.NUMBER_OF_SONGS,
				MediaStore.Audio.Albums.FIRST_YEAR,
				MediaStore.Audio.Albums.LAST_YEAR,
				MediaStore.Audio.Albums.ALBUM_ART
		};
		Cursor crs = resolver.query(
					MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, proj, selection, null, order);
		// Null, not an empty list, is returned when the query yields no cursor or no rows.
		if(crs == null)
			return null;
		if(!crs.moveToFirst())
		{
			crs.close();
			return null;
		}
		int iid = crs.getColumnIndex(MediaStore.Audio.Albums._ID);
		int iname = crs.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
		int itperf = crs.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
		int itcount = crs.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
		int ifirstYear = crs.getColumnIndex(MediaStore.Audio.Albums.FIRST_YEAR);
		int ilastYear = crs.getColumnIndex(MediaStore.Audio.Albums.LAST_YEAR);
		int iartUri = crs.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
		
		ArrayList<Album> list = new ArrayList();
		Album previous = null;
		boolean add;
		Album newRow;
		do {
			long id = crs.getLong(iid);
			String name = crs.getString(iname);
			String albumPerformer = crs.getString(itperf);
			int trackCount = crs.getInt(itcount);
			int firstYear = crs.getInt(ifirstYear);
			int lastYear = crs.getInt(ilastYear);
			String artUri = crs.getString(iartUri);
			
			message = "Album Id (_ID)     = " + id;
			message = "Album Name         = " + name;
			message = "Album Performer    = " + albumPerformer;
			message = "Album No of Tracks = " + trackCount;
			message = "Album First Year   = " + firstYear;
			message = "Album Last Year    = " + lastYear;
			message = "Album Art          = " + artUri;
			
			// Ignore empty names and entries indicated as Android system
			//	notification or ringtone files.
			if((name == null) || (name.equals("Notifications")) ||
						(name.equals("Ringtones"))) continue;
			
			if((albumPerformer != null) && albumPerformer.equals("<unknown>"))
				albumPerformer = null;
			
			// Only albums passing the name checks add to albumTrackSum; continue inside this
			// do-while jumps to moveToNext, so skipped rows still advance the cursor.
			albumTrackSum += trackCount;
			add = true;
			// With mergeAlbums on, an album whose name equals the last added one adds its songs to
			// that row instead of creating a new one, e.g. two "Requiem" rows of 5 and 7 songs
			// become one row of 12 whose id, performer, years and art come from the first.
			if(mergeAlbums)
				if(previous != null)
					if(previous.name.equals(name))
					{
						// Merge with previous album.
						previous.trackCount += trackCount;
						add = false;
					}
			if(add)
			{
				list.add(newRow = new AlbumRow(
						id, name, albumPerformer, trackCount,
						firstYear, lastYear, artUri));
				previous = newRow;
			}
			else
				message = "Album merged: " + name;
		} while(crs.moveToNext());
		crs.close();
		message = "found " + list.size() + " albums";
		return list;
	}
}
