package degree.sigesit.donate.musica.usher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
        UsherOnesLoader splash = Robolectric.buildActivity(UsherOnesLoader.class, launch).setup().get();
        assertEquals(splash.getString(R.string.ads_inte), splash.interstitialAd.getAdUnitId());
        assertNotNull(splash.interstitialAd.getLastRequest());

        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("home screen started", next);
        assertEquals(UsherBaseHom.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
