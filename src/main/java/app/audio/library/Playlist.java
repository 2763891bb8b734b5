/*
 * Represents a stored playlist by id, title, track count and duration.
 */
package app.audio.library;

public class Playlist extends Album
{
	
	public Playlist(long id, String title, int count, long duration)
	{
		itemType = ItemType.AUDIO_PLAYLIST_OBJECT;
		this.id = id;
		this.title = title;
		this.count = count;
		this.duration = duration;
	}
	
	@Override public String countLabel()
	{
		String s = "";
		s = s + "(";
		s = s + getLabel();
		// Duration is shown only when positive, giving "(label, duration)"; otherwise just
		// "(label)".
		if(duration > 0L) s = s + ", " + TextUtil.formatDuration(duration);
		s = s + ")";
		return s;
	}
}
