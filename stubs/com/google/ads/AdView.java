package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's banner view (not the real SDK): no network and no real ads. It shows
 * one solid box of the size its ax gives, tells its listener that an ad arrived after each load,
 * and that the user left through a click when it is clicked.
 */
public class AdView extends View implements t {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private au listener = null;
	
	public AdView(Activity activity, ax size, String unitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density),
				(int) (size.height * density)));
		setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.d(AdView.this);
				}
			}
		});
	}
	
	/**
	 * Sets the listener.
	 */
	public void a(au listener) {
		this.listener = listener;
	}
	
	/**
	 * Loads an ad; the listener hears of it on the UI thread.
	 */
	public void a(as request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(AdView.this);
				}
			}
		});
	}
	
	/**
	 * Stops the view: the listener hears nothing more.
	 */
	public void a() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
