package com.briromex.sts.Utility.ConvexHull;

/** A boundary point: x is the latitude, y the longitude. */
public class Point {
    private final double x;
    private final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
