/*
 * Runs the launch as a single Robolectric test and prints what the main screen shows: its title,
 * the texts of any open dialog, the latest toast, the texts inside visible grids and the server's
 * POST bodies. It then draws the screen, with any open dialog on top, into a PNG. texts() and
 * tiles() both walk the view tree depth-first, and tiles() hands each visible RecyclerView it
 * finds to texts().
 */
package com.al.albaniaiptv;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The app's start (README): runs the launcher under Robolectric against the stand-in server, as
 * Android would, prints what the screen shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + App.server().url("/"));
        AlbaniaMainActivity main = App.launch();
        Thread.sleep(1000);
        App.waitFor(() -> true);

        System.out.println("title: " + main.getTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("tiles: " + tiles(screen, new StringBuilder()));
        System.out.println("posted to the server: " + App.server().posted);

        // Drawing relies on the native graphics mode set on the class. The bitmap takes the size
        // of the laid-out decor view, and a screen not yet laid out, with width or height 0, makes
        // createBitmap throw.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The dialog window is drawn centred over the screen. For example, a 480 by 800 screen
            // and a 400 by 300 window shift the canvas by 40 and 250.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // FileOutputStream fails if the target folder does not exist. Quality 100 has no effect on
        // lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/start.png");
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Only shown, non-empty TextViews count, each added as [text] in tree order. isShown also
        // checks ancestors, so a hidden parent hides its children's texts too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static StringBuilder tiles(View view, StringBuilder out) {
        // Stops at the first visible RecyclerView on each branch and collects its texts, so texts
        // outside grids are left out.
        if (view instanceof RecyclerView && view.isShown()) {
            return texts(view, out);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tiles(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
