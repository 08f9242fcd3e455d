package com.renverix.balle.swipes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Drops every point closer than the tolerance to the last kept one, then smooths what is left by
 * Chaikin corner cutting.
 */
public class ResolverRadialChaikin implements SwipeResolver {

    // in pixels
    private static final float TOLERANCE = 35f;
    private static final int ITERATIONS = 2;

    private final Array<Vector2> kept = new Array<Vector2>(Vector2.class);

    @Override
    public void resolve(Array<Vector2> input, Array<Vector2> output) {
        output.clear();
        if (input.size <= 2) {
            output.addAll(input);
            return;
        }

        // radial distance: the first and the last point always stay
        kept.clear();
        kept.add(input.first());
        for (int i = 1; i < input.size - 1; i++) {
            if (input.get(i).dst2(kept.peek()) >= TOLERANCE * TOLERANCE) {
                kept.add(input.get(i));
            }
        }
        kept.add(input.peek());

        output.addAll(kept);
        for (int i = 0; i < ITERATIONS; i++) {
            kept.clear();
            kept.addAll(output);
            chaikin(kept, output);
        }
    }

    // each segment is replaced by its points at one and three quarters
    private static void chaikin(Array<Vector2> input, Array<Vector2> output) {
        output.clear();
        output.add(input.first());
        for (int i = 0; i < input.size - 1; i++) {
            Vector2 a = input.get(i);
            Vector2 b = input.get(i + 1);
            output.add(new Vector2(a).lerp(b, 0.25f));
            output.add(new Vector2(a).lerp(b, 0.75f));
        }
        output.add(input.peek());
    }
}
