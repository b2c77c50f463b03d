/*
 * Robolectric tests of the main screen as a user meets it: the launch and the refusal shown when
 * the signing check fails, the ad dialog on resume, the menu entries and the back-press exit, the
 * answer to the permission request, and the image cache emptied on close. Tests that build a
 * second activity with Robolectric call App.launch() first, because that second activity reads the
 * settings the launch left in Constant's static fields, such as admob.
 */
package com.al.albaniaiptv;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.al.albaniaiptv.Tjeter.Constant;
import com.al.albaniaiptv.Tjeter.Rek;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void startsWithItsDrawerAndTheSigningCheckRefusesTheUnsignedApp() throws Exception {
        AlbaniaMainActivity main = App.launch();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        assertNotNull(main.getSupportActionBar());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first permission asked for at start must be external storage. shadowOf keeps only
        // the last request, so a later request for another permission would fail this check.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // PiracyChecker reaches dontAllow when none of the app's signing certificates hashes to
        // the expected value, which is what this test expects under Robolectric. The app's refusal
        // is then the newest alert dialog, and no main fragment is attached while it shows.
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App esht modifikuar :/ !", shadowOf(refusal).getMessage().toString());
        assertNull(main.getFragmentManager().findFragmentById(R.id.fragment));
        // Confirming the refusal must finish the activity, and waitFor keeps checking until
        // isFinishing turns true.
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(main::isFinishing);
    }

    @Test
    public void theSeventhResumeShowsTheAdDialogWhichClosesWithNoAdServed() throws Exception {
        App.launch();
        assertEquals("ok", Constant.admob);
        // A second activity is driven by hand, so each resume and pause pair counts as one return
        // to the screen.
        ActivityController<AlbaniaMainActivity> controller =
                Robolectric.buildActivity(AlbaniaMainActivity.class).create().start();
        // Six resumes, each made after setting adr, must not show the Rek dialog. Only the seventh
        // does.
        for (int resume = 1; resume < 7; resume++) {
            Constant.adr = true; // back from a player: the resume ad is skipped
            controller.resume().pause();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof Rek);
        Constant.adr = true;
        controller.resume();
        Dialog rek = ShadowDialog.getLatestDialog();
        assertTrue(rek instanceof Rek && rek.isShowing());
        // No interstitial is ever loaded here: loadAd posts a no-fill failure to the main looper
        // and isLoaded stays false. The dialog therefore closes by itself and leaves the expected
        // toast.
        App.waitFor(() -> !rek.isShowing());
        assertEquals("Reklama nuk u shfaq!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smallScreens() throws Exception {
        AlbaniaMainActivity main = App.launch();

        // The about dialog must close from its own button.
        App.select(main, R.id.abodi);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.btn_dialog).performClick();
        assertFalse(about.isShowing());

        // The share entry opens a web page with ACTION_VIEW rather than a share sheet.
        App.select(main, R.id.nav_share);
        Intent page = App.started(main);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/example.page", page.getDataString());

        // Back press asks before leaving. Yes moves the task to the back instead of finishing the
        // activity.
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Je i sigurt qe doni te dilni?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(shadowOf(main)::isTaskMovedToBack);

        // A denied storage permission, passed here with request code 0, must leave the warning
        // toast.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Nqs sjepni leje app mund te beje crash!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheAppClearsTheImageCache() throws Exception {
        App.launch();
        ActivityController<AlbaniaMainActivity> controller =
                Robolectric.buildActivity(AlbaniaMainActivity.class).setup();
        App.select(controller.get(), R.id.nav_camera);
        App.grid(controller.get(), R.id.recyclerview_id);
        // Waits until the grid's images reach ImageLoader's shared memory cache. The empty check
        // after destroy then proves the cache was cleared, not that it was never filled.
        App.waitFor(() -> !ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
        controller.pause().stop().destroy();
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
    }
}
