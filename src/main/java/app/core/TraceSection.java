package app.core;

import android.os.Trace;

/** A systrace section that begins when it is made and ends when it is closed. */
public final class TraceSection implements AutoCloseable {
    public TraceSection(String name) {
        Trace.beginSection(name);
    }

    @Override
    public final void close() {
        Trace.endSection();
    }
}
