package com.example.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.norrora.chennai.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
	final int stub_id = R.drawable.placeholder;

	public ImageLoader(Context context) {
	}

	/**
	 * Shows the placeholder at once, then the image fetched from url off the UI thread; the
	 * placeholder stays when the fetch fails.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		imageView.setImageResource(stub_id);
		// Each call fetches the image again; nothing is cached between calls.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					// decodeStream gives null for bytes that are not an image, which keeps the
					// placeholder just as a failed fetch does.
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					return bitmap;
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null)
					imageView.setImageBitmap(bitmap);
			}
		}.execute();
	}
}
