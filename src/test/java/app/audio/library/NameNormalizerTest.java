/*
 * Checks how NameNormalizer turns a "Last, First" name first-name-first and splits off a bracketed
 * year range.
 */
package app.audio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NameNormalizerTest
{
	@Test public void swapsLastAndFirstAndKeepsTheYearsApart()
	{
		NameNormalizer name = new NameNormalizer("Bach, Johann Sebastian (1685-1750)");
		assertEquals("Johann Sebastian Bach", name.text);
		// The year range leaves the text and goes to suffix, brackets included.
		assertEquals("(1685-1750)", name.suffix);
	}

	@Test public void otherBracketsAndTwoCommasStay()
	{
		// A bracket without years stays in the text, and suffix remains null.
		NameNormalizer live = new NameNormalizer("Mozart (live)");
		assertEquals("Mozart (live)", live.text);
		assertNull(live.suffix);
		// With two commas the name is not swapped.
		assertEquals("Sinatra, Frank, Jr.", new NameNormalizer("Sinatra, Frank, Jr.").text);
	}
}
