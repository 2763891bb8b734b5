/*
 * Opens an audio file with jaudiotagger and tallies the result in static counters shared by every
 * instance: missingCount, unreadableCount or loadedCount. A read exception leaves audioFile null
 * without counting. readField gives a trimmed tag value, or an empty string when the key is
 * missing or unsupported. TagFields and TrackInfo are plain holders for tag and stream values.
 */
package app.audio.library;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.exceptions.UnknownFilenameExtensionException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.KeyNotFoundException;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

public class TagReader
{
	public static int unreadableCount, missingCount, loadedCount;
	/**
	 * Stays null unless AudioFileIO.read succeeds, since this initializer runs before the
	 * constructor body.
	 */
	public AudioFile audioFile = null;
	static public class TagFields
	{
		public String work;
		public int year;
		public String title;
		public String albumArtist;
		public String artist;
		public String conductor;
		public String movement;
		public String subtitle;
		public String composer;
		public String genre;
	}

	static public class TrackInfo
	{
		public String title;
		public String artist;
		public long fileSize;
		public int sampleRate;
		public int channels;
		public String encoding;
		public boolean variableBitRate;
		public int bitRate;
	}

	public TagReader(String path)
	{
		File file = new File(path);
		// Missing and unreadable files return early without attempting a read.
		if(!file.exists()) {missingCount++; return;}
		if(!file.canRead()) {unreadableCount++; return;}
		try
		{
			audioFile = AudioFileIO.read(file);
		} catch(FileNotFoundException ex) {
			audioFile = null;
		} catch(CannotReadException ex) {
			audioFile = null;
		} catch(ReadOnlyFileException ex) {
			audioFile = null;
		} catch(TagException ex) {
			audioFile = null;
		} catch(InvalidAudioFrameException ex) {
			audioFile = null;
		} catch(UnknownFilenameExtensionException ex) {
		} catch(IOException ex) {
			audioFile = null;
		}
		if(audioFile != null)
		{
			loadedCount++;
		}
	}

	public static String readField(Tag tag, FieldKey fieldKey)
	{
		String value = "";
		try
		{
			// A null from getFirst also becomes an empty string, so the result is never null.
			value = tag.getFirst(fieldKey);
			value = value != null ? value.trim() : "";
		} catch(KeyNotFoundException | UnsupportedOperationException ignored) { }
		return value;
	}

}
