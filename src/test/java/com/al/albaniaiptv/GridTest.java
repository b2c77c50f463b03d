/*
 * Robolectric tests that launch the app against the stub server through App, then drive the drawer
 * and grids as a user would. They check that each drawer entry fills its grid from its list and
 * that a tile tap starts MiriPlayer with the resolved url and user agent. They also check that a
 * list lacking keys gives the error toast and no grid, that loads abandoned before failing show no
 * toast, and that the home slider and grid fill and a slide click opens the film card.
 */
package com.al.albaniaiptv;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.al.albaniaiptv.JsonGrid.FilmaDia;
import com.al.albaniaiptv.MediaPlayer.MiriPlayer;
import com.al.albaniaiptv.Tjeter.Constant;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    /**
     * Returns null or throws unless the grid has been measured and laid out first, which App.grid
     * does, because no view holder exists before layout.
     */
    static String tileTitle(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tile_title)).getText().toString();
    }

    @Test
    public void eachDrawerEntryFillsItsGridFromItsList() throws Exception {
        AlbaniaMainActivity main = App.launch();
        // Each pair is a drawer entry and the grid id it should fill; the films use a separate
        // grid id from the channel lists.
        int[][] entries = {{R.id.nav_camera, R.id.recyclerview_id}, {R.id.nav_gallery, R.id.recyclerview_id},
                {R.id.nav_slideshow, R.id.recyclerview_id}, {R.id.sport, R.id.recyclerview_id},
                {R.id.nder, R.id.recyclerview_id}, {R.id.donate, R.id.frecyclerview_id}};
        String[] titles = {"Digitalb", "Tring TV", "Shqiptare", "Sport", "Nderkombetare", "Filma"};
        String[] tiles = {"Digit 2", "Tring 2", "Shqip 2", "Sport 2", "Nder 2", "Film 2"};
        for (int i = 0; i < entries.length; i++) {
            App.select(main, entries[i][0]);
            RecyclerView grid = App.grid(main, entries[i][1]);
            assertEquals(titles[i], main.getTitle().toString());
            // Each list on the stub server holds two entries. Reading position 1 proves the grid
            // shows the list's own entries, not just the first one.
            assertEquals(2, grid.getAdapter().getItemCount());
            assertEquals(tiles[i], tileTitle(grid, 1));
        }
    }

    @Test
    public void aTileTapPlaysItsChannel() throws Exception {
        AlbaniaMainActivity main = App.launch();
        App.select(main, R.id.nav_slideshow);
        // Position 1 of the Shqiptare list; the expected url and user agent are those the stub
        // server's list and settings supply.
        Intent played = App.tap(main, App.grid(main, R.id.recyclerview_id), 1);
        assertEquals(MiriPlayer.class.getName(), played.getComponent().getClassName());
        assertEquals(App.server().url("/stream/shqip2.m3u8"), played.getStringExtra("url"));
        assertEquals("MiriPlayer/1.0", played.getStringExtra("useragent"));
    }

    @Test
    public void aListWhoseEntriesLackAKeyGivesTheErrorAndNoGrid() throws Exception {
        AlbaniaMainActivity main = App.launch();
        // The film grid reads a trailer and a description from every entry, so this list is
        // rejected as a whole.
        Constant.filma = Constant.digiurl; // channel entries carry no trailer or description
        App.select(main, R.id.donate);
        App.waitFor(() -> ShadowToast.showedToast("Error: 1"));
        // The adapter is set only after the whole list parses, so a null adapter shows no partial
        // grid was built.
        assertNull(((RecyclerView) main.findViewById(R.id.frecyclerview_id)).getAdapter());
    }

    @Test
    public void aGridLeftBeforeItsLoadFailsShowsNothingThere() throws Exception {
        AlbaniaMainActivity main = App.launch();
        // Every list except the Digitalb one now gets an error status, which JsonS turns into
        // null.
        Constant.kryesor = Constant.tring = Constant.shqip = Constant.sportt = Constant.nder = Constant.filma =
                App.server().url("/missing.json");
        for (int entry : new int[]{R.id.krye, R.id.nav_gallery, R.id.nav_slideshow, R.id.sport, R.id.nder, R.id.donate}) {
            App.select(main, entry);
            // Each failed load therefore finishes after its screen has been replaced, and the grid
            // waited on is the Digitalb one, which still loads.
            App.select(main, R.id.nav_camera); // left at once: the failed load ends after this
            App.grid(main, R.id.recyclerview_id);
        }
        App.select(main, R.id.nav_camera); // queued behind the home grid's load, which the slider started
        App.grid(main, R.id.recyclerview_id);
        // Six abandoned failures and no toast: a load whose screen is gone must stay silent.
        assertFalse(ShadowToast.showedToast("Error: 1"));
    }

    @Test
    public void theHomeScreenFillsItsSliderAndGridAndASlideClickPlays() throws Exception {
        AlbaniaMainActivity main = App.launch();
        App.select(main, R.id.krye);
        // The home screen uses its own grid id, not the shared channel one.
        RecyclerView grid = App.grid(main, R.id.krecyclerview_id);
        assertEquals("Kanal i ngulitur", tileTitle(grid, 1));

        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        assertEquals("Film i javes", slider.getCurrentSlider().getDescription());
        // A click on the current slide should open the film card for that slide's entry, showing
        // its description as the stub sends it.
        slider.getCurrentSlider().getView().performClick();
        Dialog film = ShadowDialog.getLatestDialog();
        assertTrue(film instanceof FilmaDia && film.isShowing());
        assertEquals("Nje film per te gjithe familjen.",
                ((TextView) film.findViewById(R.id.fdes)).getText().toString());
    }
}
