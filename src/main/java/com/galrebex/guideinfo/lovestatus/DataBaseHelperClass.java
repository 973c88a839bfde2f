/*
 * Gives the app a read-only SQLite database shipped in the assets. createDataBase must run first
 * so the file exists in the databases folder; openDataBase then opens it and stores the handle in
 * a static field that other classes read directly.
 */
package com.galrebex.guideinfo.lovestatus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled status database: copied from the assets into the app's databases folder, then
 * opened into sqliteDataBase.
 */
public class DataBaseHelperClass {
	private static final String DB_NAME = "status.db";
	public static SQLiteDatabase sqliteDataBase;
	private final Context context;

	public DataBaseHelperClass(Context context) {
		this.context = context;
	}

	/** Copies the database from the assets when the app has none yet. */
	public void createDataBase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		// An existing copy is always kept, so a changed asset is never copied over it.
		if (file.exists())
			return;
		// The databases folder may not exist before the app's first database is made.
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		int length;
		// Copies in 4096-byte chunks until read returns -1 at the end of the asset.
		while ((length = in.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		out.close();
		in.close();
	}

	public void openDataBase() {
		// Writes through this read-only handle fail, so the copy can only be queried.
		sqliteDataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME)
				.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}
}
