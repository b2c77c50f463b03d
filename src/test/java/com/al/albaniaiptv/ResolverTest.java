/*
 * Robolectric tests that each channel kind turns a list tile into the right stream address and
 * user agent, worked out from files that App.server() serves. They also check that a failed fetch
 * shows an error toast and starts nothing. Each case opens a menu entry, taps a grid position
 * through tap() and reads the intent that tap starts.
 */
package com.al.albaniaiptv;

import android.content.Intent;

import com.al.albaniaiptv.MediaPlayer.MiriPlayer;
import com.al.albaniaiptv.Tjeter.Constant;
import com.al.albaniaiptv.Tjeter.MxPlayerP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResolverTest {

    /**
     * Returns the intent the tap started. The chosen entry must list its channels in the view
     * recyclerview_id.
     */
    static Intent tap(AlbaniaMainActivity main, int entry, int position) throws Exception {
        App.select(main, entry);
        return App.tap(main, App.grid(main, R.id.recyclerview_id), position);
    }

    @Test
    public void eachKindPlaysTheLinkAndUserAgentWorkedOutFromTheServer() throws Exception {
        AlbaniaMainActivity main = App.launch();
        App.waitFor(() -> !Constant.loginUrl.isEmpty()); // swift's address comes with the remote settings
        // Each row holds the menu entry, the tile position, the stream path the resolved URL must
        // have and the user agent the player must get.
        Object[][] kinds = {
                {R.id.nav_camera, 0, "/stream/digit1.m3u8", "IshPlayer/2.0"},
                {R.id.nav_camera, 1, "/stream/digit2.m3u8?token=elite42", "EliteClient/1.0"},
                {R.id.nav_gallery, 0, "/stream/tring1.m3u8?token=tjeter7", "TjeterClient/1.0"},
                {R.id.nav_gallery, 1, "/stream/tring2.m3u8?t=alba1", "AlbaPlayer/1.0"},
                {R.id.sport, 0, "/stream/sport1.m3u8?t=swift1", "SwiftPlayer/1.0"},
        };
        for (Object[] kind : kinds) {
            Intent played = tap(main, (Integer) kind[0], (Integer) kind[1]);
            assertEquals(MiriPlayer.class.getName(), played.getComponent().getClassName());
            assertEquals(App.server().url((String) kind[2]), played.getStringExtra("url"));
            assertEquals(kind[3], played.getStringExtra("useragent"));
        }

        // Setting iptvshqipmet to xml makes the first tile read its user agent from the XML file
        // instead.
        Constant.iptvshqipmet = "xml";
        Constant.iptvshqipusgurl = App.server().url("/ish/useragent.xml");
        assertEquals("IshXmlPlayer/2.0", tap(main, R.id.nav_camera, 0).getStringExtra("useragent"));
    }

    @Test
    public void aFailedFetchOrAMissingTokenGivesTheError() throws Exception {
        AlbaniaMainActivity main = App.launch();
        // The elite token source points at a path with no file behind it, so the fetch fails and
        // the error toast appears.
        Constant.elite = App.server().url("/missing.txt");
        new MxPlayerP(App.server().url("/stream/a.m3u8?token="), "elite", main, "0").mxplayer();
        App.waitFor(() -> ShadowToast.showedToast("Error: 1"));

        ShadowToast.reset();
        // The alba kind on a link without a token fails in the same way, and no player is started.
        new MxPlayerP(App.server().url("/stream/a.m3u8"), "alba", main, "2").mxplayer();
        App.waitFor(() -> ShadowToast.showedToast("Error: 1"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
