/*
 * Writes an error-level Android log entry whose text comes from the supplier, with the throwable
 * attached.
 */
package app.logging;

import android.util.Log;

import java.util.function.Supplier;

public final class Logger {
  private Logger() {
  }

  public static void logError(String tag, Throwable throwable, Supplier<String> message) {
    Log.e(tag, message.get(), throwable);
  }
}
