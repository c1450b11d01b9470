/*
 * Success callback for a favorite deletion that builds a message from the deleted record count and
 * logs it at debug level. For example, a count of 3 logs "deleted favorite status for 3
 * record(s)".
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class FavoriteDeletedConsumer<T> implements Consumer<Integer> {
    public static final FavoriteDeletedConsumer INSTANCE = new FavoriteDeletedConsumer<>();

    @Override
    public final void accept(Integer count) {
        StringBuilder sb = new StringBuilder();
        sb.append("deleted favorite status for ");
        sb.append(count);
        sb.append(" record(s)");
        Log.d("LEGOID", sb.toString());
    }
}
