package com.almenia.almenia.view.Refresh;

/**
 * Handler of a pull-to-refresh frame: the frame calls a(frame) when it enters the refreshing
 * state, and the handler ends it with the frame's c().
 */
public abstract class b_2 {

    /**
     * Called once each time the frame starts refreshing, by a pull or by c_2.a(boolean).
     */
    public abstract void a(c_2 frame);
}
