/*
 * Callback that receives the new value of type T through onChange.
 */
package com.dradatix.tidy.binding;

public interface OnChangeListener<T> {
	public void onChange(T newValue);
};
