package app.audio.library;

import java.util.ArrayList;

public class Track extends Album
{
	public String composer, lyrics, path, sortKey, albumTitle, catalogId, codec, encoding;
	public String fingerprint;
	public int discNumber, trackNumber, playCount;
	public boolean visible;
	public int bitRate;
	public Work work = null;
	public Performer performer = null;
	public ArrayList<Performer> performers = new ArrayList<Performer>();
	public Genre genre = null;

	/**
	 * A null title becomes "", but the other string fields stay as given.
	 */
	public Track(long id, int trackNumber, String title, String albumTitle, int discNumber, String path, long duration, String sortKey, int bitRate)
	{
		itemType = ItemType.AUDIO_TRACK_OBJECT;
		this.id = id;
		this.trackNumber = trackNumber;
		this.title = title != null ? title : "";
		this.albumTitle = albumTitle;
		this.discNumber = discNumber;
		this.path = path;
		this.duration = duration;
		this.sortKey = sortKey;
		this.bitRate = bitRate;
		fingerprint = null;
		composer = null;
		encoding = null;
		playCount = 0;
		visible = true;
		catalogId = null;
		codec = null;
		lyrics = null;
	}

	public Track(long id, int trackNumber, String title, String albumTitle, int discNumber, long duration, String fingerprint, String composer, String work,
			String sortKey, String lyrics, String encoding, String codec, int bitRate, String path)
	{
		itemType = ItemType.AUDIO_TRACK_OBJECT;
		this.id = id;
		this.trackNumber = trackNumber;
		this.albumTitle = albumTitle;
		this.discNumber = discNumber;
		this.title = title;
		this.duration = duration;
		this.fingerprint = fingerprint;
		this.composer = composer;
		this.catalogId = work;
		this.sortKey = sortKey;
		this.lyrics = lyrics;
		this.encoding = encoding;
		this.codec = codec;
		this.bitRate = bitRate;
		this.path = path;
		// An empty fingerprint is stored as null, so isSameTrack treats it as absent.
		if(this.fingerprint != null && this.fingerprint.isEmpty()) this.fingerprint = null;
		playCount = 0;
		visible = true;
	}

	/**
	 * Tracks are the same only when both have fingerprints, and the fingerprints, disc numbers and
	 * catalog ids match; two null catalog ids count as equal.
	 */
	public boolean isSameTrack(Track track)
	{
		if(track == null || track.fingerprint == null || fingerprint == null) return false;
		if(!fingerprint.equals(track.fingerprint)) return false;
		if(discNumber != track.discNumber) return false;
		if(catalogId != null)
		{
			if(track.catalogId == null) return false;
			return catalogId.equals(track.catalogId);
		} else return track.catalogId == null;
	}

	/**
	 * Throws NullPointerException when work or performer is not set.
	 */
	@Override public boolean matchesFilter(String filter, boolean matchCase)
	{
		return matchesText(title, filter, matchCase) || matchesText(fingerprint, filter, matchCase)
				|| matchesText(work.album.title, filter, matchCase) || matchesText(performer.title, filter, matchCase);
	}

	@Override public final String getPath()
	{
		return path;
	}

	@Override public Album2 getAlbum()
	{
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
		return performer != null ? performer.title : "";
	}
}
