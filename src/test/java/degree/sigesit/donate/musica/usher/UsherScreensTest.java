/*
 * Robolectric tests for the home, biography and privacy screens, plus the static helpers that the
 * lyrics and launcher tests import. The helpers check the banner in the jangjangmeon container,
 * read an asset as text, run the main looper until a condition holds, and read the next started
 * activity. Each test builds its screen with setup(), which takes it through create, start and
 * resume. It then drives the views directly and inspects the results through Robolectric shadows.
 */
package degree.sigesit.donate.musica.usher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import degree.sigesit.donate.musica.usher.usherlyrics.UsherListMainLyrics;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UsherScreensTest {

    /** The screen's banner: unit ads_bane, as wide as the screen in dp, asked for with the test device. */
    public static void assertBanner(Activity activity) {
        FrameLayout container = activity.findViewById(R.id.jangjangmeon);
        // The banner must be the container's first child. Any other view there fails the cast, and
        // an empty container gives null and a NullPointerException.
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(activity.getString(R.string.ads_bane), banner.getAdUnitId());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The cast truncates. For example, 1080 px at density 2.625 is 411.43 dp, which gives 411,
        // so the screen must compute the width the same way.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());
        // getLastRequest stays null until loadAd runs, so a screen that never loads its banner
        // fails here with a NullPointerException.
        assertEquals(Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB"),
                banner.getLastRequest().getTestDevices());
    }

    public static String readAsset(Activity activity, String name) throws IOException {
        // try-with-resources closes the stream even when reading fails. The bytes are decoded with
        // the platform default charset.
        try (InputStream in = activity.getAssets().open(name)) {
            return new String(in.readAllBytes());
        }
    }

    /** Runs the main looper until the check holds, giving background work up to ten seconds. */
    public static void waitFor(BooleanSupplier check) throws InterruptedException {
        // Stops as soon as the check holds or ten seconds of wall-clock time pass. With about 50
        // ms per round, that is at most around 200 rounds.
        for (long end = System.currentTimeMillis() + 10_000; !check.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // The real sleep gives background threads time to run. idleFor then moves
            // Robolectric's paused clock and runs every main-looper task that has come due.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checks again after the loop, so a timeout fails the test rather than returning quietly.
        assertTrue(check.getAsBoolean());
    }

    public static Intent assertStarted(Activity activity, Class<?> screen) {
        // Robolectric removes the intent it returns from its queue, so successive calls see
        // successive starts. With nothing started, next is null and the next line throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertOpens(Activity activity, int buttonId, Class<?> screen) {
        // Because assertStarted consumes the intent, each button's start is checked on its own and
        // cannot satisfy a later check.
        activity.findViewById(buttonId).performClick();
        assertStarted(activity, screen);
    }

    @Test
    public void homeButtonsOpenTheirScreensAndTheFlipperTurnsEveryFiveSeconds() {
        UsherBaseHom home = Robolectric.buildActivity(UsherBaseHom.class).setup().get();
        assertOpens(home, R.id.musicapush, UsherListMainLyrics.class);
        assertOpens(home, R.id.lyricspush, UsherBiography.class);
        assertOpens(home, R.id.privacy, UsherPrivacy.class);

        ViewFlipper flipper = home.findViewById(R.id.viewFlipper);
        // Two 5-second steps move the flipper from child 0 to 1 and back to 0. This also shows it
        // holds exactly two children and wraps around.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, flipper.getDisplayedChild());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, flipper.getDisplayedChild());
        assertBanner(home);
    }

    @Test
    public void backOnHomeAsksBeforeExitingAndNoStays() {
        UsherBaseHom home = Robolectric.buildActivity(UsherBaseHom.class).setup().get();
        // Back must show a dialog rather than finish the screen.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // Compared character for character, so any change to the dialog title must be made here
        // too.
        assertEquals("Do Yout Want to Exit ?", title.getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissal is posted to the main looper, so it has to be run before the dialog can be
        // seen closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void biographyShowsItsText() throws IOException {
        UsherBiography biography = Robolectric.buildActivity(UsherBiography.class).setup().get();
        TextView text = biography.findViewById(R.id.text);
        // The whole asset must appear unchanged in the view, with no trimming or formatting.
        assertEquals(readAsset(biography, "text.txt"), text.getText().toString());
        assertBanner(biography);
    }

    @Test
    public void privacyLoadsItsPageFromTheAssets() throws IOException {
        UsherPrivacy privacy = Robolectric.buildActivity(UsherPrivacy.class).setup().get();
        WebView page = privacy.findViewById(R.id.cordview);
        String address = privacy.getString(R.string.privacy);
        assertEquals(address, shadowOf(page).getLastLoadedUrl());
        assertTrue(readAsset(privacy, address.replace("file:///android_asset/", "")).contains("Privacy"));
        assertBanner(privacy);
    }
}
