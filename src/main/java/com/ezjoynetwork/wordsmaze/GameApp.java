package com.ezjoynetwork.wordsmaze;

import android.os.Bundle;
import android.util.Log;

import com.ezjoynetwork.render.GameActivity;

import ads.AdsManager;
import app.update.IconCache;
import app.update.UpdateManager;

/**
 * The launcher activity: shows the ad areas, starts the banner ads and the update check.
 */
public class GameApp extends GameActivity {
	public static GameApp activity = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.main);
		
		AdsManager.instance = new AdsManager();
		AdsManager.instance.initAds(this);
		
		// The more-games screen belongs to the renderer; here the loaded list is only logged.
		new UpdateManager(getPackageName(), 17, 17).checkUpdate(new Runnable() {
			@Override
			public void run() {
				Log.i("GameApp", "more games loaded: " + IconCache.INSTANCE.getEntries().size());
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		AdsManager.instance.releaseAds(this);
		super.onDestroy();
	}
}
