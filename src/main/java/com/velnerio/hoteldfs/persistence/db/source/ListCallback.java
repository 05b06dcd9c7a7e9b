/*
 * Single-method callback that receives a loaded value of type T.
 */
package com.velnerio.hoteldfs.persistence.db.source;

public interface ListCallback<T> {

    void onLoaded(T value);
}
