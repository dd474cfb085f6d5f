/*
 * Fetches the directory entries for the current subcategory and shows them in a searchable list.
 * onCreate takes the subcategory id and name from Constant's static fields, restoring them from
 * saved state after recreation. If the network is available, it starts MyTask on
 * DIRECTORYDETAILS_URL plus that id; otherwise it shows a toast and an alert. MyTask downloads the
 * JSON off the main thread and parses every object under Directory_App into an Item_Dire_Listing.
 * The results go both into the displayed list and into a full master copy. The search box rebuilds
 * the displayed list from the master, and a tapped row passes all of its fields as extras to
 * DirectoryDetails_Activity.
 */
package com.norrora.chennai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.example.adapter.Listing_Adapter;
import com.example.item.Item_Dire_Listing;
import com.example.util.AlertDialogManager;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryList_Activity extends SherlockActivity {

	String[] allArraysubsubcatId, allArraysubsubcatName;
	ArrayList<String> allListsubsubcatId, allListsubsubcatName;

	/**
	 * Backs the adapter and the click lookup; filter clears and refills it, so it holds only what
	 * is currently displayed.
	 */
	ArrayList<Item_Dire_Listing> arrayOfListing;
	private Item_Dire_Listing objAllBeanlisting;
	/**
	 * Master copy filled once after the download; filter reads only from it, so entries hidden by
	 * one search come back in the next.
	 */
	private ArrayList<Item_Dire_Listing> arraylisting = null; // search

	Listing_Adapter listingAdapter;
	Item_Dire_Listing itemslisting;
	private AdView mAdView;

	ListView listView;
	AlertDialogManager alert = new AlertDialogManager();
	int textlength = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The statics must be restored before the title and the request URL below read them.
		if (savedInstanceState != null) {
			Constant.SUBCATEGORYID = savedInstanceState.getString("SUBCATID");
			Constant.SUBCATEGORYNAME = savedInstanceState.getString("SUBCATNAME");
		}
		final String startapp_dev_id = getString(R.string.startapp_dev_id);
		final String startapp_app_id = getString(R.string.startapp_app_id);
		StartAppAd.init(this, startapp_dev_id, startapp_app_id);

		setContentView(R.layout.subcategorylist_fragment);
		StartAppAd.showSlider(this);

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#fee935")));
		// SUBCATEGORYNAME is static state set by the previous screen; if the process was recreated
		// it comes back from the saved state.
		SpannableString s = new SpannableString(Constant.SUBCATEGORYNAME);

		// Action bar title shows the selected subcategory
		getSupportActionBar().setTitle(s);

		listView = (ListView) findViewById(R.id.subcategorylist_grid);

		arrayOfListing = new ArrayList<Item_Dire_Listing>();

		// Search
		arraylisting = new ArrayList<Item_Dire_Listing>();

		if (JsonUtils.isNetworkAvailable(DirectoryList_Activity.this)) {
			// For example, a subcategory id of "7" requests DIRECTORYDETAILS_URL ending in
			// "?sub_cat_id=7".
			new MyTask().execute(Constant.DIRECTORYDETAILS_URL
					+ Constant.SUBCATEGORYID);

		} else {
			showToast(getString(R.string.conne_msg1));
			alert.showAlertDialog(DirectoryList_Activity.this,
					getString(R.string.conne_msg2),
					getString(R.string.conne_msg3), false);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position indexes arrayOfListing, which is exactly the list the adapter shows
				// after filter, so a tap on a filtered row opens that row's entry.
				objAllBeanlisting = arrayOfListing.get(position);

				String did = objAllBeanlisting.getD_id();
				String catid = objAllBeanlisting.getD_cat_id();
				String subcatid = objAllBeanlisting.getD_subcat_id();
				String dname = objAllBeanlisting.getDirectory_name();
				String dimage = objAllBeanlisting.getDirectory_image();
				String ddes = objAllBeanlisting.getDirectory_desc();
				String daddre = objAllBeanlisting.getDirectory_addres();
				String dphne = objAllBeanlisting.getDirectory_phone();
				String dmail = objAllBeanlisting.getDirectory_mail();
				String dlati = objAllBeanlisting.getDirectory_map_latitude();
				String dlongi = objAllBeanlisting.getDirectory_map_longitude();

				Intent intplay = new Intent(getApplicationContext(),
						DirectoryDetails_Activity.class);
				// Every key written here is read by DirectoryDetails_Activity in its onCreate.
				intplay.putExtra("POSITION", did);
				intplay.putExtra("DID", did);
				intplay.putExtra("CATID", catid);
				intplay.putExtra("SUBCATID", subcatid);
				intplay.putExtra("DNAME", dname);
				intplay.putExtra("DIMAGE", dimage);
				intplay.putExtra("DDESC", ddes);
				intplay.putExtra("DADDRE", daddre);
				intplay.putExtra("DPHNE", dphne);
				intplay.putExtra("DMAIL", dmail);
				intplay.putExtra("DLATI", dlati);
				intplay.putExtra("DLONGI", dlongi);
				startActivity(intplay);
			}
		});

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the ones read at the top of onCreate.
		outState.putString("SUBCATID", Constant.SUBCATEGORYID);
		outState.putString("SUBCATNAME", Constant.SUBCATEGORYNAME);
	}

	/**
	 * Builds a new adapter over the same list instance on every call; it is called once after
	 * loading and again after each filter pass.
	 */
	public void setAdapterToListview() {
		listingAdapter = new Listing_Adapter(this,
				R.layout.subcategorylist_item, arrayOfListing);
		listView.setAdapter(listingAdapter);
	}

	public void showToast(String msg) {
		Toast.makeText(DirectoryList_Activity.this, msg, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Does a case-insensitive substring match on the directory name, lowercasing both sides in the
	 * default locale. For example, the query "caf" keeps "Cafe Blue" and drops "Tea House". Empty
	 * text restores the full master list.
	 */
	public void filter(String charText) {
		String filtertext = charText.toLowerCase(Locale.getDefault());
		arrayOfListing.clear();
		if (filtertext.length() == 0) {
			arrayOfListing.addAll(arraylisting);
		} else {
			for (Item_Dire_Listing wp : arraylisting) {
				if (wp.getDirectory_name().toLowerCase(Locale.getDefault())
						.contains(filtertext)) {
					arrayOfListing.add(wp);
				}
			}
		}
		setAdapterToListview();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the options menu from XML
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.menu_search, menu);

		// When the search field loses focus, its action view collapses and the query is cleared
		// without being submitted, so the field is empty when it is opened again.
		final SearchView searchView = (SearchView) menu.findItem(R.id.search)
				.getActionView();
		final MenuItem searchMenuItem = menu.findItem(R.id.search);
		searchView
				.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							searchMenuItem.collapseActionView();
							searchView.setQuery("", false);
						}
					}
				});

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String newText) {
				String text = newText.toLowerCase(Locale.getDefault());
				filter(text);
				// Filtering runs on every text change; returning false leaves any further handling
				// to the search view.
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Submission is consumed with true, since the list is already filtered as the user
				// types.
				return true;
			}

		});

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Take appropriate action for each action item click
		
		switch (menuItem.getItemId()) {

		// The action bar's up arrow behaves exactly like the back button.
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Runs the download in doInBackground on a worker thread; onPreExecute and onPostExecute run
	 * on the main thread, so all list and dialog updates happen there.
	 */
	private class MyTask extends AsyncTask<String, Void, String> {

		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(DirectoryList_Activity .this);
			pDialog.setMessage(getString(R.string.loading));
			// The dialog cannot be cancelled, so the screen stays blocked until the result
			// arrives.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Close progress dialog
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// A null or empty response is treated as a failed download; nothing is added to either
			// list.
			if (null == result || result.length() == 0) {
				showToast(getString(R.string.conne_msg4));
				alert.showAlertDialog(DirectoryList_Activity .this,
						getString(R.string.conne_msg4), getString(R.string.conne_msg5),
						false);

			} else {
				try {
					JSONObject mainJson = new JSONObject(result);
					// Every entry must carry all eleven keys. getString throws JSONException on a
					// missing key, which ends the loop, but the entries parsed before it stay in
					// the list.
					JSONArray jsonArray = mainJson.getJSONArray(Constant.CATEGORY_ARRAY_NAME);
					JSONObject objJson = null;
					for (int i = 0; i < jsonArray.length(); i++) {
						objJson = jsonArray.getJSONObject(i);
						Item_Dire_Listing objItem = new Item_Dire_Listing();
						objItem.setD_id(objJson.getString(Constant.DIRECTORYDETAILS_ID));
						objItem.setD_cat_id(objJson.getString(Constant.DIRECTORYDETAILS_CAT_ID));
						objItem.setD_subcat_id(objJson.getString(Constant.DIRECTORYDETAILS_SUBCAT_ID));
						objItem.setDirectory_name(objJson.getString(Constant.DIRECTORYDETAILS_NAME));
						objItem.setDirectory_image(objJson.getString(Constant.DIRECTORYDETAILS_IMAGE));
						objItem.setDirectory_desc(objJson.getString(Constant.DIRECTORYDETAILS_DES));
						objItem.setDirectory_addres(objJson.getString(Constant.DIRECTORYDETAILS_ADDRESS));
						objItem.setDirectory_phone(objJson.getString(Constant.DIRECTORYDETAILS_PHONE));
						objItem.setDirectory_mail(objJson.getString(Constant.DIRECTORYDETAILS_MAIL));
						objItem.setDirectory_map_latitude(objJson.getString(Constant.DIRECTORYDETAILS_MAP_LATI));
						objItem.setDirectory_map_longitude(objJson.getString(Constant.DIRECTORYDETAILS_MAP_LONGI));
						arrayOfListing.add(objItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs after the try block, so the master copy and the adapter get whatever was
				// parsed, even when parsing stopped early.
				arraylisting.addAll(arrayOfListing);
				setAdapterToListview();
			}
		}
	}
}
