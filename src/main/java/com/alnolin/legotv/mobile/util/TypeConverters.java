/*
 * Converts UUID, Uri and Date values to and from strings or longs, each pair being the inverse of
 * the other for well-formed input.
 */
package com.alnolin.legotv.mobile.util;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.UUID;

public final class TypeConverters {
    public final String uuidToString(UUID value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        String result = value.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "value.toString()");
        return result;
    }

    public final UUID stringToUuid(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Throws IllegalArgumentException when the text is not in UUID form.
        UUID result = UUID.fromString(value);
        Intrinsics.checkExpressionValueIsNotNull(result, "UUID.fromString(value)");
        return result;
    }

    public final String uriToString(Uri value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        String result = value.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "value.toString()");
        return result;
    }

    public final Uri stringToUri(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Uri.parse does not validate its input, so malformed text yields a Uri rather than an
        // error.
        Uri result = Uri.parse(value);
        Intrinsics.checkExpressionValueIsNotNull(result, "Uri.parse(value)");
        return result;
    }

    public final Date longToDate(long value) {
        // Reads the value as milliseconds since the epoch; dateToLong(longToDate(1000)) returns
        // 1000.
        return new Date(value);
    }

    public final long dateToLong(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        return date.getTime();
    }
}
