/*
 * Biography screen: it reads a bundled text asset into a TextView, runs the same five-second
 * fading ViewFlipper as the home screen, and loads an anchored adaptive banner into a frame
 * container. onCreate must find the TextView before calling loadText, because loadText writes into
 * that field.
 */
package degree.sigesit.donate.musica.usher;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;

public class UsherBiography extends Activity {
    private ViewFlipper flipper;
    Animation fadeIn, fadeOut;
    TextView textView;
    FrameLayout adContainer;
    private AdView adView;

    /**
     * Divides the display's pixel width by its density and truncates the result to get the banner
     * width in dp. For example, 720 px at density 2.0 gives 360.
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

    /**
     * Reads the asset in a single read call into a buffer sized from available(), then decodes the
     * bytes with the platform default charset. If opening or reading throws IOException, the text
     * view keeps whatever it already showed.
     */
    public void loadText() {
        try {
            InputStream inputStream = getAssets().open("text.txt");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            textView.setText(new String(buffer));
        } catch (IOException e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usher_profile);

        this.textView = findViewById(R.id.text);
        loadText();

        this.flipper = findViewById(R.id.viewFlipper);

        this.fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        this.fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        this.flipper.setInAnimation(fadeIn);
        this.flipper.setOutAnimation(fadeOut);

        this.flipper.setAutoStart(true);
        this.flipper.setFlipInterval(5000);
        this.flipper.startFlipping();

        // SDK init is fire-and-forget, and the banner setup and request follow immediately.
        MobileAds.initialize(this, status -> {});

        this.adContainer = findViewById(R.id.jangjangmeon);
        this.adView = new AdView(this);
        this.adContainer.addView(adView);
        this.adView.setAdUnitId(getString(R.string.ads_bane));

        this.loadAd();
    }

}
