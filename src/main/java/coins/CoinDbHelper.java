/*
 * Opens the coin database at schema version 2, creating a coins table with an auto-increment id,
 * three required integer columns and eight integer columns that default to 0.
 */
package coins;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper for coin database.
 */
final class CoinDbHelper extends SQLiteOpenHelper {
	/**
	 * Constructs a coin database helper.
	 */
	CoinDbHelper(Context context) {
	    // Raising the version above 2 makes existing installs run onUpgrade, which wipes the
	    // table.
	    super(context, "Acme-JewelsLink-Coin", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table coins (_id integer primary key autoincrement, " +
				"coins integer not null, flags integer not null, valid integer not null, " +
				"val1 integer default 0, val2 integer default 0," +
				"val3 integer default 0, val4 integer default 0, " +
				"val5 integer default 0, val6 integer default 0," +
				"val7 integer default 0, val8 integer default 0);");
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the stored row, so CoinDatabase.queryCoins returns null afterwards and
		// CoinStore.loadCoins falls back to its default state.
		db.execSQL("DROP TABLE IF EXISTS coins");
		db.execSQL("create table coins (_id integer primary key autoincrement, " +
				"coins integer not null, flags integer not null, valid integer not null, " +
				"val1 integer default 0, val2 integer default 0," +
				"val3 integer default 0, val4 integer default 0, " +
				"val5 integer default 0, val6 integer default 0," +
				"val7 integer default 0, val8 integer default 0);");
	}
}
