/*
 * Generic callback that receives one result of type T.
 */
package com.alnolin.sdk.core.util;

public interface ResultCallback<T> {
    void onResult(T result);
}
