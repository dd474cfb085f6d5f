package com.norrora.chennai;

import static com.norrora.chennai.DirectoryAppTest.launch;
import static com.norrora.chennai.DirectoryAppTest.next;
import static com.norrora.chennai.DirectoryAppTest.open;
import static com.norrora.chennai.DirectoryAppTest.rows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does here (mvn -q test -Dtest=Start): the stub API server, the
 * launcher's Splash_Activity, then the screen that it opens; prints the categories listed there.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ApiServer.startAsProxy();
		Activity categories = open(next(launch()));
		// The executor is not overridden here, so the fetch finishes on its own thread. The loop
		// waits up to 10 s, idling the main looper so the result gets shown.
		for (int i = 0; i < 100 && rows(categories).isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Prints, for example, "Category_Activity lists [Food, Places to Visit, Health]".
		System.out.println(categories.getClass().getSimpleName() + " lists " + rows(categories));
	}
}
