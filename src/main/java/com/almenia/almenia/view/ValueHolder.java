/*
 * Mutable holder for a single int, so one reference can carry a value that the code receiving it
 * can change.
 */
package com.almenia.almenia.view;

public class ValueHolder {
	public int value;
}
