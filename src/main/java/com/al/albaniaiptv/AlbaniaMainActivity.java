/*
 * Hosts the app's main screen: a toolbar, a navigation drawer whose items swap fragments into one
 * container, and banner and interstitial ads. Startup in onCreate runs a signing-certificate check
 * whose allow callback scans the hosts file and then either loads the home fragment or shows a
 * dialog that finishes the activity. onCreate may also prompt for an update and may start a remote
 * settings download. That download copies values into static Constant fields and default
 * preferences, then starts push registration, which caches the GCM id with its app version and a
 * seven-day expiry before posting it to a server. onResume and the interstitial listener share the
 * static Constant.interr flag, which decides whether an interstitial and a Rek dialog appear when
 * the user returns.
 */
package com.al.albaniaiptv;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.al.albaniaiptv.Tjeter.Constant;
import com.al.albaniaiptv.Tjeter.Rek;
import com.al.albaniaiptv.Tjeter.Vdia;
import com.al.albaniaiptv.Utils.util.JsonUtils;
import com.al.albaniaiptv.Utils.util.StringConstants;
import com.al.albaniaiptv.Utils.util.Utils;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the drawer's item listener, so onNavigationItemSelected handles every menu
 * tap.
 */
public class AlbaniaMainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Holds the banner most recently added to the relad layout; baner() reassigns it to a
     * fixed-size fallback when the smart banner fails to load.
     */
    private AdView mAdView;
    /**
     * Created in CallGetGCMRegisterID or lazily by RegisterGCMBackground, so it can still be null
     * when that task starts.
     */
    GoogleCloudMessaging gcm;

    BufferedReader in=null;
    String ok;
    /**
     * Set to true by the hosts scan in the piracy allow callback and read in that callback's
     * finally block; nothing sets it back to false.
     */
    boolean result = false;
    /**
     * Loaded in onCreate and reloaded on every close, so onResume only has to check isLoaded
     * before showing it.
     */
    private InterstitialAd mInterstitialAd;
    private String ALLCHANNEL_FRAGMENT_TAG = "ALLCHANNEL_FRAGMENT_TAG";

    /**
     * This key and the next are the preference keys under which setRegistrationId stores the app
     * versionCode and the expiry time; getRegistrationId and isRegistrationExpired read them back.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_ON_SERVER_EXPIRATION_TIME = "onServerExpirationTimeMs";

    /**
     * Seven days in milliseconds: 1000 * 3600 * 24 * 7 = 604,800,000, which fits in int arithmetic
     * (limit 2,147,483,647) before being widened to long.
     */
    public static final long REGISTRATION_EXPIRY_TIME_MS = 1000 * 3600 * 24 * 7;
    /**
     * Shared state: RegisterGCMBackground writes it on a worker thread, onPostExecute and
     * CallGetGCMRegisterID store it in preferences, and SendRegisterID posts whatever value it
     * holds.
     */
    private String GCM_REGISTER_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setNavigationBarColor exists only from API 21, so older devices keep the default
        // navigation bar color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // The banner is requested before the piracy and hosts checks, so it loads even when those
        // checks end in a blocking dialog.
        smartbaner();

        // Prompts only when a target version is known and differs from the running one; for
        // example appver "1.2" with updatever "1.3" shows the dialog, while an empty updatever
        // skips it.
        if (!Constant.appver.equals(Constant.updatever) && !Constant.updatever.equals("")) {
            update();
        }




        // Storage write access is requested at runtime only when not yet granted; request code 0
        // is the value onRequestPermissionsResult checks for.
        List<String> permissionsList = new ArrayList<String>();
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(
                    new String[permissionsList.size()]),
                    0);
        }

        // The home fragment is loaded from the allow callback only; if the check rejects the app
        // or reports an error, onCreate leaves the fragment container empty.
        try {
            new PiracyChecker(this)
                    .enableSigningCertificate(Constant.hashsign)
                    .callback(
                            new PiracyCheckerCallback() {
                                @Override
                                public void allow() {
                                    // An "admob" entry in the hosts file means an ad blocker is active
                                    try {
                                        in = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")));
                                        String line;
                                        while ((line = in.readLine()) != null) {
                                            // The first matching line is enough, so the scan stops
                                            // there.
                                            if(line.contains("admob")){
                                                result = true;
                                                break;
                                            }


                                        }
                                        in.close();

                                    } catch (UnknownHostException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // Runs even after an IOException; result then keeps its
                                        // earlier value and, if still false, the home fragment is
                                        // loaded as usual.
                                        if(result){

                                            AlertDialog.Builder builder = new AlertDialog.Builder(AlbaniaMainActivity.this);
                                            builder.setTitle("Informacion!");
                                            builder.setMessage("Ju keni bllokues reklamash!\nC'aktivizoje per te vazhduar!");
                                            builder.setPositiveButton("Dil", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            });
                                            // Not cancelable, so the only way out is the button,
                                            // which finishes the activity.
                                            builder.setCancelable(false);
                                            AlertDialog alert = builder.create();
                                            alert.show();



                                        }else{
                                            KryeFaqja kryeFaqja = new KryeFaqja();

                                            // replace drops any fragment already in the container,
                                            // so the home screen is never stacked on top of
                                            // another.
                                            getFragmentManager().beginTransaction().replace(R.id.fragment, kryeFaqja).commit();

                                        }

                                    }
                                }

                                @Override
                                public void dontAllow(
                                        @NonNull PiracyCheckerError error,
                                        @Nullable PirateApp app) {

                                    // Shown when the signing certificate does not match
                                    // Constant.hashsign; like the ad-block dialog it cannot be
                                    // dismissed without finishing the activity.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(AlbaniaMainActivity.this);
                                    builder.setTitle("Informacion!");
                                    builder.setMessage("App esht modifikuar :/ !");
                                    builder.setPositiveButton("Dil", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                                    builder.setCancelable(false);
                                    AlertDialog alert = builder.create();
                                    alert.show();

                                }

                                @Override
                                public void onError(@NonNull PiracyCheckerError e) {
                                    // Only a toast: no dialog blocks the user, and no home
                                    // fragment is loaded, so content is reached through the
                                    // drawer.
                                    Toast.makeText(AlbaniaMainActivity.this, "Error: E ",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Remote settings are fetched unless Constant.swift is "jo"; a successful fetch is also
        // what starts GCM registration.
        if (!Constant.swift.equals("jo") && Constant.swift != null) {
                new RemoteSettingsTask().execute(Constant.swurl);
            }



        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Constant.adint);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            // Clicking the ad, leaving the app through it or closing it each clear
            // Constant.interr, the flag onResume checks before showing another interstitial.
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Constant.interr = false;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Constant.interr = false;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading here keeps an ad ready for the next onResume that finds
                // Constant.interr true.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Constant.interr = false;
            }
        });



        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a second press with the drawer closed asks for
        // confirmation.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

           new AlertDialog.Builder(this)
                    .setTitle("Dil")
                    .setMessage("Je i sigurt qe doni te dilni?")
                    .setNegativeButton("Jo", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("Po", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // moveTaskToBack sends the whole task to the background instead of
                            // finishing the activity, so its state is kept for the next launch.
                            moveTaskToBack(true);
                        }
                    })
                    .show();

        }
    }



    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each content item sets the title and replaces the single fragment container, so only one
        // section is ever attached.
        int id = item.getItemId();

        if (id == R.id.krye) {
            setTitle("Kryefaqja");
            KryeFaqja kryeFaqja = new KryeFaqja();
            getFragmentManager().beginTransaction().replace(R.id.fragment, kryeFaqja).commit();
        } else if (id == R.id.nav_camera) {
            setTitle("Digitalb");
            Digitalb digitalb = new Digitalb();
            getFragmentManager().beginTransaction().replace(R.id.fragment, digitalb).commit();

        } else if (id == R.id.nav_gallery) {
            setTitle("Tring TV");
            TringTv tringTv = new TringTv();
            getFragmentManager().beginTransaction().replace(R.id.fragment, tringTv).commit();


        } else if (id == R.id.nav_slideshow) {
            setTitle("Shqiptare");
            Shqiptare shqiptare = new Shqiptare();
            getFragmentManager().beginTransaction().replace(R.id.fragment, shqiptare).commit();

        }else if (id == R.id.sport) {
            setTitle("Sport");
            Sport sport = new Sport();
            getFragmentManager().beginTransaction().replace(R.id.fragment, sport).commit();

        }else if (id == R.id.nder) {
            setTitle("Nderkombetare");
            Nder nder = new Nder();
            getFragmentManager().beginTransaction().replace(R.id.fragment, nder).commit();

        }else if (id == R.id.donate) {
            setTitle("Filma");
            Filma filma = new Filma();
            getFragmentManager().beginTransaction().replace(R.id.fragment, filma).commit();


        }else if (id == R.id.setings) {
            // Opens the Vdia dialog over the current section without changing the title or the
            // fragment.
            Vdia vd = new Vdia(AlbaniaMainActivity.this);
            vd.show();

        }else if (id == R.id.nav_share) {

            // Hands the URL to whichever app handles ACTION_VIEW for it; the current section stays
            // in place.
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page"));
            startActivity(intent);


        } else if (id == R.id.abodi) {
            ViewDialog alert = new ViewDialog();
            alert.showDialog(AlbaniaMainActivity.this);

        }

        // Every branch, including an unmatched id, ends by closing the drawer and returning true,
        // which marks the tapped item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Adds a SMART_BANNER view to the relad layout and loads it; a failed load falls back to
     * baner().
     */
    private void smartbaner() {
        RelativeLayout view = findViewById(R.id.relad);
        mAdView = new AdView(AlbaniaMainActivity.this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(Constant.adbaner);
        AdRequest adRequest = new AdRequest.Builder().build();
        view.addView(mAdView);
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The fallback adds a second AdView to the same layout and reassigns mAdView to
                // it.
                baner();
            }
        });
    }

    /**
     * Fixed-size BANNER fallback; its listener only calls the default, so a second failure
     * triggers no further retry.
     */
    private void baner() {
        RelativeLayout view = findViewById(R.id.relad);
        mAdView = new AdView(AlbaniaMainActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Constant.adbaner);
        AdRequest adRequest = new AdRequest.Builder().build();
        view.addView(mAdView);
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Reads the download target from the "update" preferences file under key "upurl"; the dialog
     * cannot be cancelled, and its only button opens that URL and finishes the activity.
     */
    private void update() {
        final SharedPreferences pref = getSharedPreferences("update", Context.MODE_PRIVATE);

        new  AlertDialog.Builder(this)
                .setTitle("Update")
                .setMessage("Version i ri gati per shkarkim!")
                .setCancelable(false)
                .setPositiveButton("Vazhdo", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(pref.getString("upurl",""))));
                        finish();
                    }
                })
                .show();
    }

    /**
     * Builds the dialog shown by the abodi drawer item.
     */
    private class ViewDialog {

        private void showDialog(Activity activity){
            final Dialog dialog = new Dialog(activity);
            // Title removal must happen before setContentView, since window features cannot be
            // requested after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.adialog);

            // A transparent window background leaves only the adialog layout visible, without the
            // default dialog frame color behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Button btn_dialog = dialog.findViewById(R.id.btn_dialog);
            // The layout's button is the only control that closes the dialog apart from back or an
            // outside tap.
            btn_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Code 0 matches the request in onCreate; each result is matched to its permission by
        // index.
        if (requestCode == 0 && grantResults.length > 0) {
            // If request is cancelled, the result arrays are empty.
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // A denial only warns with a toast; nothing is requested again.
                        Toast.makeText(this, "Nqs sjepni leje app mund te beje crash!", Toast.LENGTH_LONG).show();
                    }
                }

            }

        }
    }

    /**
     * Counts resumes as a string of "m" characters; seven of them trigger the Rek dialog in
     * onResume.
     */
    String rekndal = "m";

    @Override
    public void onResume() {
        super.onResume();

        // Trace: it starts as "m" and gains one "m" on each resume that does not match, so it
        // reads "mmmmmmm" after the sixth resume and the seventh shows Rek and resets it. If
        // Constant.admob is not "ok" it stays "mmmmmmm", and every later resume clears
        // Constant.interr until then.
        if (rekndal.equals("mmmmmmm")) {
            Constant.interr = false;
            if (Constant.admob.equals("ok")) {
                Rek rek = new Rek(AlbaniaMainActivity.this);
                rek.setCanceledOnTouchOutside(false);
                rek.setCancelable(false);
                rek.show();

                // The counter resets only when the dialog was actually shown.
                rekndal = "m";

            }
        } else {
            rekndal = rekndal + "m";
        }


        // Constant.interr is true unless an ad callback or the counter branch above cleared it
        // since the last resume; a not-yet-loaded interstitial is simply skipped this time.
        if (Constant.interr == true) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            if (Constant.admob.equals("ok")) {
                // Constant.adr set true suppresses this Rek dialog for one resume; it is cleared
                // again below.
                if (Constant.adr==false) {
                    Rek rek = new Rek(AlbaniaMainActivity.this);
                    rek.setCanceledOnTouchOutside(false);
                    rek.setCancelable(false);
                    rek.show();
                }
            }

        }
        // Re-armed at the end of every resume, so the next return to this activity shows an
        // interstitial unless something clears the flag before it.
        Constant.interr = true;
        Constant.adr=false;
    }





    @Override
    protected void onDestroy() {
        // Clears both ImageLoader caches when the activity is destroyed; any exception from the
        // loader is caught so super.onDestroy still runs.
        try {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Uses the stored PREF_GCM_REGISTER_ID if present, otherwise a cached registration that is
     * still valid, otherwise starts a new registration; in every case it then posts the id to the
     * server.
     */
    private void CallGetGCMRegisterID() {
        Log.e("", "getGcmRegisterId is call");
        String registerID = Utils.getPref(this, StringConstants.PREF_GCM_REGISTER_ID, "");
        // An empty stored id means nothing was saved under PREF_GCM_REGISTER_ID yet.
        if (registerID.equalsIgnoreCase("")) {
            GCM_REGISTER_ID = getRegistrationId(AlbaniaMainActivity.this);
            Log.e("Preference", "GCM_REGISTER_ID is : " + GCM_REGISTER_ID);
            // getRegistrationId returns empty when nothing is cached, the app version changed or
            // the cache expired, so registration is redone in those cases.
            if (GCM_REGISTER_ID.length() == 0) {
                new RegisterGCMBackground().execute(null, null, null);
                Log.e("length == 0", "GCM_regId is : " + GCM_REGISTER_ID);
            } else {
                Utils.setPref(AlbaniaMainActivity.this, StringConstants.PREF_GCM_REGISTER_ID, GCM_REGISTER_ID);
                Log.e("length != 0", "GCM_regId is : " + GCM_REGISTER_ID);
            }
            gcm = GoogleCloudMessaging.getInstance(this);
        } else {
            GCM_REGISTER_ID = Utils.getPref(this, StringConstants.PREF_GCM_REGISTER_ID, "");
        }

        Log.e("GCM_REGISTER_ID", "GCM_REGISTER_ID::" + Utils.getPref(this, StringConstants.PREF_GCM_REGISTER_ID, ""));
        // Started right after the registration task; both use execute(), which runs AsyncTasks one
        // after another on the default serial executor, so the post runs after a pending
        // registration's background step.
        new SendRegisterID().execute();
    }

    /**
     * Posts GCM_REGISTER_ID under key "regId" to Constant.swregid; any failure is only logged and
     * never retried.
     */
    private class SendRegisterID extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("regId", GCM_REGISTER_ID);
                // Runs on the worker thread because JsonUtils.post is a network call.
                JsonUtils.post(Constant.swregid, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }



    }

    /**
     * Registers with GCM on a worker thread and caches the new id with setRegistrationId; the
     * returned message is not used by onPostExecute.
     */
    private class RegisterGCMBackground extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String msg = "";
            try {
                if (gcm == null) {
                    gcm = GoogleCloudMessaging.getInstance(AlbaniaMainActivity.this);
                }
                // register blocks on network I/O, which is why it runs in doInBackground.
                GCM_REGISTER_ID = gcm.register(StringConstants.GCM_SENDER_ID);
                Log.e("", "gcm reg id : " + GCM_REGISTER_ID);
                msg = "Device registered, registration id = " + GCM_REGISTER_ID;
                setRegistrationId(AlbaniaMainActivity.this, GCM_REGISTER_ID);
            } catch (IOException ex) {
                msg = "Error :" + ex.getMessage();
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

            // Stores the id on the main thread only when registration produced one, so a failure
            // never overwrites a stored id with an empty value.
            if (!GCM_REGISTER_ID.equalsIgnoreCase(""))
                Utils.setPref(AlbaniaMainActivity.this, StringConstants.PREF_GCM_REGISTER_ID, GCM_REGISTER_ID);

            Log.e("bvgfd", "GCM_REGISTER_ID in pref:::" + Utils.getPref(AlbaniaMainActivity.this, StringConstants.PREF_GCM_REGISTER_ID, ""));

        }
    }

    /**
     * Returns the cached id only when it was saved by the same versionCode and has not expired;
     * otherwise an empty string tells the caller to register again.
     */
    private String getRegistrationId(Context context) {
        final String registrationId = Utils.getPref(this, "registration_id", "");
        if (registrationId.length() == 0) {
            return "";
        }
        // check if app was updated;
        final int registeredVersion = Utils.getPref(this, PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        final int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion || isRegistrationExpired()) {
            return "";
        }
        return registrationId;
    }
    /**
     * Reads versionCode of this app's own package.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should not fail; if it does, the error is rethrown
            // unchecked and the caller crashes.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * The default of -1 makes a missing expiry time count as expired, since the current time is
     * always greater.
     */
    private boolean isRegistrationExpired() {
        final long expirationTime = Utils.getPref(this, PROPERTY_ON_SERVER_EXPIRATION_TIME, -1L);
        return System.currentTimeMillis() > expirationTime;
    }

    /**
     * Saves the id with the current versionCode and an expiry seven days ahead; for example,
     * saving at 1,000,000,000,000 ms stores 1,000,604,800,000.
     */
    private void setRegistrationId(Context context, String regId) {
        final int appVersion = getAppVersion(context);
        Utils.setPref(this, "registration_id", regId);
        Utils.setPref(this, PROPERTY_APP_VERSION, appVersion);
        long expirationTime = System.currentTimeMillis() + REGISTRATION_EXPIRY_TIME_MS;
        Utils.setPref(this, PROPERTY_ON_SERVER_EXPIRATION_TIME, expirationTime);
    }

    /**
     * Downloads the remote settings JSON, copies the first "DATA" entry into static Constant
     * fields and default preferences, and only then starts GCM registration.
     */
    private class RemoteSettingsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The download runs on the worker thread; onPostExecute treats a null result as
            // failure and does nothing.
            return JsonUtils.getJSONFixString(params[0]);
        }

        @Override
        protected void onPostExecute(String jsonString) {
            super.onPostExecute(jsonString);

            if (jsonString != null) {


                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // getJSONArray throws if "DATA" is missing, which lands in the JSONException
                    // handler below.
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");

                    // An empty array changes nothing and skips GCM registration.
                    if (jsonArray != null && jsonArray.length() > 0) {

                        // Each getString throws if its key is absent, so one missing key stops the
                        // copy partway: fields assigned before it keep their new values and
                        // nothing is written to preferences.
                        Constant.admob_publisher_id = jsonArray.getJSONObject(0).getString("admob_publisher_id");
                        Constant.admob_unit_id = jsonArray.getJSONObject(0).getString("admob_unit_id");
                        Constant.admob_intrestial = jsonArray.getJSONObject(0).getString("admob_intrestial");
                        Constant.StartApp_Ads = jsonArray.getJSONObject(0).getString("StartApp_Ads");
                        Constant.StartApp_Ads1 = jsonArray.getJSONObject(0).getString("StartApp_Ads1");
                        Constant.loginUrl = jsonArray.getJSONObject(0).getString("loginUrl");
                        Constant.Password = jsonArray.getJSONObject(0).getString("Password");
                        Constant.loginUrlNew = jsonArray.getJSONObject(0).getString("loginUrlNew");
                        Constant.PasswordNew = jsonArray.getJSONObject(0).getString("PasswordNew");
                        Constant.Version = jsonArray.getJSONObject(0).getString("Version");
                        Constant.ChangeApp = jsonArray.getJSONObject(0).getString("ChangeApp");
                        Constant.AppUpdateUrl = jsonArray.getJSONObject(0).getString("AppUpdateUrl");
                        Constant.TitleUpdate = jsonArray.getJSONObject(0).getString("TitleUpdate");
                        Constant.BtName = jsonArray.getJSONObject(0).getString("BtName");
                        Constant.Agent = jsonArray.getJSONObject(0).getString("Agent");
                        Constant.Referer = jsonArray.getJSONObject(0).getString("Referer");
                        Constant.Disclaimer = jsonArray.getJSONObject(0).getString("Disclaimer");
                        Constant.eboundUrl = jsonArray.getJSONObject(0).getString("eboundUrl");
                        Constant.LiveTvUrl = jsonArray.getJSONObject(0).getString("LiveTvUrl");
                        Constant.LiveTvLogin = jsonArray.getJSONObject(0).getString("LiveTvLogin");
                        Constant.PasswordLiveTv = jsonArray.getJSONObject(0).getString("PasswordLiveTv");
                        Constant.HelloLogin = jsonArray.getJSONObject(0).getString("HelloLogin");
                        Constant.HelloUrl = jsonArray.getJSONObject(0).getString("HelloUrl");
                        Constant.HelloUrl1 = jsonArray.getJSONObject(0).getString("HelloUrl1");
                        Constant.PasswordHello = jsonArray.getJSONObject(0).getString("PasswordHello");
                        Constant.admob_player = jsonArray.getJSONObject(0).getString("admob_player");
                        Constant.admob_androidplayer = jsonArray.getJSONObject(0).getString("admob_androidplayer");
                        Constant.admob_intrestialch = jsonArray.getJSONObject(0).getString("admob_intrestialch");
                        Constant.admob_intrestialplay = jsonArray.getJSONObject(0).getString("admob_intrestialplay");
                        Constant.nexgtvUrl = jsonArray.getJSONObject(0).getString("nexgtvUrl");
                        Constant.nexgtvToken = jsonArray.getJSONObject(0).getString("nexgtvToken");
                        Constant.nexgtvPass = jsonArray.getJSONObject(0).getString("nexgtvPass");
                        Constant.ABSCOUNT = jsonArray.getJSONObject(0).getString("ABSCOUNT");
                        Constant.ABSCOUNTPlayer = jsonArray.getJSONObject(0).getString("ABSCOUNTPlayer");
                        Constant.Share = jsonArray.getJSONObject(0).getString("Share");
                        Constant.About = jsonArray.getJSONObject(0).getString("About");
                        Constant.facebook = jsonArray.getJSONObject(0).getString("facebook");
                        Constant.website = jsonArray.getJSONObject(0).getString("website");
                        Constant.email = jsonArray.getJSONObject(0).getString("email");
                        Constant.block = jsonArray.getJSONObject(0).getString("block");
                        Constant.block1 = jsonArray.getJSONObject(0).getString("block1");
                        Constant.block2 = jsonArray.getJSONObject(0).getString("block2");
                        Constant.block3 = jsonArray.getJSONObject(0).getString("block3");
                        Constant.block4 = jsonArray.getJSONObject(0).getString("block4");


                        // Most copied values are also persisted; Version, ChangeApp, AppUpdateUrl,
                        // TitleUpdate, BtName, Disclaimer and HelloUrl1 are kept in memory only.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AlbaniaMainActivity.this).edit();
                        editor.putString("admob_publisher_id", Constant.admob_publisher_id);
                        editor.putString("admob_unit_id", Constant.admob_unit_id);
                        editor.putString("admob_intrestial", Constant.admob_intrestial);
                        editor.putString("StartApp_Ads", Constant.StartApp_Ads);
                        editor.putString("StartApp_Ads1", Constant.StartApp_Ads1);
                        editor.putString("loginUrl", Constant.loginUrl);
                        editor.putString("Password", Constant.Password);
                        editor.putString("loginUrlNew", Constant.loginUrlNew);
                        editor.putString("PasswordNew", Constant.PasswordNew);
                        editor.putString("eboundUrl", Constant.eboundUrl);
                        editor.putString("Agent", Constant.Agent);
                        editor.putString("Referer", Constant.Referer);
                        editor.putString("LiveTvUrl", Constant.LiveTvUrl);
                        editor.putString("LiveTvLogin", Constant.LiveTvLogin);
                        editor.putString("PasswordLiveTv", Constant.PasswordLiveTv);
                        editor.putString("HelloLogin", Constant.HelloLogin);
                        editor.putString("HelloUrl", Constant.HelloUrl);
                        editor.putString("PasswordHello", Constant.PasswordHello);
                        editor.putString("admob_player", Constant.admob_player);
                        editor.putString("admob_androidplayer", Constant.admob_androidplayer);
                        editor.putString("admob_intrestialch", Constant.admob_intrestialch);
                        editor.putString("admob_intrestialplay", Constant.admob_intrestialplay);
                        editor.putString("nexgtvUrl", Constant.nexgtvUrl);
                        editor.putString("nexgtvToken", Constant.nexgtvToken);
                        editor.putString("nexgtvPass", Constant.nexgtvPass);
                        editor.putString("ABSCOUNT", Constant.ABSCOUNT);
                        editor.putString("ABSCOUNTPlayer", Constant.ABSCOUNTPlayer);
                        editor.putString("Share", Constant.Share);
                        editor.putString("About", Constant.About);
                        editor.putString("facebook", Constant.facebook);
                        editor.putString("website", Constant.website);
                        editor.putString("email", Constant.email);
                        editor.putString("block", Constant.block);
                        editor.putString("block1", Constant.block1);
                        editor.putString("block1", Constant.block1);
                        editor.putString("block2", Constant.block2);
                        editor.putString("block3", Constant.block3);
                        editor.putString("block4", Constant.block4);


                        // apply writes to disk asynchronously, so later reads in this process
                        // already see the new values while the write completes.
                        editor.apply();

                        // GCM registration starts only after a settings payload was fully parsed
                        // and saved.
                        CallGetGCMRegisterID();


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    }

}
