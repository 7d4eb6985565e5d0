package app.core;

import java.util.concurrent.TimeUnit;

/**
 * Edits one running marker: annotations go to the logger at once, points (times in
 * milliseconds) are written when editing is completed.
 */
public final class MarkerBuilder {
    public final MarkerLogger markerLogger;
    public final int markerId;
    public final int instanceKey;
    public final Editor editor = new Editor();
    private final java.util.List<Pair2<String, Long>> points = new java.util.ArrayList<>();

    public MarkerBuilder(MarkerLogger markerLogger, int markerId, int instanceKey) {
        this.markerLogger = markerLogger;
        this.markerId = markerId;
        this.instanceKey = instanceKey;
    }

    public void annotate(String key, String value) {
        editor.annotate(key, value);
    }

    public void markPoint(String name, long timeMs) {
        points.add(Pair2.of(name, timeMs));
    }

    public void addPoint(String name, long timeMs) {
        markPoint(name, timeMs);
    }

    public final class Editor {
        public void annotate(String key, String value) {
            markerLogger.performanceLogger.markerAnnotate(markerId, instanceKey, key, value);
        }

        public void annotate(String key, boolean value) {
            markerLogger.performanceLogger.markerAnnotate(markerId, instanceKey, key, value);
        }

        public void annotate(String key, long value) {
            markerLogger.performanceLogger.markerAnnotate(markerId, instanceKey, key, value);
        }

        public void markerEditingCompleted() {
            for (Pair2<String, Long> point : points) {
                markerLogger.markerPoint(markerId, instanceKey, point.first, point.second, TimeUnit.MILLISECONDS);
            }
            points.clear();
        }
    }
}
