/*
 * Pairs an item index with a speed. defaultSpeed is a shared, mutable static of 5 that the
 * constructor does not apply.
 */
package com.almenia.almenia.view;

public class ScrollParams {
    public int index;
    public float speed;
    public static float defaultSpeed = 5f;

    public ScrollParams(int index, float speed) {
        this.index = index;
        this.speed = speed;
    }
}
