/*
 * Wraps the sounds table behind DBHelper with one call per operation: list all rows, insert,
 * update, or delete by id. Each public method opens a writable database into the shared db field,
 * runs a single statement and closes it before returning.
 */
package com.lanrevan.hearingaide.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrevan.hearingaide.buisnesobjects.SoundItem;
import com.lanrevan.hearingaide.utilities.KUtil;

import java.util.ArrayList;

public class SoundDAO
{
	/**
	 * Valid only between openDB and closeDB within one method call.
	 */
	SQLiteDatabase db;
	String TAG="SoundDAO";
	Context context;
	DBHelper dBHelper;
	
	public SoundDAO(Context context)
	{
		this.context=context;
		dBHelper = new DBHelper(context);
	}
	
	private void openDB()
	{
		db=dBHelper.getWritableDatabase();		
	}
	private void closeDB()
	{
		db.close();
	}
	
	public ArrayList<SoundItem> selectAllFilesFromDB()
	{
		openDB();
		// All-null arguments select every column of every row, with no filter or ordering.
		Cursor cursor=db.query(DBHelper.TABLE_NAME, null, null, null, null, null, null, null);
		cursor.moveToFirst();
		
		ArrayList<SoundItem> files=new ArrayList<SoundItem>();
		// An empty table makes moveToFirst return false, so an empty list is returned.
		if(cursor.moveToFirst())
		{
			do
			{
				SoundItem soundItem=new SoundItem();
				soundItem.setId(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ID)));
				soundItem.setFileName(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_FILENAME)));
				soundItem.setFileDescription(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_DESCRIPTION)));
				// The row stores an image name, which is resolved to a drawable resource id here.
				String tempResource=cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_IMAGENAME));
				soundItem.setImageResource(KUtil.getImageNameResource(context, tempResource));
				files.add(soundItem);
			}while(cursor.moveToNext()); //move to the next row
		}			
		cursor.close();
		closeDB();
		return files;
	}
	public int deleteFromDB(String id)
	{
		openDB();
		// The id is bound to the "?" placeholder rather than concatenated into the SQL. The result
		// is the number of rows removed, 0 when no row matches.
		int index=db.delete(DBHelper.TABLE_NAME,DBHelper.COLUMN_ID+"=?",new String[]{id});		
		closeDB();
		return index;
	}
	public int updateValuesToDB(String id,String filenName,String FileDescription,String imageName)
	{
		openDB();
		ContentValues values=new ContentValues();
		values.put(DBHelper.COLUMN_FILENAME, filenName);
		values.put(DBHelper.COLUMN_DESCRIPTION, FileDescription);
		values.put(DBHelper.COLUMN_IMAGENAME, imageName);
		
		// Returns the number of rows changed, and callers treat 0 as failure.
		int index=db.update(DBHelper.TABLE_NAME, values,DBHelper.COLUMN_ID+"=?", new String[]{id});		
		closeDB();
		
		return index;
	}
	public long insertIntoDB(String filenName,String FileDescription,String imageName) // image passed by name
	{
		openDB();
		ContentValues values=new ContentValues();
		values.put(DBHelper.COLUMN_FILENAME, filenName);
		values.put(DBHelper.COLUMN_DESCRIPTION, FileDescription);
		values.put(DBHelper.COLUMN_IMAGENAME, imageName);
		
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		long index=db.insert(DBHelper.TABLE_NAME, null, values);		
		closeDB();
		return index;
	}
}
