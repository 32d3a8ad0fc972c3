/*
 * Holds string constants used across the app: two keys, the app's display name, an ad identifier
 * and the app's store page link.
 */
package com.mobile.englishinterview.utils;

public class AppConstants {
    public static final String KEY_DECODE = "YOUR_DECODE_KEY_32_CHARACTERS___";
    public static final String KEY = "ANDROID" ;
    public static final String APP_INFO = "English Interview";
    public static final String FULL1 = "ca-app-pub-0000000000000000/0000000000";
    public static final String LINK_APP = "https://play.google.com/store/apps/details?id=com.mobile.englishinterview";
}
