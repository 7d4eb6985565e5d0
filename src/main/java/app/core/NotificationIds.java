/*
 * Shared counters for notification ids; because show increments before reading, the first primary
 * id it hands out is 10001.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationIds {
    public static final AtomicInteger primaryIdCounter = new AtomicInteger(10000);
    public static final AtomicInteger secondaryIdCounter = new AtomicInteger(20000);
}
