/*
 * Content panel that works with a DragLayout set through setDragLayout; without one it behaves as
 * a plain RelativeLayout.
 */
package com.almenia.almenia.view.framework.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The main content of a DragLayout. While the menu is not closed it keeps touches from its
 * children, and a tap on it closes the menu.
 */
public class DragRelativeLayout extends RelativeLayout {

    private DragLayout dragLayout;

    public DragRelativeLayout(Context context) {
        this(context, null);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragLayout(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    private boolean menuShown() {
        return dragLayout != null && dragLayout.getStatus() != DragLayout.Status.Close;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting while the menu shows sends every touch here instead of to the children.
        return menuShown() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!menuShown()) {
            return super.onTouchEvent(ev);
        }
        // Only a release closes the menu. If the DragLayout takes the gesture as a drag, this view
        // receives a cancel instead, so a drag does not close the menu here.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            dragLayout.close();
        }
        return true;
    }
}
