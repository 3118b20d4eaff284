package com.google.ads;

/**
 * Stand-in for the ad SDK (not the real SDK): a banner size in dp.
 */
public final class ax {
	/** The normal banner. */
	public static final ax b = new ax(320, 50);
	/** The larger banner, for wide screens. */
	public static final ax e = new ax(728, 90);
	
	final int width;
	final int height;
	
	private ax(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
