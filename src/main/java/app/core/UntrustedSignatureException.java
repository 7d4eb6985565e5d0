/*
 * SecurityException subtype whose only added state is an optional message.
 */
package app.core;

public final class UntrustedSignatureException extends SecurityException {
  public UntrustedSignatureException() {}

  public UntrustedSignatureException(String message) {
    super(message);
  }
}
