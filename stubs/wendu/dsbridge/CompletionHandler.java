// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge): answer channel of a JS call; not the real library.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void setProgressData(T value);
}
