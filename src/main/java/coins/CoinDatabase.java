package coins;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * An "adapter" class for access to the sqlite3 storage.
 */
public final class CoinDatabase {
	private CoinDbHelper helper;
	private SQLiteDatabase database = null;
	private final Context context;
	
	/**
	 * Constructs a coin-storage database.
	 */
	public CoinDatabase(Context context) {
		this.context = context;
	}
	
	/**
	 * Opens the database.
	 */
	public final CoinDatabase open() {
		// Must run before close or queryCoins, which rely on helper and database being set.
		helper = new CoinDbHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}
	 
	/**
	 * Closes the database.
	 */
	public final void close() {
		helper.close();
	}
	 
	/**
	 * Returns the coins available plus extra information, or null if there is no row.
	 */
	public final Cursor queryCoins() {
		String[] cols = new String[] {"_id", "coins", "flags", "valid",
				"val1", "val2", "val3", "val4",
				"val5", "val6", "val7", "val8"};
		// Reads the whole table distinct, but callers only use the first row.
		Cursor cur = database.query(true, "coins", cols, null, null, null, null, null, null);
		// An empty result is closed here and turned into null, so callers check for null instead
		// of counting rows.
		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
		} else if (cur != null) {
			cur.close();
			cur = null; 
		}
				
		return cur; 
	}
}
