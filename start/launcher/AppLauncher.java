// The app's start here: Robolectric is its host. This launcher does the host's part only. It
// starts the service stand-in and points the app's shared HTTP client at it, launches the splash
// screen, lets its wait end, opens the home screen that it starts, prints what that screen shows
// and writes a picture of it to target/home-screen.png.
// Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.elletro.free.R;
import com.elletro.free.main.MainActivity;
import com.elletro.free.main.splashscreen;

import java.io.FileOutputStream;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * Native graphics mode makes drawing the decor view produce real pixels for the saved picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		// Port 0 takes any free port, and the chosen port is read back for the proxy.
		AppServer server = new AppServer(0);
		// The proxy setting on the static client sends every request the app makes to the local
		// server, whatever host the URL names.
		MainActivity.httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
				new HttpHost("127.0.0.1", server.getPort()));

		Activity splash = Robolectric.buildActivity(splashscreen.class).setup().get();
		Intent started = null;
		// Polls every 100 ms with no time limit, idling the main looper so the splash's delayed
		// start can post. The loop ends only once the splash has started a screen.
		while (started == null) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(splash).getNextStartedActivity();
		}
		// The class comes from the intent's component, and the screen is built with that same
		// intent so its extras arrive unchanged.
		Activity home = Robolectric.buildActivity(
				Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();

		System.out.println("Screen: " + home.getClass().getName() + " - " + home.getTitle());
		for (int id : new int[] { R.id.CategoriesButton, R.id.SearchButton, R.id.NewsButton, R.id.SettingsButton,
				R.id.DonateButton, R.id.button5 }) {
			System.out.println("Button: " + ((Button) home.findViewById(id)).getText());
		}
		WebView webViewer = home.findViewById(R.id.WebViewer);
		System.out.println("Web view: " + shadowOf(webViewer).getLastLoadedUrl());
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest alert dialog is printed only while it is still on screen.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog on top: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
		}

		View screen = home.getWindow().getDecorView();
		// Sized from the decor view as setup() laid it out; ARGB_8888 keeps full colour and alpha.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/home-screen.png");
		// Stops the server with no delay once the picture is written.
		server.stop();
	}
}
