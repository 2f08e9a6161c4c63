// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads.initialization;

/** What initialising reports; the app reads nothing from it. */
public interface InitializationStatus {
}
