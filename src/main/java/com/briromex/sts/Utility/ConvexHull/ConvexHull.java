package com.briromex.sts.Utility.ConvexHull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Convex hull of the captured boundary points (monotone chain), so that four corners captured in
 * any order give one outline without crossing edges.
 */
public class ConvexHull {

    private final List<Point> points;

    public ConvexHull(List<Point> points) {
        this.points = points;
    }

    /** The hull's vertices in drawing order (counter-clockwise), each once. */
    public List<Point> findConvexHull() {
        List<Point> sorted = new ArrayList<>(points);
        if (sorted.size() < 3) return sorted;
        Collections.sort(sorted, (a, b) -> a.getX() != b.getX()
                ? Double.compare(a.getX(), b.getX()) : Double.compare(a.getY(), b.getY()));
        List<Point> hull = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            int start = hull.size();
            for (Point p : sorted) {
                while (hull.size() >= start + 2 && cross(hull.get(hull.size() - 2), hull.get(hull.size() - 1), p) <= 0) {
                    hull.remove(hull.size() - 1);
                }
                hull.add(p);
            }
            hull.remove(hull.size() - 1);
            Collections.reverse(sorted);
        }
        return hull;
    }

    private static double cross(Point o, Point a, Point b) {
        return (a.getX() - o.getX()) * (b.getY() - o.getY()) - (a.getY() - o.getY()) * (b.getX() - o.getX());
    }
}
