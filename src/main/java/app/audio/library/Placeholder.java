/*
 * Declares no members; CoverArt has a constructor taking one.
 */
package app.audio.library;

public class Placeholder
{
}
