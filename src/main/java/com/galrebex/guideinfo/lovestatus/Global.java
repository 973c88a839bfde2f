/*
 * interid serves the interstitial and bannerid the banner; both are public, non-final static
 * strings.
 */
package com.galrebex.guideinfo.lovestatus;

/**
 * Ad unit ids that StatusShow hands to the ad SDK (the SDK's published sample units).
 */
public class Global {
	public static String interid = "ca-app-pub-3940256099942544/1033173712";
	public static String bannerid = "ca-app-pub-3940256099942544/6300978111";
}
