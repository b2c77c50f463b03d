package com.al.albaniaiptv.Tjeter;

import android.app.Activity;
import android.util.Xml;

import com.al.albaniaiptv.Utils.JsonS;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Resolver for "ish" with method "xml": fetches the XML at the url handed to execute with the user
 * agent given; the text of its first useragent element is the user agent to play url with.
 */
public class XmlCategoryTask extends HttpFetchTask {

    public XmlCategoryTask(Activity context, String url, String useragent) {
        // There is no fetch url here; it arrives as execute's first argument.
        super(context, url, useragent, null);
    }

    @Override
    protected String doInBackground(String... params) {
        return new JsonS().makeServiceCall(params[0], headers);
    }

    @Override
    protected String link(String reply) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(reply));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("useragent")) {
                // Only the first useragent element counts. super.link trims its text and gives
                // null when the text is empty.
                return super.link(parser.nextText());
            }
        }
        // A reply with no useragent element gives null, and so the toast.
        return null;
    }
}
