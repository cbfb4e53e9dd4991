/*
 * Stand-in for the ad service's SDK, which these machines can't reach: no ads are fetched.
 */
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing, whereas the SDK registers the device for test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
