/*
 * Launches the app through Screens, prints the top screen's action bar text and the text of each
 * row attached to the first RecyclerView under the decor view, then draws the decor view into an
 * ARGB bitmap and writes it as a PNG file. The NATIVE graphics mode makes the drawing produce real
 * pixels.
 */
package org.telegram.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command's host (see README): launches the app, prints the first screen's rows and
 * saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        LaunchActivity activity = Screens.launch();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + Screens.text(Screens.top(activity).getActionBar()));
        RecyclerView list = Screens.list(root);
        // Only rows attached as children, the ones laid out in the window, are printed, not every
        // adapter item.
        for (int a = 0; a < list.getChildCount(); a++) {
            System.out.println("  " + Screens.text(list.getChildAt(a)));
        }
        // createBitmap throws for a zero width or height, so this needs the window to have been
        // laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
