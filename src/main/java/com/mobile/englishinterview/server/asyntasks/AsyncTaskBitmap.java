/*
 * Fetches one image over HTTP off the main thread. executeBitmap stores the id, index and name,
 * then runs the task. onPreExecute reports the start, doInBackground opens the URL through
 * AsyncTaskEntry.openGet and decodes the stream, and onPostExecute chooses onSuccess or onFailure
 * by whether a bitmap came back. error is written on the worker thread and read in onPostExecute,
 * which AsyncTask runs after doInBackground finishes.
 */
package com.mobile.englishinterview.server.asyntasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads and decodes one image in the background; the delegate gets the bitmap with the id,
 * index and file name it was started with.
 */
public class AsyncTaskBitmap extends AsyncTask<String, Void, Bitmap> {

    private final AsyncTaskBitmapDelegate delegate;
    private int id = 0;
    private int indexBitmap = 0;
    private String name = null;
    private String error = null;

    public AsyncTaskBitmap(AsyncTaskBitmapDelegate delegate) {
        this.delegate = delegate;
    }

    /** params, when not empty, is the query string added to url. */
    public void executeBitmap(int id, int indexBitmap, String url, String params, String name) {
        // The fields must be set before execute, because onPreExecute runs inside execute and
        // reports them.
        this.id = id;
        this.indexBitmap = indexBitmap;
        this.name = name;
        // An AsyncTask runs only once, so each download needs a new instance. For example, url "u"
        // with params "a=1" fetches "u?a=1".
        execute(params.length() > 0 ? url + "?" + params : url);
    }

    @Override
    protected void onPreExecute() {
        delegate.onStart(id, indexBitmap);
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = AsyncTaskEntry.openGet(urls[0])) {
            // decodeStream returns null for data that is not an image; setting error here gives
            // onFailure a message instead of null.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                error = "not an image: " + urls[0];
            }
            return bitmap;
        } catch (IOException e) {
            // This also covers a non-200 reply, which openGet turns into an IOException such as
            // "java.io.IOException: HTTP 404 for <url>".
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            delegate.onSuccess(id, indexBitmap, bitmap, name);
        } else {
            delegate.onFailure(id, indexBitmap, error);
        }
    }
}
