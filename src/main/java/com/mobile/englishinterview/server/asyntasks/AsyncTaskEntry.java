/*
 * Runs one HTTP GET off the main thread and hands the body, as text, to an AsyncTaskEntryDelegate.
 * executeGet stores the request id and starts the task. onPreExecute calls onStart, and
 * doInBackground reads the whole reply through openGet, which AsyncTaskBitmap also uses.
 * onPostExecute then sends onSuccess with the text, or onFailure with the saved error. The id lets
 * one delegate tell several requests apart.
 */
package com.mobile.englishinterview.server.asyntasks;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Does one GET in the background and reports the body, or the error, to its delegate. Cancelling
 * it reports nothing.
 */
public class AsyncTaskEntry extends AsyncTask<String, Void, String> {

    private final AsyncTaskEntryDelegate delegate;
    private int idRequest = 0;
    private String error = null;

    public AsyncTaskEntry(AsyncTaskEntryDelegate delegate) {
        this.delegate = delegate;
    }

    /** params, when not empty, is the query string added to url. */
    public void executeGet(int idRequest, String url, String params) {
        // Set before execute, because onPreExecute, which runs inside execute, passes it to
        // onStart.
        this.idRequest = idRequest;
        execute(params.length() > 0 ? url + "?" + params : url);
    }

    /** Opens a GET of url; a reply other than 200 OK is an error. */
    static InputStream openGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The 15-second limits make an unreachable or stalled server end in an IOException instead
        // of blocking the worker.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // getResponseCode sends the request, so a refused connection throws here as
        // ConnectException. A 404 becomes an IOException and is reported the same way as a network
        // failure.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        // The caller owns the stream; both callers close it with try-with-resources.
        return connection.getInputStream();
    }

    @Override
    protected void onPreExecute() {
        delegate.onStart(idRequest);
    }

    @Override
    protected String doInBackground(String... urls) {
        try (InputStream in = openGet(urls[0])) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read blocks until at least one byte arrives, so the loop ends only at end of stream,
            // when read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8. An empty body gives "", which still counts as
            // success.
            return out.toString("UTF-8");
        } catch (IOException e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // result is null only when the catch ran, and then error holds the exception text.
        if (result != null) {
            delegate.onSuccess(idRequest, result);
        } else {
            delegate.onFailure(idRequest, error);
        }
    }
}
