package com.google.ads;

/**
 * Stand-in for the ad SDK (not the real SDK): the reason an ad failed. The stand-in never fails.
 */
public final class ab {
}
