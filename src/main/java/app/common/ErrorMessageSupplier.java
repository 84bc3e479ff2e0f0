package app.common;

import java.util.function.Supplier;

/**
 * The logged text of a failure: the throwable, then its causes, depth throwables in all at most.
 */
public final class ErrorMessageSupplier implements Supplier<String> {
  private final Throwable throwable;
  private final int depth;

  public ErrorMessageSupplier(Throwable throwable, int depth) {
    this.throwable = throwable;
    this.depth = depth;
  }

  @Override
  public String get() {
    StringBuilder text = new StringBuilder(String.valueOf(throwable));
    Throwable cause = throwable.getCause();
    for (int i = 1; i < depth && cause != null; i++, cause = cause.getCause()) {
      text.append(" <- caused by ").append(cause);
    }
    return text.toString();
  }
}
