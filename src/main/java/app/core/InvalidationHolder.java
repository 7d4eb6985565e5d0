package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** A map that readers snapshot under its lock. */
public final class InvalidationHolder {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map map = new LinkedHashMap();
}
