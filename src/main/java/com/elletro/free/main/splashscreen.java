/*
 * Shows the splash layout for about three seconds. A background thread sleeps in 100 ms steps,
 * then finishes the splash and starts MainActivity by its explicit class name.
 */
package com.elletro.free.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elletro.free.R;

public class splashscreen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {
					while (waited < 3000) {
						sleep(100);
						waited += 100;
					}
				}

				catch (InterruptedException e) {

				// an interrupted wait still opens the main screen below

				}
				finally {

				 // The finally block runs whether or not the wait was interrupted. Finishing first
				 // keeps the splash out of the back stack.
				 splashscreen.this.finish();
				 Intent i = new Intent();
				 i.setClassName("com.elletro.free", "com.elletro.free.main.MainActivity");
				 startActivity(i);

				}
			}
		};
		splashThread.start();
	}

}
