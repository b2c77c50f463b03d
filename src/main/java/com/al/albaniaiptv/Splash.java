/*
 * Fetches the remote settings JSON off the main thread and copies its fields into static fields of
 * Constant, which the rest of the app reads. It then saves the update link in the "update"
 * preferences, starts AlbaniaMainActivity and finishes. No content view is set, so the screen
 * stays blank during the fetch. On failure it only toasts and stays where it is.
 */
package com.al.albaniaiptv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.al.albaniaiptv.Tjeter.Constant;
import com.al.albaniaiptv.Utils.JsonS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: loads the app's settings from Constant.urlper, then opens AlbaniaMainActivity.
 * Without them it shows the "Error: 1" toast and opens nothing.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constant.urlper has to hold the settings address before the launcher is created; the
        // tests point it at the stub server.
        new SettingsTask().execute(Constant.urlper);
    }

    private class SettingsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // No headers are sent; JsonS gives null on a failed connection or an error status.
            return new JsonS().makeServiceCall(params[0], null);
        }

        @Override
        protected void onPostExecute(String jsonString) {
            super.onPostExecute(jsonString);
            // A null reply means the fetch failed, so nothing is parsed and the main screen never
            // opens.
            if (jsonString == null) {
                Toast.makeText(Splash.this, "Error: 1", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // getString throws JSONException at the first missing key. Because the fields are
                // assigned in order, those before it already hold new values and those after keep
                // their old ones.
                JSONObject jsonObject = new JSONObject(jsonString);
                Constant.slide = jsonObject.getString("slide");
                Constant.kryesor = jsonObject.getString("kryesor");
                Constant.digiurl = jsonObject.getString("digiurl");
                Constant.tring = jsonObject.getString("tring");
                Constant.shqip = jsonObject.getString("shqip");
                Constant.sportt = jsonObject.getString("sportt");
                Constant.nder = jsonObject.getString("nder");
                Constant.filma = jsonObject.getString("filma");
                Constant.hashsign = jsonObject.getString("hashsign");
                Constant.adint = jsonObject.getString("adint");
                Constant.adbaner = jsonObject.getString("adbaner");
                Constant.admob = jsonObject.getString("admob");
                Constant.updatever = jsonObject.getString("updatever");
                Constant.swift = jsonObject.getString("swift");
                Constant.swurl = jsonObject.getString("swurl");
                Constant.swauth = jsonObject.getString("swauth");
                Constant.swregid = jsonObject.getString("swregid");
                Constant.contain = jsonObject.getString("contain");
                Constant.endsw = jsonObject.getString("endsw");
                Constant.miriusg = jsonObject.getString("miriusg");
                Constant.iptvshqipmet = jsonObject.getString("iptvshqipmet");
                Constant.iptvshqipusgurl = jsonObject.getString("iptvshqipusgurl");
                Constant.httpshqipuseragent = jsonObject.getString("httpshqipuseragent");
                Constant.elite = jsonObject.getString("elite");
                Constant.eliteusg = jsonObject.getString("eliteusg");
                Constant.tjeterurl = jsonObject.getString("tjeterurl");
                Constant.tjeterauth = jsonObject.getString("tjeterauth");
                Constant.tjeterusg = jsonObject.getString("tjeterusg");
                Constant.albaarra = jsonObject.getString("albaarra");
                Constant.albaarrusg = jsonObject.getString("albaarrusg");
                Constant.albausg = jsonObject.getString("albausg");

                // upurl goes into the private "update" file rather than Constant, so it outlasts
                // the process; apply writes to disk in the background.
                SharedPreferences.Editor editor = getSharedPreferences("update", Context.MODE_PRIVATE).edit();
                editor.putString("upurl", jsonObject.getString("upurl"));
                editor.apply();

                // finish drops the launcher from the back stack, so Back from the main screen
                // leaves the app instead of returning here.
                startActivity(new Intent(Splash.this, AlbaniaMainActivity.class));
                finish();
            } catch (JSONException e) {
                // Same message as a failed fetch, so a missing key and a network failure look
                // alike to the user.
                Toast.makeText(Splash.this, "Error: 1", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
