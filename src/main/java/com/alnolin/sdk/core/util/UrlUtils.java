package com.alnolin.sdk.core.util;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlUtils
{
    /*
    Checks if the given URL should be handled by the network stack.
    It returns true if the URL has a non-empty host and does not use the file protocol.
     */
    public static boolean isNetworkUrl(URL url) {
        if (url == null) return false;
        if (url.getHost() == null || url.getHost().isEmpty()) { return false; }
        // file: URLs are excluded, so local paths never reach the network stack even when they
        // carry a host.
        if (url.getProtocol().equalsIgnoreCase("file")) { return false; }
        return true;
    }

    /*
    Determines whether the protocol of this URL is https.
     */
    public static boolean isHttps(URL url){
        return url.getProtocol().equalsIgnoreCase("https");
    }

    /**
     * Returns null instead of throwing when the string is malformed, so callers must check the
     * result.
     */
    public static URL parseUrl(String urlString){
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            return url;
        }
        return url;
    }

}
