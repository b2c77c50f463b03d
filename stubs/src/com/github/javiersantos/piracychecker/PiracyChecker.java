// Stand-in for the signing-certificate check library (not served here). It does the real check:
// allow() only when one of the app's signing certificates hashes (SHA-1, Base64) to the given
// value; an app with no certificate, or none matching, gets dontAllow().
package com.github.javiersantos.piracychecker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

import java.security.MessageDigest;

public class PiracyChecker {
    private final Context context;
    private String signature;
    private PiracyCheckerCallback callback;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableSigningCertificate(String signature) {
        this.signature = signature;
        return this;
    }

    public PiracyChecker callback(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (signatureMatches()) {
            callback.allow();
        } else {
            callback.dontAllow(PiracyCheckerError.SIGNATURE_NOT_VALID, null);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean signatureMatches() {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signature == null) {
                return false;
            }
            for (Signature s : signatures) {
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(s.toByteArray());
                if (Base64.encodeToString(digest.digest(), Base64.NO_WRAP).equals(signature.trim())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
