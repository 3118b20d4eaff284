package com.google.ads;

/**
 * Stand-in for the ad SDK (not the real SDK): the listener of an ad view.
 */
public interface au {
	/** An ad arrived. */
	void a(t ad);
	
	/** An ad failed to arrive. */
	void a(t ad, ab reason);
	
	/** Not sent by the stand-in. */
	void b(t ad);
	
	/** Not sent by the stand-in. */
	void c(t ad);
	
	/** The user left the app through a click on the ad. */
	void d(t ad);
}
