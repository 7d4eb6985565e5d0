/*
 * Unchecked SecurityException subtype, optionally carrying a detail message.
 */
package app.core;

public final class SignerNotFoundException extends SecurityException {
  public SignerNotFoundException() {}

  public SignerNotFoundException(String message) {
    super(message);
  }
}
