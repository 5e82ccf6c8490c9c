// Part of the Xiaomi account stand-in: a future whose answer is there at once (the stand-in needs no network).
package com.xiaomi.account.openauth;

class AnsweredFuture<V> implements XiaomiOAuthFuture<V> {
	private final V result;

	AnsweredFuture(V result) {
		this.result = result;
	}

	@Override
	public V getResult() {
		return result;
	}
}
