package com.renverix.balle.swipes;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * A triangle strip of the given thickness along a swipe path, drawn with the texture that is
 * bound when draw is called.
 */
public class SwipeTriStrip {

    public float thickness;
    public Color color;

    // two vertices per path point: left edge, then right edge
    private final Array<Vector2> vertices = new Array<Vector2>(Vector2.class);
    private final ImmediateModeRenderer20 renderer = new ImmediateModeRenderer20(1000, false, true, 1);

    public void update(Array<Vector2> path) {
        vertices.clear();
        if (path.size < 2) return;

        Vector2 normal = new Vector2();
        for (int i = 0; i < path.size; i++) {
            // direction from the previous to the next point, turned by 90 degrees
            Vector2 before = path.get(Math.max(i - 1, 0));
            Vector2 after = path.get(Math.min(i + 1, path.size - 1));
            normal.set(after).sub(before).nor().rotate90(1).scl(thickness / 2);

            vertices.add(new Vector2(path.get(i)).add(normal));
            vertices.add(new Vector2(path.get(i)).sub(normal));
        }
    }

    public void draw(Camera camera) {
        if (vertices.size < 4) return;

        renderer.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);
        for (int i = 0; i < vertices.size; i++) {
            renderer.color(color);
            renderer.texCoord(i % 2, 0.5f);
            renderer.vertex(vertices.get(i).x, vertices.get(i).y, 0);
        }
        renderer.end();
    }
}
