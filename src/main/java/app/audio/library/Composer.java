/*
 * Keeps a composer's title, edition, cover path and owned tracks. The title is split at
 * findSplitIndex into leading words and a last word. These give the "last, leading" displayName,
 * the sort name and compareTo, which orders by last word and then by leading words. region and
 * indexLength both start at the count, so filters can narrow region and later restore it.
 */
package app.audio.library;

import java.util.ArrayList;

/**
 * A composer, whose displayName holds the name in the title rearranged as "last,
 * leading", e.g. "Johann Sebastian Bach" gives "Bach, Johann Sebastian".
 */
public class Composer extends Album
{
	public String coverPath;
	public ArrayList<Track> tracks = new ArrayList<Track>();
	
	public String edition;
	public String displayName;

	public Composer(String title, String edition, String coverPath, int count)
	{
		itemType = ItemType.AUDIO_COMPOSER_OBJECT;
		this.title = title;
		this.edition = edition;
		this.region = count;
		this.indexLength = count;
		this.coverPath = coverPath;
		
		if(this.title.isEmpty())
			displayName = this.title;
		else
		{
			String leading = getLeadingWords();
			String last = getLastWord();
			// A title with no space has empty leading words, so it keeps displayName equal to the
			// title, e.g. "Palestrina" stays "Palestrina".
			if(leading.isEmpty() || last.isEmpty())
				displayName = this.title; 
			else
				displayName = last + ", " + leading;
		}
	}
	
	@Override public int compareTo(Album album)
	{
		// Only Composer instances may be compared; any other Album throws ClassCastException.
		Composer a2 = (Composer) album;
		// Sorting is by surname first: "Johann Sebastian Bach" sorts under "Bach", and ties fall
		// back to "Johann Sebastian".
		int c = getLastWord().compareTo(a2.getLastWord());
		if(c == 0) c = getLeadingWords().compareTo(a2.getLeadingWords());
		return c;
	}
	
	@Override public String countLabel()
	{
		return new StringBuilder().append("(").append(getItemCount()).append(")").toString();
	}
	
	@Override public String getName()
	{
		return showAsComposer ? displayName : title;
	}

	@Override public String getCoverPath()
	{
		return coverPath;
	}

	@Override public String getSortName()
	{
		return getLastWord();
	}

	@Override public String getDisplayName()
	{
		String title = this.title;
		if(title.isEmpty()) title = Album.unknownTitle;
		else {
			String name = edition != null ? new StringBuilder().append(getName())
					.append(" ").append(edition).toString() : getName();
			title = name; 
		}
		return title;
	}
		
	public final String getLeadingWords()
	{
		int i = findSplitIndex();
		String leading = i < 0 ? "" : title.substring(0, i);
		return leading;
	}

	public final String getLastWord()
	{
		int i = findSplitIndex();
		String last = title.substring(i + 1);
		return last;
	}

	public final int findSplitIndex()
	{
		// Example: "Johann Bach (Sr)" has its last space at 11, followed by '(', so the split
		// moves back to the space at 6, giving leading "Johann" and last "Bach (Sr)".
		int i = title.lastIndexOf(' ');
		// With no space this returns -1, so getLastWord yields the whole title and getLeadingWords
		// an empty string.
		if(i < 0) return i;
		// a bracketed last part stays together with the word before it
		if(title.startsWith("(", i + 1) && i > 0)
		{
			int j = title.lastIndexOf(' ', i - 1);
			if(j >= 0) i = j;
		}
		return i;
	}

	@Override public boolean matchesFilter(Composer album, Performer performer, Genre genre)
	{
		if(performer == null && genre == null) return true;
		for(Track track : tracks)
		{
			if(track.matchesPerformer(performer) && track.matchesGenre(genre)) return true;				
		}
		return false;
	}

}
