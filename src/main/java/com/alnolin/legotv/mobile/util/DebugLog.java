package com.alnolin.legotv.mobile.util;

import android.os.Environment;

/**
 * Holds no state, and every public method returns without doing anything.
 */
public final class DebugLog {

  private DebugLog() {
  }

  private static final String APP_FOLDER = "VideoApp";
  /**
   * The only instance, since the constructor is private.
   */
  public static final DebugLog INSTANCE = new DebugLog();
  private static final String LOG_PATH = Environment.getExternalStorageDirectory()
      .getAbsolutePath() + "/" + APP_FOLDER + "Log.txt";

  // Logging is disabled: this call does nothing.
  public void clear() {
  }

  // Logging is disabled: this call does nothing.
  public static void log(final String text) {
  }

}
