/*
 * An immutable holder of one value of any type, null allowed, read through getValue.
 */
package com.telmeno.core.base.common;

/**
 * A value carried as an event.
 */
public class ValueWrapper<T> {
    private final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
