package app.audio.library;

/**
 * Details of a work; Work shows its title in countLabel.
 */
public class WorkInfo
{
	/**
	 * Nothing here sets title; it stays null until assigned.
	 */
	public String title;
}
