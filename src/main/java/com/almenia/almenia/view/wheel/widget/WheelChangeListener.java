/*
 * Contract through which WheelView reports every change of its current item index.
 */
package com.almenia.almenia.view.wheel.widget;

/**
 * Told each time a wheel's current item changes, by a turn or by setCurrentItem.
 */
public interface WheelChangeListener {

    void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
