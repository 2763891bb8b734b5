package app.audio.library;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TextUtil
{
	/**
	 * For example "45:10", or "1:02:03" when there are hours.
	 */
	public static String formatDuration(long milliseconds)
	{
		// Integer division drops the milliseconds: 2710000 gives 2710 s, "45:10"; 3723000 gives
		// "1:02:03".
		long seconds = milliseconds / 1000;
		long hours = seconds / 3600, minutes = seconds / 60 % 60;
		if(hours > 0) return String.format("%d:%02d:%02d", hours, minutes, seconds % 60);
		return String.format("%d:%02d", minutes, seconds % 60);
	}

	public static String formatDate(long milliseconds)
	{
		// A new formatter on each call, since SimpleDateFormat is not thread-safe; the time is in
		// the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(milliseconds));
	}

	/**
	 * The number that text holds, or fallback when it is null or not a plain integer.
	 */
	public static int parseInt(String text, int fallback)
	{
		if(text == null) return fallback;
		try
		{
			// trim lets " 14 " parse; a form like "3/12" gives the fallback.
			return Integer.parseInt(text.trim());
		} catch(NumberFormatException ex) {
			return fallback;
		}
	}

	/**
	 * One line that names a selected item, for LibraryFilters.describeFilters.
	 */
	public static String describe(Album item)
	{
		return item.getDisplayName();
	}
}
