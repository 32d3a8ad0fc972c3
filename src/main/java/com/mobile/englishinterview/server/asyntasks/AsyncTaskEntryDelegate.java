/*
 * Abstract callbacks for one AsyncTaskEntry request, keyed by the id given to executeGet: onStart,
 * then onSuccess with the body or onFailure with the error.
 */
package com.mobile.englishinterview.server.asyntasks;

/**
 * Callbacks of AsyncTaskEntry, all on the main thread.
 */
public abstract class AsyncTaskEntryDelegate {
    public abstract void onStart(int idRequest);

    public abstract void onSuccess(int idRequest, String result);

    public abstract void onFailure(int idRequest, String contentErr);
}
