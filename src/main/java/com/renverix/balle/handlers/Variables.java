/*
 * Shared constants: the pixels-per-metre scale between Box2D units and screen pixels, and
 * collision category bits for Box2D filtering.
 */
package com.renverix.balle.handlers;

public class Variables {

    // DEFAULT
    public static final float PPM = 100.0f;

    // BOX2D CATEGORIES AND MASK BITS
    public static final short BIT_ANCHOR = 1;
    /**
     * Each category is a distinct single bit, so masks can combine them with OR. The coins take
     * bits 4 to 6, with gold lowest.
     */
    public static final short BIT_PLAYER = 1 << 1;
    public static final short BIT_GOAL = 1 << 2;
    public static final short BIT_SWIPE_BALL = 1 << 3;

    public static final short BIT_COPPER_COIN = 1 << 6;
    public static final short BIT_SILVER_COIN = 1 << 5;
    public static final short BIT_GOLD_COIN = 1 << 4;
    public static final short BIT_OBJECT = 1 << 7;
    public static final short BIT_BUBBLE = 1 << 8;
    public static final short BIT_BRICK = 1 << 9;
    public static final short BIT_DEADLY = 1 << 10;
    public static final short BIT_BULLET = 1 << 11;
    public static final short BIT_BOUNCER = 1 << 12;
    public static final short BIT_MAGNET = 1 << 13;

}
