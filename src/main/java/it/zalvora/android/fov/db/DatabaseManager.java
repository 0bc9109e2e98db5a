/*
 * SQLite helper holding the wishlist table, used as a single instance. init must run before
 * getInstance, which returns null until then. Rows are keyed by brand id, so adding also updates
 * an existing row, and removing deletes by id. Every read goes through query, which turns each row
 * into a WishlistModel.
 */
package it.zalvora.android.fov.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.zalvora.android.fov.model.WishlistModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The wishlist, kept in the app's own SQLite database.
 */
public class DatabaseManager extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "fov.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_WISHLIST = "wishlist";
	/**
	 * The order matters: query reads the cursor by position, so id must stay at 0 and category_id
	 * at 4.
	 */
	private static final String[] COLUMNS = { "id", "title", "description", "logo", "category_id" };

	private static DatabaseManager instance;

	private DatabaseManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Opens the database on the first call; later calls keep it.
	 */
	public static synchronized void init(Context context) {
		if (instance == null)
			instance = new DatabaseManager(context.getApplicationContext());
	}

	public static DatabaseManager getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created. onUpgrade runs only when
		// DATABASE_VERSION rises above the stored version.
		db.execSQL("CREATE TABLE " + TABLE_WISHLIST + " (id INTEGER PRIMARY KEY, title TEXT, description TEXT, logo TEXT, category_id TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns null when the brand is not saved.
	 */
	public WishlistModel getWishlist(int id) {
		List<WishlistModel> found = query("id = ?", new String[] { String.valueOf(id) });
		// id is the primary key, so at most one row can match.
		return found.isEmpty() ? null : found.get(0);
	}

	public List<WishlistModel> getAllWishLists() {
		// No selection and no ordering, so every row comes back in whatever order SQLite returns.
		return query(null, null);
	}

	public void addWishlist(WishlistModel w) {
		ContentValues values = new ContentValues();
		values.put("id", w.getId());
		values.put("title", w.getTitle());
		values.put("description", w.getDescription());
		values.put("logo", w.getLogo());
		values.put("category_id", w.getCategoryId());
		// Replace on conflict: saving an id that is already stored overwrites that row instead of
		// failing, so a brand is listed only once.
		getWritableDatabase().insertWithOnConflict(TABLE_WISHLIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void removeWishlist(WishlistModel w) {
		// Deleting an id that is not stored changes nothing.
		getWritableDatabase().delete(TABLE_WISHLIST, "id = ?", new String[] { String.valueOf(w.getId()) });
	}

	private List<WishlistModel> query(String selection, String[] args) {
		List<WishlistModel> wishlist = new ArrayList<WishlistModel>();
		Cursor cursor = getReadableDatabase().query(TABLE_WISHLIST, COLUMNS, selection, args, null, null, null);
		while (cursor.moveToNext()) {
			WishlistModel w = new WishlistModel();
			w.setId(cursor.getInt(0));
			w.setTitle(cursor.getString(1));
			w.setDescription(cursor.getString(2));
			w.setLogo(cursor.getString(3));
			w.setCategoryId(cursor.getString(4));
			wishlist.add(w);
		}
		cursor.close();
		return wishlist;
	}
}
