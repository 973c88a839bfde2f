// Stand-in for the ad SDK's AdSize (no ad server can be had here).
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
