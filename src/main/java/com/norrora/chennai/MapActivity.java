package com.norrora.chennai;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shows the entry's place by handing it to the device's map app, then closes.
 */
public class MapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		String place = i.getStringExtra("LATITUDE") + "," + i.getStringExtra("LONGITUDE");
		// For example, geo:13.0002,80.2668?q=13.0002,80.2668(Cafe%20Aroma). Only the name is
		// encoded, and a missing extra becomes the text "null".
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place
				+ "(" + Uri.encode(i.getStringExtra("DIRNAME")) + ")")));
		finish();
	}
}
