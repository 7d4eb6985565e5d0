// Stand-in for QuickPerformanceLogger's process-wide provider. A03 is the logger the app
// installs; until then A01, a logger that drops every marker, answers.
package com.facebook.quicklog;

import java.util.concurrent.TimeUnit;

public final class QuickPerformanceLoggerProvider {
    public static final QuickPerformanceLogger A01 = new NoOpLogger();
    public static volatile QuickPerformanceLogger A03;

    private QuickPerformanceLoggerProvider() {}

    public static QuickPerformanceLogger getQPLInstance() {
        QuickPerformanceLogger logger = A03;
        return logger != null ? logger : A01;
    }

    static final class NoOpLogger implements QuickPerformanceLogger {
        @Override
        public void markerStart(int markerId) {}

        @Override
        public void markerStart(int markerId, int instanceKey, long time, TimeUnit unit) {}

        @Override
        public void markerEnd(int markerId, short action) {}

        @Override
        public void markerAnnotate(int markerId, String key, String value) {}

        @Override
        public void markerAnnotate(int markerId, String key, boolean value) {}

        @Override
        public void markerPoint(int markerId, String name) {}

        @Override
        public void markerPoint(int markerId, int instanceKey, String name, long time, TimeUnit unit) {}

        @Override
        public void endAllMarkers(short action, boolean includeInstances) {}

        @Override
        public boolean isMarkerOn(int markerId, int instanceKey) {
            return false;
        }

        @Override
        public void markerAnnotate(int markerId, int instanceKey, String key, long value) {}

        @Override
        public void markerEnd(int markerId, int instanceKey, short action, long time, TimeUnit unit) {}

        @Override
        public long currentMonotonicTimestampNanos() {
            return System.nanoTime();
        }

        @Override
        public void markerPoint(int markerId, int instanceKey, String name) {}

        @Override
        public void markerPoint(int markerId, int instanceKey, String name, String data) {}

        @Override
        public void markerAnnotate(int markerId, int instanceKey, String key, String value) {}

        @Override
        public void markerAnnotate(int markerId, int instanceKey, String key, boolean value) {}
    }
}
