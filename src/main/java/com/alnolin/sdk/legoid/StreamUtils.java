/*
 * Reads an entire InputStream into one String through a BufferedReader, using the platform's
 * default charset, in chunks of up to 8192 characters.
 */
package com.alnolin.sdk.legoid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import kotlin.jvm.internal.Intrinsics;

public final class StreamUtils {
   public static final String readBuffered(InputStream $this$readBuffered) throws IOException {
      Intrinsics.checkParameterIsNotNull($this$readBuffered, "$this$readBuffered");
      BufferedReader reader = new BufferedReader((Reader)(new InputStreamReader($this$readBuffered)));
      char[] buffer = new char[8192];
      StringBuilder sb = new StringBuilder();

      while(true) {
         int cc = reader.read(buffer);
         // read returns -1 only at end of stream. An empty stream therefore gives an empty string.
         if (cc == -1) {
            String text = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(text, "sb.toString()");
            return text;
         }

         // Appends only the count just read, because a read may fill the buffer partly. For
         // example, 10000 characters might arrive as 8192 and then 1808.
         sb.append(buffer, 0, cc);
      }
   }
}
