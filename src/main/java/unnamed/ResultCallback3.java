/*
 * Redeclares Function1.invoke with the same signature, so one abstract method remains and a Java
 * lambda can implement it.
 */
package unnamed;

/**
 * A callback that receives one result and answers a value (Kotlin callers use {@code Unit}); it is a Kotlin
 * function type, so it goes where the Kotlin code takes a {@code (T) -> R}.
 */
public interface ResultCallback3<T, R> extends kotlin.jvm.functions.Function1<T, R> {
    R invoke(T result);
}
