/*
 * Base for Robolectric tests of the app's screens. Before each test it routes the shared HTTP
 * client in MainActivity through a proxy at a local AppServer, which starts on first use, and
 * clears the client's cookies and MainActivity.childActivities, so no login or open screen carries
 * over between tests. Helpers then start screens and follow the intents those screens fire with
 * open and next. They also idle the main looper until lists filled in the background arrive, and
 * read rows and labels back as plain text. The server field is static, so one server on a free
 * port serves every test in the run.
 */
package com.elletro.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elletro.free.main.MainActivity;

import java.util.function.BooleanSupplier;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import appserver.AppServer;

/** Runs the app's screens against the service stand-in, as the host would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.ShadowStartIfNeeded.class)
public abstract class AppTestBase {

	/** The host's part: Robolectric does not record startActivityIfNeeded, so hand it on. */
	@Implements(Activity.class)
	public static class ShadowStartIfNeeded extends ShadowActivity {
		/**
		 * Robolectric puts the real Activity here, so the shadow can call its startActivity, which
		 * ShadowActivity records for getNextStartedActivity.
		 */
		@RealObject
		Activity activity;

		@Implementation
		protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
			activity.startActivity(intent);
			// Always reports that a screen was started, and the intent lands in the list that
			// next() reads.
			return true;
		}
	}

	protected static AppServer server;

	@Before
	public void pointAppAtStandIn() throws Exception {
		// Created once and reused by later tests, since the static field outlives each test
		// instance.
		if (server == null) {
			server = new AppServer(0);
		}
		proxyTo(server.getPort());
		MainActivity.httpClient.getCookieStore().clear();
		MainActivity.childActivities.clear();
	}

	protected static void proxyTo(int port) {
		MainActivity.httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", port));
	}

	/** Idles the main looper until done holds, for AsyncTask replies and the splash thread. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The cap is 15 seconds. Each pass runs all posted main-thread work, then sleeps 20 ms so
		// background threads can post their replies.
		long deadline = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that an intent the app started names, as the manifest registers it. */
	@SuppressWarnings("unchecked")
	protected static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name an explicit component. The class is loaded by name and built with
		// the same intent, so its extras reach onCreate.
		return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the screen's list to be filled from the service. */
	protected static ListView list(Activity activity) throws InterruptedException {
		ListView list = activity.findViewById(R.id.DataListView);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** The texts of a list row as it is drawn, joined with "|". */
	protected static String row(ListView list, int position) {
		// Asks the adapter for a new row with no recycled view, so the text reflects the adapter's
		// current data.
		return texts(list.getAdapter().getView(position, null, list));
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder joined = new StringBuilder();
		// Walks the views depth first. A TextView gives its text and any other leaf gives an empty
		// string that still takes a separator. For example, a row holding two TextViews with A and
		// B gives "A|B".
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			joined.append(i > 0 ? "|" : "").append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return joined.toString();
	}

	/** Clicks a row and returns the intent the screen started. */
	protected static Intent click(Activity activity, ListView list, int position) {
		// No view is passed and the id equals the position; next() returns null when the click
		// started nothing.
		list.performItemClick(null, position, position);
		return next(activity);
	}

	protected static String label(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
