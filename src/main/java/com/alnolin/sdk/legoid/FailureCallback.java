package com.alnolin.sdk.legoid;

/**
 * Notifies the caller of a failure that occurred.
 */

public interface FailureCallback {

    /**
     * Notification of a failure has occurred.
     * @param error An error object describing the failure.
     */
    void onFailure(Object error);
}
