// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// It requests nothing from any network, so no ad ever loads and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never finishes loading here. */
public class InterstitialAd {
    private String adUnitId;
    private AdRequest lastRequest;

    public InterstitialAd(Context context) {
    }

    /**
     * The real InterstitialAd allows the unit id to be set only once. This stub lets it be
     * replaced.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("loadAd needs the unit id first");
        }
        this.lastRequest = request;
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
