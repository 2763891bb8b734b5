/*
 * Represents a folder by its path, with its subfolders and a cover image expected as folder.jpg
 * inside it; its filter match always passes.
 */
package app.audio.library;

import java.util.ArrayList;

public class Folder extends Album
{
	public ArrayList<Album> subfolders;
	public int itemCount;
	public String path;
	public String coverPath;

	public Folder(String path, int count)
	{
		itemType = ItemType.AUDIO_FOLDER_OBJECT;
		this.path = path;
		this.count = count;
		itemCount = 1;
		this.subfolders = new ArrayList<Album>();
		if(this.path != null)
		{
			// For "/music/Bach" the cover is "/music/Bach/folder.jpg" and the title is "Bach"; a
			// path without '/' becomes the title whole.
			coverPath = path + "/folder.jpg";
			int i = path.lastIndexOf('/');
			title = path.substring(i >= 0 ? i + 1 : 0);
		} else coverPath = null;
	}

	@Override public boolean matchesFilter(Composer album, Performer performer, Genre genre)
	{
		return true;
	}

	@Override public String countLabel()
	{
		String counter = "(" + getLabel();
		// itemCount starts at 1, so " in N" plus itemsLabel is added only once it is raised above
		// one.
		if(itemCount > 1)
			counter = counter + " in " + itemCount + " " + itemsLabel;
		counter = counter + ")";
		return counter;
	}

	@Override public final String getPath()
	{
		return path;
	}

	@Override public String getCoverPath()
	{
		return hideCover ? null : coverPath;
	}
}
