/*
 * Passes view creation, binding, view types and item count to the inner adapter unchanged, so
 * positions map one to one and no items are added before or after the inner ones.
 */
package com.almenia.almenia.view.Refresh.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter wrapper: hands every call on to the wrapped adapter, so the RecyclerView is notified
 * through this wrapper.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter {

    /**
     * Set once in the constructor; all four overrides read from it.
     */
    private final RecyclerView.Adapter inner;

    public RecyclerAdapterWithHF(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }
}
