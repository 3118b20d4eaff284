/*
 * Posted to the UI thread by BannerAd.refresh; invokes a() on its ad view.
 */
package banner;

final class BannerRefreshTask implements Runnable {
	private BannerAd banner;
	
	BannerRefreshTask(BannerAd banner) {
		this.banner = banner;
	}
	
	@Override
	public void run() {
		banner.adView.a();
	}
}
