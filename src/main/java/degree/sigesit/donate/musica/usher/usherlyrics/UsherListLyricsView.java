package degree.sigesit.donate.musica.usher.usherlyrics;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import degree.sigesit.donate.musica.usher.R;
import degree.sigesit.donate.musica.usher.UsherPrivacy;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one song's lyrics from an asset file. The asset name arrives as the "ushersongchart" extra
 * and the title as "usheronessong".
 */
public class UsherListLyricsView extends AppCompatActivity {
	/**This class creates transition amount of the song lyrics view from the 
	 * main view.*/
	public String songTitle;
	public String lyricsAsset;

	TextView lyricsText;
	ImageButton lyricsButton;
	// This is the ad part.
	FrameLayout adContainer;
	private AdView adView;

	private AdSize getAdSize() {
		// Determine the appropraite ad size.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		final float density = outMetrics.density;
		float adWidthPixel = outMetrics.widthPixels;
		// Converts the screen width from pixels to density-independent units, truncating. For
		// example, 1080 px at density 2.75 gives 392.
		int adWidth = (int) (adWidthPixel/density);
		// This step will give an adaptive banner.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	// Method to show cloud based lyrics
	private void openCloudLyrics(View view) {
		Intent i = new Intent(getApplicationContext(), UsherLyricsCloud.class);
		// UsherLyricsCloud reads this under "title". A null title there makes it search the
		// default title only.
		i.putExtra("title", songTitle);
		startActivity(i);
	}
	// Showing the ad.
	private void loadAd() {
		final String TESTED_ADS_ID = "B3EEABB8EE11C2BE770B684D95219ECB";
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		requestBuilder.addTestDevice(TESTED_ADS_ID);
		AdRequest adRequest = requestBuilder.build();
		// Determining ad size.
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usher_list_lyrics_view);

		Bundle extras = getIntent().getExtras();

		if(extras != null) {
			// These keys must match the ones UsherListMainLyrics puts. Without extras, both fields
			// stay null.
			songTitle = extras.getString("usheronessong");
			lyricsAsset = extras.getString("ushersongchart");
		}
		//Setting  the screen title to fit the title of the song lyrics.
		setTitle(songTitle);
		// Initializing the buttons and condoteners that hold the lyrics.
		lyricsButton = findViewById(R.id.btn_main_aja);
		lyricsText  = findViewById(R.id.tulis_tulis);

		InputStream is = null;
		byte[] buffer = null;
		// Wrapping the code so as to get rid of the exception.
		try {
			// Opening the lyrics text file
			is = getAssets().open(lyricsAsset);
			// The buffer is sized from available() and filled by a single read. new String then
			// decodes it with the platform default charset.
			buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			String lyricsString = new String(buffer);
			// Inserting the lyircs text file into the text view.
			lyricsText.setText(lyricsString);
		} catch (IOException io) {
			// On a read failure onCreate ends here, so the cloud button listener and the ad setup
			// below are never set up.
			return;
		}
		lyricsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This sends the activity to view lyircs from the cloud
				openCloudLyrics(view);
			}
		});
		
		// This is the code that will activate the ADs here..
		MobileAds.initialize(this, status -> {});

		adContainer = findViewById(R.id.jangjangmeon);
		adView = new AdView(UsherListLyricsView.this);
		// adView must exist before loadAd, which sets its size and requests the ad.
		adContainer.addView(adView);
		adView.setAdUnitId(getString(R.string.ads_bane));
		loadAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tomtom, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if(id == R.id.Privacy) {
			Intent intent = new Intent(this, UsherPrivacy.class);
			startActivity(intent);
		}
		// Returns true for every item, so no item ever reaches the superclass.
		return true;
	}
}
