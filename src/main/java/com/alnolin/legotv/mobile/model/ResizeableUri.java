/*
 * Pairs an optional ImageResizer with a Uri as an immutable value whose equals and hashCode
 * compare both fields. The two-argument constructor rejects a null uri. The masked constructor
 * swaps in defaults, and the no-argument constructor asks for both defaults, giving a null resizer
 * and Uri.EMPTY.
 */
package com.alnolin.legotv.mobile.model;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.mobile.feature.shared.ImageResizer;

public final class ResizeableUri {

    private final ImageResizer resizer;

    private final Uri uri;

    public final ImageResizer getResizer() {
        return this.resizer;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public ResizeableUri(ImageResizer resizer, Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.resizer = resizer;
        this.uri = uri;
    }

    public ResizeableUri(ImageResizer imageResizer, Uri uri, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces the resizer with null and bit 2 replaces the uri with Uri.EMPTY;
        // mask 3 sets both, and marker is never read.
        this((mask & 1) != 0 ? (ImageResizer) null : imageResizer, (mask & 2) != 0 ? Uri.EMPTY : uri);
    }

    public ResizeableUri() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ResizeableUri) {
                ResizeableUri resizeableUri = (ResizeableUri) obj;
                if (Intrinsics.areEqual(this.resizer, resizeableUri.resizer) && Intrinsics.areEqual(this.uri, resizeableUri.uri)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ResizeableUri(resizer=" + this.resizer + ", uri=" + this.uri + ")";
    }

    @Override
    public int hashCode() {
        ImageResizer imageResizer = this.resizer;
        int uriHash = 0;
        // The hash is 31 times the resizer's hash plus the uri's hash, with a null field counting
        // as 0.
        int hashCode = (imageResizer != null ? imageResizer.hashCode() : 0) * 31;
        Uri uri = this.uri;
        if (uri != null) {
            uriHash = uri.hashCode();
        }
        return hashCode + uriHash;
    }
}
