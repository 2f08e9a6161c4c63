/*
 * Splash screen: it starts two animations on an image and a label, begins loading an interstitial
 * ad, then after a delay on a background thread opens the home screen and finishes itself. The
 * interstitial field is shared. onCreate starts the load, and the worker thread posts a check back
 * to the UI thread that shows the ad only if loading has completed by then.
 */
package degree.sigesit.donate.musica.usher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class UsherOnesLoader extends Activity {
    ImageView imageView;
    TextView textView;
    Animation fadeIn, fadeOut;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usher_ones_loaders);

        this.imageView = findViewById(R.id.imageflash);
        this.textView = findViewById(R.id.textflash);

        // Both animations are loaded with the application context. The image gets one animation
        // resource and the label gets the other.
        this.fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.usherones);
        this.fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.usherduos);
        imageView.startAnimation(fadeIn);
        textView.startAnimation(fadeOut);

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ads_inte));
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

        // Splash delay, then open the home screen and show the interstitial if it is ready
        new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeps 5.5 s on the worker thread, so the splash animations and the
                    // interstitial load can run without blocking the UI thread.
                    sleep(5500);
                    Intent homeIntent = new Intent(getApplicationContext(), UsherBaseHom.class);
                    startActivity(homeIntent);
                    finish();
                    super.run();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This sits after the try/catch, so showAd is posted even if the sleep was
                // interrupted. Both isLoaded and show then run on the UI thread.
                UsherOnesLoader.this.runOnUiThread(() -> this.showAd());
            }

            private void showAd() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }.start();
    }

}
