/*
 * Stand-in for the ad service's SDK, which these machines can't reach: no ads are fetched.
 */
package com.facebook.ads;

public class AdSize {
    /**
     * Keeps only a 50 dp height, while the SDK's size also has a width and getters.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
