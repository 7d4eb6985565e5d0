package app.core;

/**
 * A piecewise curve written as "x,y,shape; x,y,shape; ...; x,y": between two points y moves from
 * the first y to the next as t^shape, t being the share of the way in x; outside the points it
 * keeps the nearest end's y.
 */
public final class RewardCurve {
    private final double[] xs;
    private final double[] ys;
    private final double[] shapes;

    private RewardCurve(double[] xs, double[] ys, double[] shapes) {
        this.xs = xs;
        this.ys = ys;
        this.shapes = shapes;
    }

    public static RewardCurve parse(String text) {
        String[] points = text.split(";");
        double[] xs = new double[points.length];
        double[] ys = new double[points.length];
        double[] shapes = new double[points.length];
        for (int i = 0; i < points.length; i++) {
            String[] parts = points[i].trim().split(",");
            xs[i] = Double.parseDouble(parts[0].trim());
            ys[i] = Double.parseDouble(parts[1].trim());
            shapes[i] = parts.length > 2 ? Double.parseDouble(parts[2].trim()) : 1.0;
        }
        return new RewardCurve(xs, ys, shapes);
    }

    public double evaluate(double x) {
        int last = xs.length - 1;
        if (x <= xs[0]) {
            return ys[0];
        }
        if (x >= xs[last]) {
            return ys[last];
        }
        int i = 0;
        while (x > xs[i + 1]) {
            i++;
        }
        double t = (x - xs[i]) / (xs[i + 1] - xs[i]);
        return ys[i] + (ys[i + 1] - ys[i]) * Math.pow(t, shapes[i]);
    }

    /** The highest y on the curve. */
    public double maxReward() {
        double max = ys[0];
        for (double y : ys) {
            max = Math.max(max, y);
        }
        return max;
    }
}
