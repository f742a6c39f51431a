package unnamed;

/**
 * EventBus event for the main screen: its page changed (subscribed by MainActivity, see MainSubscriberIndex).
 */
public class MainPageEvent {
}
