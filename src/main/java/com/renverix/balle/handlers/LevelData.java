package com.renverix.balle.handlers;

import com.badlogic.gdx.math.Vector2;

/**
 * Limits and goal speed of each level, at index level - 1.
 */
public class LevelData {

    // time limit in seconds
    public static final int[] TIME_LIMIT = {
            60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60,
            60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60,
            60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60,
            60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60
    };

    // number of presses before the next one loses the level
    public static final int[] ATTEMPT_LIMIT = {
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5
    };

    // velocity of the goal; only a level whose map has anchors on the goal's path moves it
    public static final Vector2[] GOAL_SPEED = new Vector2[64];

    static {
        for (int i = 0; i < GOAL_SPEED.length; i++) {
            GOAL_SPEED[i] = new Vector2();
        }
        // level 16: up and down between its anchors
        GOAL_SPEED[15].set(0, 1);
    }
}
