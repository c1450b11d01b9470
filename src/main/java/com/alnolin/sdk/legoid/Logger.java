/*
 * Defines a logging sink with debug, info and warn levels, each taking a tag and a message.
 * Companion.getDefault supplies NoOpLogger, which checks its arguments and otherwise discards
 * every message.
 */
package com.alnolin.sdk.legoid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Logger {
   public static final Logger.Companion Companion = new Logger.Companion((DefaultConstructorMarker)null);

   public abstract void debug(String tag, String message);

   public abstract void info(String tag, String message);

   public abstract void warn(String tag, String message);

   public static final class Companion {
      private Companion() {
      }

      public final Logger getDefault() {
         // Returns a new NoOpLogger on every call rather than a shared one.
         return (Logger)(new NoOpLogger());
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public static final class NoOpLogger extends Logger {
         NoOpLogger() {
         }

         @Override
         public void debug(String tag, String message) {
            // Even though nothing is logged, a null tag or message still fails here, so callers
            // must pass non-null strings.
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(message, "message");
         }

         @Override
         public void info(String tag, String message) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(message, "message");
         }

         @Override
         public void warn(String tag, String message) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            Intrinsics.checkParameterIsNotNull(message, "message");
         }
      }
   }
}
