/*
 * Shows one text at a time from a list passed in by the caller, as swipeable pages with previous,
 * next, random, copy and share buttons, and with banner and interstitial ads. onCreate reads the
 * list and the start index from the launching Intent. After that, the page-change listener and the
 * button handlers keep currentPosition, the "n/total" counter and the visibility of the prev and
 * next arrows in step. Background music follows the isMusicPlaying preference, which the options
 * menu flips. Swipes and most taps feed counters that call loadAds on every seventh event.
 */
package com.galrebex.guideinfo.lovestatus;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class StatusShow extends Activity implements View.OnClickListener {
	ViewPager viewPager;
	ViewPagerAdapter adapter;
	int[] flag;
	TextView counter;
	Button btnprev, btncopy, btnnext, random;
	/**
	 * Index of the page on screen, mirrored from the pager so prev and next can step from it; copy
	 * and share read the pager's own current item instead.
	 */
	int currentPosition;
	Button btnshare;
	boolean musicOn;
	private ArrayList<String> list = new ArrayList<String>();
	private ActionBar actionBar;
	InterstitialAd mInterstitialAd1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status_show);

		// Interstitial ad
		mInterstitialAd1 = new InterstitialAd(this);
		mInterstitialAd1.setAdUnitId(Global.interid);

		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(Global.bannerid);
		mAdView.setAdSize(AdSize.BANNER);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, params);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		loadAds();

		counter = (TextView) findViewById(R.id.counter);
		btnprev = (Button) findViewById(R.id.prev);
		btncopy = (Button) findViewById(R.id.copy);
		btnnext = (Button) findViewById(R.id.next);
		random = (Button) findViewById(R.id.button1);
		btnshare = (Button) findViewById(R.id.btnshare);

		// Actionbar
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#c52321")));
		if (MainActivity.isMusicOn(getApplicationContext()))
			MusicManager.resume(getApplicationContext());
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Intent ii = getIntent();
		// The keys match those the list fragments put into the Intent, and there is no fallback if
		// these extras are absent.
		list = ii.getExtras().getStringArrayList("WHOLELIST");
		int pos = ii.getExtras().getInt("MSG POSITION");
		viewPager = (ViewPager) findViewById(R.id.pager);
		adapter = new ViewPagerAdapter(StatusShow.this, list);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(pos);
		// The counter is 1-based: index 2 in a list of 10 shows "3/10".
		counter.setText((pos + 1) + "/" + list.size());
		btnprev.setOnClickListener(this);
		btnnext.setOnClickListener(this);
		btncopy.setOnClickListener(this);
		random.setOnClickListener(this);
		btnshare.setOnClickListener(this);
		currentPosition = pos;
		// Arrows are hidden at the ends: index 9 of 10 items hides next, index 0 hides prev, and a
		// one-item list hides both.
		if (pos >= list.size() - 1) {
			btnnext.setVisibility(View.INVISIBLE);
		}
		if (pos <= 0) {
			btnprev.setVisibility(View.INVISIBLE);
		}
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Button-driven page changes also arrive here, so a next tap advances both this
				// counter and clickAdCounter; on the seventh change loadAds runs and the count
				// restarts at 0.
				pageAdCounter++;
				if (pageAdCounter == pageAdMax) {
					loadAds();
					pageAdCounter = 0;
				}
				counter.setText((position + 1) + "/" + list.size());
				currentPosition = position;

				if (currentPosition >= list.size() - 1) {
					btnnext.setVisibility(View.INVISIBLE);
				} else {
					btnnext.setVisibility(View.VISIBLE);
				}
				// At the first page the pager is pinned to item 0 and prev is hidden.
				if (currentPosition <= 0) {
					viewPager.setCurrentItem(0);
					btnprev.setVisibility(View.INVISIBLE);
				} else {
					btnprev.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_button, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Reads isMusicPlaying, which is taken as true when never set, so the icon reflects the stored
	 * state; onResume invalidates the menu so this runs again.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {

		MenuItem musicbutton = menu.findItem(R.id.action_music);
		// Setting the value of Boolean
		musicOn = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("isMusicPlaying", true);

		if (musicOn)
			musicbutton.setIcon(R.drawable.music_on);
		else
			musicbutton.setIcon(R.drawable.music_off);
		return super.onPrepareOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_music:
			try {
				musicOn = PreferenceManager.getDefaultSharedPreferences(
						this).getBoolean("isMusicPlaying", true);

				// The icon is set to the inverse of the stored value, because the preference is
				// flipped and committed right after; MainActivity.isMusicOn then decides whether
				// to play or stop.
				if (musicOn) {
					item.setIcon(R.drawable.music_off);
				} else
					item.setIcon(R.drawable.music_on);

				PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext())
						.edit()
						.putBoolean("isMusicPlaying", !musicOn)
						.commit();
				if (MainActivity.isMusicOn(getApplicationContext()))
					MusicManager.play(getApplicationContext());
				else
					MusicManager.stop();
				item.setChecked(!item.isChecked());
			} catch (Exception e) {
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Next steps from currentPosition rather than asking the pager, and at the last index it
		// re-pins the pager there; the prev branch mirrors this at index 0.
		if (v == btnnext) {
			clickAdCounter++;
			if (clickAdCounter == clickAdMax) {
				loadAds();
				clickAdCounter = 0;
			}
			btnprev.setVisibility(View.VISIBLE);
			if (currentPosition >= list.size() - 1) {
				viewPager.setCurrentItem(list.size() - 1);
				btnnext.setVisibility(View.INVISIBLE);
			} else {
				currentPosition++;
				viewPager.setCurrentItem(currentPosition);
				if (currentPosition >= list.size() - 1) {
					btnnext.setVisibility(View.INVISIBLE);
				}
			}
		}
		if (v == btnprev) {
			clickAdCounter++;
			if (clickAdCounter == clickAdMax) {
				loadAds();
				clickAdCounter = 0;
			}
			btnnext.setVisibility(View.VISIBLE);
			if (currentPosition <= 0) {
				viewPager.setCurrentItem(0);
				btnprev.setVisibility(View.INVISIBLE);
			} else {
				currentPosition--;
				viewPager.setCurrentItem(currentPosition);
				if (currentPosition <= 0) {
					btnprev.setVisibility(View.INVISIBLE);
				}
			}
		}
		if (v == btncopy) {
			clickAdCounter++;
			if (clickAdCounter == clickAdMax) {
				loadAds();
				clickAdCounter = 0;
			}
			copyToClipBoard();
		}
		if (v == random) {
			clickAdCounter++;
			if (clickAdCounter == clickAdMax) {
				loadAds();
				clickAdCounter = 0;
			}
			// Picks uniformly from 0 to size-1: for 5 items, nextInt(5) gives 0 to 4.
			int min = 0;
			int max = list.size() - 1;
			Random r = new Random();
			int randomPosition = r.nextInt(max - min + 1) + min;
			viewPager.setCurrentItem(randomPosition);
		}
		// Share does not count toward ads; it sends the current page's text wrapped in newlines
		// through a chooser.
		if (v == btnshare) {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			String sAux = "\n"
					+ list.get(viewPager.getCurrentItem()).toString()
					+ "\n\n";
			i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
			startActivity(Intent.createChooser(i, "Choose One"));
		}
	}

	@SuppressLint("NewApi")
	private void copyToClipBoard() {
		ClipboardManager ClipMan = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// The text is trimmed before copying, so leading and trailing whitespace is not put on the
		// clipboard.
		ClipMan.setText(list.get(viewPager.getCurrentItem()).toString().trim());
		Toast.makeText(StatusShow.this, "text_copied", Toast.LENGTH_SHORT)
				.show();

	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed finishes this activity, and MainActivity is then started with
		// CLEAR_TOP, which removes any activities above an existing instance of it in the task.
		super.onBackPressed();
		Intent i = new Intent(StatusShow.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
		loadAds();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MusicManager.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		invalidateOptionsMenu();
		if (MainActivity.isMusicOn(getApplicationContext()))
			MusicManager.resume(getApplicationContext());
	}

	/**
	 * Separate counters for page changes and button taps, each triggering loadAds and a reset when
	 * it reaches 7.
	 */
	int pageAdCounter = 0, pageAdMax = 7, clickAdCounter = 0, clickAdMax = 7;

	/**
	 * Starts a fresh interstitial request and shows an ad only if isLoaded already reports true at
	 * this moment; otherwise this call displays nothing.
	 */
	public void loadAds() {
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mInterstitialAd1.loadAd(adRequest1);
		if (mInterstitialAd1.isLoaded()) {
			mInterstitialAd1.show();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this activity after it was stopped also makes an ad attempt.
		loadAds();
	}

}
