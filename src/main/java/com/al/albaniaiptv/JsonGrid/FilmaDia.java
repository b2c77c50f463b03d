/*
 * Builds a full-width dialog with no title bar from the film fields given to the constructor, and
 * wires its two buttons. The trailer button hands the trailer link to whatever app handles a view
 * intent. The play button passes the film's url to PlaMen.GoPla with Constant.miriusg as the user
 * agent, then closes the card. The constructor only stores the values; the views are filled in
 * onCreate, so nothing is built until the dialog is shown.
 */
package com.al.albaniaiptv.JsonGrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.albaniaiptv.R;
import com.al.albaniaiptv.RecGrid.RecyclerViewAdapter;
import com.al.albaniaiptv.Tjeter.Constant;
import com.al.albaniaiptv.Tjeter.PlaMen;

/**
 * A film's card: poster, title and description, with a button for the trailer and one that plays
 * the film.
 */
public class FilmaDia extends Dialog {
    /**
     * Kept as an Activity because the trailer button starts an activity from it and PlaMen.GoPla
     * takes it.
     */
    private Activity context;
    private String url, image, titulli, trail, dess;

    public FilmaDia(Activity context, String url, String pergjigja, String albaint, String image,
                    String titulli, String trail, String dess) {
        super(context);
        this.context = context;
        this.url = url;
        this.image = image;
        this.titulli = titulli;
        this.trail = trail;
        this.dess = dess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses a window feature requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.filmadia);
        // Set after the content so the card spans the screen's width while its height follows the
        // layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ((TextView) findViewById(R.id.ftitulli)).setText(titulli);
        ((TextView) findViewById(R.id.fdes)).setText(dess);
        // The shared loader sets itself up on first use, so the poster loads even if no grid has
        // been shown yet.
        RecyclerViewAdapter.imageLoader(context).displayImage(image, (ImageView) findViewById(R.id.fposter));

        findViewById(R.id.ftrailer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no installed app handles ACTION_VIEW for this link, startActivity throws
                // ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trail)));
            }
        });
        findViewById(R.id.fshiko).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always plays with the user agent from the remote settings, whatever player kind
                // the film's entry names.
                new PlaMen().GoPla(context, url, Constant.miriusg);
                dismiss();
            }
        });
    }
}
