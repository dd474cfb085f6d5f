// Stand-in for Google's ad request: carries nothing, since the AdView stand-in fetches no ads.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
