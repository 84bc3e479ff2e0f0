package app.viewmodel.detail;

/**
 * An error the detail screen shows to the user.
 */
public final class ErrorEvent {
  public final String message;

  public ErrorEvent(String message) {
    this.message = message;
  }
}
