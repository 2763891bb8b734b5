/*
 * Represents a musical work: its tracks under one Composer, with optional WorkInfo. Most queries
 * read the first track, so tracks must be non-empty for countLabel, compareTo, getPerformer,
 * getGenre, getSortName and the text filter. Works sort by composer and then by title, and display
 * as "composer: title".
 */
package app.audio.library;

import java.util.ArrayList;

public class Work extends Album
{
	public ArrayList<Track> tracks = new ArrayList<Track>();
	public Composer album;
	public WorkInfo info = null;

	public Work(long id, long duration, String title, int trackCount)
	{
		itemType = ItemType.AUDIO_WORK_OBJECT;
		this.id = id;
		this.duration = duration;
		this.title = title;
		this.count = trackCount;
		album = null;
	}

	@Override public String countLabel()
	{
		// Builds the first track's performer, then a line with artistLabel and the info title,
		// then decorate's count and duration line.
		String description = tracks.get(0).getPerformerName();
		description = appendLine(description, artistLabel + ": " + getInfoTitle());
		return decorate(description);
	}

	@Override public int compareTo(Album work)
	{
		// Both compareTo overloads compare the first tracks' composers and then the titles; the
		// argument must be a Work.
		Track track = tracks.get(0);
		Composer a1 = track.getAlbum();
		track = ((Work) work).tracks.get(0);
		Composer a2 = track.getAlbum();
		int c = a1.compareTo(a2);
		if(c == 0) c = title.compareTo(((Work) work).title);
		return c;
	}

	@Override public int compareTo(Object work)
	{
		Track track = tracks.get(0);
		Composer a1 = track.getAlbum();
		track = ((Work) work).tracks.get(0);
		Composer a2 = track.getAlbum();
		int c = a1.compareTo(a2);
		if(c == 0) c = title.compareTo(((Work) work).title);
		return c;
	}

	@Override public final String getPath()
	{
		String tp = null;
		for(Track track : tracks)
		{
			if(track.path == null) continue;
			// Each non-null path needs a '/'; "/m/a/1.flac" gives "/m/a", tracks in two folders
			// give "≠", and all-null paths give null.
			String ap = track.path.substring(0, track.path.lastIndexOf('/'));
			if(tp == null)
				tp = ap;
			else if(!tp.equals(ap))
				tp = "\u2260";
		}
		return tp;
	}

	/**
	 * The performers of all tracks, each once.
	 */
	@Override public ArrayList<Performer> getPerformers()
	{
		ArrayList<Performer> performers = new ArrayList<Performer>();
		for(Track track : tracks)
		{
			if(track.performers != null)
			{
				for(Performer performer : track.performers)
				{
					// contains uses equals, so a performer shared by several tracks is added once,
					// in first-seen order.
					if(!performers.contains(performer)) performers.add(performer);
				}
			}
		}
		return performers;
	}

	@Override public Performer getPerformer()
	{
		return tracks.get(0).getPerformer();
	}

	@Override public Genre getGenre()
	{
		return tracks.get(0).getGenre();
	}

	@Override public boolean matchesFilter(Composer album, Performer performer, Genre genre)
	{
		// Passes only when the work matches all three selections.
		return matchesAlbum(album) && matchesPerformer(performer) && matchesGenre(genre);
	}

	@Override public boolean matchesFilter(String filter, boolean matchCase)
	{
		return matchesText(title, filter, matchCase) || matchesText(album.title, filter, matchCase)
				|| matchesText(tracks.get(0).performer.title, filter, matchCase);
	}

	@Override public String getCoverPath()
	{
		return album != null ? album.coverPath : null;
	}

	@Override public String getSortName()
	{
		Composer album = tracks.get(0).getAlbum();
		return album.getLastWord();
	}

	@Override public final String getDisplayName()
	{
		// With showAsComposer set, composer "Bach, Johann Sebastian" gives "Bach, Johann
		// Sebastian: Mass"; an empty composer name leaves just the title.
		String albumTitle = getAlbum().getName();
		if(!albumTitle.isEmpty()) return albumTitle + ": " + title;
		else return title;
	}

	public String getInfoTitle()
	{
		return info != null ? info.title : "";
	}

	@Override public Composer getAlbum()
	{
		return album;
	}

	public final String appendLine(String message, String line)
	{
		// An empty line leaves the message unchanged; a newline goes only between two non-empty
		// parts.
		if(line.isEmpty()) return message;
		return message + (message.isEmpty() ? "" : "\n") + line;
	}

	public final String decorate(String description)
	{
		// Count 3 with showDuration adds "(3 " + trackLabel + ", duration)"; a single track adds
		// just "(duration)", or nothing without showDuration.
		if(count > 1)
		{
			description = appendLine(description, "(" + count + " " + trackLabel);
			if(showDuration) description = description + ", " + TextUtil.formatDuration(getDuration());
			description = description + ")";
		} else if(showDuration) description = appendLine(description, "(" + TextUtil.formatDuration(getDuration()) + ")");
		return description;
	}
}
