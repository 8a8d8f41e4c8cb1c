/*
 * Tests the settings, player and support screens. Settings login is checked for its local checks
 * and its refusal toast. An interceptor records every request URI the shared HTTP client sends,
 * which shows the countries request that follows a successful login. The failure case points the
 * proxy at a port where nothing is expected to listen. Player tests drive Robolectric's VideoView
 * and WebView shadows directly. The parts test adds a package-manager match to show that a link no
 * app can open gives a toast, while one with a match is handed off.
 */
package com.elletro.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import com.elletro.free.browse.ListParts;
import com.elletro.free.browse.Settings;
import com.elletro.free.browse.Support;
import com.elletro.free.browse.VideoPlayer;
import com.elletro.free.browse.WebViewPlayer;
import com.elletro.free.main.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class PlayersAndSettingsTest extends AppTestBase {

	/** Records the requests the app sends to its service. */
	private static class Recorder implements HttpRequestInterceptor {
		/**
		 * A copy-on-write list, because requests are sent from background threads while the test
		 * thread reads its size.
		 */
		final List<String> uris = new CopyOnWriteArrayList<String>();

		public void process(HttpRequest request, HttpContext context) {
			uris.add(request.getRequestLine().getUri());
		}
	}

	private static void login(Activity settings, String email, String password) {
		((EditText) settings.findViewById(R.id.EmailEdit)).setText(email);
		((EditText) settings.findViewById(R.id.PasswordEdit)).setText(password);
		settings.findViewById(R.id.LoginButton).performClick();
	}

	private static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void settingsRegisterShowsConfirmFirstAndLoginNeedsBothFields() {
		Activity settings = start(Settings.class, null);
		// A password of one space is treated as missing, so the login is refused before any
		// request.
		login(settings, "viewer@mail.example", " ");
		assertEquals("Please enter email address and password!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.TableRow03).getVisibility());
		// The first Register press only reveals the confirm row and hides Login; the second press
		// starts registration.
		settings.findViewById(R.id.RegisterButton).performClick();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.TableRow03).getVisibility());
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.LoginButton).getVisibility());
		settings.findViewById(R.id.RegisterButton).performClick();
		assertEquals("Registering user", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsLoginRequestsCountriesOrToastsRefusal() throws Exception {
		Recorder recorder = new Recorder();
		// Added to the static client, so it must be removed in finally, or later tests would keep
		// recording.
		MainActivity.httpClient.addRequestInterceptor(recorder);
		try {
			Activity settings = start(Settings.class, null);
			login(settings, "viewer@mail.example", "wrong");
			waitForToast("Wrong e-mail address or password.");
			login(settings, "viewer@mail.example", "secret1");
			// There are three requests: the refused login, the accepted one, and then the
			// countries list fetched after success.
			waitFor(() -> recorder.uris.size() == 3);
			assertTrue(recorder.uris.get(2).endsWith("ajaxserver.php?action=getCountries"));
		} finally {
			MainActivity.httpClient.removeRequestInterceptorByClass(Recorder.class);
		}
	}

	@Test
	public void settingsToastsMalfunctionWhenServiceDoesNotAnswer() throws Exception {
		// Nothing is expected to listen on loopback port 1, so the connection fails and the screen
		// reports a malfunction.
		proxyTo(1);
		login(start(Settings.class, null), "viewer@mail.example", "secret1");
		waitForToast("Error logging in. Service malfunction.");
	}

	@Test
	public void videoPlayerPlaysDirectLinkWithLoadingDialog() {
		String link = "http://media.example/videos/pilot-part1.mp4";
		Activity player = start(VideoPlayer.class, new Intent().putExtra("videourl", link));
		VideoView video = player.findViewById(R.id.VideoPlayer);
		assertEquals(link, shadowOf(video).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());
		// Calls the stored prepared listener directly; that call must dismiss the loading dialog.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertTrue(!loading.isShowing());
	}

	@Test
	public void videoPlayerWithoutLinkShowsError() {
		Activity player = start(VideoPlayer.class, new Intent().putExtra("videourl", ""));
		assertEquals("Application error, video source not set.", ShadowToast.getTextOfLatestToast());
		// An empty link leaves the video view without a URI.
		assertEquals(null, shadowOf((VideoView) player.findViewById(R.id.VideoPlayer)).getVideoURIString());
	}

	@Test
	public void webPlayerLoadsLinkBlocksPopupsAndNavigationAndBackCloses() {
		String link = "http://www.videohost.example/embed/storm";
		Activity player = start(WebViewPlayer.class, new Intent().putExtra("videourl", link));
		WebView page = player.findViewById(R.id.webviewerplayer);
		assertEquals(link, shadowOf(page).getLastLoadedUrl());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		// Both client callbacks must return true; the link here is arbitrary, so any navigation or
		// new window is refused.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://ads.example/"));
		assertTrue(shadowOf(page).getWebChromeClient().onCreateWindow(page, false, false, null));
		// Back pauses the web view before the screen finishes, so the page stops along with the
		// player.
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(page).wasOnPauseCalled());
		assertTrue(player.isFinishing());
	}

	@Test
	public void supportGoesHomeAndMailsSupport() {
		Activity support = start(Support.class, null);
		support.findViewById(R.id.ContactButton).performClick();
		Intent chooser = next(support);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] { "support@helpdesk.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		support.findViewById(R.id.HomeButton).performClick();
		assertEquals(MainActivity.class.getName(), next(support).getComponent().getClassName());
		assertTrue(support.isFinishing());
	}

	@Test
	public void partClicksPlayEachKindOfLink() throws Exception {
		Intent intent = new Intent().putExtra("episodeid", 1000).putExtra("showname", "Harbour Lights")
				.putExtra("seasonname", "Season 01").putExtra("episodename", "Pilot");
		Activity parts = start(ListParts.class, intent);
		ListView list = list(parts);
		// The pilot has three parts: row 0 is a direct video file for VideoPlayer, row 2 a page
		// for WebViewPlayer, and row 1 a YouTube link.
		Intent video = click(parts, list, 0);
		assertEquals(VideoPlayer.class.getName(), video.getComponent().getClassName());
		assertEquals("http://media.example/videos/pilot-part1.mp4", video.getStringExtra("videourl"));
		assertEquals(WebViewPlayer.class.getName(), click(parts, list, 2).getComponent().getClassName());

		// With no app able to open the link, the click starts nothing and shows a toast instead.
		assertEquals(null, click(parts, list, 1));
		assertEquals("The video you requested could not be played", ShadowToast.getTextOfLatestToast());
		Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=pilot2"));
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "video.app";
		app.activityInfo.name = "video.app.Watch";
		// Adding a matching activity lets the same click hand the link on as a view intent.
		shadowOf(parts.getPackageManager()).addResolveInfoForIntent(youtube, app);
		assertEquals(youtube.getData(), click(parts, list, 1).getData());
	}
}
