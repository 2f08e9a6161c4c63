// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// It requests nothing from any network and shows an empty space of the banner's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a View that holds its unit id, its size and the last request it was given. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The real AdView throws IllegalStateException when the unit id is set a second time. This
     * stub simply replaces it.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * The real AdView throws IllegalStateException when the size is set a second time. This stub
     * accepts a new size.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.getWidth() * density));
        setMinimumHeight(Math.round(adSize.getHeight() * density));
    }

    /** Takes the banner's size, where a plain View would take all the room it is offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** The real SDK requires the unit id and the size before a request. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("loadAd needs the unit id and the size first");
        }
        this.lastRequest = request;
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
