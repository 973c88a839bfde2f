/*
 * Lists the rows of the telugu table whose id is '1' and opens StatusShow on the tapped row,
 * passing the full list and the row's index. onCreateView must prepare and open the database
 * before result queries the shared static connection.
 */
package com.galrebex.guideinfo.lovestatus;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public class TeluguFragment extends Fragment {
	ListView listView;
	DataBaseHelperClass db;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_listdisplay,
				container, false);
		listView = (ListView) rootView.findViewById(R.id.listView1);
		db = new DataBaseHelperClass(getActivity());
		try {
			// An IOException is only logged, and the database is opened anyway.
			db.createDataBase();
		} catch (IOException e) {

			e.printStackTrace();
		}
		db.openDataBase();
		result();
		return rootView;
	}

	private void result() {
		final ArrayList<String> list = new ArrayList<String>();

		// Column index 1, the second column, holds the text; rows keep the order the query
		// returns.
		final Cursor c = DataBaseHelperClass.sqliteDataBase.rawQuery(
				"SELECT * FROM telugu WHERE id='1'", null);

		while (c.moveToNext()) {
			list.add(c.getString(1));
		}
		c.close();

		CustomList adapter = new CustomList(getActivity(), list, R.drawable.telugu);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				Intent ii = new Intent(getActivity(), StatusShow.class);
				ii.putExtra("item exact", list.get(position));
				// StatusShow reads MSG POSITION and WHOLELIST by these exact keys; the position
				// indexes the same list the adapter shows.
				ii.putExtra(
						"MSG POSITION",
						position);
				ii.putExtra("WHOLELIST", list);
				startActivity(ii);
			}
		});

	}
}
