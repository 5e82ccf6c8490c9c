/*
 * Index and speed fields with no constructor, plus a shared, mutable static defaultSpeed of 5.5.
 */
package com.almenia.almenia.view;

public class ScrollSettings {
    public int index;
    public float speed;
    public static float defaultSpeed = 5.5f;
}
