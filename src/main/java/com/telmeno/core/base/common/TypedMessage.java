/*
 * An immutable event made of an int type and a typed payload.
 */
package com.telmeno.core.base.common;

/**
 * An event message: a type code and an optional payload.
 */
public class TypedMessage<T> {
    private final int type;
    private final T data;

    /**
     * Defaults to type 0 and a null payload; the one-argument form sets the type but still leaves
     * the data null.
     */
    public TypedMessage() {
        this(0, null);
    }

    public TypedMessage(int type) {
        this(type, null);
    }

    public TypedMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
