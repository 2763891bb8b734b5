/*
 * Pairs an artwork id with its bitmap; the Placeholder constructor sets neither field.
 */
package app.audio.library;

import android.graphics.Bitmap;

public class CoverArt
{
	public long artworkId;
	public Bitmap bitmap;
	public CoverArt()
	{}

	public CoverArt(Placeholder placeholder)
	{

	}
}
