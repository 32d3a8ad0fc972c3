/*
 * Home screen listing all topics from Topics.getAll, each decoded before display. Taps on the list
 * and on the more-apps button both go through callActivity. Its indexSelected flag picks the
 * target: 0 opens MoreAppActivity, anything else opens ListSessionActivity with the topic's
 * one-based id and name. The help button opens HelpActivity directly.
 */
package com.mobile.englishinterview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobile.englishinterview.R;
import com.mobile.englishinterview.models.TopicAdapter;
import com.mobile.englishinterview.models.Topics;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    private ListView mListview = null;
    /**
     * A mode flag rather than a row index: 0 means more apps and 1 means a topic. It is set just
     * before each callActivity call.
     */
    private int indexSelected = 0;

    private ArrayList<Topics> arrTopics = null;
    private TopicAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        arrTopics = new ArrayList<Topics>();
        arrTopics.addAll(Topics.getAll());

        for (Topics obj : arrTopics) {
            obj.decodeContent();
        }

        final AdView mAdView = (AdView) findViewById(R.id.main_adView);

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

        ImageButton btnMoreApp = (ImageButton) findViewById(R.id.btnMoreApp);
        btnMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexSelected = 0;
                // The empty name and zero id are ignored in the more-apps branch.
                callActivity("", 0);
            }
        });

        ImageButton btnHelp = (ImageButton) findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
            }
        });

        mListview = (ListView) findViewById(R.id.topic_listview);
        adapter = new TopicAdapter(this, R.layout.item_topic, arrTopics, new TopicAdapter.TopicListener() {
            @Override
            public void click_play(Topics obj, int index) {
                indexSelected = 1;
                // The topic id is the one-based row, e.g. the first row opens session 1.
                // ListSessionActivity passes that id to Lesson.getAll.
                callActivity(obj.name, index + 1);
            }
        });
        mListview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    private void callActivity(String topic_name, int topic_id) {
        if (indexSelected == 0) {
            intent = new Intent(MainActivity.this, MoreAppActivity.class);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

            /////////// for StartApp
            if( (numOpen % 3) == 1) {
                // Shows a StartApp ad when numOpen % 3 is 1, checked before the increment below.
                // With a count starting at 1, that is the 1st, 4th, 7th… opening of more apps.
                startAppAd.showAd();
            }
            numOpen++;
        }
        else {
            intent = new Intent(MainActivity.this, ListSessionActivity.class);
            intent.putExtra("session", topic_id);
            intent.putExtra("name", topic_name);
            // Uses its own request code, 1, and a sideways animation, unlike the more-apps branch.
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
        }
    }
}
