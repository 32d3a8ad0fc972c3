/*
 * Shows one lesson's HTML text and its audio clips, with a slide-up audio panel and a sliding menu
 * that switches lessons in place. onCreate reads the "content", "audio" and "lesson" extras and
 * parses the audio data into arrAudio. It hands that list to auService and to the AudioAdapter. A
 * lesson picked from the menu refills that same list, so the service and the adapter both see the
 * new clips. The menu is built only on the first menu tap, from the arrLesson list that
 * ListSessionActivity filled.
 */
package com.mobile.englishinterview.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mobile.englishinterview.R;
import com.mobile.englishinterview.models.AudioAdapter;
import com.mobile.englishinterview.models.AudioObj;
import com.mobile.englishinterview.models.Lesson;
import com.mobile.englishinterview.models.LessonAdapter;
import com.mobile.englishinterview.server.ParserJsonData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class LessonActivity extends BaseActivity {

	/**
	 * Shared by reference with auService and the adapter, so a lesson switch must clear and refill
	 * this instance, not replace it.
	 */
	ArrayList<AudioObj> arrAudio = null;
	

	private View bgDim = null;
	private ImageButton btnMenu = null;
	private SlidingMenu menu = null;

	private TextView txtContent = null;
	private TextView title_list = null;
	
	private RelativeLayout layoutAudio = null;

	private AudioAdapter adapter = null;
	private ListView listAudio = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson);

		dialogProgress = msgUtil.initCustomDialogProgress(this, null);

		String content = "";
		String audio = "";
		// The "lesson" extra arrives zero-padded from ListSessionActivity, e.g. "07" gives "LESSON
		// 07". Without extras the title stays "LESSON " and the content is empty.
		String title = "LESSON ";

		Bundle extra = getIntent().getExtras();

		if(extra != null)
		{
			content = extra.getString("content");
			audio = extra.getString("audio");

			String lesson = extra.getString("lesson");
			title += lesson;

		}

		// Encoding errors from the parser are only printed, and the screen still opens.
		try {
			ParserJsonData parser = new ParserJsonData();
			arrAudio = new ArrayList<AudioObj>(parser.parserAudio(this, audio));

			auService.setList(arrAudio);

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// The banner is made visible only once an ad has actually loaded.
		final AdView mAdView = (AdView) findViewById(R.id.lesson_adView);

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

		title_list = (TextView)findViewById(R.id.lesson_title);
		title_list.setText(title);

		ImageButton btnBack = (ImageButton)findViewById(R.id.lesson_btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
			}
		});

		ImageButton btnClose = (ImageButton)findViewById(R.id.lesson_btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the audio panel also removes the dim layer that opening it added.
				bgDim.setVisibility(View.GONE);
				animationManager.runAnimations(getApplicationContext(), layoutAudio, R.anim.slide_down);
				layoutAudio.setVisibility(View.GONE);

			}
		});

		txtContent = (TextView)findViewById(R.id.lesson_txtcontent);
		txtContent.setText(Html.fromHtml(content));
		txtContent.setMovementMethod(new ScrollingMovementMethod());

		// The click listeners above use bgDim and layoutAudio, which are assigned only here and
		// below. This works because the listeners run on later taps, after onCreate has finished.
		bgDim = findViewById(R.id.bg_dim);
		btnMenu = (ImageButton)findViewById(R.id.lesson_btnMenu);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu is created on the first tap and reused after that.
				if(menu == null) {
					initMenu();
				}
				menu.setMode(SlidingMenu.LEFT);
				menu.toggle();

				// After the toggle, the dim layer follows whether the menu is now open. The open
				// and close listeners in initMenu keep it in step for swipes as well.
				if (menu.isMenuShowing()) {
					bgDim.setVisibility(View.VISIBLE);
				} else
					bgDim.setVisibility(View.GONE);
			}
		});

		ImageButton btnFloating = (ImageButton)findViewById(R.id.lesson_floating_audio);
		btnFloating.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				bgDim.setVisibility(View.VISIBLE);
				layoutAudio.setVisibility(View.VISIBLE);

				animationManager.runAnimations(getApplicationContext(), layoutAudio, R.anim.slide_up);
			}
		});

		layoutAudio = (RelativeLayout)findViewById(R.id.lesson_layout_audio);
		// The panel starts hidden and is shown by the floating audio button.
		layoutAudio.setVisibility(View.GONE);

		listAudio = (ListView)findViewById(R.id.audio_list);
		adapter = new AudioAdapter(this, R.layout.item_audio, arrAudio, new AudioAdapter.AudioListener() {

			@Override
			public void click_play(AudioObj obj, int position) {
				// The position indexes into the arrAudio list the service holds, so the service
				// must be pointed at it before playSong.
				auService.setPosition(position);
				auService.playSong();
			}
		});
		listAudio.setAdapter(adapter);

		//////// contain StartApp
		if (numOpen % 7 == 0) {
			// Shows a StartApp ad when numOpen is a multiple of 7 (0, 7, 14, …).
			// ListSessionActivity increments numOpen on each lesson tap.
			startAppAd.showAd();
		}

	}

	private void initMenu()
	{
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		// The behind offset comes from a dimension resource, converted to whole pixels.
		menu.setBehindOffset((int) getResources().getDimension(
				R.dimen.menu_offset));
		menu.setFadeDegree(0.5f);
		// SLIDING_CONTENT slides only the content area, not the whole window.
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {

			@Override
			public void onOpen() {
				bgDim.setVisibility(View.VISIBLE);
			}
		});
		menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {
				bgDim.setVisibility(View.GONE);
			}
		});
		menu.setMenu(R.layout.menu_slide);

		ListView listMenu = (ListView)menu.getRootView().findViewById(R.id.menu_list);
		LessonAdapter menuadapter = new LessonAdapter(this, R.layout.item_lesson, arrLesson, new LessonAdapter.LessonListener() {

			@Override
			public void click_play(Lesson obj, int position) {
				// Turns the zero-based row into a lesson number, e.g. row 4 gives "LESSON 05" and
				// row 11 gives "LESSON 12".
				position++;
				String strTitle = "LESSON " + (position < 10 ? "0" + position : "" + position);
				title_list.setText(strTitle);
				txtContent.setText(Html.fromHtml(obj.content));
				try {
					ParserJsonData parser = new ParserJsonData();
					// Clear and addAll keep the instance that the adapter and the service share,
					// then the adapter is told to redraw.
					arrAudio.clear();
					arrAudio.addAll(parser.parserAudio(LessonActivity.this, obj.audio));
					adapter.notifyDataSetChanged();

					auService.setList(arrAudio);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Closing the menu triggers onClose, which hides the dim layer.
				menu.toggle();
			}
		});
		listMenu.setAdapter(menuadapter);
	}

}
