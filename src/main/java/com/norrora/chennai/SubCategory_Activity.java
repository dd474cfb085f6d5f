/*
 * Reuses Category_Activity's load-and-list flow for the subcategories of the category in
 * Constant.CATEGORYID. It swaps in subcategory keys, a URL ending in that id, and an open() that
 * records the tapped subcategory and starts DirectoryList_Activity. The category id and name are
 * saved and restored so a recreated screen reloads the same list with the same title.
 */
package com.norrora.chennai;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.example.util.Constant;

/**
 * Lists the subcategories of Constant.CATEGORYID; a tap opens the entries of the one tapped.
 */
public class SubCategory_Activity extends Category_Activity {
	{
		// An instance initializer runs at construction, before onCreate, so the parent's task
		// parses with these keys.
		idKey = Constant.SUBCATEGORY_ID;
		nameKey = Constant.SUBCATEGORY_NAME;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restored before super.onCreate because that call starts the load through getUrl().
		if (savedInstanceState != null) {
			Constant.CATEGORYID = savedInstanceState.getInt("CATID");
			Constant.CATEGORYNAME = savedInstanceState.getString("CATNAME");
		}
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(Constant.CATEGORYNAME);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("CATID", Constant.CATEGORYID);
		outState.putString("CATNAME", Constant.CATEGORYNAME);
	}

	@Override
	protected String getUrl() {
		// The id is appended as text; category 2 gives SUBCATEGORYLIST_URL followed by "2".
		return Constant.SUBCATEGORYLIST_URL + Constant.CATEGORYID;
	}

	@Override
	protected void open(String id, String name) {
		Constant.SUBCATEGORYID = id;
		Constant.SUBCATEGORYNAME = name;
		startActivity(new Intent(getApplicationContext(), DirectoryList_Activity.class));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The action bar's Up arrow acts as Back and finishes this screen.
		if (menuItem.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}
}
