/*
 * Abstract callbacks for one image download: onStart before the fetch, then one of onSuccess or
 * onFailure, each carrying the ids given to executeBitmap.
 */
package com.mobile.englishinterview.server.asyntasks;

import android.graphics.Bitmap;

/**
 * Callbacks of AsyncTaskBitmap, all on the main thread.
 */
public abstract class AsyncTaskBitmapDelegate {
    public abstract void onStart(int idRequest, int indexBitmap);

    public abstract void onSuccess(int ID, int indexBitmap, Bitmap bm, String name);

    public abstract void onFailure(int idRequest, int indexBitmap, String contentErr);
}
