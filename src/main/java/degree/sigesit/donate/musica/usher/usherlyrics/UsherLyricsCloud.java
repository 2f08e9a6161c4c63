package degree.sigesit.donate.musica.usher.usherlyrics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import degree.sigesit.donate.musica.usher.R;
import degree.sigesit.donate.musica.usher.UsherPrivacy;

/**
 * Opens a web search built from R.string.url_song, R.string.Julukan and the song title passed as
 * "title".
 */
public class UsherLyricsCloud extends AppCompatActivity {
	/** This class acts to hook the app from the local lyrics file to the
	 * cloud based lyrics.
	 */

	private WebView webView;
	String songTitle;
	String defaultTitle;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usher_lyrics_cloudes);

		Bundle extras = getIntent().getExtras();

		if(extras !=null) {
			songTitle = extras.getString("title");
		}
		defaultTitle = getString(R.string.Julukan);
		webView = findViewById(R.id.sc_nya);
		// Without a song title only the default title is searched.
		if(songTitle != null) {
			// "%20-%20" is a URL-encoded " - ". For example, default "A" and title "B" give
			// url_song + "A%20-%20B". The title is appended without encoding.
			webView.loadUrl(getString(R.string.url_song) + defaultTitle +
					"%20-%20" + songTitle);
		} else {
			webView.loadUrl(getString(R.string.url_song) + defaultTitle);
		}
		// Ultimately we use this method to get rid of browser opening up for the 
		// phone.
		webView.setWebViewClient(new LyricsWebViewClient());

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Set web settings
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(true);

		final UsherLyricsCloud activity = this;

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Every progress update resets the title to "Loading...". It switches back to
				// R.string.Julukan only when progress reaches 100.
				activity.setTitle("Loading...");
				if (progress == 100) {
					activity.setTitle(R.string.Julukan);
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tomtom, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//Changing the default operation of the button
		if( (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// Back steps through WebView history first. Only with no history left does the
			// activity get the key.
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// The Activity opening method.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if(id == R.id.Privacy) {
			Intent intent = new Intent(this, UsherPrivacy.class);
			startActivity(intent);
		}
		// Returns true for every item, so none is passed on to the superclass.
		return true;
	}


	// Keeps page navigation inside the WebView.
	private static class LyricsWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the url here stops the system from handing the link to
			// another app.
			view.loadUrl(url);
			return true;
		}
	}
}
