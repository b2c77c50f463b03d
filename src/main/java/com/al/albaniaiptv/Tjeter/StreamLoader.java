package com.al.albaniaiptv.Tjeter;

import android.app.Activity;

import com.al.albaniaiptv.Utils.util.JsonUtils;

/**
 * Resolver for "swift": fetches the JSON array of tokens at Constant.loginUrl with Basic
 * Constant.Password (both from the remote settings) and plays url followed by the token at index
 * albaint, with Constant.Agent.
 */
public class StreamLoader extends ServiceLoadTask {

    public StreamLoader(Activity context, String url, String albaint) {
        super(url, context, albaint);
        // This replaces ServiceLoadTask's albausg for playing.
        useragent = Constant.Agent;
    }

    public void go() {
        execute();
    }

    @Override
    protected String doInBackground(String... params) {
        // The headers built by the parent constructors are not sent with this fetch.
        return JsonUtils.getJSONString(Constant.loginUrl);
    }
}
