/*
 * Single-method factory: prepare takes SQL text and returns a SqlDatabase.
 */
package app.core;

public interface StatementFactory {
    SqlDatabase prepare(String sql);
}
