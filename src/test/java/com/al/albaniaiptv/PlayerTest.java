/*
 * Robolectric tests of how a stream link reaches a player. MxPlayerP picks the screen by kind, and
 * the web kind watches a hidden page for the stream. A film card plays its stream or shows its
 * trailer, and PlaMen hands the link to the player chosen in the settings dialog. Links come from
 * App.server(), so every assertion compares against url() of the same path. The static LastWebView
 * shadow, turned on only for the sniffing test, is how that test reaches a WebView that no view
 * tree holds. choose() is the shared step that stores a player choice before PlaMen is called.
 */
package com.al.albaniaiptv;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.al.albaniaiptv.JsonGrid.FilmaDia;
import com.al.albaniaiptv.MediaPlayer.MiriPaPlayer;
import com.al.albaniaiptv.MediaPlayer.MiriPlayer;
import com.al.albaniaiptv.Tjeter.MxPlayerP;
import com.al.albaniaiptv.Tjeter.PlaMen;
import com.al.albaniaiptv.Tjeter.Vdia;
import com.al.albaniaiptv.Tjeter.WebPla;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** Keeps the web view that loaded last, as the hidden page of the "web" kind is held by none. */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        /**
         * Static and overwritten by every loadUrl of any web view, so it must be read right after
         * the call that made the hidden page load.
         */
        static WebView last;
        @RealObject
        WebView real;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Set before the super call, so ShadowWebView still records the last loaded URL as
            // usual.
            last = real;
            super.loadUrl(url);
        }
    }

    @Test
    public void theKindsMiriPaAndEmbStartTheirScreensWithTheLink() throws Exception {
        AlbaniaMainActivity main = App.launch();
        String link = App.server().url("/stream/a.m3u8");

        // Kind miri must open MiriPlayer with a user agent extra. The player must then hand both
        // the link and that agent, as the User-Agent header, to its VideoView.
        new MxPlayerP(link, "miri", main, "0").mxplayer();
        Intent miri = App.started(main);
        assertEquals(MiriPlayer.class.getName(), miri.getComponent().getClassName());
        assertEquals("MiriPlayer/1.0", miri.getStringExtra("useragent"));
        MiriPlayer player = Robolectric.buildActivity(MiriPlayer.class, miri).setup().get();
        // The VideoView is the first child of the content frame. Its URI and headers are private
        // fields, so they are read through ReflectionHelpers.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(link, ReflectionHelpers.getField(video, "mUri").toString());
        assertEquals("MiriPlayer/1.0",
                ReflectionHelpers.<java.util.Map<String, String>>getField(video, "mHeaders").get("User-Agent"));

        // Kind pa opens MiriPaPlayer with the link under url and no user agent extra.
        new MxPlayerP(link, "pa", main, "0").mxplayer();
        Intent pa = App.started(main);
        assertEquals(MiriPaPlayer.class.getName(), pa.getComponent().getClassName());
        assertEquals(link, pa.getStringExtra("url"));
        assertNull(pa.getStringExtra("useragent"));

        // Kind emb loads the link straight into WebPla's web view with JavaScript turned on.
        new MxPlayerP(link, "emb", main, "0").mxplayer();
        Intent emb = App.started(main);
        WebPla page = Robolectric.buildActivity(WebPla.class, emb).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webli);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    @Config(shadows = LastWebView.class)
    public void theWebKindSniffsTheStreamFromItsHiddenPage() throws Exception {
        AlbaniaMainActivity main = App.launch();
        String page = App.server().url("/web/page.html");
        // The web kind shows a waiting dialog and loads the page in a web view of its own.
        new MxPlayerP(page, "web", main, "0").mxplayer();
        Dialog sniffing = ShadowDialog.getLatestDialog();
        assertTrue(sniffing.isShowing());
        WebView hidden = LastWebView.last;
        assertEquals(page, shadowOf(hidden).getLastLoadedUrl());

        // Resources the page loads are fed to the client by hand. An image address starts nothing.
        // A stream address starts the player with that address and the hidden view's own user
        // agent, and it closes the dialog.
        WebViewClient client = shadowOf(hidden).getWebViewClient();
        client.onLoadResource(hidden, App.server().url("/img/logo1.png"));
        assertNull(shadowOf(main).getNextStartedActivity());
        client.onLoadResource(hidden, App.server().url("/live/stream"));
        Intent played = App.started(main);
        assertEquals(App.server().url("/live/stream"), played.getStringExtra("url"));
        assertEquals(hidden.getSettings().getUserAgentString(), played.getStringExtra("useragent"));
        assertFalse(sniffing.isShowing());

        // A second run creates a new hidden view, so the client is fetched again from
        // LastWebView.last. An .mp4 resource also counts as a stream.
        new MxPlayerP(page, "web", main, "0").mxplayer();
        client = shadowOf(LastWebView.last).getWebViewClient();
        client.onLoadResource(LastWebView.last, App.server().url("/stream/film.mp4"));
        assertEquals(App.server().url("/stream/film.mp4"), App.started(main).getStringExtra("url"));
    }

    @Test
    public void aFilmTileOpensItsCardWhoseButtonsPlayAndShowTheTrailer() throws Exception {
        AlbaniaMainActivity main = App.launch();
        App.select(main, R.id.donate);
        // Position 1 is the second film in the list served for the films entry, so the card must
        // show that film's title and description.
        App.grid(main, R.id.frecyclerview_id).findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog film = ShadowDialog.getLatestDialog();
        assertTrue(film instanceof FilmaDia);
        assertEquals("Film 2", ((TextView) film.findViewById(R.id.ftitulli)).getText().toString());
        assertEquals("Nje film aventure.", ((TextView) film.findViewById(R.id.fdes)).getText().toString());

        // The trailer button opens the trailer address with ACTION_VIEW. The play button then
        // passes the film's stream with the MiriPlayer user agent.
        film.findViewById(R.id.ftrailer).performClick();
        Intent trailer = App.started(main);
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals(App.server().url("/trailer/film2.mp4"), trailer.getDataString());

        film.findViewById(R.id.fshiko).performClick();
        Intent played = App.started(main);
        assertEquals(App.server().url("/stream/film2.mp4"), played.getStringExtra("url"));
        assertEquals("MiriPlayer/1.0", played.getStringExtra("useragent"));
    }

    /**
     * Opens the settings dialog, selects spinner index player, and waits until the choice is saved
     * under pla in the player preferences before confirming. The saved names follow spinner order,
     * so index 1 is stored as wuffy. An index outside 0 to 3 throws from the array.
     */
    static void choose(AlbaniaMainActivity main, int player) throws Exception {
        App.select(main, R.id.setings);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof Vdia);
        ((Spinner) choice.findViewById(R.id.spiner)).setSelection(player);
        String[] saved = {"MxPlayer", "wuffy", "webca", "Inte"};
        App.waitFor(() -> saved[player].equals(main.getSharedPreferences("player", Context.MODE_PRIVATE)
                .getString("pla", "")));
        choice.findViewById(R.id.pok).performClick();
        assertFalse(choice.isShowing());
    }

    @Test
    public void theChosenPlayerGetsTheLinkAndAMissingOneOffersTheDownload() throws Exception {
        AlbaniaMainActivity main = App.launch();
        choose(main, 0);
        new PlaMen().GoPla(main, "http://127.0.0.1/a.m3u8", "Agent/1");
        Intent mx = App.started(main);
        assertEquals("com.mxtech.videoplayer.ad", mx.getComponent().getPackageName());
        // The link and the agent are joined into the intent data as link|user-agent=agent.
        assertEquals("http://127.0.0.1/a.m3u8|user-agent=Agent/1", mx.getDataString());

        // From here on, Robolectric throws when no installed activity can take a started intent,
        // as happens on a device without the chosen player.
        shadowOf(main.getApplication()).checkActivities(true);
        choose(main, 1);
        new PlaMen().GoPla(main, "http://127.0.0.1/a.m3u8", "Agent/1");
        // With the second player missing, GoPla offers its download instead of starting it.
        AlertDialog download = App.alert("Wuffy");
        assertTrue(download.isShowing());
        assertEquals("Shkarko", download.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
