package app.core;

import android.graphics.Path;

/**
 * One command of SVG path data with its numbers.
 */
public final class PathSegment {
    public final float[] params;
    public final char command;

    public PathSegment(float[] params, char command) {
        this.params = params;
        this.command = command;
    }

    /**
     * Adds an elliptical arc from (x0, y0) to (x1, y1) as cubic curves, by the SVG rules: radii
     * too small for the two points are scaled up, and zero radii give a line.
     */
    public static void addArc(Path path, float x0, float y0, float x1, float y1, float rx, float ry,
            float rotation, boolean largeArc, boolean sweep) {
        if (x0 == x1 && y0 == y1) {
            return;
        }
        if (rx == 0.0F || ry == 0.0F) {
            path.lineTo(x1, y1);
            return;
        }
        double a = Math.abs(rx);
        double b = Math.abs(ry);
        double phi = Math.toRadians(rotation);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        // The start point in the ellipse's frame, relative to the chord's midpoint.
        double dx = (x0 - x1) / 2.0;
        double dy = (y0 - y1) / 2.0;
        double px = cos * dx + sin * dy;
        double py = -sin * dx + cos * dy;
        double scale = px * px / (a * a) + py * py / (b * b);
        if (scale > 1.0) {
            a *= Math.sqrt(scale);
            b *= Math.sqrt(scale);
        }
        double num = a * a * b * b - a * a * py * py - b * b * px * px;
        double factor = Math.sqrt(Math.max(0.0, num / (a * a * py * py + b * b * px * px)));
        if (largeArc == sweep) {
            factor = -factor;
        }
        double cx1 = factor * a * py / b;
        double cy1 = -factor * b * px / a;
        double cx = cos * cx1 - sin * cy1 + (x0 + x1) / 2.0;
        double cy = sin * cx1 + cos * cy1 + (y0 + y1) / 2.0;
        double start = Math.atan2((py - cy1) / b, (px - cx1) / a);
        double end = Math.atan2((-py - cy1) / b, (-px - cx1) / a);
        double extent = end - start;
        if (sweep && extent < 0) {
            extent += 2 * Math.PI;
        } else if (!sweep && extent > 0) {
            extent -= 2 * Math.PI;
        }
        // Each curve spans at most a quarter turn.
        int count = (int) Math.ceil(Math.abs(extent) / (Math.PI / 2));
        double step = extent / count;
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        double angle = start;
        for (int i = 0; i < count; i++) {
            double next = angle + step;
            double c0 = Math.cos(angle), s0 = Math.sin(angle), c1 = Math.cos(next), s1 = Math.sin(next);
            double[] points = {c0 - k * s0, s0 + k * c0, c1 + k * s1, s1 - k * c1, c1, s1};
            float[] mapped = new float[6];
            for (int j = 0; j < 6; j += 2) {
                double ex = a * points[j];
                double ey = b * points[j + 1];
                mapped[j] = (float) (cos * ex - sin * ey + cx);
                mapped[j + 1] = (float) (sin * ex + cos * ey + cy);
            }
            path.cubicTo(mapped[0], mapped[1], mapped[2], mapped[3], mapped[4], mapped[5]);
            angle = next;
        }
    }
}
