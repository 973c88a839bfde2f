/*
 * Adapts a list of status strings to rows of the list_row layout: ArrayAdapter puts each string
 * into the txt view, and every row gets the one icon resource given to the constructor.
 */
package com.galrebex.guideinfo.lovestatus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A list row for each status: the language's icon, then the text.
 */
public class CustomList extends ArrayAdapter<String> {
	private final int icon;

	public CustomList(Activity context, ArrayList<String> list, int icon) {
		super(context, R.layout.list_row, R.id.txt, list);
		this.icon = icon;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The superclass inflates or reuses the row and fills only its text, so the icon is set
		// here on every call.
		View row = super.getView(position, view, parent);
		((ImageView) row.findViewById(R.id.img)).setImageResource(icon);
		return row;
	}
}
