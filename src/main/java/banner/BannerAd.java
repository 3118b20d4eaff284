package banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.ezjoynetwork.render.GameActivity;
import com.ezjoynetwork.wordsmaze.R;
import com.google.ads.AdView;
import com.google.ads.ab;
import com.google.ads.as;
import com.google.ads.au;
import com.google.ads.ax;
import com.google.ads.t;
import com.mobclick.android.c_2;

public final class BannerAd implements au {
	AdView adView;
	private ViewGroup topLayout;
	private ViewGroup bottomLayout;
	
	private boolean attached = false;
	private boolean loaded = false;
	private boolean shown = false;
	
	/**
	 * Constructs the banner ad and starts loading it.
	 * The layout ids passed in are ignored; the fixed top and bottom ad layouts are used.
	 */
	public BannerAd(Activity activity, String publisherId, int topLayoutId, int bottomLayoutId,
			int screenWidth, int screenHeight) {
		this(activity, publisherId, R.id.ad_layout_top, R.id.ad_layout_bottom,
				screenWidth, screenHeight, 0);
	}
	
	private BannerAd(Activity activity, String publisherId, int topLayoutId, int bottomLayoutId,
			int screenWidth, int screenHeight, int setting) {
		topLayout = activity.findViewById(R.id.ad_layout_top);
		bottomLayout = activity.findViewById(R.id.ad_layout_bottom);
		
		ax adSize = ax.b;
		// Screens wider than 728 pixels get the larger size.
		if (screenWidth > 728) {
			adSize = ax.e;
		}
		adView = new AdView(activity, adSize, publisherId);

		adView.a(new as());
		adView.a(this);
	}
	
	/**
	 * Runs the refresh task on the UI thread and marks the banner as detached.
	 */
	public synchronized final void refresh() {
		// The task runs later on the UI thread, but attached is cleared at once, before the task
		// has run.
		GameActivity.instance.runOnUiThread(new BannerRefreshTask(this));
		attached = false;
	}
	
	@Override
	public synchronized final void a(t arg0) {
		loaded = true;
	}

	@Override
	public synchronized final void a(t arg0, ab arg1) {
		loaded = false;
	}
	
	/**
	 * Attach ad view at the bottom of the activity.
	 */
	public synchronized final void attach() {
		// A view can have only one parent, so it is removed from both layouts before being added
		// to the bottom one.
		if(adView.getParent() != null) {
			topLayout.removeView(adView);
			bottomLayout.removeView(adView);
		}
			
		bottomLayout.addView(adView);
		attached = true;
		shown = true;
	}
	
	@Override
	public synchronized final void b(t arg0) {
	}

	@Override
	public synchronized final void c(t arg0) {
	}

	@Override
	public synchronized final void d(t arg0) {
		// Uses the fixed event name ad_click together with the game activity.
		c_2.a(GameActivity.instance, "ad_click");
	}
}
