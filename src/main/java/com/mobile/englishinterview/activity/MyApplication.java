/*
 * Initialises the ActiveAndroid database once at process start, before any activity reads Topics
 * or Lesson data.
 */
package com.mobile.englishinterview.activity;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;

public class MyApplication extends Application{
	
	@Override
	public void onCreate() {

		super.onCreate();
		
		// init database
		ActiveAndroid.initialize(this);
		
	}
	
}
