// Stand-in for the ad SDK's AdRequest (no ad server can be had here).
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
