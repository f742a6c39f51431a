/*
 * Immutable event whose status code is fixed at construction; nothing restricts the code to the
 * values listed above.
 */
package unnamed;

/**
 * EventBus event of RemoteConfigLoader's record request (10 = started, 11 = failed, 12 = answered).
 */
public class StatusEvent {
    private final int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
