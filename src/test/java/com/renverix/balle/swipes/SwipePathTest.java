/*
 * Checks the swipe point list and the path smoothing on hand-made points. The list keeps the
 * newest points first, up to its capacity. The resolver passes short input through unchanged,
 * keeps both ends of a longer path and rounds its corners.
 */
package com.renverix.balle.swipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.Test;

class SwipePathTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own resolver and output
     * array.
     */
    private final SwipeResolver resolver = new ResolverRadialChaikin();
    private final Array<Vector2> path = new Array<Vector2>(Vector2.class);

    @Test
    void keepsTheNewestPointsFirstUpToTheCapacity() {
        FixedList<Vector2> points = new FixedList<Vector2>(3, Vector2.class);
        for (int i = 0; i < 5; i++) {
            points.insert(new Vector2(i, 0));
        }
        assertEquals(3, points.size);
        assertEquals(4f, points.get(0).x);
        // Inserting 0 to 4 into three slots leaves 4, 3, 2: each insert into a full list drops the
        // oldest item from the end.
        assertEquals(2f, points.get(2).x);

        points.clear();
        assertEquals(0, points.size);
    }

    @Test
    void emptyAndSinglePointInputPassThrough() {
        FixedList<Vector2> points = new FixedList<Vector2>(10, Vector2.class);
        resolver.resolve(points, path);
        assertEquals(0, path.size);

        Vector2 only = new Vector2(5, 5);
        points.insert(only);
        resolver.resolve(points, path);
        assertEquals(1, path.size);
        assertSame(only, path.first());
    }

    @Test
    void dropsNearPointsAndCutsCorners() {
        FixedList<Vector2> points = new FixedList<Vector2>(10, Vector2.class);
        // an L: right along the bottom, then up; (101, 0) lies within the tolerance of (100, 0)
        points.insert(new Vector2(0, 0));
        points.insert(new Vector2(100, 0));
        points.insert(new Vector2(101, 0));
        points.insert(new Vector2(100, 100));
        // Inserted newest first, the resolver sees (100, 100), (101, 0), (100, 0), (0, 0); (100,
        // 0) lies 1 from the kept (101, 0), under 35, so it is dropped.
        resolver.resolve(points, path);

        // the ends stay, and no point is kept at the sharp corner
        assertEquals(new Vector2(100, 100), path.first());
        assertEquals(new Vector2(0, 0), path.peek());
        for (Vector2 point : path) {
            assertTrue(point.dst(100, 0) > 10, point.toString());
        }
        // three kept points, two rounds of corner cutting: 3 -> 6 -> 12
        assertEquals(12, path.size);
    }
}
