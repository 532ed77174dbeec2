package com.weltaza.schedulefir.until;

/**
 * Tells the owner of a row, dialog or alert what happened there. requestCode says what (a
 * Constants code, or a status id from Utils.menuPopup), data carries the payload.
 */
public interface AdapterCallback {
    void adpaterCallback(Object data, int requestCode, int position);
}
