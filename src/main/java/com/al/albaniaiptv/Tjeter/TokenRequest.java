package com.al.albaniaiptv.Tjeter;

import android.app.Activity;

/**
 * Resolver for "elite": fetches a token from tokenUrl with Constant.eliteusg as the user agent and
 * plays url followed by the token with that user agent.
 */
public class TokenRequest extends HttpFetchTask {

    public TokenRequest(Activity context, String url, String tokenUrl) {
        super(context, url, Constant.eliteusg, tokenUrl);
    }

    /**
     * execute gets no arguments, because the fetch url comes from the constructor.
     */
    public void go() {
        execute();
    }

    @Override
    protected String link(String reply) {
        // For example, a reply of "abc\n" plays url + "abc"; an empty or blank reply gives the
        // toast.
        String token = reply.trim();
        return token.isEmpty() ? null : url + token;
    }
}
