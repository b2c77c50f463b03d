package com.al.albaniaiptv.Tjeter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.al.albaniaiptv.JsonGrid.FilmaDia;
import com.al.albaniaiptv.MediaPlayer.MiriPaPlayer;
import com.al.albaniaiptv.MediaPlayer.MiriPlayer;
import com.al.albaniaiptv.R;

/**
 * Routes one channel or film to a loader or player, according to the pergjigja keyword.
 */
public class MxPlayerP {
    private String titulli, trail, dess;
    private String url, pergjigja, albaint, image;
    private Activity context;
    private String[] containa, endswa;

    /**
     * This short constructor leaves image, titulli, trail and dess null. Only the "film" route
     * reads them.
     */
    public MxPlayerP(String url, String pergjigja, Activity context, String albaint) {
        this.url = url;
        this.pergjigja = pergjigja;
        this.context = context;
        this.albaint = albaint;
    }

    public MxPlayerP(Activity context, String url, String pergjigja, String albaint,
                     String image, String titulli, String trail, String dess) {
        this.url = url;
        this.pergjigja = pergjigja;
        this.context = context;
        this.albaint = albaint;
        this.image = image;
        this.titulli = titulli;
        this.trail = trail;
        this.dess = dess;
    }

    /**
     * pergjigja must not be null, because equals is called on it. An unrecognised keyword does
     * nothing beyond setting Constant.adr and splitting the pattern lists.
     */
    public void mxplayer() {
        Constant.adr = true;
        // The split happens before dispatch because the "web" route's resource listener reads
        // containa and endswa.
        containa = Constant.contain.split(";");
        endswa = Constant.endsw.split(";");


        if (pergjigja.equals("ish")) {
            if (Constant.iptvshqipmet.equals("xml")) {
                new XmlCategoryTask(context, url, Constant.httpshqipuseragent).execute(Constant.iptvshqipusgurl);
            } else if (Constant.iptvshqipmet.equals("as")) {
                new HttpFetchTask(context, url,
                        Constant.httpshqipuseragent, Constant.iptvshqipusgurl).execute();
            }
        } else if (pergjigja.equals("elite")) {
            new TokenRequest(context, url, Constant.elite).go();
        } else if (pergjigja.equals("tjeter")) {
            new AuthenticatedFetchTask(url, Constant.tjeterurl, Constant.tjeterauth, context, Constant.tjeterusg).execute();
        } else if (pergjigja.equals("web")) {
            new ligo(url).webli();
        } else if (pergjigja.equals("pa")) {
            Intent intent = new Intent(context, MiriPaPlayer.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else if (pergjigja.equals("miri")) {
            Intent intent = new Intent(context, MiriPlayer.class);
            intent.putExtra("useragent", Constant.miriusg);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else if (pergjigja.equals("alba")) {
            new ServiceLoadTask(url, context, albaint).execute();
        } else if (pergjigja.equals("film")) {

            FilmaDia filmaDia = new FilmaDia(context, url, pergjigja, albaint, image, titulli, trail, dess);
            filmaDia.setCanceledOnTouchOutside(true);
            filmaDia.setCancelable(true);
            filmaDia.show();

        } else if (pergjigja.equals("swift")) {
            new StreamLoader(context, url, albaint).go();
        }else if (pergjigja.equals("emb")) {
            Intent intent = new Intent(context, WebPla.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }


    /**
     * Loads a page in a WebView and passes the first loaded resource URL that matches a pattern to
     * PlaMen.
     */
    private class ligo {
        WebView webview;
        String linku, urlt;
        boolean searching = true;

        private ligo(String linku) {
            this.linku = linku;
        }

        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        private void webli() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.weblink);

            webview = dialog.findViewById(R.id.webli);
            // Replaces the view found in the dialog layout with a new WebView that is never added
            // to the dialog, so the page loads without being shown.
            webview = new WebView(context);

            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webview.getSettings().setLoadsImagesAutomatically(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON);
            webview.getSettings().setDomStorageEnabled(true);

            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onLoadResource(WebView view, final String urlt) {
                    // searching stops a second hand-off, since onLoadResource can keep firing
                    // after stopLoading.
                    if (searching) {
                        for (int i = 0; i < containa.length; i++) {
                            // A URL is taken if it contains any entry of containa or ends with any
                            // entry of endswa. The suffix check repeats for every contain entry
                            // that does not match, with the same result each time.
                            if (urlt.contains(containa[i])) {

                                ligo.this.urlt = urlt;
                                searching = false;
                                webview.stopLoading();
                                webview.clearCache(true);
                                // miri must run before dismiss. Dismissing fires the listener that
                                // destroys the WebView, and miri still reads its user agent.
                                miri(ligo.this.urlt);
                                dialog.dismiss();
                                return;

                            } else {
                                for (int ii = 0; ii < endswa.length; ii++) {
                                    if (urlt.endsWith(endswa[ii])) {

                                        ligo.this.urlt = urlt;
                                        searching = false;
                                        webview.stopLoading();
                                        webview.clearCache(true);
                                        miri(ligo.this.urlt);
                                        dialog.dismiss();
                                        return;
                                    }
                                }

                            }
                        }
                    }
                }

            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Frees the WebView whenever the dialog closes, whether after a match or by
                    // the user.
                    webview.destroy();
                }
            });
            // Loads the outer url field. This ligo was built with that same value, so linku is not
            // read.
            webview.loadUrl(url);
            dialog.show();
        }

        private void miri(String link) {
            PlaMen pla = new PlaMen();
            // Passes on the WebView's own user agent, so the player requests the stream with the
            // same agent as the page.
            pla.GoPla(context, link, webview.getSettings().getUserAgentString());
        }
    }
}
