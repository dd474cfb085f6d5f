/*
 * Loads a JSON list from getUrl() on a background task and shows each object's name as a list row;
 * tapping row i passes the id and name at index i to open(). allListId and allListName are filled
 * in step, so one index points at the same object in both. idKey, nameKey, getUrl and open are the
 * points SubCategory_Activity overrides to reuse this flow. Without a network, or when the answer
 * is null or empty, the screen shows a toast and an alert and leaves the list without an adapter.
 */
package com.norrora.chennai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.example.util.AlertDialogManager;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the categories by name; a tap opens the subcategories of the one tapped.
 * SubCategory_Activity reuses this screen with its own URL, keys and next screen.
 */
public class Category_Activity extends SherlockActivity {

	/**
	 * Field names read from each JSON object; a subclass reassigns them in its initializer, which
	 * runs before onCreate starts the load.
	 */
	String idKey = Constant.CATEGORY_CID, nameKey = Constant.CATEGORY_NAME;
	ArrayList<String> allListId = new ArrayList<String>();
	ArrayList<String> allListName = new ArrayList<String>();

	ListView listView;
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcategorylist_fragment);
		listView = (ListView) findViewById(R.id.subcategorylist_grid);

		// Offline, no request is made and only the toast and dialog appear.
		if (JsonUtils.isNetworkAvailable(this)) {
			new MyTask().execute(getUrl());
		} else {
			Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
			alert.showAlertDialog(this, getString(R.string.conne_msg2),
					getString(R.string.conne_msg3), false);
		}

		// Set in both cases; with no adapter there are no rows to tap.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(allListId.get(position), allListName.get(position));
			}
		});
	}

	protected String getUrl() {
		return Constant.CATEGORY_URL;
	}

	protected void open(String id, String name) {
		// parseInt throws on a non-numeric id. The choice is passed through static Constant
		// fields, which the next screen reads instead of intent extras.
		Constant.CATEGORYID = Integer.parseInt(id);
		Constant.CATEGORYNAME = name;
		startActivity(new Intent(getApplicationContext(), SubCategory_Activity.class));
	}

	private class MyTask extends AsyncTask<String, Void, String> {

		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(Category_Activity.this);
			pDialog.setMessage(getString(R.string.loading));
			// Not cancelable, so the user waits for the answer before using the list.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread; the fetch returns null on failure.
			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// Covers both a failed fetch (null) and an empty body; returning here skips setting
			// the adapter.
			if (null == result || result.length() == 0) {
				Toast.makeText(Category_Activity.this, getString(R.string.conne_msg4),
						Toast.LENGTH_LONG).show();
				alert.showAlertDialog(Category_Activity.this, getString(R.string.conne_msg4),
						getString(R.string.conne_msg5), false);
				return;
			}
			try {
				// Expects an object whose CATEGORY_ARRAY_NAME member is an array of objects
				// carrying idKey and nameKey.
				JSONArray jsonArray = new JSONObject(result)
						.getJSONArray(Constant.CATEGORY_ARRAY_NAME);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject objJson = jsonArray.getJSONObject(i);
					allListId.add(objJson.getString(idKey));
					allListName.add(objJson.getString(nameKey));
				}
			} catch (JSONException e) {
				// Objects parsed before the error stay in the lists and are still shown, because
				// the adapter is set after the catch.
				e.printStackTrace();
			}
			// The adapter wraps allListName itself, so row positions equal indices into allListId.
			listView.setAdapter(new ArrayAdapter<String>(Category_Activity.this,
					android.R.layout.simple_list_item_1, allListName));
		}
	}
}
