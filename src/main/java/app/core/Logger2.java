/*
 * Logging contract for plain messages and tagged messages with a throwable.
 */
package app.core;

public interface Logger2 {
  void logMessage(String s);

  void logMessageWithThrowable(String tag, String s, Throwable t);
}
