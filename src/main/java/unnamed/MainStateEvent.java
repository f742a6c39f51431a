package unnamed;

/**
 * EventBus event for the main screen: its state changed (subscribed by MainActivity, see MainSubscriberIndex).
 */
public class MainStateEvent {
}
