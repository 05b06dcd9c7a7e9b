/*
 * Receives an error message through a single callback method.
 */
package com.velnerio.hoteldfs.persistence.db.source;

public interface ErrorCallback {

    void onError(String errorMsg);
}
