/*
 * A TextView that applies the shared BaseActivity.font typeface in all three constructors, so
 * views built in code or inflated from XML use the same font.
 */
package com.mobile.englishinterview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mobile.englishinterview.activity.BaseActivity;

public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(BaseActivity.font);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(BaseActivity.font);
	}

	public MyTextView(Context context) {
		super(context);
		setTypeface(BaseActivity.font);
	}
}
