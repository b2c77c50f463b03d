package com.al.albaniaiptv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.al.albaniaiptv.Tjeter.Constant;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stub.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the app as Android would, through the launcher and the stand-in server, and
 * waits for its background loads.
 */
final class App {
    static StubServer server;

    static StubServer server() throws Exception {
        // One server is started per test process and reused by every test.
        if (server == null) {
            server = StubServer.start();
        }
        return server;
    }

    /** Runs the launcher on the stand-in server's settings and returns the screen it opens. */
    static AlbaniaMainActivity launch() throws Exception {
        // This is set before the launcher starts, so its settings fetch goes to this server.
        Constant.urlper = server().url("/settings.json");
        final Activity splash = Robolectric.setupActivity(Splash.class);
        // The main screen is built from the intent the splash started once its settings had
        // loaded.
        AlbaniaMainActivity main = Robolectric.buildActivity(AlbaniaMainActivity.class, started(splash)).setup().get();
        shadowOf(main).getNextStartedActivity(); // its storage-permission request
        return main;
    }

    /** Picks a drawer entry, as a tap on it would. */
    static void select(AlbaniaMainActivity main, int id) {
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(id));
        main.getFragmentManager().executePendingTransactions();
    }

    /** The grid of that id once its list is shown, laid out on a phone's screen. */
    static RecyclerView grid(final Activity main, final int id) throws Exception {
        // This waits until the grid exists and has an adapter, which is set only after its list
        // has loaded.
        RecyclerView grid = waitFor(() -> {
            RecyclerView view = (RecyclerView) main.findViewById(id);
            return view != null && view.getAdapter() != null ? view : null;
        });
        // The grid is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** Taps the tile at position and returns the screen that it starts. */
    static Intent tap(final Activity main, RecyclerView grid, int position) throws Exception {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return started(main);
    }

    static Intent started(final Activity main) throws Exception {
        return waitFor(() -> shadowOf(main).getNextStartedActivity());
    }

    /** The alert dialog shown last with that title. */
    static AlertDialog alert(String title) {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && title.equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
                // Later matches replace earlier ones, so the last one shown wins.
                found = (AlertDialog) dialog;
            }
        }
        return found;
    }

    /** Runs the main looper until what returns something other than null or false. */
    static <T> T waitFor(Callable<T> what) throws Exception {
        // Polls every 10 ms for up to 10 s, idling the main looper each time so that finished
        // background loads deliver their results.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            T value = what.call();
            // Boolean.FALSE counts as not yet, so checks such as showedToast can be waited on.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        fail("timed out");
        return null;
    }
}
