/*
 * Plays a video page inside a full-screen, landscape WebView. onCreate reads the URL and
 * configures the view. The first onResume loads the URL once, and later resumes, pauses and the
 * Back/Home keys pause or resume the WebView by reflection. onStop finishes the activity, so
 * leaving always ends the player. UrlLoader keeps links from navigating and tracks page-load
 * state, and PopupBlocker stops new windows. togglePause combines the paused and loadingComplete
 * flags.
 */
package com.elletro.free.browse;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elletro.free.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebViewPlayer extends Activity {

	private WebView webPlayer;
	private String videoUrl;
	/**
	 * Ensures the URL is loaded only on the first onResume of this instance.
	 */
	private Boolean videoStarted = false;
	private Boolean paused = false;
	private Boolean loadingComplete;

	private class UrlLoader extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true claims every link followed from the page, so the WebView never
			// navigates away from the video.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loadingComplete = true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each new page load clears the pause state and marks loading as unfinished.
			loadingComplete = false;
			paused = false;
		}
	}

	private class PopupBlocker extends WebChromeClient {
		@Override

		public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
			// Returning true without sending resultMsg means no new window is ever created.
			return true;
		}
	}

	public void togglePause() {

		paused = !paused;

		// Pauses only once the page has finished loading. Unpausing, or pausing during load,
		// resumes the view instead.
		if (paused && loadingComplete)
			callHiddenWebViewMethod("onPause");

		else
			callHiddenWebViewMethod("onResume");
	}

	protected void onStop() {
		// Finishing here means a later launch creates a fresh instance that loads the URL again.
		finish();
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		switch (keyCode) {

		// Back and Home pause the WebView before finishing, and the key is consumed by returning
		// true.
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
			callHiddenWebViewMethod("onPause");
			finish();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public void onResume() {

		super.onResume();

		if (!videoStarted) {
			webPlayer.loadUrl(videoUrl);
			videoStarted = true;
			Toast.makeText(
					this,
					"Please wait a couple of minutes for the video to load. This requires that you have Adobe Flash on your phone/tablet.",
					Toast.LENGTH_LONG).show();
		}

		else
			callHiddenWebViewMethod("onResume");
	}

	public void onPause() {
		super.onPause();
		callHiddenWebViewMethod("onPause");
	}

	public void onCreate(Bundle savedInstanceState) {

		// Orientation and window flags are set before setContentView, which requestWindowFeature
		// requires.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Stored here and loaded in the first onResume.
		videoUrl = getIntent().getExtras().getString("videourl");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewplayer);
		webPlayer = (WebView) findViewById(R.id.webviewerplayer);
		webPlayer.getSettings().setJavaScriptEnabled(true);
		// Plugins must be enabled for plugin-based video content in the page.
		webPlayer.getSettings().setPluginsEnabled(true);
		webPlayer.setWebViewClient(new UrlLoader());
		webPlayer.setWebChromeClient(new PopupBlocker());
		// An initial scale of 5 percent together with a wide viewport starts the page fully zoomed
		// out.
		webPlayer.setInitialScale(5);
		webPlayer.getSettings().setUseWideViewPort(true);
		webPlayer.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	}

	// WebView.onPause/onResume are not public on older platforms, so they are called by reflection.
	private void callHiddenWebViewMethod(String name) {
		// Does nothing before onCreate has assigned the view. Reflection failures are only logged,
		// with the method name in the tag.
		if (webPlayer != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webPlayer);
			} catch (NoSuchMethodException e) {
				Log.e("No such method: " + name, e.getMessage());
			} catch (IllegalAccessException e) {
				Log.e("Illegal Access: " + name, e.getMessage());
			} catch (InvocationTargetException e) {
				Log.e("Invocation Target Exception: " + name, e.getMessage());
			}
		}
	}
}
