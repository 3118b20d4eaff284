/*
 * Creates a coin store and loads its saved state, then attaches a banner ad sized from the display
 * metrics only if the store is enabled; releaseAds closes the store and refreshes any banner.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.ezjoynetwork.wordsmaze.R;

import banner.BannerAd;
import coins.CoinStore;

public final class AdsManager {
	public static AdsManager instance = null;
	
	private CoinStore coinStore = null;
	private BannerAd bannerAd = null;

	/**
	 * Initialize ads. 
	 */
	public final void initAds(final Activity activity) {
		coinStore = new CoinStore(activity);
		coinStore.loadCoins();
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (coinStore.isEnabled()) {
			bannerAd = new BannerAd(activity, "YOUR_ADMOB_PUBLISHER_ID", R.id.ad_layout_top, R.id.ad_layout_bottom,
					dm.widthPixels, dm.heightPixels);
			bannerAd.attach();
		}
	}

	/**
	 * Release ads.
	 */
	public final void releaseAds(Activity activity) {
		// Both fields stay null until initAds runs, and bannerAd also stays null when the store
		// was disabled.
		if (coinStore != null) {
			coinStore.closeStore();
		}
		
		if (bannerAd != null) {
			bannerAd.refresh();
		}
	}
}
