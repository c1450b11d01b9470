/*
 * Receives the downloaded response body as a raw byte array.
 */
package com.alnolin.sdk.core.util;

public interface DownloadCallback {
    void onDownloaded(byte[] response);
}
