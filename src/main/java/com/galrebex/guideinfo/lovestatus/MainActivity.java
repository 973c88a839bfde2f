/*
 * Launcher screen: a ViewPager whose adapter builds a TamilFragment for page 0 and a
 * TeluguFragment for page 1, plus music that follows whether the activity is in front. onResume
 * restarts the shared player only when the saved preference allows, and onPause always pauses it,
 * so leaving this screen silences the music until a screen resumes it.
 */
package com.galrebex.guideinfo.lovestatus;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The launcher: the Tamil and Telugu lists as two titled pages, with the background music.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public Fragment getItem(int position) {
				// Any position other than 0 gives Telugu; getCount keeps positions to 0 and 1.
				return position == 0 ? new TamilFragment() : new TeluguFragment();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return position == 0 ? "Tamil" : "Telugu";
			}
		});
	}

	/** The flag that StatusShow's music button stores; on when it was never saved. */
	public static boolean isMusicOn(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("isMusicPlaying", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isMusicOn(getApplicationContext()))
			MusicManager.resume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses whatever the flag says; MusicManager.pause ignores a missing or stopped player.
		MusicManager.pause();
	}
}
