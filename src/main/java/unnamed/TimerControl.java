/*
 * Implementers must support stop in addition to every SessionControl method.
 */
package unnamed;

/**
 * A session timer: resume/start/pause as a session, plus stop.
 */
public interface TimerControl extends SessionControl {
    void stop();
}
