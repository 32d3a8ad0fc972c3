/*
 * Lists the lessons of one topic and opens the chosen one in LessonActivity. onCreate loads the
 * lessons for the "session" extra into the shared arrLesson, decodes each one, and binds them to a
 * LessonAdapter. A tap records the lesson and its number, then either shows an interstitial ad or
 * launches directly. When an ad is shown, closeAds finishes the launch, so both paths reach
 * callActivity with the same selection.
 */
package com.mobile.englishinterview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.englishinterview.R;
import com.mobile.englishinterview.models.Lesson;
import com.mobile.englishinterview.models.LessonAdapter;

import java.util.ArrayList;

public class ListSessionActivity extends BaseActivity {

	LessonAdapter adapter = null;

	/**
	 * One-based lesson number of the last tapped row, read later by callActivity.
	 */
	int indexSelect = 0;
	Lesson objSelect = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listsession);

		String title = "";

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			int session = extras.getInt("session");
			String name = extras.getString("name");

			title = "Topic " + name;

			// The list is shared with LessonActivity's menu. It is cleared first so no lessons
			// from a previously opened topic remain.
			if (arrLesson == null) {
				arrLesson = new ArrayList<Lesson>();
			}
			arrLesson.clear();
			arrLesson.addAll(Lesson.getAll(session));

			for (Lesson obj : arrLesson) {
				obj.decodeContent();
			}
		}

		final AdView mAdView = (AdView) findViewById(R.id.list_adView);

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});

		TextView title_list = (TextView)findViewById(R.id.list_title);
		title_list.setText(title);

		ImageButton btnBack = (ImageButton)findViewById(R.id.list_btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
				overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);

			}
		});

		adapter = new LessonAdapter(getApplicationContext(), R.layout.item_lesson, arrLesson, new LessonAdapter.LessonListener() {
			@Override
			public void click_play(Lesson obj, int index) {
				// Stored in fields because the launch may be delayed until the interstitial is
				// closed.
				ListSessionActivity.this.indexSelect = index + 1;
				ListSessionActivity.this.objSelect   = obj;

				/////////   contain AdMob
				if( (numOpen % 5) == 1 && mInterstitialAd.isLoaded()) {

					// When numOpen % 5 is 1 (1, 6, 11, …) and an ad is ready, the ad is shown and
					// the launch waits for closeAds.
					mInterstitialAd.show();
				} else {
					callActivity();
				}

				// Counts lesson taps. LessonActivity reads this count for its own ad check.
				numOpen++;
			}
		});

		ListView listview = (ListView)findViewById(R.id.listView);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	//~~~~~~~~~~~~~~~~ ADMOB ~~~~~~~~~~~~~~~~~~~~~~~~~
	@Override
	protected void closeAds() {
		// Runs when the interstitial is dismissed and carries on with the launch it deferred.
		super.closeAds();
		callActivity();
	}

	private void callActivity() {
		intent = new Intent(ListSessionActivity.this, LessonActivity.class);
		// Zero-pads one-digit numbers, e.g. 3 gives "03" and 12 stays "12".
		intent.putExtra("lesson", indexSelect < 10 ? "0"+indexSelect : "" + indexSelect);
		intent.putExtra("content", objSelect.content);
		intent.putExtra("audio", objSelect.audio);
		// Request code 5. This activity defines no result handling.
		startActivityForResult(intent, 5);
		overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
	}
	//~~~~~~~~~~~~~~~~ END ADMOB ~~~~~~~~~~~~~~~~~~~~~~~~~

}
