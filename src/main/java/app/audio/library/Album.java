package app.audio.library;

import java.util.ArrayList;

/**
 * Base of every library item: album rows, composers, works, tracks, genres, performers,
 * playlists and folders. count is the item's track count; region is the count shown under the
 * current filters and indexLength the full one, which LibraryFilters restores.
 */
public class Album implements Comparable
{
	/**
	 * The type tag lets code tell the kinds apart without instanceof; each subclass constructor
	 * sets its own value.
	 */
	public enum ItemType
	{
		AUDIO_ALBUM_OBJECT, AUDIO_COMPOSER_OBJECT, AUDIO_WORK_OBJECT, AUDIO_TRACK_OBJECT,
		AUDIO_GENRE_OBJECT, AUDIO_PERFORMER_OBJECT, AUDIO_PLAYLIST_OBJECT, AUDIO_FOLDER_OBJECT
	}

	/**
	 * These labels and switches are static and shared by every item, so changing one changes the
	 * text of all items at once.
	 */
	public static String unknownPerformer = "Unknown performer";
	public static String unknownGenre = "Unknown genre";
	public static String unknownTitle = "Unknown title";
	public static String itemsLabel = "items";
	public static String artistLabel = "Artist";
	public static String trackLabel = "tracks";
	public static boolean showAsComposer = true;
	public static boolean showDuration = true;
	public static boolean hideCover = false;

	public ItemType itemType;
	public long id;
	public String title;
	public String name;
	public int count;
	public int trackCount;
	public long duration;
	public int region;
	public int indexLength;

	public String countLabel()
	{
		return "(" + getLabel() + ")";
	}

	/**
	 * For example "12 tracks".
	 */
	public String getLabel()
	{
		// Uses count, not the filtered region: count 12 gives "12 tracks".
		return count + " " + trackLabel;
	}

	public String getName()
	{
		return title;
	}

	public String getDisplayName()
	{
		return getName();
	}

	public String getSortName()
	{
		return title;
	}

	public String getCoverPath()
	{
		return null;
	}

	public String getPath()
	{
		return null;
	}

	public Composer getAlbum()
	{
		return null;
	}

	public Performer getPerformer()
	{
		return null;
	}

	public Genre getGenre()
	{
		return null;
	}

	public ArrayList<Performer> getPerformers()
	{
		return null;
	}

	/**
	 * The count shown under the current filters.
	 */
	public int getItemCount()
	{
		// region, not count, so this number follows the current filters.
		return region;
	}

	public long getDuration()
	{
		return duration;
	}

	/**
	 * Sorts by title, so a null title on either side throws NullPointerException.
	 */
	public int compareTo(Album album)
	{
		return title.compareTo(album.title);
	}

	/**
	 * Comparable is raw, so Collections.sort calls this overload; anything that is not an Album
	 * throws ClassCastException.
	 */
	@Override public int compareTo(Object album)
	{
		return compareTo((Album) album);
	}

	/**
	 * An item passes when it belongs to each selected album, performer and genre; a null selection
	 * passes everything.
	 */
	public boolean matchesFilter(Composer album, Performer performer, Genre genre)
	{
		return matchesAlbum(album) && matchesPerformer(performer) && matchesGenre(genre);
	}

	public boolean matchesFilter(String filter, boolean matchCase)
	{
		return matchesText(title, filter, matchCase);
	}

	/**
	 * Without matchCase the filter comes uppercased from TrackView, so only the text is uppercased
	 * here. A null text never matches.
	 */
	public boolean matchesText(String text, String filter, boolean matchCase)
	{
		if(text == null) return false;
		// toUpperCase uses the default locale.
		return (matchCase ? text : text.toUpperCase()).contains(filter);
	}

	public boolean matchesAlbum(Composer album)
	{
		// Compares by identity: another Composer object with the same title does not match.
		return album == null || getAlbum() == album;
	}

	public boolean matchesPerformer(Performer performer)
	{
		ArrayList<Performer> performers = getPerformers();
		// An item whose performer list is null fails every performer selection.
		return performer == null || (performers != null && performers.contains(performer));
	}

	public boolean matchesGenre(Genre genre)
	{
		return genre == null || getGenre() == genre;
	}
}
