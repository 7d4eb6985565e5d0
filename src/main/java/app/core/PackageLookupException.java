package app.core;

/** Exception for when the package information of a caller couldn't be loaded. */
public final class PackageLookupException extends SecurityException {
  /**
   * A SecurityException, so failed package lookups reject the caller like any other denial.
   */
  public PackageLookupException() {}

  public PackageLookupException(String message, Throwable cause) {
    super(message, cause);
  }
}
