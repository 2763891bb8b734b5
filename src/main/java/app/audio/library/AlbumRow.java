package app.audio.library;

/**
 * One album row as a track source lists it; trackCount is its number of tracks, which
 * MediaStoreSource raises when it merges albums of the same name.
 */
public class AlbumRow extends Album
{
	public String artist, composer, performer, artUri;
	public int firstYear, lastYear;

	public AlbumRow(long id, String name, String artist, String composer, String performer,
			int trackCount, long duration, int firstYear, int lastYear, String artUri)
	{
		// The short constructor sets everything else; called directly, it leaves composer,
		// performer and duration at null or 0.
		this(id, name, artist, trackCount, firstYear, lastYear, artUri);
		this.composer = composer;
		this.performer = performer;
		this.duration = duration;
	}

	public AlbumRow(long id, String name, String artist, int trackCount, int firstYear, int lastYear, String artUri)
	{
		itemType = ItemType.AUDIO_ALBUM_OBJECT;
		this.id = id;
		// title and name both hold the album name; compareTo sorts by title.
		this.title = name;
		this.name = name;
		this.artist = artist;
		this.trackCount = trackCount;
		this.firstYear = firstYear;
		this.lastYear = lastYear;
		this.artUri = artUri;
	}
}
