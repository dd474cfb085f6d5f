// Stand-in for StartApp's ad service: initialising and the slider do nothing; no ads are shown.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
	public static void init(Context context, String devId, String appId) {
	}

	public static void showSlider(Activity activity) {
	}
}
