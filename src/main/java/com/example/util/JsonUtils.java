/*
 * Network helpers for the list screens: one tells whether an active network is connected, the
 * other reads a URL's whole body as UTF-8 text.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class JsonUtils {

	public static boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// With no active network the info is null, giving false.
		return info != null && info.isConnected();
	}

	/**
	 * Returns the body of an HTTP GET on url, or null when the request fails.
	 */
	public static String getJSONString(String url) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1 at end of stream.
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			// Any IO failure, such as a refused connection, yields null, which Category_Activity
			// treats like an empty answer.
			return null;
		}
	}
}
