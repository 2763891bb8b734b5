/*
 * Builds four works, each with one track, spread over two composers, two genres and three
 * performers, so every filter selects a known subset: mass is Bach, classical, Karajan; passion is
 * Bach, baroque, Karajan; seasons is Vivaldi, classical, Pinnock; gloria is Vivaldi, baroque,
 * Hogwood. The counts given to the constructors match those links.
 */
package app.audio.library;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A small library linked as the player links it: each work has one track, which its composer,
 * genre and performer list.
 */
final class TestLibrary
{
	final Composer bach = new Composer("Johann Sebastian Bach", null, null, 2);
	final Composer vivaldi = new Composer("Antonio Vivaldi", null, null, 2);
	final Genre classical = new Genre("classical", "Classical", 2);
	final Genre baroque = new Genre("baroque", "Baroque", 2);
	final Performer karajan = new Performer("Karajan", null, 2);
	final Performer pinnock = new Performer("Pinnock", null, 1);
	final Performer hogwood = new Performer("Hogwood", null, 1);
	final Work mass = work(1, "Mass in B minor", bach, classical, karajan);
	final Work passion = work(2, "St Matthew Passion", bach, baroque, karajan);
	final Work seasons = work(3, "The Four Seasons", vivaldi, classical, pinnock);
	final Work gloria = work(4, "Gloria", vivaldi, baroque, hogwood);

	/**
	 * Creates the work and its one track, 60000 ms long at "/music/<title>.wav", then links them
	 * both ways: the track points to work, genre and performer, and is added to the track lists of
	 * the work, composer, genre and performer.
	 */
	static Work work(long id, String title, Composer album, Genre genre, Performer performer)
	{
		Work work = new Work(id, 60000, title, 1);
		Track track = new Track(id, 1, title, album.title, 1, "/music/" + title + ".wav", 60000, null, 0);
		track.work = work;
		track.genre = genre;
		track.performer = performer;
		track.performers.add(performer);
		work.album = album;
		work.tracks.add(track);
		album.tracks.add(track);
		genre.tracks.add(track);
		performer.tracks.add(track);
		return work;
	}

	static ArrayList<Album> list(Album... items)
	{
		// The copy gives a modifiable list, which tests sort and extend, where Arrays.asList alone
		// is fixed-size.
		return new ArrayList<Album>(Arrays.asList(items));
	}

	ArrayList<Album> works()
	{
		return list(mass, passion, seasons, gloria);
	}

	ArrayList<Album> tracks()
	{
		// The tracks come in work order: mass, passion, seasons, gloria.
		return list(mass.tracks.get(0), passion.tracks.get(0), seasons.tracks.get(0), gloria.tracks.get(0));
	}
}
