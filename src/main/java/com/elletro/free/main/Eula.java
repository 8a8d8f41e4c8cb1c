/*
 * Gates an activity behind a one-time dialog: show() reads a flag from a private preferences file
 * and builds the dialog only while that flag is unset, so calls after acceptance return at once.
 */
package com.elletro.free.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.elletro.free.R;

/**
 * Shows the end-user licence agreement until the user accepts it. OK records the acceptance in
 * the app's preferences; Cancel closes the activity that showed it.
 */
public class Eula {

	private static final String PREFERENCES_EULA = "eula";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	private final Activity activity;

	public Eula(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
		if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.app_name);
		builder.setMessage(R.string.eula);
		// Back or a touch outside cannot close the dialog, so the user must pick a button; only OK
		// writes the flag.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// commit() writes at once, so the flag is stored before the dialog closes; while
				// OK has not been pressed, every later show() displays the dialog again.
				preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		builder.show();
	}
}
