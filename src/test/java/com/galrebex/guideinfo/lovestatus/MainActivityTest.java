/*
 * Robolectric tests of the launcher. Each test starts MainActivity through the manifest's launch
 * intent, then checks the two titled pages. For each page it checks that the list shows the rows
 * of its database table with the right icon and that a tap starts StatusShow with the tapped
 * position and the whole list. It also checks that music plays while the activity is in front and
 * pauses behind it. knowMusic is shared with StatusShowTest and must run before any activity is
 * built.
 */
package com.galrebex.guideinfo.lovestatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	/** MediaPlayer.create finds the track only when Robolectric knows it. */
	static void knowMusic() {
		// The key must match the resource URI MediaPlayer.create builds from the package name and
		// raw id; the info gives a 1000 ms duration and no prepare delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ "com.galrebex.guideinfo.lovestatus/" + R.raw.music),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The static player outlives each test, so it is cleared to make every test build a new
		// one.
		MusicManager.player = null;
	}

	@Before
	public void start() {
		knowMusic();
		// Started as the host starts the launcher named in the manifest.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galrebex.guideinfo.lovestatus");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible, so onResume has already
		// started the music.
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
		// Runs posted work, such as the pager's fragment transactions, before the tests look for
		// views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTamilAndTeluguPages() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Tamil", pager.getAdapter().getPageTitle(0));
		assertEquals("Telugu", pager.getAdapter().getPageTitle(1));
	}

	@Test
	public void listsShowTheirTableWithIconAndOpenTheTappedStatus() {
		checkList(0, "tamil", R.drawable.tamil);
		checkList(1, "telugu", R.drawable.telugu);
	}

	void checkList(int page, String table, int icon) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
		ListView listView = (ListView) pager.getChildAt(page + 1).findViewById(R.id.listView1);
		ArrayList<String> expected = new ArrayList<String>();
		// Reads the table through the static handle, so this relies on the database having been
		// opened while the page was built; rows with id 1 come in rowid order.
		Cursor c = DataBaseHelperClass.sqliteDataBase.rawQuery(
				"SELECT status FROM " + table + " WHERE id = ? ORDER BY rowid", new String[] {"1"});
		while (c.moveToNext())
			expected.add(c.getString(0));
		c.close();
		// At least two rows are needed so the tap on position 1 below hits a real row.
		assertTrue(expected.size() > 1);
		assertEquals(expected.size(), listView.getCount());
		for (int i = 0; i < expected.size(); i++)
			assertEquals(expected.get(i), listView.getItemAtPosition(i));
		ImageView image = (ImageView) listView.getAdapter().getView(0, null, listView)
				.findViewById(R.id.img);
		// Drawables loaded from one resource share a ConstantState, so sameness shows the row uses
		// the given icon.
		assertSame(activity.getDrawable(icon).getConstantState(),
				image.getDrawable().getConstantState());

		listView.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(StatusShow.class.getName(), started.getComponent().getClassName());
		// These are the same extra keys StatusShowTest.open sets when it starts StatusShow
		// directly.
		assertEquals(1, started.getIntExtra("MSG POSITION", -1));
		assertEquals(expected, started.getStringArrayListExtra("WHOLELIST"));
	}

	@Test
	public void musicPlaysInFrontAndPausesBehind() {
		assertTrue(MusicManager.player.isPlaying());
		// controller.pause drives onPause, which pauses the shared player.
		controller.pause();
		assertFalse(MusicManager.player.isPlaying());
	}
}
