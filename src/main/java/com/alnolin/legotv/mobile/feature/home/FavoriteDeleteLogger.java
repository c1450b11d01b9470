/*
 * Logs at debug level, under the LEGOID tag, how many records a favorite-status deletion reported.
 */
package com.alnolin.legotv.mobile.feature.home;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class FavoriteDeleteLogger<T> implements Consumer<Integer> {
    public static final FavoriteDeleteLogger INSTANCE = new FavoriteDeleteLogger();

    FavoriteDeleteLogger() {
    }

    @Override
    public final void accept(Integer num) {
        // Builds the text piece by piece: a count of 3 yields "deleted favorite status for 3
        // record(s)", and a null Integer is appended as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("deleted favorite status for ");
        sb.append(num);
        sb.append(" record(s)");
        Log.d("LEGOID", sb.toString());
    }
}
