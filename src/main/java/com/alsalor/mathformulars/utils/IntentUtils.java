/*
 * Sends a URL out as an ACTION_VIEW intent, so whichever installed app handles that scheme shows
 * it.
 */
package com.alsalor.mathformulars.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    /**
     * Opens the URL in whatever app views it.
     */
    public static void view(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
