/*
 * Reads base_url once in the constructor and appends paths to it. loadapp("ANDROID") gives
 * base_url + "apps/ANDROID.json", so base_url must end with a slash.
 */
package com.mobile.englishinterview.utils;

import android.content.Context;

import com.mobile.englishinterview.R;

/**
 * Builds the server's URLs from the base URL setting (the string resource base_url).
 */
public class UrlUtil {

    private final String baseUrl;

    public UrlUtil(Context context) {
        baseUrl = context.getString(R.string.base_url);
    }

    /** The list of other apps for one platform, e.g. "ANDROID". */
    public String loadapp(String os) {
        return baseUrl + "apps/" + os + ".json";
    }
}
