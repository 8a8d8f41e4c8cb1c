/*
 * Covers the home screen flow. It checks the splash screen's delayed hand-off and the licence
 * dialog that appears only until accepted. It also checks the start, FAQ and release-log pages,
 * the warning shown with no network, and the intents fired by the home buttons. Dialogs are taken
 * from ShadowAlertDialog's latest-dialog record and driven by clicking their buttons. The main
 * looper is then idled so that handlers posted by those clicks run.
 */
package com.elletro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Window;
import android.webkit.WebView;

import com.elletro.free.browse.ListCategories;
import com.elletro.free.browse.News;
import com.elletro.free.browse.Search;
import com.elletro.free.browse.Settings;
import com.elletro.free.main.MainActivity;
import com.elletro.free.main.splashscreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends AppTestBase {

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void splashOpensHomeScreenAfterItsWait() throws Exception {
		long started = System.currentTimeMillis();
		splashscreen splash = start(splashscreen.class, null);
		// Nothing is started at once; the splash waits on its own thread before starting the next
		// screen.
		assertNull(next(splash));
		// The one-cell array lets the lambda keep the intent it found, since a lambda cannot
		// assign a local variable.
		Intent[] home = new Intent[1];
		waitFor(() -> (home[0] = next(splash)) != null);
		assertTrue(System.currentTimeMillis() - started >= 2900);
		assertTrue(splash.isFinishing());
		assertTrue(open(home[0]) instanceof MainActivity);
	}

	@Test
	public void eulaAcceptedIsNotShownAgain() {
		MainActivity home = start(MainActivity.class, null);
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.eula), shadowOf(eula).getMessage().toString());
		assertFalse(shadowOf(eula).isCancelable());
		press(eula, DialogInterface.BUTTON_POSITIVE);
		assertFalse(home.isFinishing());
		// Clears the dialog record, so a second start that shows no dialog yields null rather than
		// the old dialog. The accepted flag persists in preferences across both starts.
		ShadowAlertDialog.reset();
		start(MainActivity.class, null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void eulaCancelClosesHomeScreen() {
		MainActivity home = start(MainActivity.class, null);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(home.isFinishing());
	}

	@Test
	public void homeLoadsStartPageAndMenuPages() {
		MainActivity home = start(MainActivity.class, null);
		WebView webViewer = home.findViewById(R.id.WebViewer);
		// The start page loads on create, along with a toast that mentions donating.
		assertEquals(MainActivity.startPageURL, shadowOf(webViewer).getLastLoadedUrl());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Donate"));
		// Menu items are fired through the window's options panel, which calls the activity's item
		// handler as a real menu tap would.
		home.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.FAQMenuItem, 0);
		assertEquals(MainActivity.faqURL, shadowOf(webViewer).getLastLoadedUrl());
		home.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.ReleaseLogMenuItem, 0);
		assertEquals(MainActivity.releaselogURL, shadowOf(webViewer).getLastLoadedUrl());
	}

	@Test
	public void offlineWarningOffersWifiSettingsAndExit() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app find no connection when it is created.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet", shadowOf(warning).getTitle().toString());
		press(warning, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("com.android.settings.wifi.WifiSettings", next(controller.get()).getComponent().getClassName());
		// Pausing and resuming mimics a return from the settings screen; the warning's positive
		// button then finishes the activity.
		controller.pause().resume();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void homeButtonsOpenTheirScreensAndPages() {
		MainActivity home = start(MainActivity.class, null);
		// Buttons and expected screens are parallel arrays matched by index.
		int[] buttons = { R.id.CategoriesButton, R.id.SearchButton, R.id.NewsButton, R.id.SettingsButton };
		Class<?>[] screens = { ListCategories.class, Search.class, News.class, Settings.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
		}
		home.findViewById(R.id.DonateButton).performClick();
		Intent donate = next(home);
		assertEquals(Intent.ACTION_VIEW, donate.getAction());
		assertEquals("http://donate.appserver.example/mobile.php", donate.getDataString());
		// Like the donate button, button5 fires an intent whose data is a web address rather than
		// a screen class.
		home.findViewById(R.id.button5).performClick();
		assertEquals("http://appserver.example/support/mobile.php", next(home).getDataString());
	}
}
