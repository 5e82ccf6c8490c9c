/*
 * Holds only the Context it was constructed with, in a package-visible field.
 */
package com.almenia.almenia.view.framework.swipe;

import android.content.Context;

/**
 * Helper handed to the DragLayout of the main frame. No job needs more from it than to be created,
 * initialised and held.
 */
public class SwipeAdapter {

    final Context context;

    public SwipeAdapter(Context context) {
        this.context = context;
    }

    public void init() {
    }
}
