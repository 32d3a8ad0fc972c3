/*
 * Fetches a list of apps from a server, shows them with icons, and opens an app's link on tap.
 * connectServer runs an AsyncTaskEntry GET behind a progress dialog and passes the response to
 * parserData. parserData builds arrApps, loads each icon from a local file if one exists, and
 * otherwise starts a bitmap download. When a download finishes, its delegate sets the icon on the
 * matching AppObj, redraws only that row, and saves the bitmap for later runs.
 */
package com.mobile.englishinterview.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.englishinterview.R;
import com.mobile.englishinterview.models.AppObj;
import com.mobile.englishinterview.models.MoreAppAdapter;
import com.mobile.englishinterview.server.ParserJsonData;
import com.mobile.englishinterview.server.asyntasks.AsyncTaskBitmap;
import com.mobile.englishinterview.server.asyntasks.AsyncTaskBitmapDelegate;
import com.mobile.englishinterview.server.asyntasks.AsyncTaskEntry;
import com.mobile.englishinterview.server.asyntasks.AsyncTaskEntryDelegate;
import com.mobile.englishinterview.utils.ProcessBitmap;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MoreAppActivity extends BaseActivity {

	ListView listview = null;

	List<AppObj> arrApps = null;

	MoreAppAdapter adapter = null;

	/**
	 * Declaring this field here hides the inherited dialogProgress, so code in this class uses
	 * this one.
	 */
	Dialog dialogProgress = null;
	AsyncTaskEntry asynEntryTask = null;
	AsyncTaskBitmap asynBitmapTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moreapp);

		listview = (ListView)findViewById(R.id.more_listView);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Row positions map straight to adapter items.
				AppObj obj = adapter.getItem(position);
				openApp(obj.appLink);
			}
		});

		final AdView mAdView = (AdView) findViewById(R.id.more_adView);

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

		ImageButton btnBack = (ImageButton)findViewById(R.id.more_btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
			}
		});

		// Request id 0 is the only id that parserData handles.
		connectServer(0);
	}

	private void connectServer(int idReq) {
		dialogProgress = msgUtil.initCustomDialogProgress(this, new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (asynEntryTask != null) {
					asynEntryTask.cancel(true);
				}
			}
		});
		// The dialog cannot be cancelled by the user while the request runs.
		dialogProgress.setCancelable(false);

		AsyncTaskEntryDelegate entryDelegate = new AsyncTaskEntryDelegate() {

			@Override
			public void onSuccess(int idRequest, String result) {
				Log.d("RESULT", result);
				// The data is parsed before the dialog is dismissed, so the list appears as the
				// dialog closes.
				parserData(idRequest, result);
				dialogProgress.dismiss();

			}

			@Override
			public void onStart(int idRequest) {
				dialogProgress.show();
			}

			@Override
			public void onFailure(int idRequest, String contentErr) {
				dialogProgress.dismiss();
				// On failure the error text is shown as a toast and the list stays empty.
				msgUtil.showToast(MoreAppActivity.this, contentErr);
			}
		};

		asynEntryTask = new AsyncTaskEntry(entryDelegate);

		// The request URL is built by urlUtil for the "ANDROID" platform and sent with an empty
		// extra parameter.
		String url = urlUtil.loadapp("ANDROID");
		asynEntryTask.executeGet(idReq, url, "");
	}

	private void parserData(int idREQ, String result) {
		try {
			ParserJsonData parserJson = new ParserJsonData();

			// Any other request id falls through and does nothing. A null or empty result leaves
			// arrApps and the list unchanged.
			switch (idREQ) {
				case 0:
					List<AppObj> arr = parserJson.parserApp(MoreAppActivity.this, result);
					if (arr != null && arr.size() > 0) {
						arrApps = new ArrayList<AppObj>();
						ProcessBitmap processBitmap = new ProcessBitmap();

						for (int i = 0; i < arr.size(); i++) {
							AppObj obj = arr.get(i);
							arrApps.add(obj);

							// The app id is used twice in the cache name, e.g. id 12 gives
							// "appthumb12_12.png".
							String fileName = "appthumb" + obj.appID + "_" + obj.appID + ".png";
							File filePath = processBitmap.checkImageOnLocal(MoreAppActivity.this, fileName);
							if (filePath != null) {
								obj.appIcon = BitmapFactory.decodeFile(filePath.getPath());
							} else {
								// Index 0 is passed through unused. The result is matched back to
								// its app by appID.
								connectGetImage(obj.appID, fileName, 0, obj.appLinkIcon);
							}
						}
						// The list is shown at once. Apps still downloading their icons show
						// without one until their download finishes.
						reloadListview();
						break;
					}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void reloadListview() {
		// The adapter gets a new list but the same AppObj instances, so icons set later on arrApps
		// items also show in the adapter.
		adapter = new MoreAppAdapter(this, R.layout.item_app, new ArrayList<AppObj>(arrApps));
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void connectGetImage(int ID, String name, int indexBitmap, String url) {
		asynBitmapTask = new AsyncTaskBitmap(downloadBitmapDelegate);
		asynBitmapTask.executeBitmap(ID, indexBitmap, url,"", name);
	}

	AsyncTaskBitmapDelegate downloadBitmapDelegate = new AsyncTaskBitmapDelegate() {

		@Override
		public void onSuccess(int ID, int indexBitmap, Bitmap bm, String name) {
			try {
				int pos = 0;
				// pos ends up as the app's index in arrApps, which matches the adapter position
				// because the adapter's copy keeps the same order.
				for (AppObj obj: arrApps) {
					if (obj.appID == ID) {
						obj.appIcon = bm;
						updateOnlyCell(pos);
						break;
					}
					pos++;
				}

				// Save IMAGE to local
				ProcessBitmap processBitmap = new ProcessBitmap();
				// Saved under the same name that checkImageOnLocal looks up, so later runs load it
				// from disk.
				processBitmap.saveImage(MoreAppActivity.this, name, bm);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onStart(int idRequest, int indexBitmap) {

		}

		@Override
		public void onFailure(int idRequest, int indexBitmap, String contentErr) {

		}
	};

	/**
	 * Rebinds one row without resetting the whole list. The adapter position becomes a child
	 * index, e.g. with row 3 first on screen, position 5 is child 2. For an off-screen row
	 * getChildAt returns null, and nothing visible changes.
	 */
	private void updateOnlyCell(int index) {
		int visiblePosition = listview.getFirstVisiblePosition();
		View view = listview.getChildAt(index - visiblePosition);
		listview.getAdapter().getView(index, view, listview);
	}
}
