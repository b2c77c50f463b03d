package com.al.albaniaiptv.Tjeter;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.al.albaniaiptv.Utils.JsonS;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves a stream off the main thread: fetches what the link needs, works out the link and the
 * user agent from the reply and hands them to the chosen player; a failed fetch, or a reply that
 * lacks what it needs, gives the "Error: 1" toast.
 * <p>
 * This one ("ish", method "as") fetches usgurl with the user agent given: the trimmed reply is the
 * user agent to play url with. The other resolvers change what is fetched and how it is read.
 */
public class HttpFetchTask extends AsyncTask<String, Void, String> {
    protected final Activity context;
    protected final String url;
    protected String useragent;
    private final String fetchUrl;
    /**
     * These headers are sent with the fetch. Subclasses add to them in their constructors, before
     * execute runs.
     */
    protected final Map<String, String> headers = new HashMap<>();

    public HttpFetchTask(Activity context, String url, String useragent, String usgurl) {
        this.context = context;
        this.url = url;
        this.useragent = useragent;
        this.fetchUrl = usgurl;
        headers.put("User-Agent", useragent);
    }

    @Override
    protected String doInBackground(String... params) {
        return new JsonS().makeServiceCall(fetchUrl, headers);
    }

    @Override
    protected void onPostExecute(String reply) {
        // onPostExecute runs on the main thread, so the toast is shown and the player started
        // here.
        String link = null;
        if (reply != null) {
            try {
                // Any exception thrown by link, such as a bad index or a malformed reply, counts
                // as no link.
                link = link(reply);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (link == null) {
            Toast.makeText(context, "Error: 1", Toast.LENGTH_SHORT).show();
        } else {
            new PlaMen().GoPla(context, link, useragent);
        }
    }

    /**
     * The link to play, worked out from the reply (null or an exception: the reply won't do); it
     * may set the user agent to play it with.
     */
    protected String link(String reply) throws Exception {
        // For example, a reply of " UA/2\n" plays url with "UA/2"; a blank reply gives null and
        // the toast.
        useragent = reply.trim();
        return useragent.isEmpty() ? null : url;
    }
}
