/*
 * Adapts a no-argument callback to an RxJava error consumer: on any error, it drops the Throwable
 * and invokes the callback.
 */
package com.alnolin.legotv.mobile.feature.home.theme;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

final class ErrorConsumer<T> implements Consumer<Throwable> {
        final Function0 callback;

        @Override
        public final void accept(Throwable it) {
          callback.invoke();
        }

        ErrorConsumer(Function0 callback) {
          this.callback = callback;
        }
      }
