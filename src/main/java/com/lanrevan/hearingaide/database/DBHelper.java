/*
 * Creates and opens the app's SQLite database through SQLiteOpenHelper. onCreate builds the single
 * sounds table the first time the file is opened, and the public constants give other code the
 * table and column names to query by.
 */
package com.lanrevan.hearingaide.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one table of stored sounds: a row per .wav file in the "Hearing Aide" folder.
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "hearingaide.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file. A higher number calls
	 * onUpgrade, which here leaves the table as it is.
	 */
	public static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME = "sounds";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_FILENAME = "file_name";
	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_IMAGENAME = "image_name";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. The three TEXT columns have
		// no NOT NULL, so they accept nulls.
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_FILENAME
				+ " TEXT, " + COLUMN_DESCRIPTION + " TEXT, " + COLUMN_IMAGENAME
				+ " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
