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
        public void markerStart(int markerId) {}

        public void markerStart(int markerId, int instanceKey, long time, TimeUnit unit) {}

        public void markerEnd(int markerId, short action) {}

        public void markerAnnotate(int markerId, String key, String value) {}

        public void markerAnnotate(int markerId, String key, boolean value) {}

        public void markerPoint(int markerId, String name) {}

        public void markerPoint(int markerId, int instanceKey, String name, long time, TimeUnit unit) {}

        public void endAllMarkers(short action, boolean includeInstances) {}

        public void markerPoint(int markerId, int instanceKey, String name) {}

        public void markerPoint(int markerId, int instanceKey, String name, String data) {}

        public void markerAnnotate(int markerId, int instanceKey, String key, String value) {}

        public void markerAnnotate(int markerId, int instanceKey, String key, boolean value) {}
    }
}
