/*
 * SecurityException subtype built with or without a message.
 */
package app.core;

public final class SignatureMismatchException extends SecurityException {
  public SignatureMismatchException() {}

  public SignatureMismatchException(String message) {
    super(message);
  }
}
