package unnamed;

/**
 * EventBus event of RemoteConfigLoader's record request (10 = started, 11 = failed, 12 = answered, with the answer).
 */
public class StatusEvent {
    private final int status;
    private final Object data;

    public StatusEvent(int status) {
        this(status, null);
    }

    public StatusEvent(int status, Object data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
