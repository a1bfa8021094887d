/*
 * Declares a one-method callback with no arguments and no result, so a lambda can implement it.
 */
package com.syvovex.listener;

public interface OnLoadMoreListener {
	public void onLoadMore();
}
