/*
 * Callback interface with two no-argument hooks that implementers fill in to act when a refresh or
 * a load of more items is requested.
 */
package com.almenia.almenia.view;

public interface PullRefreshListener {
	public abstract void onRefresh();
	public abstract void onLoadMore();
}
