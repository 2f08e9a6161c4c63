/*
 * Privacy screen: it loads a URL taken from string resources into a WebView and shows a banner ad
 * the same way the other screens do. Navigation stays inside the WebView because a plain
 * WebViewClient is set. The banner follows the usual order: SDK init, create the AdView, add it to
 * the container, set the unit id, then size and load it.
 */
package degree.sigesit.donate.musica.usher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class UsherPrivacy extends AppCompatActivity {
    WebView webView;
    FrameLayout adContainer;
    private AdView adView;

    /**
     * Gets the banner width in dp from the pixel width divided by the density. For example, 1440
     * px at density 4.0 gives 360.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics adMetrics = new DisplayMetrics();
        display.getMetrics(adMetrics);
        float widthPx = adMetrics.widthPixels;
        float density = adMetrics.density;
        int adWidth = (int) (widthPx / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usher_privacy);

        this.webView = findViewById(R.id.cordview);
        // JavaScript is enabled for the loaded page, while zoom support, built-in zoom controls
        // and multiple-window support are all turned off.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportMultipleWindows(false);
        // A default WebViewClient makes link navigation load inside this WebView instead of
        // handing the URL to another app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.loadUrl(getString(R.string.privacy));

        MobileAds.initialize(this, status -> {});

        this.adContainer = findViewById(R.id.jangjangmeon);
        this.adView = new AdView(this);
        this.adContainer.addView(adView);
        this.adView.setAdUnitId(getString(R.string.ads_bane));

        this.loadAd();
    }
}
