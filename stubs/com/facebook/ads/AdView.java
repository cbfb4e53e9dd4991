/*
 * Stand-in for the ad service's SDK, which these machines can't reach: no ads are fetched.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner that, once loaded, shows its placement id on grey. */
public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
    }

    /**
     * Fetches nothing and calls no listener, whereas the SDK requests a banner over the network.
     */
    public void loadAd() {
        setBackgroundColor(Color.LTGRAY);
        setText("Ad: " + placementId);
    }

    /** The stand-in holds nothing to release. */
    public void destroy() {
    }
}
