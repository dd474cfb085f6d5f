/*
 * Robolectric tests that drive the app's screens against a local HTTP server that ApiServer
 * installs as the JVM's proxy. Helpers build a screen from an intent, wait for the next started
 * intent, tap list rows and read their text, so tests walk splash, categories, subcategories,
 * entries and details as a user would. AsyncTasks run inline, so lists are filled by the time
 * setup() returns. Tests also check state saving, search filtering, favourites, the share and map
 * intents, and the offline and failed-load alerts.
 */
package com.norrora.chennai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.widget.CollapsibleActionViewWrapper;
import com.actionbarsherlock.widget.SearchView;
import com.example.api.ApiServer;
import com.example.util.Constant;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DirectoryAppTest {

	@Before
	public void setUp() throws Exception {
		// Also resets the proxy properties, undoing the closed-port setting the offline test
		// leaves behind.
		ApiServer.startAsProxy();
		// each request runs as it is made, so a screen has loaded when setup() returns
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The launcher's screen, as the manifest names it. */
	static Activity launch() throws Exception {
		// The package's launch intent names the manifest's launcher activity.
		Context app = RuntimeEnvironment.getApplication();
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	static Activity open(Intent intent) throws Exception {
		// The class comes from the intent's component, so any started intent can be built into its
		// screen.
		Class<?> screen = Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start and resume; with the inline executor the load has finished by
		// then.
		return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
	}

	/** The intent that from started, waiting up to 5 s for one started off the main thread. */
	static Intent next(Activity from) throws InterruptedException {
		// Up to 50 tries at 100 ms, about 5 s; idling the main looper runs posted work such as a
		// delayed start. Returns null when nothing was started.
		Intent next = shadowOf(from).getNextStartedActivity();
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(from).getNextStartedActivity();
		}
		return next;
	}

	static Activity tap(Activity from, int position) throws Exception {
		// Performs the list's item click, then builds whatever screen that click started.
		shadowOf((ListView) from.findViewById(R.id.subcategorylist_grid)).performItemClick(position);
		return open(next(from));
	}

	static List<String> rows(Activity activity) {
		ListView list = activity.findViewById(R.id.subcategorylist_grid);
		List<String> rows = new ArrayList<String>();
		// A list with no adapter yields an empty row list instead of failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		return rows;
	}

	static String title(Activity screen) {
		return ((SherlockActivity) screen).getSupportActionBar().getTitle().toString();
	}

	static Activity cafes() throws Exception {
		// Launch gives the splash, next gives categories, row 0 is Food, and its row 0 opens the
		// Cafes entries.
		return tap(tap(open(next(launch())), 0), 0);
	}

	static Activity cafeAroma() throws Exception {
		// Row 0 of the Cafes entries is Cafe Aroma.
		return tap(cafes(), 0);
	}

	static int shown(Activity details, int id) {
		// Reports which resource the drawable was made from, so fav_icon and fav_icon_hover can be
		// told apart.
		return shadowOf(((ImageView) details.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void splashOpensCategoriesAndCloses() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof Splash_Activity);
		assertEquals(Category_Activity.class.getName(), next(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Builds the splash on its own and recreates it to check a rotated splash still starts
		// categories exactly once.
		ActivityController<Splash_Activity> rotated = Robolectric.buildActivity(Splash_Activity.class).setup();
		rotated.recreate();
		assertEquals(Category_Activity.class.getName(), next(rotated.get()).getComponent().getClassName());
		assertNull(next(rotated.get()));
	}

	@Test
	public void categoryTapOpensItsSubcategories() throws Exception {
		Activity categories = open(new Intent(RuntimeEnvironment.getApplication(), Category_Activity.class));
		assertEquals(List.of("Food", "Places to Visit", "Health"), rows(categories));
		Activity subcategories = tap(categories, 1);
		// Row 1, Places to Visit, carries id 2, stored in the static field.
		assertEquals(2, Constant.CATEGORYID);
		assertEquals("Places to Visit", title(subcategories));
		assertEquals(List.of("Temples", "Parks"), rows(subcategories));
		Bundle state = new Bundle();
		new Instrumentation().callActivityOnSaveInstanceState(subcategories, state);
		// Clearing the statics means the restored title and list can only come from the saved
		// bundle.
		Constant.CATEGORYID = 0;
		Constant.CATEGORYNAME = null;
		// setup(state) hands the bundle to onCreate as savedInstanceState.
		Activity restored = Robolectric.buildActivity(SubCategory_Activity.class).setup(state).get();
		assertEquals("Places to Visit", title(restored));
		assertEquals(List.of("Temples", "Parks"), rows(restored));
		tap(subcategories, 1);
		// Row 1 of Places to Visit, Parks, carries subcategory id "4".
		assertEquals("4", Constant.SUBCATEGORYID);
		// The Up item finishes the screen through onBackPressed.
		shadowOf(subcategories).clickMenuItem(android.R.id.home);
		assertTrue(subcategories.isFinishing());
	}

	@Test
	public void entriesListAndOpenTheTappedOne() throws Exception {
		Activity entries = cafes();
		assertEquals("Cafes", title(entries));
		assertEquals(List.of("Cafe Aroma", "Madras Coffee House", "Marina Cafe"), rows(entries));
		assertEquals("Madras Coffee House", tap(entries, 1).<TextView>findViewById(R.id.text_diretitle).getText().toString());
		Bundle state = new Bundle();
		new Instrumentation().callActivityOnSaveInstanceState(entries, state);
		// Cleared so the restored entries screen must rebuild its title and list from the bundle.
		Constant.SUBCATEGORYID = Constant.SUBCATEGORYNAME = null;
		Activity restored = Robolectric.buildActivity(DirectoryList_Activity.class).setup(state).get();
		assertEquals("Cafes", title(restored));
		assertEquals(3, rows(restored).size());
		shadowOf(entries).clickMenuItem(android.R.id.home);
		assertTrue(entries.isFinishing());
	}

	@Test
	public void searchFiltersByNameAndEmptyQueryRestores() throws Exception {
		DirectoryList_Activity entries = (DirectoryList_Activity) cafes();
		RoboMenu menu = new RoboMenu(entries);
		entries.onCreateOptionsMenu(menu);
		SearchView search = (SearchView) ((CollapsibleActionViewWrapper) menu.findItem(R.id.search).getActionView()).unwrap();
		// CAF matches Cafe Aroma and Marina Cafe but not Madras Coffee House, so matching is on
		// the name and ignores case.
		search.setQuery("CAF", false);
		assertEquals(List.of("Cafe Aroma", "Marina Cafe"), rows(entries));
		// Tapping filtered row 1 opens Marina Cafe, so a tap maps through the filtered rows, not
		// the full list.
		assertEquals("Marina Cafe", tap(entries, 1).<TextView>findViewById(R.id.text_diretitle).getText().toString());
		search.setQuery("zzz", false);
		assertEquals(List.of(), rows(entries));
		// An empty query restores all three entries.
		search.setQuery("", false);
		assertEquals(3, rows(entries).size());
	}

	@Test
	public void detailsShowTheEntryAndItsImage() throws Exception {
		Activity details = cafeAroma();
		// Trimmed, since the description view may hold surrounding whitespace.
		assertEquals("Filter coffee and fresh snacks.", details.<TextView>findViewById(R.id.text_description).getText().toString().trim());
		assertEquals("12 Besant Nagar, Chennai", details.<TextView>findViewById(R.id.text_address).getText().toString());
		assertEquals("044 2446 1111", details.<TextView>findViewById(R.id.text_phone).getText().toString());
		assertEquals("hello@aroma.example", details.<TextView>findViewById(R.id.text_email).getText().toString());
		ImageView image = details.findViewById(R.id.image_dire);
		// The width of the bitmap decoded from the served image, showing the fetch replaced the
		// placeholder.
		assertEquals(80, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		details.findViewById(R.id.img_back).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void favouriteStarTogglesAndHoldsOnReopen() throws Exception {
		Activity details = cafeAroma();
		assertEquals(R.drawable.fav_icon, shown(details, R.id.save_btn));
		details.findViewById(R.id.save_btn).performClick();
		assertEquals("Add to Favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.fav_icon_hover, shown(details, R.id.save_btn));
		// A new details screen shows the stored state, so the star is read from the favourites
		// database.
		details = cafeAroma();
		assertEquals(R.drawable.fav_icon_hover, shown(details, R.id.save_btn));
		details.findViewById(R.id.save_btn).performClick();
		assertEquals("Removed From Favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.fav_icon, shown(cafeAroma(), R.id.save_btn));
	}

	@Test
	public void shareSendsTheStoreLink() throws Exception {
		Activity details = cafeAroma();
		details.findViewById(R.id.img_share).performClick();
		Intent share = next(details);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Only the link's ending is checked; the text may hold more before it.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.norrora.chennai"));
	}

	@Test
	public void mapHandsThePlaceToTheMapApp() throws Exception {
		Activity details = cafeAroma();
		details.findViewById(R.id.image_map).performClick();
		Activity map = open(next(details));
		Intent view = next(map);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The name is URI-encoded, so its space becomes %20.
		assertEquals("geo:13.0002,80.2668?q=13.0002,80.2668(Cafe%20Aroma)", view.getDataString());
		assertTrue(map.isFinishing());
	}

	@Test
	public void noNetworkAndFailedAnswerAlert() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Opening and closing a socket yields a port with no listener, so later connections to it
		// are refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		for (Class<?> screen : List.of(Category_Activity.class, DirectoryList_Activity.class)) {
			// A null active network makes isNetworkAvailable return false.
			shadowOf(connectivity).setActiveNetworkInfo(null);
			Activity offline = open(new Intent(app, screen));
			assertEquals(app.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
			assertEquals(app.getString(R.string.conne_msg2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			// Offline, no request runs, so the list never gets an adapter.
			assertNull(((ListView) offline.findViewById(R.id.subcategorylist_grid)).getAdapter());

			shadowOf(connectivity).setActiveNetworkInfo(network);
			// Pointing the proxy at the closed port makes the fetch fail, so getJSONString returns
			// null and the failed-load alert appears.
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
			open(new Intent(app, screen));
			assertEquals(app.getString(R.string.conne_msg4), ShadowToast.getTextOfLatestToast());
			assertEquals(app.getString(R.string.conne_msg5), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			// Points the proxy back at the server before the next screen is tried.
			ApiServer.startAsProxy();
		}
	}
}
