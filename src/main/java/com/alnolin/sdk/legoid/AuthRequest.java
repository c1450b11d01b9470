package com.alnolin.sdk.legoid;

import android.net.Uri;

/**
 * Represents a URL that, formatted appropriately, loads the matching UI in the web app.
 */

public interface AuthRequest {

    /**
     * Gets the formatted URL.
     * @return The {@link Uri} that represents the URL.
     */
    public Uri getUri();
}
