package com.al.albaniaiptv.Tjeter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.al.albaniaiptv.MediaPlayer.MiriPlayer;

/**
 * Starts playback with the player saved under "pla" in the "player" preferences. Vdia is what
 * writes that value.
 */
public class PlaMen {
    String uri;

    public void GoPla(final Activity context, String link, String agent) {
        uri = link;
        SharedPreferences preferences = context.getSharedPreferences("player", Context.MODE_PRIVATE);
        // Any value other than the three names below falls to the built-in MiriPlayer. That
        // includes the "name" default and Vdia's "Inte".
        String pl = preferences.getString("pla", "name");

        if (pl.equals("MxPlayer")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setComponent(new ComponentName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen"));

                // For this player the user agent travels inside the data URI after a '|', not as
                // an extra.
                intent.setData(Uri.parse(uri + "|user-agent=" + agent));

                intent.putExtra("secure_uri", true);
                intent.putExtra("title", "ALbaniaIPTV");
                // startActivity throws ActivityNotFoundException when the target package is not
                // installed. The catch below then offers its store page.
                context.startActivity(intent);

                return;
            } catch (Exception e) {
                new AlertDialog.Builder(context)
                        .setTitle("MxPlayer")
                        .setMessage("MxPlayer nuk gjendet!\nShkarko nga Play Store!")
                        .setCancelable(true)
                        .setPositiveButton("Shkarko",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                                    }
                                }).show();
            }
        } else if (pl.equals("wuffy")) {
            Bundle extras = new Bundle();
            // This player receives the agent joined to the path with a space. uri is a field, so
            // the changed value stays until the next call.
            uri = uri.trim() + " user-agent=" + agent;
            extras.putString("path", uri);
            extras.putString("name", "AlbaniaIPTV");
            try {
                Intent intent = new Intent();
                intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                intent.putExtras(extras);
                context.startActivity(intent);
            } catch (Exception e) {
                new AlertDialog.Builder(context)
                        .setTitle("Wuffy")
                        .setMessage("Wuffy nuk gjendet!\nShkarko Tani nga PlayStore?")
                        .setCancelable(true)
                        .setPositiveButton("Shkarko",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=co.wuffy.player")));
                                    }
                                }).show();
            }


        } else if (pl.equals("webca")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "AlbaniaIPTV");
            bundle.putBoolean("secure_uri", true);
            // Headers are passed as a flat name/value array.
            bundle.putStringArray("headers", new String[]{"User-Agent", agent});
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtras(bundle);
                intent.setDataAndType(Uri.parse(uri), "video/*");
                intent.setPackage("com.instantbits.cast.webvideo");
                context.startActivity(intent);
            } catch (Exception e) {
                new AlertDialog.Builder(context)
                        .setTitle("WebCast")
                        .setMessage("WebCast nuk gjendet!\nShkarko Tani nga PlayStore?")
                        .setCancelable(true)
                        .setPositiveButton("Shkarko",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo")));
                                    }
                                }).show();
            }

        } else {
            Intent intent = new Intent(context, MiriPlayer.class);
            intent.putExtra("url", uri);
            intent.putExtra("useragent", agent);
            context.startActivity(intent);
        }


    }
}
