/*
 * Launches MainActivity under Robolectric with native graphics, runs a second of pending
 * main-thread work, draws the window into a bitmap, and writes it as a PNG under target. The
 * screen qualifier fixes the size at 360 by 640 dp at xhdpi, which is 720 by 1280 pixels.
 */
package com.alsalor.mathformulars;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alsalor.mathformulars.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here, and saves a screenshot of its window:
 * mvn test -Dtest=Start (the name does not end in Test, so a plain mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs what has been posted to the main looper within a second, such as page and ad
        // callbacks, so the picture shows the screen after it has settled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // A real image needs GraphicsMode NATIVE; in the legacy mode Robolectric puts no pixels
        // into the bitmap.
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the directory the test runs in, and FileOutputStream
        // throws if target does not exist there.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the app: " + file.getAbsolutePath());
    }
}
