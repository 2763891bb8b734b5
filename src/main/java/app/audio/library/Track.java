/*
 * Represents one audio track: its tag strings, track number, year and path, linked to its Work,
 * Performer, performer list and Genre. The composer is reached through work.album, so getAlbum and
 * the text filter need work set first. The short constructor fills basic fields and nulls the tag
 * strings, while the full one takes every tag.
 */
package app.audio.library;

import java.util.ArrayList;

public class Track extends Album
{
	public String subtitle, albumPerformer, path, artist, albumTitle, composer, genreName, conductor;
	public String grouping;
	public int albumId, trackNumber, playCount;
	public boolean visible;
	public int year;
	public Work work = null;
	/**
	 * The main performer, used for text matching and getPerformerName; performers can list more
	 * than one.
	 */
	public Performer performer = null;
	public ArrayList<Performer> performers = new ArrayList<Performer>();
	public Genre genre = null;

	public Track(long id, int trackNumber, String title, String albumTitle, int albumId, String path, long duration, String artist, int year)
	{
		itemType = ItemType.AUDIO_TRACK_OBJECT;
		this.id = id;
		this.trackNumber = trackNumber;
		// A null title becomes empty here; the full constructor stores title as given.
		this.title = title != null ? title : "";
		this.albumTitle = albumTitle;
		this.albumId = albumId;
		this.path = path;
		this.duration = duration;
		this.artist = artist;
		this.year = year;
		grouping = null;
		subtitle = null;
		conductor = null;
		playCount = 0;
		visible = true;
		composer = null;
		genreName = null;
		albumPerformer = null;
	}

	public Track(long id, int trackNumber, String title, String albumTitle, int albumId, long duration, String grouping, String subtitle, String composer,
			String artist, String albumPerformer, String conductor, String genreName, int year, String path)
	{
		itemType = ItemType.AUDIO_TRACK_OBJECT;
		this.id = id;
		this.trackNumber = trackNumber;
		this.albumTitle = albumTitle;
		this.albumId = albumId;
		this.title = title;
		this.duration = duration;
		this.grouping = grouping;
		this.subtitle = subtitle;
		this.composer = composer;
		this.artist = artist;
		this.albumPerformer = albumPerformer;
		this.conductor = conductor;
		this.genreName = genreName;
		this.year = year;
		this.path = path;
		// An empty grouping is stored as null, so isSameTrack treats it as absent.
		if(this.grouping != null && this.grouping.isEmpty()) this.grouping = null;
		playCount = 0;
		visible = true;
	}

	/**
	 * Tracks are the same only when both have a grouping, and the groupings, album ids and composers
	 * match; two null composers count as equal.
	 */
	public boolean isSameTrack(Track track)
	{
		if(track == null || track.grouping == null || grouping == null) return false;
		if(!grouping.equals(track.grouping)) return false;
		if(albumId != track.albumId) return false;
		if(composer != null)
		{
			if(track.composer == null) return false;
			return composer.equals(track.composer);
		} else return track.composer == null;
	}

	@Override public boolean matchesFilter(String filter, boolean matchCase)
	{
		// Requires work, work.album and performer to be non-null; the filter text is tried against
		// the title, grouping, composer title and performer title in turn.
		return matchesText(title, filter, matchCase) || matchesText(grouping, filter, matchCase)
				|| matchesText(work.album.title, filter, matchCase) || matchesText(performer.title, filter, matchCase);
	}

	@Override public final String getPath()
	{
		return path;
	}

	@Override public Composer getAlbum()
	{
		// The composer comes from the linked work, not from albumTitle or albumId.
		return work.album;
	}

	@Override public Performer getPerformer()
	{
		return performer;
	}

	@Override public Genre getGenre()
	{
		return genre;
	}

	@Override public ArrayList<Performer> getPerformers()
	{
		return performers;
	}

	public String getPerformerName()
	{
		// Returns an empty string when no performer is linked; Work.countLabel uses this as its
		// first line.
		return performer != null ? performer.title : "";
	}
}
