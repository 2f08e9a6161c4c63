/*
 * Checks the launcher screen UsherOnesLoader. Opened by a launcher intent, it must set its
 * interstitial's unit id and request that ad during setup. It must then finish by itself no sooner
 * than 5.5 seconds later, after starting UsherBaseHom. The waiting and start-checking helpers come
 * from UsherScreensTest.
 */
package degree.sigesit.donate.musica.usher;

import static degree.sigesit.donate.musica.usher.UsherScreensTest.assertStarted;
import static degree.sigesit.donate.musica.usher.UsherScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsherOnesLoaderTest {

    @Test
    public void launcherOpensHomeAfterItsWait() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), UsherOnesLoader.class);
        long start = System.currentTimeMillis();
        UsherOnesLoader splash = Robolectric.buildActivity(UsherOnesLoader.class, launch).setup().get();
        assertEquals(splash.getString(R.string.ads_inte), splash.interstitialAd.getAdUnitId());
        assertNotNull(splash.interstitialAd.getLastRequest());

        waitFor(splash::isFinishing);
        // Measured in wall-clock time. This works because each waitFor round sleeps 50 ms for real
        // as well as moving the looper clock 50 ms.
        assertTrue(System.currentTimeMillis() - start >= 5500);
        assertStarted(splash, UsherBaseHom.class);
    }
}
