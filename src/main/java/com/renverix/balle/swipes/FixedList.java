package com.renverix.balle.swipes;

import com.badlogic.gdx.utils.Array;

/**
 * Ordered list holding at most capacity items, newest first. Inserting into a full list drops the
 * oldest item.
 */
public class FixedList<T> extends Array<T> {

    private final int capacity;

    public FixedList(int capacity, Class<T> type) {
        super(true, capacity, type);
        this.capacity = capacity;
    }

    public void insert(T value) {
        if (size == capacity) {
            pop();
        }
        insert(0, value);
    }
}
