/*
 * Callback with a method for a loaded value plus a completion signal.
 */
package com.velnerio.hoteldfs.persistence.db.source;

public interface LoadCallback<T> {

    void onLoaded(T value);

    void onFinished();
}
