package coins;

import android.content.Context;
import android.database.Cursor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * CoinStore holds the coin amount and flags read from a checksummed database row.
 */
public final class CoinStore {
	private int coins = 0;
	private boolean enabled = true;
	private boolean flag23 = false;
	private boolean flag9 = false;
	private final int[] values = new int[8];
	
	private CoinDatabase database = null;
	private Random random = new Random();
	
	/**
	 * Constructs the store and opens its database.
	 * @param context the context to open database
	 */
	public CoinStore(Context context) {
		database = new CoinDatabase(context);
		database.open();
	}
	

	/**
	 * Computes a checksum from the MD5 digest of the string.
	 */
	private static int computeChecksum(String str) {
		// Stays 0 if MD5 is unavailable, so any stored row with a nonzero check value is rejected.
		int ret = 0;
		
		try {
	        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
	         
	        // Bytes are signed and sign-extend when shifted, and the sum wraps. Each byte lands in
	        // one of four byte positions; for example, data[5] = 0x10 adds 0x1000.
	        byte[] data = messageDigest.digest(str.getBytes());
	        for (int i = 0; i < data.length; i++) 
	        	ret += data[i] << ((i % 4) * 8);
		} catch (NoSuchAlgorithmException e) {
			ret = 0;
		}
		
		return ret;
	}
	
	private static boolean hasFlag(int flag, int num) {
		// True when bit num is set; for example, flags = 524288 (1 << 19) gives true for num 19.
		return ((((1 << num) & flag) >> num) == 1);
	}
	
	/**
	 * Sets current object back to default state.
	 */
	private void resetState() {
		coins = 0;
		enabled = true;
		flag23 = false;
		flag9 = false;
		for (int i = 0; i < values.length; ++i)
			values[i] = 0;
	}
	
	
	/**
	 * Returns if the store (bonus) has been enabled.
	 */
	public final boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Closes the database.
	 */
	public final void closeStore() {
		database.close();
	}
	
	/**
	 * Loads current coin amount and settings from the database.
	 */
	public final void loadCoins() {
		// Any missing row or checksum mismatch resets to defaults rather than keeping earlier
		// values.
		Cursor cur = database.queryCoins();
		if (cur == null) {
			resetState();
			return;
		}
		
		int coins = cur.getInt(cur.getColumnIndex("coins"));
		int flags = cur.getInt(cur.getColumnIndex("flags"));
		int valid = cur.getInt(cur.getColumnIndex("valid"));
		int[] values = {cur.getInt(cur.getColumnIndex("val1")),
				cur.getInt(cur.getColumnIndex("val2")),
				cur.getInt(cur.getColumnIndex("val3")),
				cur.getInt(cur.getColumnIndex("val4")),
				cur.getInt(cur.getColumnIndex("val5")),
				cur.getInt(cur.getColumnIndex("val6")),
				cur.getInt(cur.getColumnIndex("val7")),
				cur.getInt(cur.getColumnIndex("val8"))};
		cur.close();
		
		// The check value covers coins, flags and all eight values in this fixed order; changing
		// the format string invalidates every stored row.
		int validGen = computeChecksum(String.format("acme-%d-%d_studio_%d_%d_%d_%d_%d_%d_%d_%d",
				coins, flags, values[0], values[1], values[2],
				values[3], values[4], values[5], values[6],
				values[7]));
		if (valid != validGen) {
			// Not a valid data.
			resetState();
			return;
		}
		
		this.coins = coins;
		// On a valid row, enabled comes only from bit 19 of flags.
		enabled = hasFlag(flags, 19); 
		flag23 = hasFlag(flags, 23);
		flag9 = hasFlag(flags, 9);
		
		for (int i = 0; i < values.length; ++i) {
			this.values[i] = values[i];
		}
	}
}
