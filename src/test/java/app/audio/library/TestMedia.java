/*
 * Test helpers: mediaStore registers MediaProvider and returns a resolver that reaches it, wav
 * writes a short silent WAV file and tags it through jaudiotagger, and add inserts one audio row
 * into the provider.
 */
package app.audio.library;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

import app.audio.library.stubs.MediaProvider;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test material: short silent WAV files tagged through jaudiotagger, and rows in the media
 * provider stand-in.
 */
final class TestMedia
{
	static ContentResolver mediaStore()
	{
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	/**
	 * tags holds pairs of a FieldKey name and its value.
	 */
	static File wav(File dir, String name, String... tags) throws Exception
	{
		File file = new File(dir, name);
		// 800 zero bytes in the format below make 800 one-byte frames, which is 0.1 s of silence.
		byte[] silence = new byte[800];
		// 8000 Hz, 8 bits, 1 channel, signed, little-endian.
		AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), format, silence.length),
				AudioFileFormat.Type.WAVE, file);
		AudioFile audioFile = AudioFileIO.read(file);
		Tag tag = audioFile.getTagOrCreateAndSetDefault();
		// tags is read in pairs; a name that is not a FieldKey makes valueOf throw.
		for(int i = 0; i < tags.length; i += 2)
			tag.setField(FieldKey.valueOf(tags[i]), tags[i + 1]);
		// commit writes the tag into the file on disk.
		audioFile.commit();
		return file;
	}

	static void add(ContentResolver resolver, String title, String album, String artist, String path, long dateAdded)
	{
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.ALBUM, album);
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		values.put(MediaStore.Audio.Media.DATA, path);
		values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
		// dateAdded is in seconds; tests use it to date the media store before or after the track
		// database.
		values.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
		resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
	}
}
