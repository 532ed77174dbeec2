package com.weltaza.schedulefir.until;

/**
 * Receives the result of a DownloadAsyncTask on the UI thread, tagged with the request id it was
 * started with.
 */
public interface JsonCallback {
    void jsonCallback(Object data, int requestCode);

    void jsonError(String message, int requestCode);
}
