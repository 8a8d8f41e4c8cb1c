/*
 * Plays a video full-screen from the URL passed in the "videourl" extra. onCreate sets up the
 * window and finds the VideoView. Each onStart reads the URL and either shows a message for a
 * blank value or calls playVideo. playVideo shows the loading dialog, and onPrepared or onError
 * dismisses it. onStop stops playback, so returning to the screen starts the video again from
 * onStart.
 */
package com.elletro.free.browse;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.elletro.free.R;
import com.elletro.free.common.BaseWebActivity;

public class VideoPlayer extends BaseWebActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

	private VideoView videoPlayer;

	private void playVideo(String videoUrl) {

		// The loading dialog stays up until onPrepared or onError dismisses it.
		showDialog(DIALOG_LOADING);

		videoPlayer.setOnPreparedListener(this);
		videoPlayer.setOnErrorListener(this);
		videoPlayer.setMediaController(new MediaController(this));
		videoPlayer.setVideoURI(Uri.parse(videoUrl));
		videoPlayer.requestFocus();
		videoPlayer.start();
	}

	public void onStop() {
		super.onStop();
		// Stops playback when the screen is no longer visible; the next onStart sets the URI again
		// and restarts.
		videoPlayer.stopPlayback();
	}

	private void showMessage(String messageText) {
		Toast toastMessage = Toast.makeText(getApplicationContext(), messageText, Toast.LENGTH_LONG);
		toastMessage.show();
	}

	public void onStart() {

		super.onStart();

		String videoUrl = getIntent().getExtras().get("videourl").toString();

		// A blank or whitespace-only URL shows a message and leaves the player idle.
		if (videoUrl.trim().equals("")) {
			showMessage("Application error, video source not set.");
		}

		else
			playVideo(videoUrl);
	}

	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplayerlayout);
		videoPlayer = (VideoView) findViewById(R.id.VideoPlayer);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Toast.makeText(
				this,
				"If video doesn't load, check the Droid Streamer front page for any server news. Else the video don't exist.",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		dismissDialog(DIALOG_LOADING);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		dismissDialog(DIALOG_LOADING);
		// Returning false leaves the error to the VideoView's default handling after the dialog is
		// closed.
		return false;
	}
}
