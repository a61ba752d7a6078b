/*
 * Stand-in for the ad service's listener (not the real ad library). The stand-in views never
 * call it, since no ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
