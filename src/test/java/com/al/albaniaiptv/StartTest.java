/*
 * Robolectric tests of the start path. The launcher reads the remote settings into Constant and
 * into the update preferences, and stops with an error toast when they cannot be fetched. It
 * offers an update when the settings name a newer version, and it registers for push and posts the
 * new id to the server.
 */
package com.al.albaniaiptv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.al.albaniaiptv.Tjeter.Constant;
import com.al.albaniaiptv.Utils.util.StringConstants;
import com.al.albaniaiptv.Utils.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherLoadsTheSettingsAndOpensTheMainScreen() throws Exception {
        AlbaniaMainActivity main = App.launch();
        assertEquals(App.server().url("/lists/digitalb.json"), Constant.digiurl);
        assertEquals(App.server().url("/alba/tokens.json"), Constant.albaarra);
        assertEquals(App.server().url("/update.html"),
                main.getSharedPreferences("update", 0).getString("upurl", ""));
    }

    @Test
    public void withoutTheSettingsTheLauncherShowsTheErrorAndOpensNothing() throws Exception {
        // urlper is set before Splash is built, so the launcher fetches its settings from a path
        // with no file and must show the error and start nothing.
        Constant.urlper = App.server().url("/missing.json");
        Activity splash = Robolectric.setupActivity(Splash.class);
        App.waitFor(() -> ShadowToast.showedToast("Error: 1"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsOfferedAndVazhdoOpensItsAddress() throws Exception {
        App.launch();
        // Set after the launch so that the next main activity sees this version and shows the
        // update alert. Its positive button opens the update address saved at launch.
        Constant.updatever = "3.0.2";
        AlbaniaMainActivity main = Robolectric.setupActivity(AlbaniaMainActivity.class);
        AlertDialog update = App.alert("Update");
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = App.started(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(App.server().url("/update.html"), download.getDataString());
    }

    @Test
    public void remoteSettingsLoadAndTheNewPushIdIsStoredAndPosted() throws Exception {
        final AlbaniaMainActivity main = App.launch();
        // Waits for the first POST before checking the push id. GoogleCloudMessaging here returns
        // a random UUID, so the test reads the saved id and looks for it in a posted body as
        // regId=id.
        App.waitFor(() -> !App.server().posted.isEmpty());
        assertEquals(App.server().url("/swift/tokens.json"), Constant.loginUrl);
        // The lambda yields null until an id is saved, so waitFor hands back the stored id.
        String id = App.waitFor(() -> Utils.getPref(main, StringConstants.PREF_GCM_REGISTER_ID, "")
                .isEmpty() ? null : Utils.getPref(main, StringConstants.PREF_GCM_REGISTER_ID, ""));
        assertTrue(App.server().posted.contains("regId=" + id));
    }
}
