package degree.sigesit.donate.musica.usher.usherlyrics;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import degree.sigesit.donate.musica.usher.R;
import degree.sigesit.donate.musica.usher.UsherPrivacy;
import degree.sigesit.donate.musica.usher.k.MusicAdapter;
import degree.sigesit.donate.musica.usher.k.RecyclerItemClickListener;
import degree.sigesit.donate.musica.usher.j.MusicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs titles from R.array.as_lagu with asset names from R.array.jd_lagu by index. Tapping a row
 * opens UsherListLyricsView.
 */
public class UsherListMainLyrics extends AppCompatActivity {
	/** This class shows lyrics in a list of song titles.*/
	String selectedTitle;
	String selectedLyricsAsset;
	ProgressDialog loadingDialog;
	String[] songTitles;
	String[] lyricsAssets;
	// Initializing the list view of the lyircs.
	RecyclerView lyricsList;
	RecyclerView.Adapter adapter;
	/**
	 * LoadLyricsTask builds its items on a background thread and adds them here on the UI thread,
	 * where the adapter and the click handler read them.
	 */
	List<Object> lyricItems = new ArrayList<>();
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
		int adWidth = (int) (adWidthPixel/density);
		// This step will give an adaptive banner.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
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
	// This is how the new activity will be opened.
	void openLyricsView() {
		Intent lyricsIntent = new Intent(getApplicationContext(),UsherListLyricsView.class);
		// These keys must match the ones UsherListLyricsView reads in onCreate.
		lyricsIntent.putExtra("ushersongchart", selectedLyricsAsset);
		lyricsIntent.putExtra("usheronessong", selectedTitle);
		startActivity(lyricsIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usher_list_main_lyrics);

		lyricsList = findViewById(R.id.recViewyou_terbang);
		songTitles = getResources().getStringArray(R.array.as_lagu);
		lyricsAssets = getResources().getStringArray(R.array.jd_lagu);
		lyricsList.setHasFixedSize(true);
		lyricsList.setLayoutManager(new LinearLayoutManager(this));
		lyricsList.setItemAnimator(new DefaultItemAnimator());
		// The adapter is given lyricItems itself, which is still empty here. LoadLyricsTask fills
		// it after the delay.
		adapter = new MusicAdapter(this, lyricItems);
		lyricsList.setAdapter(adapter);
		// Adding the the items click that will load the songs lyircs activity.
		lyricsList.addOnItemTouchListener(new RecyclerItemClickListener(this,
				lyricsList, new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// position indexes lyricItems, so no row exists before LoadLyricsTask adds
						// items. The cast holds because only MusicItem objects are ever added.
						MusicItem lyricItem = (MusicItem) lyricItems.get(position);
						// This value becomes the asset file name that UsherListLyricsView opens.
						selectedLyricsAsset = lyricItem.getText();
						selectedTitle = lyricItem.getTitle();
						openLyricsView();
					}

					@Override
					public void onItemLongPress(View view, int position) {
					}
				} ));
		// Initializing the Asynchtask class with the correct contents.
		new LoadLyricsTask().execute();

		// This is the code that will activate the ADs here.
		MobileAds.initialize(this, status -> {});

		adContainer = findViewById(R.id.jangjangmeon);
		adView = new AdView(UsherListMainLyrics.this);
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
		return true;
	}

	@Override
	protected void onDestroy() {
		// A screen closed during the load takes its dialog along; the later dismiss does nothing.
		loadingDialog.dismiss();
		super.onDestroy();
	}

	private class LoadLyricsTask extends AsyncTask<Void, Void, List<Object>> {

		@Override
		protected List<Object> doInBackground(Void... voids) {
			List<Object> loadedItems = new ArrayList<>();
			// Short pause before the list is built.
			try {
				// Fixed 1.5 second pause. An interrupt is only logged, and the list is still
				// built.
				Thread.sleep(1500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// Indexes follow the lyrics files, and a file with no matching title is skipped. For
			// example, 12 files and 10 titles give 10 items; titles beyond the file count are
			// never used.
			for (int n = 0; n < lyricsAssets.length; n++) {

				// Only pair entries present in both arrays.
				if(songTitles.length > n) {
					MusicItem lyricItem = new MusicItem(songTitles[n], lyricsAssets[n]);
					loadedItems.add(lyricItem);
				}
			}
			return loadedItems;
		}

		@Override
		protected void onPostExecute(List<Object> loadedItems) {
			super.onPostExecute(loadedItems);
			// Runs on the UI thread, so the adapter learns of the items as soon as they are added.
			lyricItems.addAll(loadedItems);
			adapter.notifyDataSetChanged();
			// For good measure, we should dismiss the dialog.
			loadingDialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created before doInBackground starts, so loadingDialog is set by the time
			// onPostExecute dismisses it.
			loadingDialog = new ProgressDialog(UsherListMainLyrics.this);
			loadingDialog.setIndeterminate(false);
			loadingDialog.setMessage("Loading lyrics ...");
			loadingDialog.show();
		}
	}

}
