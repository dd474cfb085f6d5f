/*
 * Keeps favourite entries in one SQLite table whose eleven TEXT columns are the API field names
 * listed in COLUMNS. AddtoFavorite writes a Pojo's fields in that order, getFavRow reads rows back
 * by column index into new Pojo objects, and RemoveFav deletes by id. All three rely on COLUMNS,
 * the values array and the Pojo constructor sharing one field order.
 */
package com.example.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.example.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores favourite entries in SQLite, one row per entry, under the API's field names.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "Favorite";
	private static final String TABLE_FAVORITE = "Favorite";
	/**
	 * Column order here fixes both the insert pairing and the cursor indices read back in
	 * getFavRow.
	 */
	private static final String[] COLUMNS = { Constant.DIRECTORYDETAILS_ID,
			Constant.DIRECTORYDETAILS_CAT_ID, Constant.DIRECTORYDETAILS_SUBCAT_ID,
			Constant.DIRECTORYDETAILS_NAME, Constant.DIRECTORYDETAILS_IMAGE,
			Constant.DIRECTORYDETAILS_DES, Constant.DIRECTORYDETAILS_ADDRESS,
			Constant.DIRECTORYDETAILS_PHONE, Constant.DIRECTORYDETAILS_MAIL,
			Constant.DIRECTORYDETAILS_MAP_LATI, Constant.DIRECTORYDETAILS_MAP_LONGI };

	public DatabaseHandler(Context context) {
		// Version 1: onCreate runs only when the database file does not exist yet.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// join puts " TEXT, " between names and the trailing " TEXT" closes the last, so every
		// column is TEXT; columns a and b give "CREATE TABLE Favorite (a TEXT, b TEXT)".
		db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " ("
				+ TextUtils.join(" TEXT, ", COLUMNS) + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void AddtoFavorite(Pojo pojo) {
		String[] values = { pojo.d_id, pojo.d_cat_id, pojo.d_subcat_id, pojo.directory_name,
				pojo.directory_image, pojo.directory_desc, pojo.directory_addres,
				pojo.directory_phone, pojo.directory_mail, pojo.directory_map_latitude,
				pojo.directory_map_longitude };
		ContentValues row = new ContentValues();
		// values[i] is stored under COLUMNS[i], so both arrays must list the fields in the same
		// order.
		for (int i = 0; i < COLUMNS.length; i++)
			row.put(COLUMNS[i], values[i]);
		// No check for an existing id, so adding an entry twice stores two rows; getFavRow then
		// returns both and RemoveFav deletes both.
		getWritableDatabase().insert(TABLE_FAVORITE, null, row);
	}

	/**
	 * An empty list means no favourite has this id.
	 */
	public List<Pojo> getFavRow(String id) {
		List<Pojo> list = new ArrayList<Pojo>();
		Cursor c = getReadableDatabase().query(TABLE_FAVORITE, COLUMNS,
				Constant.DIRECTORYDETAILS_ID + "=?", new String[] { id }, null, null, null);
		while (c.moveToNext()) {
			// Indices 0 to 10 follow the COLUMNS projection, which matches the constructor's
			// parameter order.
			list.add(new Pojo(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
					c.getString(4), c.getString(5), c.getString(6), c.getString(7),
					c.getString(8), c.getString(9), c.getString(10)));
		}
		c.close();
		return list;
	}

	public void RemoveFav(Pojo pojo) {
		getWritableDatabase().delete(TABLE_FAVORITE, Constant.DIRECTORYDETAILS_ID + "=?",
				new String[] { pojo.d_id });
	}
}
