/*
 * Writes tagged WAV files and checks how TagReader reads fields and how it bumps its static
 * counters of loaded and missing files.
 */
package app.audio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TagReaderTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	@Test public void readsTheTagsOfAnAudioFile() throws Exception
	{
		File file = TestMedia.wav(folder.getRoot(), "a.wav", "COMPOSER", " Bach ");
		// The counters are static and shared between tests, so each check compares with the value
		// read before.
		int loaded = TagReader.loadedCount;
		Tag tag = new TagReader(file.getPath()).audioFile.getTag();
		assertEquals(loaded + 1, TagReader.loadedCount);
		// Padding is trimmed, and an absent field gives an empty string, not null.
		assertEquals("Bach", TagReader.readField(tag, FieldKey.COMPOSER));
		assertEquals("", TagReader.readField(tag, FieldKey.CONDUCTOR));
	}

	@Test public void missingAndNonAudioFilesGiveNoAudioFile() throws Exception
	{
		int missing = TagReader.missingCount, loaded = TagReader.loadedCount;
		// For a missing file audioFile stays null, and missingCount rises by one.
		assertNull(new TagReader(new File(folder.getRoot(), "none.wav").getPath()).audioFile);
		assertEquals(missing + 1, TagReader.missingCount);

		File text = folder.newFile("notes.txt");
		Files.writeString(text.toPath(), "not audio");
		// A text file yields no audioFile and leaves loadedCount as it was.
		assertNull(new TagReader(text.getPath()).audioFile);
		assertEquals(loaded, TagReader.loadedCount);
	}
}
