/*
 * Generic hook that converts a raw response of type R into a typed result of type T.
 */
package com.telmeno.core.contentsdk.base.network;

/**
 * Turns the data of a server response into the typed result of a {@link ParsedJsonRequest}.
 */
public interface ResponseParser<T, R> {

    T parse(R response);
}
