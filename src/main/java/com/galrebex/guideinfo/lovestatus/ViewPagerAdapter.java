/*
 * Supplies a ViewPager with one status_page TextView per list entry, built when the pager asks for
 * it and removed when the pager discards it. The page view itself serves as the key object, which
 * is why isViewFromObject compares by identity.
 */
package com.galrebex.guideinfo.lovestatus;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One status a page.
 */
public class ViewPagerAdapter extends PagerAdapter {
	Context context;
	ArrayList<String> list;

	public ViewPagerAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		// The list is held by reference, and getCount and instantiateItem read it each time.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = (TextView) LayoutInflater.from(context).inflate(
				R.layout.status_page, container, false);
		page.setText(list.get(position));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem returned for this page.
		container.removeView((View) object);
	}
}
