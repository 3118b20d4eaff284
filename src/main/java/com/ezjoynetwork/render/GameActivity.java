package com.ezjoynetwork.render;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The game's base activity. The renderer itself is not part of this project: one background
 * thread stands for its render thread.
 */
public class GameActivity extends Activity {
	public static GameActivity instance = null;
	
	private HandlerThread renderThread = null;
	private Handler renderHandler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		
		renderThread = new HandlerThread("render");
		renderThread.start();
		renderHandler = new Handler(renderThread.getLooper());
	}
	
	/**
	 * Runs the action on the render thread.
	 */
	public final void runOnRenderThread(Runnable action) {
		renderHandler.post(action);
	}
	
	@Override
	protected void onDestroy() {
		renderThread.quit();
		super.onDestroy();
	}
}
