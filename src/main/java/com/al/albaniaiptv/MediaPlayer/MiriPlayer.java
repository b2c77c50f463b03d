package com.al.albaniaiptv.MediaPlayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * The built-in player: plays the extra "url" with media controls, sending the extra "useragent"
 * as the User-Agent header when there is one.
 */
public class MiriPlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);

        Map<String, String> headers = new HashMap<>();
        String useragent = getIntent().getStringExtra("useragent");
        // A missing or empty user agent sends no header, leaving the platform's default in place.
        if (useragent != null && !useragent.isEmpty()) {
            headers.put("User-Agent", useragent);
        }
        MediaController controller = new MediaController(this);
        // The controls are anchored to the video so they show over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // The extra "url" must be present, because Uri.parse throws on null.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")), headers);
        videoView.start();
    }
}
