/*
 * Models lines as y = slope * x + intercept and provides intersection, point distance, parallel
 * offsets, perpendiculars and evaluation at x or y. The constructors replace a zero slope with
 * 0.01 and give a vertical two-point line slope 9999, so no line is exactly horizontal or
 * vertical.
 */
package reader.page;

/**
 * A straight line y = slope * x + intercept. A zero slope is replaced by a small
 * value so that perpendiculars and intersections stay finite.
 */
public class Line {

    public float slope;
    public float intercept;

    public Line(float k, float b) {
        if (k == 0) {
            slope = 0.01F;
        } else {
            slope = k;
        }
        intercept = b;
    }

    public Line(float slope, float x, float y) {
        if (slope == 0) {
            this.slope = 0.01F;
        } else {
            this.slope = slope;
        }

        intercept = y - x * this.slope;
    }

    /**
     * If both points coincide, the y check runs first, so the slope becomes 0.01.
     */
    public Line(float x1, float y1, float x2, float y2) {
        if (y2 == y1) {
            slope = 0.01F;
        } else {
            // A vertical line gets a very steep slope
            if (x2 == x1) {
                slope = 9999f;
            } else {
                slope = (y2 - y1) / (x2 - x1);
            }
        }
        intercept = y1 - x1 * slope;
    }

    public static float[] intersect(Line line1, Line line2) {
        float[] temp = new float[2];
        // Solves k1*x + b1 = k2*x + b2 for x. When the slopes are equal the divisor is zero, so
        // float division gives an infinite or NaN result instead of throwing.
        temp[0] = (line1.intercept - line2.intercept) / (line2.slope - line1.slope);
        temp[1] = line1.slope * temp[0] + line1.intercept;
        return temp;
    }

    public static double distance(float x1, float y1, float x2, float y2) {
        float a = y2 - y1;
        float b = x2 - x1;
        return Math.sqrt(a * a + b * b);
    }

    public Line parallelLine(double dist, boolean direction) {
        // Lines at perpendicular distance d differ in intercept by d / cos(atan(k)). For example,
        // k = 1 gives an intercept shift of about 1.414 * d, and direction true raises the
        // intercept.
        double b = dist / Math.cos(Math.atan(slope));
        if (direction) {
            return new Line(slope, intercept + (float) b);
        } else {
            return new Line(slope, intercept - (float) b);
        }
    }

    public float yAt(float x) {
        return slope * x + intercept;
    }

    public float xAt(float y) {
        return (y - intercept) / slope;
    }

    public Line perpendicularAt(float x, float y) {
        // The intercept y + x / slope makes the new line pass through (x, y). For example, slope 2
        // at (2, 1) gives slope -0.5 and intercept 2.
        float kk = -1 / slope;
        return new Line(kk, y + x / slope);
    }
}
