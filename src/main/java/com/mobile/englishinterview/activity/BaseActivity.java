/*
 * Shared setup for every screen. onCreate loads the font once into a static field, builds this
 * screen's URL helper and ad objects, starts loading an interstitial, and binds AudioService while
 * no screen has a service yet. The static fields are shared by all screens for the life of the
 * process. onResume stores the current screen in front. The listener installed when the service
 * connects shows or dismisses front's dialogProgress, so a screen gets loading feedback only if it
 * assigns that dialog. closeAds requests a new interstitial each time one closes.
 */
package com.mobile.englishinterview.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mobile.englishinterview.models.AudioService;
import com.mobile.englishinterview.models.Lesson;
import com.mobile.englishinterview.utils.AnimationManager;
import com.mobile.englishinterview.utils.AppConstants;
import com.mobile.englishinterview.utils.MessageUtil;
import com.mobile.englishinterview.utils.UrlUtil;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

/**
 * Base of the app's screens: the shared font, lesson list and audio service, the message and URL
 * helpers, and the ads.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first onCreate, then reused by every later screen, so the asset is read once
     * per process.
     */
    public static Typeface font = null;
    public static int numOpen = 0;
    public static ArrayList<Lesson> arrLesson = null;
    /**
     * Null until onServiceConnected runs, and again after onServiceDisconnected, so it can still
     * be null during the first screen's onCreate.
     */
    public static AudioService auService = null;

    /** The screen in front, whose progress dialog the audio service shows while it prepares. */
    private static BaseActivity front = null;

    /**
     * Stays null unless a subclass assigns it; the service's showloading and hideloading skip the
     * front screen while it is null.
     */
    protected Dialog dialogProgress = null;
    protected MessageUtil msgUtil = new MessageUtil();
    protected UrlUtil urlUtil = null;
    protected AnimationManager animationManager = new AnimationManager();
    protected Intent intent = null;
    protected StartAppAd startAppAd = null;
    protected InterstitialAd mInterstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check makes only the first screen created in the process read fonts/font.ttf.
        if (font == null) {
            font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        }
        // Each screen builds its own UrlUtil, which reads base_url from this screen's resources.
        urlUtil = new UrlUtil(this);
        startAppAd = new StartAppAd(this);

        // Every screen creates its own interstitial with the FULL1 unit id and starts loading at
        // once, so one can be ready before it is shown.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConstants.FULL1);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closeAds();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        if (auService == null) {
            bindAudioService();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the loading callbacks reach the screen now in front rather than
        // the one that bound the service.
        front = this;
    }

    /** Binds AudioService once, from the application context, so it outlives each screen. */
    private void bindAudioService() {
        Context app = getApplicationContext();
        // BIND_AUTO_CREATE starts AudioService if it is not running; the connection callbacks
        // arrive later on the main thread.
        app.bindService(new Intent(app, AudioService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder must be AudioService's MusicBinder, or this cast throws.
                auService = ((AudioService.MusicBinder) service).getService();
                auService.listener = new AudioService.AudioServiceListener() {
                    @Override
                    public void showloading() {
                        if (front.dialogProgress != null) {
                            front.dialogProgress.show();
                        }
                    }

                    @Override
                    public void hideloading() {
                        if (front.dialogProgress != null) {
                            front.dialogProgress.dismiss();
                        }
                    }
                };
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing it lets the next screen created call bindAudioService again.
                auService = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /** Runs when the interstitial closes: loads the next one. */
    protected void closeAds() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Opens the link outside the app. */
    public void openApp(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
