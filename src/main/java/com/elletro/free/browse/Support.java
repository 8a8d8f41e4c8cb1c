/*
 * Help screen with two buttons. Home brings MainActivity back to the front and calls its
 * finishAllChildActivities. Contact opens a mail chooser with a preset recipient and subject.
 */
package com.elletro.free.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.elletro.free.R;
import com.elletro.free.common.BaseWebActivity;
import com.elletro.free.main.MainActivity;

public class Support extends BaseWebActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupSupportEventsAndGui looks up buttons in this layout, so it must run after
		// setContentView.
		setContentView(R.layout.support);
		setupSupportEventsAndGui();
	}

	protected void setupSupportEventsAndGui() {

		View.OnClickListener onHomeClick = new View.OnClickListener() {
			public void onClick(View v) {
				Intent homeIntent = new Intent(v.getContext(), MainActivity.class);
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// REORDER_TO_FRONT reuses the running MainActivity; the child activities are
				// closed afterwards.
				startActivityIfNeeded(homeIntent, 0);
				MainActivity.finishAllChildActivities();
			}
		};

		ImageButton homeButton = (ImageButton) findViewById(R.id.HomeButton);
		homeButton.setOnClickListener(onHomeClick);
		homeButton.setBackgroundResource(R.drawable.buttonbgselector);
		
		Button contactButton = (Button) findViewById(R.id.ContactButton);
		contactButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_SEND with type text/plain lets any mail-capable app handle it.
				// EXTRA_EMAIL takes an array of recipients, and the chooser lets the user pick the
				// app.
				final Intent emailIntent = new Intent(
	        			android.content.Intent.ACTION_SEND);
	        	String[] aEmailList = { "support@helpdesk.example" };

	        	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
	        			aEmailList);
	        	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[App Support]");
	        	emailIntent.setType("text/plain");
	        	emailIntent
	        			.putExtra(Intent.EXTRA_TEXT, "");
	        	startActivity(Intent.createChooser(emailIntent, "Send mail"));
			}
		});
	}
}
