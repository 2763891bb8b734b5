/*
 * Represents a performer by name and cover path, with its tracks; an empty name displays as
 * unknownPerformer, and region and indexLength start at the count.
 */
package app.audio.library;

import java.util.ArrayList;
import java.util.Iterator;

public class Performer extends Album
{
	public ArrayList<Track> tracks = new ArrayList<Track>();
	
	public String coverPath;

	public Performer(String name, String coverPath, int count)
	{
		itemType = ItemType.AUDIO_PERFORMER_OBJECT;
		this.title = name;
		this.region = count;
		this.indexLength = count;
		this.coverPath = coverPath;
	}
	
	@Override public String getDisplayName()
	{
		return title.isEmpty() ? unknownPerformer : title;
	}
	
	@Override public String countLabel()
	{
		return new StringBuilder().append("(").append(getItemCount()).append(")").toString();
	}
	
	@Override public String getCoverPath()
	{
		return this.coverPath;
	}

	@Override public boolean matchesFilter(Composer album, Performer performer, Genre genre)
	{
		// The performer argument is not used: a performer passes when no composer and no genre is
		// selected, or when one of its tracks matches both.
		if(album == null && genre == null) return true;
		Iterator<Track> iterator = tracks.iterator();
		while(iterator.hasNext()) 
		{
			Track track = iterator.next();
			if(track.matchesAlbum(album))
			{ if(track.matchesGenre(genre)) return true; }
		}
		return false;
	}
}
