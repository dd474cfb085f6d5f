/*
 * Shows one directory entry whose fields all arrive as intent extras: the image, title,
 * description, address, phone and email, with ad banners around them. The entry's id is looked up
 * in the favourites database to pick the heart icon. A click on the heart adds the whole record to
 * that database or removes it, rebuilding the record from the same extras. The map and share
 * buttons hand off to a map screen and to a plain-text send intent. No network request is made
 * here; all the data comes from the screen that launched this one.
 */
package com.norrora.chennai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.favorite.DatabaseHandler;
import com.example.favorite.Pojo;
import com.example.imageloader.ImageLoader;
import com.example.item.Item_Dire_Listing;
import com.example.util.AlertDialogManager;
import com.example.util.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.List;

public class DirectoryDetails_Activity extends Activity {
	int position;
	private AdView mAdView;
	/**
	 * These are kept as fields, not locals, because the favourite click handler reads them long
	 * after onCreate returns to rebuild the stored record.
	 */
	String allArraydid, allArraydcatid, allArraydsubcatid, allArraydirname,
			allArraydirimage, allArraydirdes, allArraydiraddre,
			allArraydirphone, allArraydirmail, allArraydirmaplati,
			allArraydirmaplongi;
	ArrayList<Item_Dire_Listing> arrayOfListingDetails;

	ImageView backicon, imgshare, imgplace, imgvideoplay, imgmap, imgfavourite;
	public ImageLoader imageLoader;
	TextView txt_dirtitle, txt_diredes, txt_diraddress,
			txt_dirphne, txt_dirmail;
	AlertDialogManager alert = new AlertDialogManager();
	Button btn_addplace;
	String savemsg;
	public DatabaseHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The platform requires window features to be requested before content is added, so this
		// must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		final String startapp_dev_id = getString(R.string.startapp_dev_id);
		final String startapp_app_id = getString(R.string.startapp_app_id);
		// The ad SDK is initialised with ids from string resources before the layout is set, and
		// the slider is shown only after setContentView.
		StartAppAd.init(this, startapp_dev_id, startapp_app_id);

		setContentView(R.layout.directorydetails_fragment);
		StartAppAd.showSlider(this);

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		db = new DatabaseHandler(getApplicationContext());
		backicon = findViewById(R.id.img_back);
		imgshare = findViewById(R.id.img_share);
	
		imageLoader = new ImageLoader(getApplicationContext());

		imgplace = findViewById(R.id.image_dire);
		txt_dirtitle = findViewById(R.id.text_diretitle);
		txt_diredes = findViewById(R.id.text_description);
		txt_diraddress = findViewById(R.id.text_address);
		txt_dirphne = findViewById(R.id.text_phone);
		txt_dirmail = findViewById(R.id.text_email);
		imgmap = findViewById(R.id.image_map);
		imgfavourite = findViewById(R.id.save_btn);

		Intent i = getIntent();
		// These keys must match the ones DirectoryList_Activity writes in its item click handler;
		// a missing extra comes back as null.
		position = i.getIntExtra("POSITION", 0);
		allArraydid = i.getStringExtra("DID");
		allArraydcatid = i.getStringExtra("CATID");
		allArraydsubcatid = i.getStringExtra("SUBCATID");
		allArraydirname = i.getStringExtra("DNAME");
		allArraydirimage = i.getStringExtra("DIMAGE");
		allArraydirdes = i.getStringExtra("DDESC");
		allArraydiraddre = i.getStringExtra("DADDRE");
		allArraydirphone = i.getStringExtra("DPHNE");
		allArraydirmail = i.getStringExtra("DMAIL");
		allArraydirmaplati = i.getStringExtra("DLATI");
		allArraydirmaplongi = i.getStringExtra("DLONGI");
		
		// The image field holds a name relative to the server image folder, so "a.jpg" becomes
		// SERVER_IMAGE_UPFOLDER followed by "a.jpg".
		imageLoader.DisplayImage(Constant.SERVER_IMAGE_UPFOLDER
				+ allArraydirimage, imgplace);

		txt_dirtitle.setText(allArraydirname);
		// The description arrives as HTML; fromHtml parses the tags and toString drops the
		// styling, so only the plain text is shown.
		Spanned spanned_des = Html.fromHtml(allArraydirdes);
		String formattedString = spanned_des.toString();
		txt_diredes.setText(formattedString);
		txt_diraddress.setText(allArraydiraddre);
		txt_dirphne.setText(allArraydirphone);
		txt_dirmail.setText(allArraydirmail);

		imgmap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentmap = new Intent(getApplicationContext(),
						MapActivity.class);
				// The coordinates are passed on unchanged as strings; the map screen receives them
				// in that form.
				intentmap.putExtra("LATITUDE", allArraydirmaplati);
				intentmap.putExtra("LONGITUDE", allArraydirmaplongi);
				intentmap.putExtra("DIRNAME", allArraydirname);
				startActivity(intentmap);
			}
		});

		// The initial icon state comes from the database: an empty result means this id is not
		// saved yet.
		List<Pojo> pojolist = db.getFavRow(allArraydid);

		if (pojolist.size() == 0)
			imgfavourite.setImageResource(R.drawable.fav_icon);
		else {
			imgfavourite.setImageResource(R.drawable.fav_icon_hover);
		}

		backicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		imgfavourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The database is queried again on every click, so the add or remove decision
				// follows the stored rows rather than the icon currently shown.
				List<Pojo> pojolist = db.getFavRow(allArraydid);
				if (pojolist.size() == 0) {
					Toast.makeText(getApplicationContext(),
							"Add to Favorite", Toast.LENGTH_SHORT).show();
					// Pojo's constructor arguments are positional, so these eleven values must
					// stay in this order or stored favourites will have swapped fields.
					db.AddtoFavorite(new Pojo(allArraydid, allArraydcatid,
							allArraydsubcatid, allArraydirname,
							allArraydirimage, allArraydirdes,
							allArraydiraddre, allArraydirphone,
							allArraydirmail, allArraydirmaplati,
							allArraydirmaplongi));
					imgfavourite.setImageResource(R.drawable.fav_icon_hover);

				} else if (pojolist.get(0).D_id().equals(allArraydid)) {
					// Removal needs only the id, so a Pojo built from the id alone is enough.
					db.RemoveFav(new Pojo(allArraydid));
					Toast.makeText(getApplicationContext(),
							"Removed From Favorite", Toast.LENGTH_SHORT)
							.show();
					imgfavourite.setImageResource(R.drawable.fav_icon);
				}
			}
		});

		imgshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The shared text is fixed, with this app's package name appended, and is sent as
				// text/plain.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								" I Would like to share this with you. Here You Can Download This Application from PlayStore https://play.google.com/store/apps/details?id="
										+ getPackageName());

				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});
	}
}
