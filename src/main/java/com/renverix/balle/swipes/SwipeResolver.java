package com.renverix.balle.swipes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Turns the raw touch points of a swipe into the path that is drawn.
 */
public interface SwipeResolver {
    public void resolve(Array<Vector2> input, Array<Vector2> output);
}
