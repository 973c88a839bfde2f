/*
 * Robolectric tests of StatusShow, the screen that pages through a whole list of statuses. Each
 * test opens it through open, passing the extras a list tap sends, and swaps in an InterstitialAd
 * that only counts load attempts in adTries. The tests cover the page counter and arrow
 * visibility, the zoom transformer, and the next, previous and random buttons. They also cover
 * copy and share, up and back navigation, the ad rule for clicks and page changes, and the music
 * menu button.
 */
package com.galrebex.guideinfo.lovestatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StatusShowTest {
	/**
	 * The spaces around " one " let the copy test show that the text is trimmed;
	 * counterAndArrowsFollowThePage replaces the list for its one-item case.
	 */
	ArrayList<String> list = new ArrayList<String>(Arrays.asList(" one ", "two", "three"));
	/**
	 * JUnit builds a new test instance per test method, so this count starts at 0 each time.
	 */
	int adTries;

	@Before
	public void knowMusic() {
		MainActivityTest.knowMusic();
	}

	/** StatusShow as a tap on row pos of a list starts it. */
	StatusShow open(int pos) {
		Intent ii = new Intent(RuntimeEnvironment.getApplication(), StatusShow.class);
		ii.putExtra("MSG POSITION", pos);
		ii.putExtra("WHOLELIST", list);
		StatusShow show = Robolectric.buildActivity(StatusShow.class, ii).setup().get();
		// Swapped in after setup, so any load made during creation goes to StatusShow's own
		// instance and is not counted.
		show.mInterstitialAd1 = new InterstitialAd(show) {
			@Override
			public void loadAd(AdRequest request) {
				adTries++;
			}
		};
		return show;
	}

	/**
	 * The counter reads position + 1 over the list size, so position 1 of 3 reads 2/3.
	 */
	void check(StatusShow show, String counter, int prev, int next) {
		assertEquals(counter, show.counter.getText().toString());
		assertEquals(prev, show.btnprev.getVisibility());
		assertEquals(next, show.btnnext.getVisibility());
	}

	@Test
	public void counterAndArrowsFollowThePage() {
		StatusShow show = open(1);
		check(show, "2/3", View.VISIBLE, View.VISIBLE);
		show.viewPager.setCurrentItem(0);
		// On the first page only prev is hidden, and on the last page only next; INVISIBLE keeps
		// the buttons' layout space.
		check(show, "1/3", View.INVISIBLE, View.VISIBLE);
		show.viewPager.setCurrentItem(2);
		check(show, "3/3", View.VISIBLE, View.INVISIBLE);
		list = new ArrayList<String>(Arrays.asList("only"));
		// With a single item, both arrows are hidden at once.
		check(open(0), "1/1", View.INVISIBLE, View.INVISIBLE);
	}

	@Test
	public void pagesShrinkAndFadeAsTheySlideOff() {
		View page = new View(RuntimeEnvironment.getApplication());
		ZoomOutPageTransformer zoom = new ZoomOutPageTransformer();
		zoom.transformPage(page, 0);
		// Scale times alpha is 1 only when both are 1, which holds at position 0.
		assertEquals(1f, page.getScaleX() * page.getAlpha(), 0);
		zoom.transformPage(page, -0.5f);
		// At -0.5 the scale clamps to 0.85 and the alpha to 0.5, both within the checked bounds.
		assertTrue(page.getScaleX() < 1 && page.getAlpha() < 1 && page.getAlpha() > 0);
		zoom.transformPage(page, 2);
		assertEquals(0f, page.getAlpha(), 0);
	}

	@Test
	public void nextAndPrevMoveOnePageAndStopAtTheEnds() {
		StatusShow show = open(1);
		show.btnnext.performClick();
		show.btnnext.performClick();
		assertEquals(2, show.viewPager.getCurrentItem());
		check(show, "3/3", View.VISIBLE, View.INVISIBLE);
		// From page 0 two presses move back and a third must leave the pager at page 0.
		for (int i = 0; i < 3; i++)
			show.btnprev.performClick();
		assertEquals(0, show.viewPager.getCurrentItem());
		check(show, "1/3", View.INVISIBLE, View.VISIBLE);
	}

	@Test
	public void randomLandsOnAPageOfTheList() {
		StatusShow show = open(0);
		// The pick is random, so ten draws check only the range and that currentPosition tracks
		// the pager.
		for (int i = 0; i < 10; i++) {
			show.random.performClick();
			assertTrue(show.viewPager.getCurrentItem() < list.size());
			assertEquals(show.viewPager.getCurrentItem(), show.currentPosition);
		}
	}

	@Test
	public void copyPutsTheTrimmedStatusOnTheClipboard() {
		StatusShow show = open(0);
		show.btncopy.performClick();
		ClipboardManager clip = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("one", clip.getText().toString());
		assertEquals("text_copied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheStatusInAChooser() {
		StatusShow show = open(1);
		show.btnshare.performClick();
		Intent chooser = shadowOf(show).getNextStartedActivity();
		// createChooser wraps the send intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The status is wrapped in one newline before and two after.
		assertEquals("\ntwo\n\n", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void upFinishesAndBackReturnsToMain() {
		StatusShow show = open(0);
		shadowOf(show).clickMenuItem(android.R.id.home);
		assertTrue(show.isFinishing());
		show = open(0);
		show.onBackPressed();
		Intent main = shadowOf(show).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Comparing getFlags for equality means CLEAR_TOP is the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
	}

	@Test
	public void everySeventhClickOrPageChangeTriesAnInterstitial() {
		StatusShow show = open(0);
		// As asserted, seven shares and six copies bring no load, and the seventh copy brings the
		// first one and resets clickAdCounter to 0.
		for (int i = 0; i < 7; i++)
			show.btnshare.performClick();
		for (int i = 0; i < 6; i++)
			show.btncopy.performClick();
		assertEquals(0, adTries);
		show.btncopy.performClick();
		assertEquals(1, adTries);
		assertEquals(0, show.clickAdCounter);
		// i % 2 flips the pager between pages 1 and 0 seven times, so the seventh page change
		// brings the second load and resets pageAdCounter.
		for (int i = 1; i <= 7; i++)
			show.viewPager.setCurrentItem(i % 2);
		assertEquals(2, adTries);
		assertEquals(0, show.pageAdCounter);
	}

	@Test
	public void musicButtonFlipsFlagIconAndMusicOnEveryTap() {
		StatusShow show = open(0);
		assertTrue(MusicManager.player.isPlaying());
		tapMusic(show, false);
		// Turning music off releases the player rather than pausing it, which leaves the field
		// null.
		assertNull(MusicManager.player);
		tapMusic(show, true);
		assertTrue(MusicManager.player.isPlaying());
	}

	@Test
	public void musicButtonTurnsMusicOnWhenOpenedWithItOff() {
		// commit writes synchronously, so the flag is already off when StatusShow is created.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("isMusicPlaying", false).commit();
		StatusShow show = open(0);
		assertNull(MusicManager.player);
		tapMusic(show, true);
		assertTrue(MusicManager.player.isPlaying());
	}

	void tapMusic(StatusShow show, boolean on) {
		MenuItem item = shadowOf(show).getOptionsMenu().findItem(R.id.action_music);
		// Calls the handler directly with the real menu item, so the icon it sets can be read back
		// from that item.
		show.onOptionsItemSelected(item);
		assertEquals(on, MainActivity.isMusicOn(show));
		assertSame(show.getDrawable(on ? R.drawable.music_on : R.drawable.music_off)
				.getConstantState(), item.getIcon().getConstantState());
	}
}
