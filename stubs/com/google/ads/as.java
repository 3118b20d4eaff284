package com.google.ads;

/**
 * Stand-in for the ad SDK (not the real SDK): an ad request.
 */
public final class as {
}
