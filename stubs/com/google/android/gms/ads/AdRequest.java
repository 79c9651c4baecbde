/*
 * Stand-in for AdMob's AdRequest (an ad service, not rebuilt here): only the members that the app
 * calls. A request carries nothing; InterstitialAd answers every one with "no fill".
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
