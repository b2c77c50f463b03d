// Stand-in for the signing-check library's callback: what the app overrides.
package com.github.javiersantos.piracychecker.enums;

public abstract class PiracyCheckerCallback {
    public abstract void allow();

    public abstract void dontAllow(PiracyCheckerError error, PirateApp app);

    public void onError(PiracyCheckerError error) {
    }
}
