/*
 * Shows the help layout. Its back button finishes the screen with the right-slide animations,
 * which returns to the screen beneath it.
 */
package com.mobile.englishinterview.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.mobile.englishinterview.R;

/**
 * Help screen: a title, the help text and a back button.
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        ImageButton btnBack = (ImageButton) findViewById(R.id.help_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes before overridePendingTransition so that the transition applies to
                // this screen's exit.
                finish();
                overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
            }
        });
    }
}
