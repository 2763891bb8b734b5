/*
 * Represents a genre by title and name, with its tracks; both compareTo overloads order by name,
 * and an empty name displays as Album.unknownGenre.
 */
package app.audio.library;

import java.util.ArrayList;
import java.util.Iterator;

public class Genre extends Album
{
	public ArrayList<Track> tracks = new ArrayList<Track>();
	
	public String name;
	public String coverPath;

	public Genre(String title, String name, int count)
	{
		itemType = ItemType.AUDIO_GENRE_OBJECT;
		this.title = title;
		this.name = name;
		// region and indexLength start equal; LibraryFilters overwrites region with a filtered
		// count and restores it from indexLength.
		this.region = count;
		this.indexLength = count;
		coverPath = null;
	}
	
	@Override public int compareTo(Album album)
	{
		Genre genre = (Genre) album;
		return name.compareTo(genre.name);
	}

	@Override public int compareTo(Object album)
	{
		Genre genre = (Genre) album;
		return name.compareTo(genre.name);
	}

	@Override public String countLabel()
	{
		return new StringBuilder().append("(").append(getItemCount()).append(")").toString();
	}

	@Override public String getDisplayName()
	{
		return name.isEmpty() ? Album.unknownGenre : name;
	}

	@Override public String getCoverPath()
	{
		return coverPath;
	}

	@Override public boolean matchesFilter(Composer album, Performer performer, Genre genre)
	{
		// The genre argument is not used: a genre passes when no composer and no performer is
		// selected, or when one of its tracks matches both.
		if(album == null && performer == null) return true;
		Iterator<Track> iterator = tracks.iterator();
		while(iterator.hasNext()) 
		{
			Track track = iterator.next();
			if(track.matchesAlbum(album))
			{ if(track.matchesPerformer(performer)) return true; }
		}
		return false;
	}

}
