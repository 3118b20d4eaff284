package com.google.ads;

/**
 * Stand-in for the ad SDK (not the real SDK): an ad, as its listener is told of it.
 */
public interface t {
}
