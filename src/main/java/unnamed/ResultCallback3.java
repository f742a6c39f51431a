package unnamed;

/**
 * A callback that receives one result and answers a value (Kotlin callers use {@code Unit}); a Kotlin
 * function type, so Java code can hand it where Kotlin takes a lambda.
 */
public interface ResultCallback3<T, R> extends kotlin.jvm.functions.Function1<T, R> {
    R invoke(T result);
}
