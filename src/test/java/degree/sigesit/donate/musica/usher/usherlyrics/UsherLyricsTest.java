/*
 * Robolectric tests for the lyrics part: the song list, one song's lyrics screen and the web
 * search screen. Titles and asset file names come from the string arrays as_lagu and jd_lagu.
 * Index i of one must match index i of the other. The list loads in the background behind a
 * ProgressDialog, so its tests wait on the main looper with waitFor. The other screens do their
 * work during setup(). Shared checks come from UsherScreensTest.
 */
package degree.sigesit.donate.musica.usher.usherlyrics;

import static degree.sigesit.donate.musica.usher.UsherScreensTest.assertBanner;
import static degree.sigesit.donate.musica.usher.UsherScreensTest.assertStarted;
import static degree.sigesit.donate.musica.usher.UsherScreensTest.readAsset;
import static degree.sigesit.donate.musica.usher.UsherScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import degree.sigesit.donate.musica.usher.R;
import degree.sigesit.donate.musica.usher.UsherPrivacy;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UsherLyricsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance, since JUnit builds a fresh instance for every test.
     */
    private final String[] titles = app.getResources().getStringArray(R.array.as_lagu);
    private final String[] files = app.getResources().getStringArray(R.array.jd_lagu);

    private static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The same down and event time plus meta state 0 gives a bare single-pointer event.
        // Recycling returns it to MotionEvent's pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void listShowsTheTitlesAndATapOpensThatSong() throws InterruptedException {
        UsherListMainLyrics list = Robolectric.buildActivity(UsherListMainLyrics.class).setup().get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        RecyclerView rows = list.findViewById(R.id.recViewyou_terbang);
        // getChildCount counts only rows laid out on screen. This therefore also needs every title
        // to fit on Robolectric's default screen, or the wait times out.
        waitFor(() -> rows.getChildCount() == titles.length);
        assertFalse(loading.isShowing());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) rows.getChildAt(i).findViewById(R.id.desc_nya)).getText().toString());
        }
        ImageView icon = rows.getChildAt(0).findViewById(R.id.foto_nya);
        // The row icon is set later than the text, so it gets its own wait of up to ten seconds.
        waitFor(() -> icon.getDrawable() != null);

        View row = rows.getChildAt(1);
        // getX and getY are relative to the RecyclerView, so these are the centre of the row in
        // the coordinates the touches are sent in. For example, a row at y 100 with height 80
        // gives y 140.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // DOWN then UP at one point, sent to the RecyclerView rather than the row, so whatever
        // touch handling the list installs receives the tap.
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        touch(rows, MotionEvent.ACTION_UP, x, y);
        Intent song = assertStarted(list, UsherListLyricsView.class);
        // The second row is used, so an ignored or off-by-one position would pick the wrong file
        // and title.
        assertEquals(files[1], song.getStringExtra("ushersongchart"));
        assertEquals(titles[1], song.getStringExtra("usheronessong"));

        shadowOf(list).clickMenuItem(R.id.Privacy);
        assertStarted(list, UsherPrivacy.class);
        assertBanner(list);
    }

    @Test
    public void listClosedWhileLoadingDismissesItsDialog() throws InterruptedException {
        ActivityController<UsherListMainLyrics> controller = Robolectric.buildActivity(UsherListMainLyrics.class).setup();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Destroying while loading must close the dialog at once, before the background work ends.
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
        // The adapter is still filled with every title after destroy. The main-looper tasks that
        // fill it run without throwing on the destroyed screen.
        waitFor(() -> controller.get().adapter.getItemCount() == titles.length);
    }

    private UsherListLyricsView openSong(String title, String file) {
        // The same extras the list sends: usheronessong carries the title and ushersongchart the
        // asset file name.
        Intent intent = new Intent(app, UsherListLyricsView.class)
                .putExtra("usheronessong", title).putExtra("ushersongchart", file);
        return Robolectric.buildActivity(UsherListLyricsView.class, intent).setup().get();
    }

    @Test
    public void songShowsItsLyricsAndItsButtonOpensTheWebSearch() throws IOException {
        UsherListLyricsView song = openSong(titles[0], files[0]);
        assertEquals(titles[0], song.getTitle().toString());
        assertEquals(readAsset(song, files[0]), ((TextView) song.findViewById(R.id.tulis_tulis)).getText().toString());
        song.findViewById(R.id.btn_main_aja).performClick();
        // The search screen receives the song title under the extra key title.
        assertEquals(titles[0], assertStarted(song, UsherLyricsCloud.class).getStringExtra("title"));
        assertBanner(song);
    }

    @Test
    public void songWhoseAssetIsMissingLeavesTheButtonAndTheAdUnset() {
        // An asset that cannot be opened must not stop setup. Neither the button's listener nor
        // the banner is added in that case.
        UsherListLyricsView song = openSong(titles[0], "missing.txt");
        assertFalse(song.findViewById(R.id.btn_main_aja).hasOnClickListeners());
        assertEquals(0, ((FrameLayout) song.findViewById(R.id.jangjangmeon)).getChildCount());
    }

    @Test
    public void webSearchLoadsTheSongKeepsLinksAndGoesBackInItsHistory() {
        Intent intent = new Intent(app, UsherLyricsCloud.class).putExtra("title", titles[0]);
        UsherLyricsCloud cloud = Robolectric.buildActivity(UsherLyricsCloud.class, intent).setup().get();
        WebView page = cloud.findViewById(R.id.sc_nya);
        String search = app.getString(R.string.url_song) + app.getString(R.string.Julukan);
        // The title is appended without encoding after %20-%20, an encoded " - ". For a title
        // Song, the URL ends in %20-%20Song.
        assertEquals(search + "%20-%20" + titles[0], shadowOf(page).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // Any progress below 100 shows "Loading..." as the title. Reaching 100 restores the singer
        // name from Julukan.
        chrome.onProgressChanged(page, 40);
        assertEquals("Loading...", cloud.getTitle().toString());
        chrome.onProgressChanged(page, 100);
        assertEquals(app.getString(R.string.Julukan), cloud.getTitle().toString());

        // Robolectric's WebView records no history for its own loads, so the test pushes both
        // pages itself. With two entries, going back is possible.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        // Returning true means the screen handles the link. The next line shows it loads the link
        // in this same WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/lyrics"));
        assertEquals("https://example.org/lyrics", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("https://example.org/lyrics");
        // Back is consumed and turned into one goBack, and the screen stays open.
        assertTrue(cloud.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(cloud.isFinishing());
    }

    @Test
    public void webSearchWithoutATitleSearchesTheSingerAlone() {
        UsherLyricsCloud cloud = Robolectric.buildActivity(UsherLyricsCloud.class).setup().get();
        WebView page = cloud.findViewById(R.id.sc_nya);
        // With no title extra, the URL stops at the singer, with no separator appended.
        assertEquals(app.getString(R.string.url_song) + app.getString(R.string.Julukan), shadowOf(page).getLastLoadedUrl());
    }
}
