package com.al.albaniaiptv.Tjeter;

import android.app.Activity;

import org.json.JSONArray;

/**
 * Resolver for "alba": fetches the JSON array of tokens at Constant.albaarra with the user agent
 * Constant.albaarrusg and plays url followed by the token at index albaint, with Constant.albausg.
 */
public class ServiceLoadTask extends HttpFetchTask {
    private final String albaint;

    public ServiceLoadTask(String url, Activity context, String albaint) {
        super(context, url, Constant.albaarrusg, Constant.albaarra);
        this.albaint = albaint;
        // This is set after super, whose fetch uses albaarrusg; playing uses albausg.
        useragent = Constant.albausg;
    }

    @Override
    protected String link(String reply) throws Exception {
        // For example, albaint " 2" with the reply ["a","b","c"] plays url + "c". An index out of
        // range or not a number throws, which gives the toast.
        return url + new JSONArray(reply).getString(Integer.parseInt(albaint.trim()));
    }
}
