/*
 * Checks the browse screens against the catalogue the local AppServer serves. It follows the walk
 * from categories through shows, seasons and episodes down to the parts list and episode details.
 * It also covers news order, search checks and results, and the home button, and shows that a
 * reply arriving after its screen is destroyed leaves the list empty. Each step clicks a row,
 * opens the screen named by the intent it fired, and waits for that screen's list before reading
 * rows and the path label.
 */
package com.elletro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elletro.free.browse.ListCategories;
import com.elletro.free.browse.ListParts;
import com.elletro.free.browse.ListShowsByCategory;
import com.elletro.free.browse.News;
import com.elletro.free.browse.Search;
import com.elletro.free.main.MainActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CatalogueTest extends AppTestBase {

	/**
	 * The details table exists only once the details have arrived, so labels are read after this
	 * wait. The cast assumes the screen is a ListParts.
	 */
	private static ListParts waitForDetails(Activity parts) throws InterruptedException {
		waitFor(() -> parts.findViewById(R.id.EpisodeDetailsTable) != null);
		return (ListParts) parts;
	}

	@Test
	public void browseFromCategoriesToEpisodeParts() throws Exception {
		Activity screen = start(ListCategories.class, null);
		ListView list = list(screen);
		assertEquals("Categories", label(screen, R.id.PathLabel));
		assertEquals("Comedy & Satire", row(list, 2));

		// Row 0 of the categories is Drama, so clicking it opens that category's shows, and the
		// path label holds just its name.
		screen = open(click(screen, list, 0));
		list = list(screen);
		assertEquals("Drama", label(screen, R.id.PathLabel));
		assertEquals(2, list.getCount());
		assertEquals("Harbour Lights", row(list, 0));

		screen = open(click(screen, list, 0));
		list = list(screen);
		// Path segments are joined by a backslash, which the Java literal doubles.
		assertEquals("Drama\\Harbour Lights", label(screen, R.id.PathLabel));
		assertEquals("Season 2", row(list, 1));

		screen = open(click(screen, list, 0));
		list = list(screen);
		assertEquals("Drama\\Harbour Lights\\Season 1", label(screen, R.id.PathLabel));
		// An episode row holds two text views, the show name and the numbered title, which row()
		// joins with "|".
		assertEquals("Harbour Lights|01x02 The Storm", row(list, 1));

		screen = waitForDetails(open(click(screen, list, 0)));
		list = list(screen);
		assertEquals("Drama\\Harbour Lights\\Season 01\\Pilot", label(screen, R.id.PathLabel));
		assertEquals(3, list.getCount());
		assertEquals("Play part 3", row(list, 2));
		assertEquals("Harbour Lights|Season 1|Pilot|videohost|anna",
				String.join("|", label(screen, R.id.ShowNameLabel), label(screen, R.id.SeasonLabel),
						label(screen, R.id.EpisodeTitleLabel), label(screen, R.id.PoweredByLabel),
						label(screen, R.id.UploadedByLabel)));
	}

	@Test
	public void singlePartIsPlayEpisodeAndPathHiddenWithoutCategory() throws Exception {
		Intent intent = new Intent().putExtra("episodeid", 1001).putExtra("showname", "Harbour Lights")
				.putExtra("seasonname", "Season 01").putExtra("episodename", "The Storm");
		Activity parts = waitForDetails(start(ListParts.class, intent));
		ListView list = list(parts);
		assertEquals(1, list.getCount());
		assertEquals("Play episode", row(list, 0));
		// Started directly with no category in its path, the screen hides the path label.
		assertEquals(View.INVISIBLE, parts.findViewById(R.id.PathLabel).getVisibility());
		assertEquals("videohost", label(parts, R.id.PoweredByLabel));

		// A link with no dot in it still lists its part and the details.
		intent.putExtra("episodeid", 1010).putExtra("episodename", "New Tide");
		parts = waitForDetails(start(ListParts.class, intent));
		assertEquals("Play episode", row(list(parts), 0));
		assertEquals("anna", label(parts, R.id.UploadedByLabel));
	}

	@Test
	public void replyToScreenLeftBeforeItIsDropped() throws Exception {
		// A task parked on AsyncTask's serial executor holds back every later task, so the
		// screen's request cannot run until the latch is released.
		CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		ActivityController<ListCategories> screen = Robolectric.buildActivity(ListCategories.class).setup();
		// The screen goes through its full teardown while its request is still queued behind the
		// held task.
		screen.pause().stop().destroy();
		hold.countDown();
		// Runs once the screen's request has ended and posted its reply.
		CountDownLatch replied = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(replied::countDown);
		// Fails if the queue has not drained within 15 seconds.
		assertTrue(replied.await(15, TimeUnit.SECONDS));
		// Runs the reply that was posted to the main thread. An adapter that is still null shows
		// the reply was dropped for the destroyed screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, ((ListView) screen.get().findViewById(R.id.DataListView)).getAdapter());
	}

	@Test
	public void latestAdditionsNewestFirstOpenEpisodeParts() throws Exception {
		Activity news = start(News.class, null);
		ListView list = list(news);
		// News rows come newest first, each as date, show name and episode number with title.
		assertEquals("2026-12-10|Planet Below|1 Deep Water", row(list, 0));
		assertEquals("2026-12-01|Harbour Lights|1 New Tide", row(list, 1));
		Intent partsIntent = click(news, list, 0);
		// The clicked row's episode id travels in the extra that ListParts reads.
		assertEquals(2000, partsIntent.getIntExtra("episodeid", 0));
		list = list(waitForDetails(open(partsIntent)));
		assertEquals("Play part 2", row(list, 1));
	}

	private static void search(Activity screen, String term) {
		((EditText) screen.findViewById(R.id.SearchBox)).setText(term);
		screen.findViewById(R.id.SearchButton).performClick();
	}

	@Test
	public void searchRefusesShortAndCommonWords() {
		Activity screen = start(Search.class, null);
		search(screen, "ab");
		assertEquals("Please enter a string with at least three characters", ShadowToast.getTextOfLatestToast());
		for (String word : new String[] { "The", "and" }) {
			// Clears the last toast, so an unrefused word cannot pass on the previous toast.
			ShadowToast.reset();
			search(screen, word);
			assertEquals("This search term is not allowed.", ShadowToast.getTextOfLatestToast());
		}
		// None of the refused terms reached the service, so no adapter was ever set.
		assertEquals(null, ((ListView) screen.findViewById(R.id.DataListView)).getAdapter());
	}

	@Test
	public void searchToastsWhenNothingMatches() throws Exception {
		Activity screen = start(Search.class, null);
		search(screen, "zebra");
		// An empty reply still sets an adapter with zero rows, and the screen also shows a toast.
		assertEquals(0, list(screen).getCount());
		assertEquals("Sorry, no items matching your query found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchFindsShowsAndEpisodes() throws Exception {
		Activity screen = start(Search.class, null);
		search(screen, "road");
		ListView list = list(screen);
		assertEquals("Northern Roads", row(list, 0));
		// Show matches come before episode matches. The episode row's two lines are split by a
		// newline, not "|", so that row draws as a single text view.
		assertEquals("Northern Roads\n01x01 Open Road", row(list, 1));

		Activity seasons = open(click(screen, list, 0));
		assertEquals("Season 1", row(list(seasons), 0));
		// Screens opened from search start their path with "search results" instead of a category
		// name.
		assertEquals("search results\\Northern Roads", label(seasons, R.id.PathLabel));

		Activity parts = waitForDetails(open(click(screen, list, 1)));
		assertEquals("search results\\Northern Roads\\Season 01\\Open Road", label(parts, R.id.PathLabel));
		assertEquals("Play episode", row(list(parts), 0));
	}

	@Test
	public void homeButtonReturnsHomeAndClosesChildScreens() throws Exception {
		Activity categories = start(ListCategories.class, null);
		// Categories is never clicked, so its finishing shows that the home button closes other
		// open screens too.
		Activity shows = start(ListShowsByCategory.class,
				new Intent().putExtra("categoryid", 1).putExtra("categoryname", "Drama"));
		list(shows);
		shows.findViewById(R.id.HomeButton).performClick();
		Intent home = next(shows);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// REORDER_TO_FRONT brings an existing home screen forward instead of stacking a new one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		assertTrue(categories.isFinishing() && shows.isFinishing());
	}
}
