/*
 * Immutable event holding a state code and an optional payload. The one-argument constructor sets
 * data to null, so readers must check getData before using it.
 */
package unnamed;

/**
 * EventBus event of RemoteConfigLoader: 0 = request started, 1 = answered, 2 = failed.
 */
public class RequestStateEvent {
    private final int state;
    private final Object data;

    public RequestStateEvent(int state) {
        this(state, null);
    }

    public RequestStateEvent(int state, Object data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public Object getData() {
        return data;
    }
}
