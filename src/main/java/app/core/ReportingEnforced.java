package app.core;

/**
 * Marks a receiver whose scope reports and enforces who may send to it.
 */
public interface ReportingEnforced {
}
