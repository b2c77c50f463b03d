// Stand-in for the ad service's AdRequest: there is no ad network here, so a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The ad service's code for a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
