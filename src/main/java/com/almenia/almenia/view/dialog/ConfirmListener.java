/*
 * Receives button presses from DialogBuilder, which calls it only after dismissing the dialog and
 * always passes null as obj.
 */
package com.almenia.almenia.view.dialog;

/**
 * Hears which button of a DialogBuilder was pressed: buttons are numbered from 0 across the first
 * array, then the second.
 */
public interface ConfirmListener {
    void onConfirm(Object obj, int position);
}
