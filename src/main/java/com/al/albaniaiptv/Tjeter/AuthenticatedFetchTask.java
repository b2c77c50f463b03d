package com.al.albaniaiptv.Tjeter;

import android.app.Activity;

/**
 * Resolver for "tjeter": fetches a token from tokenUrl with the Authorization auth and the user
 * agent usg, and plays url followed by the token with usg.
 */
public class AuthenticatedFetchTask extends TokenRequest {

    public AuthenticatedFetchTask(String url, String tokenUrl, String auth, Activity context, String usg) {
        super(context, url, tokenUrl);
        // This replaces the eliteusg user agent set by TokenRequest, both for the fetch and for
        // playing.
        useragent = usg;
        headers.put("User-Agent", usg);
        headers.put("Authorization", auth);
    }
}
