/*
 * Home screen: three buttons open the lyrics list, biography and privacy screens, a ViewFlipper
 * cycles its children with fade animations, and an anchored adaptive banner is created in code and
 * loaded into a frame container. onCreate sets things up in order: layout, buttons, flipper, ad
 * SDK init, then the banner view. The banner's ad unit id is set before loadAd runs. Pressing back
 * opens a confirmation dialog, and its Yes choice ends the process.
 */
package degree.sigesit.donate.musica.usher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import degree.sigesit.donate.musica.usher.usherlyrics.UsherListMainLyrics;

public class UsherBaseHom extends Activity {
    ImageButton musicButton, lyricsButton;
    Button privacyButton;
    Animation fadeIn, fadeOut;
    private ViewFlipper flipper;
    FrameLayout adContainer;
    private AdView adView;

    /**
     * Converts the full display width from pixels to density-independent units, which the adaptive
     * banner API expects. For example, 1080 px at density 2.625 gives 411.43, which the int cast
     * truncates to 411 dp.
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

    /**
     * Moves the task to the background first, then kills the current process by its own pid, and
     * finally calls System.exit.
     */
    private void exitApp(DialogInterface dInterface, int which) {
        this.moveTaskToBack(true);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        // With setCancelable(false), neither the back key nor a tap outside can dismiss the
        // dialog, so only Yes or No closes it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Do Yout Want to Exit ?");
        alert.setMessage("Click Yes to Exit!");
        alert.setCancelable(false);
        alert.setPositiveButton("Yes", (dialog, which) -> exitApp(dialog, which));
        alert.setNegativeButton("No", (dialog, which) -> dialog.cancel());
        alert.create().show();
    }

    private void openLyrics(View v) {
        Intent i = new Intent(this, UsherListMainLyrics.class);
        startActivity(i);
    }

    private void openBiography(View v) {
        Intent i = new Intent(this, UsherBiography.class);
        startActivity(i);
    }

    private void openPrivacy(View v) {
        Intent i = new Intent(this, UsherPrivacy.class);
        startActivity(i);
    }

    /**
     * The banner size is computed at request time from the current display. The AdView needs its
     * size and unit id set before loadAd is called.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usher_base_hom);
        this.musicButton = findViewById(R.id.musicapush);
        this.lyricsButton = findViewById(R.id.lyricspush);
        this.privacyButton = findViewById(R.id.privacy);
        // Each listener maps one button to one screen: musicButton to the lyrics list,
        // lyricsButton to the biography, and privacyButton to the privacy page.
        this.musicButton.setOnClickListener(view -> openLyrics(view));
        this.lyricsButton.setOnClickListener(view -> openBiography(view));
        this.privacyButton.setOnClickListener(view -> openPrivacy(view));

        this.flipper = findViewById(R.id.viewFlipper);

        this.fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        this.fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        this.flipper.setInAnimation(fadeIn);
        this.flipper.setOutAnimation(fadeOut);

        // Flips every 5000 ms. setAutoStart also restarts flipping whenever the view is attached
        // to a window, while startFlipping begins it right away.
        this.flipper.setAutoStart(true);
        this.flipper.setFlipInterval(5000);
        this.flipper.startFlipping();

        // Initializes the Mobile Ads SDK with an empty completion callback. The banner is
        // requested right after, without waiting for that callback.
        MobileAds.initialize(this, status -> {});

        this.adContainer = findViewById(R.id.jangjangmeon);
        // The AdView is built in code rather than inflated, then added to the container and given
        // its unit id from string resources before loadAd.
        this.adView = new AdView(this);
        this.adContainer.addView(adView);
        this.adView.setAdUnitId(getString(R.string.ads_bane));

        this.loadAd();
    }
}
