/*
 * Turns JSON text into model lists. parserAudio reads a top-level array of title/link objects into
 * AudioObj, and parserApp reads the array under "apps" into AppObj. Both keep the array's order. A
 * single JSONException catch wraps the whole loop, so one bad element ends parsing but keeps the
 * items added before it.
 */
package com.mobile.englishinterview.server;

import android.content.Context;

import com.mobile.englishinterview.models.AppObj;
import com.mobile.englishinterview.models.AudioObj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the JSON that the app reads: a lesson's audio list and the server's app list. Text that is
 * not valid JSON gives an empty list.
 */
public class ParserJsonData {

    /** A lesson's audio: [{"title": "...", "link": "..."}, ...]. */
    public List<AudioObj> parserAudio(Context context, String json) throws UnsupportedEncodingException {
        List<AudioObj> list = new ArrayList<AudioObj>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // getString throws when "title" or "link" is missing. For example, if the second
                // of three objects lacks "link", the result holds only the first.
                list.add(new AudioObj(obj.getString("title"), obj.getString("link")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The server's reply: {"apps": [{"id": 1, "name": "...", "link": "...", "icon": "..."}, ...]}. */
    public List<AppObj> parserApp(Context context, String json) throws UnsupportedEncodingException {
        List<AppObj> list = new ArrayList<AppObj>();
        try {
            // The top level must be an object with an "apps" array; a bare array throws here and
            // yields an empty list.
            JSONArray array = new JSONObject(json).getJSONArray("apps");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // All four keys are required; a missing one ends the loop with the apps parsed so
                // far.
                list.add(new AppObj(obj.getInt("id"), obj.getString("name"),
                        obj.getString("link"), obj.getString("icon")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
