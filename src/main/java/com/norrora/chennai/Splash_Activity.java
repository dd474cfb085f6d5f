package com.norrora.chennai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash_Activity extends Activity {
	protected volatile boolean active = true;
	/**
	 * Delay in milliseconds before moving on, checked in steps of 100, so 2000 gives about 20
	 * sleeps.
	 */
	protected int splashTime = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_fragment);

		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					try {
						while (active && (waited < splashTime)) {
							sleep(100);
							// Time is counted only while active stays true; clearing active ends
							// the loop early.
							if (active) {
								waited += 100;
							}
						}
					} catch (Exception e) {
						e.toString();
					}
				} finally {

					// In finally, so the next screen opens and the splash closes even if the wait
					// is interrupted; not once the splash is destroyed (rotated or left with back).
					if (active) {
						Intent int1 = new Intent(getApplicationContext(),
								Category_Activity.class);
						startActivity(int1);
						Splash_Activity.this.finish();
					}
				}

			}
		};
		splashThread.start();
	}

	@Override
	protected void onDestroy() {
		active = false;
		super.onDestroy();
	}
}
