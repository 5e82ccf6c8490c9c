package com.almenia.almenia.view.Refresh;

/**
 * Handler of a pull-to-refresh frame: the frame calls onRefreshBegin(frame) when it enters the refreshing
 * state, and the handler ends it with the frame's refreshComplete().
 */
public abstract class PtrHandler {

    /**
     * Called once each time the frame starts refreshing, by a pull or by PtrFrameLayout.autoRefresh(boolean).
     */
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
