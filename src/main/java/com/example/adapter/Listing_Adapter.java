package com.example.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.item.Item_Dire_Listing;

import java.util.List;

/**
 * Shows each entry's name in the given row layout, whose root is a TextView.
 */
public class Listing_Adapter extends ArrayAdapter<Item_Dire_Listing> {

	public Listing_Adapter(Activity activity, int resource, List<Item_Dire_Listing> list) {
		super(activity, resource, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses the row from the resource; this cast fails unless that
		// layout's root is a TextView.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getDirectory_name());
		return row;
	}
}
